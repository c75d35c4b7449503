package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.services.FloatingWidgetPanicService;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.ToastUtils;
import com.belreto.en.RallavikChat.utils.Utils;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Settings screen started as an Activity despite its name (HomeActivity, contactos.ContactoInfo):
 * the panic widget switch, a server backup, the theme list and the start page. Each control gets
 * the listener class of this package that receives this screen.
 */
public class SettingsFragment extends AppCompatActivity {

    /**
     * Set by BackupClickListener when a backup starts, so a second tap only shows a message.
     */
    boolean backupRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_settings);
        CompoundButton panicSwitch = findViewById(R.id.panic_switch);
        // The switch shows the stored state before its listener is set, so this does not
        // start or stop the service.
        panicSwitch.setChecked(AppPreferences.isServicePanicStarted());
        panicSwitch.setOnCheckedChangeListener(new PanicToggleListener(this));
        findViewById(R.id.backup_button).setOnClickListener(new BackupClickListener(this));
        findViewById(R.id.themes_button).setOnClickListener(new OpenThemesListener(this));
        findViewById(R.id.change_page_button).setOnClickListener(new ChangePageClickListener(this));
    }

    final boolean isNetworkAvailable() {
        return AppUtils.isNetworkAvailable(this);
    }

    final void showMessage(String message) {
        ToastUtils.showToast(this, message);
    }

    final void startPanicService() {
        startService(new Intent(this, FloatingWidgetPanicService.class));
    }

    /**
     * Exports and uploads the database and then the documents, as the settings preference screen
     * does; the backup time is saved only when the database export succeeds.
     */
    final void startBackup() {
        if (Utils.INSTANCE.exportDatabase()) {
            Utils.INSTANCE.uploadDatabase(this);
            AppPreferences.setBackupServer(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()));
        }
        if (Utils.INSTANCE.exportDatabaseDocuments()) {
            Utils.INSTANCE.uploadDatabaseDocuments(this);
        }
    }
}
