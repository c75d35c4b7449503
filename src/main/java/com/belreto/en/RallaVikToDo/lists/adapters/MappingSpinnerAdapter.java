/*
 * Backs an expandable list whose group and child rows are comma-separated strings. Each group row
 * shows the two parts of its string in two labels. Each child row gets a NumberPicker filled with
 * activity titles loaded through DatabaseHelper. The group strings are also the keys of childMap,
 * so every child lookup goes from group position to group string to child list. getChildView
 * builds the picker labels from the loaded items, puts a fixed entry at index 0, and hands the
 * adapter, labels and items to a new MappingValueChangeListener on each binding; updateData swaps
 * both collections together and redraws.
 */
package com.belreto.en.RallaVikToDo.lists.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.HashMap;
import java.util.List;

public class MappingSpinnerAdapter extends BaseExpandableListAdapter{

    private Context context;
    private List<String> groupList;
    List<Activity> items;
    /**
     * Keyed by the exact strings in groupList; a group string with no entry here makes getChild
     * and getChildrenCount fail on the null list.
     */
    private HashMap<String, List<String>> childMap;

    public MappingSpinnerAdapter(Context context, List<String> groupList, HashMap<String, List<String>> childMap) {
        this.context= context;
        this.groupList= groupList;
        this.childMap= childMap;
    }

    public List<String> getGroupList() {
        return groupList;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.childMap.get(this.groupList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id does not follow a child
        // when the data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String childText= (String) getChild(groupPosition, childPosition);

        // The picker is refilled every time a row is bound, so a recycled convertView shows the
        // items and listener of its current child.
        if (convertView == null) {
            LayoutInflater infalInflater= (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView= infalInflater.inflate(R.layout.list_additem_textpicker, null);
        }

            NumberPicker picker = (NumberPicker) convertView.findViewById(R.id.listitems);
            // The number of comma parts chooses the query: "A" loads getItemList("A"), while "A,B"
            // loads getChildItemList("B") and does not use the first part.
            String[] devices= childText.split(",");

            if(devices.length == 1){
                // The items field is overwritten by every new row, so it only holds the list of
                // the last inflated child; each row's listener gets its own list below.
                items= DatabaseHelper.getActivityTable().getItemList(devices[0]);
            }else {
                items= DatabaseHelper.getActivityTable().getChildItemList(devices[1]);
            }

            // The array has one slot more than the items, so index 0 holds the fixed first label
            // and item i sits at index i+1; with 3 items the array has 4 entries and the picker
            // range is 0 to 3.
            String[] pickerItems= new String[items.size()+1];
            pickerItems[0]= "Raiz";
            for(int i= 0; i < items.size(); i++){
                pickerItems[i+1]= (items.get(i)).getTitle();
            }

            // Clearing the old labels first lets a recycled picker move to the new range without
            // its previous, possibly shorter, label array being indexed against it.
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(pickerItems.length-1);
            picker.setDisplayedValues(pickerItems);
            // The picker starts on the last entry, which is the last loaded item, or the fixed
            // label when no items were loaded.
            picker.setValue(pickerItems.length-1);
            picker.setWrapSelectorWheel(true);
            // The listener gets arrays whose indexes line up: picker value v maps to label v and,
            // for v of 1 or more, to item v-1.
            picker.setOnValueChangedListener(new MappingValueChangeListener(this, pickerItems, items));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.childMap.get(this.groupList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groupList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return this.groupList.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convetView, ViewGroup parent) {

        String headerTitle = (String) getGroup(groupPosition);
        // The header string must hold at least one comma: "Kitchen,Lamp" shows "Kitchen" in the
        // header label and "Lamp" in the item label, while a string without a comma makes
        // values[1] throw.
        String[] values= headerTitle.split(",");

        if (convetView == null) {
            LayoutInflater infalInflater= (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convetView= infalInflater.inflate(R.layout.list_header_additem, null);
        }
        TextView lblListHeader= (TextView) convetView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setText(values[0]);

        TextView lblListItem= (TextView) convetView
                .findViewById(R.id.lblLisitem);
        lblListItem.setText(values[1]);

        return convetView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Both references are replaced, so callers should pass a childMap keyed by the new groupList;
     * notifyDataSetChanged makes the list rebind its visible rows.
     */
    public void updateData(List<String> groupList, HashMap<String, List<String>> childMap) {
        this.groupList = groupList;
        this.childMap = childMap;
        this.notifyDataSetChanged();
    }

}
