/*
 * RecyclerView adapter that shows up to ten amount rows, one per Mount, and lets the user edit
 * each row's alias, amount, pins and period in place. It keeps its own list, filled from the one
 * given to the constructor. The listeners created in bind reach that list and the context through
 * the holder's adapter field, and they write edits straight into the Mount at their position. Rows
 * at index ten or above are hidden, then removed from the list after layout, with an IndexEvent
 * posted for each removal.
 */
package com.belreto.en.RallaVikToDo.montos;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.events.IndexEvent;
import com.belreto.qbitsapp.todo.cams.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class MontosAdapter extends RecyclerView.Adapter<MontosAdapter.ContactViewHolder> {

    /**
     * Used to resolve strings such as the unlimited label and to reach the input method service.
     */
    Context context;
    /**
     * This list belongs to the adapter: removals here do not change the list passed to the
     * constructor.
     */
    ArrayList<Mount> contacts = new ArrayList<Mount>();
    String selected = "";

    /**
     * Holder for one row. Each bind replaces its listeners so that they refer to the row's current
     * position.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        // Outer adapter, reached from the item listeners
        final MontosAdapter adapter = MontosAdapter.this;
        TextView nameView;
        TextView byView;
        TextView pinView;
        TextView pinView2;
        EditText aliasView;
        LinearLayout periodLayout;
        ImageView lockView;
        ImageView lockView2;
        View itemView;
        LinearLayout lockClickLayout;
        EditText amountView;
        /**
         * The watchers are kept so that the next bind can detach them before attaching new ones.
         */
        TextWatcher aliasWatcher;
        TextWatcher amountWatcher;

        public ContactViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name);
            byView = (TextView) view.findViewById(R.id.by);
            amountView = (EditText) view.findViewById(R.id.cant);
            pinView = (TextView) view.findViewById(R.id.txtpin);
            pinView2 = (TextView) view.findViewById(R.id.txtpin2);
            aliasView = (EditText) view.findViewById(R.id.alias);
            lockClickLayout = (LinearLayout) view.findViewById(R.id.lockclick);
            lockView = (ImageView) view.findViewById(R.id.lock);
            lockView2 = (ImageView) view.findViewById(R.id.lock2);
            periodLayout = (LinearLayout) view.findViewById(R.id.periodo);
            itemView = view;

        }

        /**
         * Every listener made here captures position, so after the list shifts the rows must be
         * rebound, which notifyDataSetChanged does.
         */
        public void bind(Mount contact, final int position) {
            // Only positions 0 to 9 are shown, the same limit of ten that AddContactClickListener
            // checks before opening the picker.
            if (position < 10) {
                com.orhanobut.logger.Logger.d("Valor: " + contact.getAmount());
                itemView.setVisibility(View.VISIBLE);
                // The old watchers must come off before any setText below. Otherwise filling the
                // fields would fire the previous binding's watchers and write this row's text into
                // the Mount at the old position.
                aliasView.removeTextChangedListener(aliasWatcher);
                amountView.removeTextChangedListener(amountWatcher);

                // A non-empty pin shows a closed lock and a fixed blue mask of four stars,
                // whatever the pin's length; an empty pin shows an open lock and no text.
                if (contact.getPin().isEmpty()) {
                    lockView.setBackgroundResource(R.drawable.ic_lock_open_black_24px);
                    pinView.setText("");
                } else {
                    lockView.setBackgroundResource(R.drawable.ic_lock_black_24px);
                    SpannableStringBuilder spanTxt = new SpannableStringBuilder();
                    spanTxt.append("");
                    int start = spanTxt.length();
                    spanTxt.append("* * * *");
                    int end = spanTxt.length();

                    spanTxt.setSpan(new ForegroundColorSpan(Color.BLUE), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pinView.setText(spanTxt);
                }

                // Same handling as the first pin, with green for the second.
                if (contact.getPin2().isEmpty()) {
                    lockView2.setBackgroundResource(R.drawable.ic_lock_open_black_24px);
                    pinView2.setText("");
                } else {
                    lockView2.setBackgroundResource(R.drawable.ic_lock_black_24px);
                    SpannableStringBuilder spanTxt = new SpannableStringBuilder();
                    spanTxt.append("");
                    int start = spanTxt.length();
                    spanTxt.append("* * * *");
                    int end = spanTxt.length();

                    spanTxt.setSpan(new ForegroundColorSpan(Color.GREEN), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pinView2.setText(spanTxt);
                }

                pinView.setOnClickListener(new PinFirstDialogOpener(this, position));
                pinView2.setOnClickListener(new PinSecondDialogOpener(this, position));

                // A null name is replaced in the Mount itself, so the placeholder stays after the
                // row is rebound.
                if (contact.getName() == null) {
                    contact.setName("sin nombre");
                }
                nameView.setText(contact.getName());
                // For the unlimited limit, the amount is cleared in both the view and the stored
                // Mount, and the field is disabled. Any other limit re-enables the field, since a
                // recycled view may have been disabled by an earlier row.
                if (contact.getLimit().toString().equals(context.getResources().getString(R.string.ilimitado))) {
                    amountView.setText("");
                    amountView.setHint(context.getResources().getString(R.string.ilimitado));
                    amountView.clearFocus();
                    amountView.setEnabled(false);
                    contacts.get(position).setAmount("");
                } else {
                    amountView.setEnabled(true);
                    amountView.setHint(null);
                }
                if (!contact.getLimit().equals(""))
                    byView.setText(contact.getLimit());
                periodLayout.setOnClickListener(new PeriodDialogOpener(this, position));
                amountView.setOnEditorActionListener(new FieldEditorActionListener(this));
                // The alias is set before its watcher is attached, so loading it is not recorded
                // as an edit.
                aliasView.setText(contact.getAlias());
                // Watchers from an earlier bind are removed above, so a recycled view keeps
                // only the ones for its current position.
                aliasWatcher = new AliasTextWatcher(this, position);
                aliasView.addTextChangedListener(aliasWatcher);
                aliasView.setOnEditorActionListener(new DoneActionListener(this));

                // The amount is likewise set before its watcher, so AmountTextWatcher sees only
                // changes made after binding.
                amountView.setText(contact.getAmount());
                amountWatcher = new AmountTextWatcher(this, position);
                amountView.addTextChangedListener(amountWatcher);

                // A long press offers to delete this row through ContactLongClickListener.
                itemView.setOnLongClickListener(new ContactLongClickListener(this, position));
            } else {
                itemView.setVisibility(View.GONE);
                // The list may not change while it is being laid out, so the row is removed once
                // the layout is done, at the index it then has; notifyDataSetChanged then rebinds
                // all rows.
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Mount does not override equals, so indexOf finds this exact object. If that
                    // object was already removed, the -1 result fails the check and nothing
                    // happens.
                    int index = contacts.indexOf(contact);
                    // For example, with twelve rows the bind at position 10 removes that Mount.
                    // The former eleventh item then sits at index 10 and is removed on the rebind,
                    // which leaves ten rows.
                    if (index >= 10) {
                        EventBus.getDefault().post(new IndexEvent(index));
                        contacts.remove(index);
                        notifyDataSetChanged();
                    }
                });
            }

        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without attaching it to parent, because RecyclerView adds it
        // itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_contacts_mount, parent, false);
        return new ContactViewHolder(itemView);
    }

    /**
     * The constructor copies the references from oldList into the adapter's own list, so items
     * added to oldList later need a new adapter, as ConfirmMountClickListener creates.
     */
    public MontosAdapter(Context context, ArrayList<Mount> oldList) {
        super();
        this.context = context;
        contacts.addAll(oldList);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        Mount contact = contacts.get(position);
        holder.bind(contact, position);

    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Hides the soft keyboard for the window holding the given field; 0 passes no hide flags.
     */
    final void closeKeyboard(EditText edittext) {
        ((InputMethodManager) this.context.getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                edittext.getWindowToken(), 0);
    }

}
