/*
 * Builds one new checklist item under a category from values in the launching intent: the item it
 * follows, its depth and its numbering. The user names the item, can attach a validation code from
 * a rule dialog or a scanner, and can set permission bits per contact. save() writes the item, an
 * optional extra-data row holding the code and permission rows, then shares and replicates the
 * item, posts a PlainEventE and leaves. EventBus is registered in onStart and unregistered in
 * onDestroy; its ItemUpdate subscriber changes the chosen parent and its ContactNameEvent
 * subscriber opens the permission dialog. Scanning connects, then scans, then hands the value to
 * writeResult, which accepts it only while pendingScan is set.
 */
package com.belreto.en.RallaVikToDo.lists;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.ScannerManager;
import app.ui.ids.sync.ReplicateManager;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.DataLayer;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.lists.events.ItemUpdate;
import com.belreto.en.RallaVikToDo.lists.events.PlainEventE;
import com.belreto.en.RallaVikToDo.lists.adapters.MappingSpinnerAdapter;
import com.belreto.en.RallaVikToDo.model.ActivityExtraData;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.model.SharedPermission;
import com.belreto.en.RallaVikToDo.permisos.AdapterListPermisos;
import com.belreto.en.RallaVikToDo.permisos.ContactNameEvent;
import com.belreto.en.RallaVikToDo.permisos.PermissionLevels;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.CommonUtilities;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddItemList extends AppCompatActivity {


    // data structures
    HashMap<String, List<String>> stringListHashMap;
    /**
     * Holds a single group label of the form "Poner después de,<title>", which is also the key
     * into stringListHashMap for the expandable list.
     */
    List<String> dataList;
    /**
     * Contacts sharing the origin item, minus the current user; filled once by loadContacts and
     * read by guardarPermisos.
     */
    List<SharedActivity> contactos = new ArrayList<>();
    /**
     * At most one entry per contact name as long as entries are added through AddListPermisos;
     * each entry's third level carries the permission bits.
     */
    List<PermissionLevels> arrayList = new ArrayList<>();


    private TextView TituloTv;
    MappingSpinnerAdapter dataAdapter;
    AdapterListPermisos dataAdapter2;
    TextView depedentesTv;
    ExpandableListView expandableListView;
    Switch adjuntosSwitch, validationSwitch;
    TextView nombreEt, codeEt;
    RecyclerView recyclerView;

    String TAG = ItemListActivity.class.getName();

    /**
     * The item the new one is placed after; set by resolveItemTitle or by selection. When it is
     * null at save time, save uses an empty placeholder.
     */
    Activity parentItem = null;

    String Activity_id_origen = "";

    /**
     * Flags value stored with the item: 0 for no rule, 1 for the switch alone, 3 to 7 for a picked
     * rule type.
     */
    int countAdjuntos = 0;

    /**
     * Read from the intent extra "type", defaulting to 1, and handed only to the permission list
     * adapter.
     */
    int adjuntos = 2;

    String scannedValue;

    ScannerManager scanController;

    /**
     * Does a linear search by name; on a match the old entry is removed and the new one appended,
     * so an edited contact moves to the end. For example, [A, B] plus a new A gives [B, A].
     */
    final void AddListPermisos(PermissionLevels datos) {
        boolean exit = false;
        int index = 0, i = 0;
        for (PermissionLevels contact : arrayList) {
            if (contact.getName().equals(datos.getName())) {
                exit = true;
                index = i;
                break;
            }
            i++;
        }
        if (exit) {
            arrayList.remove(index);
            arrayList.add(datos);
        } else {
            arrayList.add(datos);
        }
    }

    /**
     * Set by ItemUpdate.flag. When true, nextNumbering returns the parent's mapping unchanged,
     * save reuses the parent's ID as the item code, and DataLayer.reindexAdd runs before the
     * insert.
     */
    boolean editMode = false;


    final void showTypeDialog() {
        // Reset before showing the dialog, so a cancelled dialog leaves the type at 0.
        countAdjuntos = 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        CharSequence sequences[] = new CharSequence[]{"Código de Barras", "Alfanumérico", "Rango", "Texto Libre", "Multi Opciones"};
        builder.setItems(sequences, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The picked rule's requirement type becomes the item's flags: 3 a scanned bar code,
                // 6 a letters-and-digits pattern, 5 a range, 4 a free text typed as is, 7 options.
                countAdjuntos = new int[]{3, 6, 5, 4, 7}[which];
                adjuntosSwitch.setChecked(true);
                // A bar code is scanned; the other rules are defined on the screen of their type,
                // whose answer onActivityResult takes under the same code: 13 letters and digits,
                // 12 a range, 11 free text, 14 a list of options.
                if (which == 0) {
                    b();
                } else {
                    // Choices 1 to 4 map in order onto 13, 12, 11 and 14. For example, "Rango"
                    // (which = 2) gives 12 and opens CodigoValidationActivity.
                    int type = new int[]{13, 12, 11, 14}[which - 1];
                    Intent rule = new Intent(AddItemList.this, type == 14 ? CodigoValidaListActivity.class : CodigoValidationActivity.class);
                    rule.putExtra("type", type);
                    // The request code equals the type, so onActivityResult receives the answer
                    // under the same number.
                    startActivityForResult(rule, type);
                }
            }
        });
        builder.setCancelable(true);
        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    /**
     * Stays true until resolveItemTitle finds a parent or selection picks an entry other than
     * "Raiz".
     */
    boolean rootItem = true;

    // Next numbering for a new item placed after the given one; in edit mode the mapping is kept
    private String nextNumbering(String parent) {
        if (editMode) {
            return parent;
        }
        // Every segment that gets parsed must be numeric, or parseInt throws.
        String[] res = parent.split("\\.");
        String value = "";

        // Worked cases: "" becomes "01"; "05" (length 2) becomes "06"; "012" becomes "013";
        // "01.2.3" keeps "01.2" and appends the last segment plus one, giving "01.2.4". A
        // one-character mapping such as "5" falls to the last branch and becomes "5.6".
        if (parent.equals(""))
            value = "01";
        else if (parent.length() == 2 || parent.length() == 3) {
            int val_int = Integer.parseInt(parent);
            val_int = val_int + 1;
            value = "0" + val_int;
        } else {
            int val_int = Integer.parseInt(res[res.length - 1]);
            val_int = val_int + 1;
            value = res[0];
            for (int i = 1; i < res.length - 1; i++) {
                value = value + "." + res[i];
            }

            value = value + "." + val_int;
        }
        return value;
    }

    /**
     * Builds one group whose single child is "<Category_ID>,<DependentActivityID>". Through
     * resolveItemTitle it also sets parentItem and rootItem, so it must run before save.
     */
    private void initDependencies() {

        dataList = new ArrayList<String>();
        stringListHashMap = new HashMap<String, List<String>>();

        String dependencyCategorID = getIntent().getExtras().getString("Category_ID");
        dependencyCategorID += "," + getIntent().getExtras().getString("DependentActivityID");
        dataList.add("Poner después de," + resolveItemTitle(dependencyCategorID));

        List<String> categoryDependents = new ArrayList<>();
        dependencyCategorID = getIntent().getExtras().getString("Category_ID");
        dependencyCategorID += "," + getIntent().getExtras().getString("DependentActivityID");

        categoryDependents.add(dependencyCategorID);
        stringListHashMap.put(dataList.get(0), categoryDependents);
    }

    /**
     * A single part loads the category's item list; two parts load the children of the second
     * part. The last element returned becomes the parent. An empty DependentActivityID leaves
     * "cat," as one part after split, so the category's list is used instead.
     */
    private String resolveItemTitle(String id) {
        String[] Ids = id.split(",");
        String title;
        List<Activity> activityParentList;
        if (Ids.length == 1)
            activityParentList = DatabaseHelper.getActivityTable().getItemList(Ids[0]);
        else
            activityParentList = DatabaseHelper.getActivityTable().getChildItemList(Ids[1]);

        if (activityParentList.size() > 0) {
            parentItem = activityParentList.get(activityParentList.size() - 1);
            rootItem = false;
            title = parentItem.getTitle();

        } else
            title = "Raiz";
        return title;
    }

    private void save() {
        // The name is checked before anything else; a missing name only marks the field with an
        // error.
        if (nombreEt.getText().toString().isEmpty()) {
            nombreEt.setError("Campo requerido");
            nombreEt.requestFocus();
            return;
        } else {
            nombreEt.clearFocus();
            nombreEt.setError(null);
        }

        if (validationSwitch.isChecked()) {
            // Validation on with an empty code stops the save without any message.
            if (codeEt.getText().toString().isEmpty())
                return;
        }

        String itemCode = "";


        // With no parent, the numbering starts from the intent's "NumMaping", or from "01" when
        // that extra is empty.
        if (parentItem == null) {
            parentItem = new Activity();
            parentItem.setNumericalMapping("");
        }

        // The "NumMaping" extra must be present whenever the parent's mapping is empty.
        if (parentItem.getNumericalMapping().equals("") && !getIntent().getExtras().getString("NumMaping").equals(""))
            parentItem.setNumericalMapping(getIntent().getExtras().getString("NumMaping"));

        if (editMode)
            itemCode = parentItem.getActivityID();

        // One deeper than the caller's depth: Depth 2 gives 3, and a missing "Depth" extra gives
        // 1.
        int Level = getIntent().getExtras().getInt("Depth") + 1;

        // Switch on without a rule makes 1; a picked rule keeps its type (3 to 7) as the flags.
        // The extra data row below is written only when the count exceeds 1.
        if (adjuntosSwitch.isChecked() && countAdjuntos == 0) {
            this.countAdjuntos++;
        }

        // The row combines the intent's category and dependent IDs, the current account ID, the
        // typed name, the level, the parent's path index plus 1, the next numbering, the flags,
        // the edit mode, the item code, the root flag and the current date and time.
        Activity activities = new Activity("", getIntent().getExtras().getString("Category_ID"),
                getIntent().getExtras().getString("DependentActivityID"), "DA280429-DDCA-4D9B-99BF-F8DA45533E15",
                "", ProfileManager.getInstance().getUser().getAccount().getId(), "",
                "", nombreEt.getText().toString(), "", "", false, "", 0,
                "", 0, 0, 0, "", "", 9999, "",
                0, false, "", 0,
                true, false,
                false,
                (Level), parentItem.getPathIndex() + 1, nextNumbering(parentItem.getNumericalMapping()), countAdjuntos,
                false,
                editMode,
                itemCode,
                rootItem,
                false,
                CommonUtilities.currentDateString(),
                CommonUtilities.currentTimeMillis(),
                CommonUtilities.currentDateString(),
                CommonUtilities.currentTimeMillis());

        if (editMode) {
            DataLayer.reindexAdd(activities);
        }

        // Everything inside this block needs a successful insert; the event post and the back
        // navigation below run either way.
        if (DatabaseHelper.getActivityTable().insert(activities)) {

            // Only rule types 3 to 7 store the code; a flags value of 1 stores no code row.
            if (countAdjuntos > 1) {
                ActivityExtraData activityExtraData = new ActivityExtraData("", activities.getActivityID(), codeEt.getText().toString(), "", "", "", "",
                        false, CommonUtilities.currentDateString(), CommonUtilities.currentTimeMillis());
                DatabaseHelper.getActivityExtraDataTable().insert(activityExtraData);
            }

            List<Activity> activitiesList = new ArrayList<Activity>();
            activities.setDepth(activities.getDepth());
            activitiesList.add(activities);

            // Permission rows carry the new item's ID, so this call must follow the insert.
            guardarPermisos(activities.getActivityID());
            ToDoSharing.shareToDoListItems(Activity_id_origen, activitiesList, true);
            // sending data
            ReplicateManager.sendActivity(activities.getActivityID());


            // update activity origin code date
            Activity activity = DatabaseHelper.getActivityTable().get(Activity_id_origen);
            // The origin item must exist in the table, because the result of get is used without a
            // check.
            activity.setUpdatedAtTimeIntervalSince1970(CommonUtilities.currentTimeMillis());
            activity.setUpdatedAt(CommonUtilities.utcTimestampMinute());
            DatabaseHelper.getActivityTable().update(activity);

        }
        // Posted whether or not the insert succeeded.
        EventBus.getDefault().post(new PlainEventE());

        // If a scan is still pending, this only stops the scan and the screen stays open.
        onBackPressed();

    }

    /**
     * The bar code rule path; the barcode type the user picks is not used, and any choice starts a
     * scan.
     */
    public void b() {
        AppUtils2.showBarcodeTypeDialog(this, new AppUtils2.BarcodeTypeListener() {
            @Override
            public void select(int position) {
                a();
            }
        });
    }

    public void a() {

        // Set before the scan starts so that writeResult accepts the first value that arrives.
        pendingScan = true;
        startScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == 11) {
                scannedValue = data.getStringExtra("code");
                if (scannedValue != null)
                    Toast.makeText(this, "Code: " + scannedValue, Toast.LENGTH_LONG).show();
                codeEt.setText(scannedValue);
            } else if (requestCode == 12) {
                scannedValue = data.getStringExtra("code");
                if (scannedValue != null)
                    Toast.makeText(this, "Code: " + scannedValue, Toast.LENGTH_LONG).show();
                codeEt.setText(scannedValue);
            } else if (requestCode == 13) {
                scannedValue = data.getStringExtra("code");
                if (scannedValue != null)
                    Toast.makeText(this, "Code: " + scannedValue, Toast.LENGTH_LONG).show();
                codeEt.setText(scannedValue);
            } else if (requestCode == 14) {
                scannedValue = data.getStringExtra("code");
                if (scannedValue != null)
                    Toast.makeText(this, "Code: " + scannedValue, Toast.LENGTH_LONG).show();
                codeEt.setText(scannedValue);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * True from a() until a value is written or back is pressed; while it is false, writeResult
     * drops scanned values.
     */
    boolean pendingScan = false;

    /**
     * Scanning starts only after the connect succeeds. A failure at either step disconnects the
     * device.
     */
    public void startScan() {
        scanController.connectDevice(new ScannerManager.ScanCallback() {
            @Override
            public void processError(String error) {
                writeLog(error);
                disconnectDevice();
            }

            @Override
            public void processFinish(String data) {
                writeLog(data);
                scanController.scan(new ScannerManager.ScanCallback() {

                    @Override
                    public void processError(String error) {
                        writeLog(error);
                        disconnectDevice();
                    }


                    @Override
                    public void processFinish(String data) {
                        writeResult(data);

                    }
                });
            }
        });
    }

    public void writeLog(final String text) {
        AddItemList.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Views are touched only inside the runnable posted to the UI thread. Clearing the flag means
     * only the first value after a() is kept.
     */
    public void writeResult(final String data) {
        AddItemList.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!pendingScan)
                    return;  // not initiated through a button press

                pendingScan = false;

                scannedValue = data;
                codeEt.setText(scannedValue);
                Toast.makeText(AddItemList.this, getString(R.string.newCode), Toast.LENGTH_SHORT).show();

            }
        });


    }

    public void disconnectDevice() {
        this.scanController.disconnectDevice(new ScannerManager.ScanCallback() {
            @Override
            public void processError(String error) {

            }

            @Override
            public void processFinish(String data) {

            }
        });

    }


    /**
     * Does nothing when no scanner was created; the stop results are ignored.
     */
    public void hideScan() {
        if (scanController != null)
            scanController.stopScan(new ScannerManager.ScanCallback() {
                @Override
                public void processError(String error) {

                }

                @Override
                public void processFinish(String data) {

                }
            });
    }


    @Override
    public void onBackPressed() {
        // Back works in two steps: the first press cancels a pending scan, a later press leaves
        // the screen.
        if (pendingScan) {
            hideScan();

            pendingScan = false;
        } else {
            super.onBackPressed();
            this.finish();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_item_list);


        // Created before any view setup, since tapping the code field can lead to startScan.
        scanController = new ScannerManager(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        AppUtils2.configureActionBar(getSupportActionBar());

        LinearLayout layout = findViewById(R.id.fondo);
        new ThemeBackgroundHelper(toolbar, layout, 1);

        AppUtils2.runStartupChecks(this);


        TituloTv = (TextView) findViewById(R.id.bartitle);
        TituloTv.setText(getIntent().getExtras().getString("title_Category"));

        depedentesTv = (TextView) findViewById(R.id.depende_textview);
        depedentesTv.setText(getIntent().getExtras().getString("title_Category"));

        // Must be read before loadContacts, which queries shared contacts by this ID.
        Activity_id_origen = getIntent().getExtras().getString("Activity_ID_ORIGEN");

        // Read before loadContacts, which passes it to the permission adapter.
        adjuntos = getIntent().getExtras().getInt("type", 1);

        expandableListView = findViewById(R.id.lvExp);
        adjuntosSwitch = (Switch) findViewById(R.id.adjuntos_switch);
        nombreEt = (TextView) findViewById(R.id.textview_nombre);
        recyclerView = (RecyclerView) findViewById(R.id.lists_contac_recycle);

        // Fills dataList and stringListHashMap, which the adapter on the next lines needs.
        initDependencies();

        dataAdapter = new MappingSpinnerAdapter(this, dataList, stringListHashMap);

        expandableListView.setAdapter(dataAdapter);

        codeEt = findViewById(R.id.code_textview);
        validationSwitch = (Switch) findViewById(R.id.validation_switch);

        // Checking the switch only shows the field; the rule dialog opens when the field is
        // tapped.
        validationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning validation off clears the code and the rule's type, so the item is
                // stored without a rule.
                if (b) codeEt.setVisibility(View.VISIBLE);
                else {
                    codeEt.setText("");
                    countAdjuntos = 0;
                    codeEt.setVisibility(View.GONE);

                }
            }
        });

        codeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTypeDialog();
            }
        });


        loadContacts();


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_check_lits, menu);


        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart; the isRegistered check there avoids a second
        // registration when the activity restarts.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        switch (id) {
            case R.id.aceptar:

                save();

                break;
            case android.R.id.home:
                onBackPressed();
                break;


        }


        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermisosContact(ContactNameEvent event) {

        String name = event.name;
        showPermissionDialog(name);

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    int selectionIndex = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selection(ItemUpdate itemUpdate) {
        selectionIndex = itemUpdate.position;
        parentItem = itemUpdate.activity;
        editMode = itemUpdate.flag;

        String[] split = ((String) dataAdapter.getGroupList().get(0)).split(",");
        split[1] = itemUpdate.text;

        dataList = new ArrayList<String>();
        stringListHashMap = new HashMap<String, List<String>>();


        dataList.add("Poner después de," + itemUpdate.text);

        if (itemUpdate.text.equals("Raiz"))
            rootItem = true;
        else
            rootItem = false;


        List categoryDependents = new ArrayList<>();
        String idCategory = getIntent().getExtras().getString("Category_ID");
        idCategory += "," + getIntent().getExtras().getString("DependentActivityID");

        categoryDependents.add(idCategory);


        stringListHashMap.put(dataList.get(0), categoryDependents);

        dataAdapter.updateData(dataList, stringListHashMap);


    }


    /**
     * The contact's shared activity ID goes in the category position and value carries the
     * permission bits; the other numbers are fixed for every row.
     */
    private static void insertPermission(String activity, String category, int value) {

        SharedPermission permiso = new SharedPermission("", "", activity, category, 1004, 67108863, value, 3, 0, false, CommonUtilities.utcTimestampMinute(), CommonUtilities.currentTimeMillis());
        DatabaseHelper.getSharedPermissionTable().insert(permiso);

    }

    /**
     * A row is written only for contacts whose full name matches a permission entry. A contact
     * never set in the dialog gets no row, and two contacts with the same name each get the same
     * bits.
     */
    private void guardarPermisos(String ActivityID) {

        for (SharedActivity contact : contactos) {
            for (PermissionLevels permission : arrayList) {
                if (permission.getName().equals(contact.getAssignedUserFullName()))
                    insertPermission(ActivityID, contact.getSharedActivityId(), permission.getThirdLevel());
            }
        }

    }

    private void showPermissionDialog(String name) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View contactPermisos = getLayoutInflater().inflate(R.layout.item_contact_permisos, null);
        TextView textView = (TextView) contactPermisos.findViewById(R.id.name_textview);
        textView.setText(name);
        PermissionLevels data = new PermissionLevels();
        data.setName(name);

        Switch completaSwitch = (Switch) contactPermisos.findViewById(R.id.complet_switch);
        Switch deletedSwtich = (Switch) contactPermisos.findViewById(R.id.delete_switch);
        Switch addSwitch = (Switch) contactPermisos.findViewById(R.id.add_switch);
        // Switches start unchecked unless an entry for this name exists. For example, level 5 (1 |
        // 4) turns complete and add on and leaves delete off.
        for (PermissionLevels contact : arrayList) {
            if (contact.getName().equals(name)) {
                int level = contact.getThirdLevel();
                if ((level & 1) == 1)

                    completaSwitch.setChecked(true);

                else
                    completaSwitch.setChecked(false);

                if ((level & 2) == 2)
                    deletedSwtich.setChecked(true);
                else
                    deletedSwtich.setChecked(false);

                if ((level & 4) == 4)
                    addSwitch.setChecked(true);
                else
                    addSwitch.setChecked(false);
            }
        }


        builder.setView(contactPermisos);

        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // For example, complete and delete on gives 1 | 2 = 3.
                int Permission = 0;
                if (completaSwitch.isChecked())
                    Permission = Permission | 1;

                if (deletedSwtich.isChecked())
                    Permission = Permission | 2;

                if (addSwitch.isChecked())
                    Permission = Permission | 4;


                data.setThirdLevel(Permission);

                // Only Aceptar stores the entry; since the dialog is not cancelable, Cancelar is
                // the only other way out.
                AddListPermisos(data);
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();

        alertDialog.show();

    }

    private void loadContacts() {

        // Each entry of the current user's own account is skipped, so the list shows only other
        // users.
        List<SharedActivity> listShare = DatabaseHelper.getSharedActivityTable().getAllByActivityID(Activity_id_origen);
        for (SharedActivity contact : listShare) {

            if (contact.getAssignedUserId().equals(ProfileManager.getInstance().getUser().getAccount().getId())) // avoid adding the current user
                continue;
            contactos.add(contact);
        }

        recyclerView.setHasFixedSize(true);

        dataAdapter2 = new AdapterListPermisos(contactos, AddItemList.this, adjuntos);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        ListDividerDecoration dividerItemDecoration = new ListDividerDecoration(this);
        recyclerView.addItemDecoration(dividerItemDecoration);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(dataAdapter2);


    }


}
