/*
 * Turns a filled-in dialog form into a new Vehicle row. When the dialog button fires, it checks
 * the five text inputs, builds a Vehicle from them and appends it to the activity's vehicleItems
 * list. It then refreshes the vehicle list view through the activity's adapter. The list, adapter
 * and list view belong to ResultSearchActivity and are shared with it.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.tasks.ui.ListUtils;
import com.belreto.en.RallaVikToDo.model.Vehicle;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

class AddContactListener implements DialogInterface.OnClickListener
{
  final ResultSearchActivity activity;
  final EditText nameInput;
  final EditText detailInput;
  final EditText amountInput;
  final EditText dateInput;
  final EditText noteInput;

  AddContactListener(ResultSearchActivity activity,EditText nameInput,EditText detailInput,EditText amountInput,EditText dateInput,EditText noteInput)
  {
    this.activity=activity;
    this.nameInput=nameInput;
    this.detailInput=detailInput;
    this.amountInput=amountInput;
    this.dateInput=dateInput;
    this.noteInput=noteInput;
  }
    
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // All five inputs must be non-empty; a field holding only spaces passes, since isEmpty does
    // not trim.
    if(!nameInput.getText().toString().isEmpty() && !detailInput.getText().toString().isEmpty() && !amountInput.getText().toString().isEmpty() && !dateInput.getText().toString().isEmpty() && !noteInput.getText().toString().isEmpty())
    {
	// The first argument is an empty string and the flag is false; each timestamp comes from its
	// own AppUtils.currentTimeMillis call.
	Vehicle v=new Vehicle("",nameInput.getText().toString(),detailInput.getText().toString(),amountInput.getText().toString(),dateInput.getText().toString(),noteInput.getText().toString(),false, AppUtils.currentTimeMillis(), AppUtils.currentTimeMillis());
	activity.vehicleItems.add(v);
	activity.vehicleAdapter.notifyDataSetChanged();
	// Recomputes the list height after the adapter update so the appended row fits.
	ListUtils.setListViewHeightBasedOnChildren(activity.vehicleList);
	dialog.dismiss();
	activity.vehicleList.setVisibility(View.VISIBLE);
    }
    else
    {
	// When a field is blank, no Vehicle is added and only a short toast appears.
	Toast.makeText(activity,"LLene todos los campos",Toast.LENGTH_SHORT).show();
    }

 
  }
}
