/*
 * Click handler for one gallery grid cell. It reads the cell's position from the clicked view's
 * tag, opens GalleryFullViewActivity with that item's fileName as the "FileName" extra, and
 * applies a slide transition.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.content.Intent;
import android.view.View;

import com.solrario.sketchartphotoeditor.R;

class GalleryItemClickListener implements View.OnClickListener {
    final GalleryViewActivity.GalleryAdapter.ImageViewHolder holder;
    final GalleryViewActivity.GalleryAdapter adapter;

    GalleryItemClickListener(GalleryViewActivity.GalleryAdapter.ImageViewHolder imageViewHolder, GalleryViewActivity.GalleryAdapter galleryAdapter) {
        this.holder = imageViewHolder;
        this.adapter = galleryAdapter;
    }

    public void onClick(View v) {
        // Everything is reached through holder.adapter.activity, not the adapter field.
        Intent intent = new Intent(this.holder.adapter.activity, GalleryFullViewActivity.class);
        // The "" prefix turns a null fileName into the string "null".
        intent.putExtra("FileName", "" + this.holder.adapter.activity.galleryItems.get(Integer.parseInt(v.getTag().toString())).fileName);
        // The tag must be a string that Integer.parseInt accepts and that is a valid index into
        // galleryItems. For example, tag "3" opens galleryItems.get(3); a null tag or an
        // out-of-range index throws here.
        this.holder.adapter.activity.startActivity(intent);
        // Called right after startActivity, so right_in/left_out is the animation for this launch.
        this.holder.adapter.activity.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
