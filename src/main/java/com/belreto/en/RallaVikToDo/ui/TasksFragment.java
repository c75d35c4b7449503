/*
 * Shows one day's to-do activities in a list, with a strip of tags (schedule records) for that day
 * and headers for the next three days, all read from DatabaseHelper tables. reloadActivities
 * builds taskAdapter, dayAdapter, tagItems, today and currentDate, so it must run before any
 * EventBus handler or click listener that uses them. Every query result goes into dayActivities,
 * is copied into allActivities, and refreshTasks filters that copy into visibleActivities, the
 * list the adapter shows. EventBus handlers on the main thread react to commands, date picks and
 * per-activity updates. A ChatEvent posts a TitleEvent, which posts an ActivityUpdatedEvent, which
 * re-queries the whole day.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.tasks.ui.DragStartListener;
import app.tasks.ui.TaskSwipeCallback;

import me.leolin.shortcutbadger.ShortcutBadger;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.calendar.outlook.LoginOutlook;
import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.ActionReceived;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.events.ChatEvent;
import com.belreto.en.RallaVikToDo.events.NoteReceivedEvent;
import com.belreto.en.RallaVikToDo.events.DisconnectEvent;
import com.belreto.en.RallaVikToDo.events.DisplayEvent;
import com.belreto.en.RallaVikToDo.events.LabelEvent;
import com.belreto.en.RallaVikToDo.events.NoteEvent;
import com.belreto.en.RallaVikToDo.events.RetryEvent;
import com.belreto.en.RallaVikToDo.events.SessionInfo;
import com.belreto.en.RallaVikToDo.events.TaskRefreshEvent;
import com.belreto.en.RallaVikToDo.events.TitleEvent;
import com.belreto.en.RallaVikToDo.events.TokenEvent;
import com.belreto.en.RallaVikToDo.lists.events.PlainEventE;
import com.belreto.en.RallaVikToDo.model.ActivityDetail;
import com.belreto.en.RallaVikToDo.model.ActivityExtraData;
import com.belreto.en.RallaVikToDo.model.Category2;
import com.belreto.en.RallaVikToDo.model.Item;
import com.belreto.en.RallaVikToDo.model.NoteTypeCount;
import com.belreto.en.RallaVikToDo.model.ScheduleRecord;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.searchdialog.SearchDialog;
import com.belreto.en.RallaVikToDo.searchdialog.model.SearchItem;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.CamsLayoutHelper;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.utils.ThemeStyler;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.CashRegisterActivity;
import com.belreto.en.RallaVikToDo.waiter.ReprintTicketActivity;
import com.belreto.en.RallaVikToDo.waiter.WaiterAudit;
import com.belreto.en.RallaVikToDo.waiter.WaiterTableActivity;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class TasksFragment extends Fragment implements SearchView.OnQueryTextListener,DragStartListener{

    /**
     * Set to this fragment in onCreateView. reloadActivities hands it to each new TaskAdapter so
     * rows can report drag starts back here.
     */
    private DragStartListener dragListener;



    RecyclerView taskRecycler;
    LinearLayout placeholderLayout;


    EditText barcodeInput;
    private InputMethodManager inputMethodManager;


    /**
     * Built anew by setupDayStrip on every reloadActivities. The tag handlers and updateBadgeNotas
     * call it by position in tagItems, so the two must stay in step.
     */
    private HorizontalAdapter dayAdapter;


    /**
     * Built in reloadActivities around the visibleActivities instance. refreshTasks refills that
     * instance and calls updateAll, and the single-row handlers call notifyItemChanged on
     * positions within it.
     */
    TaskAdapter taskAdapter;


    Date selectedDate;



    private RecyclerView dayRecycler;
    SwipeRefreshLayout swipeRefresh;
    private ItemTouchHelper touchHelper;

    SearchDialog searchDialog;
    private LinearLayoutManager layoutManager;




    /**
     * Holds the latest query result for the shown day. Handlers replace it and then copy it into
     * allActivities. changeActivityDate edits its elements in place, which also changes
     * allActivities because addAll copies references.
     */
    List<ActivityDetail> dayActivities;
    /**
     * One entry per schedule record of the day built by setupDayStrip. The position of an entry in
     * this list is the position used when notifying dayAdapter.
     */
    List<Item> tagItems;


    TextView dateTitle;
    private TextView dateOneView,dateTwoView,dateThreeView;
    private ImageView nextDayView;

    /**
     * The three days after the shown date, set by updateDayHeaders every time setCurrentDate runs.
     */
    Date dayPlus1,dayPlus2,dayPlus3;



    /**
     * Midnight of the day the fragment last stopped. onStart compares it with today to see whether
     * the day changed while the screen was hidden.
     */
    Date lastStopDate = null;
    /**
     * Set by onStop and cleared by onStart, so the day-change check in onStart runs once per
     * stop/start cycle and never on the first start.
     */
    boolean resumeRefresh = false;



    /**
     * Rows from getAllSearch, loaded fresh each time showSearchDialog opens.
     */
    List<SearchItem> searchItems;



    private  ArrayList<ContactEntry> filteredContacts;


    boolean isReady = true;

    String dateLabel;
    /**
     * Id of the tag whose activities are listed. It starts at this literal, is replaced from
     * CamsLayoutHelper in onCreateView, and is reset to the same literal in onResume on a same-day
     * return. applyTagsForDate, updateTagsForDate and changeTag also overwrite it.
     */
    String selectedTagId = "7602BD0F-7102-48CB-9E1A-A16082D57F90";



    /**
     * The day on screen, written only by setCurrentDate. Handlers read it without a null check, so
     * setCurrentDate must have run through reloadActivities or onDateReceived first.
     */
    private Date currentDate;



    /**
     * Created with a reference to this fragment when the instance is built, before any view
     * exists.
     */
    Handler refreshHandler = new RefreshHandler(this);

    /**
     * The shown day as yyyy-MM-dd, kept by setCurrentDate and reparsed there to find the day four
     * days ahead.
     */
    String isoDate;


    /**
     * Midnight of the day reloadActivities last ran. changeTag and the updateTag command compare
     * against it.
     */
    private Date today;



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the host never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Drops any items already in the menu, so the inflated set is the only one, even when the
        // menu is rebuilt.
        menu.clear();
        inflater.inflate(R.menu.menu_activities, menu);



        MenuItem favoritos = (MenuItem)menu.findItem(R.id.favoritos_action);
        MenuItem box = (MenuItem)menu.findItem(R.id.box_contable);
        MenuItem chats = (MenuItem)menu.findItem(R.id.news_action);
        MenuItem reprint = (MenuItem)menu.findItem(R.id.reprint_ticket);
        MenuItem remote = (MenuItem)menu.findItem(R.id.remote_control);
        MenuItem payTable = (MenuItem)menu.findItem(R.id.pay_table);
        MenuItem searchPay = (MenuItem)menu.findItem(R.id.search_pay);



        // The news item is hidden when the session has news disabled. The other items keep
        // whatever visibility the menu resource gives them.
        if (!ProfileManager.getInstance().getSession().isNewsEnabled()){
            chats.setVisible(false);
        }

        // In restaurant mode the cash box, reprint and pay-table items are shown, and the
        // favourites, remote and search-pay items are hidden.
        if (ProfileManager.getInstance().getSession().isRestaurant()){
            favoritos.setVisible(false);
            box.setVisible(true);
            reprint.setVisible(true);
            remote.setVisible(false);
            payTable.setVisible(true);
            searchPay.setVisible(false);
        }


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_tasks, container, false);

        this.setHasOptionsMenu(true);


        ThemeStyler app = new ThemeStyler();
        CamsLayoutHelper refPrefs = new CamsLayoutHelper();



        LinearLayout fondo = (LinearLayout) view.findViewById(R.id.fondo);




        // Paints the background of the root layout with theme colour slot 2. A second styler then
        // applies the theme to the same layout.
        new ThemeBackgroundHelper(fondo, 1, app.getSectionBackground(2));


        new ThemeStyler().applyTheme(fondo);


        barcodeInput = (EditText) view.findViewById(R.id.txtBarcode);
        // Focus goes to the hidden-or-shown barcode field so that scanner input, which arrives as
        // typed text, lands there.
        barcodeInput.requestFocus();


        // Overrides the field's default tag id with the stored one before any list is built.
        selectedTagId = new CamsLayoutHelper().getTagId();


        // With a barcode reader the field is shown and the soft keyboard is forced open and kept
        // visible for the window. Otherwise the field takes no space.
        if (AppUtils.isBarcodeReaderEnabled()) {
            barcodeInput.setVisibility(View.VISIBLE);
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(barcodeInput, InputMethodManager.SHOW_FORCED);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            barcodeInput.setVisibility(View.GONE);
        }





        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new TasksSwipeRefreshListener(this));


        // Pull-to-refresh is allowed only when one of the two calendar accounts is set up in
        // AppPreferences.
        if (AppPreferences.isOutlook() || AppPreferences.isGmail()) {
            swipeRefresh.setEnabled(true);
        } else {
            swipeRefresh.setEnabled(false);
        }






        taskRecycler = view.findViewById(R.id.recycler_tasks);
        placeholderLayout =  view.findViewById(R.id.placeholder_layout);


        dayRecycler = view.findViewById(R.id.horizontal_recycler_view);




        dateTitle =  view.findViewById(R.id.datenow_textview);
        dateOneView =  view.findViewById(R.id.datenow_one_textview);
        dateTwoView =  view.findViewById(R.id.datenow_two_textview);
        dateThreeView =  view.findViewById(R.id.datenow_three_textview);
        nextDayView =   view.findViewById(R.id.nextday_textview);



        ImageView calendar = (ImageView) view.findViewById(R.id.img_calendar);
        calendar.setOnClickListener(new CalendarOpenListener(this));
        calendar.setOnLongClickListener(new CalendarMonthListener(this));




        ImageView plus = (ImageView) view.findViewById(R.id.img_plus_actiity);

        // The add button is handed to CamsLayoutHelper.hideView. Its click listener is still
        // attached in case it is shown.
        refPrefs.hideView(plus);

        plus.setOnClickListener(new TasksContextClickListener(this));




        ImageView filter = (ImageView) view.findViewById(R.id.img_categorias);
        filter.setOnClickListener(new TasksFragmentClickListener(this));







        ImageView search = (ImageView) view.findViewById(R.id.img_search);
        search.setOnClickListener(new TasksClickListener(this));
        // The search button gets a listener and is then hidden at once, so showSearchDialog is
        // reached only through TasksClickListener if the button becomes visible.
        search.setVisibility(View.GONE);




        dragListener = this;


        layoutManager = new LinearLayoutManager(getContext());

        taskRecycler.setLayoutManager(layoutManager);
        // Only the layout manager and divider are set here. The adapter is attached later in
        // reloadActivities, so the list has no adapter until then.
        taskRecycler.addItemDecoration(new ListDividerDecoration(getActivity()));




        bindSearchInput();

        return view;

    }




    /**
     * Handles a date chosen elsewhere, given as dd/MM/yyyy. It refreshes the tag strip, moves the
     * header to that date and lists that date's activities for the selected tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateReceived(DisplayEvent _event) {
        try {



            DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat myDate = new SimpleDateFormat("yyyy-MM-dd");
            Date today = null;
            try {
                // Formatting now as yyyy-MM-dd and parsing it back yields midnight today, so
                // equals() matches any date parsed with no time part.
                today = myDate.parse(myDate.format(Calendar.getInstance().getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Date date = formatter.parse(_event.getDate());


            // Dates up to today go to applyTagsForDate and later dates go to updateTagsForDate.
            // Both take the selected tag id and the chosen date.
            if (date.before(today) || date.equals(today)){
                applyTagsForDate(selectedTagId, date);
            }else {
                updateTagsForDate(selectedTagId,date);
            }






            setCurrentDate(date);

            String displayedDate = DateHelper.formatWithPattern(date, "yyyy-MM-dd");
            // A yyyy-MM-dd string splits into year, month and day, and the query takes them in
            // reverse order: day, month, year.
            String[] partsActivityDate = displayedDate.split("-");

            if (ProfileManager.getInstance().getSession().isRestaurant()){
                dayActivities = DatabaseHelper.getActivityTable().getAllActivitiesDetailCompleted(partsActivityDate[2], partsActivityDate[1], partsActivityDate[0],selectedTagId);
            }else{
                dayActivities = DatabaseHelper.getActivityTable().getAllActivitiesDetail(partsActivityDate[2], partsActivityDate[1], partsActivityDate[0]);
            }
            // Clearing and refilling keeps the same allActivities instance, so any code holding
            // that list sees the new rows.
            allActivities.clear();
            allActivities.addAll(dayActivities);



            refreshTasks(allActivities, date, selectedTagId);


            } catch (ParseException e) {
                e.printStackTrace();
            }

        }


        @Override
        public void onDestroy() {
            super.onDestroy();
            // Registration happens in onStart but removal only here, so the fragment keeps getting
            // events while stopped.
            EventBus.getDefault().unregister(this);
        }

        @Override
        public void onDetach() {
            super.onDetach();
        }


        /**
         * Re-queries the shown day after a list item changes. In restaurant mode the query is
         * restricted to the selected tag through getAllActivitiesDetailCompleted.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onItemUpdate(PlainEventE event) {

            SimpleDateFormat myDate = new SimpleDateFormat("yyyy-MM-dd");
            Date today = null;
            try {
                today = myDate.parse(myDate.format(Calendar.getInstance().getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }



            // currentDate must already be set by setCurrentDate. The comparison decides between
            // the two tag-strip refresh methods, as in onDateReceived.
            if (currentDate.before(today) || currentDate.equals(today)){
                applyTagsForDate(selectedTagId, currentDate);
            }else {
                updateTagsForDate(selectedTagId,currentDate);
            }

            String displayedDate2 = DateHelper.formatWithPattern(currentDate, "yyyy-MM-dd");
            String[] partsActivityDate2 = displayedDate2.split("-");



            if (ProfileManager.getInstance().getSession().isRestaurant()){
                dayActivities = DatabaseHelper
                        .getActivityTable()
                        .getAllActivitiesDetailCompleted(partsActivityDate2[2], partsActivityDate2[1], partsActivityDate2[0],selectedTagId);

            }else{
                dayActivities = DatabaseHelper
                        .getActivityTable()
                        .getAllActivitiesDetail(partsActivityDate2[2], partsActivityDate2[1], partsActivityDate2[0]);
            }

            allActivities.clear();
            allActivities.addAll(dayActivities);


            try {

                // The fresh query result is passed, but refreshTasks itself filters allActivities,
                // which was just refilled from the same rows.
                refreshTasks(dayActivities,currentDate,selectedTagId);


            } catch (ParseException e) {
                e.printStackTrace();
            }






        }


        @Override
        public boolean onOptionsItemSelected(MenuItem item) {

            // Each handled item returns true so the host does not process it further. Unknown ids
            // fall through to the superclass.
            switch (item.getItemId()) {


                case R.id.favoritos_action:

                    // The favourites item posts a DisconnectEvent instead of opening a screen. The
                    // subscriber is elsewhere.
                    EventBus.getDefault().post(new DisconnectEvent());


                    return true;

                case R.id.remote_control:

                    ProfileManager.getInstance().getSession();
                    AppUtils.showUnavailableDialog(getContext());

                    return true;

                case R.id.news_action:

                    // The news item only posts a RetryEvent.
                    EventBus.getDefault().post(new RetryEvent());


                    return true;


                case R.id.box_contable:

                    Intent ccc = new Intent(getContext(),CashRegisterActivity.class);
                    getContext().startActivity(ccc);

                    return true;

                case R.id.reprint_ticket:

                    Intent ccdd = new Intent(getContext(),ReprintTicketActivity.class);
                    startActivity(ccdd);


                    return true;

                // The scanner item opens the waiter table screen when that preference is on.
                // Otherwise it posts a UiPlaceholder event.
                case R.id.scanner_qr:
                    if (AppPreferences.isViewTable()) {
                        Intent ccddd = new Intent(getContext(), WaiterTableActivity.class);
                        startActivity(ccddd);
                    } else {
                        EventBus.getDefault().post(new UiPlaceholder());
                    }


                    return true;

                case R.id.pay_table:

                    Intent ccddd = new Intent(getContext(),WaiterAudit.class);
                    startActivity(ccddd);


                    return true;

                case R.id.search_pay:

                    AppUtils.showUnavailableDialog(getContext());

                    return true;


                default:
                    return super.onOptionsItemSelected(item);
            }


        }




        @Override
        public boolean onQueryTextChange(String newText) {

            // The query text filters allContacts by name. The result is stored in filteredContacts
            // and nothing here displays it.
            filteredContacts = filterContacts(allContacts, newText);


            return true;
        }

        @Override
        public void onResume() {
            super.onResume();

            // Prepares the host activity before any reload, so that it runs on every resume.
            ActivityHelper.prepare(getActivity());

            long days = this.daysSinceLastOpen();

            // When at least one whole day has passed since the stored tracking time, RefreshThread
            // takes over and this branch neither resets the tag nor writes a new tracking time.
            if (days > 0) {
                new RefreshThread(this).start();
            } else {
                // A return on the same day, or a first run with no stored time, resets the tag id,
                // stores the current time as dd-MM-yyyy HH:mm:ss and rebuilds the whole list.
                this.selectedTagId = "7602BD0F-7102-48CB-9E1A-A16082D57F90";
                AppPreferences.setLastTracking(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new java.util.Date()));
                reloadActivities();
            }
        }

        @Override
        public boolean onQueryTextSubmit(String query) {

            return false;
        }

        @Override
        public void onStart() {
            super.onStart();

            // EventBus throws if the same subscriber is registered twice, and the fragment stays
            // registered across stop/start, hence the check.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }


            SimpleDateFormat myDate4;
            String currentDay = "", currentMonth = "", currentYear = "";


            Calendar cal = Calendar.getInstance();

            myDate4 = new SimpleDateFormat("yyyy-MM-dd");

            currentYear = String.valueOf(cal.get(Calendar.YEAR));
            // Calendar months count from zero, hence the +1. The parts are not zero-padded, which
            // the lenient parse below accepts.
            currentMonth = String.valueOf(cal.get(Calendar.MONTH) + 1);
            currentDay = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));


            try {
                // Rebuilds only when the fragment was stopped on an earlier calendar day, so a
                // screen left open past midnight moves to the new today.
                if (resumeRefresh) {
                    if (lastStopDate != null) {
                        resumeRefresh = false;

                        Date today4 = myDate4.parse(currentYear + "-" + currentMonth + "-" + currentDay);
                        if (!lastStopDate.equals(today4)) {
                            reloadActivities();
                        }
                    }
                }

            } catch (ParseException pEx) {
                pEx.printStackTrace();
            }

        }

        @Override
        public void onStop() {
            super.onStop();

            SimpleDateFormat myDate4;
            String currentDay = "", currentMonth = "", currentYear = "";


            Calendar cal = Calendar.getInstance();

            myDate4 = new SimpleDateFormat("yyyy-MM-dd");

            currentYear = String.valueOf(cal.get(Calendar.YEAR));
            currentMonth = String.valueOf(cal.get(Calendar.MONTH) + 1);
            currentDay = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));

            try {

                // Arms the check in the next onStart and records midnight of the current day as
                // the stop date.
                resumeRefresh = true;
                lastStopDate = myDate4.parse(currentYear + "-" + currentMonth + "-" + currentDay);

            } catch (ParseException pEx) {
                pEx.printStackTrace();
            }

        }

        /**
         * Reacts to an activity change by updating the launcher badge with the total activity
         * count and re-querying the shown day. A ParseException here propagates out of the
         * subscriber instead of being caught.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onTaskReceived(ActivityUpdatedEvent activityEvent) throws ParseException {

            ShortcutBadger.applyCount(getActivity(), DatabaseHelper.getActivityTable().getAllActivitiesCount());

            SimpleDateFormat myDate = new SimpleDateFormat("yyyy-MM-dd");
            Date today = myDate.parse(myDate.format(Calendar.getInstance().getTime()));

            if (currentDate.before(today) || currentDate.equals(today)){
                applyTagsForDate(selectedTagId, currentDate);
            }else {
                updateTagsForDate(selectedTagId,currentDate);
            }



            String displayedDate = DateHelper.formatWithPattern(currentDate, "yyyy-MM-dd");
            String[] partsActivityDate = displayedDate.split("-");




            if (ProfileManager.getInstance().getSession().isRestaurant()){
                dayActivities = DatabaseHelper
                        .getActivityTable()
                        .getAllActivitiesDetailCompleted(partsActivityDate[2].substring(0, 2), partsActivityDate[1], partsActivityDate[0],selectedTagId);

            }else{
                dayActivities = DatabaseHelper
                        .getActivityTable()
                        .getAllActivitiesDetail(partsActivityDate[2].substring(0, 2), partsActivityDate[1], partsActivityDate[0]);
            }


            allActivities.clear();
            allActivities.addAll(dayActivities);

            refreshTasks(dayActivities, currentDate, selectedTagId);


        }


        /**
         * Runs a command encoded as a JSON array whose first element names the action and whose
         * later elements are its arguments: end or delete take an activity id, category takes id
         * and title, changedDate takes a date string and an id, changedTag and updateTag take a
         * tag id, and badgeupdate takes a value for the adapter.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void taskUpdate(ActionChangedEvent event) {
            String actionCode = event.getValue();


            try {
                JSONArray eventArray = new JSONArray(actionCode);
                if (eventArray.getString(0).toString().equals("end")) {
                    completeTask(eventArray.getString(1));

                } else if (eventArray.getString(0).toString().equals("delete")) {
                    dismissTask(eventArray.getString(1));
                } else if (eventArray.getString(0).toString().equals("category") && isResumed()) {
                    // Only the agenda on screen opens it: a stopped one (the tabbed home's, under
                    // the drawer home) is still subscribed.
                    openCategory(eventArray.getString(1), eventArray.getString(2));


                } else if (eventArray.getString(0).toString().equals("changedDate")) {
                    // The same string is parsed twice. DateFormat.parse reads from the start and
                    // ignores trailing text, so the yyyy-MM-dd pattern gives midnight of that day
                    // while the longer one keeps hours and minutes.
                    SimpleDateFormat simpleDateFormat12 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    SimpleDateFormat simpleDateFormat33 = new SimpleDateFormat("yyyy-MM-dd");
                    Date newDate = simpleDateFormat12.parse(eventArray.getString(1));
                    Date newDate2 = simpleDateFormat33.parse(eventArray.getString(1));
                    changeActivityDate(eventArray.getString(2), newDate, newDate2);
                    // The header moves to the new day after the list has been redrawn for it in
                    // changeActivityDate.
                    setCurrentDate(newDate2);

                } else if (eventArray.getString(0).toString().equals("changedTag")) {
                    changeTag(eventArray.getString(1));
                } else if (eventArray.getString(0).toString().equals("updateTag")) {
                    SimpleDateFormat myDate10 = new SimpleDateFormat("yyyy-MM-dd");
                    Date today10 = myDate10.parse(myDate10.format(Calendar.getInstance().getTime()));

                    // Uses the today field set by reloadActivities, not the local today10, to
                    // choose between the two tag-strip refresh methods.
                    if (today.before(today10) || today.equals(today10)){
                        applyTagsForDate(eventArray.getString(1), today);
                    }else {
                        updateTagsForDate(selectedTagId,today);
                    }

                } else if (eventArray.getString(0).toString().equals("badgeupdate")) {
                    taskAdapter.updateBadge(eventArray.getString(1));

                }




            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }


        }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBadgeNotas(NoteEvent e) {


        // Passes the note to the task rows and then to the day strip entry of the selected tag.
        this.taskAdapter.updateBadgeTigres(e.note);




        int positionTigres = 0;
        int position2 = 0;

        // Finds the strip position of the selected tag. If several labels match, the last one
        // wins, and if none matches, position 0 is used.
        for (Item item : tagItems) {
            if (item.getLabel().equals(selectedTagId)) {
                positionTigres = position2;
            }
            position2++;
        }


        this.dayAdapter.setUpdate(e.note, positionTigres);

        // Recomputes the home-tab badge for the day on screen after the note changed.
        updateCountBadge(currentDate);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGlobalDeliveryStatus(SessionInfo event) {


        // Forwards a session id and count to the task adapter. Nothing else on screen changes.
        this.taskAdapter.updateAcceptance(event.sessionId, event.count);




    }


    private void bindSearchInput() {
        barcodeInput.addTextChangedListener(new TodoCommandWatcher(this));
    }

    private void syncOutlookCalendar() {
        // Calendar events are fetched only for the account type that has its own login helper
        // here. The result is not awaited.
        if (AppPreferences.isOutlook())
            LoginOutlook.fetchCalendarEvents(getActivity());
    }


    /**
     * Returns whole days between the stored tracking time and today's date, or 0 when nothing is
     * stored yet.
     */
    private long daysSinceLastOpen() {
        if (!AppPreferences.getLastTracking().isEmpty())  {
            Date lastTrackingDate = AppUtils2.parseDate(AppPreferences.getLastTracking());
            Date currentDate = AppUtils2.parseDate((new SimpleDateFormat("dd-MM-yyyy").format(new Date())));
            // Millisecond difference divided by 86,400,000 and truncated: 36 hours gives 1 and 23
            // hours gives 0, so a partial day never counts.
            long diff = currentDate.getTime() - lastTrackingDate.getTime();
            long days = diff / (1000 * 60 * 60 * 24);

            return days;
        }

        return 0;
    }

    final void showTagFilterDialog() {
        List<Category2> itemsTree = new ArrayList<Category2>();

        // Only categories with a positive updatedAt are offered. A category whose value is 0 or
        // below is left out.
        for (Category2 c : DatabaseHelper.getCategoryTable().getAllCategoriesDetail())
            if (c.getUpdatedAt() > 0)
                itemsTree.add(c);
        // Last entry: "new category", the fixed id openCategory turns into NewCategory (as in the drawer's menu).
        Category2 newCategory = new Category2();
        newCategory.setCategoryId("R341689B-8DC7-B7FE-4A3C-26164EC01CFF");
        newCategory.setTitle(getString(R.string.nuevacategoria));
        newCategory.setColor("plus");
        itemsTree.add(newCategory);

        AlertDialog.Builder tagDialogBuilder = new AlertDialog.Builder(getContext());
        View tagDialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_list_tags, null);
        tagDialogBuilder.setView(tagDialogView);


        // A one-element array serves as a mutable holder shared by the item-click listener and the
        // Aceptar listener, which cannot capture a reassignable local. -1 means nothing picked
        // yet.
        final int[] selected = {-1};
        ListView categoryListView = (ListView) tagDialogView.findViewById(R.id.tag_list);
        TagAdapter mAdapter = new TagAdapter(getContext(), itemsTree);
        categoryListView.setAdapter(mAdapter);
        categoryListView.setOnItemClickListener(new CategoryItemClickListener(this,mAdapter,selected));


        tagDialogBuilder.setPositiveButton("Aceptar", new CategoryDialogClickListener(this,selected,mAdapter));
        tagDialogBuilder.setNegativeButton("Cancelar", new TasksDialogDismissListener(this));

        // The dialog closes only through its two buttons, not through back or an outside tap.
        tagDialogBuilder.setCancelable(false);

        AlertDialog dialog = tagDialogBuilder.create();
        dialog.show();


    }

    /**
     * Rebuilds the screen for today: queries today's activities, creates a new TaskAdapter on
     * visibleActivities, fills it, sets the header and day strip, attaches swipe handling and
     * starts a calendar sync.
     */
    final void reloadActivities() {

        String currentDay = "", currentMonth = "", currentYear = "";



        Calendar cal = Calendar.getInstance();

        SimpleDateFormat myDate2 = new SimpleDateFormat("yyyy-MM-dd");

        currentYear = String.valueOf(cal.get(Calendar.YEAR));
        // Month and day are not zero-padded here, so day seven reaches the query as "7", while the
        // event handlers pass padded parts such as "07".
        currentMonth = String.valueOf(cal.get(Calendar.MONTH) + 1);
        currentDay = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));



        if (ProfileManager.getInstance().getSession().isRestaurant()){
            dayActivities = DatabaseHelper
                    .getActivityTable()
                    .getAllActivitiesDetailCompleted(currentDay, currentMonth, currentYear,selectedTagId);

        }else{
            dayActivities = DatabaseHelper
                    .getActivityTable()
                    .getAllActivitiesDetail(currentDay, currentMonth, currentYear);
        }
        allActivities.clear();
        allActivities.addAll(dayActivities);



        // Reset before parsing so that a failed parse leaves it null rather than the previous day.
        today = null;

        try {
            today = myDate2.parse(currentYear + "-" + currentMonth + "-" + currentDay);
            // The adapter receives visibleActivities itself, which later refreshTasks calls clear
            // and refill before calling updateAll.
            taskAdapter = new TaskAdapter(getActivity(), visibleActivities, dragListener,today);
            taskRecycler.setAdapter(taskAdapter);




            // Filters by the stored tag id from CamsLayoutHelper, not by selectedTagId.
            refreshTasks(dayActivities, today, new CamsLayoutHelper().getTagId());

            setCurrentDate(today);
            // setupDayStrip reads the today field set just above, so it has to come after the
            // parse.
            setupDayStrip();




        } catch (ParseException pEx) {
            pEx.printStackTrace();
        }



        // A new ItemTouchHelper is made on every reload and bound to the new adapter, so swipes
        // act on the current one.
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
        }
        TaskSwipeCallback callback = new TaskSwipeCallback(taskAdapter, getActivity());
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(taskRecycler);

        this.syncOutlookCalendar();
    }

    /**
     * Builds tagItems from today's schedule records and installs a fresh horizontal adapter for
     * them, scaled to the screen width.
     */
    private void setupDayStrip() {
        SimpleDateFormat tagDateFormat = new SimpleDateFormat("dd-MM-yyyy");

        // dd-MM-yyyy splits into day, month, year, which is the order both tag queries and
        // dayAdapter.setDate take.
        String date = tagDateFormat.format(today);
        String[] dateParts = date.split("-");


        List<ScheduleRecord> tags = new ArrayList<>();

        if (ProfileManager.getInstance().getSession().isRestaurant()){
            tags = (List<ScheduleRecord>) DatabaseHelper.getTagTable().getAllTagsDetailRestaunrantes(dateParts[0], dateParts[1], dateParts[2]);
        }else{
            tags = (List<ScheduleRecord>) DatabaseHelper.getTagTable().getAllTagsDetail(dateParts[0], dateParts[1], dateParts[2]);
        }



        tagItems = new ArrayList<Item>();

        for (ScheduleRecord tag : tags) {
            String activeTag = new CamsLayoutHelper().getTagId();
            String recordID = tag.getRecordId();
            // The entry whose record id equals the stored tag id starts active. All others start
            // inactive.
            if (recordID.equals(activeTag)) {
                Item itemDia = new Item(tag.getName(), tag.getCount(), true, tag.getEndTime(), tag.getRecordId());
                tagItems.add(itemDia);
            } else {
                Item itemDia = new Item(tag.getName(), tag.getCount(), false, tag.getEndTime(), tag.getRecordId());
                tagItems.add(itemDia);
            }

        }


        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        // Wide screens lose a margin before the width reaches the adapter: 1080 becomes 1030 and
        // 1440 becomes 1340. Exactly 1000 or 1200 stays as it is, since both tests are strict.
        if (width > 1000 && width < 1200){
            width = width -50;
        }else if (width > 1200){
            width = width -100;
        }
        int height = point.y;


        dayAdapter = new HorizontalAdapter(tagItems, getActivity(),width);
        LinearLayoutManager daysLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        dayRecycler.setLayoutManager(daysLayoutManager);
        dayAdapter.setDate(dateParts[0], dateParts[1], dateParts[2]);


        dayRecycler.setItemAnimator(new DefaultItemAnimator());
        // The same dayRecycler is reused across reloads, so the divider decoration is added only
        // once.
        if (dayRecycler.getItemDecorationCount() == 0) {
            dayRecycler.addItemDecoration(new ListDividerDecorationCompat(getActivity()));
        }
        dayRecycler.setAdapter(dayAdapter);
    }






    final void showSearchDialog() {
        // All searchable rows are loaded before the dialog is built, and a
        // SearchResultClickListener bound to this fragment receives the picked entry.
        searchItems = DatabaseHelper.getActivityTable().getAllSearch();

        searchDialog = new SearchDialog(getActivity(), searchItems, "Buscar");
        searchDialog.setCallback(new SearchResultClickListener(this));
        searchDialog.show();

    }







    /**
     * Marks the matching visible activity as completed and asks the adapter to dismiss that row.
     * Matching skips empty ids, and if no id matches, position ends at the list size.
     */
    private void dismissTask(String code) {



        int position = 0;
        for(ActivityDetail todo : visibleActivities) {
            String todoCode = todo.getActivityID();

            if(!todoCode.isEmpty() && todoCode.equals(code)) {
                todo.setCompleted(true);

                break;
            }

            position++;
        }

        if (position < visibleActivities.size()) {
            this.taskAdapter.onItemDismiss(position);
        }
    }

    /**
     * Marks the matching activity as completed, refreshes the tag strip, updates that row in the
     * adapter and then tells BottomsheetdialogFragment the code.
     */
    private void completeTask(String code){

        int position = 0;
        for(ActivityDetail todo : visibleActivities) {
            String todoCode = todo.getActivityID();

            if(!todoCode.isEmpty() && todoCode.equals(code)) {
                todo.setCompleted(true);

                break;
            }

            position++;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Midnight today is compared with the current instant to choose between the two
            // tag-strip methods. Both are handed the current instant, not midnight.
            Date fecha = dateFormat.parse(dateFormat.format(Calendar.getInstance().getTime()));

            Date rightNow = new Date();
            if (fecha.before(rightNow) || fecha.equals(rightNow)){
                applyTagsForDate(selectedTagId, rightNow);
            }else{
                updateTagsForDate(selectedTagId, rightNow);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        this.taskAdapter.updatetask(position);
        BottomsheetdialogFragment.completeActivity(code);

    }

    /**
     * Shows a blocking progress dialog while a fast action runs. The action itself is posted to
     * the main thread, and the dialog is dismissed in onPostExecute.
     */
    class DoFast extends AsyncTask<String, Void, String> {

        final TasksFragment tasksFragment = TasksFragment.this;
        private Context context;

        private ProgressDialog pd;
        /**
         * Not read or written in the shown methods. activityID keeps the first parameter once
         * doInBackground runs.
         */
        int position = 0;
        String activityID;

        public DoFast(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(context);
            pd.setMessage(context.getResources().getString(R.string.loading));
            // Neither back nor an outside tap closes the dialog, so only onPostExecute removes it.
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);

            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // params holds activity id, code, payload and extra in that order, as built by the
            // FastActionEvent handler.
            this.activityID = params[0];

            // The actual work has to run on the UI thread
            new Handler(Looper.getMainLooper()).post(new UpdateDateRunnable(this, params));

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            if (pd != null && pd.isShowing()) {
                pd.dismiss();

            }


        }



    }


    /**
     * Contacts searched by onQueryTextChange. The filter always walks this field, whichever list
     * is passed as its first argument.
     */
    private ArrayList<ContactEntry> allContacts = new ArrayList<>();

    public ArrayList<ContactEntry> filterContacts(ArrayList<ContactEntry> allContacts2, String s) {

        // Case-insensitive substring match on "first last". An empty query matches every contact
        // because every string contains "".
        s = s.toLowerCase();
        ArrayList<ContactEntry> filteredContacts = new ArrayList<>();


        String stringA = "";

        for (ContactEntry c : allContacts) {
            stringA = "";

            if (c.getFirstName() != null && c.getLastName() != null) {

                // With both names present they are joined by one space, so "ana" matches a first
                // name and "a lo" can match across the two names.
                stringA = c.getFirstName().toLowerCase() + " " + c.getLastName().toLowerCase();

            } else if (c.getFirstName() != null && c.getLastName() == null) {
                stringA = c.getFirstName().toLowerCase();
            } else if (c.getFirstName() == null && c.getLastName() != null) {
                stringA = c.getLastName().toLowerCase();
            }


            if (stringA.contains(s)) {
                filteredContacts.add(c);
            }
        }
        return filteredContacts;
    }

    /**
     * Unfiltered rows for the shown day. refreshTasks always starts from this list and refills it
     * from dayActivities when it is empty.
     */
    List<ActivityDetail> allActivities = new ArrayList<>();


    /**
     * The filtered, sorted rows on screen. It is the same instance the adapter was built with, so
     * it must be cleared and refilled, never replaced.
     */
    List<ActivityDetail> visibleActivities = new ArrayList<>();



    /**
     * Fills the three next-day headers with day number and weekday and colours them green when
     * that day has activities. Each click listener gets the reference date so it can step forward
     * from it.
     */
    private void updateDayHeaders(Date referenceDate) {
        SimpleDateFormat myDate = new SimpleDateFormat("dd EEE");

        dayPlus1 = DateHelper.addDays(referenceDate, 1);
        String dayOneLabel = myDate.format(dayPlus1);
        // dd EEE splits on the space into the day number and the short weekday name, one for the
        // large line and one for the small line.
        String[] dayOneParts = dayOneLabel.split(" ");
        String[] tagDate = DateHelper.formatDate(dayPlus1).split("-");

        // The third dash-separated part is cut to its first two characters and passed as the day,
        // with the second part as month and the first as year.
        NoteTypeCount mCount4 = DatabaseHelper.getActivityTable().getCountActityDate(tagDate[2].substring(0, 2), tagDate[1], tagDate[0]);
        if (mCount4.getCount() > 0) {
            dateOneView.setText(Html.fromHtml("<font color='#8BC34A' size='10'>" + dayOneParts[0] + "</font><br><font color='#8BC34A'><small> " + dayOneParts[1] + ".</small></font>"));
        } else {
            dateOneView.setText(Html.fromHtml("<font color='black' size='10'>" + dayOneParts[0] + "</font><br><font color='grey'><small> " + dayOneParts[1] + ".</small></font>"));
        }



        dateOneView.setOnClickListener(new ShiftDateForwardOneListener(this, referenceDate));

        dayPlus2 = DateHelper.addDays(referenceDate, 2);
        String dayTwoLabel = myDate.format(dayPlus2);
        String[] dayTwoParts = dayTwoLabel.split(" ");
        String[] tagDate2 = DateHelper.formatDate(dayPlus2).split("-");

        NoteTypeCount mCount5 = DatabaseHelper.getActivityTable().getCountActityDate(tagDate2[2].substring(0, 2), tagDate2[1], tagDate2[0]);
        if (mCount5.getCount() > 0) {
            dateTwoView.setText(Html.fromHtml("<font color='#8BC34A' size='10'>" + dayTwoParts[0] + "</font><br><font color='#8BC34A'><small> " + dayTwoParts[1] + ".</small></font>"));
        } else {
            dateTwoView.setText(Html.fromHtml("<font color='black' size='10'>" + dayTwoParts[0] + "</font><br><font color='grey'><small> " + dayTwoParts[1] + ".</small></font>"));
        }



        dateTwoView.setOnClickListener(new ShiftDateForwardTwoListener(this, referenceDate));

        dayPlus3 = DateHelper.addDays(referenceDate, 3);
        String dayThreeLabel = myDate.format(dayPlus3);
        String[] dayThreeParts = dayThreeLabel.split(" ");
        String[] tagDate3 = DateHelper.formatDate(dayPlus3).split("-");

        NoteTypeCount mCount6 = DatabaseHelper.getActivityTable().getCountActityDate(tagDate3[2].substring(0, 2), tagDate3[1], tagDate3[0]);
        if (mCount6.getCount() > 0) {
            dateThreeView.setText(Html.fromHtml("<font color='#8BC34A' size='10'>" + dayThreeParts[0] + "</font><br><font color='#8BC34A'><small> " + dayThreeParts[1] + ".</small></font>"));
        } else {
            dateThreeView.setText(Html.fromHtml("<font color='black' size='10'>" + dayThreeParts[0] + "</font><br><font color='grey'><small> " + dayThreeParts[1] + ".</small></font>"));
        }
        dateThreeView.setOnClickListener(new ShiftDateForwardThreeListener(this, referenceDate));
    }

    /**
     * Copies the detail count stored in the database onto the matching visible row, redraws that
     * row, posts a TitleEvent and updates the launcher badge with the total count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(NoteReceivedEvent e) {
        String activityID = e.getCode();
        ActivityDetail item = (ActivityDetail) DatabaseHelper.getActivityTable().getActivitiesDetail(activityID);

        int position = 0;
        for(ActivityDetail todo : visibleActivities) {

            String todoCode = todo.getActivityID();

            if(!todoCode.isEmpty() && todoCode.equals(activityID)) {
                todo.setDetailCount(item.getDetailCount());
                break;
            }

            position++;
        }


        this.taskAdapter.notifyItemChanged(position);
        EventBus.getDefault().post(new TitleEvent(activityID));
        ShortcutBadger.applyCount(getActivity(), DatabaseHelper.getActivityTable().getAllActivitiesCount());

    }




    /**
     * Filters allActivities into visibleActivities for one tag, sorts them, pushes them to the
     * adapter for the given date, toggles the empty placeholder and updates the tab badge.
     */
    void refreshTasks(List<ActivityDetail> activityList, Date date,String TAG) throws ParseException {


        // An empty allActivities is refilled from dayActivities, so dayActivities must already be
        // set.
        if (allActivities.size()<1){
            allActivities.clear();
            allActivities.addAll(dayActivities);
        }


        visibleActivities.clear();


        List<ActivityDetail> myList = new ArrayList<>();
        List<ActivityDetail> activitiesListCom = new ArrayList<>();



        if (ProfileManager.getInstance().getSession().isRestaurant()) {

            visibleActivities.addAll(allActivities);

        } else {
            // Outside restaurant mode a row is shown only when its tag id equals the selected
            // tag id. Rows with no tag are skipped.
            for (ActivityDetail tt:allActivities){
                if (tt.getTagID() != null) {
                    if (tt.getTagID().equals(TAG)) {
                        visibleActivities.add(tt);

                    }
                }

            }
        }


        if (!ProfileManager.getInstance().getSession().isRestaurant()) {
            // Newest end time first
            Collections.sort(visibleActivities, new Comparator<ActivityDetail>() {

                @Override
                public int compare(ActivityDetail user1, ActivityDetail user2) {
                    // Equal end values compare as 0 and otherwise the larger value sorts first:
                    // end values 5, 9, 7 become 9, 7, 5.
                    if (user2.getEndDateTimeIntervalSince1970() == user1.getEndDateTimeIntervalSince1970()) {
                        return 0;
                    }
                    return user2.getEndDateTimeIntervalSince1970() >= user1.getEndDateTimeIntervalSince1970()
                            ? 1 : -1;
                }

            });
        }



        if ((visibleActivities.size() > 0)) {

            taskRecycler.setVisibility(View.VISIBLE);
            placeholderLayout.setVisibility(View.GONE);

            // updateAll runs in both branches, so the adapter is emptied even when the placeholder
            // takes over.
            this.taskAdapter.updateAll(visibleActivities, date);



        } else {

            this.taskAdapter.updateAll(visibleActivities, date);


            placeholderLayout.setVisibility(View.VISIBLE);
            taskRecycler.setVisibility(View.GONE);
        }

        updateCountBadge(date);



    }

    /**
     * Counts activities for the date, both all of them and those in the unread state, and sets the
     * badge on the home tab through HomeTabActivity's static view.
     */
    private void updateCountBadge(Date date3){
        if (HomeTabActivity.badgeText == null) return; // hosted by the drawer home (HomeActivity), which has no tab badge
        String displayedDate5 = DateHelper.formatWithPattern(date3, "yyyy-MM-dd");
        String[] partsActivityDate2 = displayedDate5.split("-");



        NoteTypeCount mCount2 = DatabaseHelper.getActivityTable().getCountActityDateNotReader(partsActivityDate2[2], partsActivityDate2[1], partsActivityDate2[0]);
        NoteTypeCount mCount = DatabaseHelper.getActivityTable().getCountActityDate(partsActivityDate2[2], partsActivityDate2[1], partsActivityDate2[0]);
        // With any unread activity, the total count is shown on a green circle. With activities
        // but none unread, the badge ends up hidden, as it does with none at all.
        if (mCount2.getCount() > 0) {




            HomeTabActivity.badgeText.setText(String.valueOf(mCount.getCount()));
            HomeTabActivity.badgeText.setVisibility(View.VISIBLE);
            HomeTabActivity.badgeText.setBackgroundResource(R.drawable.circle_green);
        } else if (mCount.getCount() > 0) {


            HomeTabActivity.badgeText.setText(String.valueOf(mCount.getCount()));
            HomeTabActivity.badgeText.setVisibility(View.VISIBLE);
            HomeTabActivity.badgeText.setBackgroundResource(R.drawable.circle_red);
            HomeTabActivity.badgeText.setVisibility(View.GONE);
        } else {
            HomeTabActivity.badgeText.setVisibility(View.GONE);
        }
    }






    /**
     * Same refresh as for NoteReceivedEvent, keyed by the event label, but without the launcher badge
     * update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(LabelEvent e) {
        String activityID = e.getLabel();
        ActivityDetail item = (ActivityDetail) DatabaseHelper.getActivityTable().getActivitiesDetail(activityID);

        int position = 0;
        for (ActivityDetail todo : visibleActivities) {
            String todoCode = todo.getActivityID();

            if (!todoCode.isEmpty() && todoCode.equals(activityID)) {
                todo.setDetailCount(item.getDetailCount());

                break;
            }

            position++;
        }


        this.taskAdapter.notifyItemChanged(position);
        EventBus.getDefault().post(new TitleEvent(e.getLabel()));

    }


    /**
     * Only copies the database detail count onto the matching row and redraws it. No further event
     * is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(TaskRefreshEvent e) {
        String activityID = e.getActivityId();
        ActivityDetail item = (ActivityDetail) DatabaseHelper.getActivityTable().getActivitiesDetail(activityID);

        int position = 0;
        for(ActivityDetail todo : visibleActivities) {
            String todoCode = todo.getActivityID();

            if(!todoCode.isEmpty() && todoCode.equals(activityID)) {
                todo.setDetailCount(item.getDetailCount());

                break;
            }

            position++;
        }


        this.taskAdapter.notifyItemChanged(position);


    }


    /**
     * Sets a new end time on the matching row in dayActivities and redraws the list for newDay
     * from allActivities, which shares the same row objects.
     */
    private void changeActivityDate(String activityID, Date newDate, Date newDay) {
        for (ActivityDetail todo : dayActivities) {
            String todoCode = todo.getActivityID();

            if (!todoCode.isEmpty() && todoCode.equals(activityID)) {
                // The date is formatted as yyyy-MM-dd hh:mm aa (12-hour with AM/PM) and parsed
                // back with the same pattern, so seconds and milliseconds are dropped.
                todo.setEndDateTimeIntervalSince1970(DateHelper.parseWithFormat(DateHelper.formatWithPattern(newDate, "yyyy-MM-dd hh:mm aa"), "yyyy-MM-dd hh:mm aa").getTime());
                break;
            }
        }

        try {
            refreshTasks(allActivities, newDay, selectedTagId);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Despite its parameter name, the first argument is a tag id and becomes selectedTagId. The
     * method copies each schedule record's end time onto the strip entry with the same name and
     * marks the selected entry active.
     */
    public void updateTagsForDate(String dateAdjusted, Date displayDate) {
        String date = DateHelper.formatDate(displayDate);
        String[] parts = date.split("-");




        List<ScheduleRecord> tags = new ArrayList<>();


        if (ProfileManager.getInstance().getSession().isRestaurant()){
            tags = (List<ScheduleRecord>) DatabaseHelper.getTagTable().getAllTagsDetailRestaunrantes(parts[2].substring(0, 2), parts[1], parts[0]);
        }else{
            tags = (List<ScheduleRecord>) DatabaseHelper.getTagTable().getAllTagsDetail(parts[2].substring(0, 2), parts[1], parts[0]);
        }

        selectedTagId = dateAdjusted;



        // Nested loops compare names, so each record may touch several entries, and each match
        // sets the adapter date before its row is redrawn.
        for (ScheduleRecord tag : tags) {
            int position = 0;

            for(Item tagItem : tagItems) {
                String titleKey = tag.getName();

                if (titleKey.equals(tagItem.getName())) {

                    tagItem.setTimestamp(tag.getEndTime());
                    dayAdapter.setDate(parts[2].substring(0, 2), parts[1], parts[0]);
                    dayAdapter.notifyItemChanged(position);
                }

                position++;
            }
        }

        int position = 0;

        for(Item tagItem : tagItems) {
            String titleKey = tagItem.getLabel();


            // Only the matching entry is set active. The loop does not set any entry inactive.
            if (titleKey.equals(selectedTagId)) {
                tagItem.setActive(true);
                dayAdapter.setDate(parts[2].substring(0, 2), parts[1], parts[0]);
                dayAdapter.notifyItemChanged(position);
            }

            position++;
        }
    }

    /**
     * Forwards the activity id to the strip entry of the selected tag (last match, else 0) and
     * then posts ActivityUpdatedEvent, which makes onTaskReceived re-query the day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(TitleEvent e) {
        int positionTigres = 0;
        int position2 = 0;

        for (Item item : tagItems) {
            if (item.getLabel().equals(selectedTagId)) {
                positionTigres = position2;
            }
            position2++;
        }

        this.dayAdapter.setUpdate(e.getTitle(), positionTigres);
        EventBus.getDefault().post(new ActivityUpdatedEvent(e.getTitle(), ""));
    }

    /**
     * Copies the database detail count onto the visible row whose id equals the token and redraws
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(TokenEvent e) {
        String activityID = e.getToken();
        ActivityDetail item = (ActivityDetail) DatabaseHelper.getActivityTable().getActivitiesDetail(activityID);

        int position = 0;
        for(ActivityDetail todo : visibleActivities) {
            String todoCode = todo.getActivityID();

            if(!todoCode.isEmpty() && todoCode.equals(activityID)) {
                todo.setDetailCount(item.getDetailCount());

                break;
            }

            position++;
        }


        this.taskAdapter.notifyItemChanged(position);



    }


    /**
     * Offers two roles with the first preselected. The items array goes to both listeners, so the
     * choice can be kept in it and read on OK.
     */
    void showRoleSelector(final String code, String activityID,final ActivityExtraData extraData) {
        String[] items = {"Revisor"};
        String[] itemsTree = {"Revisor","Supervisor"};

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
        mBuilder.setTitle("Seleccione una opcion");

        mBuilder.setSingleChoiceItems(itemsTree, 0, new SelectItemClickListener(this,items,itemsTree));

        mBuilder.setPositiveButton("OK", new TaskOptionClickListener(this,items,code,activityID,extraData));
        mBuilder.setNegativeButton("Cancel", new TasksDialogDismissListener(this));
        AlertDialog mDialog = mBuilder.create();
        mDialog.show();

    }


    /**
     * Opens the visit check-out dialog only when the check-in activity is completed and the
     * check-out activity is not. Either failure shows a toast instead.
     */
    final void checkOutVisit(String code, String activityID, ActivityExtraData extraData, boolean flag) {
        // The lookup key joins code and activity id with fixed fields between pipes. The check-out
        // key below differs only in its fixed fields.
        String checkInKey = "todo:113|" + code + "|" + activityID + "|1|1";
        ActivityExtraData checkIn = DatabaseHelper.getActivityExtraDataTable().getByExtrada1Disable(checkInKey);

        // Checking out is only allowed after the check-in and before a previous check-out
        if (DatabaseHelper.getActivityTable().get(checkIn.getActivityId()).isCompleted()) {
            String checkOutKey = "todo:114|" + code + "|" + activityID + "|1|2";
            ActivityExtraData checkOut = DatabaseHelper.getActivityExtraDataTable().getByExtrada1(checkOutKey);

            if (!DatabaseHelper.getActivityTable().get(checkOut.getActivityId()).isCompleted()) {
                // The visit id is the third pipe-separated field of extra1: "a|b|c" gives "c". The
                // pipe is escaped because split takes a regex.
                String visitId = extraData.getExtraData1().split("\\|")[2];
                UtilActivity.INSTANCE.getDialogVisitCheckOut(code, extraData.getActivityId(), visitId, getContext(), extraData.getExtraData2(), checkIn.getActivityId(), flag);
            } else {
                Toast.makeText(getContext(), getString(R.string.invalid_code), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.not_chekIn), Toast.LENGTH_SHORT).show();
        }
    }





    /**
     * One fixed category id means create a new category, which needs create permission. Any other
     * id needs view permission and opens CategoryFragment with the id and title as extras.
     */
    private void openCategory(String category, String title) {
        if (category.equals("R341689B-8DC7-B7FE-4A3C-26164EC01CFF")) {




            if (ProfileManager.getInstance().getSession().canCreateCategory()) {

                startActivity(new Intent(getActivity(), NewCategory.class));


            }else{
                AppUtils.showNoPermissionDialog(getContext());
            }
        } else if (!ProfileManager.getInstance().getSession().canViewCategory()) {
            AppUtils.showNoPermissionDialog(getActivity());


        } else {

            Intent cIntent = new Intent(getActivity(), CategoryFragment.class);
            cIntent.putExtra("category", category);
            cIntent.putExtra("title", title);


            startActivity(cIntent);

        }
    }

    /**
     * Like the other row refreshes: the detail count is copied from the database. A TitleEvent
     * follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ActionReceived e) {
        String activityID = e.getActionID();
        ActivityDetail item = (ActivityDetail) DatabaseHelper.getActivityTable().getActivitiesDetail(activityID);

        int position = 0;
        for(ActivityDetail todo : visibleActivities) {
            String todoCode = todo.getActivityID();

            if(!todoCode.isEmpty() && todoCode.equals(activityID)) {
                todo.setDetailCount(item.getDetailCount());

                break;
            }

            position++;
        }


        this.taskAdapter.notifyItemChanged(position);
        EventBus.getDefault().post(new TitleEvent(activityID));
    }

    /**
     * Switches the listed tag for the shown day. The same id returns at once, so no query runs.
     */
    private void changeTag(String tag) {
        if (selectedTagId.equals(tag)) {
            return;
        }

        selectedTagId = tag;

        String displayedDate = DateHelper.formatWithPattern(currentDate, "yyyy-MM-dd");
        String[] partsActivityDate = displayedDate.split("-");



        if (ProfileManager.getInstance().getSession().isRestaurant()){
            dayActivities = DatabaseHelper
                    .getActivityTable()
                    .getAllActivitiesDetailCompleted(partsActivityDate[2], partsActivityDate[1], partsActivityDate[0],selectedTagId);

        }else{
            dayActivities = DatabaseHelper
                    .getActivityTable()
                    .getAllActivitiesDetail(partsActivityDate[2], partsActivityDate[1], partsActivityDate[0]);
        }

        // allActivities is refilled from the fresh query, so the empty check below sees the same
        // rows.
        allActivities.clear();
        allActivities.addAll(dayActivities);

        if (allActivities.size()<1){
            allActivities.clear();
            allActivities.addAll(dayActivities);
        }


        try {



                // The tag filter runs for currentDate when the user has moved off today and for
                // the today field otherwise. today must be set first by reloadActivities.
                if (!today.equals(currentDate)) {
                    refreshTasks(allActivities, currentDate, tag);
                } else {
                    refreshTasks(allActivities, today, tag);
                }


        } catch (ParseException e) {
            e.printStackTrace();
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(FastActionEvent e) {
        // Passes activity id, code, payload and extra, in the order DoFast reads them by index.
        new DoFast(getActivity()).execute(new String[]{e.activityId, e.code, e.payload, e.extra});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ChatEvent e) {
        EventBus.getDefault().post(new TitleEvent(e.getActivityId()));
    }



    /**
     * Takes a tag id despite the parameter name and stores it as selectedTagId. It then, like
     * updateTagsForDate, copies end times by name and marks the selected strip entry active.
     */
    public void applyTagsForDate(String dateAdjusted, Date displayDate) {
        String date = DateHelper.formatDate(displayDate);
        String[] parts = date.split("-");
        List<ScheduleRecord> tags = new ArrayList<>();


        if (ProfileManager.getInstance().getSession().isRestaurant()){
            tags = (List<ScheduleRecord>) DatabaseHelper.getTagTable().getAllTagsDetailRestaunrantes(parts[2].substring(0, 2), parts[1], parts[0]);
        }else{
            tags = (List<ScheduleRecord>) DatabaseHelper.getTagTable().getAllTagsDetail(parts[2].substring(0, 2), parts[1], parts[0]);
        }
        selectedTagId = dateAdjusted;



        for (ScheduleRecord tag : tags) {
            int position = 0;

            for(Item tagItem : tagItems) {
                String titleKey = tag.getName();

                if (titleKey.equals(tagItem.getName())) {

                    tagItem.setTimestamp(tag.getEndTime());
                    dayAdapter.setDate(parts[2].substring(0, 2), parts[1], parts[0]);
                    dayAdapter.notifyItemChanged(position);
                }

                position++;
            }
        }

        int position = 0;

        for(Item tagItem : tagItems) {
            String titleKey = tagItem.getLabel();

            if (titleKey.equals(selectedTagId)) {
                tagItem.setActive(true);
                dayAdapter.setDate(parts[2].substring(0, 2), parts[1], parts[0]);
                dayAdapter.notifyItemChanged(position);
            }

            position++;

        }



    }


    /**
     * Sets currentDate and redraws everything tied to it: the title, the three next-day headers,
     * the next-day chevron and the click listeners on the title and chevron.
     */
    public void setCurrentDate(Date date) {
        currentDate = date;
        DateFormat tagDateFormat = new SimpleDateFormat("dd EEE-MMM-yyyy");

        isoDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        dateLabel = tagDateFormat.format(date);
        // dd EEE-MMM-yyyy splits on dashes into "dd EEE", the month and the year. The first token
        // is shown bold and the other two smaller in grey.
        String[] tokens = dateLabel.split("-");
        dateTitle.setText(Html.fromHtml("<font color='black' size='10'><b>" + tokens[0] + ".</b></font><br><font color='grey'><small> " + tokens[1] + " " + tokens[2] + ".</small></font>"));



        updateDayHeaders(date);

        // Looks four days ahead, one past the three headers. If getCountActityDateNext reports any
        // activity there, the chevron turns green.
        Date dayPlus4 = DateHelper.addDays(DateHelper.parseWithFormat(isoDate, "yyyy-MM-dd"), 4);
        String[] tagDate4 = DateHelper.formatDate(dayPlus4).split("-");



        NoteTypeCount mCount3 = DatabaseHelper.getActivityTable().getCountActityDateNext(tagDate4[2].substring(0, 2), tagDate4[1], tagDate4[0]);

        if (mCount3.getCount() > 0) {
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.chevron_right_green);
            // setBounds sizes the drawable to 24dp square before it is handed to the ImageView.
            drawable.setBounds(0, 0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F)); // set the image size
            nextDayView.setImageDrawable(drawable);
        } else {
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.chevron_right);
            drawable.setBounds(0, 0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F)); // set the image size
            nextDayView.setImageDrawable(drawable);
        }


        nextDayView.setOnClickListener(new DateChangeClickListener(this));
        dateTitle.setOnClickListener(new TasksRefreshListener(this));
    }

    final void showDatePicker() {
        final Dialog dateTimeDialog = new Dialog(getContext(), R.style.datepicker);
        dateTimeDialog.setContentView(R.layout.date_time_picker_normal);

        TimePicker taskTimePicker = (TimePicker) dateTimeDialog.findViewById(R.id.time_picker);
        // Only the date part of the shared picker layout is used, so the time picker is hidden.
        taskTimePicker.setVisibility(View.GONE);


        dateTimeDialog.findViewById(R.id.date_time_set).setOnClickListener(new DatePickerConfirmListener(this, dateTimeDialog));
        dateTimeDialog.findViewById(R.id.date_time_calcel).setOnClickListener(new TasksDismissListener(this, dateTimeDialog));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dateTimeDialog.getWindow().getAttributes());
        // The dialog window takes the full screen width and wraps its content height. The slide
        // animation is set on the attributes after they are applied.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dateTimeDialog.getWindow().setAttributes(layoutParams);
        dateTimeDialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;

        dateTimeDialog.show();
    }




}
