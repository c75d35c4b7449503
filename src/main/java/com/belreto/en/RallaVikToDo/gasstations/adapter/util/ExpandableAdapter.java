package com.belreto.en.RallaVikToDo.gasstations.adapter.util;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Two-level list of groups and their children: a group row is followed by its child rows while the
 * group is expanded. All groups start collapsed.
 */
public abstract class ExpandableAdapter<G extends RecyclerView.ViewHolder, C extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    private final Set<Integer> expandedGroups = new HashSet<>();

    protected abstract int getGroupCount();

    protected abstract int getChildCount(int parentPosition);

    protected abstract G onCreateGroupViewHolder(ViewGroup parent, int viewType);

    protected abstract C onCreateChildViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindGroupViewHolder(G groupViewHolder, int position);

    protected abstract void onBindChildViewHolder(C childViewHolder, int parentPosition, int childPosition);

    public boolean isExpanded(int groupPosition) {
        return expandedGroups.contains(groupPosition);
    }

    public void expandGroup(int groupPosition) {
        expandedGroups.add(groupPosition);
        notifyDataSetChanged();
    }

    public void collapseGroup(int groupPosition) {
        expandedGroups.remove(groupPosition);
        notifyDataSetChanged();
    }

    public void collapseAllGroup() {
        expandedGroups.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns {group, child} for an adapter position; child is -1 on a group row.
     */
    private int[] locate(int position) {
        for (int group = 0; group < getGroupCount(); group++) {
            if (position == 0) {
                return new int[]{group, -1};
            }
            position--;
            int children = isExpanded(group) ? getChildCount(group) : 0;
            if (position < children) {
                return new int[]{group, position};
            }
            position -= children;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += 1 + (isExpanded(group) ? getChildCount(group) : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] row = locate(position);
        if (row[1] < 0) {
            onBindGroupViewHolder((G) holder, row[0]);
        } else {
            onBindChildViewHolder((C) holder, row[0], row[1]);
        }
    }
}
