package com.belreto.en.RallaVikToDo.multiselectedialog.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.multiselectedialog.MultiSelectDialog;
import com.belreto.en.RallaVikToDo.multiselectedialog.model.SelectableItem;

import java.util.List;

/**
 * Rows of the multi-select dialog: each item's label with a checkbox showing whether it is
 * selected. The part of a label that matches the search text is drawn in bold.
 */
public class MutliSelectAdapter extends RecyclerView.Adapter<MutliSelectAdapter.ViewHolder> {

    List<SelectableItem> mDataSet;
    private final Context mContext;
    private String mSearchQuery = "";

    public MutliSelectAdapter(List<SelectableItem> dataSet, Context context) {
        this.mDataSet = dataSet;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView label = new TextView(mContext);
        row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        CheckBox checkBox = new CheckBox(mContext);
        // The row handles the click, so the checkbox only shows the state.
        checkBox.setClickable(false);
        row.addView(checkBox);
        return new ViewHolder(row, label, checkBox);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SelectableItem item = mDataSet.get(position);
        String label = item.getLabel() != null ? item.getLabel() : "";
        int start = mSearchQuery.isEmpty() ? -1 : label.toLowerCase().indexOf(mSearchQuery);
        if (start >= 0) {
            SpannableString text = new SpannableString(label);
            text.setSpan(new StyleSpan(Typeface.BOLD), start, start + mSearchQuery.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.label.setText(text);
        } else {
            holder.label.setText(label);
        }
        holder.checkBox.setChecked(Boolean.TRUE.equals(item.getSelected()));
        holder.itemView.setOnClickListener(new SelectionClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Shows a new (filtered) list; query is the lower-cased search text to mark in the labels.
     */
    public void setData(List<SelectableItem> data, String query, MutliSelectAdapter adapter) {
        this.mDataSet = data;
        this.mSearchQuery = query;
        adapter.notifyDataSetChanged();
    }

    void removeFromSelection(int itemId) {
        MultiSelectDialog.selectedIds.remove(Integer.valueOf(itemId));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final CheckBox checkBox;

        ViewHolder(LinearLayout row, TextView label, CheckBox checkBox) {
            super(row);
            this.label = label;
            this.checkBox = checkBox;
        }
    }
}
