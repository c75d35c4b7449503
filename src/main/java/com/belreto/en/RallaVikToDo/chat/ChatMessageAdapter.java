/*
 * ListView adapter that turns a list of DeliveryRecord objects into chat bubbles. getView reuses
 * rows through a ViewHolder kept in each row's tag. bindBubble then places the bubble left or
 * right by the record's synced flag and, for right-side rows, attaches a delivery-status icon from
 * getStatusIcon. The message text is the record's address, and the info line joins its description
 * with a date string built from its parent id. addMessage only appends to the list and does not
 * call notifyDataSetChanged as setMessages does.
 */
package com.belreto.en.RallaVikToDo.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.model.DeliveryRecord;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ChatMessageAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports zero rows and getItem returns null.
     */
    private List<DeliveryRecord> messages;
    /**
     * Source of the layout inflater and the resources used for the status drawables.
     */
    private Activity activity;

    public ChatMessageAdapter(Activity context, List<DeliveryRecord> mensagens) {
        this.activity = context;
        this.messages = mensagens;
    }

    /**
     * Replaces the whole list and redraws every row through notifyDataSetChanged.
     */
    public void setMessages(List<DeliveryRecord> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public DeliveryRecord getItem(int position) {
        // For a position outside a non-null list, List.get throws IndexOutOfBoundsException.
        return messages != null ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever rows before it are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DeliveryRecord chatMessage = getItem(position);
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so views are looked up only
        // when a new row is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_chat_message, null);

            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every row is laid out again here, because a recycled row may have shown a bubble on the
        // other side.
        bindBubble(holder, chatMessage.isSynced(), chatMessage.getDeliveryStatus());

        holder.messageText.setText(chatMessage.getAddress());

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm a", Locale.US);
        // The parent id is turned into text and passed to DateHelper with a pattern; the result
        // goes after the description on the info line.
        String strDate = DateHelper.convertWithTimezoneOffset(
                chatMessage.getParentId().toString(),
                "yyyy-MM-dd hh:mm aa");


        holder.infoText.setText(chatMessage.getDescription() + " " + strDate);

        return convertView;
    }

    public void addMessage(DeliveryRecord message) {
        messages.add(message);
    }

    /**
     * Sets all four views for one side. When the flag is false, the row gets the msg_in
     * background, left gravity and ALIGN_PARENT_LEFT. Otherwise it gets the msg_out background,
     * right gravity, ALIGN_PARENT_RIGHT and a status icon.
     */
    private void bindBubble(ViewHolder holder, boolean outgoing, int deliveryStatus) {
        if (!outgoing) {
            holder.bubble.setBackgroundResource(R.drawable.msg_in);

            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) holder
                    .bubble.getLayoutParams();
            lp1.gravity = Gravity.LEFT;
            holder.bubble.setLayoutParams(lp1);

            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) holder
                    .contentLayout.getLayoutParams();
            // The opposite rule is cleared with value 0 before the new one is added; with both
            // set, RelativeLayout would stretch the layout between both edges.
            lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            holder.contentLayout.setLayoutParams(lp2);

            LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) holder.messageText.getLayoutParams();
            lp3.gravity = Gravity.LEFT;
            holder.messageText.setLayoutParams(lp3);

            LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) holder.infoText.getLayoutParams();
            lp4.gravity = Gravity.LEFT;
            holder.infoText.setLayoutParams(lp4);

            // Incoming rows drop any status icon left behind by a recycled outgoing row.
            holder.messageText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            holder.bubble.setBackgroundResource(R.drawable.msg_out);

            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) holder
                    .bubble.getLayoutParams();
            lp1.gravity = Gravity.RIGHT;
            holder.bubble.setLayoutParams(lp1);

            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) holder
                    .contentLayout.getLayoutParams();
            lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.contentLayout.setLayoutParams(lp2);

            LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) holder.messageText.getLayoutParams();
            lp3.gravity = Gravity.RIGHT;
            holder.messageText.setLayoutParams(lp3);

            LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) holder.infoText.getLayoutParams();
            lp4.gravity = Gravity.RIGHT;
            holder.infoText.setLayoutParams(lp4);

            // The icon sits at the right end of the text; an unknown status gives null, which
            // shows no icon.
            holder.messageText.setCompoundDrawablesWithIntrinsicBounds(null, null, getStatusIcon(deliveryStatus), null);
        }
    }

    /**
     * Maps status 0, 1, 2 or 3 to clock, check_gray, check_all or check_all_blue, setting bounds
     * to a 24 dp square. Any other value returns null. For example, status 2 gives check_all with
     * bounds from 0,0 to dpToPx(24) on each side.
     */
    public Drawable getStatusIcon(int status) {
        Drawable d = null;

        if (status == 0) {
            d = activity.getResources().getDrawable(R.drawable.clock);
            d.setBounds(0, 0, AppUtils.dpToPx(24f), AppUtils.dpToPx(24f));
        } else if (status == 1) {
            d = activity.getResources().getDrawable(R.drawable.check_gray);
            d.setBounds(0, 0, AppUtils.dpToPx(24f), AppUtils.dpToPx(24f));
        } else if (status == 2) {
            d = activity.getResources().getDrawable(R.drawable.check_all);
            d.setBounds(0, 0, AppUtils.dpToPx(24f), AppUtils.dpToPx(24f));
        } else if (status == 3) {
            d = activity.getResources().getDrawable(R.drawable.check_all_blue);
            d.setBounds(0, 0, AppUtils.dpToPx(24f), AppUtils.dpToPx(24f));
        }

        return d;
    }

    /**
     * Looks up the four row views once per inflated row; the content layout id comes from a
     * different R class than the other three ids.
     */
    private ViewHolder createViewHolder(View v) {
        ViewHolder holder = new ViewHolder();
        holder.messageText = (TextView) v.findViewById(R.id.txtMessage);
        holder.contentLayout = (LinearLayout) v.findViewById(com.belreto.bsdn900wallet.R.id.content);
        holder.bubble = v.findViewById(R.id.contentWithBackground);
        holder.infoText = (TextView) v.findViewById(R.id.txtInfo);
        return holder;
    }

    /**
     * Per-row cache of view references, stored as the row view's tag.
     */
    private static class ViewHolder {
        public TextView messageText;
        public TextView infoText;
        public LinearLayout contentLayout;
        public LinearLayout bubble;
    }
}
