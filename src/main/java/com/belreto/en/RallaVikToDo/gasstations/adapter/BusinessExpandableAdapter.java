/*
 * Expandable list adapter over ExpandableAdapter, with one group per Business and one child per
 * device of that business. Group rows come from item_header_business with BusinessGroupViewHolder,
 * and child rows from item_child_business with BusinessChildViewHolder. The bind methods cast to
 * these types, so each create method must stay paired with its bind method. Each child bind passes
 * the business's name, affiliations, polygon type id and posPlaceId along with the device, and a
 * click delivers them to the DeviceSelectionListener given at construction.
 */
package com.belreto.en.RallaVikToDo.gasstations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belreto.en.RallaVikToDo.gasstations.model.Business;
import com.belreto.en.RallaVikToDo.gasstations.model.Device;
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.ChildRowHolder;
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.ComplementGroupRowHolder;
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.DeviceSelectionListener;
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.ExpandableAdapter;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class BusinessExpandableAdapter extends ExpandableAdapter<ComplementGroupRowHolder, ChildRowHolder>{

    /**
     * The list is stored by reference, so later changes to it appear on the next count or bind.
     */
    private List<Business> searchPayList;
    /**
     * Read by BusinessGroupToggleListener to load the chevron drawables.
     */
    Context mContex;
    private DeviceSelectionListener listener;


    public BusinessExpandableAdapter(List<Business> searchPayList, Context context, DeviceSelectionListener listener) {
        this.searchPayList = searchPayList;
        mContex = context;
        this.listener = listener;
    }


    @Override
    protected int getChildCount(int parentPosition) {
        // Each business needs a non-null devices list, or counting throws.
        return searchPayList.get(parentPosition).getDevices().size();
    }

    @Override
    protected int getGroupCount() {
        return searchPayList.size();
    }

    @Override
    protected void onBindChildViewHolder(ChildRowHolder childViewHolder, int parentPosition, int childPosition) {


        // parentPosition selects the business and childPosition one of its devices; (1, 0) is the
        // first device of the second business.
        Device device = searchPayList.get(parentPosition).getDevices().get(childPosition);

        List<PlaceAffiliation>affiliationList = searchPayList.get(parentPosition).getAffiliationList();

        String nameBusiness = searchPayList.get(parentPosition).getName();

        // polygonType must be non-null; its id decides the icon and chevron in the child row.
        String businessType = searchPayList.get(parentPosition).getPolygonType().getPolygonTypeId();

        // The cast holds because onCreateChildViewHolder only creates BusinessChildViewHolder.
        BusinessChildViewHolder holder = (BusinessChildViewHolder) childViewHolder;

        holder.bind(device, affiliationList, nameBusiness, businessType, mContex, searchPayList.get(parentPosition).getPosPlaceId(), listener);

    }

    @Override
    protected void onBindGroupViewHolder(ComplementGroupRowHolder groupViewHolder, final int position) {

        // A new toggle listener on each bind carries the group position this recycled holder now
        // shows.
        BusinessGroupToggleListener listener = new BusinessGroupToggleListener(BusinessExpandableAdapter.this, position);

        Business orderData = searchPayList.get(position);

        BusinessGroupViewHolder holder = (BusinessGroupViewHolder) groupViewHolder;

        holder.bind(orderData);

        holder.collapseButton.setOnClickListener(listener);
    }

    @Override
    protected ChildRowHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false: parent only supplies layout parameters, and the list adds the row
        // itself.
        View view = inflater.inflate(R.layout.item_child_business, parent, false);

        return new BusinessChildViewHolder(view);
    }

    @Override
    protected ComplementGroupRowHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_header_business, parent, false);

        return new BusinessGroupViewHolder(view);
    }



}
