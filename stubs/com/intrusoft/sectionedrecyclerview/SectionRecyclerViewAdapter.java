// Stand-in for intrusoft SectionedRecyclerView (SectionRecyclerViewAdapter; not served): lists each section's
// header row followed by its child rows.
package com.intrusoft.sectionedrecyclerview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionRecyclerViewAdapter<S extends Section<C>, C, SVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_SECTION = 0;
    private static final int VIEW_CHILD = 1;

    protected final Context context;
    private List<S> sectionItemList;
    /** One row per header and per child: {section index, child index or -1}. */
    private final List<int[]> rows = new ArrayList<>();

    public SectionRecyclerViewAdapter(Context context, List<S> sectionItemList) {
        this.context = context;
        notifyDataChanged(sectionItemList);
    }

    public abstract SVH onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup, int viewType);

    public abstract void onBindSectionViewHolder(SVH sectionViewHolder, int sectionPosition, S section);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int sectionPosition, int childPosition, C child);

    public void notifyDataChanged(List<S> sectionItemList) {
        this.sectionItemList = sectionItemList;
        rows.clear();
        for (int s = 0; s < sectionItemList.size(); s++) {
            rows.add(new int[]{s, -1});
            List<C> children = sectionItemList.get(s).getChildItems();
            for (int c = 0; children != null && c < children.size(); c++) rows.add(new int[]{s, c});
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position)[1] < 0 ? VIEW_SECTION : VIEW_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == VIEW_SECTION ? onCreateSectionViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] row = rows.get(position);
        S section = sectionItemList.get(row[0]);
        if (row[1] < 0) onBindSectionViewHolder((SVH) holder, row[0], section);
        else onBindChildViewHolder((CVH) holder, row[0], row[1], section.getChildItems().get(row[1]));
    }
}
