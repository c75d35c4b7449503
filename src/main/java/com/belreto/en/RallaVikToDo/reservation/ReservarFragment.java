/*
 * Shows a place's reservation details and walks the user through booking a slot, with network and
 * thread results arriving back as EventBus events handled on the main thread. onCreateView fills
 * the info views from the "place" argument and the intent extras, then starts loading threads.
 * Each later step is driven by an event. A ZoneAvailabilityEvent fills the slot list, an
 * IdTextHolder picks a slot, and a ModelListHolder of service items opens the people dialog. That
 * dialog's submit goes through reserveWithTime and createReservation, and a
 * ReservationCreatedEvent or ReservationFailedEvent ends the flow. The steps share selectedIndex,
 * placeZones, selectedDate, zoneId and the contact and email maps, so a zone must be chosen before
 * dates and a slot before the people dialog.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.application.DayNameResources;
import com.belreto.en.RallaVikToDo.data.model.Mail;
import com.belreto.en.RallaVikToDo.data.model.MailAddress;
import com.belreto.en.RallaVikToDo.data.model.MailContact;
import com.belreto.en.RallaVikToDo.data.model.MailRecipient;
import com.belreto.en.RallaVikToDo.data.model.MailTemplateRequest;
import com.belreto.en.RallaVikToDo.data.model.ModelObject;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.placestpv.DetailShippingActivity;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.adapters.AdapterHorarios;
import com.belreto.en.RallaVikToDo.rallavik.adapters.AdapterItemService;
import com.belreto.en.RallaVikToDo.rallavik.adapters.TagAdapter;
import com.belreto.en.RallaVikToDo.rallavik.adapters.ZoneAdapter;
import com.belreto.en.RallaVikToDo.rallavik.events.IdTextHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.LabelHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.BottomSheetToggleEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.DatePickerOpenEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.ZoneAvailabilityEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.ModelListHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.ReservationCreatedEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.ReservationFailedEvent;
import com.belreto.en.RallaVikToDo.rallavik.ReservationSaver;
import com.belreto.en.RallaVikToDo.rallavik.model.Booking;
import com.belreto.en.RallaVikToDo.rallavik.model.CardInfo;
import com.belreto.en.RallaVikToDo.rallavik.model.DayStatus;
import com.belreto.en.RallaVikToDo.rallavik.model.DescribedJid;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.en.RallaVikToDo.rallavik.model.ReservationsZone;
import com.belreto.en.RallaVikToDo.rallavik.model.ServiceItem;
import com.belreto.en.RallaVikToDo.rallavik.model.TimedEntry;
import com.belreto.en.RallaVikToDo.rallavik.model.ZoneAction;
import com.belreto.en.RallaVikToDo.rallavik.model.place;
import com.belreto.en.RallaVikToDo.residentialareas.details.PlaceRequest;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecorationCompat;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.CollectionUtils;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.utils.IUtilList;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReservarFragment extends Fragment {

    // View references
    private View rootView;
    /**
     * Horizontal list of time slots fed by horariosAdapter; it is hidden whenever no availability
     * comes back.
     */
    private RecyclerView dateRecycler;
    private ImageView mapView;
    private TextView scheduleView;

    NumberPicker peoplePicker;
    NumberPicker zonePicker;
    NumberPicker datePicker;
    TextView okView;
    TextView cancelView;
    /**
     * Toggled between expanded and collapsed by toggleBottomSheet; starts collapsed in
     * onCreateView.
     */
    BottomSheetBehavior bottomSheet;
    /**
     * Zones of the place; selectedIndex indexes into this list in setupPickers, showPeopleDialog,
     * ReservationResponseList and sendMeetingRoomEmail.
     */
    public List<ReservationsZone> placeZones;
    /**
     * Selected contacts, keyed by jid with a description as value; for the "COLO" type each entry
     * becomes a DescribedJid on the booking.
     */
    HashMap<String, String> contactsMap;
    /**
     * Zone of the chosen slot; reset to empty on each new availability result, set by
     * requestSchedules and by slot selection, then sent as "zonaId" and "zoneSharedId".
     */
    String zoneId;
    /**
     * Read from the intent extra "type" (empty if absent); the values "ENTR", "TAXI" and "COLO"
     * pick different branches in onReserveClick and ReservationResponseList.
     */
    String reservationType;
    /**
     * Dates offered by datePicker, rebuilt by setupPickers; its positions match dateLabels.
     */
    public List<Date> availableDates;
    /**
     * Chosen slot as a "yyyy-MM-dd HH:mm" string from dateStrings; empty until a slot is picked,
     * and it must contain the space and colon that showPeopleDialog splits on.
     */
    String selectedDate;
    AdapterHorarios horariosAdapter;

    place selectedPlace;

    Button reserveButton;
    Animation fadeInAnimation;

    //Text
    String[] zoneLabels;
    String[] personLabels;
    String[] dateLabels;

    LinearLayout messageLayout;
    private LinearLayout phoneLayout;
    private TextView phoneView;
    private TextView titleView;
    private TextView addressView;
    private TextView barView;
    private TextView dressCodeView;
    private TextView priceView;
    private TextView parkingView;
    private TextView placecardView;

    TextView infoView;
    TextView unavailableView;


    ProgressDialog progressDialog;
    String coordinates;
    /**
     * Raw availability strings from the last ZoneAvailabilityEvent; IdTextHolder.id is an index
     * into this list, so slot ids must follow its order.
     */
    private List<String> dateStrings;

    /**
     * Service items for the people dialog; null until a ModelListHolder arrives, and
     * reserveWithTime reads which of them are selected.
     */
    List<ServiceItem> itemServices;

    /**
     * Request code compared in onActivityResult to recognise the contacts result.
     */
    int contactsRequestCode;

    int dayOfMonth;
    int selectedZone;
    /**
     * Index of the chosen zone in placeZones; -1 means none yet, which makes openDialogFechas
     * ignore date-picker requests.
     */
    int selectedIndex;

    String placeId;
    ImageView parkingIcon;
    /**
     * Null until assigned; the "ENTR" branch of onReserveClick reads its first element, so by then
     * it must hold at least one id.
     */
    List<Integer> actionZoneIds;

    /**
     * When non-null, the booking's "Address" becomes an invitation text and contacts are not
     * copied onto the booking.
     */
    PlaceRequest.PlaceInfo residentialArea;

    List<TimedEntry> scheduleItems;

    /**
     * Passed unchanged to ReservationSaver.save with each created booking.
     */
    List<PlaceAffiliation> affiliations = new ArrayList<>();

    /**
     * Selected emails, key then value turned into MailAddress(value, key); serialised with Gson
     * for the "COLO" type and used by sendMeetingRoomEmail.
     */
    HashMap<String, String> emailsMap;
    /**
     * New random UUID per onCreateView; sent as "ActivitiId" in the saved schedule and as
     * "activitiID" to the detail screen.
     */
    String activityId;
    /**
     * Despite the name, holds the item ids of the selected services, rebuilt on every
     * reserveWithTime call.
     */
    List<String> selectedServiceNames;

    /**
     * Sets the starting state that the event handlers compare against: no zone (-1), no slot,
     * empty type and zone, and empty contact and email maps.
     */
    public ReservarFragment() {
        contactsRequestCode = 30002;
        dayOfMonth = 0;
        selectedZone = 0;
        selectedIndex = -1;
        selectedDate = "";
        reservationType = "";
        zoneId = "";

        // Optional inner zone identifier
        actionZoneIds = null;

        itemServices = null;
        residentialArea = null;

        scheduleItems = new ArrayList<>();

        // flag to indicate that contacts were requested and we await result
        contactsPending = false;
        // date/time string used when creating reservation (formatted as yyyy-MM-dd HH:mm)
        reservationDateTime = "";

        // Maps for contacts and emails selected
        contactsMap = new HashMap<>();
        emailsMap = new HashMap<>();
    }

    // Small data holders
    private String placeholderText = "";

    // State flags
    boolean contactsPending;
    /**
     * End time computed by reserveWithTime; keeps its previous value if selectedDate fails to
     * parse.
     */
    String reservationDateTime;

    /**
     * Ends a failed createReservation: closes its progress dialog and shows the error text from
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReservationFailed(ReservationFailedEvent error) {
        progressDialog.dismiss();
        UtilActivity.INSTANCE.showDialog(getActivity(), error.text, 1);
    }

    /**
     * The returned maps replace the current ones rather than merging; on any non-OK result the old
     * selections stay, but the pending flag is cleared either way.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == contactsRequestCode) {
            // contacts selection returned
            contactsPending = false;
            if (resultCode == android.app.Activity.RESULT_OK) {
                contactsMap = (HashMap<String, String>) data.getSerializableExtra("cotactos");
                emailsMap = (HashMap<String, String>) data.getSerializableExtra("correos");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Loads the fade-in animation into fadeInAnimation.
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        rootView = inflater.inflate(R.layout.reservar_fragment, container, false);
        // The hosting activity's intent must carry extras; placeId comes from there, not from the
        // fragment arguments.
        placeId = getActivity().getIntent().getExtras().getString("placeId");

        // Created before loadPlace, because loadPlace sets its message and shows it.
        progressDialog = new ProgressDialog(getContext());
        loadPlace(placeId);
        mapView = (ImageView) rootView.findViewById(R.id.static_map);
        okView = (TextView) rootView.findViewById(R.id.txtok);
        cancelView = (TextView) rootView.findViewById(R.id.txtcancel);
        dateRecycler = (RecyclerView) rootView.findViewById(R.id.horizontal_recycler_view_date);
        peoplePicker = (NumberPicker) rootView.findViewById(R.id.reserva_personas);
        zonePicker = (NumberPicker) rootView.findViewById(R.id.reserva_zona);
        datePicker = (NumberPicker) rootView.findViewById(R.id.reserva_date);
        messageLayout = (LinearLayout) rootView.findViewById(R.id.layout_mesage);
        messageLayout.setVisibility(View.INVISIBLE);

        phoneLayout = (LinearLayout) rootView.findViewById(R.id.telefono);
        phoneView = (TextView) rootView.findViewById(R.id.telefonoinfo);
        // The title id comes from a different resource package than the rest of the layout ids.
        titleView = (TextView) rootView.findViewById(com.belreto.bsdn900wallet.R.id.title);
        addressView = (TextView) rootView.findViewById(R.id.adress);
        barView = (TextView) rootView.findViewById(R.id.bartextview);
        dressCodeView = (TextView) rootView.findViewById(R.id.vestimenta);
        priceView = (TextView) rootView.findViewById(R.id.costo);
        parkingView = (TextView) rootView.findViewById(R.id.estacionamiento);

        placecardView = (TextView) rootView.findViewById(R.id.txt_placecard);
        infoView = (TextView) rootView.findViewById(R.id.txt_info_reserva);
        scheduleView = (TextView) rootView.findViewById(R.id.txt_horarios);

        unavailableView = (TextView) rootView.findViewById(R.id.unavailable);

        // The sheet starts collapsed; toggleBottomSheet and the cancel view change it later.
        bottomSheet = BottomSheetBehavior.from(rootView.findViewById(R.id.bottom_sheet1));
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

        parkingIcon = (ImageView) rootView.findViewById(R.id.parking);

        reserveButton = (Button) rootView.findViewById(R.id.btreserva);
        // Scales the confirm icon to 24dp square so it sits beside the button text at a fixed
        // size.
        Drawable d = getContext().getResources().getDrawable(R.drawable.ic_reserva_confirmar);
        d.setBounds(0, 0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
        reserveButton.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        reserveButton.setOnClickListener(new NextClickListener(ReservarFragment.this));

        okView.setOnClickListener(new ConfirmTimeClickListener(ReservarFragment.this));
        cancelView.setOnClickListener(new CollapseClickListener(ReservarFragment.this));

        coordinates = getActivity().getIntent().getExtras().getString("coordenadas");
        UtilActivity.INSTANCE.getMap(coordinates, mapView);

        messageLayout.setOnClickListener(new ActionClickListener(ReservarFragment.this));

        // selectedPlace comes only from the "place" argument and is dereferenced unconditionally
        // below, so the fragment must be created with it.
        Bundle args = getArguments();
        if (args != null) {
            selectedPlace = args.getParcelable("place");
        }

        Bundle extras = getActivity().getIntent().getExtras();
        reservationType = extras.getString("type", "");
        barView.setText(selectedPlace.getBusinessLine());
        dressCodeView.setText(selectedPlace.getDressCode());
        priceView.setText("Por persona " + selectedPlace.getCost());

        // Without parking information, both the text and its icon are removed from the layout.
        if (selectedPlace.getParking() != null) {
            parkingView.setText(selectedPlace.getParking().getDescription());
        } else {
            parkingView.setVisibility(View.GONE);
            parkingIcon.setVisibility(View.GONE);
        }

        if (selectedPlace.getAddress() != null) {
            addressView.setText(selectedPlace.getAddress());
        }
        if (selectedPlace.getPhone() != null) {
            // Strips parentheses and trims, so "(55) 1234 5678" becomes "55 1234 5678"; that
            // cleaned number is both shown and handed to the tap listener.
            String repleceString = selectedPlace.getPhone().toString().replaceAll("[()]", "");
            String callPhone = repleceString.trim();

            phoneView.setText(callPhone);
            phoneLayout.setOnClickListener(new ExternalLinkClickListener(ReservarFragment.this, callPhone));
        } else {
            phoneView.setText("Sin telefono");
        }

        // Joins the names of active cards with commas; with two active cards A and B the loop
        // gives "A,B," and the substring below drops the last comma to give "A,B".
        String cards = "";
        for (CardInfo card : selectedPlace.getPlaceCard()) {
            if (card.getActive()) {
                cards += card.getCardType().getName() + ",";
            }
        }

        if (!cards.isEmpty()) {
            cards = cards.substring(0, cards.length() - 1);
            placecardView.setText(cards);
        } else {
            placecardView.setText("Sin informaci\u00f3n");
        }

        // Builds the open-days list the same way, using each DayStatus's localised day name; with
        // no open days the text falls back to the no-information label.
        String openDays = "";
        for (DayStatus day : selectedPlace.getDay()) {
            if (day.getOpen()) {
                openDays += getString(DayNameResources.getDayNameResource(day.getDay())) + ",";
            }
        }

        if (!openDays.isEmpty()) {
            openDays = openDays.substring(0, openDays.length() - 1);
            scheduleView.setText(openDays);
        } else {
            scheduleView.setText("Sin informaci\u00f3n");
        }

        // The slot adapter starts empty and is filled only when availability arrives through
        // placeResponseList.
        ArrayList<TimedEntry> timedEntries = new ArrayList<>();
        horariosAdapter = new AdapterHorarios(timedEntries, getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        dateRecycler.setLayoutManager(layoutManager);
        dateRecycler.setAdapter(horariosAdapter);
        dateRecycler.setItemAnimator(new DefaultItemAnimator());
        dateRecycler.addItemDecoration(new ListDividerDecorationCompat(getActivity()));

        Calendar calendar = Calendar.getInstance();
        String currentYear = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar months are zero-based, so 1 is added.
        String currentMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        dayOfMonth = Integer.valueOf(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));

        // Generated once per view creation, so every booking attempt from this screen shares the
        // same id.
        activityId = AppUtils.randomUuid();
        loadPlaceTypes();

        // For the "COLO" type, place information is requested and handled by AreaCallback.
        if (reservationType.equals("COLO") && selectedPlace != null) {
            PlaceRequest request = new PlaceRequest(placeId);
            CloudApi.getInstance().getInfoPlace("https://service.example/api/", true, request, new AreaCallback(this));
        }

        return rootView;
    }

    /**
     * Registers only when not already registered, because EventBus rejects a second registration
     * of the same subscriber; events are delivered between onResume and onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Opens the date dialog only after a zone has been chosen, since later steps index placeZones
     * with selectedIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openDialogFechas(DatePickerOpenEvent event) {
        if (selectedIndex > -1) {
            showDateTimePicker();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openMenu(BottomSheetToggleEvent event) {
        toggleBottomSheet();
    }

    /**
     * Handles a new availability list. It first clears the chosen slot and zone, because those
     * referred to the previous list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void placeResponseList(ZoneAvailabilityEvent calendarHolder) {
        progressDialog.dismiss();
        dateStrings = calendarHolder.value.getAvailability();
        selectedDate = "";
        zoneId = "";

        if (dateStrings.size() > 0) {
            unavailableView.setVisibility(View.GONE);
            scheduleItems.clear();
            dateRecycler.setVisibility(View.VISIBLE);

            // Each string becomes a disabled TimedEntry labelled with the responding zone's id, in
            // the same order as dateStrings.
            for (String dateString : dateStrings) {
                TimedEntry item = new TimedEntry();
                item.setDate(DateHelper.parseShortDateTime(dateString));
                item.setLabel(calendarHolder.value.getZoneId());
                item.setEnabled(false);
                scheduleItems.add(item);
            }

            horariosAdapter.update(scheduleItems);
        } else {
            dateRecycler.setVisibility(View.GONE);
            unavailableView.setVisibility(View.VISIBLE);
            horariosAdapter.clear();
        }
    }

    /**
     * Stores the services before showing the people dialog, which reads their count to decide
     * whether to show the services section.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responseItemService(ModelListHolder itemServiceList) {
        itemServices = itemServiceList.items;
        showPeopleDialog();
    }

    /**
     * The event's id is a position in dateStrings and its label is the slot's zone id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectFechaReservacion(IdTextHolder item) {
        zoneId = item.label;
        selectedDate = dateStrings.get(item.id);
    }

    /**
     * Turns a created booking into one schedule JSON object and saves it locally. For the "COLO"
     * type it also attaches contacts and emails. It then sends the confirmation mail, closes the
     * progress dialog and restarts the home screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReservationResponseList(ReservationCreatedEvent result) {
        Booking model = result.model;
        model.getZone();
        JSONArray jsonArray = new JSONArray();
        JSONObject schedule = new JSONObject();
        // Starts as the current time and is replaced by the booking start, parsed from epoch
        // milliseconds; sendMeetingRoomEmail receives this value.
        Date date = new Date();

        try {
            date = new Date(Long.parseLong(model.getBookingDate()));
            Date endDate = new Date(Long.parseLong(model.getBookingEndDate()));

            schedule.put("ScheduleID", model.getReservationCode());
            schedule.put("StartDate", DateHelper.formatUtcIso(date));
            schedule.put("EndDate", DateHelper.formatUtcIso(endDate));
            schedule.put("STATUS", "1");
            schedule.put("Location", ReservationActivity.currentPlace.getDisplayName());

            // With a residential area, the address reads "Invitación a: <zone description>,en
            // <address>" followed by the booking note on a new line.
            if (residentialArea != null) {
                schedule.put("Address", "Invitaci\u00f3n a: " + placeZones.get(selectedIndex).getDescription() + ",en " + ReservationActivity.currentPlace.getAddress() + "\n" + model.getNoteRequest());
            } else {
                schedule.put("Address", ReservationActivity.currentPlace.getAddress() + "\n" + model.getNoteRequest());
            }

            schedule.put("Avatar", ReservationActivity.currentPlace.getLogo());
            // A stored place location takes priority; when it is empty, the coordinates extra from
            // the intent are used.
            if (AppPreferences.getPlaceLocation().isEmpty()) {
                schedule.put("Position", coordinates);
            } else {
                schedule.put("Position", AppPreferences.getPlaceLocation());
            }

            schedule.put("Cost", model.getTotalCost());
            schedule.put("URL", "");
            schedule.put("GooglePlaceID", "");
            schedule.put("Type", "2");
            schedule.put("ModuleId", model.getReservationType().getReservationTypeId());
            schedule.put("ActivitiId", activityId);
            schedule.put("UserJid", model.getZone().getJid());
            schedule.put("otherJid", model.getPlaceOwnerJid());
            schedule.put("UserName", ReservationActivity.currentPlace.getDisplayName());
            schedule.put("toName", model.getToName());
            schedule.put("extradataId", model.getActivityExtradataId());
            schedule.putOpt("zoneSharedName", ReservationActivity.currentPlace.getDisplayName());
            schedule.putOpt("zoneSharedId", zoneId);
            schedule.put("date", model.getBookingDate());
        } catch (JSONException e) {
            // On a JSON error the stored place location is cleared, and the partly filled object
            // is still saved below.
            AppPreferences.setPlaceLocation("");
            e.printStackTrace();
        }

        // The saved array always holds exactly this one schedule object.
        jsonArray.put(schedule);

        // For the "COLO" type without a residential area, every selected contact becomes a
        // DescribedJid. They are appended to the booking's existing jid list, or put into a new
        // list when it had none.
        if (reservationType.equals("COLO")) {
            if (residentialArea != null) {
                // A residential area's booking keeps the place jids the server gave it.
            } else if (model.getPlaceJids() != null) {
                for (Map.Entry<String, String> entry : contactsMap.entrySet()) {
                    DescribedJid contact = new DescribedJid();
                    contact.setDescription(entry.getValue());
                    contact.setJid(entry.getKey());
                    model.getPlaceJids().add(contact);
                }
            } else {
                List<DescribedJid> placeJids = new ArrayList<>();
                for (Map.Entry<String, String> entry : contactsMap.entrySet()) {
                    DescribedJid contact = new DescribedJid();
                    contact.setDescription(entry.getValue());
                    contact.setJid(entry.getKey());
                    placeJids.add(contact);
                }
                model.setPlaceJids(placeJids);
            }
        }

        // Only the "COLO" type marks emails as defined; an empty map then still sends an empty
        // string rather than "{}".
        String emailsJson = "";
        boolean emailsDefined = false;
        if (reservationType.equals("COLO")) {
            emailsDefined = true;
            Gson gson = new Gson();
            if (emailsMap.size() > 0) {
                emailsJson = gson.toJson(emailsMap);
            } else {
                emailsJson = "";
            }
        }

        ReservationSaver.save(jsonArray, getContext(), affiliations, model.getPlaceJids(), emailsJson, emailsDefined);

        Toast.makeText(getContext(), "Codigo de reservacion:" + model.getReservationCode(), Toast.LENGTH_SHORT).show();
        // Cleared so a later booking falls back to the intent coordinates unless a new location is
        // stored.
        AppPreferences.setPlaceLocation("");

        // Only the "COLO" type sends mail, and sendMeetingRoomEmail itself sends nothing when
        // emailsMap is empty.
        if (reservationType.equals("COLO")) {
            sendMeetingRoomEmail(date);
        }

        progressDialog.dismiss();
        // These flags clear the task, so the reservation screens do not remain in the back stack
        // behind the home screen.
        Intent intent = new Intent(getContext(), HomeTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("goToDoTab", "false");
        startActivity(intent);
    }

    /**
     * Routes the reserve action by reservationType. "ENTR" opens the detail screen with the chosen
     * slot, zone and ids. "TAXI" needs enabled location services and then requests one fix. Every
     * other type loads available slots.
     */
    final void onReserveClick() {
        if (reservationType.equals("ENTR")) {
            Intent detailIntent = new Intent(getContext(), DetailShippingActivity.class);
            detailIntent.putExtra("type", reservationType);
            detailIntent.putExtra("fecha", selectedDate);
            detailIntent.putExtra("zonaId", zoneId);
            detailIntent.putExtra("activitiID", activityId);
            detailIntent.putExtra("placeId", selectedPlace.getPlaceId());
            // Requires actionZoneIds to be non-null and non-empty; only its first id is forwarded.
            detailIntent.putExtra("actionZoneId", actionZoneIds.get(0));
            getContext().startActivity(detailIntent);
        } else if (reservationType.equals("TAXI")) {
            Context ctx = getContext();
            io.nlopez.smartlocation.SmartLocation helper = io.nlopez.smartlocation.SmartLocation.with(ctx);
            if (!helper.location().state().locationServicesEnabled()) {
                Toast.makeText(ctx, getResources().getString(R.string.gpsdesactivate), Toast.LENGTH_SHORT).show();
            } else {
                // The progress dialog cannot be cancelled and is handed to LocationReadyListener
                // together with the one-fix request.
                ProgressDialog locationProgress = new ProgressDialog(ctx);
                locationProgress.setMessage(ctx.getResources().getString(R.string.getubicacion));
                locationProgress.setCancelable(false);
                locationProgress.setCanceledOnTouchOutside(false);
                locationProgress.show();
                io.nlopez.smartlocation.SmartLocation.LocationControl request = io.nlopez.smartlocation.SmartLocation.with(ctx).location();
                request.oneFix();
                request.start(new LocationReadyListener(ReservarFragment.this, locationProgress, ctx));
            }
        } else {
            loadAvailableSlots();
        }
    }

    /**
     * Any state other than expanded, including hidden or dragging, goes to expanded; only the
     * expanded state collapses.
     */
    final void toggleBottomSheet() {
        if (bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    private void loadPlaceTypes() {
        // Picks one of two comma-separated type-code lists depending on AppUtils.isN900Device and
        // loads them on a separate thread.
        String types = AppUtils.isN900Device() ? "PTP,ATP" : "PTE,ATE";
        new ListLoadThread(this, types).start();
    }

    /**
     * Error result for schedule requests: closes the dialog if it is showing, hides the slot list
     * and shows the error label as a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void placeResponseList(LabelHolder errorHolder) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        dateRecycler.setVisibility(View.GONE);
        unavailableView.setVisibility(View.VISIBLE);
        Toast.makeText(getContext(), errorHolder.label, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns today at midnight in the default time zone by formatting the date and parsing it
     * back. Month 3 and day 7 give "<year>-3-7", which the "yyyy-MM-dd" parser accepts because the
     * dashes separate the fields. It returns null if parsing fails.
     */
    final Date todayDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String currentDate = year + "-" + month + "-" + day;
        Date result = null;
        try {
            result = dateFormat.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void loadAvailableSlots() {
        new ReservationUpdateThread(this).start();
    }

    /**
     * Fills the three pickers from the zones; selectedIndex must already be a valid index into the
     * list.
     */
    final void setupPickers(List<ReservationsZone> zones) {
        zoneLabels = new String[zones.size()];
        int index = 0;
        for (ReservationsZone zone : zones) {
            zoneLabels[index++] = zone.getDescription();
        }

        // Capacity 0 or 1 gives only "1 persona"; capacity 4 gives "1 persona", "2 personas", "3
        // personas", "4 personas", with the first label made singular afterwards.
        if (zones.get(selectedIndex).getCapacity() <= 1) {
            personLabels = new String[1];
            personLabels[0] = "1 persona";
        } else {
            personLabels = new String[zones.get(selectedIndex).getCapacity()];
            for (int i = 0; i < zones.get(selectedIndex).getCapacity(); i = i + 1) {
                personLabels[i] = String.valueOf(i + 1) + " personas";
            }
            personLabels[0] = "1 persona";
        }

        // Offers dates from now to 60 days ahead; the first two labels are replaced by "Hoy" and
        // "Mañana", so the range must yield at least two dates.
        availableDates = DateHelper.datesBetween(new Date(), DateHelper.addDays(new Date(), 60));
        dateLabels = new String[availableDates.size()];
        int dateIndex = 0;
        for (Date date : availableDates) {
            dateLabels[dateIndex++] = DateHelper.formatDayMonth(date);
        }
        dateLabels[0] = "Hoy";
        dateLabels[1] = "Ma\u00f1ana";

        // The pickers work on indexes 0..length-1 with the labels shown in place of the numbers,
        // so their values are positions in the label arrays.
        peoplePicker.setMinValue(0);
        peoplePicker.setMaxValue(personLabels.length - 1);
        peoplePicker.setDisplayedValues(personLabels);

        zonePicker.setMinValue(0);
        zonePicker.setMaxValue(zoneLabels.length - 1);
        zonePicker.setDisplayedValues(zoneLabels);
        // Preselects the current zone; changes are handled by PeopleCountChangeListener.
        zonePicker.setValue(selectedIndex);
        zonePicker.setOnValueChangedListener(new PeopleCountChangeListener(ReservarFragment.this));

        datePicker.setMinValue(0);
        datePicker.setMaxValue(dateLabels.length - 1);
        datePicker.setDisplayedValues(dateLabels);
    }

    /**
     * Shows the shared progress dialog and loads the place on ReservarLoadThread; the dialog must
     * already exist.
     */
    private void loadPlace(String placeId) {
        progressDialog.setMessage("Buscando...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        new ReservarLoadThread(this, placeId).start();
    }

    private void showDateTimePicker() {
        FragmentActivity activity = getActivity();
        View dateTimePicker = View.inflate(activity, R.layout.date_time_picker_normal, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();

        ((TimePicker) dateTimePicker.findViewById(R.id.time_picker)).setVisibility(View.GONE);
        dateTimePicker.findViewById(R.id.date_time_set).setOnClickListener(new DatePickerConfirmListener(ReservarFragment.this, dateTimePicker, dialog));
        dateTimePicker.findViewById(R.id.date_time_calcel).setOnClickListener(new DialogDismissListener(ReservarFragment.this, dialog));

        dialog.setView(dateTimePicker);
        dialog.show();
    }

    /**
     * Computes the booking end and then creates the reservation. A guestbook view type of 2 adds
     * the selected service's duration in minutes, so "… 10:00" plus 45 gives "… 10:45". Otherwise
     * people[0] is added as hours, so "… 09:30" with 2 gives "… 11:30".
     */
    void reserveWithTime(int[] people, String timeStart, String timeEnd, String outerZoneId, String activityId) {
        selectedServiceNames = new ArrayList<>();
        selectedServiceNames.clear();
        // One-element array so the anonymous filter callback can record the last selected service;
        // the minutes branch needs at least one selected service.
        ServiceItem[] selectedServiceItem = new ServiceItem[1];

        // The filtered result is not kept; the callback records the ids of selected services and
        // remembers the last one.
        CollectionUtils.filter(itemServices, new IUtilList<ServiceItem>() {
            @Override
            public boolean apply(ServiceItem it) {
                if (it.isSelected()) {
                    selectedServiceNames.add(it.getItemId());
                    selectedServiceItem[0] = it;
                }
                return it.isSelected();
            }
        });

        try {
            if (ReservationActivity.currentPlace.getTypeViewGuesbookId() == 2) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date dt = sdf.parse(selectedDate);
                Date newDate = DateUtils.addMinutes(dt, selectedServiceItem[0].getTimeDuration());
                reservationDateTime = sdf.format(newDate);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date dt = sdf.parse(selectedDate);
                Date newDate = DateUtils.addHours(dt, people[0]);
                reservationDateTime = sdf.format(newDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        createReservation(timeStart, timeEnd, outerZoneId, activityId, selectedServiceNames);
    }

    private void showPeopleDialog() {
        // selectedDate is "yyyy-MM-dd HH:mm", so "… 09:30" gives start hour "09". The end hour
        // comes from the chosen zone's end time.
        String time = selectedDate.split(" ")[1];
        String startHour = time.split(":")[0];
        String endHour = placeZones.get(selectedIndex).getEndTime().split(":")[0];

        // The dialog collects sender, names, notes, optional services and the hour count before
        // the reservation is created.
        Dialog peopleDialog = new Dialog(getContext(), R.style.Theme_Dialog);
        peopleDialog.setContentView(R.layout.dialog_people_reservation);
        int[] people = new int[1];
        people[0] = 1;

        LinearLayout layoutItems = (LinearLayout) peopleDialog.findViewById(R.id.layout_items);
        EditText editTextSender = (EditText) peopleDialog.findViewById(R.id.input_receiver);
        EditText editTextFromName = (EditText) peopleDialog.findViewById(R.id.input_from_name);
        EditText editTextToName = (EditText) peopleDialog.findViewById(R.id.input_to_name);
        EditText editTextNote = (EditText) peopleDialog.findViewById(R.id.input_notes);
        RecyclerView servicesRecycler = (RecyclerView) peopleDialog.findViewById(R.id.recycle_item_service);
        LinearLayout endDateLayout = (LinearLayout) peopleDialog.findViewById(R.id.layout_endDate);
        SeekBar seekColor = (SeekBar) peopleDialog.findViewById(R.id.seekBar1);
        EditText editText = (EditText) peopleDialog.findViewById(R.id.editText1);
        Button sharedContactsButton = (Button) peopleDialog.findViewById(R.id.btshared_contact);

        // The shared-contacts button and the end-date section appear only for the "COLO" type in
        // zones that have an end date.
        if (placeZones.get(selectedIndex).isHasEndDate() && reservationType.equals("COLO")) {
            sharedContactsButton.setVisibility(View.VISIBLE);
            endDateLayout.setVisibility(View.VISIBLE);
        }

        servicesRecycler.setItemAnimator(new DefaultItemAnimator());
        servicesRecycler.addItemDecoration(new ListDividerDecoration(getContext()));
        servicesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // With no services, the whole services section is hidden instead of showing an empty list.
        if (itemServices.size() > 0) {
            servicesRecycler.setAdapter(new AdapterItemService(itemServices));
        } else {
            layoutItems.setVisibility(View.GONE);
        }

        editTextSender.setText(ProfileManager.getInstance().getUserName());
        editTextFromName.setText(ProfileManager.getInstance().getUserName());

        editText.setText("1");
        // The seek range is the end hour minus the start hour; with 09 and 18 it is 0..9, and from
        // API 26, where setMin exists, it becomes 1..10.
        seekColor.setMax(Integer.parseInt(endHour) - Integer.parseInt(startHour));
        if (Build.VERSION.SDK_INT >= 26) {
            seekColor.setMin(1);
            seekColor.setMax(Integer.parseInt(endHour) - Integer.parseInt(startHour) + 1);
        }
        // The people array, starting at 1, is shared with HoursSeekBarListener and the submit
        // listener, so both see the same count.
        seekColor.setOnSeekBarChangeListener(new HoursSeekBarListener(ReservarFragment.this, editText, people));
        sharedContactsButton.setOnClickListener(new ContactsClickListener(ReservarFragment.this));
        peopleDialog.findViewById(R.id.button_cancelar).setOnClickListener(new PeopleDialogDismissListener(ReservarFragment.this, peopleDialog));

        final int[] finalPeopleCount = people;
        peopleDialog.findViewById(R.id.button_aceptar).setOnClickListener(new SubmitClickListener(
                ReservarFragment.this, peopleDialog, finalPeopleCount, editTextSender, editTextFromName, editTextToName, editTextNote));
        peopleDialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(peopleDialog.getWindow().getAttributes());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width with height fitted to the
        // content.
        params.width = -1;
        params.height = -2;
        peopleDialog.getWindow().setAttributes(params);
        peopleDialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
        peopleDialog.show();
    }

    /**
     * Lets the user pick a zone from a list. The clicked array starts at -1 and is shared by the
     * item listener and the Aceptar listener. The dialog cannot be cancelled, so it closes only
     * through Aceptar.
     */
    final void showZoneDialog(List<ReservationsZone> reservationsZones) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_list_tags, null);
        builder.setView(view);
        final int[] clicked = new int[1];
        clicked[0] = -1;

        ListView listView = (ListView) view.findViewById(R.id.tag_list);
        final ZoneAdapter tagAdapter = new ZoneAdapter(getContext(), reservationsZones);
        listView.setAdapter(tagAdapter);
        listView.setOnItemClickListener(new ZoneItemClickListener(ReservarFragment.this, tagAdapter, clicked));

        builder.setPositiveButton("Aceptar", new ConfirmClickListener(ReservarFragment.this, clicked, reservationsZones));
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * The progress dialog shown here is closed by either ReservationResponseList or
     * ReservationFailed, whichever event the request thread leads to.
     */
    private void createReservation(String timeStart, String timeEnd, String zoneId, String activityId, List<String> serviceIds) {
        progressDialog.setMessage("Creando reservaci\u00f3n ...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        new ReservationRequestThread(this, activityId, timeStart, timeEnd, zoneId, serviceIds).start();
    }

    /**
     * Results come back as a ZoneAvailabilityEvent or a LabelHolder event, which dismiss this
     * dialog. The chosen zone is kept so later booking uses the same zone.
     */
    final void requestSchedules(String placeId, Date selectedDate, String zoneId) {
        progressDialog.setMessage("Obteniendo horarios...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        this.zoneId = zoneId;
        // The date is sent as "yyyy-MM-dd", without the time part.
        CloudApi.getInstance().getReservationSchedules(placeId, DateHelper.formatWithPattern(selectedDate, "yyyy-MM-dd"), "1", zoneId);
    }

    /**
     * Same list dialog as showZoneDialog but for zone actions, with a Cancelar button as well;
     * selected starts at -1 until an item is tapped.
     */
    void showContactDialog(List<ZoneAction> zoneActions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_list_tags, null);
        builder.setView(view);
        final int[] selected = new int[1];
        selected[0] = -1;

        ListView tagListView = (ListView) view.findViewById(R.id.tag_list);
        TagAdapter adapter = new TagAdapter(getContext(), zoneActions);
        tagListView.setAdapter(adapter);
        tagListView.setOnItemClickListener(new SpinnerItemClickListener(ReservarFragment.this, adapter, selected));
        builder.setPositiveButton("Aceptar", new SelectionDialogOkListener(ReservarFragment.this, selected, adapter));
        builder.setNegativeButton("Cancelar", new DismissClickListener(ReservarFragment.this));
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Sends the meeting-room confirmation template to every selected email, and nothing when none
     * are selected. The subject shows the start as "yyyy-MM-dd HH:mm", while the template model
     * gets a 12-hour "MMM dd, yyyy hh:mm a" text and the chosen zone's description.
     */
    private void sendMeetingRoomEmail(Date date) {
        if (emailsMap.size() > 0) {
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm a");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            ArrayList<MailAddress> mailAddresses = new ArrayList<>();
            for (Map.Entry<String, String> entry : emailsMap.entrySet()) {
                mailAddresses.add(new MailAddress(entry.getValue(), entry.getKey()));
            }

            ArrayList<MailRecipient> mailRecipients = new ArrayList<>();
            // Recipient and contact lists each hold a single entry with empty fields; the
            // attachment list stays empty.
            mailRecipients.add(new MailRecipient("", ""));

            ArrayList<MailContact> mailContacts = new ArrayList<>();
            mailContacts.add(new MailContact("", ""));

            ArrayList attachments = new ArrayList<>();

            Mail mail = new Mail(mailAddresses,
                    "Reserva en sala de Junta: " + ReservationActivity.currentPlace.getDisplayName() + " para la fecha: " + formatter.format(date),
                    "Reserva en sala de Junta: " + ReservationActivity.currentPlace.getDisplayName(),
                    mailRecipients,
                    attachments,
                    mailContacts);

            ModelObject modelObject = new ModelObject(
                    ReservationActivity.currentPlace.getDisplayName(),
                    ReservationActivity.currentPlace.getAddress(),
                    "",
                    dateTimeFormat.format(date),
                    placeZones.get(selectedIndex).getDescription(),
                    "",
                    ReservationActivity.currentPlace.getLogo());

            // "confirmation-meeting-room" names the mail template used for the message.
            MailTemplateRequest request = new MailTemplateRequest(mail, modelObject, "confirmation-meeting-room");
            CloudApi.getInstance().sendMailTemplate(request);
        }
    }
}
