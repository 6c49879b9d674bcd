package com.solrario.sketchartphotoeditor.Tusat;

import android.view.View;

import photo.editor.core.filters.FilterAdapter;

class FilterSelectListener implements it.sephiroth.android.library.widget.g.c_2 {
    final PhotoFilterFragment editor;
    final FilterAdapter adapter;

    FilterSelectListener(PhotoFilterFragment editor,
                         FilterAdapter adapter) {
        this.editor = editor;
        this.adapter = adapter;
    }

    /**
     * Tapping the already selected position does nothing. Otherwise the chosen filter's raw
     * resource is loaded, filterGroup is reapplied, selectedIndex takes the position, and the click
     * is counted.
     */
    @Override
    public void a(it.sephiroth.android.library.widget.g<?> parent, View view, int position, long id) {
        if (adapter.getSelectedPosition() != position) {
            adapter.setSelectedPosition(position);
            editor.selectedIndex = position;
            editor.gpuFilter.a(editor.A().openRawResource(editor.filterItems.get(position).getRawResourceId()));
            editor.gpuImageView.setFilter(editor.filterGroup);

            PhotoFilterFragment.loadAdmobBanner();
            PhotoFilterFragment.clickCount++;
        }
    }
}
