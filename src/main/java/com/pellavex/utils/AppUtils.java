/*
 * Checks whether the device is online by going through each network the ConnectivityManager
 * reports. It returns true if any Wi-Fi or mobile network is connected.
 */
package com.pellavex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppUtils {

    // True when any Wi-Fi or mobile network is connected.
    public static boolean isOnline(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos = conMgr.getAllNetworkInfo();

        boolean isWiFi = false;
        boolean isMobile = false;
        for (NetworkInfo networkInfo : networkInfos) {
            // Type names are compared ignoring case. Other network types never set either flag.
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI"))
                if (networkInfo.isConnected())
                    isWiFi = true;
            if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                if (networkInfo.isConnected())
                    isMobile = true;
        }
        // If the array is empty, both flags stay false and the method returns false.
        if (isWiFi || isMobile) {
            return true;
        } else {
            return false;
        }
    }
}
