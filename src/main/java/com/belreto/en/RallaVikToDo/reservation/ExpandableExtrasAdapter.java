/*
 * Backs an expandable list of option groups: group names come from the groups list, and each
 * group's children come from childrenByGroup under that name. Each child row is a checkbox with a
 * price, drawn disabled when its option is flagged. A row's check mark is derived from the
 * adapter's two selection lists. Every binding attaches a fresh IngredientCheckListener, and
 * callers read the choices through the two getters.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.rallavik.model.Options;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableExtrasAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Order sets group positions; every name must be a key of childrenByGroup, since getChild and
     * getChildrenCount call methods on the list found under it.
     */
    List<String> groups;

    private HashMap<String, List<Options>> childrenByGroup;
    /**
     * Rows are matched to these lists by getSecondValue: an ingredient listed here is shown
     * unchecked, while an extra listed in selectedExtras is shown checked.
     */
    List<Options> selectedIngredients = new ArrayList<>();
    List<Options> selectedExtras = new ArrayList<>();

    public ExpandableExtrasAdapter(Context context, List<String> groups, HashMap<String, List<Options>> childrenByGroup) {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenByGroup.get(groups.get(groupPosition)).get(childPosition);
    }
    public List<Options> getSelectedIngredients() { return selectedIngredients; }

    public List<Options> getSelectedExtras() { return selectedExtras; }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        final Options childOption = (Options) getChild(groupPosition, childPosition);

        TextView precio;
        final CheckBox titleText;
        if(view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.adapter_checkbox, null);
        }

        precio = view.findViewById(R.id.precio);
        titleText = view.findViewById(R.id.check);



        // The else branch re-enables the views because a recycled view may come from a flagged
        // row.
        if (childOption.isFlagged()) {
            titleText.setEnabled(false);
            precio.setEnabled(false);
        } else {
            titleText.setEnabled(true);
            precio.setEnabled(true);
        }

        // Only the group named exactly "EXTRAS" shows the amount; other groups clear the price
        // text so a recycled row drops an old price.
        if(groups.get(groupPosition).equals("EXTRAS")){
            precio.setText(childOption.getAmount());
            titleText.setText(childOption.getFirstValue());
        }else{
            precio.setText("");
            titleText.setText(childOption.getFirstValue());
        }

        // Every group after the first is matched against selectedExtras; a row whose second value
        // equals an entry's second value there is checked, otherwise unchecked.
        if(groupPosition != 0){

            boolean found = false;
            for(Options opt: selectedExtras){
                if (childOption.getSecondValue() == opt.getSecondValue()){
                    found = true;
                    break;
                }

            }
            if(found){
                titleText.setChecked(true);
            }else{
                titleText.setChecked(false);
            }

        }else{
            // Group 0 is handled as ingredients only when its name is "INGREDIENTES"; under any
            // other name its check state is not set here.
            if(groups.get(groupPosition).equals("INGREDIENTES")){
                // Ingredients are checked by default; listed ones were removed by the user
                boolean found = false;
                for(Options opt: selectedIngredients){
                    if (childOption.getSecondValue() == opt.getSecondValue()){
                        found = true;
                        break;
                    }

                }
                if(found){
                    titleText.setChecked(false);
                }else{
                    titleText.setChecked(true);
                }
            }
        }



        // setOnClickListener replaces any listener left on a recycled view, so the click acts on
        // the group and option this row now shows.
        titleText.setOnClickListener(new IngredientCheckListener(this, groupPosition, childOption));

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenByGroup.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        String titleGroup = (String) getGroup(groupPosition);
        if(view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.header_extras, null);
        }

        TextView titleText = (TextView) view.findViewById(R.id.lblListHeader);
        titleText.setTypeface(null, Typeface.BOLD);
        titleText.setText(titleGroup);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }



    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
}
