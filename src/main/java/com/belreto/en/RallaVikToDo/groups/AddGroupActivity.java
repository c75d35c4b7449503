/*
 * Creates a group from a title, optional notes and a set of members gathered on the same screen.
 * contactsMap (contact identifier to display name) and groupsMap (group title to group id) are
 * filled from picker results in onActivityResult, and each change is copied into the members view
 * with a fresh badge and name list. Two more kinds of update arrive over EventBus, which is
 * registered in onStart and unregistered in onDestroy: ItemUpdateEvent removes a member, and
 * PermisoItem records a permission level. The accept item, captured in onPrepareOptionsMenu, calls
 * createGroup. That method inserts the group and one GroupContact per key of contactsMap, then
 * finishes the activity.
 */
package com.belreto.en.RallaVikToDo.groups;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.ItemUpdateEvent;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.model.GroupContact;
import com.belreto.en.RallaVikToDo.permisos.PermisoItem;
import com.belreto.en.RallaVikToDo.permisos.PermissionLevels;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.AddContactView;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddGroupActivity extends AppCompatActivity implements View.OnClickListener
{

    private TextView barTitle;
    private Toolbar toolbar;
    private AddContactView membersButton;
    private EditText notesInput;
    EditText titleInput;
    String title;
    /**
     * Assigned in onPrepareOptionsMenu; it is null until the menu has been prepared.
     */
    MenuItem acceptMenuItem;


    /**
     * Keys become the contact ids of the GroupContact rows in createGroup; values are the names
     * passed to showContacts.
     */
    private HashMap<String, String> contactsMap = new HashMap();
    /**
     * Keyed by group title: onItemUpdate removes entries by title and loads each group's rows
     * through the value.
     */
    private HashMap<String, String> groupsMap = new HashMap();

    /**
     * Holds at most one entry per name (see AddListPermisos). It is combined with contactsMap by
     * AppUtils2 to build the codes and masks that showContacts receives.
     */
    List<PermissionLevels> permissions = new ArrayList<>();
    /**
     * Static and true from onCreate until onDestroy, so it can be read without a reference to the
     * activity.
     */
    public static boolean isActive;


    /**
     * The first entry whose name matches granted_level is replaced. The new level is appended at
     * the end, so it changes position. Example: [A(1), B(2)] plus A(5) gives [B(2), A(5)]; an
     * unknown name C is simply appended.
     */
    private void AddListPermisos(PermissionLevels granted_level)
    {
        int x = 0;
        boolean added = false;
        for (PermissionLevels viewed_level : permissions)
        {
            if (viewed_level.getName().equals(granted_level.getName()))
            {
                added = true;
                break;
            }
            x++;
        }
        if (added)
        {
            permissions.remove(x);
            permissions.add(granted_level);
        }
        else
        {
            permissions.add(granted_level);
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with code 99 are merged; any other result leaves both maps and the members
        // view unchanged.
        if (resultCode == 99)
        {
            HashMap<String, String> invited = new HashMap();
            HashMap<String, String> join = new HashMap();
            // "listAddgroup" may be absent, which is why invited is null-checked before it is
            // merged.
            invited = (HashMap<String, String>) data.getSerializableExtra("listAddgroup");
            HashMap<String, String> invited2 = new HashMap();
            HashMap<String, String> joined = new HashMap();
            // Unlike "listAdd"Group, this extra is not null-checked, and putAll throws on a null
            // map.
            join = (HashMap<String, String>) data.getSerializableExtra("listAdd");
            if (invited != null)
            {
                groupsMap.putAll(invited);
                invited2.putAll(groupsMap);
                membersButton.setHashMapGroups(invited2);
                invited2.clear();
            }
            // Merging by identifier means a contact picked again replaces its name instead of
            // raising the member count on the badge.
            contactsMap.putAll(join);
            joined.clear();
            joined.putAll(contactsMap);
            membersButton.setHashMapContactos(joined);
            membersButton.setBadge(String.valueOf(contactsMap.size()));
            // Names are copied in contactsMap's iteration order, the same order onItemUpdate
            // counts through to find a member by position.
            String[] arrayContactos = new String[contactsMap.size()];
            int count = 0;
            for (Map.Entry<String, String> entry : contactsMap.entrySet())
            {
                arrayContactos[count] = entry.getValue();
                count++;
            }
            membersButton.showContacts(arrayContactos, AddGroupActivity.this, 0, AppUtils2.toPermissionCodesByValue(contactsMap, permissions), AppUtils2.toPermissionMasksByValue(contactsMap, permissions));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme is set before super.onCreate and setContentView so that the inflated views use
        // it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_group_activity);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        barTitle = (TextView) findViewById(R.id.bartitle);
        barTitle.setText(getString(R.string.add_group));

        AppUtils2.configureActionBar(getSupportActionBar());
        isActive = true;

        LinearLayout tmpLayout = (LinearLayout) findViewById(R.id.fondo);
        new ThemeBackgroundHelper(toolbar, tmpLayout, 3);
        membersButton = (AddContactView) findViewById(R.id.button_for);
        membersButton.setText(R.string.members);
        // The members view starts with the live maps, a badge of "0" and result code 99, the code
        // onActivityResult accepts.
        membersButton.setHashMapContactos(contactsMap);
        membersButton.setHashMapGroups(groupsMap);
        membersButton.setBadge("0");
        membersButton.setPermissionsComplete(false);
        membersButton.setIntResult(99);
        membersButton.setOnClickListener(this);


        notesInput = (EditText) findViewById(R.id.input_notes);

        titleInput = (EditText) findViewById(R.id.input_title);
        AppUtils.hideKeyboard(this, titleInput);

        // Editor actions and text changes on the title are handled by GroupNameEditorListener and
        // GroupNameWatcher, which both receive this activity.
        titleInput.setOnEditorActionListener(new GroupNameEditorListener(this));

        titleInput.addTextChangedListener(new GroupNameWatcher(this));


        AppUtils2.runStartupChecks(this);
        membersButton.refreshView();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.meeting, menu);
        return true;
    }



    @Override
    public void onDestroy() {
        // Pairs with the registration in onStart so that no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        isActive = false;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemUpdate(ItemUpdateEvent event)
    {
        // Only type-0 events are handled, and only while members exist. The event's position
        // selects the nth entry of contactsMap. Example: with iteration order c1, c2, c3, position
        // 1 removes c2.
        if (event.getType() == 0 && contactsMap.size() > 0)
        {
            int position = event.getPosition();
            int count = 0;
            for (Map.Entry<String, String> contact : contactsMap.entrySet())
            {
                if (count == position)
                {
                    List<String> topush = new ArrayList<>();
                    boolean exist = false;
                    for (Map.Entry<String, String> group : groupsMap.entrySet())
                    {
                        // Each selected group's rows are loaded by its id (the map value) and
                        // checked against the member being removed.
                        ArrayList<Group> groupList = (ArrayList<Group>) DatabaseHelper.getGroupsTable().getContactByID(group.getValue());

                        if (groupList != null)
                        {
                            for (Group detalles : groupList)
                            {
                                // When one of the selected groups has this member as its owner,
                                // that group's entry is also removed. groupsMap is keyed by group
                                // title, which is why topush holds the titles.
                                if (detalles.getOwner().equals(contact.getValue()))
                                {
                                    topush.add(detalles.getTitle());
                                    exist = true;
                                }
                            }
                        }


                    }
                    if (exist)
                    {
                        // Removing from keySet drops the whole entry for each collected title.
                        groupsMap.keySet().removeAll(topush);

                    }
                    contactsMap.remove(contact.getKey());


                    // The view receives fresh copies of both maps, its permission flag is reset,
                    // and the badge and name list are rebuilt from the reduced maps.
                    HashMap<String, String> invited2 = new HashMap();
                    HashMap<String, String> invited3 = new HashMap();
                    invited2.clear();
                    invited3.clear();
                    invited2.putAll(groupsMap);
                    invited3.putAll(contactsMap);
                    membersButton.setHashMapContactos(invited3);
                    membersButton.setHashMapGroups(invited2);
                    membersButton.setPermissionsComplete(false);
                    membersButton.setBadge(String.valueOf(contactsMap.size()));
                    String[] arrayContactos = new String[contactsMap.size()];
                    int x = 0;
                    for (Map.Entry<String, String> entry : contactsMap.entrySet())
                    {
                        arrayContactos[x] = entry.getValue();
                        x++;
                    }
                    membersButton.showContacts(arrayContactos, AddGroupActivity.this, 0, AppUtils2.toPermissionCodesByValue(contactsMap, permissions), AppUtils2.toPermissionMasksByValue(contactsMap, permissions));

                    // the map was modified, so its iteration cannot continue
                    break;
                }
                count++;
            }
        }
    }


    /**
     * Registered on membersButton, but the body is empty, so the activity itself does nothing on
     * that click.
     */
    @Override
    public void onClick(View v)
    {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int ID = item.getItemId();
        switch (ID) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.aceptar:



                // The title is not trimmed, so a title of only spaces passes. The accept item is
                // disabled before createGroup so that a second tap cannot insert the group twice.
                if (!titleInput.getText().toString().isEmpty())
                {
                    acceptMenuItem.setEnabled(false);
                    createGroup(titleInput.getText().toString());
                }
                else
                {
                    titleInput.requestFocus();
                    titleInput.setError(getString(R.string.require_field));
                }
                break;
        }

        // Both handled cases fall through to the superclass, so its return value is what the
        // caller receives.
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermisosContact(PermisoItem event)
    {
        // Each PermisoItem becomes one level, named by the event's label, with the event's id and
        // value as the first two levels and a fixed third level of 7. It then replaces any earlier
        // level of the same name.
        PermissionLevels tmpLevel = new PermissionLevels();
        tmpLevel.setName(event.label);
        tmpLevel.setFirstLevel(event.id);
        tmpLevel.setSecondLevel(event.value);
        tmpLevel.setThirdLevel(7);
        AddListPermisos(tmpLevel);



        // Mode 1 is passed here, while onActivityResult and onItemUpdate pass 0. The list is
        // redrawn from contactsMap with the updated permissions.
        membersButton.showContacts(AppUtils2.valuesToArray(contactsMap), AddGroupActivity.this, 1, AppUtils2.toPermissionCodesByValue(contactsMap, permissions), AppUtils2.toPermissionMasksByValue(contactsMap, permissions));

    }



    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each time the menu is prepared, the accept item is captured and disabled again.
        acceptMenuItem = menu.findItem(R.id.aceptar);
        acceptMenuItem.setEnabled(false);
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // onStart can run several times in the activity's life, so the check keeps EventBus from
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);

        }
    }




    public void createGroup(String title)
    {
        // The group is built with an empty id, the notes text, and the current date and time as
        // both its created and updated values. The member rows then use whatever id g holds once
        // insert returns.
        Group g = new Group("", title, notesInput.getText().toString(), false, "", 0, AppUtils.getCurrentDate(), AppUtils.getCurrentDate(), AppUtils.getCurrentTime(), AppUtils.getCurrentTime());

        if (DatabaseHelper.getGroupsTable().insert(g))
        {

            // One GroupContact is written per key of contactsMap. groupsMap itself is not stored,
            // and the member inserts' results are not checked before finish.
            if (contactsMap.size() > 0)
            {
                for (Map.Entry<String, String> contact : contactsMap.entrySet())
                {
                    saveGroupContact(new GroupContact(g.getGroupId(), contact.getKey(), false, AppUtils.getCurrentDate(), AppUtils.getCurrentDate(), AppUtils.getCurrentTime(), AppUtils.getCurrentTime()));
                }

            }
            finish();
        }
        else
        {
            // On a failed insert, nothing is written for the members and the accept item is
            // re-enabled so that the user can try again.
            Toast.makeText(this, getString(R.string.save_activity), Toast.LENGTH_SHORT).show();
            acceptMenuItem.setEnabled(true);
        }
    }


    public void saveGroupContact(GroupContact gc)
    {
        // The result of the insert is discarded.
        DatabaseHelper.getGroupsContactsTable().insert(gc);



    }
}
