/*
 * Activity that opens with a PhotoFrameFragment in MainContainer and, on back, asks for
 * confirmation with a Yes/No dialog whose listener depends on which fragment is showing. start()
 * launches it with a URI as the intent data, and the static instance refers to the most recently
 * created activity. When the container holds neither a PhotoFrameFragment nor a
 * PhotoFilterFragment, back does nothing, because super.onBackPressed is never called.
 */
package com.solrario.sketchartphotoeditor.Sandas;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.solrario.sketchartphotoeditor.R;

public class TareeGhaarMaDohLadah extends AppCompatActivity {

    /**
     * This is overwritten by each onCreate and never cleared in this class.
     */
    public static AppCompatActivity instance;

    public static void start(final Context context, Uri uri) {
        Intent intent = new Intent(context, TareeGhaarMaDohLadah.class);
        intent.setData(uri);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity_main2 layout must contain a view with the id MainContainer, because the
        // fragment transaction below targets it.
        setContentView(R.layout.activity_main2);

        instance = this;

        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction;

            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.MainContainer, new PhotoFrameFragment());
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {

        // The fragment is looked up at the moment back is pressed, so the dialog follows whatever
        // fragment replacement happened last.
        Fragment frag = TareeGhaarMaDohLadah.this.getSupportFragmentManager().findFragmentById(R.id.MainContainer);

        if (frag instanceof PhotoFrameFragment) {

            // Both branches show the same title and message. Only the listener class differs,
            // ExitDialogListener for the frame screen and ExitDialogAltListener for the filter
            // screen.
            ExitDialogListener listener = new ExitDialogListener(TareeGhaarMaDohLadah.this);
            AlertDialog.Builder builder = new AlertDialog.Builder(TareeGhaarMaDohLadah.this);
            // The same listener object serves both buttons, so it must tell them apart by its
            // which argument.
            builder.setTitle("Are you sure?").setMessage("You want to Reset All Changes ...!")
                    .setPositiveButton("Yes",listener)
                    .setNegativeButton("No",listener)
                    .show();
        }
        else if (frag instanceof PhotoFilterFragment){

            ExitDialogAltListener listener = new ExitDialogAltListener(TareeGhaarMaDohLadah.this);
            AlertDialog.Builder builder = new AlertDialog.Builder(TareeGhaarMaDohLadah.this);
            builder.setTitle("Are you sure?").setMessage("You want to Reset All Changes ...!")
                    .setPositiveButton("Yes",listener)
                    .setNegativeButton("No",listener)
                    .show();

        }

    }
}
