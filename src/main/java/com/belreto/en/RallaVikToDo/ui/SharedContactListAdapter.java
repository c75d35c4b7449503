/*
 * List adapter with one row per SharedActivity contact. Each row shows the assigned user's full
 * name with an icon for its acceptance value, plus a check icon that is shown only when checkMode
 * is 1. Tapping the name goes to ContactPermissionClickListener and tapping the icon goes to
 * ContactDeletePromptListener. Both get this adapter and the row position, and read contacts,
 * context and clickable from it.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class SharedContactListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    List<SharedActivity> contacts;
    /**
     * Only 1 makes each row's check icon visible; any other value hides it with GONE.
     */
    int checkMode = 0;
    Context context;
    /**
     * Read by ContactPermissionClickListener; while false, tapping a name does nothing.
     */
    boolean clickable = true;
    int flags;

    public SharedContactListAdapter(Context context, List<SharedActivity> lstContacts, int checkMode, int flags, boolean clickable) {
        this.contacts = lstContacts;
        this.context = context;
        this.checkMode = checkMode;
        this.clickable = clickable;
        this.flags = flags;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The constructor keeps the caller's list reference, so entries added or removed there
        // change this count.
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the contact; use getContacts().get(position) to reach the
        // SharedActivity.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View rowView;
        // A new row is inflated on every call instead of reusing the passed-in view, so no icon or
        // listener carries over from another row.
        rowView = inflater.inflate(R.layout.view_add_contact_list, null);
        holder.title = (TextView) rowView.findViewById(R.id.textView1);
        holder.checkIcon = (ImageView) rowView.findViewById(R.id.imageView1);
        if (checkMode == 1) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }

        SharedActivity contact = contacts.get(position);

        holder.title.setText(contact.getAssignedUserFullName());
        // Acceptance values 0, 1, 2 and 3 pick the clock, check_gray, check_all and check_all_blue
        // drawables. Any other value leaves the name without an icon.
        if (contact.getAcceptance() == 0) {
            Drawable doIt = context.getResources().getDrawable(R.drawable.clock);
            // setCompoundDrawables draws only within explicit bounds, so each icon gets a 24 dp
            // square, converted to pixels by AppUtils.dpToPx.
            doIt.setBounds(0, 0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
            holder.title.setCompoundDrawables(doIt, null, null, null);
            holder.title.setCompoundDrawablePadding(AppUtils.dpToPx(16.0F));
        } else if (contact.getAcceptance() == 1) {
            Drawable doIt = context.getResources().getDrawable(R.drawable.check_gray);
            doIt.setBounds(0, 0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
            holder.title.setCompoundDrawables(doIt, null, null, null);
            holder.title.setCompoundDrawablePadding(AppUtils.dpToPx(16.0F));
        } else if (contact.getAcceptance() == 2) {
            Drawable doIt = context.getResources().getDrawable(R.drawable.check_all);
            doIt.setBounds(0, 0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
            holder.title.setCompoundDrawables(doIt, null, null, null);
            holder.title.setCompoundDrawablePadding(AppUtils.dpToPx(16.0F));
        } else if (contact.getAcceptance() == 3) {
            Drawable doIt = context.getResources().getDrawable(R.drawable.check_all_blue);
            doIt.setBounds(0, 0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
            holder.title.setCompoundDrawables(doIt, null, null, null);
            holder.title.setCompoundDrawablePadding(AppUtils.dpToPx(16.0F));
        }
        // Both listeners keep the bind-time position, so each acts on whatever contact holds that
        // index when tapped.
        holder.checkIcon.setOnClickListener(new ContactDeletePromptListener(this, position));
        
        holder.title.setOnClickListener(new ContactPermissionClickListener(this, position));

        return rowView;
    }

    public List<SharedActivity> getContacts() {
        return contacts;
    }

    public class ViewHolder {
        TextView title;
        ImageView checkIcon;
    }
}
