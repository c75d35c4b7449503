/*
 * Adapter for SearchDialog rows that reads SearchItem titles and ids from its public items list,
 * the same list handed to ArrayAdapter. Each row shows an item's title in the view given by
 * textViewResourceId. Its Filter fills the shared filteredItems list with case-insensitive title
 * matches and then notifies observers.
 */
package com.belreto.en.RallaVikToDo.searchdialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.searchdialog.model.SearchItem;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class FilterableItemAdapter extends ArrayAdapter
{

    private int textViewId;
    LayoutInflater inflater;
    List<SearchItem> filteredItems = new ArrayList<SearchItem>();
    ItemFilter filter;
    public List<SearchItem> items;
    public FilterableItemAdapter(Context context, int resource, int textViewResourceId,List objects)
    {
	super(context, resource, textViewResourceId, objects);
	filter = new ItemFilter();
	this.items=objects;
	this.textViewId=textViewResourceId;
	inflater = LayoutInflater.from(context);
    }
      
    public int getCount()
    {
	// The count comes from items, the list given to the constructor.
	return items.size();
    }
      
    public Filter getFilter()
    {
	return filter;
    }
      
    public Object getItem(int position)
    {
	// Returns the title string rather than the SearchItem.
	return items.get(position).getTitle();
    }
      
    public long getItemId(int position)
    {
	return items.get(position).getId();
    }
      
    public View getView(int position, View convertView, ViewGroup parent)
    {
	  
	// Reuses a recycled row when one is passed in and inflates a new one only otherwise.
	if (convertView == null)
	{
	    convertView = inflater.inflate(R.layout.items_view_layout, null);
	}

	TextView text=(TextView) convertView.findViewById(textViewId);
	text.setText(items.get(position).getTitle()); 
	return convertView;
    }
      
    private class ItemFilter extends Filter
    {
	@Override
	protected FilterResults performFiltering(
	    CharSequence constraint)
	{
	    // Cleared on each run, so results never carry over between queries.
	    filteredItems.clear();
		 
	    if(items!= null){

		// A null constraint leaves the result empty; an empty one matches every title, and "ab"
		// matches "Cab".
		if((constraint!= null ) )
		{
	
		    for(int i=0;i<items.size();i++)
		    {
			// Titles and the constraint are both lower-cased before comparing.
			if(items.get(i).getTitle().toLowerCase().contains
			   (constraint.toString().toLowerCase()))
			{
			    filteredItems.add(items.get(i));
			}
		    }
		}
		    
		 

	    }
		 
	    FilterResults results = new FilterResults();
	    results.values = filteredItems;
	    results.count = filteredItems.size();
		 
	    return results;
		 
	}

		

	@Override
	protected void publishResults(CharSequence constraint,FilterResults results)
	{
	    // Zero matches invalidates the data set; any match just reports a change.
	    if(results.count > 0)
	    {
		notifyDataSetChanged();
	    }
	    else
	    {
		notifyDataSetInvalidated();
	    }
	}
    }
}
