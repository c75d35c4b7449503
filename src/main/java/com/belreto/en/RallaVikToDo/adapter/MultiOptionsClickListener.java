/*
 * Keeps a reference to a MultiOptionsAdapter; its click handler has an empty body.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.view.View;

class MultiOptionsClickListener implements View.OnClickListener
{


    final MultiOptionsAdapter adapter;

    MultiOptionsClickListener( MultiOptionsAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
    }


}
