package selection.recycler.multi.core;

import com.bignerdranch.android.multiselector.MultiSelector;

/** Selection state of the contact and group lists: a MultiSelector that also toggles a row by its holder. */
public class ContactSelection extends MultiSelector {
    public void toggleSelection(SelectableHolder holder) {
        tapSelection(holder);
    }
}
