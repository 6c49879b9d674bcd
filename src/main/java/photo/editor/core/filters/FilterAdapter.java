/*
 * Supplies rows for a list of curve filters, building each row in code as a vertical layout with a
 * thumbnail above a label. Every row shows the same downscaled copy of the bitmap passed in, so
 * rows differ only by name. The selected position is stored here for other code to read and write,
 * and changing it does not redraw any row.
 */
package photo.editor.core.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The strip of curve filters: each item shows a thumbnail of the given bitmap over the filter's
 * name. The listener keeps the selected position here.
 */
public class FilterAdapter extends BaseAdapter {
    /**
     * Pixel side of the square thumbnail, made once in the constructor. A non-square source is
     * stretched, so 400x200 becomes 128x128.
     */
    private static final int THUMB_SIZE = 128;
    // The thumbnail's side on screen: with the name under it, an item fits the strip's 80dp.
    private static final int THUMB_DP = 56;
    Context context;
    List<FilterItem> items;
    Bitmap thumbnail;
    /**
     * Starts at 0, the first filter. setSelectedPosition neither checks the range nor notifies the
     * list.
     */
    private int selectedPosition = 0;

    public FilterAdapter(Context context, List<FilterItem> items, Bitmap bitmap) {
        this.context = context;
        this.items = items;
        // Scaling once here means getView only assigns the bitmap and never rescales for each row.
        thumbnail = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, which depends on child 0 being the ImageView and
        // child 1 the TextView added below.
        LinearLayout item = (LinearLayout) convertView;
        if (item == null) {
            item = new LinearLayout(this.context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView image = new ImageView(this.context);
            // Converts dp to pixels: at density 2.0, 56 becomes 112 pixels, and at 1.5 it becomes
            // 84.
            int side = Math.round(THUMB_DP * this.context.getResources().getDisplayMetrics().density);
            item.addView(image, new LinearLayout.LayoutParams(side, side));
            TextView label = new TextView(this.context);
            label.setGravity(Gravity.CENTER);
            item.addView(label);
        }
        ((ImageView) item.getChildAt(0)).setImageBitmap(this.thumbnail);
        ((TextView) item.getChildAt(1)).setText(this.items.get(position).getName());
        return item;
    }
}
