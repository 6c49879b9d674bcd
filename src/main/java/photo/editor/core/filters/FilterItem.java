/*
 * Holds a filter's display name and raw resource id. Both are set at construction and have getters
 * only.
 */
package photo.editor.core.filters;

/**
 * One entry of the curve-filter list: its name and the raw .acv curve resource.
 */
public class FilterItem {
    private String name;
    private int rawResourceId;

    public FilterItem(String name, int rawResourceId) {
        this.name = name;
        this.rawResourceId = rawResourceId;
    }

    public String getName() {
        return this.name;
    }

    public int getRawResourceId() {
        return this.rawResourceId;
    }
}
