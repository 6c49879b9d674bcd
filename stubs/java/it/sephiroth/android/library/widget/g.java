// Stand-in for HListView's AdapterView base (shortened name g) and its OnItemClickListener (g.c_2).
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

public abstract class g<T extends Adapter> extends HorizontalScrollView {

    // OnItemClickListener: a = onItemClick.
    public interface c_2 {
        void a(g<?> parent, View view, int position, long id);
    }

    public g(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
