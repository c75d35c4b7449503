/*
 * Search-and-pick dialog over a list of SearchItem values. The constructor stores the items,
 * activity and title, and setCallback should come before show so a tap can report its choice. show
 * inflates the layout, builds the AlertDialog and wires three listeners that share this object's
 * fields. ItemSelectListener writes the selection and calls the callback, SearchTextWatcher swaps
 * in a filtered adapter, and CloseClickListener dismisses the dialog.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.searchdialog.adapter.FilterableItemAdapter;
import com.belreto.en.RallaVikToDo.searchdialog.model.SearchItem;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class SearchDialog
{
    Activity activity;
    AlertDialog dialog;
    /**
     * Written by ItemSelectListener; stays null until a tapped row matches an item.
     */
    SearchItem selectedItem = null;
    int selectedIndex;
    List<SearchItem> items;
    String title;
    ListView listView;
    FilterableItemAdapter adapter;
    SearchResultCallback callback;
    int animationStyle;

    public SearchDialog(Activity activity,List<SearchItem> items,String title)
    {
	this.items=items;
	this.activity=activity;
	this.title=title;
    }

    public void setCallback(SearchResultCallback callback)
    {
	this.callback=callback;
    }

    public void show()
    {
	
	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	
	View layout= activity.getLayoutInflater().inflate(R.layout.search_dialog_layout,null);

	TextView close=(TextView)layout.findViewById(R.id.close);
	TextView spinnerTitle=(TextView)layout.findViewById(R.id.spinerTitle);
	spinnerTitle.setText(title);
	listView=(ListView)layout.findViewById(R.id.list);
	EditText inputSearch=(EditText)layout.findViewById(R.id.searchBox);
	adapter = new FilterableItemAdapter(activity,R.layout.items_view_layout,com.belreto.bsdn900wallet.R.id.text1,items);
	listView.setAdapter(adapter); 
	builder.setView(layout);
	dialog = builder.create();
		     
	// Set on the window before show, so the chosen style applies when the dialog opens.
	dialog.getWindow().getAttributes().windowAnimations = animationStyle;
	// Back presses and outside taps do not close it; only the close view and item taps dismiss it.
	dialog.setCancelable(false);
		     
	listView.setOnItemClickListener(new ItemSelectListener(this));

	inputSearch.addTextChangedListener(new SearchTextWatcher(this,inputSearch));
	
 	close.setOnClickListener(new CloseClickListener(this));
	dialog.show();
    }
}
