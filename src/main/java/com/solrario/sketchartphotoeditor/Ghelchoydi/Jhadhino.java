/*
 * Hosts the BlendFragment editor screen. It publishes itself in a static field so the fragment can
 * close it after a save. Back presses while the editor shows open a confirmation dialog instead of
 * leaving.
 */
package com.solrario.sketchartphotoeditor.Ghelchoydi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.solrario.sketchartphotoeditor.R;

public class Jhadhino extends AppCompatActivity {
    /**
     * Set in onCreate to the latest instance, and null until the first onCreate.
     * BlendFragment.saveImage calls finish on it after a save.
     */
    public static AppCompatActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        activity = this;
        // A recreated screen gets its BlendFragment back from the saved state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.MainContainer, new BlendFragment());
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // When any other fragment fills the container, back does nothing at all.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        if (fragment instanceof BlendFragment) {
            // Back only asks whether to discard the changes; it never leaves directly
            ExitDialogClickListener dialogClickListener = new ExitDialogClickListener(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Are you sure?").setMessage("You want to Reset All Changes ...!")
                    .setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
        }
    }

    /**
     * Starts this screen with the uri carried as the intent's data.
     */
    public static void start(Context context, Uri uri) {
        Intent starter = new Intent(context, Jhadhino.class);
        starter.setData(uri);
        context.startActivity(starter);
    }

}
