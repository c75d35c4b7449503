/*
 * Screen that edits an attachment-permission bitmask through 23 switches and returns it to the
 * caller. onCreate reads the incoming mask from the PermisosSecondLevel extra, looks up every
 * switch and sets each one from its bit via applyPermissions. buildPermissions later packs the
 * switch states back into an int. The aceptar menu item sends that int as the "permiso" extra with
 * result code 1, which SettingContact.onActivityResult reads. The select-all and supervisor
 * switches have no bit of their own and are handled by separate listener classes.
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

public class SettingAdjuntos extends AppCompatActivity {

    /**
     * These switch references stay null until onCreate looks them up, so buildPermissions and
     * applyPermissions must not run before that.
     */
    Switch selectAllSwitch;
    Switch supervisorSwitch;
    Switch listVerSwitch;
    Switch listAddSwitch;
    Switch listDeleteSwitch;
    Switch checkVerSwitch;
    Switch chatVerSwitch;
    Switch audioVerSwitch;
    Switch audioAddSwitch;
    Switch audioDeleteSwitch;
    Switch docVerSwitch;
    Switch docAddSwitch;
    Switch docDeleteSwitch;
    Switch imgVerSwitch;
    Switch imgAddSwitch;
    Switch imgDeleteSwitch;
    Switch notaVerSwitch;
    Switch notaAddSwitch;
    Switch notaDeleteSwitch;
    Switch urlVerSwitch;
    Switch urlAddSwitch;
    Switch urlDeleteSwitch;
    Switch videoVerSwitch;
    Switch videoAddSwitch;
    Switch videoDeleteSwitch;
    /**
     * This is the incoming mask as read from the intent. The outgoing value is computed from the
     * switches by buildPermissions and is never stored back here.
     */
    int permisos;

    /**
     * Leaving this way never calls setResult, so the caller receives RESULT_CANCELED (0).
     * SettingContact only accepts result code 1, so it keeps its previous attachment mask.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private TextView barTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_adjuntos);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        AppUtils2.configureActionBar(actionBar);

        LinearLayout fondo = (LinearLayout) findViewById(R.id.fondo);
        ThemeBackgroundHelper temaBackground = new ThemeBackgroundHelper(toolbar, fondo, 5);


        barTitle = (TextView) findViewById(R.id.bartitle);
        barTitle.setText("Adjutos");

        // getExtras() returns null when the launching intent has no extras, which would throw
        // here, so callers must always send a bundle. When the key is absent, the default 67108863
        // applies. It has its low 26 bits set, which covers all 23 bits applyPermissions tests, so
        // every permission switch starts checked.
        permisos = getIntent().getExtras().getInt("PermisosSecondLevel", 67108863);

        // All
        selectAllSwitch = (Switch) findViewById(R.id.selectall_switch);
        supervisorSwitch = (Switch) findViewById(R.id.supervisor_switch);
        listVerSwitch = (Switch) findViewById(R.id.list_ver_switch);
        listAddSwitch = (Switch) findViewById(R.id.list_add_switch);
        listDeleteSwitch = (Switch) findViewById(R.id.list_delete_switch);
        checkVerSwitch = (Switch) findViewById(R.id.check_ver_switch);
        chatVerSwitch = (Switch) findViewById(R.id.chat_ver_switch);
        audioVerSwitch = (Switch) findViewById(R.id.audio_ver_switch);
        audioAddSwitch = (Switch) findViewById(R.id.audio_add_switch);
        audioDeleteSwitch = (Switch) findViewById(R.id.audio_delete_switch);
        docVerSwitch = (Switch) findViewById(R.id.doc_ver_switch);
        docAddSwitch = (Switch) findViewById(R.id.doc_add_switch);
        docDeleteSwitch = (Switch) findViewById(R.id.doc_delete_switch);
        imgVerSwitch = (Switch) findViewById(R.id.img_ver_switch);
        imgAddSwitch = (Switch) findViewById(R.id.img_add_switch);
        imgDeleteSwitch = (Switch) findViewById(R.id.img_delete_switch);
        notaVerSwitch = (Switch) findViewById(R.id.nota_ver_switch);
        notaAddSwitch = (Switch) findViewById(R.id.nota_add_switch);
        notaDeleteSwitch = (Switch) findViewById(R.id.nota_delete_switch);
        urlVerSwitch = (Switch) findViewById(R.id.url_ver_switch);
        urlAddSwitch = (Switch) findViewById(R.id.url_add_switch);
        urlDeleteSwitch = (Switch) findViewById(R.id.url_delete_switch);
        videoVerSwitch = (Switch) findViewById(R.id.video_ver_switch);
        videoAddSwitch = (Switch) findViewById(R.id.video_add_switch);
        videoDeleteSwitch = (Switch) findViewById(R.id.video_delete_switch);

        // This must come after every switch above is assigned, because applyPermissions calls
        // setChecked on all 23 of them.
        applyPermissions(permisos);

        // Both listener objects receive this activity. They are attached only after the permission
        // switches have their initial state.
        selectAllSwitch.setOnCheckedChangeListener(new SelectAllAdjuntosListener(this));

        supervisorSwitch.setOnCheckedChangeListener(new WeekdaysAdjuntosListener(this));

        AppUtils2.runStartupChecks(this);
    }

    /**
     * Each checked switch adds its own distinct power of two, so the sums never carry and += works
     * like bitwise OR. For example, only listVer and docVer checked gives 0x001 + 0x100 = 257, and
     * all 23 checked gives 0x7FFFFF = 8388607. The select-all and supervisor switches add nothing.
     */
    private int buildPermissions() {

        int permiso = 0;


        // Bits 0x01 to 0x04 are the list ver, add and delete trio, 0x08 is check and 0x10 is chat.
        if (listVerSwitch.isChecked()) {
            permiso += 0x00000001;
        }
        if (listAddSwitch.isChecked()) {
            permiso += 0x00000002;
        }
        if (listDeleteSwitch.isChecked()) {
            permiso += 0x00000004;
        }
        if (checkVerSwitch.isChecked()) {
            permiso += 0x00000008;
        }
        if (chatVerSwitch.isChecked()) {
            permiso += 0x00000010;
        }

        // From 0x20 upward the bits come in ver, add and delete triples for audio, doc, img, nota,
        // url and video, each triple starting at the next free bit.
        if (audioVerSwitch.isChecked()) {
            permiso += 0x00000020;
        }
        if (audioAddSwitch.isChecked()) {
            permiso += 0x00000040;
        }
        if (audioDeleteSwitch.isChecked()) {
            permiso += 0x00000080;
        }
        if (docVerSwitch.isChecked()) {
            permiso += 0x00000100;
        }
        if (docAddSwitch.isChecked()) {
            permiso += 0x00000200;
        }
        if (docDeleteSwitch.isChecked()) {
            permiso += 0x00000400;
        }
        if (imgVerSwitch.isChecked()) {
            permiso += 0x00000800;
        }
        if (imgAddSwitch.isChecked()) {
            permiso += 0x00001000;
        }
        if (imgDeleteSwitch.isChecked()) {
            permiso += 0x00002000;
        }
        if (notaVerSwitch.isChecked()) {
            permiso += 0x00004000;
        }
        if (notaAddSwitch.isChecked()) {
            permiso += 0x00008000;
        }
        if (notaDeleteSwitch.isChecked()) {
            permiso += 0x00010000;
        }
        if (urlVerSwitch.isChecked()) {
            permiso += 0x00020000;
        }
        if (urlAddSwitch.isChecked()) {
            permiso += 0x00040000;
        }
        if (urlDeleteSwitch.isChecked()) {
            permiso += 0x00080000;
        }
        if (videoVerSwitch.isChecked()) {
            permiso += 0x00100000;
        }
        if (videoAddSwitch.isChecked()) {
            permiso += 0x00200000;
        }
        if (videoDeleteSwitch.isChecked()) {
            permiso += 0x00400000;
        }
        return permiso;
    }

    /**
     * Tests each of the 23 bits that buildPermissions writes and turns the matching switch on or
     * off. Higher bits are ignored, so buildPermissions after applyPermissions(x) yields x &
     * 0x7FFFFF; for example, 67108863 becomes 8388607. Every switch is set explicitly either way,
     * so calling this again fully replaces the previous state.
     */
    private void applyPermissions(int permisos) {

        // The parameter shadows the field of the same name, and only the argument is read here.
        if ((permisos & 0x00000001) == 0x00000001) {
            listVerSwitch.setChecked(true);
        } else {
            listVerSwitch.setChecked(false);
        }
        if ((permisos & 0x00000002) == 0x00000002) {
            listAddSwitch.setChecked(true);
        } else {
            listAddSwitch.setChecked(false);
        }
        if ((permisos & 0x00000004) == 0x00000004) {
            listDeleteSwitch.setChecked(true);
        } else {
            listDeleteSwitch.setChecked(false);
        }
        if ((permisos & 0x00000008) == 0x00000008) {
            checkVerSwitch.setChecked(true);
        } else {
            checkVerSwitch.setChecked(false);
        }
        if ((permisos & 0x00000010) == 0x00000010) {
            chatVerSwitch.setChecked(true);
        } else {
            chatVerSwitch.setChecked(false);
        }

        if ((permisos & 0x00000020) == 0x00000020) {
            audioVerSwitch.setChecked(true);
        } else {
            audioVerSwitch.setChecked(false);
        }
        if ((permisos & 0x00000040) == 0x00000040) {
            audioAddSwitch.setChecked(true);
        } else {
            audioAddSwitch.setChecked(false);
        }
        if ((permisos & 0x00000080) == 0x00000080) {
            audioDeleteSwitch.setChecked(true);
        } else {
            audioDeleteSwitch.setChecked(false);
        }
        if ((permisos & 0x00000100) == 0x00000100) {
            docVerSwitch.setChecked(true);
        } else {
            docVerSwitch.setChecked(false);
        }
        if ((permisos & 0x00000200) == 0x00000200) {
            docAddSwitch.setChecked(true);
        } else {
            docAddSwitch.setChecked(false);
        }
        if ((permisos & 0x00000400) == 0x00000400) {
            docDeleteSwitch.setChecked(true);
        } else {
            docDeleteSwitch.setChecked(false);
        }
        if ((permisos & 0x00000800) == 0x00000800) {
            imgVerSwitch.setChecked(true);
        } else {
            imgVerSwitch.setChecked(false);
        }
        if ((permisos & 0x00001000) == 0x00001000) {
            imgAddSwitch.setChecked(true);
        } else {
            imgAddSwitch.setChecked(false);
        }
        if ((permisos & 0x00002000) == 0x00002000) {
            imgDeleteSwitch.setChecked(true);
        } else {
            imgDeleteSwitch.setChecked(false);
        }
        if ((permisos & 0x00004000) == 0x00004000) {
            notaVerSwitch.setChecked(true);
        } else {
            notaVerSwitch.setChecked(false);
        }
        if ((permisos & 0x00008000) == 0x00008000) {
            notaAddSwitch.setChecked(true);
        } else {
            notaAddSwitch.setChecked(false);
        }
        if ((permisos & 0x00010000) == 0x00010000) {
            notaDeleteSwitch.setChecked(true);
        } else {
            notaDeleteSwitch.setChecked(false);
        }
        if ((permisos & 0x00020000) == 0x00020000) {
            urlVerSwitch.setChecked(true);
        } else {
            urlVerSwitch.setChecked(false);
        }
        if ((permisos & 0x00040000) == 0x00040000) {
            urlAddSwitch.setChecked(true);
        } else {
            urlAddSwitch.setChecked(false);
        }
        if ((permisos & 0x00080000) == 0x00080000) {
            urlDeleteSwitch.setChecked(true);
        } else {
            urlDeleteSwitch.setChecked(false);
        }
        if ((permisos & 0x00100000) == 0x00100000) {
            videoVerSwitch.setChecked(true);
        } else {
            videoVerSwitch.setChecked(false);
        }
        if ((permisos & 0x00200000) == 0x00200000) {
            videoAddSwitch.setChecked(true);
        } else {
            videoAddSwitch.setChecked(false);
        }
        if ((permisos & 0x00400000) == 0x00400000) {
            videoDeleteSwitch.setChecked(true);
        } else {
            videoDeleteSwitch.setChecked(false);
        }


    }

    /**
     * Inflates the meeting menu, which must supply the aceptar item handled below; returning true
     * shows the menu.
     */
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

                // The mask is rebuilt from the switches at the moment of confirmation rather than
                // taken from the incoming extra.
                int permiso = buildPermissions();
                // Devolver el valor como resultado
                Intent returnIntent = new Intent();
                returnIntent.putExtra("permiso", permiso);
                // setResult must run before finish() for the result to reach the caller. Code 1 is
                // the exact value SettingContact checks for.
                setResult(1, returnIntent);
                finish();
                onBackPressed();

                break;
        }


        // Both handled items still fall through to this superclass call, and its return value is
        // what gets returned.
        return super.onOptionsItemSelected(item);
    }
}
