/*
 * A RecyclerView adapter that shows each ThumbnailItem's drawable in an ImageView. A tap decodes
 * that drawable into BlendFragment's static sourceBitmap and then reapplies the filter named by
 * BlendFragment.blendName. Data moves from the items list into views at bind time, and each click
 * listener carries only a resource id, so a tap never reads the list again. Every piece of state a
 * tap changes lives in BlendFragment's static fields.
 */
package app.collage.core.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrario.sketchartphotoeditor.GaandMaGhal.BlendFragment;
import com.solrario.sketchartphotoeditor.R;

import java.util.ArrayList;

import app.photo.collage.model.ThumbnailItem;

/**
 * Texture strip of GaandMaGhal.BlendFragment. A tap makes that texture the blend input
 * (BlendFragment.sourceBitmap) and applies the current blendName with it.
 */
public class ThumbnailAdapter extends Adapter<ThumbnailAdapter.ThumbnailViewHolder> {
    /**
     * The list is held exactly as the caller passed it, and it is read by index only during
     * binding.
     */
    ArrayList<ThumbnailItem> items;
    Context context;

    public ThumbnailAdapter(ArrayList<ThumbnailItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbnailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_list_item1, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
        holder.iconView.setImageResource(items.get(position).getResId());
        // A new listener is built on every bind, so a recycled holder always acts on the item it
        // currently shows.
        holder.iconView.setOnClickListener(new TextureClickListener(items.get(position).getResId()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.AddIcon);
        }
    }

    class TextureClickListener implements View.OnClickListener {
        final int resId;

        TextureClickListener(int resId) {
            this.resId = resId;
        }

        @Override
        public void onClick(View v) {
            // Decodes the resource at full size on the thread that handles the click, then
            // replaces whatever sourceBitmap held before.
            BlendFragment.sourceBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            // Runs after the assignment, so the filter is applied with the texture that was just
            // tapped.
            BlendFragment.applyFilterByName(BlendFragment.blendName);
        }
    }
}
