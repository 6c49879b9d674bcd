package com.solrario.sketchartphotoeditor.My_Frag_Activity.Frag_Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.n;

import app.editor.ResultFragment;

import com.solrario.sketchartphotoeditor.R;

/**
 * Hosts a single ResultFragment in MainContainer. The static fields let other code reach this
 * activity and its bitmap.
 */
public class CropResultFragmentActivity extends n {

    public static Bitmap bitmap;
    public static n activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_result_activity);

        // This is overwritten on every create, so it always points at the most recent instance.
        activity = this;
        // A recreated screen gets its ResultFragment back from the saved state.
        if (savedInstanceState == null) {
            android.support.v4.app.E transaction = k().a();
            transaction.a(R.id.MainContainer, new ResultFragment());
            transaction.a();
        }
    }

    public static void start(final Context context, Uri uri) {
        Intent intent = new Intent(context, CropResultFragmentActivity.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {

        android.support.v4.app.l frag = CropResultFragmentActivity.this.k().a(R.id.MainContainer);

        if (frag instanceof ResultFragment) {
            // While ResultFragment is shown, the back press goes to it. Returning here skips
            // super.onBackPressed, so the activity does not finish.
            ResultFragment.handleBack();
            return;


        }

        super.onBackPressed();
    }

}
