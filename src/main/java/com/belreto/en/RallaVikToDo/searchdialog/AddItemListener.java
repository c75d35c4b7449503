/*
 * Builds a Computer from a dialog form when its button is pressed, appends it to the activity's
 * computerItems and refreshes computerList through computerAdapter. The category comes from the
 * spinner's selected position passed through the activity's Value method.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import app.tasks.ui.ListUtils;
import com.belreto.en.RallaVikToDo.model.Computer;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

class AddItemListener implements DialogInterface.OnClickListener
{
  final ResultSearchActivity activity;
  final EditText titleInput;
  final EditText detailInput;
  final EditText amountInput;
  final Spinner categorySpinner;
  
   AddItemListener(ResultSearchActivity activity,EditText titleInput,EditText detailInput,EditText amountInput,Spinner categorySpinner)
   {
     this.activity=activity;
     this.titleInput=titleInput;
     this.detailInput=detailInput;
     this.amountInput=amountInput;
     this.categorySpinner=categorySpinner;
   }
  

  
   
    @Override
    public void onClick(DialogInterface dialog, int which) {
// The spinner is not part of this check; only the three text inputs must be non-empty, and
// whitespace counts as content.
if(!titleInput.getText().toString().isEmpty() && !detailInput.getText().toString().isEmpty() && !amountInput.getText().toString().isEmpty() )
{
Computer c=new Computer("",titleInput.getText().toString(),detailInput.getText().toString(),amountInput.getText().toString(),activity.Value(categorySpinner.getSelectedItemPosition()),false, AppUtils.currentTimeMillis(), AppUtils.currentTimeMillis());
activity.computerItems.add(c);
activity.computerAdapter.notifyDataSetChanged();
// Height is recalculated after notifyDataSetChanged so the list makes room for the new row.
ListUtils.setListViewHeightBasedOnChildren(activity.computerList);
dialog.dismiss();
activity.computerList.setVisibility(View.VISIBLE);

}
else{
// When a field is blank, nothing is added and a short toast is shown.
Toast.makeText(activity,"LLene todos los campos",Toast.LENGTH_SHORT).show();
}

 
}
}
