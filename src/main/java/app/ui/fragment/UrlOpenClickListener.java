package app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

/**
 * Click handler for the privacy-policy text. It wraps the configured policy URL in an ACTION_VIEW
 * intent and passes it to the fragment's startActivity().
 */
class UrlOpenClickListener implements View.OnClickListener {

   final MainMenuFragment fragment;

   UrlOpenClickListener(MainMenuFragment fragment) {
      this.fragment = fragment;

   }

   @Override
   public void onClick(View v) {
      fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(topupapps2018_AppController.getAdmobPrivacyPolicy())));
   }
}
