package com.belreto.en.RallaVikToDo.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import app.license.manager.AccessPermissions;
import app.license.manager.LicenseManager;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.businessplaces.PayCartWine;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.ActivityExtraData;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.PagoReservacion;
import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;
import com.belreto.qbitsapp.todo.cams.R;

import common.internal.logging.Logger2;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance handles the one scanText captured at construction when run is called.
 */
class ScanResultHandler implements Runnable {
    final HomeTabActivity activity;
    final String scanText;

    ScanResultHandler(HomeTabActivity activity, String scanText) {
        this.activity = activity;
        this.scanText = scanText;
    }

    public void run() {
        Logger2.log(scanText + "\n");
        // The pending flag is cleared before any early return, so even an ignored result ends the
        // pending state.
        activity.scanPending = false;
        // An exact match on this stop message ends handling without dispatching anything.
        if (scanText.equals("Stopped scan successfully!")) {
            return;
        }
        String scannedData = scanText;
        if (activity.scanStarted) {
            String prefix = "todo:9999";
            scannedData = prefix + '|'+ scanText;
        }
        AccessPermissions session = ProfileManager.getInstance().getSession();

        if (scannedData.contains("token:")) {
            activity.scanStarted = false;
            // Split on colons: token:ab12|x:email gives [token, ab12|x, email]; the token is the
            // part of the second field before any pipe, ab12, and a third field equal to email
            // adds the license suffix as the email.
            String[] userData = scannedData.split("\\:");
            // String.split drops trailing empty strings, so a bare token: yields one field and is
            // ignored.
            if (userData.length < 2) {
                return;
            }
            String[] tk = userData[1].split("\\|");
            final String token = tk[0];
            String userEmail = "";
            if (userData.length > 2 && userData[2].equals("email")) {
                userEmail = LicenseManager.getInstance().getLicense().getSuffix();
            }
            // The reply arrives in AddContactCallback, which decides whether the user is added.
            CloudApi.getInstance().validateToken(token, userEmail, new AddContactCallback(this));
        }
        else if (scannedData.contains("todo:")) {
            activity.scanStarted = false;
            String[] activityData = scannedData.split("\\:");
            if (activityData.length < 2) {
                return;
            }
            String[] qrData = activityData[1].split("\\|");

            final int actNum;
            try {
                actNum = Integer.parseInt(qrData[0]);
            } catch (NumberFormatException e) {
                return;
            }

            // Cases with a length check stop without action when fields are missing; 76 and 70 are
            // accepted and ignored, and numbers with no case do nothing.
            switch (actNum) {
                case 80:
                    List<Activity> actList = DatabaseHelper.getActivityTable().getActivtiyValetParking();
                    // The dialog needs at least one stored valet-parking activity and a second
                    // field to pass along.
                    if (actList.size() > 0 && qrData.length > 1) {
                        UtilActivity.INSTANCE.createDialogActivityValetParking(activity, actList, qrData[1]);
                    }
                    break;
                case 9999: {
                    if (session.isWaiter() || session.isSupervisor() || session.isGuard()) {
                        activity.scanStarted = false;
                        UtilActivity.INSTANCE.saveBadgeVisit(activity.badgeOwner, activity.badgeExtra, scanText);
                        UtilActivity.INSTANCE.createNoteText(scanText, activity, activity.badgeCode, activity.badgeOwner);
                        UtilActivity.INSTANCE.completedItemActivityItemVisit(activity.badgeCode, activity.badgeOwner,true);
                        Toast.makeText(activity, activity.getString(R.string.succedful_registration), Toast.LENGTH_SHORT).show();
                    } else {
                        AppUtils.showPermissionsToast(activity.getApplicationContext());
                    }
                    break;
                }
                case 78: {
                    if (qrData.length < 3) {
                        break;
                    }
                    // A non-cancelable progress dialog is stored on the activity; with fields B1
                    // and T4, the table id T4 is saved to preferences and fetchPlaceInfo receives
                    // B1_T4.
                    activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.p_ubicacion), true, false);
                    final String branch = qrData[1];
                    final String tableId = qrData[2];
                    activity.operatorLabel=tableId;
                    AppPreferences.setPlaceMesa(tableId);
                    activity.fetchPlaceInfo(branch + "_" + tableId);
                    break;
                }
                case 77: {
                    if (qrData.length < 3) {
                        break;
                    }
                    Logger2.log("Valores: " + qrData[1] + " - " + qrData[2]);
                    // The room is joined first; sharing the own user is posted 5000 ms later on a
                    // Handler bound to the current thread's looper, with the room name used as the
                    // user id.
                    XmppChatManager.getInstance().joinRoom(qrData[1], qrData[2]);
                    final String room = qrData[1];
                        final String userId = room;
                    Handler Handler = new Handler();
                    Handler.postDelayed(new ShareUserRunnable(this,userId), 5000);
                   }
                    break;
                case 75:
                    if (qrData.length < 4) {
                        break;
                    }
                    if (session.isAdmin()) {
                        // The hashed text is the fourth field followed by the second field with
                        // dashes removed; fields D-1, L, 99 give the UTF-8 bytes of 99D1.
                        final String deviceId = qrData[1].replaceAll("-", "");
                        final String time = qrData [3] + deviceId;
                        activity.lastText = qrData[2];
                        MessageDigest md = null;
                        try {
                            md = MessageDigest.getInstance("SHA-256");
                            md.update(time.getBytes("UTF-8"));
                        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        byte[] digest = md.digest();
                        // %064x on a positive BigInteger yields lowercase hex left-padded with
                        // zeros to 64 characters, two per digest byte.
                        String code = String.format("%064x", new BigInteger(1, digest));
                        // setLocale receives the hex code and the third field, which is also kept
                        // in lastText.
                        activity.setLocale(code, activity.lastText);
                    } else {
                        AppUtils.showPermissionsToast(activity.getApplicationContext());
                    }
                    break;
                case 76:
                    break;
                case 70:
                    break;
                case 86://Show shared visiting id
                    if (qrData.length < 2) {
                        break;
                    }
                    final String sharedVisitingId = qrData[1];
                    activity.fetchVisitInfo(sharedVisitingId);
                    break;
                case 87: { //Lectura de QR del ticket
                    if (qrData.length < 2) {
                        break;
                    }
                    if (ProfileManager.getInstance().getSession().isMenuEnabled()) {
                        String ticketId = qrData[1];
                        activity.sendOperatorAccess(ticketId);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.sin_permisos), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 82: // Pagar la carta
                    if (qrData.length < 3) {
                        Toast.makeText(activity, "Codigo incorrecto", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Opening PayCartWine needs both an operator session and an N900 device; empty
                    // cart or place fields get the same toast as a short code.
                    if (ProfileManager.getInstance().getSession().isOperator() && AppUtils.isN900Device()) {
                        String idCart = qrData[1];
                        String sitioId = qrData[2];
                        if (!idCart.isEmpty() && !sitioId.isEmpty()) {
                            Intent intent = new Intent(activity, PayCartWine.class);
                            intent.putExtra("cartId_Wine", idCart);
                            intent.putExtra("placeId_Wine", sitioId);
                            activity.startActivity(intent);
                        } else {
                            Toast.makeText(activity, "Codigo incorrecto", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, "Revise su licencia", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 74:
                    UtilActivity.INSTANCE.showDialog(activity, "Muy pronto", 2);
                    break;
                case 84:
                    if (qrData.length < 2) {
                        break;
                    }
                    if (ProfileManager.getInstance().getSession().isRestaurant()) {
                        if (AppPreferences.isEntryExit()) {
                            // First scan asks for the card, the second one generates the ticket
                            if (activity.ready) {
                                activity.ready = false;
                                String visitCode = qrData[1];
                                String activityId = AppUtils.randomIdLower();
                                activity.generateTicket(activityId, activity.lastQuery, visitCode);
                            } else {
                                activity.ready = true;
                                activity.lastQuery = qrData[1];
                                // StartScanDialogListener starts a new scan whatever the dialog
                                // answer is.
                                AppUtils2.showConfirmDialog(activity, "Prepare tarjeta", new StartScanDialogListener(this), false);
                            }
                        }else{
                            String visitCode = qrData[1];
                            // Without entry/exit mode, the visit code is looked up in the
                            // extra-data table; a hit sets check-in/out to 1 for its activity
                            // before the activity title is shown.
                            ActivityExtraData extraData = DatabaseHelper.getActivityExtraDataTable().getByExtrada2(visitCode);

                            if(extraData!=null) {
                                UtilActivity utilActivity = UtilActivity.INSTANCE;

                                utilActivity.setCheckInOut(activity, extraData.getActivityId(), 1);

                                Activity qrActivity = DatabaseHelper.getActivityTable().get(extraData.getActivityId());

                                if (qrActivity != null) {
                                    Toast.makeText(activity, "Voy por el carro: "+ qrActivity.getTitle(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(activity, "La actividad no existe", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(activity, "La actividad no existe", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                case 101:
                    // Five fields are required: case number, activity id, order group id, place id
                    // and title.
                    if (qrData.length < 5) {
                        break;
                    }
                    if (AppPreferences.isPaymentQr()) {
                        try {
                            String activityId = qrData[1];
                            String orderGroupId = qrData[2];
                            String placeId = qrData[3];
                            String title = qrData[4];

                            // Order group and place ids travel as one JSON string in the moduleId
                            // extra for PagoReservacion.
                            JSONObject obj = new JSONObject();
                            obj.put("orderGroupId",orderGroupId);
                            obj.put("placeId",placeId);

                            Intent intent = new Intent(activity,PagoReservacion.class);

                            intent.putExtra("moduleId", obj.toString());
                            intent.putExtra("activityId",activityId);
                            intent.putExtra("title",title);

                            activity.startActivity(intent);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(activity, activity.getString(R.string.sin_permisos), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 85:
                    // The whole field array goes to the visit helper with no length check in this
                    // method.
                    activity.visitHelper.requestPermissions(qrData, activity, activity.gasStationUtil);
                    break;
                case 83:
                    if (qrData.length < 2) {
                        break;
                    }
                    final String itemId = qrData[1];
                    // The item lookup reply goes to WineCellarPlaceCallback, which opens the wine
                    // cellar screen.
                    CloudApi.getInstance().getItemWineQR(itemId, new WineCellarPlaceCallback(this));
                    break;
                case 121:{
                    if (qrData.length < 2) {
                        break;
                    }
                    // A non-cancelable wait dialog is stored on the activity before syncWithServer
                    // gets the second field.
                    activity.progressDialog= ProgressDialog.show(activity, "", activity.getString(R.string.title_progres_espere),true,false);
                final String code = qrData[1];
                    activity.syncWithServer(code);
                }break;
                case 113: {//Employes Visita
                    if (qrData.length < 3) {
                        break;
                    }
                    if (session.isWaiter() || session.isSupervisor() || session.isGuard()) {
                        // The second field is a local activity id; the visiting card is fetched
                        // only when the activity's start date, converted with the timezone offset,
                        // falls on today.
                        final Activity act = DatabaseHelper.getActivityTable().get(qrData[1]);
                        if (act != null) {
                            String dateStr = DateHelper.convertWithTimezoneOffset(act.getStartDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            Calendar calendar = Calendar.getInstance();
                            final String year = String.valueOf(calendar.get(Calendar.YEAR));
                            final String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                            final String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

                            Date date1 = null;
                            Date date2 = null;

                            try {
                                date1 = formatter.parse(dateStr);
                                // Today's month and day are not zero-padded, but the yyyy-MM-dd
                                // parse accepts shorter digits, so both strings become midnight of
                                // their day and equals compares whole days.
                                date2 = formatter.parse(year + "-" + month + "-" + day);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if(date2.equals(date1)) {
                                UtilActivity.INSTANCE.getVisitingCard(qrData[2], scanText, activity);
                            }else{
                                String dateFormat =  DateHelper.convertWithTimezoneOffset(act.getStartDate(),"EE, MMM dd, yyyy");
                                // For any other day, the toast shows the activity's start date
                                // inside the code_valid message.
                                Toast.makeText(activity,String.format(activity.getString(R.string.code_valid),dateFormat), Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(activity, "No existe esta visita", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AppUtils.showPermissionsToast(activity.getApplicationContext());
                    }
                   }
                    break;
                case 115:
                    UtilActivity.INSTANCE.showDialog(activity, "Muy pronto", 2);
                    break;

                case 114: {// Employes
                    if (qrData.length < 3) {
                        break;
                    }
                    // A session that is both cashier and driver picks a role in a dialog;
                    // otherwise any driver role passes true, and a waiter or cashier passes false.
                    if (session.isWaiter() || session.isCashier() || session.isDriver()) {
                        if(session.isCashier() && session.isDriver()){
                            activity.showRoleDialog(qrData[1],qrData[2],scanText,false);
                        }else if (session.isDriver()) {
                            activity.checkOutByVisitCode(qrData[1], qrData[2], scanText, true);
                        }else if(session.isWaiter() || session.isCashier()){
                            activity.checkOutByVisitCode(qrData[1], qrData[2], scanText, false);
                        }
                    } else {
                        AppUtils.showPermissionsToast(activity.getApplicationContext());
                    }
                }
                    break;
            }
        } else {
            // Text with neither marker follows the same role rules, with empty visit fields passed
            // to the role dialog.
            if (session.isWaiter() || session.isCashier() || session.isDriver()) {
                if(session.isCashier() && session.isDriver()){
                    activity.showRoleDialog("","",scanText,true);
                }else if (session.isDriver()) {
                    activity.checkInByCode(scanText, true);
                }else if(session.isWaiter() || session.isCashier()){
                    activity.checkInByCode(scanText, false);
                }
            } else {
                try{
                    // Other roles treat the text as a URL path; x/S1/B2 splits into three parts,
                    // giving station id S1 and branch id B2.
                    String[] urlString = scanText.split("/");
                    if(urlString.length > 2) {
                        final String stationId = urlString[urlString.length - 2];
                        final String branchId = urlString[urlString.length - 1];
                        // PinDialogListener keeps both ids until the PIN dialog returns an
                        // activity id.
                        UtilActivity.INSTANCE.dialogPIN(activity, new PinDialogListener(this, stationId, branchId)) ;
                    }
                }catch (Exception e){
                //all exceptions are absorbed
                }
            }
        }
    }
}
