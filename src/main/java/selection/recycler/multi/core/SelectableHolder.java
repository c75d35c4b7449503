package selection.recycler.multi.core;

import android.view.View;

import com.bignerdranch.android.multiselector.SwappingHolder;

/** A list row that shows the selected state kept by a {@link ContactSelection}. */
public class SelectableHolder extends SwappingHolder {
    public SelectableHolder(View itemView, ContactSelection selection) {
        super(itemView, selection);
    }
}
