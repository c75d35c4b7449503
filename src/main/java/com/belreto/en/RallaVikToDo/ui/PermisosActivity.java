package com.belreto.en.RallaVikToDo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.contactos.adapters.AdapterContactsWithouTodoDeleteTemp;
import com.belreto.en.RallaVikToDo.contactos.model.Contact;
import com.belreto.en.RallaVikToDo.model.Activity2;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.adapters.AdapterUbicacionesDevicesPermisos;
import com.belreto.en.RallaVikToDo.rallavik.adapters.AdapterUbicacionesDevicesPermisosDelete;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;

import selection.recycler.multi.core.ContactSelection;

/**
 * Temporary permissions of a place: the devices picked from the "devices" extra and the contacts
 * chosen in PermisosTemporalesActivity, for whom the accept action asks a NIP each.
 */
public class PermisosActivity extends AppCompatActivity {

    ArrayList<Activity2> availableDevices = new ArrayList<Activity2>();
    ArrayList<Activity2> devices = new ArrayList<Activity2>();
    ContactSelection permissionsDialogHelper = new ContactSelection();
    TextView badgeTextView;
    AdapterUbicacionesDevicesPermisosDelete deviceAdapter;

    ArrayList<Contact> tempContacts = new ArrayList<Contact>();
    ArrayList<Contact> nips = new ArrayList<Contact>();
    private RecyclerView contactsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permisos);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        TextView head = (TextView) findViewById(R.id.bartitle);
        head.setText("Permisos");
        LinearLayout fondo = (LinearLayout) findViewById(R.id.fondo);
        new ThemeBackgroundHelper(toolbar, fondo, 1);
        toolbar.setTitle("");
        AppUtils2.runStartupChecks(this);

        // The devices of the place, as the starter found them; the user picks among them.
        ArrayList<Activity2> extraDevices = (ArrayList<Activity2>) getIntent().getSerializableExtra("devices");
        if (extraDevices != null) {
            availableDevices = extraDevices;
        }

        ImageView addDevice = (ImageView) findViewById(R.id.add);
        addDevice.setOnClickListener(new ShowDialogListener(this));
        badgeTextView = (TextView) findViewById(R.id.badge_textview);

        RecyclerView devicesList = (RecyclerView) findViewById(R.id.recycler_equipment);
        devicesList.setLayoutManager(new LinearLayoutManager(this));
        devicesList.setItemAnimator(new DefaultItemAnimator());
        devicesList.addItemDecoration(new ListDividerDecoration(this));
        deviceAdapter = new AdapterUbicacionesDevicesPermisosDelete(this, devices);
        devicesList.setAdapter(deviceAdapter);

        ImageView editContacts = (ImageView) findViewById(R.id.img_add_contact);
        editContacts.setOnClickListener(new PermisosEditListener(this));

        contactsList = (RecyclerView) findViewById(R.id.recycler_contacts);
        contactsList.setLayoutManager(new LinearLayoutManager(this));
        contactsList.setItemAnimator(new DefaultItemAnimator());
        contactsList.addItemDecoration(new ListDividerDecoration(this));
        contactsList.setAdapter(new AdapterContactsWithouTodoDeleteTemp(this, tempContacts));
    }

    /** Lists the place's devices with a fresh selection; accept adds the ticked ones. */
    public void showDialogCustom() {
        permissionsDialogHelper = new ContactSelection();

        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.activity_ubicaciones);

        TextView titleDialog = (TextView) dialog.findViewById(R.id.title_dialog);
        titleDialog.setText(getString(R.string.device));

        RecyclerView lista = (RecyclerView) dialog.findViewById(R.id.list);
        lista.setLayoutManager(new LinearLayoutManager(this));
        lista.setItemAnimator(new DefaultItemAnimator());
        lista.addItemDecoration(new ListDividerDecoration(this));
        lista.setAdapter(new AdapterUbicacionesDevicesPermisos(this, availableDevices, permissionsDialogHelper));

        Button cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new DialogCancelListener(this, dialog));

        Button acceptButton = (Button) dialog.findViewById(R.id.aceptar);
        acceptButton.setOnClickListener(new PermisosSelectListener(this, dialog));

        dialog.show();
    }

    /** Drops the NIPs and the contacts they were asked for. */
    public void cancelNips() {
        nips.clear();
        tempContacts.clear();
        contactsList.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PermisosTemporalesActivity returns the chosen contacts together with the ones it was given.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            tempContacts = (ArrayList<Contact>) data.getSerializableExtra("result");
            contactsList.setAdapter(new AdapterContactsWithouTodoDeleteTemp(this, tempContacts));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.aceptar:
                // One NIP per contact; the codes come back in the order of tempContacts.
                if (tempContacts.size() > 0) {
                    CloudApi.getInstance().generateGuestCode(tempContacts.size(), new PermisosNetworkCallback(this));
                } else {
                    Toast.makeText(this, "Selecciona al menos un contacto.", Toast.LENGTH_SHORT).show();
                }
                break;
            case android.R.id.home:
                AppUtils2.showConfirmDialog(this, getResources().getString(R.string.exitsalir), new PermisosResultCallback(this), true);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
