package com.solrario.sketchartphotoeditor.Tusat;

import android.view.View;

import photo.editor.core.filters.FilterAdapter;

import it.sephiroth.android.library.widget.AdapterView;

class FilterSelectListener implements AdapterView.OnItemClickListener {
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter.getSelectedPosition() != position) {
            adapter.setSelectedPosition(position);
            editor.selectedIndex = position;
            editor.gpuFilter.setFromCurveFileInputStream(editor.getResources().openRawResource(editor.filterItems.get(position).getRawResourceId()));
            editor.gpuImageView.setFilter(editor.filterGroup);

            PhotoFilterFragment.loadAdmobBanner();
            PhotoFilterFragment.clickCount++;
        }
    }
}
