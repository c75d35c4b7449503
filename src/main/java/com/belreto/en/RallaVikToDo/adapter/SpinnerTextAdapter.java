/*
 * Feeds a spinner or list with one text row for each string in items, inflating layout_spin_custom
 * for every row.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.cams.R;

public class SpinnerTextAdapter extends BaseAdapter
{
    Context context;
    LayoutInflater inflater;
    String[] items;

    public SpinnerTextAdapter(Context c, String[] items)
    {
        this.context = c;
        this.items = items;


        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return items.length;
    }

    @Override
    public Object getItem(int position)
    {
        // getItem returns null and getItemId returns 0, so callers must read items by index
        // themselves.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Inflates a new view on every call and ignores convertView, hence the suppressed lint
        // warning. Because the parent is null, the layout's root parameters are not applied.
        @SuppressLint("ViewHolder") View view = inflater.inflate(R.layout.layout_spin_custom, null);
        TextView names = view.findViewById(R.id.textView);

        names.setText(items[position]);
        return view;
    }
}
