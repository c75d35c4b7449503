/*
 * Icon click handler for VehicleListAdapter rows that deletes the Vehicle at the bound position
 * and refreshes the list.
 */
package com.belreto.en.RallaVikToDo.searchdialog.adapter;

import android.view.View;

     class RemoveContactListener implements View.OnClickListener
     {
        final int position;
        final VehicleListAdapter adapter; 
        RemoveContactListener(VehicleListAdapter adapter,int position)
        {
	    this.adapter=adapter;
	    this.position=position;
        }

        @Override
	public void onClick(View v)
	{
	    // remove(int) removes by index, shifting each later item down one place.
	    adapter.items.remove(position);
	    adapter.notifyDataSetChanged();
	}
     }
