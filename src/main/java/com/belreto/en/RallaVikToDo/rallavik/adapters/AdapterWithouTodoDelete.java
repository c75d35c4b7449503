/*
 * Both lists start as the same list passed to the constructor. UserFilter builds a new list of
 * matches off the main thread. publishResults then swaps that list in as the visible one, redraws,
 * and pushes it to PermisosTemporalesActivity. Binding, counting and lookups read the visible
 * list, while filtering searches the full one, so narrowing and then widening the query brings
 * dropped contacts back. Taps go to the shared multi-selector, and each row view is tagged with
 * its Contact.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.contactos.model.Contact;
import com.belreto.en.RallaVikToDo.ui.PermisosTemporalesActivity;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact list with name filtering and selection through com.bignerdranch.android.multiselector.MultiSelector; filterUsuarios is the
 * visible subset and usuarios is the full source.
 */
public class AdapterWithouTodoDelete extends RecyclerView.Adapter<AdapterWithouTodoDelete.UserViewHolder> implements Filterable {
    /**
     * Replaced as a whole on each published filter result; positions handed out by RecyclerView
     * refer to this list.
     */
    private List<Contact> filterUsuarios;
    private List<Contact> usuarios;
    private com.bignerdranch.android.multiselector.MultiSelector mMultiSelector;
    /**
     * Created eagerly, so the null check in getFilter only matters if this field is cleared.
     */
    private UserFilter friendFilter = new UserFilter();

    public class UserViewHolder extends com.bignerdranch.android.multiselector.SwappingHolder implements View.OnClickListener {
        public TextView titleView;
        public TextView descriptionView;
        public ImageView deleteIcon;
        public ImageView thumbnailView;

        public UserViewHolder(View itemView) {
            super(itemView, mMultiSelector);
            // Turns on selection mode for the shared selector whenever a holder is created.
            mMultiSelector.setSelectable(true);
            titleView = itemView.findViewById(com.belreto.bsdn900wallet.R.id.title);
            descriptionView = itemView.findViewById(R.id.description);
            deleteIcon = itemView.findViewById(R.id.delete_icon);
            thumbnailView = itemView.findViewById(R.id.thumbnail);
            itemView.setOnClickListener(this);
        }

        public void onBinTo(List<Contact> users, int position) {
            // Reads the adapter's visible list rather than the users parameter; the only caller
            // passes that same list.
            Contact user = filterUsuarios.get(position);
            titleView.setText(user.getName());
            descriptionView.setText(user.getPhone());
            // The delete and thumbnail icons are hidden on every bind, so a row shows only the
            // name and phone.
            deleteIcon.setVisibility(View.GONE);
            thumbnailView.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            mMultiSelector.tapSelection(UserViewHolder.this);
        }
    }
    public AdapterWithouTodoDelete(List<Contact> usuarios, com.bignerdranch.android.multiselector.MultiSelector multiSelector) {
        this.mMultiSelector = multiSelector;
        this.filterUsuarios = usuarios;
        this.usuarios = usuarios;
    }

    /**
     * Same value as getItemCount; both follow the filtered list.
     */
    public int getCount() {
        return filterUsuarios.size();
    }

    private class UserFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // If an exception is thrown below, this result is returned with no values or count
            // set.
            FilterResults result = new FilterResults();
            try {
                // A null or empty query publishes the full source list itself, not a copy.
                if (constraint != null && constraint.length() > 0) {
                    List<Contact> filt = new ArrayList<Contact>();
                    for (Contact usuario : usuarios) {
                        // Matching is a case-insensitive substring test on the name, e.g. "an"
                        // matches "Juan". A contact with a null name never matches.
                        if(usuario.getName() != null && usuario.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filt.add(usuario);
                        }
                    }
                    result.count = filt.size();
                    result.values = filt;
                } else {
                    result.count = usuarios.size();
                    result.values = usuarios;
                }
            } catch (Exception ex) {
                com.orhanobut.logger.Logger.e("S:Error: " + ex.getMessage());
                ex.printStackTrace();
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread after filtering. The cast holds because performFiltering
            // only stores a List<Contact> in values.
            filterUsuarios = (List<Contact>) results.values;
            AdapterWithouTodoDelete.this.notifyDataSetChanged();
            // The activity receives the same list instance that the adapter now shows.
            PermisosTemporalesActivity.updateContacts(filterUsuarios);
        }
    }

    public Filter getFilter() {
        if (friendFilter == null)
            friendFilter = new UserFilter();
        return friendFilter;
    }

    public Object getItem(int i) {
        return filterUsuarios.get(i);
    }


    public long getItemId(int position) {
        // Ids are positions in the filtered list, so an id does not stay with a contact when the
        // filter changes.
        return position;
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        holder.onBinTo(filterUsuarios, position);
        // Tagging the view with its Contact lets selection code recover the item from the row.
        holder.itemView.setTag(filterUsuarios.get(position));
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_permision_adapter, parent, false);
        return new UserViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return filterUsuarios.size();
    }

}
