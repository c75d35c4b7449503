/*
 * Shows a dialog listing SelectableItems with a search box and reports the chosen ids and labels
 * to a MultiSelectListener. Callers set it up through chained setters before it is shown.
 * onCreateDialog then copies the initial ids into the static selectedIds, flags the matching items
 * and binds them to a MutliSelectAdapter. Typing filters the rows by label, ignoring case, while
 * keeping checks. Done checks the count against the minimum and maximum before reporting and
 * dismissing, and Cancel restores the ids from the last accepted selection.
 */
package com.belreto.en.RallaVikToDo.multiselectedialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belreto.en.RallaVikToDo.multiselectedialog.adapter.MutliSelectAdapter;
import com.belreto.en.RallaVikToDo.multiselectedialog.adapter.RecyclerViewEmptySupport;
import com.belreto.en.RallaVikToDo.multiselectedialog.model.SelectableItem;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.Iterator;

public class MultiSelectDialog extends AppCompatDialogFragment implements SearchView.OnQueryTextListener, View.OnClickListener {

    /**
     * Static, so the selection is shared by every instance; each opening starts it from a copy of
     * the initial ids. The done check and the reported names read this list.
     */
    public static ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * The list the adapter shows and markSelected flags in place; setItems also keeps a copy in
     * allItems.
     */
    public ArrayList<SelectableItem> items = new ArrayList<>();
    private String title;
    private float textSize = 25;
    private String doneText = "TERMINAR";
    private String cancelText = "CANCELAR";
    private ArrayList<Integer> initialSelectedIds = new ArrayList<>();
    /**
     * Last accepted selection: seeded by setInitialSelectedIds, replaced on each valid Done, and
     * copied back into selectedIds on Cancel.
     */
    private ArrayList<Integer> previousSelectedIds = new ArrayList<>();
    private MultiSelectListener listener;
    private TextView titleView;
    private TextView doneButton;
    private TextView cancelButton;
    private MutliSelectAdapter adapter;
    /**
     * Shallow copy made in setItems. Both name builders walk this list, so reported labels follow
     * its order.
     */
    private ArrayList<SelectableItem> allItems = new ArrayList<>();
    /**
     * Zero means no limit was set, and setItems then replaces it with the item count, so 5 items
     * give a limit of 5. If it is still 0 when Done is pressed, any non-empty selection fails the
     * upper check.
     */
    private int maxSelection = 0;
    /**
     * Defaults to 1, so Done with nothing checked shows the minimum toast unless
     * setMinSelection(0) was called.
     */
    private int minSelection = 1;

    public MultiSelectDialog setTextSize(float size) {
        this.textSize = size;
        return this;
    }

    public MultiSelectDialog setDoneText(@NonNull String doneText) {
        this.doneText = doneText;
        return this;
    }

    public MultiSelectDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MultiSelectDialog setMinSelection(int minSelect) {
        this.minSelection = minSelect;
        return this;
    }

    /**
     * Done accepts only when min <= count <= max. For example, with min 1, max 3 and four ids it
     * shows the "up to 3 options" toast and keeps the dialog open. The two id checks are separate
     * ifs, so a view matching neither does nothing.
     */
    @Override
    public void onClick(View view) {
        String str_ = " ";
        if (view.getId() == R.id.done) {
            if (selectedIds.size() >= this.minSelection) {
                if (selectedIds.size() <= this.maxSelection) {
                    // The snapshot is taken before reporting, so a later Cancel returns to this
                    // accepted set.
                    this.previousSelectedIds = new ArrayList(selectedIds);
                    if (this.listener != null) {
                        this.listener.onSelected(selectedIds, getSelectedNameList(), joinSelectedNames());
                    }
                    dismiss();
                } else {
                    String defStr = getResources().getString(R.string.you_can_only_select_upto);
                    String txtOptions = getResources().getString(R.string.options);
                    String txtOption = getResources().getString(R.string.option);
                    // The plural label is used only above 1, so a limit of 1 gets the singular
                    // option text.
                    if (this.maxSelection > 1) {
                        defStr = defStr + str_ + this.maxSelection + str_ + txtOptions;
                    } else {
                        defStr = defStr + str_ + this.maxSelection + str_ + txtOption;
                    }
                    Toast.makeText(getActivity(), defStr, Toast.LENGTH_LONG).show();
                }
            } else {
                String defStr = getResources().getString(R.string.please_select_atleast);
                String txtOptions = getResources().getString(R.string.options);
                String txtOption = getResources().getString(R.string.option);
                if (this.minSelection > 1) {
                    defStr = defStr + str_ + this.minSelection + str_ + txtOptions;
                } else {
                    defStr = defStr + str_ + this.minSelection + str_ + txtOption;
                }
                Toast.makeText(getActivity(), defStr, Toast.LENGTH_LONG).show();
            }
        }
        // selectedIds is restored only when a listener is set. Without one the dialog just closes,
        // and selectedIds keeps the unaccepted changes.
        if (view.getId() == R.id.cancel) {
            if (this.listener != null) {
                selectedIds.clear();
                selectedIds.addAll(this.previousSelectedIds);
                this.listener.onCancel();
            }
            dismiss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setFlags(32, 1024);
        dialog.setContentView(R.layout.custom_multi_select);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the attributes set below leave the
        // window full width but wrapping its height, overriding this setLayout.
        dialog.getWindow().setLayout(-1, -1);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = -1;
        lp.height = -2;
        dialog.getWindow().setAttributes(lp);
        RecyclerViewEmptySupport recyclerView = (RecyclerViewEmptySupport) dialog.findViewById(R.id.recycler_view);
        SearchView searchView = (SearchView) dialog.findViewById(R.id.search_view);
        this.titleView = (TextView) dialog.findViewById(com.belreto.bsdn900wallet.R.id.title);
        this.doneButton = (TextView) dialog.findViewById(R.id.done);
        this.cancelButton = (TextView) dialog.findViewById(R.id.cancel);
        recyclerView.setEmptyView(dialog.findViewById(R.id.list_empty1));
        // Orientation 1 is vertical, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        this.doneButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        bindTexts();
        // A new copy, so changes to selectedIds never touch the caller's list. Each opening starts
        // from initialSelectedIds, not from the last Done result.
        selectedIds = new ArrayList<>(this.initialSelectedIds);
        this.items = markSelected(this.items, selectedIds);
        this.adapter = new MutliSelectAdapter(this.items, getContext());
        recyclerView.setAdapter(this.adapter);
        searchView.setOnQueryTextListener(this);
        searchView.onActionViewExpanded();
        searchView.clearFocus();
        return dialog;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Rows are flagged from the current selection, so checks made before searching stay.
        this.items = markSelected(this.items, selectedIds);
        // filterItems returns a new list holding the same item objects, so the flags just set stay
        // visible in the filtered rows.
        ArrayList<SelectableItem> selectableItems = filterItems(this.items, newText);
        this.adapter.setData(selectableItems,newText.toLowerCase(), this.adapter);
        return false;
    }

    public MultiSelectDialog setCancelText(@NonNull String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /**
     * The caller's list is kept by reference and copied into selectedIds only when the dialog is
     * created. Seeding previousSelectedIds here means a Cancel before any Done restores these ids.
     */
    public MultiSelectDialog setInitialSelectedIds(ArrayList<Integer> initialSelectedIds) {
        this.initialSelectedIds = initialSelectedIds;
        this.previousSelectedIds = new ArrayList(this.initialSelectedIds);
        return this;
    }

    public MultiSelectDialog setMaxSelection(int maxSelection) {
        this.maxSelection = maxSelection;
        return this;
    }

    /**
     * Needs the views looked up in onCreateDialog, so it must run after them. Size unit 2 is
     * scaled pixels, and both button labels are upper-cased.
     */
    private void bindTexts() {
        this.titleView.setText(this.title);
        this.titleView.setTextSize(2, this.textSize);
        TextView textView = this.doneButton;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        stringBuilder.append(this.doneText.toUpperCase());
        textView.setText(stringBuilder.toString());
        textView = this.cancelButton;
        stringBuilder = new StringBuilder();
        stringBuilder.append("");
        stringBuilder.append(this.cancelText.toUpperCase());
        textView.setText(stringBuilder.toString());
    }

    /**
     * The list is kept by reference for display, with a shallow copy in allItems for name lookups.
     */
    public MultiSelectDialog setItems(ArrayList<SelectableItem> items) {
        this.items = items;
        this.allItems = new ArrayList(this.items);
        if (this.maxSelection == 0) {
            this.maxSelection = this.items.size();
        }
        return this;
    }

    /**
     * Each selected label is prefixed with ", " and only the first character is then dropped.
     * Labels A and B therefore give " A, B" with a leading space, and no selection gives an empty
     * string.
     */
    private String joinSelectedNames() {
        String names = "";
        for (int i = 0; i < this.allItems.size(); i++) {
            if (isSelected(this.allItems.get(i).getItemId())) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(names);
                stringBuilder.append(", ");
                stringBuilder.append(((SelectableItem) this.allItems.get(i)).getLabel());
                names = stringBuilder.toString();
            }
        }
        return names.length() > 0 ? names.substring(1) : names;
    }

    public MultiSelectDialog setListener(@NonNull MultiSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Clears every flag, then sets the ones whose id appears in the list, so a duplicate id only
     * sets the same flag again. Work grows as items times ids, and the same list is returned after
     * being changed in place.
     */
    private ArrayList<SelectableItem> markSelected(ArrayList<SelectableItem> items, ArrayList<Integer> initialIds) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(Boolean.valueOf(false));
            for (int j = 0; j < initialIds.size(); j++) {
                if (((Integer) initialIds.get(j)).intValue() == items.get(i).getItemId()) {
                    items.get(i).setSelected(Boolean.valueOf(true));
                }
            }
        }
        return items;
    }

    /**
     * An empty query yields a copy of every item. Otherwise it keeps the labels containing the
     * query, ignoring case, so "ap" keeps "Apple" and "Grape". Labels must not be null.
     */
    private ArrayList<SelectableItem> filterItems(ArrayList<SelectableItem> items, String query) {
        query = query.toLowerCase();
        ArrayList<SelectableItem> newItems = new ArrayList();
        if (!(query.equals("") | query.isEmpty())) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                SelectableItem item = (SelectableItem) it.next();
                if (item.getLabel().toLowerCase().contains(query)) {
                    newItems.add(item);
                }
            }
        } else {
            newItems.addAll(items);
        }
        return newItems;
    }

    /**
     * Labels come in allItems order, not in the order ids were picked, and ids with no matching
     * item are skipped.
     */
    private ArrayList<String> getSelectedNameList() {
        ArrayList<String> names = new ArrayList();
        for (int i = 0; i < this.allItems.size(); i++) {
            if (isSelected(this.allItems.get(i).getItemId())) {
                names.add(((SelectableItem) this.allItems.get(i)).getLabel());
            }
        }
        return names;
    }

    /**
     * A linear scan of the static selectedIds using equals, so ids match by value, not by
     * reference.
     */
    private boolean isSelected(Integer id) {
        for (int i = 0; i < selectedIds.size(); i++) {
            if (id.equals(selectedIds.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returning false leaves submit handling to SearchView, since filtering already runs on every
     * text change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * onSelected receives the static selectedIds list itself, not a copy, together with the label
     * list and the joined label string.
     */
    public interface MultiSelectListener {
        void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String joinedNames);

        void onCancel();
    }
}
