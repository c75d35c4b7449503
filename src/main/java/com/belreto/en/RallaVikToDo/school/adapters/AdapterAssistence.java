/*
 * Shows a list of Group rows, each with a title and an icon picked from the group's source value,
 * and sends a tap on the title to AssistenceClickListener. The adapter copies the list it is given
 * into its own ArrayList, so later changes to the caller's list do not reach the rows. The
 * listener reads activityType, categoryId and mContext directly from the adapter, which is why
 * those fields are package-visible rather than private.
 */
package com.belreto.en.RallaVikToDo.school.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterAssistence extends RecyclerView.Adapter<AdapterAssistence.AssistenceViewHolder>
{
    Context mContext;
    List<Group> groupsList;
    int activityType;
    String categoryId;

    public AdapterAssistence(Context context,
                               List<Group> groups,
                                                int ActivityType,
                                                String CategoryId) {
        this.mContext= context;

        // Copies the list into a new ArrayList. A null argument makes the ArrayList constructor
        // throw.
        groupsList = new ArrayList<Group>(groups);


        this.activityType = ActivityType;
        this.categoryId = CategoryId;
    }


    @Override
    public AssistenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_adapter_group, parent, false);

        return new AssistenceViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(AssistenceViewHolder holder, int position) {

        Group item = groupsList.get(position);
        holder.bind(item);

    }

    @Override
    public int getItemCount() {
        return groupsList.size();
    }

    public class AssistenceViewHolder extends RecyclerView.ViewHolder
    {
        public TextView title;
        public ImageView icon;

        public AssistenceViewHolder(View view)
        {
            super(view);
            title = (TextView) view.findViewById(com.belreto.bsdn900wallet.R.id.title);
            icon = (ImageView) itemView.findViewById(R.id.imgGroupSource);
        }

        public void bind(final Group group)
        {
            // Concatenating with an empty string turns a null title into the text "null" rather
            // than passing null to setText.
            title.setText(""+group.getTitle());



            // A new listener is made on every bind, so a recycled holder always opens the group it
            // currently shows.
            title.setOnClickListener(new AssistenceClickListener(this, group,AdapterAssistence.this));

            // Source 1 shows the remote icon and 0 shows the local one. Any other value leaves
            // whatever image the recycled view last held.
            if(group.getGroupSource()==1){
                icon.setImageResource(R.drawable.ic_group_remote);
            } else if(group.getGroupSource()==0){
                icon.setImageResource(R.drawable.ic_group_local);
            }



        }


    }
}
