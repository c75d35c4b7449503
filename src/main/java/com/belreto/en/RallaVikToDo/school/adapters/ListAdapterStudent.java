/*
 * Lists SyncInfo entries as rows reading "value (type)", each with a delete button. A click on the
 * button goes to PostStudentEventClickListener with the holder and that entry. The adapter keeps
 * the caller's list by reference. updateAll swaps in a new list and redraws every row.
 */
package com.belreto.en.RallaVikToDo.school.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.SyncInfo;
import com.belreto.en.RallaVikToDo.school.listeners.StringClickCallback;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class ListAdapterStudent extends RecyclerView.Adapter<ListAdapterStudent.StudentViewHolder>
{
    private List<SyncInfo> studentsList;
    private Context mContext;
    private StringClickCallback callback;

    public ListAdapterStudent(List<SyncInfo> list, Context context)
    {
        // Stored by reference, so changes to the caller's list appear only after a notify call
        // such as updateAll.
        this.studentsList = list;
        this.mContext = context;
    }

    @Override
    public StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_students, parent, false);

        return new StudentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StudentViewHolder holder, int position) {

        SyncInfo item = studentsList.get(position);
        holder.bind(item);

    }

    @Override
    public int getItemCount() {
        return studentsList.size();
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    public void updateAll(List<SyncInfo> list)
    {
        this.studentsList = list;
        notifyDataSetChanged();
    }

    public class StudentViewHolder extends RecyclerView.ViewHolder
    {
        public TextView title;


        View root;

        public ImageView deleteButton ;



        public StudentViewHolder(View view)
        {
            super(view);
            deleteButton = (ImageView) view.findViewById(R.id.delete);
            title = (TextView) view.findViewById(com.belreto.bsdn900wallet.R.id.title);


            this.root = view;


        }

        public void bind(SyncInfo item)
        {

            // Example: value "Ana" with type "email" shows "Ana (email)". A null value or type
            // prints as "null".
            title.setText(""+item.getValue() + " (" + item.getType() +")");



            // A new listener is made per bind, so a recycled row deletes the entry it currently
            // shows.
            deleteButton.setOnClickListener(new PostStudentEventClickListener(this, item));

        }
    }
}
