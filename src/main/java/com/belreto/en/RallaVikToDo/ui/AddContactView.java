package com.belreto.en.RallaVikToDo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.groups.ContactsGroupsActivity;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.HashMap;

/**
 * "For" / "cc" / members picker row of the editors: a label with a count badge and an add button
 * that opens ContactsGroupsActivity for result (the picker answers with intResult as its result
 * code), and the list of picked contacts below, one ContactListAdapter row each.
 */
public class AddContactView extends LinearLayout {

    private TextView labelText;
    private TextView badgeText;
    private LinearLayout contactsLayout;
    private HashMap<String, String> contacts = new HashMap<>();
    private HashMap<String, String> groups = new HashMap<>();
    private int intResult = 99;
    private boolean permissionsComplete = true;
    private ContactListAdapter adapter;

    public AddContactView(Context context) {
        super(context);
        init(context);
    }

    public AddContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_add_contact, this, true);
        labelText = findViewById(R.id.txt_add_contact_label);
        badgeText = findViewById(R.id.txt_add_contact_badge);
        contactsLayout = findViewById(R.id.layout_add_contact_list);
        findViewById(R.id.img_add_contact).setOnClickListener(new AddContactClickListener(this));
    }

    /** Opens the contact/group picker with what is already picked, so those are left out. */
    void openPicker() {
        Intent intent = new Intent(getContext(), ContactsGroupsActivity.class);
        intent.putExtra("contactos", contacts);
        intent.putExtra("contacts", contacts);
        intent.putExtra("groups", groups);
        intent.putExtra("intresult", intResult);
        ((Activity) getContext()).startActivityForResult(intent, intResult);
    }

    public void setText(int resId) {
        labelText.setText(resId);
    }

    public void setBadge(String badge) {
        badgeText.setText(badge);
    }

    public void setHashMapContactos(HashMap<String, String> contacts) {
        this.contacts = new HashMap<>(contacts);
    }

    public void setHashMapGroups(HashMap<String, String> groups) {
        this.groups = new HashMap<>(groups);
    }

    public void setIntResult(int intResult) {
        this.intResult = intResult;
    }

    public void setPermissionsComplete(boolean permissionsComplete) {
        this.permissionsComplete = permissionsComplete;
    }

    /**
     * Lists the given contact names; type is the list (0 for, 1 cc) that ItemUpdateEvent reports
     * back on removal, codes and masks the first- and second-level permissions of each name.
     */
    public void showContacts(String[] names, Context context, int type, int[] codes, int[] masks) {
        adapter = new ContactListAdapter(context, names, type, codes, masks, permissionsComplete);
        refreshView();
    }

    public void updateList(String[] names, Context context, int type, int[] codes, int[] masks) {
        showContacts(names, context, type, codes, masks);
    }

    public void refreshView() {
        contactsLayout.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            contactsLayout.addView(adapter.getView(i, null, contactsLayout));
        }
    }
}
