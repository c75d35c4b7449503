/*
 * Feeds a list of Tag objects to a list view as one check box per row, and keeps each tag's
 * selected flag matched to what the user ticks. getView inflates or reuses a row. A holder kept in
 * the row's tag then shows the tag's description and selected state, and attaches a
 * CheckBoxClickListener for that tag. The adapter keeps the caller's list object itself, so
 * getItems returns that same list with the user's selection changes already written into its tags.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.belreto.en.RallaVikToDo.rallavik.model.Tag;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class CheckBoxAdapter extends BaseAdapter {
    Context context;
    List<Tag> items;

    /**
     * Looks up the check box once per inflated row, so recycled rows skip findViewById; the views
     * list and root are filled but not read in the shown code.
     */
    public class CheckBoxViewHolder {
        private List<View> views = new ArrayList<>();
        CheckBox checkBox;
        private View root;

        public CheckBoxViewHolder(View view) {
            this.checkBox = (CheckBox) view.findViewById(R.id.check_tag);
            this.root = view;
            this.views.add(view);
        }

        /**
         * A new listener is attached on every bind, and this matters for recycled rows: without
         * it, a reused check box would keep toggling the tag it showed before.
         */
        public void bind(Tag tag, Context context) {
            this.checkBox.setText(tag.getDescription());
            if (tag.isSelected()) {
                this.checkBox.setChecked(true);
            } else {
                this.checkBox.setChecked(false);
            }
            this.checkBox.setOnClickListener(new CheckBoxClickListener(this, tag));
        }
    }

    public CheckBoxAdapter(Context context, List<Tag> list) {
        this.context = context;
        this.items = list;
    }

    public List<Tag> getItems() {
        return this.items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Tag getItem(int position) {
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
        // Binding happens for every row; recycled views reuse their stored holder.
        if (view == null) {
            view = inflater.inflate(R.layout.item_checkbox, null);
            CheckBoxViewHolder holder = new CheckBoxViewHolder(view);
            view.setTag(holder);
            holder.bind(this.items.get(position), this.context);
        } else {
            CheckBoxViewHolder checkBoxViewHolder = (CheckBoxViewHolder) view.getTag();
            checkBoxViewHolder.bind(this.items.get(position), this.context);
        }
        return view;
    }
}
