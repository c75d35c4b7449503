/*
 * Click handler for a view that closes the owning SearchDialog by dismissing the dialog built in
 * show.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import android.view.View;

    class CloseClickListener implements View.OnClickListener
    {   final SearchDialog owner;

	 CloseClickListener(SearchDialog owner)
	 {
	     this.owner=owner;
	 }

	@Override
	public void onClick(View v)
	{
	    owner.dialog.dismiss();  
	}
}
