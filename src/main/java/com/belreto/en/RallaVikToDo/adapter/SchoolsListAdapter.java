/*
 * Lists Group items as rows, each with a name and a checkbox whose state is written back to its
 * Group through SchoolCheckedListener. The adapter works on its own ArrayList, filled from the
 * caller's list, so adding or removing entries in the caller's list does not change the rows. The
 * Group objects themselves are shared, so flag changes are visible to anyone holding them.
 * getSeleccionados returns that whole internal list, flagged or not.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;

public class SchoolsListAdapter extends RecyclerView.Adapter<SchoolsListAdapter.SchoolViewHolder> {

    private Context mContext;
    private ArrayList<Group> customViewList = new ArrayList<Group>();

    public SchoolsListAdapter(ArrayList<Group> customViewList, Context mContext) {
        this.mContext = mContext;
        this.customViewList.addAll(customViewList);

    }

    /**
     * Returns the internal list itself with every item included, so callers must check isFlagged.
     * Any change a caller makes to this list also alters the rows.
     */
    public ArrayList<Group> getSeleccionados(){
        return this.customViewList;
    }

    public void refreshRoster(ArrayList<Group> arrayRoster) {
        // Replaces the list object, so a list obtained earlier from getSeleccionados no longer
        // tracks what the adapter shows.
        customViewList = new ArrayList<>();
        customViewList.clear();
        this.customViewList.addAll(arrayRoster);
        this.notifyDataSetChanged();
    }

    @Override
    public SchoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_school_list, parent, false);


        return new SchoolViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SchoolViewHolder holder, int position) {

        final Group cView = customViewList.get(position);
        holder.bind(cView);
        // The tag lets code that holds only the row view find the Group that row shows.
        holder.itemView.setTag(cView);

    }

    @Override
    public int getItemCount() {
        return customViewList.size();
    }


    public class SchoolViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public CheckBox checkBox;

        public SchoolViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.txtName);
            checkBox = (CheckBox) view.findViewById(R.id.switchList);
        }

        public void bind(Group Group) {
            nameView.setText(Group.getOwner());

            // Clearing the listener first stops setChecked from firing the previous Group's
            // listener when a recycled row is rebound, which would overwrite that Group's flag.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(Group.isFlagged());

            com.orhanobut.logger.Logger.d("jid: " + Group.isFlagged() + " " +  Group.getTitle());

            checkBox.setOnCheckedChangeListener(new SchoolCheckedListener(this, Group));
        }
    }
}
