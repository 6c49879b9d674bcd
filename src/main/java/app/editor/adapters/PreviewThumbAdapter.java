/*
 * Adapter for a strip of preview thumbnails. It serves a fixed array of 16 drawable ids, starting
 * with ic_start. Each row is inflated once from blend_screen_bottom_filter and reused through a
 * ViewHolder tag. It also keeps the selected position, which the select listeners compare and
 * update.
 */
package app.editor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solrario.sketchartphotoeditor.R;

public class PreviewThumbAdapter extends BaseAdapter {
    /**
     * The array order defines the positions: getItem returns the raw resource id, and the
     * listeners use the same position to index their own image arrays.
     */
    int[] drawableIds = new int[]{R.drawable.ic_start, R.drawable.prev1, R.drawable.prev2, R.drawable.prev3, R.drawable.prev4, R.drawable.prev5, R.drawable.prev6, R.drawable.prev7, R.drawable.prev8, R.drawable.prev9, R.drawable.prev10, R.drawable.prev11, R.drawable.prev12, R.drawable.prev13, R.drawable.prev14, R.drawable.prev15};
    Context context;
    /**
     * setSelected does no range check, and getView does not change a row's look for the selected
     * position.
     */
    private int selected = 0;

    class ViewHolder {
        ImageView image;

        ViewHolder() {
        }
    }

    public PreviewThumbAdapter(Context context) {
        this.context = context;
    }

    public int getSelected() {
        return this.selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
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
            // Recycled rows already carry their ViewHolder, so only the image needs resetting
            // below.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.image.setImageResource(this.drawableIds[position]);
        return convertView;
    }
}
