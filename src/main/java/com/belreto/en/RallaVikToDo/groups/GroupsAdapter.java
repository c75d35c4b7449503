/*
 * Binds groups to rows showing the title, a member count and an icon for where the group comes
 * from. The adapter keeps its own list, filled by copying the caller's list, so later changes to
 * that list show up only after refreshRoster, setFilter or clearList. refreshRoster ignores null
 * or empty input, so callers empty the rows with clearList; setFilter accepts any list, including
 * an empty one. Each bind reads the count from the groups table by group id.
 */
package com.belreto.en.RallaVikToDo.groups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;

public class GroupsAdapter extends RecyclerView.Adapter<GroupsAdapter.GroupViewHolder> {

    /**
     * Rows in display order; replaced by refreshRoster and setFilter, emptied in place by
     * clearList.
     */
    private ArrayList<Group> customViewList = new ArrayList<>();

    private Context mContext;

    public GroupsAdapter(ArrayList<Group> groupArrayList, Context con) {
        mContext = con;
        // addAll copies the element references, so the caller's list can change later without
        // affecting the rows.
        customViewList.addAll(groupArrayList);
    }

    public void clearList() {
        customViewList.clear();
        notifyDataSetChanged();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_groups, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, int position) {
        final Group group = customViewList.get(position);
        holder.bind(group, mContext);
        // Tagging the row with its group lets code that only has the row view, such as a touch
        // listener, recover the group.
        holder.itemView.setTag(group);
    }

    @Override
    public int getItemCount() {
        return customViewList.size();
    }

    public void refreshRoster(ArrayList<Group> contactEntries){
        // Null or empty input leaves the current rows as they are. Example: a list of 2 groups
        // replaces the rows and redraws; an empty list does nothing.
        if(contactEntries!=null && contactEntries.size() >0) {
            customViewList =  new ArrayList<>();
            customViewList.clear();
            customViewList.addAll(contactEntries);
            notifyDataSetChanged();
        }
    }

    public void setFilter(ArrayList<Group> filteredModelList) {
        // Unlike refreshRoster, an empty list is applied, so a search with no matches shows no
        // rows; a null list throws.
        customViewList =  new ArrayList<>();
        customViewList.addAll(filteredModelList);
        notifyDataSetChanged();
    }


    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView countView;
        public ImageView sourceView;

        public GroupViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.txtName);
            countView = (TextView) view.findViewById(R.id.count);
            sourceView = (ImageView) view.findViewById(R.id.imgGroupSource);
        }

        public void bind(Group group, Context context) {
            nameView.setText(group.getTitle());
            // A database lookup on every bind, so the count reflects the table each time the row
            // is drawn or redrawn.
            int count = DatabaseHelper.getGroupsTable().getCountByID(group.getGroupId());
            if(count!=0) {
                countView.setBackgroundResource(R.drawable.circle_green);
                countView.setText(""+count);
            }
            else {
                // Resource 0 removes the green circle; the text is cleared so a recycled row
                // does not keep an old count.
                countView.setBackgroundResource(0);
                countView.setText("");
            }
            // 1 = remote group, 0 = local group
            if ((group.getGroupSource() == 1))  {
                sourceView.setImageResource(R.drawable.ic_group_remote);
            }
            else if ((group.getGroupSource() == 0))  {
                sourceView.setImageResource(R.drawable.ic_group_local);
            }
        }
    }
}
