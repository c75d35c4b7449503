package com.belreto.en.RallaVikToDo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.cams.R;

/**
 * List adapter for contact names; permissions and secondLevelPermissions are indexed in parallel
 * with contactNames.
 */
public class ContactListAdapter extends BaseAdapter {
   /**
    * This will return no of contacts.
    *
    * @return the count of contacts
    */
   @Override
   public int getCount() {
      // The item count comes from contactNames only, so the permission arrays must be at least as
      // long.
      return contactNames.length;
   }

   /**
    * Get item at.
    *
    * @param position the position
    *
    * @return the position
    */
   @Override
   public Object getItem(final int position) {
      // The position stands in for the item because row data lives in the parallel arrays.
      return position;
   }

   /**
    * Get the id of the item at position.
    *
    * @param position the position
    *
    * @return the item id
    */
   @Override
   public long getItemId(final int position) {
      return position;
   }

   /**
    * Override the list view construction.
    *
    * @param position  the position
    * @param convertView the convert view
    * @param parent      the viewgroup
    *
    * @return view list
    */
   @Override
   public View getView(final int position, final View convertView, final ViewGroup parent) {
      // No view recycling: every call inflates a new row and ignores convertView.
      final ContactListAdapter.ContactViewHolder holder = new ContactListAdapter.ContactViewHolder();
      final View vi = inflater.inflate(R.layout.view_add_contact_list, null);
      holder.nameText = (TextView) vi.findViewById(R.id.textView1);
      holder.photoView = (ImageView) vi.findViewById(R.id.imageView1);
      holder.nameText.setText(contactNames[position]);
      // Tapping the photo asks to remove the contact; tapping the name opens its permissions.
      holder.photoView.setOnClickListener(new ContactRemoveClickListener(this, position));

      holder.nameText.setOnClickListener(new ContactItemClickListener(this, position));

      return vi;
   }


   public class ContactViewHolder {
      TextView nameText;
      ImageView photoView;
   }


   String[] contactNames;
   Context context;
   int mode;
   int[] permissions;
   int[] secondLevelPermissions;
   boolean secondLevel = true;

   public ContactListAdapter(final Context context, final String[] contactNames, final int mode, final int[] permissions, final int[] secondLevelPermissions, final boolean secondLevel) {
      this.contactNames = contactNames;
      this.mode = mode;
      this.context = context;
      this.secondLevel = secondLevel;
      this.permissions = permissions;
      this.secondLevelPermissions = secondLevelPermissions;
      inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }

   private LayoutInflater inflater;
}
