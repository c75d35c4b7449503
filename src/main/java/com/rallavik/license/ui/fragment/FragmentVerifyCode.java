/*
 * Screen where the user types a verification code: Accept sends it through VerifyCodeListener and
 * Cancel goes back through VerifyBackListener. The three readers query content-provider tables
 * under this app's package name for the token, uuid and jid that the request needs, and they run
 * on the thread of the click that calls them. Each returns the empty string when the table is
 * empty or the query throws.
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

public class FragmentVerifyCode extends Fragment {

    private TextView codeLabel;

    /**
     * Package-visible because VerifyCodeListener and ProceedToAssociateListener read the typed
     * code from it; it is null before onCreateView runs.
     */
    EditText codeInput;

    public FragmentVerifyCode() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Shares fragment_code with FragmentAssociateCode, so the view ids looked up below must
        // exist in that layout.
        View root = inflater.inflate(LayoutIds.fragment_code, container, false);

        codeInput = root.findViewById(ViewIds.codeET);
        codeLabel = root.findViewById(ViewIds.codeLabel);

        root.findViewById(ViewIds.btnAccept).setOnClickListener(new VerifyCodeListener(this));
        root.findViewById(ViewIds.btnCancel).setOnClickListener(new VerifyBackListener(this));

        return root;
    }

    /**
     * Valid only after onCreateView has set codeLabel; calling it earlier throws
     * NullPointerException.
     */
    public void showCodePrompt() {
        codeLabel.setText("Ingrese su c\u00f3digo de verificaci\u00f3n");
    }

    /**
     * Reads the token column from mobileData. A cursor with rows x then y returns y, since each
     * pass overwrites the last value, and an empty cursor returns the empty string.
     */
    final String fetchToken() {
        String token = "";
        try {
            Uri link = Uri.parse("content://" + getContext().getPackageName() + ".RallaVikAppProvider/license/mobileData");

            Cursor cursor = getActivity().getContentResolver().query(link, null, null, null, null);

            if(cursor != null) {
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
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
     * Mirrors fetchToken for the uuid column of the same URI, with the same last-row and
     * empty-string rules.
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
     * Reads jid from basicData. Its authority uses the RallavikAppProvider spelling, unlike the
     * mobileData queries.
     */
    public String fetchJid() {
        // Starts empty, so a null cursor, an empty table or a thrown exception all leave the empty
        // string as the result.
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
