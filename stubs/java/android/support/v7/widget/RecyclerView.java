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

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setItemAnimator(DefaultItemAnimator animator) {
    }

    public void setAdapter(a_2<?> adapter) {
        removeAllViews();
        if (adapter != null) {
            addItems(adapter);
        }
    }

    private <VH extends x> void addItems(a_2<VH> adapter) {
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
        int count = adapter.a();
        for (int position = 0; position < count; position++) {
            VH holder = adapter.b(this, 0);
            adapter.b(holder, position);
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

    // Adapter (shortened name a_2): b(ViewGroup, int) = onCreateViewHolder, b(VH, int) = onBindViewHolder, a() = getItemCount.
    public abstract static class a_2<VH extends x> {
        public abstract VH b(ViewGroup parent, int viewType);

        public abstract void b(VH holder, int position);

        public abstract int a();
    }

    public abstract static class Adapter<VH extends ViewHolder> extends a_2<VH> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        @Override
        public VH b(ViewGroup parent, int viewType) {
            return onCreateViewHolder(parent, viewType);
        }

        @Override
        public void b(VH holder, int position) {
            onBindViewHolder(holder, position);
        }

        @Override
        public int a() {
            return getItemCount();
        }
    }

    // ViewHolder (shortened name x).
    public abstract static class x {
        public final View itemView;

        public x(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class ViewHolder extends x {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract static class LayoutManager {
    }
}
