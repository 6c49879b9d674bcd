/*
 * Hosts the sketch editor as a single container whose content is swapped between ImageEditFragment
 * and BlendFragment. It starts on ImageEditFragment when there is no saved state. The back key
 * opens a confirm dialog whose listener depends on the fragment currently shown, and confirming
 * returns the user to MainActivity.
 */
package com.solrario.sketchartphotoeditor.GaandMaGhal;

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

public class GandoSalo extends AppCompatActivity {

    /**
     * Set to the most recently created GandoSalo in onCreate and never cleared; as a static field
     * it keeps that activity reachable after it finishes.
     */
    public static AppCompatActivity instance;
    /**
     * Puts imageUri into the intent's data field.
     */
    public static void start(Context context, Uri imageUri){
        Intent intent = new Intent(context,GandoSalo.class);
        intent.setData(imageUri);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Looks up whichever fragment currently fills R.id.MainContainer, which is where both
        // fragment transactions place their content.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        DialogInterface.OnClickListener dialogClickListener = null;
        // super.onBackPressed() is never called, so the back key neither pops the fragment nor
        // finishes the activity. With any other fragment, or none, pressing back does nothing.
        if (fragment instanceof ImageEditFragment){
            dialogClickListener = new FragmentResetListener(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Are you sure?").setMessage("You want to Reset All Changes ...!")
                    .setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener).show();

        }else if (fragment instanceof BlendFragment){
            dialogClickListener = new ActivityResetListener(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Are you sure?").setMessage("You want to Reset All Changes ...!")
                    .setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Overwritten on every onCreate, including after a rotation, so it always points to the
        // newest instance.
        instance = this;
        // A new screen starts on the edit screen; a recreated one gets its fragment back from the
        // saved state.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.MainContainer,new ImageEditFragment());
            fragmentTransaction.commit();
        }
    }
}
