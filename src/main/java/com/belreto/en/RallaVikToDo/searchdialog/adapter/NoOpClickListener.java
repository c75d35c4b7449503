/*
 * Click handler that does nothing, attached to ComputerListAdapter row labels.
 */
package com.belreto.en.RallaVikToDo.searchdialog.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener
{
    final ComputerListAdapter adapter;
    
    NoOpClickListener(ComputerListAdapter adapter)
    {
	this.adapter=adapter;
    }

    @Override
    public void onClick(View v)
    {
	
    }
}
