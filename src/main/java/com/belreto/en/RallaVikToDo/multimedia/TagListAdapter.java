package com.belreto.en.RallaVikToDo.multimedia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the names of a note's share map (name to acceptance value), one row per entry.
 */
public class TagListAdapter extends BaseAdapter {
    Context context;
    Map<String, Integer> items;
    List<String> names;

    public TagListAdapter(Map<String, Integer> items, Context context) {
        this.context = context;
        this.items = items;
        this.names = new ArrayList<>(items.keySet());
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Integer getItem(int position) {
        return items.get(names.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_tag, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title_tag_textview)).setText(names.get(position));
        return convertView;
    }
}
