/*
 * Adapter that shows each Computer as a row with its brand and an icon. Tapping the icon removes
 * that Computer from the backing list and redraws the list through RemoveItemListener. The list
 * passed in is kept by reference, so removals also change the caller's list.
 */
package com.belreto.en.RallaVikToDo.searchdialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.model.Computer;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class ComputerListAdapter extends BaseAdapter
{
    List<Computer> items;
    Context context;
    /**
     * Each instance keeps its own inflater, obtained from its context.
     */
    private LayoutInflater inflater=null;
    
    public ComputerListAdapter(Context context,List<Computer> items)
    {
	this.items=items;
	this.context=context;
	inflater = ( LayoutInflater )this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
  
    public int getCount()
    {
	return items.size();
    }

    /**
     * Returns the position itself, not the Computer.
     */
    public Object getItem(int position)
    {
	return position;
    }

    public long getItemId(int position)
    {
	return position;
    }
  
    public View getView(int position, View convertView, ViewGroup parent) 
    {
	View rowView;
	ItemViewHolder holder=new ItemViewHolder();
	// A new row is inflated on every call; convertView is not reused.
	rowView = inflater.inflate(R.layout.view_add_contact_list, null);
	holder.label=(TextView) rowView.findViewById(R.id.textView1);
	holder.icon=(ImageView) rowView.findViewById(R.id.imageView1);
	holder.label.setText(items.get(position).getBrand());
	// The listener holds the position this row was bound with; after a removal,
	// notifyDataSetChanged rebinds the visible rows so positions line up again.
	holder.icon.setOnClickListener(new RemoveItemListener(this,position));	
	holder.label.setOnClickListener(new NoOpClickListener(this));
	return rowView;
    }
    
    public class ItemViewHolder
    {
	TextView label;
	ImageView icon;
    }
}
