/*
 * Shows a bottom sheet of actions for one activity record and routes each tapped row to another
 * screen, a dialog or a database update. newInstance packs a JSON array and a category string into
 * the arguments; onCreate reads them, onCreateView binds the action rows, fills the header from
 * that array and the local notes, and refreshBadges counts attachments from the database. While
 * the fragment is resumed it is registered on the EventBus, so change events re-run refreshBadges
 * and payment, booking or cancellation events drive the finish flows. Permission bits, category
 * IDs and type IDs decide which rows respond, and finishing, paying or cancelling greys the rows
 * through setActionsEnabled.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.belreto.en.RallaVikToDo.activity.CheckInActivity;
import com.belreto.en.RallaVikToDo.activity.SignActivity;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.chat.ChatActivity;
import com.belreto.en.RallaVikToDo.events.ActionReceived;
import com.belreto.en.RallaVikToDo.lists.ListsActivity;
import com.belreto.en.RallaVikToDo.model.Action;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.en.RallaVikToDo.multimedia.MultimediaGridActivity;
import com.belreto.en.RallaVikToDo.multimedia.PhotoViewerActivity;
import com.belreto.en.RallaVikToDo.pagos.RecurrentPayActivity;
import com.belreto.en.RallaVikToDo.pagos.model.StatusPay;
import com.belreto.en.RallaVikToDo.pagos.model.StatusPayResponse;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.DecorationCardActivity;
import com.belreto.en.RallaVikToDo.school.MapPickUpStudentsActivity;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.DialogUtils;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.utils.CamsLayoutHelper;
import com.belreto.en.RallaVikToDo.utils.MediaRecordSaver;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.application.ToDoCategoryIconMapper;
import com.belreto.en.RallaVikToDo.application.ReceiptFormatter;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import app.license.manager.AccessPermissions;
import common.internal.logging.Logger2;
import location.tracking.core.LocationManagerWrapper;
import location.tracking.core.LocationManagerWrapper.SyncRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is both the sheet and the click listener for the action rows: onClick tells rows
 * apart by view id, and helper listener classes receive this fragment to call back into it.
 */
public class BottomsheetdialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {


    /**
     * Counter badges, one per badge row. bindActionViews seeds each with a placeholder digit, and
     * refreshBadges replaces the text and visibility from the database; some badges keep their old
     * text while hidden.
     */
    TextView titleView, checkInBadge,checkOutBadge,mapBadge,sharedBadge,attachBadge,signBadge,listBadge,chatBadge,audioBadge,voucherBadge,imagesBadge,multiformBadge,notesBadge, urlBadge,videosBadge;
    /**
     * Reused by the finish, delete, cancel and location dialogs; each show method builds a fresh
     * builder and overwrites this field.
     */
    private AlertDialog.Builder dialogBuilder;
    /**
     * Filled from positions 0 to 3 of the argument array in populateView. description can be
     * rewritten there when the sheet shows only centred text, so later readers see the trimmed
     * value.
     */
    String title, startDate, endDate, description;
    /**
     * Read from position 4 of the argument array. It picks how the date line is shown, and the
     * value 5 makes the share row refuse with a toast.
     */
    int activityTypeCode;
    /**
     * Position 7 of the argument array; when true the date line is replaced by the all-day text,
     * whatever the other date rules chose.
     */
    Boolean allDay;
    /**
     * typeId is position 8 and activityId position 5 of the argument array. activityId keys every
     * database query here and stays null until populateView parses it, which is why refreshBadges
     * runs after populateView.
     */
    String typeId, activityId;
    /**
     * Default content area with the description and date; populateView hides it when a media note,
     * a generated image or a centred title takes its place.
     */
    TableLayout tableLayout;
    /**
     * Alternative content areas: web view for URL notes, a centred title for text-only records,
     * and an image for images or generated bitmaps.
     */
    LinearLayout webViewLayout, titleLayout, imageLayout;
    /**
     * Made visible only when a note carries the imageIsHeader marker; Glide then loads that note's
     * content path into it.
     */
    private ImageView headerImage;
    ImageView headerIcon;
    /**
     * Icons of the badge rows; setActionsEnabled and refreshBadges switch them between blue and
     * grey images.
     */
    ImageView checkInIcon,checkOutIcon,mapIcon,sharedIcon,attachIcon,signIcon,listIcon,chatIcon,audioIcon,voucherIcon,imagesIcon,multiformIcon,notesIcon,urlIcon,videosIcon;
    /**
     * Row containers; each is its own click target, and setEnabled on them is how a finished
     * activity stops responding.
     */
    LinearLayout editLayout, paymentsLayout, postponeLayout, removeLayout, checkInLayout, checkOutLayout, mapLayout, sharedLayout, attachLayout, listLayout, chatLayout, signLayout,audioLayout,voucherLayout,imagesLayout,multiformLayout,notesLayout, urlLayout,videosLayout;
    /**
     * Icons of the plain rows. The edit icon gets no image in bindActionViews; populateView
     * decides blue or grey.
     */
    ImageView editIcon, paymentsIcon, postponeIcon, removeIcon;
    ImageView endIcon;
    LinearLayout endLayout;
    /**
     * Set to 1 for check in and 2 for check out right before the location confirmation dialog
     * opens, so the confirm listener runs on a value matching the tapped row.
     */
    int checkInOutType;
    /**
     * Raw JSON array string from the "string" argument, parsed once in populateView.
     */
    String argsJson;
    /**
     * Replaced in onCreate by the "cate" argument; if that key is missing the Bundle returns null
     * and the default is lost.
     */
    private String categoryMode = "normal";
    /**
     * Chosen in populateView: the remote content id when it is non-empty, otherwise the local
     * content path. The fullscreen button's listener gets this fragment and so reaches this value.
     */
    String mediaUrl = "";
    /**
     * Starts from position 6 of the argument array and turns true after a successful cancellation
     * or a matching payment. It blocks editing and signing and makes some icons grey.
     */
    Boolean completed = false;
    /**
     * Loaded in populateView; many click branches call getCategoryID on it, so they depend on
     * populateView having reached that load.
     */
    com.belreto.en.RallaVikToDo.model.ActivityDetail activityDetail;
    /**
     * Host activity captured at the end of onCreateView; location requests and editor intents use
     * it as their context, so they need onCreateView to have finished.
     */
    Activity activity;
    Location lastLocation = null;
    /**
     * Sum of notes, check outs, check ins, to-do lists and instant messages, rebuilt on every
     * refreshBadges call.
     */
    long totalCount = 0;
    /**
     * Card record looked up by transactionId when billing info arrives.
     */
    com.belreto.en.RallaVikToDo.model.BovedaCard activityRecord;
    /**
     * Blocking dialog shown while the edit row's location update is pending; cancelReservation and
     * the JSON failure in sendLocationUpdate dismiss it.
     */
    ProgressDialog waitDialog = null;
    /**
     * Request codes matched in onActivityResult; EDIT_PHOTO is 10, which differs from the camera
     * (0) and photo (1) codes, so each result reaches one branch.
     */
    private static final int AC_REQUEST_CODE_CAM = 0, AC_REQUEST_CODE_PHOTO = 1, EDIT_PHOTO = 10,AC_REQUEST_CODE_PAYMENT = 10003;
    private static final int AC_REQUEST_EDIT_CARD = 10010;
    /**
     * Payment configuration from the profile, read in onCreateView; value 0 becomes the client id
     * and value 7 the origin in both the status request and the stored payment JSON.
     */
    com.belreto.en.RallaVikToDo.pagos.model.VaultConfig vaultConfig;
    /**
     * Status request built when billing info arrives and passed on to each delayed status check.
     */
    StatusPay statusPay;
    String transactionId;
    /**
     * Email from the billing info event; it travels with statusPay into every scheduled status
     * check.
     */
    String billingEmail;
    /**
     * Static, so every instance shares the one callback built in the static initializer.
     */
    static BottomSheetBehavior.BottomSheetCallback sheetCallback;
    /**
     * Created in onCreateView and reused for the payment wait message; TransactionResponse needs
     * it, and events only arrive after onResume, which follows onCreateView.
     */
    ProgressDialog progressDialog;
    /**
     * Created in onCreateView on the main thread, so Runnables posted by scheduleStatusCheck run
     * on the main thread.
     */
    Handler handler;
    Handler dismissHandler = new DismissHandler(this);
    /**
     * Looked up only when the edit row falls through to the generic editor branch; its activity
     * type picks the editor screen.
     */
    private Category category;
    LinearLayout bottomSheetLayout;
    /**
     * Green check shown left of the title for finished records. Its bounds are set in onCreate
     * because setCompoundDrawables draws with the bounds as set rather than the intrinsic size.
     */
    Drawable checkDrawable;
    /**
     * True from the billing info event until the "Transacción inexistente." response; while false
     * the payment response handler ignores status messages.
     */
    boolean processingPayment;
    /**
     * Set as the left drawable of the attach badge when the record reports isWasRead.
     */
    Drawable redCircleDrawable;
    /**
     * Kept in a field so code outside showShortcutsDialog can reach the dialog after it opens.
     */
    public Dialog shortcutsDialog;
    /**
     * Image file for the photo flow; it must be set before the camera returns, and the edit result
     * replaces it with the compressed file.
     */
    File photoFile = null;
    static {
        // Runs once when the class loads, so the callback exists before any instance uses it.
        sheetCallback = new BottomSheetStateCallback();
    }
    boolean pendingFlag = false;
    Action action;
    /**
     * Last booking received through ReservationResponseList.
     */
    com.belreto.en.RallaVikToDo.rallavik.model.Booking reservation;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set through newInstance; without them getArguments() returns null and
        // this line throws.
        categoryMode = this.getArguments().getString("cate");
        argsJson = this.getArguments().getString("string");
        checkDrawable = getActivity().getResources().getDrawable(R.drawable.check_green);
        // 24 dp on each side, converted to pixels so the check keeps its size across screen
        // densities.
        checkDrawable.setBounds(0, 0, AppUtils.dpToPx(24f), AppUtils.dpToPx(24f));
        redCircleDrawable = getActivity().getResources().getDrawable(R.drawable.circle_red);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sheet layout; the views looked up below all come from this tree.
        View v = inflater.inflate(R.layout.layout_sheet, container, false);
        bottomSheetLayout = v.findViewById(R.id.bottomSheet);
        LinearLayout fondo = (LinearLayout)v.findViewById(R.id.fondo);
        // Applies the theme background to the root container when constructed; the helper object
        // is not kept.
        new ThemeBackgroundHelper(fondo,getContext());
        tableLayout = (TableLayout) v.findViewById(R.id.tableLayout);
        webViewLayout = (LinearLayout) v.findViewById(R.id.lLWebView);
        titleLayout = (LinearLayout) v.findViewById(R.id.lLTitle);
        imageLayout = (LinearLayout) v.findViewById(R.id.lLImagen);
        // Read before populateView so payment handlers have the configuration ready.
        vaultConfig = ProfileManager.getInstance().getPaymentInfo();
        // Must run before populateView, which reads editLayout and editIcon and may call
        // setActionsEnabled on the rows bound here.
        bindActionViews(v);
        // Parses the arguments and sets activityId, which refreshBadges and the preference write
        // below need.
        populateView(v);
        refreshBadges();
        // Stores the current activity id in app preferences; it must follow populateView, which is
        // where activityId is set.
        AppPreferences.setActivityIdFrom(activityId);
        progressDialog = new ProgressDialog(getContext());
        handler = new Handler();
        activity = getActivity();
        return v;
    }
    @Override
    public void onDetach() {
        // Requests a garbage collection after detach; the runtime may treat both calls as hints
        // only.
        super.onDetach();
        // Forzar recoleccion de basura
        System.gc();
        Runtime.getRuntime().gc();
    }
    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws if a subscriber registers twice, so the check lets onResume run
        // repeatedly without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Events posted while the fragment was stopped and unregistered are not delivered, so
        // counts are reloaded on each resume.
        refreshBadges();
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        // Pairs with the register in onResume; between the two, badge and payment events are not
        // received.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(final com.belreto.en.RallaVikToDo.events.TaskChangedEvent taskChangedEvent) {
        refreshBadges();
    }
    /**
     * Reads counts for activityId from the database and sets each badge's text, visibility and
     * background colour. It needs populateView to have set activityId and bindActionViews to have
     * bound the badges; any exception inside the try block dismisses the sheet.
     */
    final void refreshBadges(){
        totalCount = 0;
        // This local shadows the activity field, so inside this method activity is the database
        // record and not the host Activity.
        com.belreto.en.RallaVikToDo.model.Activity3 activity = DatabaseHelper.getActivityTable().getFullActivityByID(activityId);
        long mention = 0, list = 0, location = 0, reservation = 0, dropFrom = 0, dropTo = 0;
        // Each participant row carries an account id; six fixed ids are the same ones the audio,
        // images, multiform, notes, url and videos rows pass as NoteTypeID, and a matching row's
        // joinedAt value becomes that badge's count. If two rows share an id, the later one wins.
        for (com.belreto.en.RallaVikToDo.model.Participant accountId : DatabaseHelper.getNoteTypeTable().getNoteTypeDetailByActivityIDAndNoteTypeID(activityId,"")) {
            if (accountId.getAccountId().equals("E58E6CAB-1C81-4574-8A63-F3C6812BA869")) {
                dropFrom = accountId.getJoinedAt();
            } else if (accountId.getAccountId().equals("38ABA34C-91CF-4A6F-90B0-D25DA036EA36")) {
                dropTo = accountId.getJoinedAt();
            }else if (accountId.getAccountId().equals("A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1")) {
                mention = accountId.getJoinedAt();
            }else if (accountId.getAccountId().equals("D7D7F652-F550-46BE-9644-4C686AE2C3EF")) {
                list = accountId.getJoinedAt();
            }else if (accountId.getAccountId().equals("C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D")) {
                location = accountId.getJoinedAt();
            }else if (accountId.getAccountId().equals("787B16D1-A009-4A54-8938-AF3224845C1D")) {
                reservation = accountId.getJoinedAt();
            }
        }

        // Any exception below, such as a missing record, ends in dismiss rather than a half-filled
        // sheet.
        try{
            // The sign badge is hidden on every refresh, whatever its count.
            signBadge.setVisibility(View.INVISIBLE);
            // At zero the badge is hidden but its text is still set, so it reads 0 if shown later
            // without a refresh.
            if(activity.getCheckInCount()==0){
                checkInBadge.setVisibility(View.INVISIBLE);
                checkInBadge.setText(String.valueOf(activity.getCheckInCount()));
            }else{
                checkInBadge.setVisibility(View.VISIBLE);
                checkInBadge.setText(String.valueOf(activity.getCheckInCount()));
            }
            if(activity.getCheckOutCount()==0){
                checkOutBadge.setVisibility(View.INVISIBLE);
                checkOutBadge.setText(String.valueOf(activity.getCheckOutCount()));
            }else{
                checkOutBadge.setVisibility(View.VISIBLE);
                checkOutBadge.setText(String.valueOf(activity.getCheckOutCount()));
            }
            if(activity.getPlaceCount()==0){
                mapBadge.setVisibility(View.INVISIBLE);
                mapBadge.setText(String.valueOf(activity.getPlaceCount()));

            }else{
                // Polygon places are counted as one shape: with 3 places, of which at least one
                // belongs to a polygon, the badge shows 1; with 3 places and no polygon it shows
                // 3.
                List<Place> markerList = DatabaseHelper.getPlaceTable().getByActivityIDByPoligone(activityId);
                mapBadge.setVisibility(View.VISIBLE);
                if(markerList!=null && markerList.size()>0){
                    mapBadge.setText(String.valueOf(1));
                }else{
                    mapBadge.setText(String.valueOf(activity.getPlaceCount()));
                }
            }
            // For a finished record the share icon turns grey when it is shared with nobody or
            // with exactly one user.
            if(activity.getSharedActivityCount()==0){
                if(completed){
                    sharedIcon.setImageResource(R.drawable.ic_compartir_grey);
                }
                sharedBadge.setVisibility(View.INVISIBLE);
                sharedBadge.setText(String.valueOf(activity.getSharedActivityCount()));
            }else{
                if(completed && activity.getSharedActivityCount()==1){
                    sharedIcon.setImageResource(R.drawable.ic_compartir_grey);
                }
                sharedBadge.setVisibility(View.VISIBLE);
                sharedBadge.setText(String.valueOf(activity.getSharedActivityCount()));
            }

            // Example: 2 notes, 1 check out, 1 check in, 0 lists and 3 messages give a total of 7
            // on the attach badge.
            totalCount = activity.getNoteCount()+ activity.getCheckOutCount()+
                    activity.getCheckInCount() + activity.getToDoListCount() + activity.getInstantMessagingCount();
            Logger2.debug("Total: "+ activity.getNoteCount()+
                    " "+ activity.getCheckOutCount()+" "+activity.getCheckInCount() + " "+activity.getToDoListCount() + " "+activity.getInstantMessagingCount());
            if(totalCount==0){
                if(completed){
                    attachIcon.setImageResource(R.drawable.ic_attach_grey);
                }
                attachBadge.setVisibility(View.INVISIBLE);
                attachBadge.setText(String.valueOf(totalCount));
            }else{
                attachBadge.setVisibility(View.VISIBLE);
                attachBadge.setText(String.valueOf(totalCount));
                // The red circle is set as a compound drawable, separate from the background
                // colour chosen below.
                if(activity.isWasRead()) {
                    attachBadge.setCompoundDrawables(redCircleDrawable, null, null, null);
                }
                Logger2.debug("Unread Total: "+ activity.getUnreadedNoteCount()+
                        " "+ activity.getUnreadedChecksCount()+" "+activity.getUnreadedToDoListCount() + " "+activity.getUnreadedInstantMessagingCount()+" ");
                // Green means some item is unread and red means none is. When all four direct
                // unread counts are zero, list items, list notes and list messages are checked in
                // turn, and the first count above zero picks green.
                if(activity.getUnreadedNoteCount()<=0 && activity.getUnreadedChecksCount() <=0 && activity.getUnreadedToDoListCount() <=0 && activity.getUnreadedInstantMessagingCount() <=0){
                    List<com.belreto.en.RallaVikToDo.model.NoteTypeCount> listsCount = DatabaseHelper.getCategoryTable().getCategoryIdByActivityID(activityId);
                    int unreadListsItemscount = 0;
                    // Adds unread items over every list linked to the activity; a single unread
                    // item in any list is enough for green.
                    for(com.belreto.en.RallaVikToDo.model.NoteTypeCount noteTypeCount : listsCount){
                        unreadListsItemscount += DatabaseHelper.getActivityTable().getUnreadListItemsCountByListID(noteTypeCount.getNoteTypeId());
                    }

                    if(unreadListsItemscount>0){
                        attachBadge.setBackgroundResource(R.drawable.circle_green);
                    }
                    else{
                        unreadListsItemscount = DatabaseHelper.getNoteTable().getUnreadListsItemsNotesCountByActivityID(activityId).getCount();
                        if(unreadListsItemscount > 0){
                            attachBadge.setBackgroundResource(R.drawable.circle_green);
                        }
                        else{
                            unreadListsItemscount = DatabaseHelper.getInstantMessagingTable().getUnreadListsInstantMessagingByActivityID(activityId).getCount();
                            if(unreadListsItemscount > 0){
                                attachBadge.setBackgroundResource(R.drawable.circle_green);
                            }else {
                                attachBadge.setBackgroundResource(R.drawable.circle_red);
                            }
                        }
                    }
                }
                else{
                    attachBadge.setBackgroundResource(R.drawable.circle_green);
                }

            }

            // A badge with no items is made invisible, and made visible again once it has items.
            if(dropTo>0){
                imagesBadge.setVisibility(View.VISIBLE);
                imagesBadge.setText(String.valueOf(dropTo));
            }else{
                imagesBadge.setVisibility(View.INVISIBLE);
            }
            if(dropFrom>0){
                audioBadge.setVisibility(View.VISIBLE);
                audioBadge.setText(String.valueOf(dropFrom));
            }else{
                audioBadge.setVisibility(View.INVISIBLE);
            }
            // The same note type id is queried twice: once for the total and once for the unread
            // subset that picks green over red.
            int voucher = DatabaseHelper.getNoteTable().getNotesCountByActivityIdAndNoteType(activityId,"61D37011-53B1-4AAC-A96A-662BD73D70B4");
            if(voucher>0){
                voucherBadge.setVisibility(View.VISIBLE);
                voucherBadge.setText(String.valueOf(voucher));
                int readVoucher = DatabaseHelper.getNoteTable().getNotesCountByActivityIdAndNoteTypeUnread(activityId, "61D37011-53B1-4AAC-A96A-662BD73D70B4");
                if(readVoucher>0){
                    voucherBadge.setBackgroundResource(R.drawable.circle_green);
                }else{
                    voucherBadge.setBackgroundResource(R.drawable.circle_red);
                }
            }else{
                voucherBadge.setVisibility(View.INVISIBLE);
            }

            // multiformBadge, notesBadge, urlBadge and videosBadge show the values matched to the
            // multiform, notes, url and videos ids in the loop above.
            if(mention>0){
                multiformBadge.setVisibility(View.VISIBLE);
                multiformBadge.setText(String.valueOf(mention));
            }else{
                multiformBadge.setVisibility(View.INVISIBLE);
            }
            if(list>0){
                notesBadge.setVisibility(View.VISIBLE);
                notesBadge.setText(String.valueOf(list));
            }else{
                notesBadge.setVisibility(View.INVISIBLE);
            }
            if(location>0){
                urlBadge.setVisibility(View.VISIBLE);
                urlBadge.setText(String.valueOf(location));
            }else{
                urlBadge.setVisibility(View.INVISIBLE);
            }
            if(reservation>0){
                videosBadge.setVisibility(View.VISIBLE);
                videosBadge.setText(String.valueOf(reservation));
            }else{
                videosBadge.setVisibility(View.INVISIBLE);
            }
            // Total messages set the number and unread messages the colour: for 5 messages with 2
            // unread the badge reads 5 on green, and with none unread 5 on red.
            int readedChatCount = DatabaseHelper.getInstantMessagingTable().getMiniChatUnreadMessages(activityId);
            int chatCount = DatabaseHelper.getInstantMessagingTable().getMiniChatMessages(activityId).size();
            if(chatCount>0){
                chatBadge.setVisibility(View.VISIBLE);
                chatBadge.setText(String.valueOf(chatCount));
                if(readedChatCount>0) {
                    chatBadge.setBackgroundResource(R.drawable.circle_green);
                }else{
                    chatBadge.setBackgroundResource(R.drawable.circle_red);
                }
            }else{
                chatBadge.setVisibility(View.INVISIBLE);
            }
            // Same scheme for to-do lists: the total sets the number and an unread count above
            // zero makes the badge green.
            int listCount = DatabaseHelper.getCategoryTable().getToDoListsCountByActivityID(activityId);
            int readedListCount = DatabaseHelper.getCategoryTable().getUnreadToDoListCount(activityId);
            if(listCount>0){
                listBadge.setVisibility(View.VISIBLE);
                listBadge.setText(String.valueOf(listCount));
                if(readedListCount>0) {
                    listBadge.setBackgroundResource(R.drawable.circle_green);
                }else{
                    listBadge.setBackgroundResource(R.drawable.circle_red);
                }
            }else{
                listBadge.setVisibility(View.INVISIBLE);
            }

        }catch (Exception e){
           // Closing the sheet on failure hides an inconsistent view rather than leaving stale
           // placeholder counts on screen.
           dismiss();
        }
    }
    /**
     * Asks for one location fix when location is enabled, otherwise shows the GPS-off toast. The
     * progress dialog cannot be cancelled by the user, and it is handed to LocationCallback along
     * with this fragment.
     */
    final void requestLocation() {
        if (!LocationManagerWrapper.from(activity).request().state().isEnabled()) {
            Toast.makeText(activity, this.getString(R.string.gpsdesactivate),
                    Toast.LENGTH_SHORT).show();
        } else {
            final ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage(activity.getResources().getString(R.string.getubicacion));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // A new request is taken for the fix; the one above was used only to read the enabled
            // state.
            SyncRequest request = LocationManagerWrapper.from(activity).request();
            // single() asks for one fix before start() is called.
            request.single();
           request.start(new LocationCallback(this,dialog));
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReservationResponseList(final com.belreto.en.RallaVikToDo.rallavik.events.ReservationListEvent event) {
        com.belreto.en.RallaVikToDo.rallavik.model.Booking currentBookingItem = reservation = event.model;
        PlaceLookupThread placeLookupThread = new PlaceLookupThread(this,currentBookingItem);
        placeLookupThread.start();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TransactionResponse(com.belreto.en.RallaVikToDo.pagos.events.BillingInfo response) {
        // The event's name field is used as the transaction id and as the key to look up the
        // stored card.
        transactionId = response.name;
        activityRecord = DatabaseHelper.getBovedaCardTable().get(transactionId);
        processingPayment = true;
        progressDialog.setMessage("Procesando...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        statusPay = new StatusPay();
        statusPay.setClientId(vaultConfig.getVaultValue0());
        statusPay.setOrigin(vaultConfig.getVaultValue7());
        statusPay.setTransactionIdentifier(response.address);
        statusPay.setTransactionType("SALE");
        // Date in the format built by currentDateString, year then month then zero-padded day.
        statusPay.setDate(currentDateString());
        billingEmail = response.email;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelReservation(com.belreto.en.RallaVikToDo.rallavik.events.FlagHolder flagHolder) {
        waitDialog.dismiss();
        if (flagHolder.flag) {
            com.belreto.en.RallaVikToDo.model.ActivityExtraData activityExtraData = DatabaseHelper.getActivityExtraDataTable().getByActivityID(activityId);
            
            com.belreto.en.RallaVikToDo.model.Activity activitySelected = DatabaseHelper.getActivityTable().get(activityId);
            // Booking details are stored as a JSON object of string pairs in the third extra data
            // field.
            String bookingInfoString = activityExtraData.getExtraData3();
            if (!bookingInfoString.isEmpty()) {
                try {
                    // Parse or mail errors are swallowed so the cancellation below still proceeds.
                    HashMap<String, String> bookingMap = new Gson().fromJson(bookingInfoString,
                            new TypeToken<HashMap<String, String>>() {
                            }.getType());
                    String placeName = "";
                    List<Place> placeList = DatabaseHelper.getPlaceTable().getByActivityID(activityId);
                    // The first linked place, if any, names the venue in the mail; with no places
                    // the name stays empty.
                    if (placeList.size() > 0) {
                        placeName = placeList.get(0).getName();
                    }
                    UtilActivity.INSTANCE.sendMailCancel(bookingMap, activitySelected.getTitle(), placeName);
                }catch (Exception exception) {

                }
            }

            String descriptionToShow = activitySelected.getDescriptionToShow();
            // Keeps only the part after the first dash: "A-B-C" becomes "(Cancelada) - B", and
            // text with no dash is prefixed whole.
            String[] description = descriptionToShow.split("-");

            if (description.length > 1) {
                activitySelected.setDescriptionToShow("(Cancelada) - " + description[1]);
            } else {
                activitySelected.setDescriptionToShow("(Cancelada) - " + descriptionToShow);
            }

            DatabaseHelper.getActivityTable().update(activitySelected);
            // Event payload is the JSON array ["end", activityId].
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("end");
            jsonArray.put(activityId);
            EventBus.getDefault().post(new ActionChangedEvent(jsonArray.toString()));

            completed = true;

            EventBus.getDefault().post(new com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent(activityId, ""));
            EventBus.getDefault().post(new com.belreto.en.RallaVikToDo.events.TitleEvent(activityId));

            Toast.makeText(getContext(), R.string.successful_cancellation, Toast.LENGTH_SHORT).show();

            com.belreto.en.RallaVikToDo.xmpp.UserInfo chatRoom = DatabaseHelper.getRoomsTable().getRoomByID(activityId);
            // Rooms with department "INACTIVE" are written back through insert, which replaces the
            // stored room.
            chatRoom.department = "INACTIVE";

            DatabaseHelper.getRoomsTable().insert(chatRoom);
            // 5 is the material library's STATE_HIDDEN value, so the shared callback is told the
            // sheet was hidden.
            sheetCallback.onStateChanged(getView().getRootView(), 5);

            // Same finished-look as populateView applies for completed records: check mark left of
            // the title, then the rows greyed.
            titleView.setCompoundDrawables(checkDrawable, null, null, null);
            titleView.setCompoundDrawablePadding(AppUtils.dpToPx(16f));

            setActionsEnabled(false);
        } else {
            Toast.makeText(getContext(), R.string.cancel_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == AC_REQUEST_EDIT_CARD) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful card edit closes the sheet so it is rebuilt with fresh data when
                // reopened.
                dismiss();
            }
        } else if (requestCode == AC_REQUEST_CODE_CAM) {
            if (resultCode == Activity.RESULT_OK) {

                // After the camera returns, one location fix is requested with the same
                // non-cancelable dialog as requestLocation, but handled by
                // LocationProgressListener.
                if (!LocationManagerWrapper.from(activity).request().state().isEnabled()) {
                    Toast.makeText(activity, getString(R.string.gpsdesactivate),
                            Toast.LENGTH_SHORT).show();
                } else {

                    final ProgressDialog dialog = new ProgressDialog(activity);
                    dialog.setMessage(activity.getResources().getString(R.string.getubicacion));
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    SyncRequest request = LocationManagerWrapper.from(activity).request();
                    request.single();
                    request.start(new LocationProgressListener(this, dialog));
                }
            }
        } else if (requestCode == AC_REQUEST_CODE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                // photoFile must have been set before the camera was launched; if it is null the
                // user gets an error toast and nothing is opened.
                if(photoFile !=null){
                    Intent editImage = new Intent(getActivity(), PhotoViewerActivity.class);
                    editImage.putExtra("extra_photo_path", photoFile.getAbsolutePath());
                    editImage.putExtra("extra_put_edit", true);
                    // The edited photo comes back under EDIT_PHOTO, handled below.
                    startActivityForResult(editImage, EDIT_PHOTO);
                }
                else{
                    Toast.makeText(getActivity(),"Error en la camara, intenta nuevamente",Toast.LENGTH_SHORT).show();
                }

            }
        }
        else if (requestCode == EDIT_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                // The editor returns the saved path in the "photoPath" extra; a missing path skips
                // saving.
                String filepath=data.getExtras().getString("photoPath");
                if(filepath!=null) {
                    photoFile = new File(filepath);
                    if(photoFile!=null){
                        // A compressed copy is written from the original path before photoFile is
                        // replaced by its own compressed version, so both files come from the
                        // uncompressed image.
                        File imgFile= AppUtils.compressImageToFile(photoFile.getAbsolutePath(),photoFile.getName());
                        photoFile = AppUtils.compressImage(photoFile);

                        // Saves the edited photo as a note under the images note type id, with
                        // zero coordinates and the current user's id and full name.
                        new MediaRecordSaver(
                                activityId,
                                ProfileManager.getInstance().getUser().getAccount().getId(),
                                "",
                                "",
                                "",
                                "38ABA34C-91CF-4A6F-90B0-D25DA036EA36",
                                0.0f,
                                0.0f,
                                ProfileManager.getInstance().getUser().getFullName(),
                                true,
                                false,
                                false,
                                false, photoFile, imgFile, getActivity(),"TASK");
                    }

                }
            }
        } else if (requestCode == AC_REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                com.belreto.en.RallaVikToDo.model.ActivityExtraData activityExtraData = DatabaseHelper.getActivityExtraDataTable().getByActivityID(activityId);
                // The amount extra is in cents: "12345" becomes 123.45. A non-numeric value throws
                // NumberFormatException here.
                double amount= Integer.parseInt(data.getStringExtra("amount"))/100.0;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("amount", String.valueOf(amount));
                    jsonObject.put("brand", "");
                    jsonObject.put("bank", "");
                    jsonObject.put("type", "");
                    jsonObject.put("authorizationCode", data.getStringExtra("authorizationCode"));
                    jsonObject.put("traceNumber", data.getStringExtra("traceNumber"));
                    jsonObject.put("origin", vaultConfig.getVaultValue7());
                    jsonObject.put("clientId", vaultConfig.getVaultValue0());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only this category stores the payment and finishes the activity; for others the
                // result is parsed and then dropped.
                if(activityDetail.getCategoryID().equals("D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C")){
                    // process payment
                    activityExtraData.setExtraData3(jsonObject.toString());
                    activityExtraData.setExtraData4(String.valueOf(amount));
                    DatabaseHelper.getActivityExtraDataTable().insert(activityExtraData);
                    setActionsEnabled(false);
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put("end");
                    jsonArray.put(activityId);
                    EventBus.getDefault().post(new ActionChangedEvent(jsonArray.toString()));
                    completed = true;

                    EventBus.getDefault().post(new com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent(activityId, ""));
                    EventBus.getDefault().post(new com.belreto.en.RallaVikToDo.events.TitleEvent(activityId));

                    String owner = ProfileManager.getInstance().getUserName();
                    String auth = data.getStringExtra("authorizationCode");
                    String trace = data.getStringExtra("traceNumber");
                    // Receipt text is built from the user name, the raw cent amount, the
                    // authorization and trace codes and fixed merchant fields, then rendered as a
                    // bitmap tied to activityId.
                    String receiptText = ReceiptFormatter.buildReceiptText(
                            owner,
                            data.getStringExtra("amount"),
                            auth,
                            trace,
                            "0000000",
                            "Sample Corp S.A. de C.V.",
                            "Calle Ejemplo 100",
                            "Colonia Ejemplo",
                            "",
                            ""
                    );
                    UtilActivity.INSTANCE.textAsBitmap(receiptText, 12f, Color.BLACK,getContext(),activityId,true);
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        com.belreto.en.RallaVikToDo.model.SharedPermission sharedPermission = DatabaseHelper.getSharedPermissionTable().getByActivityID(activityId);
        int assignedPermission;

        if (sharedPermission!=null){
            assignedPermission = sharedPermission.getFirstLevelPermissionMask();
        } else {
            // With no permission record the mask is 1023, binary 1111111111, which sets every bit
            // the rows below test, from 0x1 up to 0x200.
            assignedPermission = 1023;
        }
        if(v.getId() == R.id.layout_end) {

            // Bits per row: finish 0x1, postpone 0x2, edit 0x4, delete 0x10, check in 0x20, check
            // out 0x40, map 0x80, share 0x100, attach 0x200. A mask of 0x25 allows finish, edit
            // and check in but denies postpone.
            if ((assignedPermission & 0x00000001) != 0x00000001){
                showNoPermissionDialog("Finish");
                return;
            }
            // This type id is a booking, so finishing means cancelling it; other records get the
            // finish confirmation.
            if(typeId.equals("371A7E99-DDF8-4967-BE7A-4F3443550FC3")){
                showCancelDialog();
            }
            else{
                showFinishDialog();
            }
        }
        else if(v.getId() == R.id.layout_postpone){

            if ((assignedPermission & 0x00000002) != 0x00000002){
                showNoPermissionDialog("Pospone");
                return;
            }
            // The sheet closes before the postpone screen opens, and the transition is turned off
            // in both the intent flag and overridePendingTransition.
            this.dismiss();
            Intent activity = new Intent(getActivity(), PosponeActivity.class);
            activity.putExtra("TAB_ACTIVITY", 8);
            activity.putExtra("ACTIVITYID", activityId);
            activity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(activity);
            getActivity().overridePendingTransition( 0,0);

        }else if(v.getId() == R.id.layout_edit) {
            // For this category the edit row sends the device location instead of opening an
            // editor; it does nothing for finished records and shows a toast when location is off.
            if (activityDetail.getCategoryID().equals("EDD4892E-9F29-4897-A92E-426E1CABA7B0")) {
                if(completed) {
                    return;
                }
                if (!LocationManagerWrapper.from(activity).request().state().isEnabled()) {
                    Toast.makeText(activity, getString(R.string.gpsdesactivate), Toast.LENGTH_SHORT).show();


                }
                else {
                    // On N900 devices no fix is requested: a location at 0,0 is sent at once, with
                    // only a wait dialog in front.
                    if (AppUtils.isN900Device()) {
                        Location location = new Location("no_location");
                        location.setLatitude(0.0);
                        location.setLongitude(0.0);
                        waitDialog = ProgressDialog.show(this.getContext(), "", getString(R.string.title_progres_espere), true, false);
                        sendLocationUpdate(location);
                    } else {

                        waitDialog = ProgressDialog.show(this.getContext(), "", getString(R.string.getubicacion), true, false);

                        SyncRequest request = LocationManagerWrapper.from(activity).request();
                        request.single();
                        // The fix arrives through LocationRequestListener; the wait dialog above
                        // stays open meanwhile.
                        request.start(new LocationRequestListener(this));

                    }
                }
            } else {

                if ((assignedPermission & 0x00000004) != 0x00000004){
                    showNoPermissionDialog("Edit");
                    return;
                }

                // Rows of this type have no editor, so the tap is ignored.
                if(typeId.equals("E124E3A7-3A53-4EFA-8143-B4F037FDAE22")){
                    // nothing to edit for this type
                }else if (activityDetail.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039") || activityDetail.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1")) {
                    // Only invited users can edit these categories, and only when no read-only,
                    // guest, viewer, auditor or external role applies. The extra data must contain
                    // "|1|1", otherwise the permission dialog is shown.
                    if (UtilActivity.INSTANCE.isInvited(activityId)) {
                        AccessPermissions session = ProfileManager.getInstance().getSession();
                        if (!session.hasReadOnlyRole() && !session.hasGuestRole() && !session.hasViewerRole() && !session.hasAuditorRole() && !session.hasExternalRole()) {
                            com.belreto.en.RallaVikToDo.model.ActivityExtraData items = DatabaseHelper.getActivityExtraDataTable().getByActivityID(activityId);
                            if (items != null) {
                                if (!items.getExtraData1().contains("|1|1")) {
                                    showNoPermissionDialog("Edit");
                                    return;
                                }
                                Intent visitIntent = new Intent(getContext(), AddEquipmentVisitActivity.class);
                                visitIntent.putExtra("Activity_ID", activityId);
                                getContext().startActivity(visitIntent);
                            }
                        } else {
                            Toast.makeText(getContext(), "No disponible", Toast.LENGTH_SHORT).show();
                        }
                    }


                }else if(activityDetail.getCategoryID().equals("D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C")) {
                    // N900 devices cannot edit this category; on others the equipment visit screen
                    // opens.
                    if (AppUtils.isN900Device()) {
                        return;
                    } else {
                        Intent targetIntent = new Intent(getContext(), AddEquipmentVisitActivity.class);
                        targetIntent.putExtra("Activity_ID", activityId);
                        getContext().startActivity(targetIntent);
                    }
                }else if (activityDetail.getCategoryID().equals("0A55988C-AFA7-47A4-B5EB-F00772781857")) {

                    // Invited users cannot edit this category; the owner gets the decoration card
                    // screen.
                    if (UtilActivity.INSTANCE.isInvited(activityId)) {
                        return;
                    } else {
                        Intent targetIntent = new Intent(getContext(), DecorationCardActivity.class);
                        targetIntent.putExtra("activity_Id", activityId);
                        getContext().startActivity(targetIntent);
                    }
                } else if (activityDetail.getCategoryID().equals("4BB572DF-E485-4198-8362-A21863EE4BAD")) {
                    Intent intent = new Intent(getContext(), MapPickUpStudentsActivity.class);
                    startActivity(intent);
                } else {
                    // Generic editor path: finished records are skipped, and the category's
                    // activity type 1 to 5 picks the editor screen. Other types and a missing
                    // category do nothing.
                    if(completed) {
                        return;
                    }
                    category = DatabaseHelper.getCategoryTable().get(activityDetail.getCategoryID());

                    if(category!=null) {

                        int activityType = category.getActivityType();

                        switch (activityType) {
                            case 1:
                                openActivityEditor(category, TaskActivity.class);
                                break;
                            case 2:
                                openActivityEditor(category, MeetingActivity.class);
                                break;
                            case 3:
                                openActivityEditor(category, TravelActivity.class);
                                break;
                            case 4:
                                openActivityEditor(category, NotesActivity.class);
                                break;
                            case 5:
                                openActivityEditor(category, AlarmActivity.class);
                                break;
                        }

                    }
                }


            }
        }
        else if(v.getId() == R.id.layout_payments){
            // Pays this activity with a saved card, for the enrollment its place's affiliation
            // carries.
            Intent payment = new Intent(getContext(), RecurrentPayActivity.class);
            // With no linked place the payment screen opens at once; otherwise it opens after the
            // affiliation lookup.
            payment.putExtra("Activity_ID", activityId);
            List<Place> places = DatabaseHelper.getPlaceTable().getByActivityID(activityId);
            if (places.isEmpty()) {
                startActivity(payment);
                return;
            }
            // The lookup asks for the affiliation codes in the string; the first result's
            // enrollment id is added if any comes back.
            CloudApi.getInstance().getPlaceAffiliations(places.get(0).getPlaceID(), "PTP,ATP,PTE,ATE", new CloudApi.ResultCallback() {
                @Override
                public void onFinished(Object result) {
                    // The callback result is cast without a check, so a different result type
                    // would fail here.
                    List<PlaceAffiliation> affiliations = (List<PlaceAffiliation>) result;
                    if (!affiliations.isEmpty()) payment.putExtra("SchoolEnrollmentID", affiliations.get(0).getSchoolEnrollmentID());
                    startActivity(payment);
                }

                @Override
                public void onFailed(String error) {
                    // On failure only the error text is shown and the payment screen is not
                    // opened.
                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                }
            });
        }
        else if(v.getId() == R.id.layout_remove){

            // Records of these categories and of the booking type cannot be deleted, and the
            // permission dialog is shown instead.
            if ((assignedPermission & 0x00000010) != 0x00000010){
                showNoPermissionDialog("Delete");
                return;
            }

            if (activityDetail.getCategoryID().equals("EDD4892E-9F29-4897-A92E-426E1CABA7B0") || activityDetail.getCategoryID().equals("47934E47-52AD-4B49-AB3F-CF7005837782") || activityDetail.getActivityTypeString().equals("371A7E99-DDF8-4967-BE7A-4F3443550FC3")) {
                showNoPermissionDialog("Finish");
            } else {
                // Shared entries for the record; the assigning user of the first entry decides
                // between deleting and abandoning. With no entries nothing happens.
                List<com.belreto.en.RallaVikToDo.model.SharedActivity> sharedActivities = DatabaseHelper.getSharedActivityTable().getAllByActivityIDDelivery(activityId, 9999);
                if (sharedActivities.size() > 0) {
                    // The user who assigned the record can delete it; anyone else is asked to
                    // confirm abandoning it, through ResultDialogCallback.
                    if (sharedActivities.get(0).getAssigningUserId().equals(ProfileManager.getInstance().getUser().getAccount().getId())) {
                        showDeleteDialog();
                    } else {
                        DialogUtils.showConfirmDialog(getContext(),
                                getString(R.string.abandonment),
                                new ResultDialogCallback(this),
                                true);
                    }
                }
            }
        }
        else if(v.getId() == R.id.layout_checkin){

            if ((assignedPermission & 0x00000020) != 0x00000020){
                showNoPermissionDialog("Check In");
                return;
            }

            // The row picks the type before the shared confirmation dialog; that dialog's listener
            // continues the check in or check out.
            checkInOutType = 1;
            showLocationConfirmation();
        }
        else if(v.getId() == R.id.layout_checkout){

            if ((assignedPermission & 0x00000040) != 0x00000040){
                showNoPermissionDialog("Check Out");
                return;
            }

            checkInOutType = 2;
            showLocationConfirmation();
        }
        else if(v.getId() == R.id.layout_map){
            // The map row uses bit 0x80; the dialog text passed here does not change the message
            // shown.
            if ((assignedPermission & 0x00000080) != 0x00000080){
                showNoPermissionDialog("Chech Out");
                return;
            }

            // Polygon places are preferred, and plain places are used only when there are none;
            // the first place's name becomes the map title.
            List<Place> markerList = DatabaseHelper.getPlaceTable().getByActivityIDByPoligone(activityId);
            if (markerList == null || markerList.size() == 0) {
                markerList = DatabaseHelper.getPlaceTable().getByActivityID(activityId);
            }
            JSONArray jsonArray = DatabaseHelper.getPlaceTable().getJSONArray(markerList);
            if (markerList.size() > 0) {
                Intent showLocations = new Intent(getActivity(), CheckInActivity.class);
                showLocations.putExtra("markers", jsonArray.toString());
                showLocations.putExtra("activityName", markerList.get(0).getName());
                startActivity(showLocations);
            } else {
                Toast.makeText(getActivity(), this.getResources().getString(R.string.no_maps),
                        Toast.LENGTH_SHORT).show();
            }
        }
        else if(v.getId() == R.id.layout_shared){

            if ((assignedPermission & 0x00000100) != 0x00000100){
                showNoPermissionDialog("Shared");
                return;
            }

            // Activity type code 5 cannot be shared. For the two visit categories only the owner
            // may share; invited users get a toast.
            if (activityTypeCode == 5) {
                Toast.makeText(getActivity(), getString(R.string.nocompartir), Toast.LENGTH_SHORT).show();
            } else {
                if (!activityDetail.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039") && !activityDetail.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1")) {
                    Intent intent = new Intent(getActivity(), SharedActivity.class);
                    intent.putExtra("ACTIVITYID", activityId);
                    intent.putExtra("isActive", completed);
                    intent.putExtra("mTitle", title);
                    startActivity(intent);
                } else {
                    if (!UtilActivity.INSTANCE.isInvited(activityId)) {
                        Intent intent = new Intent(getActivity(), SharedActivity.class);
                        intent.putExtra("ACTIVITYID", activityId);
                        intent.putExtra("mTitle", title);
                        intent.putExtra("isActive", completed);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.v_compartir), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        else if(v.getId() == R.id.layout_attachs){

            if ((assignedPermission & 0x00000200) != 0x00000200){
                showNoPermissionDialog("Attach");
                return;
            }

            Intent showAttachment = new Intent(getActivity(), AdjuntosActivity.class);
            showAttachment.putExtra("activity", activityId);
            showAttachment.putExtra("mTitle", title);
            showAttachment.putExtra("completed",completed);
            showAttachment.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(showAttachment);
            getActivity().overridePendingTransition(0,0);
        }
        else if(v.getId() == R.id.layout_list){
            // Access here is by an exact return value from revisaMaskaraAcceso: 1 for lists, and
            // the powers of two below for the other rows. Any other value, including one with
            // extra bits set, is denied.
            if (UtilActivity.INSTANCE.revisaMaskaraAcceso("TODO_LIST",activityId) != 1){
                showNoPermissionDialog("Attach");
                return;
            }

            Intent showList = new Intent(getContext(), ListsActivity.class);
            showList.putExtra("Activity_ID", activityId);
            showList.putExtra("mTitleList", activityDetail.getStartDate());
            showList.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(showList);
        }
        else if(v.getId() == R.id.layout_chat){

            // The mask check must return exactly 16, which is 1 << 4.
            if (UtilActivity.INSTANCE.revisaMaskaraAcceso("INSTANT_MESSAGING",activityId) != (1 << 4)){
                showNoPermissionDialog("Attach");
                return;
            }

            // Each shared user becomes a {"memberJID": id} entry; at least two entries are needed
            // to open the chat, otherwise a "no participants" toast appears.
            List<com.belreto.en.RallaVikToDo.model.SharedActivity> shareds = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId);
            JSONArray jArray = new JSONArray();
            for (com.belreto.en.RallaVikToDo.model.SharedActivity shared : shareds) {
                JSONObject obj = new JSONObject();

                try {
                    obj.put("memberJID", shared.getAssignedUserId().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                jArray.put(obj);
            }
            com.belreto.en.RallaVikToDo.model.Activity activity = DatabaseHelper.getActivityTable().get(activityId);
            if (jArray.length() > 1) {
                Intent showMiniChat = new Intent(getContext(), ChatActivity.class);
                showMiniChat.putExtra("activityId", activityId);
                showMiniChat.putExtra("members", jArray.toString());
                showMiniChat.putExtra("startDate",""+activity.getStartDate());
                showMiniChat.putExtra("title", activity.getTitle());
                // The completed state is sent as the integer 1 or 0, not as a boolean extra.
                int completedFlag = activityDetail.isCompleted() ? 1 : 0;
                Boolean.valueOf(completedFlag != 0);
                showMiniChat.putExtra("completed", completedFlag);
                showMiniChat.putExtra("INMOBILIARIA","0");
                showMiniChat.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(showMiniChat);
            } else {
                Toast.makeText(getContext(), "Sin participantes", Toast.LENGTH_SHORT).show();
            }
        }
        else if(v.getId() == R.id.layout_audio){
            // Audio needs exactly 32, which is 1 << 5; the same id is sent as NoteTypeID and
            // matches the audio badge.
            if (UtilActivity.INSTANCE.revisaMaskaraAcceso("E58E6CAB-1C81-4574-8A63-F3C6812BA869",activityId) != (1 << 5)){
                showNoPermissionDialog("Attach");
                return;
            }

            Intent targetIntent = new Intent(getContext(), MultimediaGridActivity.class);
            targetIntent.putExtra("Activity_ID", activityId);
            targetIntent.putExtra("NoteTypeID",  "E58E6CAB-1C81-4574-8A63-F3C6812BA869");
            targetIntent.putExtra("TAB_ACTIVITY", 18);
            targetIntent.putExtra("ORIGEN", "TASK");
            targetIntent.putExtra("completed", completed);
            targetIntent.putExtra("TITLE", getString(R.string.attachments_audios));
            startActivity(targetIntent);
        }
        else if(v.getId() == R.id.layout_voucher) {
          // The voucher row has no permission check and opens the payments view directly.
          AppUtils.showPayments(getContext());
        }
        else if(v.getId() == R.id.layout_imagenes) {
            // Images need exactly 2048, which is 1 << 11.
            if (UtilActivity.INSTANCE.revisaMaskaraAcceso("38ABA34C-91CF-4A6F-90B0-D25DA036EA36",activityId) != (1 << 11)){
                showNoPermissionDialog("Attach");
                return;
            }

            Intent targetIntent = new Intent(getContext(), MultimediaGridActivity.class);
            targetIntent.putExtra("Activity_ID", activityId);
            targetIntent.putExtra("NoteTypeID",  "38ABA34C-91CF-4A6F-90B0-D25DA036EA36");
            targetIntent.putExtra("TAB_ACTIVITY", 20);
            targetIntent.putExtra("ORIGEN", "TASK");
            targetIntent.putExtra("completed", completed);
            targetIntent.putExtra("TITLE", getString(R.string.attachments_images));
            startActivity(targetIntent);
        }
        else if(v.getId() == R.id.layout_multiform) {
            // Multiforms need exactly 8388608, which is 1 << 23; unlike the other gallery rows, no
            // TAB_ACTIVITY extra is sent.
            if (UtilActivity.INSTANCE.revisaMaskaraAcceso("A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1",activityId) != (1 << 23)){
                showNoPermissionDialog("Attach");
                return;
            }

            Intent targetIntent = new Intent(getContext(), MultimediaGridActivity.class);
            targetIntent.putExtra("Activity_ID", activityId);
            targetIntent.putExtra("NoteTypeID", "A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1");
            targetIntent.putExtra("ORIGEN", "TASK");
            targetIntent.putExtra("completed", completed);
            targetIntent.putExtra("TITLE", getString(R.string.attachments_multiforms));
            startActivity(targetIntent);

        }
        else if(v.getId() == R.id.layout_txtnotes) {
            // Text notes need exactly 16384, which is 1 << 14.
            if (UtilActivity.INSTANCE.revisaMaskaraAcceso("D7D7F652-F550-46BE-9644-4C686AE2C3EF",activityId) != (1 << 14)){
                showNoPermissionDialog("Attach");
                return;
            }

            Intent targetIntent = new Intent(getContext(), MultimediaGridActivity.class);
            targetIntent.putExtra("Activity_ID", activityId);
            targetIntent.putExtra("completed", completed);
            targetIntent.putExtra("NoteTypeID", "D7D7F652-F550-46BE-9644-4C686AE2C3EF");
            targetIntent.putExtra("TAB_ACTIVITY", 22);
            targetIntent.putExtra("ORIGEN", "TASK");
            targetIntent.putExtra("TITLE", getString(R.string.attachments_text_notes));
            startActivity(targetIntent);
        }
        else if(v.getId() == R.id.layout_url) {
            // URLs need exactly 131072, which is 1 << 17.
            if (UtilActivity.INSTANCE.revisaMaskaraAcceso("C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D",activityId) != (1 << 17)){
                showNoPermissionDialog("Attach");
                return;
            }

            Intent targetIntent = new Intent(getContext(), MultimediaGridActivity.class);
            targetIntent.putExtra("Activity_ID", activityId);
            targetIntent.putExtra("completed", completed);
            targetIntent.putExtra("NoteTypeID", "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D");
            targetIntent.putExtra("ORIGEN", "TASK");
            targetIntent.putExtra("TITLE", getString(R.string.attachments_url));
            targetIntent.putExtra("NoteTypeID", "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D");
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(targetIntent);
        }
        else if(v.getId() == R.id.layout_videos) {
            // Videos need exactly 1048576, which is 1 << 20.
            if (UtilActivity.INSTANCE.revisaMaskaraAcceso("787B16D1-A009-4A54-8938-AF3224845C1D",activityId) != (1 << 20)){
                showNoPermissionDialog("Attach");
                return;
            }

            Intent targetIntent = new Intent(getContext(), MultimediaGridActivity.class);
            targetIntent.putExtra("Activity_ID", activityId);
            targetIntent.putExtra("NoteTypeID",  "787B16D1-A009-4A54-8938-AF3224845C1D");
            targetIntent.putExtra("completed", completed);
            targetIntent.putExtra("TAB_ACTIVITY", 24);
            targetIntent.putExtra("ORIGEN", "TASK");
            targetIntent.putExtra("TITLE", getString(R.string.attachments_videos));
            startActivity(targetIntent);
        }
        else if(v.getId() == R.id.layout_sign) {

            // A finished record cannot be signed. Otherwise the static fields of
            // MultimediaGridActivity are set before SignActivity starts, so any code reading them
            // sees this user, this activity and the images note type.
            if(completed){
                Toast.makeText(getContext(),"La actividad ya fue terminada",Toast.LENGTH_SHORT).show();
                return;
            }
            MultimediaGridActivity.userId = ProfileManager.getInstance().getUser().getAccount().getId();
            MultimediaGridActivity.isEnabled = true;
            MultimediaGridActivity.userName = ProfileManager.getInstance().getUser().getFullName();
            MultimediaGridActivity.activityId = activityId;
            MultimediaGridActivity.lastNoteTypeId = "38ABA34C-91CF-4A6F-90B0-D25DA036EA36";
            Intent signBoard = new Intent(getActivity(), SignActivity.class);
            signBoard.putExtra("Activity_ID_ORIGEN", "TASK");
            signBoard.putExtra("FROM", "BOTTOM");
            signBoard.putExtra("activityId", activityId);
            signBoard.putExtra("imgBackground", "");
            startActivity(signBoard);
        }
    }

    /**
     * Confirmation before finishing; only the accept button has a listener, and cancel just closes
     * the dialog.
     */
    private void showFinishDialog() {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.activity_title_finish_task));
        dialogBuilder.setMessage(getResources().getString(R.string.activity_message_finish_warning));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.aceptar), new EndReservationClickListener((BottomsheetdialogFragment) this));
        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), null);
        dialogBuilder.show();
    }
    /**
     * Confirmation before deleting; reached only when the current user assigned the record.
     */
    private void showDeleteDialog() {

        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.activity_title_delete_task));
        dialogBuilder.setMessage(getResources().getString(R.string.activity_message_delete_warning));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.aceptar), new DeleteConfirmListener((BottomsheetdialogFragment) this));
        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), null);
        dialogBuilder.show();
    }
    /**
     * Confirmation before cancelling a booking; the accept listener starts the cancellation whose
     * result cancelReservation handles.
     */
    private void showCancelDialog(){
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.activity_title_cancel_reservation));
        dialogBuilder.setMessage(getResources().getString(R.string.activity_message_cancel_warning));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.aceptar), new CancelReservationDialogListener((BottomsheetdialogFragment) this));
        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), null);
        dialogBuilder.show();
    }
    /**
     * Hands every row layout and its icon to CamsLayoutHelper in fixed pairs; the helper decides
     * which rows to turn off.
     */
    private void disableActionButtons(){
        CamsLayoutHelper camsLayoutHelper = new CamsLayoutHelper();
        camsLayoutHelper.disableActionButtons(endLayout,endIcon,
                postponeLayout,postponeIcon,editLayout,editIcon,paymentsLayout,paymentsIcon,
                removeLayout,removeIcon,checkInLayout,checkInIcon,checkOutLayout,checkOutIcon,
                mapLayout,mapIcon,sharedLayout,sharedIcon,listLayout,listIcon,chatLayout,chatIcon,
                attachLayout,attachIcon,audioLayout,audioIcon,voucherLayout,voucherIcon,
                imagesLayout,imagesIcon,multiformLayout,multiformIcon,notesLayout,notesIcon,
                urlLayout,urlIcon,videosLayout,videosIcon,signLayout,signIcon);
    }

    /**
     * Builds year, month and zero-padded day with no separators. The month is not padded: month 3,
     * day 5 gives the year followed by "305", and month 11, day 5 gives the year followed by
     * "1105".
     */
    private String currentDateString(){
        Calendar calendar = Calendar.getInstance();
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String month = String.valueOf(calendar.get(Calendar.MONTH)+1);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        day = day.length()==1?"0"+day:day;
        return year+month+day;
    }

    /**
     * Shared by check in and check out; checkInOutType must already be set when the accept button
     * is pressed.
     */
    public void showLocationConfirmation() {

        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.activity_title_save_location));
        dialogBuilder.setMessage(getResources().getString(R.string.activity_message_location_confirmation));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.aceptar), new ConfirmLocationListener((BottomsheetdialogFragment) this));
        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), null);
        dialogBuilder.show();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(final TaskUpdateEvent taskUpdateEvent) {
        refreshBadges();
        EventBus.getDefault().post(new com.belreto.en.RallaVikToDo.events.TitleEvent(activityId));

    }
    /**
     * Parses the argument array, then fills the title, the header media, the edit and payment
     * rows, the date line and the description from it and the local database. Any exception is
     * caught and printed, leaving the remaining views as the layout defined them.
     */
    private void populateView(View v) {

        try {
            // Positions: 0 title, 1 start, 2 end, 3 description, 4 type code, 5 activity id, 6
            // completed, 7 all day, 8 type id, 9 mark flag. A missing position throws
            // JSONException and stops the parsing.
            JSONArray arg = new JSONArray(argsJson);

            title = arg.getString(0);
            startDate = arg.getString(1);
            endDate = arg.getString(2);
            description = arg.getString(3);
            activityTypeCode = arg.getInt(4);
            activityId = arg.getString(5);
            completed =  arg.getBoolean(6);
            allDay = arg.getBoolean(7);
            typeId = arg.getString(8);

            titleView = (TextView) v.findViewById(R.id.title_textview);
            headerImage = (ImageView) v.findViewById(R.id.header);

            List<com.belreto.en.RallaVikToDo.model.Note> notes = DatabaseHelper.getNoteTable().getByActivityID(activityId);
            Logger2.debug("Note: "+notes.toString());
            String contentPath= "",type="",remoteConentId="",data2="";
            com.belreto.en.RallaVikToDo.model.Note headerImageNote = null;
            // Among notes whose extra data 1 is set, the last one supplies type, remote id and
            // content path, and is kept as headerImageNote. data2 only changes when that note has
            // extra data 2.
            for (com.belreto.en.RallaVikToDo.model.Note item : notes) {

                if (item.getExtraData1() != null) {
                    item.getNoteId();
                    type = item.getNoteTypeId();
                    remoteConentId = item.getRemoteContentId();
                    contentPath = item.getContentPath();
                    if(item.getExtraData2()!=null){
                        data2 = item.getExtraData2();
                    }
                    String value = item.getExtraData1();
                    // Only notes marked imageIsHeader load into the header view; with several, the
                    // last loaded one remains.
                    if (value.equals("imageIsHeader")) {

                        headerImage.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(item.getContentPath())
                                .apply(new com.bumptech.glide.request.RequestOptions()
                                        .placeholder(R.drawable.afirme_publi)
                                        .error(R.drawable.afirme_publi)
                                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                                .into(headerImage);

                    }
                    headerImageNote = item;
                }
            }

            // Position 9 equal to "1" puts the mark icon before the title, sized by its intrinsic
            // bounds.
            if (arg.getString(9).equals("1")) {
                Drawable d = getResources().getDrawable(R.drawable.mark);
                titleView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
            }

            titleView.setText(title);

            activityDetail = DatabaseHelper.getActivityTable().getActivitiesDetail(activityId);
            // The media layouts below apply only to these two type ids; other records keep the
            // table layout.
            if (typeId.equals("C4E560BB-C52E-78B2-803C-73B3E16AffE4") || typeId.equals("62EEB147-E707-40A6-9A02-3AF4F67788F6")  ) {
                titleView.setGravity(Gravity.CENTER);

                if(!data2.isEmpty()){
                    // The payload joins a fixed prefix, the current account id and data2 with "|"
                    // before AppUtils.createBitmap renders it into the image area.
                    String path="todo:85|"+ ProfileManager.getInstance().getUser().getAccount().getId()+"|"+data2;
                    Bitmap bmp = AppUtils.createBitmap(path);

                    tableLayout.setVisibility(View.GONE);
                    imageLayout.setVisibility(View.VISIBLE);
                    ImageView imageView = (ImageView) v.findViewById(R.id.imgFondo);
                    imageView.setImageBitmap(bmp);

                }
                else if(type.equals("C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D")){

                    // For URL notes offline, a no-internet text replaces the table instead of the
                    // web view.
                    if(!AppUtils.isNetworkConnected(getContext())){
                        tableLayout.setVisibility(View.GONE);
                        titleLayout.setVisibility(View.VISIBLE);
                        TextView idTituloCental = (TextView) v.findViewById(R.id.idTituloCental);
                        idTituloCental.setText(R.string.no_internet);
                    }else{
                        // The first view of an unread note marks it read, notifies lists and notes
                        // through events, and sends a read marker; marker failures are logged and
                        // reported without stopping the view.
                        if(headerImageNote != null && !headerImageNote.isWasRead()){

                            DatabaseHelper.getNoteTable().updateWasReadByID(headerImageNote.getNoteId(), AppUtils.utcTimestampMinute(),AppUtils.currentTimeMillis());
                            EventBus.getDefault().post(new com.belreto.en.RallaVikToDo.lists.ListPlaceholder());
                            EventBus.getDefault().post(new com.belreto.en.RallaVikToDo.events.NoteEvent(activityId));
                            try {
                                CamsLayoutHelper camsLayoutHelper = new CamsLayoutHelper();
                                camsLayoutHelper.sendMarkerSafely(ApplicationSingleton.getInstance().getApplicationContext(),typeId,headerImageNote.getNoteId(),4,2,false);
                            }catch (Exception e){
                                Logger2.error(e.getMessage());
                                Crashlytics.logException(e);
                            }
                        }

                        tableLayout.setVisibility(View.GONE);
                        webViewLayout.setVisibility(View.VISIBLE);
                        ImageView fullscreen = (ImageView) v.findViewById(R.id.fullscreenVideo);
                        fullscreen.setVisibility(View.VISIBLE);
                        if(remoteConentId.equals("")||remoteConentId.isEmpty()){
                            mediaUrl = contentPath;
                        }else{
                            mediaUrl = remoteConentId;
                        }

                        fullscreen.setOnClickListener(new OpenVideoClickListener(this));


                        WebView media = (WebView) v.findViewById(R.id.webview);
                        WebSettings settings = media.getSettings();
                        media.setWebViewClient(new WebViewClient());
                        // JavaScript, automatic windows and autoplay without a gesture are enabled
                        // so embedded players can start inside the web view.
                        settings.setJavaScriptEnabled(true);

                        settings.setJavaScriptCanOpenWindowsAutomatically(true);
                        settings.setPluginState(WebSettings.PluginState.ON);
                        settings.setMediaPlaybackRequiresUserGesture(false);
                        media.setWebChromeClient(new WebChromeClient());

                        // From Lollipop on, mixed content is refused and the view uses a hardware
                        // layer; KitKat only gets the hardware layer, and Honeycomb up to KitKat a
                        // software layer.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                            media.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            media.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        }
                        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            media.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        }
                        ImageView gifView = (ImageView) v.findViewById(R.id.gif);

                        // GIF URLs are shown through Glide in an ImageView and the web view is
                        // hidden; other URLs load in the web view.
                        if (mediaUrl.contains(".gif")) {
                            gifView.setVisibility(View.VISIBLE);
                            webViewLayout.setVisibility(View.GONE);

                            Glide.with(getContext())
                                    .load(mediaUrl)
                                    .apply(new com.bumptech.glide.request.RequestOptions()
                                            .fitCenter())
                                    .apply(new com.bumptech.glide.request.RequestOptions()
                                            .placeholder(R.drawable.no_image)
                                            .error(R.drawable.no_image)
                                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    )
                                    .into(gifView);
                        } else {
                            gifView.setVisibility(View.GONE);
                            webViewLayout.setVisibility(View.VISIBLE);
                            String noteContentPath = remoteConentId.isEmpty() ? contentPath : remoteConentId;
                            media.loadUrl(noteContentPath);
                        }
                    }

                }else if(type.equals("38ABA34C-91CF-4A6F-90B0-D25DA036EA36") && notes.size()>1){

                    tableLayout.setVisibility(View.GONE);
                    imageLayout.setVisibility(View.VISIBLE);
                    ImageView imageView = (ImageView) v.findViewById(R.id.imgFondo);
                    Glide.with(this)
                            .load(contentPath)
                            .apply(new com.bumptech.glide.request.RequestOptions()
                                    .placeholder(R.drawable.afirme_publi)
                                    .error(R.drawable.afirme_publi)
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                            .into(imageView);

                }
                else if(notes.size()==0) {// solo se va a mostrar el text
                    tableLayout.setVisibility(View.GONE);
                    titleLayout.setVisibility(View.VISIBLE);
                    TextView tituloCentral = (TextView) v.findViewById(R.id.idTituloCental);
                    String[]ser= description.split("\n");
                    if(ser.length==2){
                        tituloCentral.setText(ser[0]);
                        description=ser[1];
                    }else if (ser.length==1){
                        description=ser[0];
                        tituloCentral.setText(ser[0]);
                    }
                }
            }
            if(AppUtils.isN900Device()){
                activityDetail.getCategoryID().equals("D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C");
            }
            // Open records of the listed types and categories get an enabled edit row; the two
            // visit categories enable it only for invited users, and N900 devices force it on.
            if (!completed) {
                if(typeId.equals("E124E3A7-3A53-4EFA-8143-B4F037FDAE22") ||
                        typeId.equals("371A7E99-DDF8-4967-BE7A-4F3443550FC3") ||
                        activityDetail.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039") ||
                        activityDetail.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1") ||
                        activityDetail.getCategoryID().equals("0A55988C-AFA7-47A4-B5EB-F00772781857") ||
                        typeId.equals("D2B422EF-B472-46F3-B905-539AC6234A7F") ||
                        typeId.equals("7EBBED5A-D294-46B0-8C8F-E6F303B441FB") ||
                        activityDetail.getCategoryID().equals("EDD4892E-9F29-4897-A92E-426E1CABA7B0") ||
                        activityDetail.getCategoryID().equals("4BB572DF-E485-4198-8362-A21863EE4BAD") ||
                        activityDetail.getCategoryID().equals("D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C")){
                    if(activityDetail.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039") || activityDetail.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1")) {
                        if (UtilActivity.INSTANCE.isInvited(activityId)) {
                            this.editLayout.setEnabled(true);
                            editIcon.setImageResource(R.drawable.ic_editar_blue);
                        } else {
                            this.editLayout.setEnabled(false);
                            editIcon.setImageResource(R.drawable.ic_editar_grey);
                        }
                    } else {
                        this.editLayout.setEnabled(true);
                        editIcon.setImageResource(R.drawable.ic_editar_blue);
                    }
                }else{
                    this.editLayout.setEnabled(false);
                    editIcon.setImageResource(R.drawable.ic_editar_grey);
                }
                if (AppUtils.isN900Device()) {
                    this.editLayout.setEnabled(true);
                    editIcon.setImageResource(R.drawable.ic_editar_blue);
                }
            }
            if(completed){
                editIcon.setImageResource(R.drawable.ic_editar_grey);
            }
            // Owners can edit whatever the rules above chose, except for this category. For a
            // finished record this is undone by setActionsEnabled(false) below, which greys and
            // disables the row again on non-N900 devices.
            if(UtilActivity.INSTANCE.isOwner(activityId) && !activityDetail.getCategoryID().equals("6A838334-757E-4420-83BD-FF084545601E")){
                this.editLayout.setEnabled(true);
                editIcon.setImageResource(R.drawable.ic_editar_blue);
            }
            TextView editText = (TextView) editLayout.findViewById(R.id.nombre_textview);
            editText.setText(getString(R.string.edit));

            // The payments row is bound here, not in bindActionViews, so setActionsEnabled below
            // must come after this point.
            paymentsLayout = (LinearLayout) v.findViewById(R.id.layout_payments);
            paymentsIcon = (ImageView) paymentsLayout.findViewById(R.id.img_icon);

            paymentsLayout.setEnabled(true);
            paymentsIcon.setImageResource(R.drawable.ic_wallet_blue);

            TextView paymentsView = (TextView) paymentsLayout.findViewById(R.id.nombre_textview);
            paymentsView.setText(getString(R.string.pagos));
            paymentsLayout.setOnClickListener(this);

            // Finished records get the green check and greyed rows at build time, matching what
            // cancellation and payment do later.
            if (completed) {
                titleView.setCompoundDrawables(checkDrawable, null, null, null);
                titleView.setCompoundDrawablePadding(AppUtils.dpToPx(16f));

                setActionsEnabled(false);
            }

            String dateStart = DateHelper.formatDate(startDate, "hh:mm a");
            String dateEnd = DateHelper.formatDate(endDate, "hh:mm a");

            TextView dateTextview = (TextView) v.findViewById(R.id.date_textview);
            dateTextview.setVisibility(View.VISIBLE);
            // Date rules, first match wins: bookings and the two visit categories show the start
            // time; codes 1 and 15 hide the line; 7, 16 and 17 show the start; 4 hides it; others
            // show "start - end" when an end time exists.
            if(typeId.equals("371A7E99-DDF8-4967-BE7A-4F3443550FC3") || typeId.equals("D2B422EF-B472-46F3-B905-539AC6234A7F") || typeId.equals("7EBBED5A-D294-46B0-8C8F-E6F303B441FB") || activityDetail.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039") || activityDetail.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1"))
                dateTextview.setText(dateStart);

            else if(activityTypeCode == 1 || activityTypeCode == 15){
                dateTextview.setText(dateStart);
                dateTextview.setVisibility(View.GONE);
            }else if(activityTypeCode == 7 || activityTypeCode == 16 || activityTypeCode == 17){
                dateTextview.setText(dateStart);
            }else if(activityTypeCode == 4){
                dateTextview.setVisibility(View.GONE);
            }
            else{
                if (!dateEnd.isEmpty())
                    dateTextview.setText(dateStart + " - " + dateEnd);
            }

            // All-day records replace any date text chosen above, but a line hidden by the rules
            // above stays hidden.
            if (allDay)
                dateTextview.setText(R.string.AllDay);

            TextView descriptionTextview = (TextView) v.findViewById(R.id.description_textview);
            descriptionTextview.setText(description);
            headerIcon = (ImageView) v.findViewById(R.id.header_img_icon);

            // For this type the description is prefixed with the full start date and the date line
            // and header icon are hidden.
            if(typeId.equals("C4E560BB-C52E-78B2-803C-73B3E16AffE4")){
                descriptionTextview.setGravity(Gravity.CENTER);
                descriptionTextview.setText(DateHelper.formatDate(startDate, "MMM dd, yyyy hh:mm a") + "\n" + description);
                dateTextview.setVisibility(View.GONE);
                headerIcon.setVisibility(View.GONE);
            }

            applyCategoryIcon(activityDetail);
            // Runs after the edit and payment rows are set up, so the helper sees their final
            // state.
            disableActionButtons();
        } catch (JSONException e) {
            e.printStackTrace();

        }catch (Exception ex){
            ex.printStackTrace();
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(final com.belreto.en.RallaVikToDo.events.LabelEvent labelEvent) {
        refreshBadges();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(final com.belreto.en.RallaVikToDo.events.TaskRefreshEvent refresh) {
        refreshBadges();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(final com.belreto.en.RallaVikToDo.events.TokenEvent tokenEvent) {
        refreshBadges();
    }
    /**
     * The only supported way to build the fragment: onCreate reads the same "string" and "cate"
     * keys set here.
     */
    public static BottomsheetdialogFragment newInstance(String args,String category) {
        BottomsheetdialogFragment bottomsheetdialogFragment = new BottomsheetdialogFragment();

        Bundle bdl = new Bundle();

        bdl.putString("string", args);
        bdl.putString("cate",category);
        bottomsheetdialogFragment.setArguments(bdl);

        return (bottomsheetdialogFragment);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(final ActionReceived event) {
        refreshBadges();
    }
    /**
     * Marks a stored activity finished outside any sheet: closes the visit first for the two visit
     * categories, sets the completion date and update timestamps, shares the change and posts an
     * update event. An unknown id does nothing.
     */
    public static void completeActivity(String activityId) {
        com.belreto.en.RallaVikToDo.model.Activity activity = DatabaseHelper.getActivityTable().get(activityId);
        if (activity != null) {
            if(activity.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039") || activity.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1")) {
                UtilActivity.INSTANCE.closedItemVisit(activityId);
            }
            activity.setCompleted(true);
            activity.setCompletitionDate(DateHelper.formatDate(new Date()));
            activity.setUpdatedAt(AppUtils.utcTimestampMinute());
            activity.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
            DatabaseHelper.getActivityTable().update(activity);
            // Todo Sharing
            ToDoSharing.shareToDoUpdate(activityId, false);
            EventBus.getDefault().post(new com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent(activity.getActivityID(), activity.getStartDate()));

        }
    }
    /**
     * Binds each action row, sets its icon, label and placeholder badge, and registers this
     * fragment as click listener. The plain rows use img_icon and nombre_textview, while badge
     * rows use the badge ids; the attach row also gets a long-click listener.
     */
    private void bindActionViews(View v){
        //region  ACTIONS

        endLayout  = (LinearLayout) v.findViewById(R.id.layout_end);
        endIcon = (ImageView) endLayout.findViewById(R.id.img_icon);
        endIcon.setImageResource(R.drawable.ic_terminar_azul);
        TextView endText = (TextView) endLayout.findViewById(R.id.nombre_textview);
        endText.setText(getString(R.string.terminar));
        endLayout.setOnClickListener(this);

        postponeLayout  = (LinearLayout) v.findViewById(R.id.layout_postpone);
        postponeIcon =  (ImageView) postponeLayout.findViewById(R.id.img_icon);
        postponeIcon.setImageResource(R.drawable.ic_posponer_blue);
        TextView  postponeText = (TextView) postponeLayout.findViewById(R.id.nombre_textview);
        postponeText.setText(getString(R.string.posponer));
        postponeLayout.setOnClickListener(this);

        removeLayout  = (LinearLayout) v.findViewById(R.id.layout_remove);
        removeIcon = (ImageView) removeLayout.findViewById(R.id.img_icon);
        removeIcon.setImageResource(R.drawable.ic_borrar_blue);
        TextView removeText = (TextView) removeLayout.findViewById(R.id.nombre_textview);
        removeText.setText(getString(R.string.eliminar));
        removeLayout.setOnClickListener(this);

        // checkin

        checkInLayout  = (LinearLayout) v.findViewById(R.id.layout_checkin);
        checkInIcon  = (ImageView) checkInLayout.findViewById(R.id.icon_badge_textview);
        checkInIcon.setImageResource(R.drawable.ic_checkout_blue);
        TextView  checkInText = (TextView) checkInLayout.findViewById(R.id.nombre_badge_textview);
        checkInText.setText(getString(R.string.checkin));
        checkInBadge = (TextView) checkInLayout.findViewById(R.id.badge_textview);
        checkInBadge.setText("1");
        checkInLayout.setOnClickListener(this);

        checkOutLayout  = (LinearLayout) v.findViewById(R.id.layout_checkout);
        checkOutIcon  = (ImageView) checkOutLayout.findViewById(R.id.icon_badge_textview);
        checkOutIcon.setImageResource(R.drawable.ic_checkin_blue);
        TextView checkOutText = (TextView) checkOutLayout.findViewById(R.id.nombre_badge_textview);
        checkOutText.setText(getString(R.string.checkout));
        checkOutBadge = (TextView) checkOutLayout.findViewById(R.id.badge_textview);
        checkOutBadge.setText("2");
        checkOutLayout.setOnClickListener(this);

        mapLayout  = (LinearLayout) v.findViewById(R.id.layout_map);
        mapIcon  = (ImageView) mapLayout.findViewById(R.id.icon_badge_textview);
        mapIcon.setImageResource(R.drawable.ic_mapa_blue);
        TextView mapText = (TextView) mapLayout.findViewById(R.id.nombre_badge_textview);
        mapText.setText(getString(R.string.showmap));
        mapBadge = (TextView) mapLayout.findViewById(R.id.badge_textview);
        mapBadge.setText("3");
        mapLayout.setOnClickListener(this);

        //MediaShared Layout

        sharedLayout  = (LinearLayout) v.findViewById(R.id.layout_shared);
        sharedIcon = (ImageView) sharedLayout.findViewById(R.id.icon_badge_textview);
        sharedIcon.setImageResource(R.drawable.ic_compartir_blue);
        TextView mediaSharedText = (TextView) sharedLayout.findViewById(R.id.nombre_badge_textview);
        mediaSharedText.setText(getString(R.string.sharein));
        sharedBadge = (TextView) sharedLayout.findViewById(R.id.badge_textview);
        sharedBadge.setText("4");
        sharedLayout.setOnClickListener(this);

        attachLayout  = (LinearLayout) v.findViewById(R.id.layout_attachs);
        attachIcon = (ImageView) attachLayout.findViewById(R.id.icon_badge_textview);
        attachIcon.setImageResource(R.drawable.ic_anexar_blue);
        TextView attachText = (TextView) attachLayout.findViewById(R.id.nombre_badge_textview);
        attachText.setText(getString(R.string.atach));
        attachBadge = (TextView) attachLayout.findViewById(R.id.badge_textview);
        attachBadge.setText("5");
        attachLayout.setOnClickListener(this);
        attachLayout.setOnLongClickListener(new AttachLongClickListener((BottomsheetdialogFragment) this));

        listLayout  = (LinearLayout) v.findViewById(R.id.layout_list);
        listIcon = (ImageView) listLayout.findViewById(R.id.icon_badge_textview);
        listIcon.setImageResource(R.drawable.ic_listas_blue);
        TextView listText = (TextView) listLayout.findViewById(R.id.nombre_badge_textview);
        listText.setText(getString(R.string.list));
        listBadge = (TextView) listLayout.findViewById(R.id.badge_textview);
        listBadge.setText("0");
        listLayout.setOnClickListener(this);

        chatLayout  = (LinearLayout) v.findViewById(R.id.layout_chat);
        chatIcon = (ImageView) chatLayout.findViewById(R.id.icon_badge_textview);
        chatIcon.setImageResource(R.drawable.ic_chat_azul);
        TextView chatText = (TextView) chatLayout.findViewById(R.id.nombre_badge_textview);
        chatText.setText(getString(R.string.mini_chat));
        chatBadge = (TextView) chatLayout.findViewById(R.id.badge_textview);
        chatBadge.setText("0");
        chatLayout.setOnClickListener(this);

        signLayout  = (LinearLayout) v.findViewById(R.id.layout_sign);
        signIcon = (ImageView) signLayout.findViewById(R.id.icon_badge_textview);
        signIcon.setImageResource(R.drawable.ic_firma_blue);
        TextView signText = (TextView) signLayout.findViewById(R.id.nombre_badge_textview);
        signText.setText(getString(R.string.sign));
        signBadge = (TextView) signLayout.findViewById(R.id.badge_textview);
        signBadge.setText("0");
        signLayout.setOnClickListener(this);

        audioLayout  = (LinearLayout) v.findViewById(R.id.layout_audio);
        audioIcon = (ImageView) audioLayout.findViewById(R.id.icon_badge_textview);
        audioIcon.setImageResource(R.drawable.ic_audio_blue);
        TextView audioText = (TextView) audioLayout.findViewById(R.id.nombre_badge_textview);
        audioText.setText(getString(R.string.attachments_audios));
        audioBadge = (TextView) audioLayout.findViewById(R.id.badge_textview);
        audioBadge.setText("0");
        audioLayout.setOnClickListener(this);

        voucherLayout  = (LinearLayout) v.findViewById(R.id.layout_voucher);
        voucherIcon = (ImageView) voucherLayout.findViewById(R.id.icon_badge_textview);
        voucherIcon.setImageResource(R.drawable.ic_voucher_blue);
        TextView voucherText = (TextView) voucherLayout.findViewById(R.id.nombre_badge_textview);
        voucherText.setText(getString(R.string.voucher));
        voucherBadge = (TextView) voucherLayout.findViewById(R.id.badge_textview);
        voucherBadge.setText("0");
        voucherLayout.setOnClickListener(this);

        imagesLayout  = (LinearLayout) v.findViewById(R.id.layout_imagenes);
        imagesIcon = (ImageView) imagesLayout.findViewById(R.id.icon_badge_textview);
        imagesIcon.setImageResource(R.drawable.ic_imagen_blue);
        TextView imagesText = (TextView) imagesLayout.findViewById(R.id.nombre_badge_textview);
        imagesText.setText(getString(R.string.attachments_images));
        imagesBadge = (TextView) imagesLayout.findViewById(R.id.badge_textview);
        imagesBadge.setText("0");
        imagesLayout.setOnClickListener(this);

        multiformLayout  = (LinearLayout) v.findViewById(R.id.layout_multiform);
        multiformIcon = (ImageView) multiformLayout.findViewById(R.id.icon_badge_textview);
        multiformIcon.setImageResource(R.drawable.ic_multiforma_blue);
        TextView multiformText = (TextView) multiformLayout.findViewById(R.id.nombre_badge_textview);
        multiformText.setText(getString(R.string.attachments_multiforms));
        multiformBadge = (TextView) multiformLayout.findViewById(R.id.badge_textview);
        multiformBadge.setText("0");
        multiformLayout.setOnClickListener(this);

        notesLayout  = (LinearLayout) v.findViewById(R.id.layout_txtnotes);
        notesIcon = (ImageView) notesLayout.findViewById(R.id.icon_badge_textview);
        notesIcon.setImageResource(R.drawable.ic_notes_blue);
        TextView notesText = (TextView) notesLayout.findViewById(R.id.nombre_badge_textview);
        notesText.setText(getString(R.string.notes));
        notesBadge = (TextView) notesLayout.findViewById(R.id.badge_textview);
        notesBadge.setText("0");
        notesLayout.setOnClickListener(this);

        urlLayout  = (LinearLayout) v.findViewById(R.id.layout_url);
        urlIcon = (ImageView) urlLayout.findViewById(R.id.icon_badge_textview);
        urlIcon.setImageResource(R.drawable.ic_url_blue);
        TextView urlText = (TextView) urlLayout.findViewById(R.id.nombre_badge_textview);
        urlText.setText(getString(R.string.attachments_url));
        urlBadge = (TextView) urlLayout.findViewById(R.id.badge_textview);
        urlBadge.setText("0");
        urlLayout.setOnClickListener(this);

        videosLayout  = (LinearLayout) v.findViewById(R.id.layout_videos);
        videosIcon = (ImageView) videosLayout.findViewById(R.id.icon_badge_textview);
        videosIcon.setImageResource(R.drawable.ic_video_blue);
        TextView videosText = (TextView) videosLayout.findViewById(R.id.nombre_badge_textview);
        videosText.setText(getString(R.string.attachments_videos));
        videosBadge = (TextView) videosLayout.findViewById(R.id.badge_textview);
        videosBadge.setText("0");
        videosLayout.setOnClickListener(this);

        // Only the view and click listener are set for the edit row; populateView picks its icon,
        // label and enabled state.
        editLayout  = (LinearLayout) v.findViewById(R.id.layout_edit);
        editIcon = (ImageView) editLayout.findViewById(R.id.img_icon);
        editLayout.setOnClickListener(this);


        //endregion
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TransactionResponse(com.belreto.en.RallaVikToDo.pagos.events.ResponseHolder response) {
        StatusPayResponse paymentResponse = response.response;
        if(paymentResponse.getMessage().equals("Procesando Venta")){
            if(processingPayment){
                Toast.makeText(getContext(),"Seguimos procesando...",Toast.LENGTH_SHORT).show();
                scheduleStatusCheck(billingEmail,statusPay);
            }
        }else if(paymentResponse.getMessage().equals("Transacción inexistente.")){
            if(processingPayment){
                processingPayment = false;
                progressDialog.dismiss();
                DialogUtils.showConfirmDialog(getContext(),
                        "Vuelva a intentarlo algo salio mal",
                        new RestaurantCallbackListener(this),
                        false);
            }

        }
    }
    /**
     * The Category is put as an extra, so it must be Serializable or Parcelable. The host activity
     * field is the context, so this needs onCreateView to have run.
     */
    private void openActivityEditor(final Category category, final Class<?> activityClass){
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra("Category", category);
        intent.putExtra("edit", true);
        intent.putExtra("activityID", activityId);
        startActivity(intent);
    }

    /**
     * Opens a title-less dialog at the bottom right with five shortcuts for audio, video, images,
     * signature and forms. Each shortcut gets a listener holding this fragment, and a tap outside
     * closes the dialog.
     */
    public void showShortcutsDialog() {
        shortcutsDialog = new Dialog(getActivity());
        shortcutsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shortcutsDialog.setContentView(R.layout.shortcuts);
        shortcutsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wmlp = shortcutsDialog.getWindow().getAttributes();
        // Changing the attributes object returned by the window moves the dialog to the bottom
        // right corner.
        wmlp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        shortcutsDialog.setCanceledOnTouchOutside(true);
        ImageView audioIcon = (ImageView) shortcutsDialog.findViewById(R.id.img_shortcur_audio);
        ImageView videosIcon = (ImageView) shortcutsDialog.findViewById(R.id.img_shortcur_videos);
        ImageView imagesIcon = (ImageView) shortcutsDialog.findViewById(R.id.img_shortcur_images);
        ImageView signIcon = (ImageView) shortcutsDialog.findViewById(R.id.img_shortcur_firma);
        ImageView formIcon = (ImageView) shortcutsDialog.findViewById(R.id.img_shortcur_formas);


        audioIcon.setOnClickListener(new BottomSheetPickFileListener((BottomsheetdialogFragment) this));

        videosIcon.setOnClickListener(new BottomSheetVideoListener((BottomsheetdialogFragment) this));




        imagesIcon.setOnClickListener(new BottomSheetCameraListener((BottomsheetdialogFragment) this));

        signIcon.setOnClickListener(new BottomSheetSignListener((BottomsheetdialogFragment) this));


        formIcon.setOnClickListener(new BottomSheetAttachmentsListener((BottomsheetdialogFragment) this));

        shortcutsDialog.show();

    }

    /**
     * Sets the category icon at 24 dp in the header; the real estate icon is used as is, and the
     * others get a colour filter built from colorPrimaryDark.
     */
    private void applyCategoryIcon(com.belreto.en.RallaVikToDo.model.ActivityDetail activity) {
        if (activity.getCategoryIcon().equals("ToDoCategoryRealEstate")) {
            Drawable drawable = getActivity().getResources().getDrawable(ToDoCategoryIconMapper.getIconResource("ToDoCategoryRealEstate"));
            drawable.setBounds(0, 0, AppUtils.dpToPx(24f), AppUtils.dpToPx(24f));
            headerIcon.setImageDrawable(drawable);
        } else {
            Drawable drawable = getActivity().getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(activity.getCategoryIcon()));
            drawable.setBounds(0, 0, AppUtils.dpToPx(24f), AppUtils.dpToPx(24f));

            LightingColorFilter filter = new LightingColorFilter(getResources().getColor(R.color.colorPrimaryDark), 0xFFFFFFFF);
            drawable.setColorFilter(filter);

            headerIcon.setImageDrawable(drawable);
        }
    }

    /**
     * Sends the location for the record's place: placeId and orderGroupId come from the JSON in
     * the internal module id, and the current account id goes with the point. The answer goes to
     * ReservationCallback; a JSON error only closes the wait dialog.
     */
    void sendLocationUpdate(Location location) {
        try {

            JSONObject locationInfo = new JSONObject(activityDetail.getInternalModuleID());
            String placeId = locationInfo.getString("placeId");
            String orderGroupId = locationInfo.getString("orderGroupId");

            double lat = location.getLatitude();
            double longi = location.getLongitude();

            com.belreto.en.RallaVikToDo.rallavik.model.PlaceLocationRequest.GeoPoint geoPoint = new com.belreto.en.RallaVikToDo.rallavik.model.PlaceLocationRequest.GeoPoint(lat, longi, placeId);
            com.belreto.en.RallaVikToDo.rallavik.model.PlaceLocationRequest locationRequest = new com.belreto.en.RallaVikToDo.rallavik.model.PlaceLocationRequest(orderGroupId, ProfileManager.getInstance().getUser().getAccount().getId(), geoPoint);


            CloudApi.getInstance().getMenuLocation(locationRequest, new ReservationCallback(this));
        } catch (JSONException e1) {
            if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
        }

    }

    /**
     * The action label is not used; every denial shows the same no-permission message.
     */
    public void showNoPermissionDialog(String action) {
        UtilActivity.INSTANCE.showDialog((Activity) getContext(), getString(R.string.sin_permisos), 1);
    }
    /**
     * Each call posts one check 12 seconds later on the main-thread handler; the response handler
     * calls this again while the sale is still processing, so checks repeat every 12 seconds.
     */
    public void scheduleStatusCheck(String billingEmail,StatusPay statusPay){
        PayStatusSendRunnable sendRunnable = new PayStatusSendRunnable(this,billingEmail,statusPay);
        handler.postDelayed(sendRunnable, 12000);
    }

    /**
     * Sets each row's enabled state from the argument but always switches its icon to grey; the
     * callers pass false. Edit and payments are skipped on N900 devices, and payments also for one
     * category.
     */
    void setActionsEnabled(boolean enabled) {

        endLayout.setEnabled(enabled);
        endIcon.setImageResource(R.drawable.ic_terminar_grey);

        postponeLayout.setEnabled(enabled);
        postponeIcon.setImageResource(R.drawable.ic_posponer_grey);

        if (!AppUtils.isN900Device()) {
            this.editLayout.setEnabled(enabled);
            editIcon.setImageResource(R.drawable.ic_editar_grey);
        }
        if(!AppUtils.isN900Device()) {
            if (!activityDetail.getCategoryID().equals("EDD4892E-9F29-4897-A92E-426E1CABA7B0")) {
                paymentsLayout.setEnabled(enabled);
                paymentsIcon.setImageResource(R.drawable.ic_wallet_grey);
            }
        }

        removeLayout.setEnabled(enabled);
        removeIcon.setImageResource(R.drawable.ic_borrar_grey);

        checkInLayout.setEnabled(enabled);
        checkInIcon.setImageResource(R.drawable.ic_checkin_grey);
        checkOutLayout.setEnabled(enabled);
        checkOutIcon.setImageResource(R.drawable.ic_checkout_grey);
        mapLayout.setEnabled(enabled);
        mapIcon.setImageResource(R.drawable.ic_mapa_grey);
        sharedLayout.setEnabled(enabled);
        sharedIcon.setImageResource(R.drawable.ic_compartir_grey);
        listLayout.setEnabled(enabled);
        listIcon.setImageResource(R.drawable.ic_listas_grey);
        chatLayout.setEnabled(enabled);
        chatIcon.setImageResource(R.drawable.ic_minichat_grey);
        audioLayout.setEnabled(enabled);
        audioIcon.setImageResource(R.drawable.ic_audio_grey);
        voucherLayout.setEnabled(enabled);
        voucherIcon.setImageResource(R.drawable.ic_voucher_grey);
        imagesLayout.setEnabled(enabled);
        imagesIcon.setImageResource(R.drawable.ic_imagen_grey);
        multiformLayout.setEnabled(enabled);
        multiformIcon.setImageResource(R.drawable.ic_multiforma_grey);
        notesLayout.setEnabled(enabled);
        notesIcon.setImageResource(R.drawable.ic_notas_grey);
        urlLayout.setEnabled(enabled);
        urlIcon.setImageResource(R.drawable.ic_url_grey);
        videosLayout.setEnabled(enabled);
        videosIcon.setImageResource(R.drawable.ic_video_grey);
        signLayout.setEnabled(enabled);
        signIcon.setImageResource(R.drawable.ic_firma_grey);
        // The layout helper runs after the rows change, as at the end of populateView.
        disableActionButtons();
    }

    /**
     * Marks a stored activity disabled instead of completed, updates its timestamps, shares the
     * change and posts an update event; an unknown id does nothing.
     */
    public static void deactivateActivity(String activityId) {
        com.belreto.en.RallaVikToDo.model.Activity activity = DatabaseHelper.getActivityTable().get(activityId);

        if (activity != null) {
            // Close activity
            activity.setDisabled(true);

            activity.setUpdatedAt(AppUtils.utcTimestampMinute());
            activity.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
            DatabaseHelper.getActivityTable().update(activity);
            // Todo Sharing
            ToDoSharing.shareToDoUpdate(activityId, false);
            EventBus.getDefault().post(new com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent(activity.getActivityID(), activity.getStartDate()));
        }
    }

}
