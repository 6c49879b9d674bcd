/*
 * A RecyclerView adapter that draws each FrameItem's icon in a grid cell. A tap writes the cell's
 * position into the shared selection store and then has MainActivity start effect 2. The index
 * goes through the same preferences key that AppAdapter uses, so the last tap in either grid
 * decides what the next editor reads.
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
import app.photo.collage.model.FrameItem;

/**
 * Grid of frame icons for FrameFragment. A tap stores the frame's index for PhotoFrameFragment and
 * starts the photo pick for the frame editor (effect 2).
 */
public class FrameAdapter extends Adapter<FrameAdapter.FrameViewHolder> {
    Context context;
    ArrayList<FrameItem> items;
    FilterPreviewLoader frameSelection;

    public FrameAdapter(Context context, ArrayList<FrameItem> items) {
        this.context = context;
        this.items = items;
        // Separate instance, same storage: this writes the key that AppAdapter's loader also
        // writes.
        frameSelection = new FilterPreviewLoader(context);
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_list_item1, parent, false));
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        // Only the icon id is shown here; the frame and mask ids in FrameItem stay with the list
        // for other code to read by index.
        holder.iconView.setImageResource(items.get(position).getIconResId());
        // A new listener on every bind keeps the captured position matched to the item currently
        // shown.
        holder.iconView.setOnClickListener(new FrameClickListener(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;

        public FrameViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.AddIcon);
        }
    }

    class FrameClickListener implements View.OnClickListener {
        final int position;

        FrameClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Stored as a decimal string, which PhotoFrameFragment.showFrame parses back.
            frameSelection.setSelectedPosition(position + "");
            // The index is already saved when effectType is set and launchEffect is called, so
            // both values are in place before anything starts.
            MainActivity.effectType = 2;
            MainActivity.launchEffect();
        }
    }
}
