/*
 * Sends a form-encoded POST built from a map of fields and returns the response body as a string,
 * with its lines joined by newlines. Any IOException is caught and turned into a fixed error text,
 * including one from connecting, from writing, or from getInputStream on an error status. No
 * exception reaches the caller, so callers must compare the result with that text to detect
 * failure.
 */
package com.pellavex.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

// Posts a form to the portal and returns its reply text.
public class HttpParse {

    public String postRequest(HashMap<String, String> params, String url) {
        try {
            StringBuilder form = new StringBuilder();
            // HashMap iteration order is unspecified, so the order of fields in the body can vary,
            // and the server must not rely on it.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append("&");
                }
                // A null value is sent as an empty field, so {name=null} becomes "name=" and does
                // not fail inside URLEncoder.
                String value = entry.getValue() == null ? "" : entry.getValue();
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(value, "UTF-8"));
            }

            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(form.toString().getBytes("UTF-8"));
            outputStream.close();

            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder reply = new StringBuilder();
            // The separator starts empty, so lines are joined without a trailing newline: a
            // two-line reply "ok" then "1" comes back as "ok\n1".
            String separator = "";
            String line;
            while ((line = reader.readLine()) != null) {
                reply.append(separator).append(line);
                separator = "\n";
            }
            reader.close();
            connection.disconnect();
            return reply.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "Something Went Wrong";
        }
    }
}
