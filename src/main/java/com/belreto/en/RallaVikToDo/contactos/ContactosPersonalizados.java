/*
 * Activity that edits two recipient maps, For and CC, plus a list of device contacts that have an
 * email, and hands the results back to its caller. The caller must pass HashMap extras "user" and
 * "userCorreo". "user" becomes the For map, and "userCorreo" seeds the selected-contacts list
 * shown in the recycler. Each AddContactView is given its own result code. onActivityResult merges
 * returned entries into mhashFor or mhashCC, and EventBus handlers remove entries, update
 * permission levels and refresh the badge. After every change, a combined For-plus-CC map and the
 * shared group map are pushed to both views. Accepting from the menu returns the For map and a
 * name-to-email map of the selected contacts.
 */
package com.belreto.en.RallaVikToDo.contactos;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.contactos.adapters.AdapterContactsWithouTodo;
import com.belreto.en.RallaVikToDo.contactos.adapters.AdapterContactsWithouTodoDelete;
import com.belreto.en.RallaVikToDo.contactos.events.ContactsCountEvent;
import com.belreto.en.RallaVikToDo.contactos.model.ContactErrorEvent;
import com.belreto.en.RallaVikToDo.contactos.model.ContactItem;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.ItemUpdateEvent;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.permisos.PermisoItem;
import com.belreto.en.RallaVikToDo.permisos.PermissionLevels;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.AddContactView;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactosPersonalizados extends AppCompatActivity implements View.OnClickListener{
    private Context context;
    private AddContactView mAddFor,mAddCC;

    /**
     * Group map shared by both views. Its values are passed as IDs to the groups table lookup, and
     * entries are removed using a group title as the key.
     */
    private HashMap<String, String> mhashGroups = new HashMap<String, String>();

    /**
     * For recipients. This initial instance is replaced in onCreate by the "user" extra. The
     * values are what is listed in the view, and the keys are used for duplicate checks and
     * removal.
     */
    private HashMap<String, String> mhashFor = new HashMap<String, String>();
    /**
     * CC recipients. It starts empty, and the CC view holds this same map object from onCreate.
     */
    private HashMap<String, String> mhashCC = new HashMap<String, String>();
    /**
     * Display name to email from the contacts query. A name with several emails keeps only the
     * last one read.
     */
    private HashMap<String, String> mhasEmail = new HashMap<String, String>();

    /**
     * Contacts already chosen. The list is seeded from "userCorreo", shown through adapterIni and
     * returned as "correos".
     */
    List<ContactItem> selectedContacts= null;
    /**
     * Every contact email row found on the device, rebuilt by getNameEmailDetails. The dialog
     * offers the entries of this list that are not already selected.
     */
    List<ContactItem> contacts = new ArrayList<ContactItem>();
    TextView badge_textview;
    private ImageView img_forcontacts;
    /**
     * Replaced with a new instance each time the dialog opens, so no earlier selection carries
     * over.
     */
    com.bignerdranch.android.multiselector.MultiSelector mMultiSelector = new com.bignerdranch.android.multiselector.MultiSelector();

    private RecyclerView recycler_view;
    AdapterContactsWithouTodoDelete adapterIni;
    /**
     * Permission levels kept unique by name through AddListPermisos. Together with each recipient
     * map, this list is used to compute the codes and masks passed to updateList.
     */
    private List<PermissionLevels> permisosNivelList = new ArrayList<PermissionLevels>();

    /**
     * Keeps at most one entry per name. A match is removed by index and the new entry is appended,
     * so an updated entry moves to the end. Example: [A, B, C] with a new B stops at position 1
     * and gives [A, C, B]. A new name is just appended.
     */
    private void AddListPermisos(PermissionLevels permisoLevel) {
        boolean blncontecto = false;
        int position = 0;
        for (PermissionLevels contact : permisosNivelList) {
            if (contact.getName().equals(permisoLevel.getName())) {

                blncontecto = true;
                break;
            }
            position=position+1;
        }
        if (blncontecto) {
            permisosNivelList.remove(position);
            permisosNivelList.add(permisoLevel);

        } else {
            permisosNivelList.add(permisoLevel);
        }
    }
    /**
     * Name-to-email map from the "userCorreo" extra, used only to build selectedContacts.
     */
    HashMap<String, String> hashCorreo = new HashMap<String, String>();
    /**
     * Issues one query for all contacts and then one Email query per contact id, running on the
     * caller's thread, which is the main thread when called from onCreate. Each email row becomes
     * a separate ContactItem, so a contact with two addresses yields two items.
     */
    public void getNameEmailDetails() {
        // A new list is made so repeated calls do not accumulate items, but mhasEmail keeps its
        // earlier entries.
        contacts = new ArrayList<ContactItem>();
        Logger.d("Contactos: Inicio");
        ContentResolver cr = getContentResolver();
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null);
        try {
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                // id.toString() throws on a null column value; name and email are logged
                // without dereferencing, so the null check on email below applies.
                Logger.d("Id :" + id.toString());
                // The id is bound through the "?" placeholder, limiting the Email rows to this
                // contact.
                Cursor cur1 = cr.query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                        new String[]{id}, null);

                try {
                while (cur1.moveToNext()) {
                    //to get the contact names
                    String name = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME));
                    Logger.d("Name :" + name);
                    String email = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    Logger.d("Email:" + email);
                    // The Email row's DATA15 column is read as a string and passed as the third
                    // ContactItem field.
                    String photo = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA15));
                    Logger.d("Email:" + photo);


                    // Rows without an email value are skipped entirely. A null name can still
                    // become a key in mhasEmail.
                    if (email != null) {
                        mhasEmail.put(name, email);
                        contacts.add(new ContactItem(name, email, photo));
                    }
                }

                // Both cursors are closed in finally blocks in this method.
                } finally {
                    cur1.close();
                }
            }
        }
        } finally {
            cur.close();
        }
    }

    /**
     * A total above zero shows the badge with that number, while zero or less hides it and resets
     * its text to "0". The recycler of selected contacts is then asked to redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notidelete(ContactsCountEvent cont) {

        if (cont.getTotal() > 0) {
            badge_textview.setVisibility(View.VISIBLE);
            badge_textview.setText(String.valueOf(cont.getTotal()));
        } else {
            badge_textview.setText("0");
            badge_textview.setVisibility(View.GONE);
        }
        adapterIni.notifyDataSetChanged();

    }


    /**
     * Result code 99 carries additions for For and 98 carries additions for CC, matching the codes
     * each view gets through setIntResult. Both branches need data with a "listAdd" HashMap,
     * because putAll on a null map throws NullPointerException. "listAddgroup" is optional.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 99) {
            HashMap<String, String> mhashaddGroup = new HashMap<String, String>();
            HashMap<String, String> listAddgroup = (HashMap<String, String>) data.getSerializableExtra("listAddgroup");

            HashMap<String, String> mhashaddC = new HashMap<String, String>();
            HashMap<String, String> listAdd = (HashMap<String, String>) data.getSerializableExtra("listAdd");

            // Returned groups are merged into the shared map, with later keys overwriting earlier
            // ones, and a copy is handed to the For view.
            if (listAddgroup != null) {
                mhashGroups.putAll(listAddgroup);
                mhashaddGroup.putAll(mhashGroups);

                mAddFor.setHashMapGroups(mhashaddGroup);
                mhashaddGroup.clear();
            }

            // Every returned entry is first added to For, so the loop below only decides which
            // ones to take back out.
            mhashFor.putAll(listAdd);

            mhashaddC.clear();
            // The combined map holds For plus CC, and a CC value wins when both have the same key.
            // It is built before the loop, so it keeps entries the loop later removes from For.
            mhashaddC.putAll(mhashFor);
            mhashaddC.putAll(mhashCC);

            for (Map.Entry<String, String> entry : mhashCC.entrySet()) {

                mhashaddC.put(entry.getKey(), entry.getValue());
            }

            // An entry whose key is in both maps, and whose value appears among the values of
            // both, is removed from For again because it already sits in CC. Example: CC {Ana=a1},
            // listAdd {Ana=a1, Luis=l2} makes For {Ana=a1, Luis=l2}, then Ana is removed, leaving
            // Luis only.
            for (Map.Entry<String, String> entry : listAdd.entrySet()) {
                if (mhashCC.containsKey(entry.getKey()) && mhashCC.containsValue(entry.getValue()) && mhashFor.containsKey(entry.getKey()) && mhashFor.containsValue(entry.getValue())) {

                    Logger.d("Value cc: " + entry.getKey() + " - " + entry.getValue());
                    mhashFor.remove(entry.getKey());

                    listAdd.remove(entry);
                } else if ((mhashFor.containsKey(entry.getKey()) && mhashCC.containsKey(entry.getKey()))) {
                    // already present in both lists, nothing to add
                } else {

                    Logger.d("Value no cc: " + entry.getKey() + " - " + entry.getValue());
                    if (entry.getKey() != null && entry.getValue() != null) {
                        mhashFor.put(entry.getKey(), entry.getValue());
                    }


                }

            }


            // Both views receive the same combined map, the For view here and the CC view after
            // updateList, so each can see recipients of either list.
            mAddFor.setHashMapContactos(mhashaddC);

            mAddFor.setBadge(String.valueOf(mhashFor.size()));

            // Values are copied in HashMap iteration order, which is not insertion order.
            // onItemUpdate relies on the same order to map a list position back to an entry.
            String[] proveedores2 = new String[mhashFor.size()];
            int count = 0;
            Iterator it = mhashFor.entrySet().iterator();
            while (it.hasNext()) {

                Map.Entry pair = (Map.Entry) it.next();
                String xi = (String) pair.getValue();
                proveedores2[count] = xi;
                count++;
            }
            // Type 0 marks the For list. Permission codes and masks are computed by AppUtils2 from
            // the For map and permisosNivelList.
            mAddFor.updateList(proveedores2, this, 0, AppUtils2.toPermissionCodesByValue(mhashFor, permisosNivelList),AppUtils2.toPermissionMasksByValue(mhashFor, permisosNivelList));
            mAddCC.setHashMapContactos(mhashaddC);

        } else if (resultCode == 98) {
            HashMap<String, String> mhashaddGroup = new HashMap<String, String>();
            HashMap<String, String> listAddgroup = (HashMap<String, String>) data.getSerializableExtra("listAddgroup");

            HashMap<String, String> mhashaddC = new HashMap<String, String>();
            HashMap<String, String> listAdd = (HashMap<String, String>) data.getSerializableExtra("listAdd");
            if (listAddgroup != null) {
                mhashGroups.putAll(listAddgroup);
                mhashaddGroup.putAll(mhashGroups);

                mAddCC.setHashMapGroups(mhashaddGroup);
                mAddFor.setHashMapGroups(mhashaddGroup);

                mhashaddGroup.clear();
            }


            mhashCC.putAll(listAdd);
            mhashaddC.putAll(mhashFor);
            mhashaddC.putAll(mhashCC);

            for (Map.Entry<String, String> entry : listAdd.entrySet()) {
                if (mhashCC.containsKey(entry.getKey()) && mhashCC.containsValue(entry.getValue()) && mhashFor.containsKey(entry.getKey()) && mhashFor.containsValue(entry.getValue())) {

                    Logger.d("Value cc: " + entry.getKey() + " - " + entry.getValue());
                    mhashCC.remove(entry.getKey());

                    listAdd.remove(entry);
                } else if ((mhashFor.containsKey(entry.getKey()) && mhashCC.containsKey(entry.getKey()))) {
                    // already present in both lists, nothing to add
                } else {

                    Logger.d("Value no cc: " + entry.getKey() + " - " + entry.getValue());
                    if (entry.getKey() != null && entry.getValue() != null) {
                        mhashCC.put(entry.getKey(), entry.getValue());
                    }


                }

            }


            mAddCC.setHashMapContactos(mhashaddC);


            mAddCC.setBadge(String.valueOf(mhashCC.size()));

            String[] proveedores2 = new String[mhashCC.size()];
            int count = 0;
            Iterator it = mhashCC.entrySet().iterator();
            while (it.hasNext()) {

                Map.Entry pair = (Map.Entry) it.next();
                String xi = (String) pair.getValue();
                proveedores2[count] = xi;
                count++;
            }
            // Type 1 marks the CC list, with codes and masks derived from the CC map.
            mAddCC.updateList(proveedores2, this, 1, AppUtils2.toPermissionCodesByValue(mhashCC, permisosNivelList),AppUtils2.toPermissionMasksByValue(mhashCC, permisosNivelList));
            mAddFor.setHashMapContactos(mhashaddC);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_contactos_personalizados);

        TextView textViewBarTitle = (TextView)findViewById(R.id.bartitle);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        AppUtils2.configureActionBar(actionBar);
        LinearLayout ll_fondoActivity = (LinearLayout) findViewById(R.id.fondo);
        ThemeBackgroundHelper temasHelper = new ThemeBackgroundHelper(toolbar, ll_fondoActivity, 1);
        AppUtils2.runStartupChecks (this);
        selectedContacts = new ArrayList<ContactItem>();
        textViewBarTitle.setText("Personalizado");
        context = this;
        // The For view later receives this same map object, not a copy, so removals here are seen
        // by the view.
        mhashFor = (HashMap <String, String>) getIntent ().getExtras ().getSerializable ("user");
        hashCorreo = (HashMap <String, String>) getIntent ().getExtras ().getSerializable ("userCorreo");

        // Builds the initial display array from the For values, using the same iteration order as
        // every later rebuild.
        String[] proveedores = new String[mhashFor.size()];
        int count = 0;
        Iterator it = mhashFor.entrySet().iterator();
        while (it.hasNext() ) {
            Map.Entry pair = (Map.Entry) it.next();
            String xi = (String) pair.getValue();
            proveedores[count] = xi;
            count++;
        }

        // Seeded items get an empty third field because only a name and an email are known.
        for (Map.Entry<String, String> entry : hashCorreo.entrySet()) {
            selectedContacts.add (new ContactItem (entry.getKey (), entry.getValue (), ""));
        }


        mAddFor = (AddContactView) findViewById(R.id.button_for);
        mAddFor.setText(R.string.rallavik);
        mAddFor.setHashMapContactos(mhashFor);
        mAddFor.setHashMapGroups(mhashGroups);
        // The For badge starts at the size of the passed map. The CC badge starts at "0" because
        // mhashCC is empty.
        mAddFor.setBadge(String.valueOf(mhashFor.size()));
        // Links this view to the result-code-99 branch of onActivityResult. The CC view is linked
        // to 98 below.
        mAddFor.setIntResult(99);
        mAddFor.updateList(proveedores, this, 0, AppUtils2.toPermissionCodesByValue(mhashFor, permisosNivelList), AppUtils2.toPermissionMasksByValue(mhashFor, permisosNivelList));
        mAddFor.setOnClickListener(this);


        mAddCC = (AddContactView) findViewById(R.id.button_cc);
        mAddCC.setText(R.string.cco);
        mAddCC.setHashMapContactos(mhashCC);
        mAddCC.setHashMapGroups(mhashGroups);
        mAddCC.setBadge("0");
        mAddCC.setIntResult(98);
        mAddCC.setOnClickListener(this);



        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        badge_textview = (TextView) findViewById(R.id.badge_textviewcontacto);


        img_forcontacts = (ImageView) findViewById(R.id.img_forcontacts);

        img_forcontacts.setOnClickListener(new ShowCustomDialogClickListener (this));
        // Loads the device contacts synchronously before the screen is shown. The dialog filtering
        // depends on this list.
        getNameEmailDetails();
        // The badge shows the number of preselected contacts and is hidden when there are none.
        if (selectedContacts.size() > 0) {
            badge_textview.setVisibility(View.VISIBLE);
            badge_textview.setText(String.valueOf(selectedContacts.size()));
        } else {
            badge_textview.setVisibility(View.GONE);
        }

        // The adapter is built over selectedContacts, the same list object that the dialog
        // filtering and the accept action read.
        adapterIni = new AdapterContactsWithouTodoDelete(context, selectedContacts);
        RecyclerView.LayoutManager lmm = new LinearLayoutManager (context);
        recycler_view.setLayoutManager(lmm);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.addItemDecoration(new ListDividerDecoration(context));
        recycler_view.setAdapter(adapterIni);


    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu){
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.meeting, menu);
        return true;
    }
    /**
     * Pairs with registration in onStart. Because unregistering happens only here, events are
     * still delivered while the activity is stopped.
     */
    @Override
    public void onDestroy() {

        EventBus.getDefault ().unregister (this);
        super.onDestroy ();
    }
    /**
     * Shows the message carried by the error event as a short toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFail(ContactErrorEvent event) {

        Toast.makeText (this, event.getMsg (), Toast.LENGTH_SHORT).show ();
    }
    /**
     * Type 0 removes a For entry and type 1 removes a CC entry. The position is counted in HashMap
     * iteration order, which matches the display array order while the map is unchanged. Before
     * removing the entry, a group is looked for whose stored rows have an owner equal to the
     * entry's value. After the removal, the combined map, groups, badge and list are rebuilt for
     * both views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemUpdate(ItemUpdateEvent event) {


        if (event.getType() == 0) {

            if (mhashFor.size() > 0) {
                int count = 0;
                for (Map.Entry<String, String> entry : mhashFor.entrySet()) {

                    if (count == event.getPosition()) {
                        String sucursalName = "";
                        boolean encontrado =false;
                        // Runs one database lookup per known group on the main thread. When
                        // several rows match, sucursalName keeps the title of the last match.
                        for (Map.Entry<String, String> entry1 : mhashGroups.entrySet()) {



                            Logger.d ("GroupID:  = " + entry1.getValue ());
                            ArrayList <Group> listGroup = (ArrayList <Group>) DatabaseHelper.getGroupsTable ().getContactByID (entry1.getValue ());
                            if(listGroup!=null) {
                                for (Group group : listGroup) {
                                    Logger.d ("Student:  = " + group.getOwner () + " - " + entry.getValue ());
                                    if (group.getOwner ().equals (entry.getValue ())) {
                                        Logger.d ("Igual:  = " + entry.getValue ());

                                        sucursalName = group.getTitle ();
                                        encontrado=true;
                                    }
                                }
                            }
                        }

                        // At most one group title is removed, even if several groups matched.
                        if(encontrado){
                            mhashGroups.remove (sucursalName);
                        }

                        mhashFor.remove(entry.getKey());

                        HashMap<String, String> mhashaddGroup = new HashMap<String, String>();
                        HashMap<String, String> mhashaddC = new HashMap<String, String>();

                        mhashaddGroup.clear();
                        mhashaddC.clear();
                        mhashaddGroup.putAll(mhashGroups);
                        mhashaddC.putAll(mhashFor);
                        mhashaddC.putAll(mhashCC);
                        mAddFor.setHashMapContactos(mhashaddC);

                        mAddFor.setHashMapGroups(mhashaddGroup);
                        mAddCC.setHashMapGroups(mhashaddGroup);


                        mAddFor.setBadge(String.valueOf(mhashFor.size()));
                        String[] proveedores2 = new String[mhashFor.size()];
                        int countxx = 0;
                        Iterator it = mhashFor.entrySet().iterator();
                        while (it.hasNext()) {

                            Map.Entry pair = (Map.Entry) it.next();
                            String xi = (String) pair.getValue();
                            proveedores2[countxx] = xi;
                            countxx++;
                        }

                        // Rebuilds the For list with the remaining entries, so list positions
                        // shift down after the removed index.
                        mAddFor.updateList(proveedores2, this, 0, AppUtils2.toPermissionCodesByValue(mhashFor, permisosNivelList), AppUtils2.toPermissionMasksByValue(mhashFor, permisosNivelList));
                        mAddCC.setHashMapContactos(mhashaddC);
                        // the map was modified, so stop iterating over it
                        break;
                    }
                    count++;
                }
            }
        }
        if (event.getType() == 1) {

            if (mhashCC.size() > 0) {
                int count = 0;
                for (Map.Entry<String, String> entry : mhashCC.entrySet()) {
                    Logger.d("Elimino:  = "+count +"  "+  event.getPosition());
                    if (count == event.getPosition()) {
                        String sucursalName = "";
                        boolean encontrado =false;
                        for (Map.Entry<String, String> entry1 : mhashGroups.entrySet()) {



                            Logger.d ("GroupID:  = " + entry1.getValue ());
                            ArrayList <Group> listGroup = (ArrayList <Group>) DatabaseHelper.getGroupsTable ().getContactByID (entry1.getValue ());
                            if(listGroup!=null) {
                                for (Group group : listGroup) {
                                    Logger.d ("Student:  = " + group.getOwner () + " - " + entry.getValue ());
                                    if (group.getOwner ().equals (entry.getValue ())) {
                                        Logger.d ("Igual:  = " + entry.getValue ());

                                        sucursalName = group.getTitle ();
                                        encontrado=true;
                                    }
                                }
                            }
                        }

                        if(encontrado){
                            mhashGroups.remove (sucursalName);
                        }

                        // Removing the entry changes mhashCC, which is why the loop breaks right
                        // after this rebuild.
                        mhashCC.remove(entry.getKey());


                        HashMap<String, String> mhashaddGroup = new HashMap<String, String>();
                        HashMap<String, String> mhashaddC = new HashMap<String, String>();

                        mhashaddGroup.putAll(mhashGroups);
                        mhashaddC.putAll(mhashFor);
                        mhashaddC.putAll(mhashCC);
                        mAddCC.setHashMapContactos(mhashaddC);


                        mAddFor.setHashMapGroups(mhashaddGroup);
                        mAddCC.setHashMapGroups(mhashaddGroup);
                        mAddCC.setBadge(String.valueOf(mhashCC.size()));

                        String[] proveedores2 = new String[mhashCC.size()];
                        int countxx = 0;
                        Iterator it = mhashCC.entrySet().iterator();
                        while (it.hasNext() ) {

                            Map.Entry pair = (Map.Entry) it.next();
                            String xi = (String) pair.getValue();
                            proveedores2[countxx] = xi;
                            countxx++;
                        }

                        mAddCC.updateList(proveedores2, this, 1, AppUtils2.toPermissionCodesByValue(mhashCC, permisosNivelList), AppUtils2.toPermissionMasksByValue(mhashCC, permisosNivelList));
                        mAddFor.setHashMapContactos(mhashaddC);
                        // the map was modified, so stop iterating over it
                        break;
                    }
                    count++;
                }
            }
        }

    }
    /**
     * Home opens a confirmation dialog with the exit text. The accept item returns results and
     * finishes. In both cases the call falls through to the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected (MenuItem item){
        int id = item.getItemId ();
        switch (id) {
            case android.R.id.home:
                AppUtils2.showConfirmDialog(context,getResources().getString(R.string.exitsalir), new DialogResultBackListener (this), true);
                break;
            default:
                if(id==R.id.aceptar){

                    // Collects the selected contacts into a name-to-email map, where a repeated
                    // name keeps the last email. mhashCC is not included in the result.
                    HashMap<String, String> no_consulta = new HashMap<String, String>();
                    for (ContactItem contact : selectedContacts) {

                        no_consulta.put (contact.getName (), contact.getEmail ());
                    }
                    Intent intent = new Intent();
                    // The result keys "cotactos" and "correos" must match what the caller reads.
                    intent.putExtra("cotactos", mhashFor);
                    intent.putExtra("correos", no_consulta);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected (item);
    }
    @Override
    public void onClick(View view) {

    }

    /**
     * A PermisoItem creates or replaces the level for its label, with the third level fixed at 7.
     * Both lists are then redrawn so their codes and masks reflect the new permission.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermisosContact(PermisoItem event) {

        PermissionLevels iWithoutToDo = new PermissionLevels();
        iWithoutToDo.setName(event.label);
        iWithoutToDo.setFirstLevel(event.id);
        iWithoutToDo.setSecondLevel(event.value);
        iWithoutToDo.setThirdLevel(7);
        AddListPermisos(iWithoutToDo);


        mAddCC.updateList(AppUtils2.valuesToArray(mhashCC),this,1,AppUtils2.toPermissionCodesByValue(mhashCC, permisosNivelList),AppUtils2.toPermissionMasksByValue(mhashCC, permisosNivelList));
        // The For list is refreshed with type 0, as elsewhere For uses type 0.
        mAddFor.updateList(AppUtils2.valuesToArray(mhashFor),this,0,AppUtils2.toPermissionCodesByValue(mhashFor, permisosNivelList),AppUtils2.toPermissionMasksByValue(mhashFor, permisosNivelList));



    }
    /**
     * onStart can run several times before onDestroy, and EventBus throws if the same subscriber
     * registers twice, hence the isRegistered check.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if( ! EventBus.getDefault ().isRegistered (this)){
            //if EventBus is NOT already registered, then register
            EventBus.getDefault ().register (this);
        }

    }
    /**
     * When the selected count equals the count of all contact rows, only a toast is shown.
     * Otherwise, the dialog lists the contacts not yet selected, using ContactItem.contains
     * matching, with a multi-select adapter. Cancel and accept listeners receive this activity and
     * the dialog. Any exception while building the dialog is printed and no dialog appears.
     */
    public void showDialogCustom() {
        // custom dialog
        mMultiSelector = new com.bignerdranch.android.multiselector.MultiSelector();

        if (mhasEmail != null) {
            if (selectedContacts.size() == contacts.size()) {
                Toast.makeText(ContactosPersonalizados.this, "Ya no hay contactos sin ToDo pendientes de agregar.", Toast.LENGTH_SHORT).show();
            } else {
                try {

                    // The reused field is cleared first so entries from an earlier opening are not
                    // shown twice.
                    tempContacts.clear ();
                    for (ContactItem contact : contacts) {

                        if (!selectedContacts.contains (contact)) {
                            tempContacts.add(contact);
                        }
                    }

                    final Dialog dialog = new Dialog (context);
                    dialog.setContentView (R.layout.activity_ubicaciones);
                    TextView text_title = dialog.findViewById (R.id.title_dialog);
                    text_title.setText (R.string.sintodo);


                    RecyclerView list = (RecyclerView) dialog.findViewById (R.id.list);

                    AdapterContactsWithouTodo adapter = new AdapterContactsWithouTodo (ContactosPersonalizados.this, tempContacts, mMultiSelector);



                    RecyclerView.LayoutManager lmm = new LinearLayoutManager (ContactosPersonalizados.this);
                    list.setLayoutManager (lmm);
                    list.setItemAnimator (new DefaultItemAnimator());
                    list.addItemDecoration(new ListDividerDecoration (ContactosPersonalizados.this));
                    list.setAdapter (adapter);

                    Button cancel = (Button) dialog.findViewById (R.id.cancel);
                    cancel.setOnClickListener (new CancelDialogClickListener (this, dialog));

                    Button aceptar = (Button) dialog.findViewById (R.id.aceptar);
                    aceptar.setOnClickListener (new ConfirmSelectionClickListener (this, dialog));

                    dialog.show ();
                } catch (Exception ex) {
                    ex.printStackTrace ();
                }

            }


        } else {
            Toast.makeText(ContactosPersonalizados.this, "No cuenta con contactos que tengan email.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Candidates for the dialog, rebuilt on each opening. The same list object is handed to
     * AdapterContactsWithouTodo.
     */
    ArrayList<ContactItem> tempContacts = new ArrayList<ContactItem>();


}
