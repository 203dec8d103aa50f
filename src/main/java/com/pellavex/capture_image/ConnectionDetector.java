package com.pellavex.capture_image;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * ConnectionDetector is simply a class having a function to check whether there is an active
 * internet connection on the device or not.
 */
public class ConnectionDetector {

    /**
     * Android context used to reach the connectivity service.
     */
    private Context _context;

    /**
     * Constructs the connection detector
     * @param context Android application context
     */
    public ConnectionDetector(Context context){
        this._context = context;
    }

    /**
     * Checks for whether there is internet connection or not
     * @return <code>true</code> if there is internet connection<br><code>false</code> if
     * there is no internet connection
     */
    public boolean isConnectingToInternet(){
        // If the connectivity service is unavailable, the device is reported as offline.
        ConnectivityManager connectivity = (ConnectivityManager)
                _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // Returns true as soon as any one network is CONNECTED. A null or empty array gives
            // false.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED){
                        return true;
                    }
        }
        return false;
    }

    /**
     * Show Alert Dialog
     * @param context Context
     * @param title Title
     * @param message Message
     * @param status Status
     */
    @SuppressWarnings("deprecation")
    public void showAlertDialog(Context context, String title, String message,
                                Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // The empty listener only exists to add an OK button. Tapping an AlertDialog button closes
        // the dialog by default.
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.show();
    }


}
