/*
 * Live filter for SearchDialog. After every edit of the search box, it collects the owner's items
 * whose title contains the typed text and installs a new FilterableItemAdapter over them.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.belreto.en.RallaVikToDo.searchdialog.adapter.FilterableItemAdapter;
import com.belreto.en.RallaVikToDo.searchdialog.model.SearchItem;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

class SearchTextWatcher implements TextWatcher
{
    EditText inputSearch;
    SearchDialog owner; 
    SearchTextWatcher(SearchDialog owner,EditText inputSearch)
    {
	this.owner=owner;
	this.inputSearch=inputSearch;
    }

	@Override
	public void afterTextChanged(Editable s)
	{
	List<SearchItem>nlist=new ArrayList<SearchItem>();

	// Scans the full owner.items rather than the previous result, so deleting characters widens
	// the matches again.
	for(int i=0; i<owner.items.size(); i++)
	{
	    if(owner.items.get(i) != null)
	    {
		SearchItem item=owner.items.get(i);


		String title = item.getTitle().toLowerCase().trim();


		
		// Both sides are lower-cased and trimmed; an empty query matches every title, and "dell "
		// finds "Dell XPS".
		if(title.contains(inputSearch.getText().toString().toLowerCase().trim()))
		{
		    nlist.add(item);
		}
	    }
	}



	// Replacing owner.adapter keeps it pointing at the adapter currently shown.
	owner.adapter=new FilterableItemAdapter(owner.activity,R.layout.items_view_layout,com.belreto.bsdn900wallet.R.id.text1,nlist);

	owner.listView.setAdapter(owner.adapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s,int start,int count, int after)
    {
	      
    }

    @Override
    public void onTextChanged(
	CharSequence s,int start,int before,int count)
    {
	      
     }
}
