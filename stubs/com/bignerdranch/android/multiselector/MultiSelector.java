// Stand-in for bignerdranch recyclerview-multiselect 0.2 (MultiSelector; the AAR needs the old support
// library): the selected positions of a list and whether tapping selects.
package com.bignerdranch.android.multiselector;

import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

public class MultiSelector {
    private final SparseBooleanArray selections = new SparseBooleanArray();
    private boolean selectable;

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isSelected(int position, long id) {
        return selections.get(position);
    }

    public void setSelected(int position, long id, boolean isSelected) {
        selections.put(position, isSelected);
    }

    public List<Integer> getSelectedPositions() {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < selections.size(); i++) if (selections.valueAt(i)) positions.add(selections.keyAt(i));
        return positions;
    }

    public void clearSelections() {
        selections.clear();
    }

    /** In selection mode, toggles the holder's row and returns true; otherwise returns false. */
    public boolean tapSelection(SwappingHolder holder) {
        if (!selectable) return false;
        int position = holder.getAdapterPosition();
        boolean selected = !isSelected(position, holder.getItemId());
        setSelected(position, holder.getItemId(), selected);
        holder.setActivated(selected);
        return true;
    }
}
