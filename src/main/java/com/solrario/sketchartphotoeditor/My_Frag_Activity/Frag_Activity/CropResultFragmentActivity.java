/*
 * Shows a ResultFragment in MainContainer when the activity first opens, and sends the back key to
 * that fragment's static handleBack instead of closing the screen. start() launches the activity
 * with a URI stored as the intent data. The static instance is set on each onCreate, so it refers
 * to the most recently created activity.
 */
package com.solrario.sketchartphotoeditor.My_Frag_Activity.Frag_Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import app.editor.ResultFragment;

import com.solrario.sketchartphotoeditor.R;

/**
 * Hosts a single ResultFragment in MainContainer. The static fields let other code reach this
 * activity and its texture bitmap.
 */
public class CropResultFragmentActivity extends FragmentActivity {

    public static Bitmap textureBitmap;
    public static FragmentActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_result_activity);

        // This is overwritten by every new onCreate and never cleared here, so after rotation or
        // relaunch it holds the newest activity.
        instance = this;
        // A recreated screen gets its ResultFragment back from the saved state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.MainContainer, new ResultFragment());
            transaction.commit();
        }
    }

    public static void start(final Context context, Uri uri) {
        Intent intent = new Intent(context, CropResultFragmentActivity.class);
        // The URI travels as the intent data, so code inside the activity reads it back through
        // getIntent().getData().
        intent.setData(uri);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {

        Fragment frag = CropResultFragmentActivity.this.getSupportFragmentManager().findFragmentById(R.id.MainContainer);

        // When a ResultFragment is showing, back is handled only by its static handleBack and the
        // activity is not finished here. Any other content falls through to the default back
        // behaviour.
        if (frag instanceof ResultFragment) {
            ResultFragment.handleBack();
            return;


        }

        super.onBackPressed();
    }

}
