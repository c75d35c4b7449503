// Stand-in for bignerdranch expandablerecyclerview 3.0 (ExpandableRecyclerAdapter; the AAR needs the old
// support library): lays out parents with the children of the expanded ones below them.
package com.bignerdranch.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;

    private List<P> parentList;
    private final Set<P> expanded = new HashSet<>();
    /** One row per parent and per child of an expanded parent: {parent index, child index or -1}. */
    private final List<int[]> rows = new ArrayList<>();

    public ExpandableRecyclerAdapter(List<P> parentList) {
        setParentList(parentList, false);
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int parentPosition, P parent);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int parentPosition, int childPosition, C child);

    public List<P> getParentList() {
        return parentList;
    }

    public void setParentList(List<P> parentList, boolean preserveExpansionState) {
        this.parentList = parentList;
        Set<P> kept = preserveExpansionState ? new HashSet<>(expanded) : new HashSet<>();
        expanded.clear();
        for (P p : parentList) if (kept.contains(p) || (!preserveExpansionState && p.isInitiallyExpanded())) expanded.add(p);
        rebuild();
    }

    boolean isExpanded(P parent) {
        return expanded.contains(parent);
    }

    void toggle(P parent) {
        if (!expanded.remove(parent)) expanded.add(parent);
        rebuild();
    }

    private void rebuild() {
        rows.clear();
        for (int i = 0; i < parentList.size(); i++) {
            rows.add(new int[]{i, -1});
            P p = parentList.get(i);
            if (expanded.contains(p) && p.getChildList() != null) {
                for (int j = 0; j < p.getChildList().size(); j++) rows.add(new int[]{i, j});
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position)[1] < 0 ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH holder = onCreateParentViewHolder(viewGroup, viewType);
            holder.adapter = this;
            return holder;
        }
        return onCreateChildViewHolder(viewGroup, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] row = rows.get(position);
        P parent = parentList.get(row[0]);
        if (row[1] < 0) {
            PVH parentHolder = (PVH) holder;
            parentHolder.parent = parent;
            onBindParentViewHolder(parentHolder, row[0], parent);
        } else {
            CVH childHolder = (CVH) holder;
            C child = parent.getChildList().get(row[1]);
            childHolder.child = child;
            onBindChildViewHolder(childHolder, row[0], row[1], child);
        }
    }
}
