/*
 * Shows the temporary access codes that CloudApi returns for the contacts chosen in
 * PermisosActivity. onFinished pairs each GuestAccessCodeResponse with a Contact carrying its code
 * and copies the names from activity.tempContacts by index. It then lists the result in a dialog
 * whose cancel and accept buttons are handled by separate listeners. onFailed only shows the error
 * text in a short toast.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.contactos.model.Contact;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.network.GuestAccessCodeResponse;
import com.belreto.en.RallaVikToDo.rallavik.adapters.AdapterShowTemps;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;

import selection.recycler.multi.core.ContactSelection;

class PermisosNetworkCallback implements CloudApi.ResultCallback {
    final PermisosActivity activity;

    PermisosNetworkCallback(PermisosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(Object result) {
        ArrayList<GuestAccessCodeResponse> resultCodes = (ArrayList<GuestAccessCodeResponse>) result;
        String cod;
        ArrayList<Contact> responseList = new ArrayList<Contact>();

        for (GuestAccessCodeResponse accesCode : resultCodes) {

            cod = accesCode.getTempCode();
            responseList.add(new Contact( "", cod));
        }

        // Codes come back in the same order as the contacts they were requested for
        for (int i = 0; i < activity.tempContacts.size(); i++) {
            // There must be at least as many codes as tempContacts, or get(i) throws; codes beyond
            // that count keep an empty name. For example, three contacts and three codes give
            // three named rows.
            responseList.get(i).setName(((Contact) activity.tempContacts.get(i)).getName());

        }


        Dialog dialogoU = new Dialog(activity);
        AdapterShowTemps adapter;
        // The dialog reuses the activity_ubicaciones layout, and the list, title and both buttons
        // are looked up in it, so those ids must exist there.
        dialogoU.setContentView(R.layout.activity_ubicaciones);

        RecyclerView recyclerView = dialogoU.findViewById(R.id.list);
        TextView titleDialog = dialogoU.findViewById(R.id.title_dialog);
        Context context = activity.getApplicationContext();
        Resources res = context.getResources();
        titleDialog.setText(res.getString(R.string.nips));

        adapter = new AdapterShowTemps( responseList, new ContactSelection(), context);
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ListDividerDecoration(activity));
        recyclerView.setAdapter(adapter);

        Button cancel = dialogoU.findViewById(R.id.cancel);
        cancel.setOnClickListener(new TempCodesDialogCancelListener(this,dialogoU));

        Button done = dialogoU.findViewById(R.id.aceptar);
        done.setOnClickListener(new CancelNipsClickListener(this,dialogoU));
        dialogoU.show();
    }

    @Override
    public void onFailed(String log) {
        Toast.makeText(activity, log, Toast.LENGTH_SHORT).show();

    }
}
