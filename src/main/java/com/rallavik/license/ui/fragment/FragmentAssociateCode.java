/*
 * Screen where the user enters the association code: Accept goes through AcceptCodeListener and
 * Cancel through CancelAssociateListener. The three fetch methods read token and uuid from a
 * mobileData table and jid from a basicData table, both served by a content provider under this
 * app's package name. Each returns the empty string when nothing can be read.
 */
package com.rallavik.license.ui.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class FragmentAssociateCode extends Fragment {
    private TextView codeLabel;

    /**
     * Read by AcceptCodeListener at click time; it is null until onCreateView runs.
     */
    EditText codeInput;

    public FragmentAssociateCode() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same fragment_code layout as FragmentVerifyCode; the two screens differ only in their
        // button listeners and in the label text set by showCodePrompt.
        View root = inflater.inflate(LayoutIds.fragment_code, container, false);

        codeInput = root.findViewById(ViewIds.codeET);
        codeLabel = root.findViewById(ViewIds.codeLabel);

        root.findViewById(ViewIds.btnAccept).setOnClickListener(new AcceptCodeListener(this));
        root.findViewById(ViewIds.btnCancel).setOnClickListener(new CancelAssociateListener(this));

        return root;
    }

    /**
     * Must follow onCreateView, because codeLabel is assigned there.
     */
    public void showCodePrompt() {
        codeLabel.setText("Ingrese su c\u00f3digo de asociaci\u00f3n");
    }

    /**
     * Each cursor row overwrites token, so rows a then b give b. An empty cursor skips the loop
     * and the empty string is returned.
     */
    final String fetchToken() {
        String token = "";
        try {
            // The authority spells RallaVikAppProvider with a capital B, while fetchJid spells it
            // RallavikAppProvider.
            Uri link = Uri.parse("content://" + getContext().getPackageName() + ".RallaVikAppProvider/license/mobileData");

            Cursor cursor = getActivity().getContentResolver().query(link, null, null, null, null);

            if(cursor != null) {
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    // getColumnIndexOrThrow throws when the token column is absent, as does a null
                    // getContext() before the query; either case ends in the catch below with the
                    // empty default.
                    token = cursor.getString(cursor.getColumnIndexOrThrow("token"));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }catch(Exception e) {
            // keep whatever was read before the failure
        }
        return token;
    }

    /**
     * Same query, loop and fallbacks as fetchToken, taking the uuid column instead.
     */
    final String fetchUuid() {
        String uuid = "";
        try {
            Uri link = Uri.parse("content://" + getContext().getPackageName() + ".RallaVikAppProvider/license/mobileData");

            Cursor cursor = getActivity().getContentResolver().query(link, null, null, null, null);

            if(cursor != null) {
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }catch(Exception e) {
            // keep whatever was read before the failure
        }
        return uuid;
    }

    /**
     * Public, unlike fetchToken and fetchUuid; it reads jid from basicData with the same
     * last-row-wins loop and empty-string fallback.
     */
    public String fetchJid() {
        String jid = "";
        try {
            Uri link = Uri.parse("content://" + getContext().getPackageName() + ".RallavikAppProvider/license/basicData");

            Cursor cursor = getActivity().getContentResolver().query(link, null, null, null, null);

            if(cursor != null) {
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    jid = cursor.getString(cursor.getColumnIndexOrThrow("jid"));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }catch(Exception e) {
            // keep whatever was read before the failure
        }
        return jid;
    }
}
