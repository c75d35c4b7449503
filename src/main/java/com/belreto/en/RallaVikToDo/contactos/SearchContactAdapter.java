/*
 * Shows search results as rows with a name, an optional phone number and an avatar. A row gets a
 * highlighted background when the shared selector's a(position, 0) holds for its position. The
 * adapter refills the list the activity passed in, in place, so both always see the same contents.
 * Each bind looks up the contact's vCard through RosterManager to get the avatar. Row clicks go to
 * ContactSelectClickListener, which receives the adapter, the holder and the bound position.
 */
package com.belreto.en.RallaVikToDo.contactos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.network.ContactApiResponse;
import com.belreto.en.RallaVikToDo.xmpp.RosterManager;
import com.belreto.qbitsapp.todo.cams.R;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.jivesoftware.smackx.vcardtemp.packet.VCard;

public class SearchContactAdapter extends RecyclerView.Adapter<SearchContactAdapter.ContactViewHolder>
{
    /**
     * Final and not copied: the caller's list is read and refilled directly.
     */
    private final ArrayList<ContactApiResponse> entries;
    MultiSelector mMultiSelector;
    private Context context;

    public SearchContactAdapter(ArrayList<ContactApiResponse> entries, MultiSelector mMultiSelector, Context context)
    {
        this.entries = entries;
        this.mMultiSelector = mMultiSelector;
        this.context = context;
    }

    public class ContactViewHolder extends SwappingHolder
    {
        public TextView mTextView;
        public TextView mTextRightView;
        public TextView mStatusTextView;
        public CircleImageView mAvatar;
        public TextView mPhone;
        public Context mContext;
        public View   view;
        public SwappingHolder swappingHolder;
        public ContactViewHolder(View v)
        {
            // Every holder is built with the adapter's single shared selector, the same instance
            // the activity created and later queries in validar.
            super(v, SearchContactAdapter.this.mMultiSelector);
            SearchContactAdapter.this.mMultiSelector.setSelectable(true);
            mTextView       = (TextView)v.findViewById(R.id.contact_username);
            mTextRightView  = (TextView)v.findViewById(R.id.item_right);
            mStatusTextView = (TextView)v.findViewById(R.id.item_subtitle);
            mAvatar         = (CircleImageView)v.findViewById(R.id.contact_avatar);
            mPhone          = (TextView)v.findViewById(R.id.item_mobile);
            mContext        = v.getContext();
            view            = v;
            swappingHolder  = this;
        }

    }
    @Override
    public int getItemCount()
    {
        return entries.size();
    }


    public void setParams(ArrayList<ContactApiResponse> list)
    {
        // Because the list is cleared first, the argument must be a different list; passing
        // entries itself would leave the adapter empty. notifyDataSetChanged then redraws every
        // row.
        entries.clear();
        entries.addAll(list);
        this.notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(final ContactViewHolder holder, int position)
    {
        ContactApiResponse item = entries.get(position);
        // With a null last name only the first name is shown, which avoids a literal "null" in the
        // row.
        if(item.getLastName() != null)
        {
            holder.mTextView.setText(item.getFirstName() + " " + item.getLastName());
        }
        else
        {
            holder.mTextView.setText(item.getFirstName());
        }

        // Each visible property is set in every branch because holders are recycled; a branch that
        // skipped a property would keep the phone, picture or colour of a previously bound
        // contact.
        holder.mStatusTextView.setVisibility(View.GONE);
        if(item.getMobilePhone() != null)
        {

            String mobilePhone = item.getMobilePhone();
            holder.mPhone.setText(mobilePhone);
            holder.mPhone.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.mPhone.setVisibility(View.GONE);
        }
        // The avatar falls back to the no_picture drawable when there is no vCard or the vCard
        // carries no image bytes.
        VCard vcard = RosterManager.getInstance().fetchVCard(item.getJid());
        if(vcard != null)
        {
            byte[] avatarBytes = vcard.getAvatar();
            if (avatarBytes != null)
            {
                Bitmap avatarBmp = BitmapFactory.decodeByteArray(avatarBytes, 0, avatarBytes.length);
                holder.mAvatar.setImageBitmap(avatarBmp);

            }
            else
            {
                holder.mAvatar.setImageResource(R.drawable.no_picture);
            }
        }
        else
        {
            holder.mAvatar.setImageResource(R.drawable.no_picture);
        }
        // The highlight follows mMultiSelector.isSelected(position, 0) for this row's position and is reset
        // to transparent otherwise.
        if ( mMultiSelector.isSelected(position, 0))
        {
            holder.view.setBackgroundColor(context.getResources().getColor(R.color.todo_blue_calculadora));
        }
        else
        {
            holder.view.setBackgroundColor(context.getResources().getColor(com.belreto.bsdn900wallet.R.color.transparent));
        }

        // A new listener is created on each bind and captures the current position; a rebind
        // replaces it.
        holder.view.setOnClickListener(new ContactSelectClickListener(this, holder, position));
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacto_item, parent, false);
        return new ContactViewHolder(v);
    }

}
