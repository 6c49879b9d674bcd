/*
 * Click handler that opens a fixed URL with an ACTION_VIEW intent when the activity reports
 * network access, and otherwise shows a toast asking for a connection.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class UrlOpenClickListener implements View.OnClickListener {
    final BoblaVagarniBaydi activity;
    final String url;

    UrlOpenClickListener(BoblaVagarniBaydi activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void onClick(View v) {
        try {
            // isNetworkAvailable is checked on each tap, so the result follows the current
            // connection state.
            if (this.activity.isNetworkAvailable()) {
                // Uri.parse does no validation, so a URL that no app can handle fails only at
                // startActivity.
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
            } else {
                Toast.makeText(this.activity, "Please connect with internet!!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception from the launch, such as no app handling the URI, is printed and
            // swallowed, so the tap does nothing visible.
            e.printStackTrace();
        }
    }
}
