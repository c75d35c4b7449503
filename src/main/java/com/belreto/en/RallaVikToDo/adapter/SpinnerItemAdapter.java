/*
 * Feeds a list of TaskItem objects to a spinner and shows each item's label. The closed spinner
 * and its drop-down each build a fresh TextView in code on every call instead of reusing the
 * passed view. The closed view adds a chevron at its right and uses smaller text than the
 * drop-down rows.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.model.TaskItem;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class SpinnerItemAdapter extends BaseAdapter implements SpinnerAdapter {

	private final Context context;
	/**
	 * Held by reference, so later changes to the caller's list show up in getCount and getItem.
	 */
	private List<TaskItem> items;

	public SpinnerItemAdapter(Context context, List<TaskItem> items){
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The row index doubles as the id, so an item keeps its id only while the list order stays
		// the same.
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		TextView tv_name = new TextView(context);

		tv_name.setGravity(Gravity.LEFT);
		tv_name.setPadding(16, 16, 16, 16);
		tv_name.setTextSize(16);
		// Puts the drawable in the right slot only; the zeros leave the other three sides empty.
		tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_down, 0);
		tv_name.setText(items.get(position).getLabel());
		tv_name.setTextColor(Color.parseColor("#000000"));
		return tv_name;
	}

	@Override
	public View getDropDownView(int position, View view, ViewGroup viewGroup) {
		TextView tv_name = new TextView(context);
		tv_name.setPadding(16, 16, 16, 16);
		tv_name.setTextSize(18);
		tv_name.setGravity(Gravity.LEFT);
		tv_name.setText(items.get(position).getLabel());
		tv_name.setTextColor(Color.parseColor("#000000"));
		return tv_name;
	}
}
