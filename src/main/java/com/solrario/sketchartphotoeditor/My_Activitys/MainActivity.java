/*
 * Hosts the home menu and sends a picked gallery photo to one of five editors. onCreate stores
 * this activity in the statics, and launchEffect needs that because it is static and starts the
 * pick through instance. The effectType set before that call is read in onActivityResult to choose
 * which editor's start method gets the photo's Uri, after the decoded bitmap has been placed in
 * AppStore. A back press goes to the fragment container first, then either shows the rating dialog
 * or finishes, depending on RatePreferences.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;

import com.solrario.sketchartphotoeditor.GaandMaGhal.GandoSalo;
import com.solrario.sketchartphotoeditor.Ghelchoydi.Jhadhino;
import com.solrario.sketchartphotoeditor.My_Frag_Activity.Frag_Activity.CropResultFragmentActivity;
import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.Sandas.TareeGhaarMaDohLadah;
import com.solrario.sketchartphotoeditor.Tusat.BeinChod;

import java.io.FileNotFoundException;
import java.io.InputStream;

import app.collage.AppStore;
import app.ui.fragment.MainMenuFragment;

/**
 * Home screen. It shows MainMenuFragment in MainContainer; the menu and the frame and shape grids
 * set effectType and call launchEffect, which picks a photo and opens that effect's editor.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult checks, so results from any other request are ignored.
     */
    static final int PICK_IMAGE = 1;

    /**
     * Set in onCreate; refer to the most recently created instance.
     */
    public static MainActivity instance;
    public static Context context;

    /**
     * 1 sketch, 2 frame, 3 blend, 4 colour sketch, 5 shape.
     */
    public static int effectType;
    public static int launchFlag;

    /**
     * Holds the rate status that decides what back does on the menu.
     */
    RatePreferences preferenceManager;
    /**
     * Last value the dialog's RatingBar reported. It changes on every rating change, even ones not
     * made by the user, and stays 0 until the bar moves.
     */
    float rating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        instance = this;
        context = this;
        preferenceManager = new RatePreferences(this);

        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.MainContainer, new MainMenuFragment());
            transaction.commit();
        }
    }

    /**
     * Lets the user pick a photo; onActivityResult opens the editor for effectType with it.
     */
    public static void launchEffect() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Goes through instance, so some MainActivity must have run onCreate first; while instance
        // is still null this throws a NullPointerException.
        instance.startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the user on the menu.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK) {
            return;
        }
        Uri uri = data.getData();
        try {
            InputStream inputStream = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            // Both AppStore fields get the same Bitmap object, so a change made through one shows
            // through the other.
            AppStore.tempBitmap = bitmap;
            // The colour sketch blends its sketch with this one.
            AppStore.pickedPhoto = bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // effectType is read only now, after the pick returns, so it must still hold the value set
        // before launchEffect. Any value outside 1 to 5 decodes the photo but opens no editor; for
        // example, 1 passes uri to CropResultFragmentActivity.start.
        switch (effectType) {
            case 1:
                CropResultFragmentActivity.start(this, uri);
                break;
            case 2:
                TareeGhaarMaDohLadah.start(this, uri);
                break;
            case 3:
                GandoSalo.start(this, uri);
                break;
            case 4:
                Jhadhino.start(this, uri);
                break;
            case 5:
                BeinChod.launch(this, uri);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finds what now fills MainContainer; anything other than the menu means a pushed screen
        // is showing.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        // A frame or shape grid is on the back stack: back returns to the menu.
        if (!(current instanceof MainMenuFragment)) {
            super.onBackPressed();
        } else if (!preferenceManager.getRateStatus().equals("false")) {
            showRatingDialog();
        } else {
            finish();
        }
    }

    /**
     * Builds a new untitled dialog on every call. Each button's listener gets this activity and
     * the dialog, and the bar's listener only writes into rating.
     */
    void showRatingDialog() {
        Dialog dialog = new Dialog(this);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rating_dialog);

        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float value, boolean fromUser) {
                rating = value;
            }
        });

        Button submitButton = dialog.findViewById(R.id.btnSubmit);
        Button laterButton = dialog.findViewById(R.id.btnLater);
        Button exitButton = dialog.findViewById(R.id.btnExit);
        submitButton.setOnClickListener(new RatingSubmitClickListener(this, dialog));
        laterButton.setOnClickListener(new RatingDismissClickListener(this, dialog));
        exitButton.setOnClickListener(new ExitDialogClickListener(this, dialog));

        dialog.show();
    }
}
