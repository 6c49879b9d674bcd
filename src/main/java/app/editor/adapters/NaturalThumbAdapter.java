package app.editor.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solrario.sketchartphotoeditor.R;

/**
 * Thumbnail adapter for the natural strip, built like SketchThumbAdapter.
 */
public class NaturalThumbAdapter extends BaseAdapter {
    /**
     * 21 entries: ic_start at position 0, then n1 to n20, one for each entry of
     * ResultFragment.naturalImages. getItem returns the resource id boxed
     * as an Integer, and getItemId returns the position.
     */
    int[] drawableIds = new int[]{R.drawable.ic_start, R.drawable.n1, R.drawable.n2, R.drawable.n3, R.drawable.n4, R.drawable.n5, R.drawable.n6, R.drawable.n7, R.drawable.n8, R.drawable.n9, R.drawable.n10, R.drawable.n11, R.drawable.n12, R.drawable.n13, R.drawable.n14, R.drawable.n15, R.drawable.n16, R.drawable.n17, R.drawable.n18, R.drawable.n19, R.drawable.n20};
    Context context;
    private int selected = 0;

    class ViewHolder {
        ImageView image;

        ViewHolder() {
        }
    }

    public NaturalThumbAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.drawableIds.length;
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(this.drawableIds[position]);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled through the ViewHolder tag. The bitmap is still decoded and scaled on
        // every call, without filtering, and always forced to a 128x128 square whatever the source
        // aspect ratio.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.blend_screen_bottom_filter, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.small_filter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Thumbnails are shown scaled down to 128x128.
        holder.image.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.drawableIds[position]), 128, 128, false));
        return convertView;
    }
}
