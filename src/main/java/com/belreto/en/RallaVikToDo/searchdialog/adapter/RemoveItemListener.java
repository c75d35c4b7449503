/*
 * Removes the Computer at its row's bound position from ComputerListAdapter's items when the icon
 * is tapped, then redraws the list.
 */
package com.belreto.en.RallaVikToDo.searchdialog.adapter;

import android.view.View;

class RemoveItemListener implements View.OnClickListener
{
    final int position;
    final ComputerListAdapter adapter;

    RemoveItemListener(ComputerListAdapter adapter,int position)
    {
	this.adapter=adapter;
	this.position=position;
    }

    @Override
    public void onClick(View v)
    {
	this.adapter.items.remove(position);
	this.adapter.notifyDataSetChanged();
    }
}
