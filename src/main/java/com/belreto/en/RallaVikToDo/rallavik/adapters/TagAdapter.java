/*
 * Lists ZoneAction descriptions as text rows and can highlight one chosen row. getView inflates or
 * reuses a row and binds the description through a holder stored as the row's tag. It then sets a
 * rounded background, light grey for selectedPosition and transparent for the rest. The icon view
 * in the list_item_tag layout is hidden on every bind, so zone rows show text only.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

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

import com.belreto.en.RallaVikToDo.rallavik.model.ZoneAction;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseAdapter {
    Context context;
    List<ZoneAction> items;
    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public static class TagViewHolder {
        private List<View> views = new ArrayList<>();
        TextView title;
        ImageView icon;
        private View root;

        public TagViewHolder(View view) {
            this.title = (TextView) view.findViewById(R.id.title_tag_textview);
            this.icon = (ImageView) view.findViewById(R.id.icon_tag);
            this.root = view;
            this.views.add(view);
        }

        /**
         * context is not used, and the icon is hidden for every zone action.
         */
        public void bind(ZoneAction zoneAction, Context context) {
            this.title.setText(zoneAction.getDescription());
            this.icon.setVisibility(View.GONE);
        }
    }

    public TagAdapter(Context context, List<ZoneAction> list) {
        this.context = context;
        this.items = list;
    }

    /**
     * setBackground exists from API 16 on, hence the TargetApi annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void applyBackground(int position, View view) {
        GradientDrawable gradientDrawable;
        // For example, after setSelectedPosition(0), row 0 draws light grey and rows 1 and up draw
        // transparent. Each call builds a fresh drawable, so rows never share one, and all corners
        // are 15 pixels.
        if (position == this.selectedPosition) {
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(Color.LTGRAY);
            gradientDrawable.setCornerRadius(15.0f);
            view.setBackground(gradientDrawable);
            return;
        }
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.setCornerRadius(15.0f);
        view.setBackground(gradientDrawable);
    }

    public int getCount() {
        return this.items.size();
    }

    public ZoneAction getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // New views get a holder stored as their tag; recycled views reuse that holder and are
        // bound again to the current item.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_tag, null);
            TagViewHolder tagViewHolder = new TagViewHolder(view);
            view.setTag(tagViewHolder);
            tagViewHolder.bind(this.items.get(position), this.context);
        } else {
            TagViewHolder tagViewHolder = (TagViewHolder) view.getTag();
            tagViewHolder.bind(this.items.get(position), this.context);
        }
        // Applied after binding on both paths, so a recycled view loses any highlight from its
        // earlier position.
        applyBackground(position, view);
        return view;
    }

    /**
     * Stores the index only; a row changes when getView next runs for it.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
