package com.solrario.sketchartphotoeditor.Sandas;

import android.view.View;

import photo.editor.core.filters.FilterAdapter;

import it.sephiroth.android.library.widget.AdapterView;

class FilterSelectListener implements AdapterView.OnItemClickListener {
    final PhotoFilterFragment owner;
    final FilterAdapter adapter;

    FilterSelectListener(final PhotoFilterFragment owner, final FilterAdapter filterAdapter) {
        this.owner = owner;
        this.adapter = filterAdapter;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Tapping the item that is already selected is ignored, so the filter is not reloaded and
        // clickCount is not incremented.
        if (this.adapter.getSelectedPosition() != position) {
            this.adapter.setSelectedPosition(position);
            this.owner.selectedIndex = position;
            // Loads the chosen item's raw resource into the curve filter. The whole group is then
            // set again so the view picks up the change.
            this.owner.toneCurveFilter.setFromCurveFileInputStream(this.owner.getResources().openRawResource(this.owner.filterItems.get(position).getRawResourceId()));
            this.owner.gpuImageView.setFilter(this.owner.filterGroup);
            PhotoFilterFragment.loadAdmobBanner();
            ++PhotoFilterFragment.clickCount;
        }
    }
}
