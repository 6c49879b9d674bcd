/*
 * Hosts the editing flow in a single MainContainer. On first creation it places the shape screen
 * there, and later screens replace it in the same container. Back presses never leave directly:
 * they check which fragment is current and show a confirmation dialog. On Yes,
 * ResetFragmentListener or ResetEditorListener closes this activity and opens MainActivity. With
 * any other fragment in the container, back does nothing.
 */
package com.solrario.sketchartphotoeditor.Tusat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.solrario.sketchartphotoeditor.R;

public class BeinChod extends AppCompatActivity {
    /**
     * Holds the most recently created instance. It is set in onCreate and never cleared here.
     */
    public static AppCompatActivity instance;


    /**
     * The Uri is attached as the intent data here, but onCreate never reads it.
     */
    public static void launch(Context context, Uri uri) {

        Intent intent = new Intent(context, BeinChod.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain MainContainer, which both onCreate and onBackPressed look up.
        setContentView(R.layout.activity_main2);
        instance = this;

        // The shape screen starts in MainContainer; onBackPressed looks up the same container id
        // to pick which reset dialog to show. A recreated screen gets its fragment back from the
        // saved state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.MainContainer, new ShapeFragment());
            transaction.commit();
        }
    }



    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back press only ever leads to one of the
        // dialogs below.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        if (fragment instanceof ShapeFragment) {
            DialogInterface.OnClickListener dialogClickListener = new ResetFragmentListener(this);


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Are you sure?").setMessage("You want to Reset All Changes ...!").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();
        } else if (fragment instanceof PhotoFilterFragment) {

            // The filter screen gets its own listener class, though both listeners behave the same
            // way.
            DialogInterface.OnClickListener dialogClickListener = new ResetEditorListener(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Are you sure?").setMessage("You want to Reset All Changes ...!").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();
        }


    }




}
