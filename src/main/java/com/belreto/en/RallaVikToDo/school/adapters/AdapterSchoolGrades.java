/*
 * Shows Group rows with a source title, a note-count badge, an add-photo button and an enabled
 * check box. A tap on the add-photo button goes to the IntClickCallback with the row position. The
 * caller can then pass notes back through addPhoto, which stores them on that group and redraws
 * only that row. The check box is made visible only when type equals one fixed identifier string.
 * Its clicks go to GradeToggleClickListener with the holder and the group.
 */
package com.belreto.en.RallaVikToDo.school.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.school.listeners.IntClickCallback;
import com.belreto.en.RallaVikToDo.school.listeners.IntClickListener;
import com.belreto.en.RallaVikToDo.school.model.NoteSchool;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterSchoolGrades extends RecyclerView.Adapter<AdapterSchoolGrades.SchoolGradeViewHolder> {
    /**
     * The empty list is replaced in the constructor by the caller's list, which is kept by
     * reference.
     */
    private ArrayList<Group> listagroups = new ArrayList<>();
    private IntClickCallback callback;
    private String type;

    public AdapterSchoolGrades(ArrayList<Group> listagroups,
                               IntClickCallback callback,
                               String type)
    {
        this.listagroups = listagroups;
        this.callback = callback;

        this.type = type;

    }

    /**
     * Replaces the group's whole note list rather than appending to it. The position must be a
     * valid index into the list.
     */
    public void addPhoto(List<NoteSchool> notes, int position)
    {
        this.listagroups.get(position).setNotes(notes);
        notifyItemChanged(position);
    }

    @Override
    public SchoolGradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schoolgrades, parent, false);


        return new SchoolGradeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SchoolGradeViewHolder holder, int position) {


        Group item = listagroups.get(position);
        holder.bind(item, position);

    }

    @Override
    public int getItemCount() {
        return listagroups.size();
    }


    public class SchoolGradeViewHolder extends RecyclerView.ViewHolder {

        TextView title, count;
        ImageView addPhotoButton;
        CheckBox activeCheck;
        View itemView;

        public SchoolGradeViewHolder(View itemView) {
            super(itemView);


            title = (TextView) itemView.findViewById(R.id.title_school);
            count = (TextView) itemView.findViewById(R.id.count);
            addPhotoButton = (ImageView) itemView.findViewById(R.id.image_addphoto);
            activeCheck = (CheckBox) itemView.findViewById(R.id.check_active);

            this.itemView = itemView;


        }

        public void bind(Group item, int position) {

            title.setText(item.getSource());

            // The position is fixed at bind time. The callback gets that index even if the list
            // changes before the row is bound again.
            addPhotoButton.setOnClickListener(new IntClickListener(callback, position));

            activeCheck.setChecked(item.isEnabled());
            activeCheck.setOnClickListener(new GradeToggleClickListener(this, item));

            // Only ever sets the check box to visible. A non-matching type leaves the visibility
            // the layout or a recycled row already had.
            if(type.equals("D67DA6B4-F10B-463D-86FD-0E952CFDDA02")) {
                activeCheck.setVisibility(View.VISIBLE);
            }

            // Non-empty notes show their count on a green circle; for example, 3 notes show "3".
            // An empty list shows blank text on a transparent background. getNotes must return a
            // non-null list.
            if(item.getNotes().size()>0) {
                count.setText(""+String.valueOf(item.getNotes().size()));
                count.setBackgroundResource(R.drawable.circle_green);
            } else {
                count.setText("");
                count.setBackgroundResource(R.color.zxing_transparent);
            }


        }
    }
}
