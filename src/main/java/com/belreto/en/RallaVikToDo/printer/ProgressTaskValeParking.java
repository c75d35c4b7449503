/*
 * Generates and prints a valet parking ticket in the background while a blocking progress dialog
 * shows. For an original ticket (copia false), onPreExecute builds a pipe-joined payload from a
 * fresh activity id and short code. doInBackground renders that payload and a download address as
 * QR bitmaps and schedules ParkingPrintTask 700 ms later on the main thread. onPostExecute then
 * records the activity and asks whether to print a copy. A copy skips the id, QR and record steps
 * and only schedules the print.
 */
package com.belreto.en.RallaVikToDo.printer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import java.util.HashMap;
import java.util.List;

public class ProgressTaskValeParking extends AsyncTask<String, Void, String> {

private ProgressDialog pd = null;
Bitmap bitmap = null;
Bitmap bitplay = null;
String codigoqr = "";
private String cadena = "";
private String activityID = "";
boolean copia = false;
Activity activity;

List<PlaceAffiliation> placeAffiliation;
String placeId;
String groupId;

/**
 * Shows the non-cancelable dialog as soon as the task is constructed, before execute; for an
 * original, groupId is later read with isEmpty, so it must not be null.
 */
public ProgressTaskValeParking(Activity act, boolean cpia, List<PlaceAffiliation> placeAffiliation, String placeId, String groupId) {
    this.activity = act;
    this.copia = cpia;
    pd = new ProgressDialog(act);
    pd.setMessage(activity.getResources().getString(com.belreto.qbitsapp.todo.cams.R.string.imprimiendo));
    pd.setCancelable(false);
    pd.setCanceledOnTouchOutside(false);
    pd.show();
    this.placeAffiliation = placeAffiliation;
    this.placeId = placeId;
    this.groupId = groupId;
}

@Override
protected void onPreExecute() {
    super.onPreExecute();
    if (!copia) {
        activityID = AppUtils.randomUuid();
        codigoqr = AppUtils.randomShortId();
        //se concatena la cadena a enviar junto con el id de la actividad
        cadena = "todo:77" + "|" + activityID + "|" + codigoqr;
    }
}


@Override
protected String doInBackground(String... args) {

    try {
        if (!copia) {

            bitmap = AppUtils.generateLargeQrBitmap(cadena);
            bitplay = AppUtils.generateLargeQrBitmap("http://www.app-downloads.example/descargas.php");
        }
        // Only schedules the print, so this method returns at once and onPostExecute dismisses the
        // dialog without waiting for printing. A WriterException from QR generation skips the
        // schedule, and nothing prints.
        new Handler(Looper.getMainLooper()).postDelayed(new ParkingPrintTask(this), 700);
    } catch (com.google.zxing.WriterException e) {
        e.printStackTrace();
    }
    return null;
}

@Override
protected void onPostExecute(String result) {
    super.onPostExecute(result);
    if (pd != null) {
        if (pd.isShowing()) {
            pd.dismiss();
        }
    }

    if (!copia) {
        HashMap<String, String> addMembers = new HashMap<>();
        HashMap<String, String> addMembersPhoto = new HashMap<>();
        HashMap<String, String> administrators = new HashMap<>();

        // Each group row maps owner to source; a repeated owner keeps the last source.
        if(!groupId.isEmpty()) {
            for(Group group : DatabaseHelper.getGroupsTable().getContactsByID(groupId)){
                administrators.put(group.getOwner(), group.getSource());
            }
        }


        // Receives the same short code and activity id that went into the QR payload; both member
        // maps are passed empty.
        UtilActivity.INSTANCE.createActivityGenericWithoutMember(
                codigoqr,
                "D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C",
                activity,
                addMembers,
                addMembersPhoto,
                    administrators,
                activityID,
                "DA280429-DDCA-4D9B-99BF-F8DA45533E15",
                "4C9BE826-CA09-4E48-B046-C0E3D46DBA6F",
                true,
                placeAffiliation,
                placeId,
                "");
        String pregunta = activity.getResources().getString(com.belreto.qbitsapp.todo.cams.R.string.printcopy);
        // The copy prompt appears only for originals, after the record is created.
        AppUtils2.showConfirmDialog(activity, pregunta, new ParkingDialogListener(this), true);
    }

}

}
