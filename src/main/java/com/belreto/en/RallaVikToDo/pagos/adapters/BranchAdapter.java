/*
 * Feeds a list of Sucursal objects to a list view, showing each one's description in an inflated
 * row with its icon hidden. getView reuses a row and its BranchViewHolder when one is passed in,
 * binds the item at that position, then paints the row background. The adapter keeps one selected
 * position, set from outside through setSelectedPosition. The row at that position gets a light
 * gray rounded background and every other row a transparent one.
 */
package com.belreto.en.RallaVikToDo.pagos.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.pagos.model.Sucursal;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class BranchAdapter extends BaseAdapter {

    Context context;
    List<Sucursal> branches;

    /**
     * A value of -1 matches no row, since list positions start at 0, so nothing is highlighted
     * until a position is set.
     */
    private int selectedPosition = -1;

    public BranchAdapter(Context context, List<Sucursal> branches) {
        this.context = context;
        this.branches = branches;
    }

    @Override
    public int getCount() {
        return branches.size();
    }

    @Override
    public Sucursal getItem(int position) {
        return branches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void highlightSelected(int position, View rowView) {

        // Both branches set a background, so a recycled row that was highlighted before loses the
        // gray when it now shows another position.
        if (position == selectedPosition) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setColor(Color.LTGRAY);
            shape.setCornerRadius(15);
            rowView.setBackground(shape);
        } else {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setColor(Color.TRANSPARENT);
            shape.setCornerRadius(15);
            rowView.setBackground(shape);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rowView = convertView;
        BranchAdapter.BranchViewHolder holder;

        // Every row is bound, so a recycled row shows the branch at its new position.
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.list_item_tag, null);
            holder = new BranchAdapter.BranchViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            // The holder is stored with setTag when the row is first inflated.
            holder = (BranchAdapter.BranchViewHolder) convertView.getTag();
        }
        final Sucursal item = getItem(position);
        holder.bind(item, this.context);

        // This runs after bind on every call, so the background always follows the current
        // selectedPosition rather than whatever the recycled row carried.
        highlightSelected(position, rowView);

        return rowView;
    }

    /**
     * This only stores the position; the highlight changes when rows are next drawn through
     * getView.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
    }

    public static class BranchViewHolder {

        TextView title;
        ImageView icon;

        private List<View> views = new ArrayList<>();

        public BranchViewHolder(View rowView) {
            title = (TextView) rowView.findViewById(R.id.title_tag_textview);
            icon = (ImageView) rowView.findViewById(R.id.icon_tag);

            views.add(rowView);
        }

        /**
         * The icon is hidden on every bind, and the context argument is not read here.
         */
        public void bind(final Sucursal branch, final Context context) {
            title.setText(branch.getDescription());
            icon.setVisibility(View.GONE);
        }
    }
}
