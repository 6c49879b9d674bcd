// Stand-in for the Android support library's RecyclerView: makes and binds a holder for every item and lays their views out in rows or columns that scroll along the list's orientation (no recycling).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends FrameLayout {
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read only when setAdapter runs, so a manager set afterwards changes nothing; the library
     * lays the items out anew with it.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setItemAnimator(DefaultItemAnimator animator) {
    }

    public void setAdapter(Adapter<?> adapter) {
        removeAllViews();
        if (adapter != null) {
            addItems(adapter);
        }
    }

    private <VH extends ViewHolder> void addItems(Adapter<VH> adapter) {
        int orientation = LinearLayoutManager.VERTICAL;
        int span = 1;
        if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).orientation;
        }
        if (layoutManager instanceof GridLayoutManager) {
            span = ((GridLayoutManager) layoutManager).spanCount;
        }
        // The items scroll along the list's orientation, each keeping its own size.
        boolean horizontal = orientation == LinearLayoutManager.HORIZONTAL;
        FrameLayout scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        LinearLayout items = new LinearLayout(getContext());
        items.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        scroller.addView(items);
        addView(scroller);
        LinearLayout row = null;
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            // Every holder is made with view type 0, where the library passes
            // getItemViewType(position).
            VH holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            View view = holder.itemView;
            if (span == 1) {
                items.addView(view);
                continue;
            }
            // Grid: span cells of equal width in each row.
            if (position % span == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(span);
                items.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int height = params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            row.addView(view, new LinearLayout.LayoutParams(0, height, 1f));
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
