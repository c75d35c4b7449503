/*
 * List adapter for Category2 tags that shows each tag's title and an icon chosen from its color.
 * Rows are reused through a TagViewHolder kept in the view's tag. At most one row, the one at
 * selectedPosition, gets a light gray rounded background, and the rest get a transparent one. The
 * starting value of -1 highlights no row.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.application.ToDoCategoryIconMapper;
import com.belreto.en.RallaVikToDo.model.Category2;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseAdapter {

    List<Category2> tags;
    Context context;
    private int selectedPosition = -1;

    public TagAdapter(Context context, List<Category2> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Category2 getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TagViewHolder tagViewHolder = null;
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        // A new row is inflated only when there is no recycled view; otherwise its holder is taken
        // back from the view's tag.
        if (convertView == null) {
            convertView = li.inflate(R.layout.list_item_tag, null);
            tagViewHolder = new TagViewHolder(convertView);
            convertView.setTag(tagViewHolder);
        } else {
            tagViewHolder = (TagViewHolder) convertView.getTag();
        }
        tagViewHolder.bind(tags.get(position), context);
        // The background is set on every call because a recycled view may still carry the
        // highlight from another position.
        applyBackground(position, convertView);
        return convertView;
    }

    /**
     * Only stores the position; the highlight moves when rows are next drawn, so callers need the
     * list to redraw.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * View.setBackground is available from API 16, hence the target annotation.
     */
    @TargetApi(16)
    private void applyBackground(int position, View convertView) {
        if (position == selectedPosition) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setColor(Color.LTGRAY);
            // GradientDrawable radius is in pixels, so the corners are 15 px at every screen
            // density.
            shape.setCornerRadius(15);
            convertView.setBackground(shape);
        } else {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setColor(Color.TRANSPARENT);
            shape.setCornerRadius(15);
            convertView.setBackground(shape);
        }
    }

    public static class TagViewHolder {

        private View itemView;
        private List<View> views = new ArrayList<>();
        TextView title;
        ImageView icon;

        public TagViewHolder(View itemView) {
            this.title = (TextView) itemView.findViewById(R.id.title_tag_textview);
            this.icon = (ImageView) itemView.findViewById(R.id.icon_tag);
            this.itemView = itemView;
            this.views.add(itemView);
        }

        public void bind(Category2 item, Context context) {
            title.setText(item.getTitle());
            // The icon lookup key is the tag's color in string form followed by "_Blue".
            Drawable drawable = context.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(item.getColor() + "_Blue"));
            drawable.setBounds(AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
            icon.setImageDrawable(drawable);
        }

    }

}
