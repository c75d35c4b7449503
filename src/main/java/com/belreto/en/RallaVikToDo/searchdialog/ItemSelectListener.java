/*
 * Handles a tap on a SearchDialog row. It matches the row's visible text against the owner's full
 * items list, records the selection, reports it to the callback and closes the dialog.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belreto.bsdn900wallet.R;
import common.internal.logging.Logger2;

class ItemSelectListener implements AdapterView.OnItemClickListener
{
     final SearchDialog owner;

     ItemSelectListener(SearchDialog owner)
     {
       this.owner=owner;
     }

      @Override 
	public void onItemClick(AdapterView<?> parent, View w, int position, long id)
	{
	    TextView textView = (TextView) w.findViewById(R.id.text1);
	    
	    String sdata = textView.getText().toString();
	    
	    // Matching ignores case and the loop never stops early, so with duplicate titles the last
	    // match wins; with no match, selectedIndex and selectedItem keep their earlier values.
	    for (int i = 0; i < owner.items.size(); i++)
	    {
		if (sdata.equalsIgnoreCase(owner.items.get(i).toString()))
		{
		    owner.selectedIndex = i;
		    owner.selectedItem = owner.items.get(owner.selectedIndex);
		}
	    }
	    
	    // A failure inside the callback is only logged, and the dialog is still dismissed.
	    try
	    {
		owner.callback.addListener(owner.selectedIndex, owner.selectedItem);
	    }
	    catch (Exception e)
	    {
		Logger2.log(e.getMessage());
	    }
	    
	    owner.dialog.dismiss();
	}
}
