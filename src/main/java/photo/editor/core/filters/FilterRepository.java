/*
 * Builds the five-entry filter list once, inside a lazily created single instance, and gives every
 * caller that same list.
 */
package photo.editor.core.filters;

import com.solrario.sketchartphotoeditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The curve filters offered by the filter screens. The first one leaves the image as it is.
 */
public class FilterRepository {
    private static FilterRepository instance;
    private List<FilterItem> filters = new ArrayList<>();

    private FilterRepository() {
        filters.add(new FilterItem("Original", R.raw.curve_original));
        filters.add(new FilterItem("Bright", R.raw.curve_bright));
        filters.add(new FilterItem("Dark", R.raw.curve_dark));
        filters.add(new FilterItem("Warm", R.raw.curve_warm));
        filters.add(new FilterItem("Cool", R.raw.curve_cool));
    }

    public static FilterRepository getInstance() {
        // The instance is made on the first call only; later calls return the same object.
        if (instance == null) {
            instance = new FilterRepository();
        }
        return instance;
    }

    public List<FilterItem> getFilters() {
        // Returns the list itself, not a copy, so a change made by one caller is seen by all
        // others.
        return this.filters;
    }
}
