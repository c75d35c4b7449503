/*
 * Supplies rows for a RecyclerView of Place results, showing each place's formatted address or,
 * when that is null or empty, its name. A lowercase, trimmed text filter narrows the list by
 * substring match on name or address. While that filter is non-empty, getItemCount,
 * onBindViewHolder and the click listener all read filterLocations instead of listLocations. Each
 * bound row gets a LocationClickListener holding this adapter, so a tap sees the lists, filter and
 * start flag as they are at tap time, not at bind time.
 */
package com.belreto.en.RallaVikToDo.maps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchAdapter extends RecyclerView.Adapter<LocationSearchAdapter.LocationViewHolder> {

    /**
     * Full result list, kept as the reference passed to the constructor or setLista.
     */
    List<Place> listLocations ;
    /**
     * Subset of listLocations that matches textFilter. It is rebuilt only while the filter is
     * non-empty, so after the filter is cleared it keeps its last contents.
     */
    List<Place> filterLocations;

    Context context;

    String textFilter ;
    /**
     * Handed unchanged to the activity's background search on each row tap.
     */
    boolean start=false;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public LocationSearchAdapter(List<Place> list) {
        this.listLocations = list;
    }

    public void setContext(Context context){
        this.context = context;
    }


    public void setLista(List<Place> listaNueva){
        this.listLocations = listaNueva;
        // Reapplies the current filter so filterLocations follows the new list.
        filterResults();
    }

    public static class LocationViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView textView;

        public LocationViewHolder(View itemView) {
            super(itemView);
            cardView=itemView.findViewById(R.id.cardLocation);
            textView=itemView.findViewById(R.id.txtLocation);

        }
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public void setTextFilter(String text){
        // Text must be non-null. It is stored lowercase and trimmed to match the lowercased fields
        // in filterResults, e.g. "  Lima " becomes "lima".
        this.textFilter = text.toLowerCase().trim();
        filterResults();

    }

    /**
     * Does nothing when the filter is null or empty, because the unfiltered paths read
     * listLocations directly.
     */
    public void filterResults(){

        if(textFilter != null && textFilter.length()>0){
            filterLocations = new ArrayList<>();

            for(Place loc : listLocations){
                // A place matches on its name, or on its address when that is non-null; e.g.
                // filter "sol" keeps a place named "Plaza" whose address is "Calle Sol 5".
                if(loc.getName().toLowerCase().contains(textFilter)||(loc.getFormattedAddress() != null && loc.getFormattedAddress().toLowerCase().contains(textFilter))){
                    filterLocations.add(loc);
                }
            }
        }
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_location, viewGroup, false);
        LocationViewHolder cvh=new LocationViewHolder(v);
        return cvh;
    }

    @Override
    public void onBindViewHolder(LocationViewHolder viewHolder,  int i){
        // Rows are read by position from filterLocations when a filter is set, otherwise from
        // listLocations, matching the source of the count.
        try {
            if(textFilter != null && textFilter.length()>0){
                String address = filterLocations.get(i).getFormattedAddress();
                if(address == null || address.equals("") || address.isEmpty())
                    address = ""+filterLocations.get(i).getName();
                viewHolder.textView.setText(""+address);
            }else{
                String address = listLocations.get(i).getFormattedAddress();
                if(address == null || address.equals("") || address.isEmpty())
                    address = ""+listLocations.get(i).getName();
                viewHolder.textView.setText(""+address);
            }
            // A new listener on each bind carries this row's position.
            viewHolder.cardView.setOnClickListener(new LocationClickListener(this,viewHolder,i));
        }catch (Exception e){
            // If binding throws, the stack trace is printed and the row keeps whatever text it
            // showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if(textFilter != null && textFilter.length()>0){
            // Must pick the same list as onBindViewHolder, so that every bound position is inside
            // that list.
            return filterLocations.size();
        }else{
            return listLocations.size();
        }
    }
}
