/*
 * Screen that edits a contact's permission bitmask through ten switches. On confirm it posts that
 * mask, together with an attachment mask and the contact name, as an EventBus event. onCreate
 * reads the contact mask and attachment mask from intent extras and sets the switches from the
 * contact mask. The attachment mask is replaced when SettingAdjuntos returns result code 1. On
 * aceptar, buildPermissions packs the switches and the result is posted with permisos in a
 * PermisoItem before the screen closes.
 */
package com.belreto.en.RallaVikToDo.permisos;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import org.greenrobot.eventbus.EventBus;

public class SettingContact extends AppCompatActivity {

    Switch selectAllSwitch;
    Switch terminarSwitch;
    Switch posponeSwitch;
    Switch editSwitch;
    Switch pagosSwitch;
    Switch eliminarSwitch;
    Switch checkinSwitch;
    Switch checkoutSwitch;
    Switch showMapaSwitch;
    Switch compartirSwitch;
    Switch adjuntosSwitch;
    private TextView barTitle;

    /**
     * This attachment mask is passed through to the PermisoItem. It starts from the
     * PermisosSecondLevel extra and is overwritten by onActivityResult.
     */
    int permisos;
    
    /**
     * The contact mask from the PermisoContact extra. It is used only to set the initial switch
     * states.
     */
    int permisoContact;
    String contactName = "";

    TextView adjuntosPermisos;

    /**
     * Any request code is accepted, but only result code 1 counts, so a cancelled SettingAdjuntos
     * (code 0) leaves the current mask. With code 1, data must not be null, and a missing extra
     * falls back to 67108863.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 1) {

            permisos = data.getIntExtra("permiso", 67108863);

        }
    }

    /**
     * This leaves without posting any event, so edits made on this screen are dropped.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingscontact);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Setting toolbar as the ActionBar with setSupportActionBar() call
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        AppUtils2.configureActionBar(actionBar);
        LinearLayout fondo = (LinearLayout) findViewById(R.id.fondo);
        ThemeBackgroundHelper temaBackground = new ThemeBackgroundHelper(toolbar, fondo, 5);

        AppUtils2.runStartupChecks(this);

        // The launching intent must carry extras, since getExtras() would otherwise return null
        // and these reads would throw.
        contactName = getIntent().getExtras().getString("NameContact");

        // With the 1004 default (0x3EC, bits 0x4, 0x8, 0x20, 0x40, 0x80, 0x100 and 0x200), edit,
        // pagos, checkin, checkout, showMapa, compartir and adjuntos start checked. Terminar,
        // pospone and eliminar start unchecked.
        permisoContact = getIntent().getExtras().getInt("PermisoContact", 1004);
        permisos = getIntent().getExtras().getInt("PermisosSecondLevel", 67108863);

        barTitle = (TextView) findViewById(R.id.bartitle);
        barTitle.setText(contactName);

        // Click de Adjuntos
        adjuntosPermisos = (TextView) findViewById(R.id.adjuntos_permisos);

        // All
        selectAllSwitch = (Switch) findViewById(R.id.selectall_switch);
        terminarSwitch = (Switch) findViewById(R.id.terminar_switch);
        posponeSwitch = (Switch) findViewById(R.id.pospone_switch);
        editSwitch = (Switch) findViewById(R.id.edit_switch);
        pagosSwitch = (Switch) findViewById(R.id.pagos_switch);
        eliminarSwitch = (Switch) findViewById(R.id.eliminar_switch);
        checkinSwitch = (Switch) findViewById(R.id.chechin_switch);
        checkoutSwitch = (Switch) findViewById(R.id.checkout_switch);
        showMapaSwitch = (Switch) findViewById(R.id.showmapa_switch);
        compartirSwitch = (Switch) findViewById(R.id.compartir_switch);
        adjuntosSwitch = (Switch) findViewById(R.id.adjuntos_switch);

        // This must follow the switch lookups, because applyPermissions sets all ten switches.
        applyPermissions(permisoContact);

        adjuntosPermisos.setOnClickListener(new OpenAdjuntosListener(this));


        // Select-all starts checked when at least one permission switch is on. Because this runs
        // before its listener is attached, this setChecked does not trigger
        // SelectAllContactListener.
        if (buildPermissions() == 0) {
            selectAllSwitch.setChecked(false);
        } else {
            selectAllSwitch.setChecked(true);
        }

        selectAllSwitch.setOnCheckedChangeListener(new SelectAllContactListener(this));
    }

    /**
     * Uses the same additive scheme as SettingAdjuntos over ten bits: each switch adds a distinct
     * power of two, so += equals OR, with a maximum of 0x3FF = 1023. For example, edit and
     * adjuntos checked give 0x4 + 0x200 = 516.
     */
    private int buildPermissions() {

        int permiso = 0;


        if (terminarSwitch.isChecked()) {
            permiso += 0x00000001;
        }
        if (posponeSwitch.isChecked()) {
            permiso += 0x00000002;
        }
        if (editSwitch.isChecked()) {
            permiso += 0x00000004;
        }
        if (pagosSwitch.isChecked()) {
            permiso += 0x00000008;
        }

        if (eliminarSwitch.isChecked()) {
            permiso += 0x00000010;
        }
        if (checkinSwitch.isChecked()) {
            permiso += 0x00000020;
        }
        if (checkoutSwitch.isChecked()) {
            permiso += 0x00000040;
        }
        if (showMapaSwitch.isChecked()) {
            permiso += 0x00000080;
        }
        if (compartirSwitch.isChecked()) {
            permiso += 0x00000100;
        }
        if (adjuntosSwitch.isChecked()) {
            permiso += 0x00000200;
        }

        return permiso;
    }

    /**
     * Turns every one of the ten switches on or off from its bit. Bits above 0x200 are ignored, so
     * the 1004 default round-trips through buildPermissions unchanged.
     */
    private void applyPermissions(int permisos) {

        if ((permisos & 0x00000001) == 0x00000001) {
            terminarSwitch.setChecked(true);
        } else {
            terminarSwitch.setChecked(false);
        }
        if ((permisos & 0x00000002) == 0x00000002) {
            posponeSwitch.setChecked(true);
        } else {
            posponeSwitch.setChecked(false);
        }
        if ((permisos & 0x00000004) == 0x00000004) {
            editSwitch.setChecked(true);
        } else {
            editSwitch.setChecked(false);
        }
        if ((permisos & 0x00000008) == 0x00000008) {
            pagosSwitch.setChecked(true);
        } else {
            pagosSwitch.setChecked(false);
        }
        if ((permisos & 0x00000010) == 0x00000010) {
            eliminarSwitch.setChecked(true);
        } else {
            eliminarSwitch.setChecked(false);
        }
        if ((permisos & 0x00000020) == 0x00000020) {
            checkinSwitch.setChecked(true);
        } else {
            checkinSwitch.setChecked(false);
        }
        if ((permisos & 0x00000040) == 0x00000040) {
            checkoutSwitch.setChecked(true);
        } else {
            checkoutSwitch.setChecked(false);
        }
        if ((permisos & 0x00000080) == 0x00000080) {
            showMapaSwitch.setChecked(true);
        } else {
            showMapaSwitch.setChecked(false);
        }
        if ((permisos & 0x00000100) == 0x00000100) {
            compartirSwitch.setChecked(true);
        } else {
            compartirSwitch.setChecked(false);
        }
        if ((permisos & 0x00000200) == 0x00000200) {
            adjuntosSwitch.setChecked(true);
        } else {
            adjuntosSwitch.setChecked(false);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.meeting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.aceptar:

                int permiso = buildPermissions();

                // Enviar el evento con el valor
                EventBus.getDefault().post(new PermisoItem(permiso,permisos, contactName));
                // Closing right after the post leaves the event as the only way the choice gets
                // back; no activity result is set.
                onBackPressed();

                break;
        }


        return super.onOptionsItemSelected(item);
    }
}
