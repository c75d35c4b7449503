/*
 * RecyclerView adapter that shows one row per SharedActivity, inflating list_shared_permisos for
 * each row and putting the assigned user's full name in its title. The list, context and type
 * passed to the constructor are kept as given. Each bind installs an AdapterPermisoClickListener
 * on the whole row, built from the holder, that type and the row's item.
 */
package com.belreto.en.RallaVikToDo.permisos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class AdapterListPermisos extends RecyclerView.Adapter<AdapterListPermisos.ContactViewHolder> {


    /**
     * The list is stored by reference, not copied. After changing it, call the matching
     * RecyclerView notify method so getItemCount and binding see the new contents.
     */
    List<SharedActivity> list;
    Context context;
    int type;

    public AdapterListPermisos(List<SharedActivity> list, Context context, int type) {
        this.list = list;
        this.context = context;
        this.type = type;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_shared_permisos, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {

        SharedActivity item = list.get(position);

        holder.bind(context, item,type);

    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {


        View itemView;
        TextView titleView;

        public ContactViewHolder(final View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title_contact_textview);
            this.itemView = itemView;
        }

        /**
         * This runs on every rebind, so the row's click listener is replaced each time and always
         * refers to the item currently shown.
         */
        public void bind(Context context, SharedActivity item, int type) {
            titleView.setText(item.getAssignedUserFullName());
            itemView.setOnClickListener(new AdapterPermisoClickListener(this, type, item));
        }
    }
}
