/*
 * Adapts a list of MenuOptionModel parents, each holding ReminderInfo children, to an expandable
 * RecyclerView through the library's ExpandableRecyclerAdapter. Parent rows inflate
 * list_header_layout into a MenuOptionViewHolder, and child rows inflate list_submenu_layout into
 * a ChildOptionViewHolder. Binding is handed to each holder's bind method. The adapter keeps its
 * own reference to the parent list, and setParentList and updatelist replace it together with the
 * superclass's list, so getChildList reads the same list the rows are built from.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.belreto.en.RallaVikToDo.model.MenuOptionModel;
import com.belreto.en.RallaVikToDo.model.ReminderInfo;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class NavigationViewOptionsAdapter extends ExpandableRecyclerAdapter<MenuOptionModel, ReminderInfo, MenuOptionViewHolder, ChildOptionViewHolder> {
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    public List<MenuOptionModel> parentItemList;
    private androidx.fragment.app.FragmentManager contextHolder;

    public NavigationViewOptionsAdapter(Context context, List<MenuOptionModel> parentItemList) {
        super(parentItemList);

        this.parentItemList = parentItemList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Reads the children of the third parent (index 2), so the parent list must hold at least
     * three items or List.get throws IndexOutOfBoundsException.
     */
    public List<ReminderInfo> getChildList() {
        return this.parentItemList.get(2).getChildList();
    }

    @Override
    public void setParentList(@NonNull List<MenuOptionModel> parentList, boolean preserveExpansionState) {
        // parentItemList is kept in step with the list held by the superclass.
        this.parentItemList = parentList;
        super.setParentList(parentList, preserveExpansionState);
    }


    public void updatelist(List<MenuOptionModel> notes) {
        // Replaces both this field and the superclass parent list, so the rows shown are refreshed.
        setParentList(notes, true);
        notifyDataSetChanged();
    }

    @Override
    public void onBindChildViewHolder(@NonNull ChildOptionViewHolder childViewHolder, final int parentPosition, final int childPosition, @NonNull ReminderInfo reminder) {
        childViewHolder.bind(reminder);
    }

    @Override
    public void onBindParentViewHolder(@NonNull MenuOptionViewHolder parentViewHolder, final int parentPosition, @NonNull MenuOptionModel parent) {
        parentViewHolder.bind(parent);
    }



    @NonNull
    @Override
    public ChildOptionViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView, not the inflater, attaches the
        // row, while the parent's layout params are still applied.
        View view = mInflater.inflate(R.layout.list_submenu_layout, childViewGroup, false);
        return new ChildOptionViewHolder(view);
    }

    @NonNull
    @Override
    public MenuOptionViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.list_header_layout, parentViewGroup, false);
        return new MenuOptionViewHolder(view);
    }


}
