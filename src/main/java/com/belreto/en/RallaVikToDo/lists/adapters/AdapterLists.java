package com.belreto.en.RallaVikToDo.lists.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.chat.ChatActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the to-do lists of one activity; a tap goes through CategoryClickListener. The search
 * filter keeps the lists whose name contains the query, ignoring case.
 */
public class AdapterLists extends RecyclerView.Adapter<AdapterLists.ListViewHolder> implements Filterable {

    List<Category> lists;
    List<Category> allLists;
    final Context context;
    final String activityId;

    public AdapterLists(List<Category> lists, Context context, String activityId) {
        this.lists = lists;
        this.allLists = lists;
        this.context = context;
        this.activityId = activityId;
    }

    public void update(List<Category> data) {
        this.lists = data;
        this.allLists = data;
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        Category category = lists.get(position);
        holder.name.setText(category.getName());
        holder.itemView.setOnClickListener(new CategoryClickListener(holder, category, activityId, context, position));
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                List<Category> found = new ArrayList<>();
                String text = query == null ? "" : query.toString().toLowerCase(Locale.getDefault());
                for (Category category : allLists) {
                    if (category.getName() != null && category.getName().toLowerCase(Locale.getDefault()).contains(text)) {
                        found.add(category);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence query, FilterResults results) {
                lists = (List<Category>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /** One list row: the list's name. */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ListViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.title_tag_textview);
        }

        /**
         * Opens the chat of the given item with every user it is shared with as members; with
         * nobody shared, nothing happens.
         */
        void openChat(Context context, String itemId) {
            JSONArray members = new JSONArray();
            for (SharedActivity shared : DatabaseHelper.getSharedActivityTable().getAllByActivityID(itemId)) {
                JSONObject member = new JSONObject();
                try {
                    member.put("memberJID", shared.getAssignedUserId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                members.put(member);
            }
            if (members.length() > 0) {
                com.belreto.en.RallaVikToDo.model.Activity item = DatabaseHelper.getActivityTable().get(itemId);
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("activityId", itemId);
                intent.putExtra("members", members.toString());
                intent.putExtra("startDate", "" + item.getStartDate());
                intent.putExtra("title", item.getTitle());
                intent.putExtra("INMOBILIARIA", "0");
                context.startActivity(intent);
            }
        }
    }
}
