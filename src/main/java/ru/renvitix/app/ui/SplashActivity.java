/*
 * Entry screen that checks for an active network connection before anything else. If one is
 * connected or connecting, it opens MainActivity and finishes itself, so back does not return
 * here. Otherwise it shows an error dialog whose OK button closes the activity. No layout is ever
 * set.
 */
package ru.renvitix.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import ru.renvitix.app.R;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ConnectivityManager connectivityManager = ((ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // unavailable here.
        boolean isNetworkAvailable = (networkInfo != null) && networkInfo.isConnectedOrConnecting();
        if (isNetworkAvailable) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
        else {
            new AlertDialog.Builder(SplashActivity.this)
                    .setMessage(R.string.error_network_unavailable)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }
    }
}
