package com.belreto.en.RallaVikToDo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.RallaVikToDo.events.BooleanEvent;
import com.belreto.en.RallaVikToDo.events.VisibilityEvent;
import com.belreto.en.RallaVikToDo.login.XmppConnectionHolder;
import com.belreto.en.RallaVikToDo.utils.DownloaderDB;
import com.belreto.en.RallaVikToDo.utils.UiUtils;
import com.belreto.en.RallaVikToDo.xmpp.ConnectionManager;
import com.belreto.qbitsapp.todo.cams.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened by LoginActivity after an XMPP login when AWSMetadata found a server backup. It shows the
 * backup's date and size, and either downloads and restores it (DownloaderDB) or goes on without
 * it; both ways end in ConnectionManager.onAuthenticated, whose XmppConnectionHolder opens Home.
 */
public class RestorationActivity extends AppCompatActivity {

    private Button restoreButton;
    private Button skipButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restoration);
        Bundle extras = getIntent().getExtras();
        final String nameDB = extras.getString("RestaurarJDI");
        ((TextView) findViewById(R.id.txtdateServer)).setText(extras.getString("DateCreateServer"));
        // AWSMetadata stores the size in megabytes.
        ((TextView) findViewById(R.id.txtlongServer)).setText(String.valueOf(extras.getDouble("MBBackupServer")));
        restoreButton = findViewById(R.id.restaurarbutton);
        skipButton = findViewById(R.id.omitirbutton);
        restoreButton.setOnClickListener(v -> {
            enableButtons(false);
            new DownloaderDB(nameDB, this).execute("");
        });
        skipButton.setOnClickListener(v -> {
            enableButtons(false);
            ConnectionManager.getInstance().onAuthenticated();
        });
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void enableButtons(boolean enabled) {
        restoreButton.setEnabled(enabled);
        skipButton.setEnabled(enabled);
    }

    /**
     * Posted by DownloaderDB once the zip is written; the restore itself then runs in
     * AsyncRestauration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VisibilityEvent event) {
        ConnectionManager.getInstance().onAuthenticated();
    }

    /**
     * Posted by DownloaderDBCallback when the download failed; the user may try again or go on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanEvent event) {
        UiUtils.showToast(this, getString(R.string.inteta_mas_tarde));
        enableButtons(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XmppConnectionHolder holder) {
        Intent intent = new Intent(this, HomeTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
