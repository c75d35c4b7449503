/*
 * Sends a click on any view to the adapter's goTo, using the position captured when the listener
 * was created.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.view.View;

class ListClickListener implements View.OnClickListener
{
    final AdapterClient adapter;
    final int position;

    ListClickListener(AdapterClient adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.goTo(position);
    }
}
