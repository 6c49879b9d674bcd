/*
 * A RecyclerView adapter that draws each ThumbnailItem in a grid cell. A tap writes the cell's
 * position into the shared selection store and then has MainActivity start effect 5. The position
 * travels as a string through FilterPreviewLoader's preferences, so the screen opened next can
 * read it back. It inflates the same item layout as the texture and frame adapters.
 */
package app.sketch.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrario.sketchartphotoeditor.My_Activitys.MainActivity;
import com.solrario.sketchartphotoeditor.R;

import java.util.ArrayList;

import app.collage.FilterPreviewLoader;
import app.photo.collage.model.ThumbnailItem;

/**
 * Grid of shape thumbnails for AppGridFragment. A tap stores the shape's index for ShapeFragment
 * and starts the photo pick for the shape editor (effect 5).
 */
public class AppAdapter extends Adapter<AppAdapter.AppViewHolder> {
    Context context;
    ArrayList<ThumbnailItem> items;
    FilterPreviewLoader shapeSelection;

    public AppAdapter(Context context, ArrayList<ThumbnailItem> items) {
        this.context = context;
        this.items = items;
        // Each adapter has its own FilterPreviewLoader, but all of them read and write the one
        // shared preferences file and key.
        shapeSelection = new FilterPreviewLoader(context);
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_list_item1, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        holder.iconView.setImageResource(items.get(position).getResId());
        // The listener captures the position at bind time. A recycled holder gets a fresh listener
        // whenever it is bound again.
        holder.iconView.setOnClickListener(new AppClickListener(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.AddIcon);
        }
    }

    class AppClickListener implements View.OnClickListener {
        final int position;

        AppClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Stored as a decimal string, which ShapeFragment.applyMaskAt parses back.
            shapeSelection.saveSelection(position + "");
            // The selection is saved first and the static effectType is set next, so both are in
            // place whatever launchEffect starts.
            MainActivity.effectType = 5;
            MainActivity.launchEffect();
        }
    }
}
