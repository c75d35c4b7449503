/*
 * Passes a tap on one search-result row to the adapter's multi-selector, then asks the adapter to
 * rebind only that position so the row redraws its selected state.
 */
package com.belreto.en.RallaVikToDo.contactos;

import android.view.View;

class ContactSelectClickListener implements View.OnClickListener {

    final SearchContactAdapter adapter;
    final SearchContactAdapter.ContactViewHolder holder;
    final int position;

    ContactSelectClickListener(SearchContactAdapter adapter, SearchContactAdapter.ContactViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.mMultiSelector.tapSelection(holder.swappingHolder);
        adapter.notifyItemChanged(position);
    }
}
