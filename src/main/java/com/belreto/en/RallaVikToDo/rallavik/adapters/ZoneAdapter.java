package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.rallavik.model.ReservationsZone;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

/**
 * List adapter of a place's zones by description, with a rounded highlight on the selected row.
 */
public class ZoneAdapter extends BaseAdapter {
    private final Context context;
    private final List<ReservationsZone> items;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;

    public ZoneAdapter(Context context, List<ReservationsZone> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ReservationsZone getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_tag, parent, false);
        }
        ((TextView) view.findViewById(R.id.title_tag_textview)).setText(items.get(position).getDescription());
        ImageView icon = view.findViewById(R.id.icon_tag);
        icon.setVisibility(View.GONE);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(position == selectedPosition ? 0xFFCCCCCC : 0);
        background.setCornerRadius(15.0f);
        view.setBackground(background);
        return view;
    }

    /**
     * Needs a later notifyDataSetChanged to redraw.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
