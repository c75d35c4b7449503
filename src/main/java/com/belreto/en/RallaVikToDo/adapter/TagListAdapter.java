/*
 * Backs an AdapterView with PolygonControlVisits, showing each item's first place name and hiding
 * the icon. Rows are recycled through TagViewHolder objects stored as view tags. Each getView call
 * repaints the row background: a light grey rounded rectangle for the item at selectedPosition and
 * a transparent one for every other item. setSelectedPosition only changes the field, so the
 * highlight moves only when rows are drawn again.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.utils.PolygonControlVisits;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class TagListAdapter extends BaseAdapter {

    /**
     * The caller's list, held by reference, so changes to it appear the next time rows are drawn.
     */
    List<PolygonControlVisits> items;
    Context context;
    private int selectedPosition = -1;  // index of the highlighted item, -1 for none

    public TagListAdapter(Context context, List<PolygonControlVisits> items ) {

        this.context = context;
        this.items = items;

    }

    public static class TagViewHolder {
        TextView titleView;
        ImageView iconView;

        private View rootView;
        private List<View> views = new ArrayList<View>();

        public TagViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.title_tag_textview);
            iconView = (ImageView) view.findViewById(R.id.icon_tag);
            rootView = view;
            views.add(view);
        }

        public void bind(PolygonControlVisits item, Context context) {


            // Requires a non-empty place list, because get(0) throws otherwise.
            titleView.setText(item.getPlaceList().get(0).getName());
            iconView.setVisibility(View.GONE);
        }
    }

    /**
     * TargetApi(16) is needed because View.setBackground exists only from API 16.
     */
    @TargetApi(16)
    private void highlightItem(int position, View view) {
        // Change color of currently selected item
        if (position == selectedPosition) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            // 0xFFCCCCCC is opaque light grey in ARGB; the color 0 used below is fully
            // transparent.
            shape.setColor(0xFFCCCCCC);
            shape.setCornerRadius(15);

            view.setBackground(shape);


        } else{


            // A fresh drawable is set for rows that are not selected too, so a recycled view that
            // was highlighted loses its grey.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setColor(0);
            shape.setCornerRadius(15);

            view.setBackground(shape);

            }
    }


    @Override


    public int getCount() {
        return items.size();
    }

    @Override
    public PolygonControlVisits getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // New views get a holder stored as their tag; recycled views reuse that holder and are
        // bound again to the current item.
        if (view == null) {

            // Inflate this custom view
            view = inflater.inflate(R.layout.list_item_tag, null);
            TagViewHolder holder = new TagViewHolder(view);
            view.setTag(holder);
            holder.bind(items.get(position), context);
        } else {
            // View item has been used
            TagViewHolder holder = (TagViewHolder) view.getTag();
            holder.bind(items.get(position), context);
        }
        highlightItem(position, view);
        return view;
    }

    /**
     * Pass -1 to clear the highlight, since no position equals it.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
