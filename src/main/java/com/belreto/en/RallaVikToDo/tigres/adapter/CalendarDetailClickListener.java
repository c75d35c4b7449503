/*
 * Opens CalendarioDetallesActivity for one calendar record, starting it from the adapter's
 * context.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.tigres.CalendarioDetallesActivity;
import com.belreto.en.RallaVikToDo.tigres.model.DatedRecord;

class CalendarDetailClickListener implements View.OnClickListener {
    final AdapterSectionRecycler recycler;
    final DatedRecord item;


    CalendarDetailClickListener(AdapterSectionRecycler recycler, DatedRecord item) {
        this.recycler = recycler;
        this.item = item;
    }

    /**
     * The whole record goes as the "item" extra, which this putExtra overload accepts only for
     * Serializable or Parcelable types. The detail screen must read it under that key.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(recycler.context, CalendarioDetallesActivity.class);
        intent.putExtra("item", this.item);
        recycler.context.startActivity(intent);
    }


}
