/*
 * Click handler that opens a URL with ACTION_VIEW in whatever app handles it, but only when the
 * BoblaVagarniBaydi activity reports a network; otherwise it shows a short toast.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class UrlClickListener implements View.OnClickListener {
    final BoblaVagarniBaydi host;
    /**
     * Holds the same activity as host; onClick uses only host.
     */
    final BoblaVagarniBaydi activity;
    final String url;

    UrlClickListener(BoblaVagarniBaydi activity, String url) {
        this.host = activity;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        try {
            if (this.host.isNetworkAvailable()) {
                this.host.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
            } else {
                Toast.makeText(this.host, "Please connect with internet!!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
