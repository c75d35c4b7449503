package com.belreto.en.RallaVikToDo.montos;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.ScannerManager;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.documents.events.DocumentResult;
import com.belreto.en.RallaVikToDo.events.IndexEvent;
import com.belreto.en.RallaVikToDo.montos.request.MountEstanzaRequest;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.events.TokenHolder;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Sends money to contacts: contacts are picked (SelectContacts) or bracelets scanned on the N900,
 * each gets an amount, PIN and period in the list (MontosAdapter), and every entry is sent with the
 * selected card once a token arrives.
 */
public class AddMoneyToContact extends AppCompatActivity {

    ArrayList<ContactEntry> contacts = new ArrayList<>();
    ArrayList<Mount> montos = new ArrayList<>();
    String selectedCardId = "";
    MontosAdapter adapter;
    RecyclerView contactsList;
    ScannerManager scanner;
    boolean scanning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money_to_contact);
        contactsList = findViewById(R.id.recycler_contacts);
        contactsList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MontosAdapter(this, montos);
        contactsList.setAdapter(adapter);
        scanner = new ScannerManager(this);
        ((Button) findViewById(R.id.btn_add_contact)).setOnClickListener(new AddContactClickListener(this));
        ((Button) findViewById(R.id.btn_scan)).setOnClickListener(v -> {
            if (!scanning) {
                scanning = true;
                scanner.connectDevice(new ConnectCallback(this));
            }
        });
        ((Button) findViewById(R.id.btn_send)).setOnClickListener(v -> {
            if (montos.isEmpty()) {
                showMsg(getResources().getString(R.string.toast_add_user));
            } else {
                new SyncThread(this).start();
            }
        });
        // Money goes out from a saved card; with none, the user is offered the card list.
        if (DatabaseHelper.getBovedaCardTable().getAll().size() > 0) {
            selectedCardId = DatabaseHelper.getBovedaCardTable().getAll().get(0).getBovedaCardID();
        } else {
            AppUtils2.showConfirmDialog(this, getResources().getString(R.string.cards), new CardsDialogListener(this), true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            contacts = (ArrayList<ContactEntry>) data.getSerializableExtra("lista");
            montos = (ArrayList<Mount>) data.getSerializableExtra("mounts");
            adapter = new MontosAdapter(this, montos);
            contactsList.setAdapter(adapter);
        }
    }

    void showMsg(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    void writeLog(String message) {
        runOnUiThread(new LogRunnable(this, message));
    }

    /**
     * A scanned bracelet code: ValidateCodeDialog asks for its name and adds it to the list.
     */
    void writeResult(String result) {
        runOnUiThread(new ValidateCodeDialog(this, result));
    }

    void disconnectDevice() {
        scanning = false;
        scanner.disconnectDevice(new LogCallback(this));
    }

    /**
     * A row deleted in the adapter is removed here too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndexEvent(IndexEvent event) {
        Mount removed = montos.remove(event.getIndex());
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).getJid().equals(removed.getJid())) {
                contacts.remove(i);
                break;
            }
        }
    }

    /**
     * With the token, each entry is sent as a bracelet/contact fund request from the selected card;
     * the last one carries isLast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenReceived(TokenHolder holder) {
        String masterJid = ProfileManager.getInstance().getUser().getJid().asEntityBareJidString();
        for (int i = 0; i < montos.size(); i++) {
            Mount mount = montos.get(i);
            long amountCents = Math.round(Double.parseDouble(mount.getAmount().isEmpty() ? "0" : mount.getAmount()) * 100);
            MountEstanzaRequest request = new MountEstanzaRequest(mount.getAlias(), mount.getName(), mount.getJid(), mount.getNote(),
                    mount.getPin(), mount.getLimit(), amountCents, selectedCardId, masterJid, mount.getPin2(), false);
            CloudApi.getInstance().sendBracelet(null, request, holder.token.getAccess_token(), mount.isAdded(), mount.getJid(), i == montos.size() - 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMountSent(MountData data) {
        if (data.isActive()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMountFailed(DocumentResult result) {
        showMsg(result.getMessage());
    }
}
