/*
 * Screen for one visit activity: it shows the host, description and documents, lets the user add
 * computer and vehicle items, read a badge with a scanner and sign, and saves the visit from the
 * menu. onCreate loads the activity from the intent's ID and uses its type to choose editable or
 * read-only mode; only the editable path loads the category activity that later receives shared
 * and replicated notes. Small listener and callback classes route clicks and scanner events back
 * into the package-private methods and fields here. The scanner runs as a chain of callbacks that
 * ends by writing the badge into scanResult, which saveVisit reads. Saving is gated on the saving
 * flag and a completed booth check-in.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ids.sync.ReplicateManager;
import app.license.manager.AccessPermissions;
import app.drawable.ScannerManager;

import com.belreto.en.RallaVikToDo.activity.SignActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.model.AcceptanceStatusSharedNote;
import com.belreto.en.RallaVikToDo.model.ActivityExtraData;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Computer;
import com.belreto.en.RallaVikToDo.model.Vehicle;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.multimedia.AdapterEquipment;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateNote;
import com.belreto.en.RallaVikToDo.searchdialog.adapter.ComputerListAdapter;
import com.belreto.en.RallaVikToDo.searchdialog.adapter.VehicleListAdapter;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.BottomsheetdialogFragment;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class ResultSearchActivity extends AppCompatActivity {


    /**
     * Maps index i to the string form of 2^i for 0 through 6, and any other value, negative or
     * above 6, to "128". Each result has exactly one bit set, so
     * describeItemType(Integer.parseInt(Value(i))) gives the i-th label; for example Value(3) is
     * "8", which describeItemType turns into "Ratón".
     */
    final String Value(int i) {
        if (i == 0)
            return "1";
        if (i == 1)
            return "2";
        if (i == 2)
            return "4";
        if (i == 3)
            return "8";
        if (i == 4)
            return "16";
        if (i == 5)
            return "32";
        if (i == 6)
            return "64";
        else
            return "128";
    }

    /**
     * Created in onCreate; the scan callbacks reach it through their activity field to chain
     * connect, head init, scan, stop and disconnect.
     */
    ScannerManager scanner;

    /**
     * Set by ScanClickListener and cleared by ResultRunnable or onBackPressed; while it is true,
     * back stops the scan instead of closing the screen.
     */
    boolean scanning = false;
    /**
     * Replaced in onCreate by the intent's activityId extra; saveVisit and insertVisit also take
     * an activityId parameter, and the callers here pass this same value.
     */
    String activityId = "";

    // layout
    TextView hostText;
    TextView descriptionText;
    private TextView barTitle;
    Button activeButton;
    TextView badgeText;
    Button badgeButton;

    ImageView addComputerImage;
    ImageView addVehiclesImage;
    Button signButton;

    ListView computerList;
    ListView vehicleList;

    ComputerListAdapter computerAdapter;
    VehicleListAdapter vehicleAdapter;

    LinearLayout vehiclesLayout;
    LinearLayout computerLayout;

    RecyclerView recy_docs;

    /**
     * Visit being shown, loaded in onCreate; its type chooses editable or read-only mode.
     */
    Activity activity;
    /**
     * Assigned only in loadCategory, so it stays null in read-only mode; insertVisit and openSign
     * read it.
     */
    Activity categoryActivity;

    /**
     * Backing lists handed to the list adapters in onCreate; saveVisit turns each item whose
     * isEnabled is false into a note of its own.
     */
    List<Vehicle> vehicleItems = new ArrayList<>();
    List<Computer> computerItems = new ArrayList<>();

    /**
     * Last badge read, written by ResultRunnable; while it is empty, saveVisit falls back to the
     * badge stored in the activity's extra data.
     */
    String scanResult = "";
    /**
     * True for activity types other than 9999 and 13; when true, onCreateOptionsMenu hides the
     * accept item.
     */
    boolean readOnly = false;
    /**
     * Fetched in onCreate; its role checks decide whether the badge button is shown and what
     * saveVisit does after storing items.
     */
    AccessPermissions profileSession;

    // Evita guardar la visita dos veces
    boolean saving = false;
    /**
     * Comes from the activityIdPadre extra; only the custodian branch of saveVisit uses it.
     */
    String parentActivityId;

    /**
     * Must run before onCreate reads barTitle, which is assigned only here. The toolbar is
     * installed with setSupportActionBar before being configured, because getSupportActionBar
     * returns the bar installed that way.
     */
    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        LinearLayout contenido = findViewById(R.id.layout_itemlis);
        new ThemeBackgroundHelper(toolbar, contenido, 0);
        AppUtils2.runStartupChecks(this);
        barTitle = findViewById(R.id.bartitle);
    }

    /**
     * Stores the unsynchronized items as notes, applies the role-specific check-in or badge step,
     * then confirms and leaves. It is called only from the accept menu item, after the check-in
     * gate in onOptionsItemSelected passes.
     */
    private void saveVisit(String activityId) {

        // Guardamos los computos no sincronizados
        for (Computer item : computerItems) {
            // Each disabled item is wrapped in a one-element list so that it becomes its own JSON
            // array and its own note; three new computers give three insertVisit calls.
            if (!item.isEnabled()) {
                List<Computer> nuevoCompo = new ArrayList<>();
                // Replaces the numeric type code with its label on the item itself, before
                // serialization. getHardwareType must hold a decimal integer string here, or
                // parseInt throws NumberFormatException; for example "4" becomes "Computadora
                // portatil".
                item.setHardwareType(describeItemType(Integer.parseInt(item.getHardwareType())));
                nuevoCompo.add(item);
                JSONArray jsonArray = DatabaseHelper
                        .getEquipoComputoTable()
                        .getJSONArray(nuevoCompo, this);
                insertVisit(activityId, jsonArray.toString());
            }
        }

        // Guardamos los vehiculos no sincronizados
        for (Vehicle item : vehicleItems) {
            // Vehicles get the same one-note-per-item treatment, but their fields are serialized
            // as they are, with no type translation.
            if (!item.isEnabled()) {
                List<Vehicle> nuevoVehiculo = new ArrayList<>();
                nuevoVehiculo.add(item);
                JSONArray jsonArray = DatabaseHelper
                        .getEquipoVehiculoTable()
                        .getJSONArray(nuevoVehiculo, this);
                insertVisit(activityId, jsonArray.toString());
            }
        }

        // Verificar rol del usuario
        if (profileSession.isCustodian()) {
            // Custodio - Ingreso o salida de caseta
            UtilActivity.INSTANCE.setCheckInOut(this, parentActivityId, 1);
            // After the parent, the same flag value is set on this visit; custodians skip badge
            // assignment entirely.
            UtilActivity.INSTANCE.setCheckInOut(this, activityId, 1);


        } else {
            // Only receptionists and supervisors assign a badge; any other role saves the items
            // without one.
            if (profileSession.isReceptionist() || profileSession.isSupervisor()) {
                // Favor de buscar la gafete escaneada y asignar a la visita
                if (!scanResult.isEmpty()) {
                    // A scanned badge takes priority, and its text becomes the description passed
                    // to the three-argument saveBadgeVisit.
                    saveBadgeVisit(scanResult);
                } else {
                    // Se asigna el ultimo gafete ingresado si es que exite
                    ActivityExtraData activityExtraData = DatabaseHelper
                            .getActivityExtraDataTable()
                            .getByActivityID(this.activityId);

                    // extraData1 must hold at least three pipe-separated fields because indexes 1
                    // and 2 are read; with fewer, badgeFields[2] throws
                    // ArrayIndexOutOfBoundsException.
                    String extra1 = activityExtraData
                            .getExtraData1();

                    // The pipe is escaped because split takes a regex, and a bare | would match
                    // the empty string at every position, splitting the value into single
                    // characters.
                    String[] badgeFields = extra1.split("\\|");
                    /*
                     0 = Prefijo
                     1 = GUID
                     2 = Descripcion del gafete
                     */
                    String descGafete = badgeFields[2];
                    // With no scan, the two-argument saveBadgeVisit receives the stored fields 1
                    // and 2, and then completedItemActivityItemVisit receives this visit, field 1
                    // and true.
                    UtilActivity.INSTANCE.saveBadgeVisit(badgeFields[1], descGafete);
                    UtilActivity.INSTANCE.completedItemActivityItemVisit(this.activityId, badgeFields[1], true);

                }

            }
        }

        // The confirmation is shown before onBackPressed; if a scan is still marked as running,
        // that call only stops the scan and the screen stays open.
        UtilActivity.INSTANCE.showDialog(this, getString(R.string.stored_information), 1);
        // Cierre de actividad
        onBackPressed();
    }

    /**
     * Disconnect scan head device
     */
    public void disconnectDevice() {
        // Called on every error path of the scan chain and after each finished read or stop, so
        // the device is released whichever way a scan ends.
        scanner.disconnectDevice(new DisconnectCallback(this));
    }

    /**
     * Stop barcode scanning
     */
    public void hideScan() {
        // The stop is skipped when scanner is null; its outcome arrives in StopScanCallback.
        if (scanner != null) {
            scanner.stopScan(new StopScanCallback(this));
        }
    }

    @Override
    public void onBackPressed() {
        // While a scan runs, back only stops it and clears the flag at once, so a second back
        // press leaves the screen.
        if(scanning){
            hideScan();
            scanning =false;
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_search);

        // Needs the layout set just above, because its findViewById calls return views from that
        // layout.
        initViews();

        scanner = new ScannerManager(this);
        // getStringExtra returns null when an extra is absent, replacing the empty default.
        activityId = getIntent().getStringExtra("activityId");
        parentActivityId = getIntent().getStringExtra("activityIdPadre");

        // barTitle is found in initViews, so that call has to come first.
        activity = DatabaseHelper.getActivityTable().get(activityId);
        barTitle.setText(activity.getTitle());

        // hostText and descriptionText must be bound before the type branch below, because
        // loadCategory writes into them.
        hostText = findViewById(R.id.txt_anfitrion);
        descriptionText = findViewById(R.id.txt_descripcion);
        badgeText = findViewById(R.id.txt_visit_bagde);
        activeButton = findViewById(R.id.bt_active_bottom);

        addComputerImage = findViewById(R.id.img_addcomputo);
        addVehiclesImage = findViewById(R.id.img_addvehiculos);

        badgeButton = findViewById(R.id.bt_badge);
        computerList = findViewById(R.id.list_add_computo);
        computerList.setVisibility(View.GONE);
        vehicleList = findViewById(R.id.list_add_vehiculos);
        vehicleList.setVisibility(View.GONE);

        signButton = findViewById(R.id.bt_addfirma);
        vehiclesLayout = findViewById(R.id.layout_vehiculos);
        computerLayout = findViewById(R.id.layout_computo);


        // Types 9999 and 13 open the editable visit: host and category are loaded, the share
        // button is hidden, and the item lists get adapters that wrap computerItems and
        // vehicleItems.
        if (activity.getActivityType() == 9999 || activity.getActivityType() == 13) {
            loadCategory(activity.getCategoryID());
            activeButton.setVisibility(View.GONE);

            computerAdapter = new ComputerListAdapter(this, computerItems);
            vehicleAdapter = new VehicleListAdapter(this, vehicleItems);

            computerList.setAdapter(computerAdapter);
            vehicleList.setAdapter(vehicleAdapter);
        } else {
            // Any other type is view-only: the item sections and the sign and badge controls are
            // hidden, and the description comes from the activity itself instead of from its
            // category.
            readOnly = true;
            hostText.setVisibility(View.GONE);
            computerLayout.setVisibility(View.GONE);
            vehiclesLayout.setVisibility(View.GONE);

            signButton.setVisibility(View.GONE);
            badgeButton.setVisibility(View.GONE);
            badgeText.setVisibility(View.GONE);

            descriptionText.setText(activity.getDescriptionToShow());
        }

        // Listeners are attached in both modes; the controls hidden above stay gone, so their
        // listeners receive no taps.
        activeButton.setOnClickListener(new ShareClickListener(this));
        addComputerImage.setOnClickListener(new AddComputerClickListener(this));
        addVehiclesImage.setOnClickListener(new AddVehicleClickListener(this));

        signButton.setOnClickListener(new SignClickListener(this));

        // Inicializamos el escaner de gafete
        badgeButton.setOnClickListener(new ScanClickListener(this));
        // Obtenemos los datos de la session del usuario actual
        profileSession = ProfileManager.getInstance().getSession();

        // Ocultamos el boton de gafete para el custodio
        if (profileSession.isCustodian())
            badgeButton.setVisibility(View.GONE);

        // Lista de documentos
        recy_docs = findViewById(R.id.recycle_documents_visit);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // which lets it skip full layout passes.
        recy_docs.setHasFixedSize(true);
        recy_docs.setItemAnimator(new DefaultItemAnimator());
        recy_docs.addItemDecoration(new ListDividerDecoration(this));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recy_docs.setLayoutManager(manager);

        // The document list is built from this visit's ID.
        AdapterEquipment adapter = new AdapterEquipment(activityId, this);
        recy_docs.setAdapter(adapter);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.meeting, menu);

        // In read-only mode the accept item is hidden, so saving cannot be started from the menu.
        MenuItem actBGuardar = menu.findItem(R.id.aceptar);
        if (readOnly)
            actBGuardar.setVisible(false);

        return true;
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        // Clicks that arrive while a save is running are ignored. saving is reset only when the
        // booth check-in is missing, so only one save runs per screen instance.
        switch (item.getItemId()) {
            case R.id.aceptar:

                if (saving)
                    break;
                saving = true;

                // This activity's extraData1 supplies fields 1 and 2 for the booth lookup, so it
                // needs at least three pipe-separated fields.
                ActivityExtraData extraDataPadre = DatabaseHelper
                        .getActivityExtraDataTable()
                        .getByActivityID(this.activityId);

                String extra1 = extraDataPadre
                        .getExtraData1();

                String[] dataPadre = extra1.split("\\|");

                String extraReceptionStand = "todo:113|"+dataPadre[1]+"|"+dataPadre[2]+"|1|1";


                // Se verifica si en el edificio destino existe un registro a Caseta
                // 1. Se optiene datos Caseta
                ActivityExtraData reception = DatabaseHelper.getActivityExtraDataTable()
                        .getByExtrada1(extraReceptionStand);

                boolean checkInDenial = false;
                // 2. Verificamos si fue realizado el check-In in de Caseta
                Activity activityStand = DatabaseHelper.getActivityTable().get(reception.getActivityId());
                checkInDenial = activityStand.isCompleted();


                // Saving also proceeds when the matched booth record belongs to this same
                // activity, so a visit that is itself the booth entry is not blocked by its own
                // completion state.
                if(checkInDenial || reception.getActivityId().equals(extraDataPadre.getActivityId()))
                    saveVisit(activityId);
                else {
                    saving = false;
                    Toast.makeText(this, getString(R.string.not_chekIn), Toast.LENGTH_SHORT).show();
                }


                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }

        // Both handled items still fall through to the superclass, and its return value is passed
        // on.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Connect the scan head device and start scanning
     */
    public void startScan() {
        // First link of the chain: connect, StartScanCallback, initScanHead, ScanHeadCallback,
        // scan, ScanResultCallback. Each failure along it logs the message and disconnects.
        scanner.connectDevice(new StartScanCallback(this));
    }

    /**
     * Write a log message on the UI thread
     */
    public void writeLog(final String message) {
        // Scanner callbacks may arrive off the main thread; runOnUiThread runs the task at once
        // when already on that thread and posts it otherwise.
        runOnUiThread(new LogRunnable(this, message));
    }


    /**
     * Write the scan result on the UI thread
     */
    public void writeResult(final String message) {
        // ResultRunnable updates badgeText, and views may only be changed on the UI thread.
        runOnUiThread(new ResultRunnable(this, message));
    }


    /**
     * Dialog to add computer items
     */
    final void showAddComputerDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = this.getLayoutInflater();
        // Inflated with a null root because the dialog supplies the parent, so layout parameters
        // on the resource's root view are not applied.
        final View dialogView = inflater.inflate(R.layout.dialog_addcomputo, null);
        dialogBuilder.setView(dialogView);

        final EditText pcMarca = dialogView.findViewById(R.id.pc_marca);
        final EditText pcModelo = dialogView.findViewById(R.id.pc_modelo);
        final EditText pcNumero = dialogView.findViewById(R.id.pc_numero);
        final Spinner sptipo = dialogView.findViewById(R.id.spinner_tipo);

        // Spinner entries come from the tipo_computo array; AddItemListener receives the spinner
        // together with the three text fields.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.tipo_computo, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sptipo.setAdapter(adapter);

        dialogBuilder.setPositiveButton("Agregar", new AddItemListener(this, pcMarca, pcModelo, pcNumero, sptipo));
        dialogBuilder.setNegativeButton("Cancelar", new CancelClickListener(this));

        // Not cancelable, so neither back nor an outside tap closes the dialog; only its two
        // buttons do.
        dialogBuilder.setCancelable(false);

        AlertDialog b = dialogBuilder.create();
        b.show();


    }

    /**
     * Load the category info into the screen
     */
    private void loadCategory(String categoryId) {
        // Sets categoryActivity, which insertVisit and openSign read later. The host name is the
        // assigning user of the first shared entry, so the category activity needs at least one,
        // or get(0) throws IndexOutOfBoundsException.
        Category category = DatabaseHelper.getCategoryTable().get(categoryId);

        categoryActivity = DatabaseHelper.getActivityTable().get(category.getActivityId());

        List<SharedActivity> sharedList = DatabaseHelper.getSharedActivityTable().getAllByActivityID(categoryActivity.getActivityID());

        hostText.setText(String.format(getString(R.string.anfitrion), sharedList.get(0).getAssigningUserFullName()));
        descriptionText.setText(categoryActivity.getDescriptionToShow());
    }

    /**
     * Build parameters and show the bottom sheet of the activity
     */
    final void shareActivity(Activity activity) {
        // Ten values are put by position: title, start, end, description, type, ID, completed,
        // all-day, module and priority. The bottom sheet receives them as one JSON string, so
        // changing the order changes what each slot holds.
        JSONArray array = new JSONArray();
        array.put(activity.getTitle());
        array.put(activity.getStartDate());
        array.put(activity.getEndDate());
        array.put(activity.getDescriptionToShow());
        array.put(activity.getActivityType());
        array.put(activity.getActivityID());
        array.put(activity.isCompleted());
        array.put(activity.isAllDay());
        // A null or empty module ID is replaced by the literal "NO APLICA", so the ninth slot
        // holds text either way.
        if (activity.getModuleID() == null || activity.getModuleID().isEmpty()) {
            array.put("NO APLICA");
        } else
            array.put(activity.getModuleID());
        array.put(activity.getPriority());

        BottomsheetdialogFragment modalBottomSheet = BottomsheetdialogFragment.newInstance(array.toString(), "normal");

        modalBottomSheet.show(getSupportFragmentManager(), modalBottomSheet.getTag());
    }

    /**
     * Dialog to add vehicles
     */
    final void showAddVehicleDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_addvehiculos, null);
        dialogBuilder.setView(dialogView);

        final EditText vMarca = dialogView.findViewById(R.id.v_marca);
        final EditText vModelo = dialogView.findViewById(R.id.v_modelo);
        final EditText vColor = dialogView.findViewById(R.id.v_color);
        final EditText vPlacas = dialogView.findViewById(R.id.v_placas);
        final EditText vAnio = dialogView.findViewById(R.id.v_anio);

        // AddContactListener receives all five fields and Cancelar goes to DismissClickListener;
        // with setCancelable(false) below, these two buttons are the only way out.
        dialogBuilder.setPositiveButton("Agregar", new AddContactListener(this, vMarca, vModelo, vColor, vPlacas, vAnio));
        dialogBuilder.setNegativeButton("Cancelar", new DismissClickListener(this));


        dialogBuilder.setCancelable(false);

        AlertDialog b = dialogBuilder.create();
        b.show();

    }

    /**
     * Used when a badge was scanned. It reads the same extraData1 fields as the fallback in
     * saveVisit and passes the scanned text as a third argument, so it also needs at least three
     * pipe-separated fields.
     */
    private void saveBadgeVisit(String descrption) {
        ActivityExtraData activityExtraData = DatabaseHelper.getActivityExtraDataTable().getByActivityID(activityId);

        String extra1 = activityExtraData.getExtraData1();

        String[] badgeFields = extra1.split("\\|");
        /*
         0 = Prefijo
         1 = GUID
         2 = Descripcion del gafete
            */

        String descGafete = badgeFields[2];
        UtilActivity.INSTANCE.saveBadgeVisit(badgeFields[1], descGafete, descrption);
        UtilActivity.INSTANCE.completedItemActivityItemVisit(this.activityId, badgeFields[1], true);

    }

    /**
     * Insert a visit note and share it
     */
    private void insertVisit(String activityId, String data) {
        // Builds a shared, unsynced note holding one item's JSON. Only if the insert succeeds does
        // it create acceptance rows, share the note and send it for replication.
        String userId = ProfileManager.getInstance()
                .getUser()
                .getAccount()
                .getUserId();

        String noteId = "";
        double longitude = 0.0d;
        double latitude = 0.0d;
        String clientId = ProfileManager.getInstance().getUser().getAccount().getId();
        // Every visit note is filed under this fixed category ID.
        String categoryId = "2CEEF1C5-80BD-44D3-B2F9-FBA38343D4FB";

        boolean shared = true;
        int zoomLevel = 0;
        boolean syncd = false;
        boolean isBrief = false;
        boolean gp_active = false;
        String timeZone = "";

        // Fields not taken from the item are passed as empty strings, zeros or false; the closing
        // timestamps are taken at creation.
        Note note = new Note(
                noteId,
                activityId,
                userId,
                data,
                "",

                "",
                "",

                "",
                categoryId,

                longitude,
                latitude,
                clientId,
                shared,
                zoomLevel,
                syncd,
                isBrief,
                gp_active,
                "",
                timeZone,

                DateHelper.formatUtcIso(new Date()),
                AppUtils.currentTimeMillis(),
                AppUtils.utcTimestampMinute(),
                AppUtils.currentTimeMillis()
        );

        // When insert returns false nothing else happens: no acceptances, no sharing and no
        // replication.
        if (DatabaseHelper.getNoteTable().insert(note)) {

            Activity act = DatabaseHelper.getActivityTable().get(note.getActivityId());
            // The type decides which activity the acceptance rows belong to: a detached 9999
            // activity uses itself, an attached one uses its category's activity, and any other
            // type uses the note's activity.
            if (act.getActivityType() == 9999) {
                if (act.isActivityIsDetached()) {
                    insertAcceptances(act.getActivityID(), note.getNoteId());
                } else {
                    Category cat = DatabaseHelper.getCategoryTable().get(act.getCategoryID());
                    insertAcceptances(cat.getActivityId(), note.getNoteId());
                }

            } else {
                insertAcceptances(note.getActivityId(), note.getNoteId());
            }

            List<Note> membersToAdd = new ArrayList<>();
            membersToAdd.add(note);

            Activity activity1 = DatabaseHelper.getActivityTable().get(activityId);
            // Shares into this activity's own room when one exists, and otherwise into the
            // category activity's room.
            if (ToDoSharing.roomExists(activity1.getActivityID())) {
                ToDoSharing.shareToDoNotes(activityId, membersToAdd);
            } else {
                ToDoSharing.shareToDoNotes(categoryActivity.getActivityID(), membersToAdd);
            }

            // ROOM REPLICATE
            List<ReplicateNote> detailsRoom = new ArrayList<>();
            detailsRoom.add(DatabaseHelper.getNoteTable().getReplicate(note.getNoteId()));
            // Replication targets the category activity regardless of which room received the
            // share.
            ReplicateManager.sendNotes(detailsRoom, categoryActivity.getActivityID());

        }
    }

    /**
     * Insert the acceptance status of the note for every shared user
     */
    private void insertAcceptances(String activityId, String sharedNoteId) {
        // Creates one acceptance row per shared entry; the current user's row gets 9999 and every
        // other row gets 0. An activity with no shared entries gets no rows.
        List<SharedActivity> sharedActivityList = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId);
        for (SharedActivity sharedActivity : sharedActivityList) {
            int acceptanceNote = 0;
            if (sharedActivity.getAssignedUserId().equals(ProfileManager.getInstance().getUser().getAccount().getUserId()))
                acceptanceNote = 9999; // Acepted

            AcceptanceStatusSharedNote acceptanceNote2 = new AcceptanceStatusSharedNote("", "", sharedNoteId, sharedActivity.getSharedActivityId(), acceptanceNote, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());

            DatabaseHelper.getAcceptanceStatusSharedNoteTable().insert(acceptanceNote2);
        }
    }

    final void openSign(){

        // Reloads the activity by ID instead of using the field. The origin extra is "TASK" when
        // its room exists and the category activity ID otherwise, and that second case needs
        // loadCategory to have run.
        Activity activity = DatabaseHelper.getActivityTable().get(activityId);

            Intent intent = new Intent(this, SignActivity.class);
            if (ToDoSharing.roomExists(activity.getActivityID())) {
                intent.putExtra("Activity_ID_ORIGEN", "TASK");
            } else {
                intent.putExtra("Activity_ID_ORIGEN", categoryActivity.getActivityID());
            }
            intent.putExtra("FROM", "BOTTOM");
            intent.putExtra("activityId", activityId);
            intent.putExtra("imgBackground", "");
            startActivity(intent);
    }

    /**
     * Tests bits from lowest to highest and returns the label of the first one set, so when
     * several bits are set the lowest wins: 6 (0x2 and 0x4) gives "Computadora de escritorio". A
     * code with none of the seven low bits set, such as 0 or 128, gives "Disco duro externo".
     */
    private String describeItemType(final int code) {
        if ((code & 0x0001) == 0x0001) {
            return "Otro";
        } else if ((code & 0x0002) == 0x0002) {
            return "Computadora de escritorio";
        } else if ((code & 0x0004) == 0x0004) {
            return "Computadora portatil";
        } else if ((code & 0x0008) == 0x0008) {
            return "Ratón";
        } else if ((code & 0x0010) == 0x0010) {
            return "Cargador computadora portatil";
        } else if ((code & 0x0020) == 0x0020) {
            return "Teclado";
        } else if ((code & 0x0040) == 0x0040) {
            return "Tableta";
        } else
            return "Disco duro externo";
    }


}
