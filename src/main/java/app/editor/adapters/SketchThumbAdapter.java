/*
 * Adapter for a sketch thumbnail strip with 24 entries, ic_start followed by sm1 to sm23. Each row
 * is inflated from blend_screen_bottom_filter once, cached with a ViewHolder tag and refilled for
 * each position.
 */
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

public class SketchThumbAdapter extends BaseAdapter {
    int[] drawableIds = new int[]{R.drawable.ic_start, R.drawable.sm1, R.drawable.sm2, R.drawable.sm3, R.drawable.sm4, R.drawable.sm5, R.drawable.sm6, R.drawable.sm7, R.drawable.sm8, R.drawable.sm9, R.drawable.sm10, R.drawable.sm11, R.drawable.sm12, R.drawable.sm13, R.drawable.sm14, R.drawable.sm15, R.drawable.sm16, R.drawable.sm17, R.drawable.sm18, R.drawable.sm19, R.drawable.sm20, R.drawable.sm21, R.drawable.sm22, R.drawable.sm23};
    Context context;
    private int selected = 0;

    class ViewHolder {
        ImageView image;

        ViewHolder() {
        }
    }

    public SketchThumbAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.drawableIds.length;
    }

    @Override
    public Object getItem(int position) {
        return this.drawableIds[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they stay stable only while drawableIds keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.blend_screen_bottom_filter, null);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.small_filter);
            convertView.setTag(holder);
        } else {
            // Recycled rows reuse the cached ViewHolder instead of calling findViewById again.
            holder = (ViewHolder) convertView.getTag();
        }
        // Thumbnails are shown scaled down to 128x128.
        holder.image.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.drawableIds[position]), 128, 128, false));
        return convertView;
    }
}
