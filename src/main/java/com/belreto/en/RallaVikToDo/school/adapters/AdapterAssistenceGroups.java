/*
 * Lists StudentAttendance rows, each with a student name, a three-choice radio group bound to the
 * present code and a note icon, and filters the rows by name. groupsList is what the rows show.
 * originalList is the full set that GroupFilter searches, and both start as the same list
 * reference. publishResults swaps the filtered list into groupsList and redraws. The option
 * listeners write a new present code straight into the row's StudentAttendance, so the shown
 * objects are themselves the data; updateStatus does the same for a position and then redraws.
 */
package com.belreto.en.RallaVikToDo.school.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.school.model.StudentAttendance;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;

public class AdapterAssistenceGroups extends RecyclerView.Adapter<AdapterAssistenceGroups.GroupsViewHolder> implements Filterable
{
    EditText nota;
    Context mContext;
    ArrayList<StudentAttendance> groupsList;
    ArrayList<StudentAttendance> originalList;
    private GroupFilter friendFilter;

    public AdapterAssistenceGroups(Context context, ArrayList<StudentAttendance> groups)
    {
        // Both fields point at the caller's list object, not a copy. Until a filter publishes, any
        // change made through groupsList also changes originalList.
        this.groupsList = groups;
        this.originalList = groups;
        this.mContext = context;
        // Creates the filter here, so every later getFilter call returns this same instance.
        getFilter();
    }

    public ArrayList<StudentAttendance> getGroupsList()
    {
        return this.groupsList;
    }

    public int getCount()
    {
        return groupsList.size();
    }

    public Object getItem(int i)
    {
        return groupsList.get(i);
    }

    /**
     * The id is the position itself, so a row's id changes whenever filtering moves it to another
     * index.
     */
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public GroupsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_adapter_checkn, parent, false);
        return new GroupsViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(GroupsViewHolder holder, int position)
    {
        // Goes through getItem, so the position indexes the currently filtered groupsList, not
        // originalList.
        StudentAttendance item = (StudentAttendance)getItem(position);
        holder.bind(item, position);
    }

    @Override
    public int getItemCount()
    {
        return groupsList.size();
    }

    /**
     * Sets present code 1 for the row at this position of the shown list, then redraws every row.
     * An out-of-range position throws.
     */
    public void updateStatus(int position)
    {
        groupsList.get(position).setPresent(1);
        notifyDataSetChanged();
    }

    public class GroupsViewHolder extends RecyclerView.ViewHolder
    {
        public TextView title;
        public RadioGroup radioGroup;
        public RadioButton optionOne, optionTwo, optionThree;
        public ImageView noteIcon ;
        /** The adapter of this row, for the note dialog listeners. */
        final AdapterAssistenceGroups adapter = AdapterAssistenceGroups.this;

        public GroupsViewHolder(View view)
        {
            super(view);

            title = (TextView) view.findViewById(com.belreto.bsdn900wallet.R.id.title);
            noteIcon = (ImageView) view.findViewById(R.id.nota);
            optionOne = (RadioButton) view.findViewById(R.id.a);
            optionTwo = (RadioButton) view.findViewById(R.id.n);
            optionThree = (RadioButton) view.findViewById(R.id.r);
            radioGroup = (RadioGroup) view.findViewById(R.id.radiogrupo);
        }

        public void bind(StudentAttendance item, int position)
        {
            title.setText(item.getStudentName());
            // Maps present codes to buttons: 1 checks optionOne, 2 checks optionThree and 3 checks
            // optionTwo. Any other value, such as 0, also checks optionOne on screen but leaves
            // the stored code unchanged. For example, a row with present 3 shows optionTwo
            // checked.
            switch(item.getPresent()) {
                case 1:
                    optionOne.setChecked(true);

                    break;
                case 2:
                    optionThree.setChecked(true);

                    break;
                case 3:
                    optionTwo.setChecked(true);

                    break;
                default:
                    optionOne.setChecked(true);
                    break;
            }

            // Listeners are rebuilt on each bind so a recycled holder updates the item it now
            // shows. OptionOneClickListener stores 1 and OptionTwoClickListener stores 3, matching
            // the switch above.
            optionOne.setOnClickListener(new OptionOneClickListener(this, item));
            optionTwo.setOnClickListener(new OptionTwoClickListener(this, item));
            optionThree.setOnClickListener(new AttendanceOptionClickListener(this, item));

            // The note listener gets the position from bind time, which indexes groupsList as it
            // was then.
            noteIcon.setOnClickListener(new NoteDialogClickListener(this, item, position));
        }
    }

    @Override
    public Filter getFilter()
    {
        if(this.friendFilter==null)
            this.friendFilter=new GroupFilter();

        return this.friendFilter;
    }

    private class GroupFilter extends Filter
    {

        /**
         * Runs the name match that GroupFilter's results feed into publishResults, which then
         * replaces groupsList.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            FilterResults results = new FilterResults();
            try
            {

                // Empty or null text restores the full original list; otherwise matching is a
                // case-insensitive substring test on the student name.
                if(constraint != null && constraint.length()>0)
                {
                    ArrayList<StudentAttendance> filterList = new ArrayList<>();

                    // Searches the original list, so every search sees all rows regardless of
                    // earlier filters.
                    for(StudentAttendance g : originalList)
                    {
                        // Example: constraint "an" matches "Ana" and "Juan". A row whose name is
                        // null throws here, and the catch below handles it.
                        if(g.getStudentName().toLowerCase().contains(constraint.toString().toLowerCase()))
                        {
                            filterList.add(g);
                        }
                    }

                    results.count = filterList.size();
                    results.values = filterList;

                }
                else
                {
                    results.count = originalList.size();
                    results.values = originalList;

                }
            }
            catch(Exception e)
            {
                // Any exception is only printed, and the FilterResults is returned with whatever
                // it held at that point.
                e.printStackTrace();
            }


            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            // An empty constraint puts originalList itself back as groupsList, so the two fields
            // share one list again.
            groupsList = (ArrayList<StudentAttendance>)results.values;
            notifyDataSetChanged();

        }

    }
}
