package com.belreto.en.RallaVikToDo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.Date;

/**
 * The dialog, permission, bitmap and connectivity helpers of ChoiceDialogs, plus the few that the
 * screens call under other names.
 */
public class AppUtils2 extends ChoiceDialogs {

    public interface ResultCallback extends ChoiceDialogs.ResultCallback {
    }

    public interface DialogListener extends ChoiceDialogs.ResultCallback {
    }

    public interface ResultDialogListener extends ChoiceDialogs.ResultCallback {
    }

    public interface DateCallback extends ChoiceDialogs.DateCallback {
    }

    public interface OnDateTimeSetListener {
        void onDateTimeSet(Date date);
    }

    public interface BarcodeTypeListener {
        /** 0 for the device's reader, 1 for the camera. */
        void select(int position);
    }

    public interface SimpleAlertDialogListener {
        void onPositiveButtonClicked();
    }

    public interface EditResponseListener {
        void onResponse(EditText input);
    }

    public static void setupWindow(Activity activity) {
        runStartupChecks(activity);
    }

    public static void configureWindow(Activity activity) {
        runStartupChecks(activity);
    }

    public static void configureActivity(Activity activity) {
        runStartupChecks(activity);
    }

    public static void setupActivity(Activity activity) {
        requestPermissions(activity);
    }

    public static void initializeOnce(Activity activity) {
        runScheduledBackup(activity);
    }

    public static void setupActionBar(ActionBar actionBar) {
        configureActionBar(actionBar);
    }

    public static long currentTimeMillis() {
        return AppUtils.currentTimeMillis();
    }

    public static String utcTimestampMinute() {
        return AppUtils.utcTimestampMinute();
    }

    public static String randomUuid() {
        return AppUtils.randomUuid();
    }

    public static String randomLongId() {
        return AppUtils.randomLongId();
    }

    public static Boolean isMobileConnected(Context context) {
        return isMobileDataConnected(context);
    }

    public static View getViewFromActivity(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    public static void showSnackBar(View view, String message, String action) {
        final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.setAction(action, v -> snackbar.dismiss());
        snackbar.show();
    }

    public static void showAlert(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.aceptar), null)
                .show();
    }

    public static void showMessageDialog(Context context, String message, ChoiceDialogs.ResultCallback callback, boolean show) {
        showConfirmDialog(context, message, callback, show);
    }

    /** Only the accept button calls the listener. */
    public static void showConfirmDialog(Context context, String message, final SimpleAlertDialogListener listener, boolean show) {
        showConfirmDialog(context, message, (ChoiceDialogs.ResultCallback) (ok, value) -> {
            if (ok) {
                listener.onPositiveButtonClicked();
            }
        }, show);
    }

    /** Accept runs onAccept as the dialog's positive button; cancel only closes the dialog. */
    public static void showConfirmDialog(Context context, String message, final DialogInterface.OnClickListener onAccept, boolean show) {
        showConfirmDialog(context, message, (ChoiceDialogs.ResultCallback) (ok, value) -> {
            if (ok) {
                onAccept.onClick(null, DialogInterface.BUTTON_POSITIVE);
            }
        }, show);
    }

    public static void showBarcodeTypeDialog(Context context, ChoiceDialogs.ResultCallback callback) {
        showBarcodeSourceDialog(context, callback);
    }

    public static void showBarcodeTypeDialog(Context context, final BarcodeTypeListener listener) {
        showBarcodeSourceDialog(context, (ok, value) -> listener.select(ok ? 0 : 1));
    }

    public static void showDatePickerDialog(Context context, boolean isBirthDate, ChoiceDialogs.DateCallback callback) {
        showDateTimePicker(context, isBirthDate, callback);
    }

    public static void showDateTimePicker(Context context, boolean isBirthDate, final OnDateTimeSetListener listener) {
        showDateTimePicker(context, isBirthDate, (ChoiceDialogs.DateCallback) listener::onDateTimeSet);
    }

    /**
     * Number prompt holding text at first. Accept hands the field to the listener; cancel only
     * closes the dialog.
     */
    public static void showEditDialogResponse(Context context, String message, String text, final EditResponseListener listener) {
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setText(text);
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.app_name))
                .setMessage(message)
                .setView(input)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.aceptar),
                        (DialogInterface dialog, int which) -> listener.onResponse(input))
                .setNegativeButton(context.getString(R.string.cancel), null)
                .show();
    }
}
