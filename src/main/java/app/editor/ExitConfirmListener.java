/*
 * Dialog button handler for leaving the editor: a positive answer finishes
 * CropResultFragmentActivity, starts MainActivity and applies a slide transition.
 */
package app.editor;

import android.content.DialogInterface;
import android.content.Intent;

import com.solrario.sketchartphotoeditor.My_Activitys.MainActivity;
import com.solrario.sketchartphotoeditor.My_Frag_Activity.Frag_Activity.CropResultFragmentActivity;
import com.solrario.sketchartphotoeditor.R;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    ExitConfirmListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
            // Relies on the static CropResultFragmentActivity.instance and ResultFragment.context
            // being set. Other buttons are ignored.
            CropResultFragmentActivity.instance.finish();
            // overridePendingTransition is called on the finishing activity right after
            // startActivity, which is the point where Android applies the requested animation.
            ResultFragment.context.startActivity(new Intent(ResultFragment.context, MainActivity.class));
            CropResultFragmentActivity.instance.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
