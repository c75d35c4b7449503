package com.belreto.en.RallaVikToDo.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import testsupport.LicensedState;

/** Job 95: create a group: members are picked from the stored contacts in ContactsGroupsActivity and the group is saved with them. */
@RunWith(RobolectricTestRunner.class)
public class AddGroupActivityTest {

    // Job 95
    @Test
    public void groupIsCreatedWithAPickedContact() throws Exception {
        LicensedState.apply();
        ContactEntry luis = new ContactEntry("luis95@chat.example");
        luis.setFirstName("Luis");
        luis.setLastName("Garza");
        DatabaseHelper.getContactsTable().insert(luis);

        AddGroupActivity add = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.input_title)).setText("Vecinos calle 5");
        add.findViewById(R.id.img_add_contact).performClick();
        Intent toPicker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(ContactsGroupsActivity.class.getName(), toPicker.getComponent().getClassName());

        ContactsGroupsActivity picker = Robolectric.buildActivity(ContactsGroupsActivity.class, toPicker).setup().get();
        AddContactsFragment contacts = null;
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) if (f instanceof AddContactsFragment) contacts = (AddContactsFragment) f;
        RecyclerView rows = contacts.getView().findViewById(R.id.recyclerSelector);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        int row = -1;
        for (int i = 0; i < rows.getChildCount(); i++)
            if (((TextView) rows.getChildAt(i).findViewById(R.id.contact_username)).getText().toString().contains("Luis Garza")) row = i;
        rows.getChildAt(row).performClick();
        contacts.onOptionsItemSelected(new RoboMenuItem(R.id.action_addcontacts));
        assertTrue(picker.isFinishing());
        shadowOf(add).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        add.onOptionsItemSelected(new RoboMenuItem(R.id.aceptar));
        assertTrue(add.isFinishing());
        Group saved = null;
        for (Group g : DatabaseHelper.getGroupsTable().getAll()) if ("Vecinos calle 5".equals(g.getTitle())) saved = g;
        java.util.List<Group> members = DatabaseHelper.getGroupsTable().getContactByID(saved.getGroupId());
        assertEquals(1, members.size());
        assertEquals("luis95@chat.example", members.get(0).getOwner());
    }
}
