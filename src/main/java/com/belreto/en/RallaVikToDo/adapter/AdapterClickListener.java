/*
 * Forwards a click on any view to the adapter's goTo, passing the position that was fixed when the
 * listener was built.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.view.View;

class AdapterClickListener implements View.OnClickListener
{
    final AdapterClient adapter;
    final int position;

    AdapterClickListener(AdapterClient adapter, int position)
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
