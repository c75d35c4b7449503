/*
 * Opens the detail screen for a tapped option by calling the static ValidationActivity.instance.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.activity.ValidationActivity;

class OptionClickListener implements View.OnClickListener
{
    final OptionsAdapter adapter;
    final OptionsAdapter.OptionsViewHolder holder;

    OptionClickListener(OptionsAdapter adapter, OptionsAdapter.OptionsViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {

        // Position 0 is skipped, so a tap on the first row does nothing.
        if(holder.position!=0)
            ValidationActivity.instance.openDetail(holder.position);


    }
}
