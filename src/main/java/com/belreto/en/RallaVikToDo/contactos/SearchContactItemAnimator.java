/*
 * Item animator for the search list that lets changed rows reuse their existing view holder, so an
 * update animates in place rather than swapping in a separate holder.
 */
package com.belreto.en.RallaVikToDo.contactos;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

class SearchContactItemAnimator extends DefaultItemAnimator {

    final SearchContactActivity searchContactActivity;

    SearchContactItemAnimator(SearchContactActivity searchContactActivity) {
        super();
        this.searchContactActivity = searchContactActivity;
    }


    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHodler) {
        return true;
    }


}
