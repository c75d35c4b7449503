/*
 * Hosts the home screen: a navigation drawer, a fragment container and three image buttons.
 * onCreate sends a user who is not logged in to login and stops there. Otherwise it sets up the
 * toolbar and drawer toggle, adds the navigation fragment on a fresh start, and shows the tasks
 * list by calling the option handler with code 2. EventBus delivers navigation options, received
 * notes and selected tasks on the main thread. A selected task is marked read in the local
 * database, announced through events and shown in a bottom sheet.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.contactos.events.ContactSelectedEvent;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.events.NoteReceivedEvent;
import com.belreto.en.RallaVikToDo.events.InfoEvent;
import com.belreto.en.RallaVikToDo.events.NavigationOptionEvent;
import com.belreto.en.RallaVikToDo.events.TitleEvent;
import com.belreto.en.RallaVikToDo.login.LoginActivity;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.ActivityDetail;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.ui.ActionChangedEvent;
import com.belreto.en.RallaVikToDo.ui.BottomsheetdialogFragment;
import com.belreto.en.RallaVikToDo.ui.ContactosFragment;
import com.belreto.en.RallaVikToDo.ui.NavigationViewFragment;
import com.belreto.en.RallaVikToDo.ui.SettingsFragment;
import com.belreto.en.RallaVikToDo.ui.TasksFragment;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;
import com.belreto.qbitsapp.todo.cams.R;

import common.internal.logging.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class HomeActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before the login check, so it is set even when the activity finishes
     * early for login.
     */
    public DrawerLayout drawerLayout;
    private ProgressBar progressBar;

    /**
     * The three bottom buttons, found in onCreate; each gets its own click listener there.
     */
    ImageView todoImage;
    ImageView rallavikImage;
    ImageView contactImage;
    /**
     * Assigned only when there is no saved state; after recreation the fragment manager restores
     * the fragment and this field stays null.
     */
    private NavigationViewFragment navigationFragment;

    private String commandJson = "{\n" +
            "    \"Commands\": [{\n" +
            "        \"Operation\": \"INSERT\",\n" +
            "        \"Table\": {\n" +
            "            \"CustomView\": {\n" +
            "                \"CustomViewID\": \"B134D439-C5D0-402A-BED3-6873B8B67C30\",\n" +
            "                \"ParentCustomViewID\": null,\n" +
            "                \"UserID\": \"user.one@corp.example\",\n" +
            "                \"Title\": \"Enterprise\",\n" +
            "                \"Description\": null,\n" +
            "                \"URI\": null,\n" +
            "                \"RequiresLocalSupport\": false\n" +
            "            }\n" +
            "        }\n" +
            "    }, {\n" +
            "        \"Operation\": \"INSERT\",\n" +
            "        \"Table\": {\n" +
            "            \"CustomView\": {\n" +
            "                \"CustomViewID\": \"4276651B-3F37-4F2F-8ACC-3B539E0E5051\",\n" +
            "                \"ParentCustomViewID\": \"B134D439-C5D0-402A-BED3-6873B8B67C30\",\n" +
            "                \"UserID\": \"user.two@corp.example\",\n" +
            "                \"Title\": \"Sitio 1\",\n" +
            "                \"Description\": null,\n" +
            "                \"URI\": \"http://www.company.example\",\n" +
            "                \"RequiresLocalSupport\": true\n" +
            "            }\n" +
            "        }\n" +
            "    }, {\n" +
            "        \"Operation\": \"INSERT\",\n" +
            "        \"Table\": {\n" +
            "            \"CustomView\": {\n" +
            "                \"CustomViewID\": \"4BDE0414-EF8A-4377-A7EE-54687D2475BC\",\n" +
            "                \"ParentCustomViewID\": \"B134D439-C5D0-402A-BED3-6873B8B67C30\",\n" +
            "                \"UserID\": \"user.three@corp.example\",\n" +
            "                \"Title\": \"Test\",\n" +
            "                \"Description\": null,\n" +
            "                \"URI\": \"http://test.site.example/mx/desarrollo.php\",\n" +
            "                \"RequiresLocalSupport\": true\n" +
            "            }\n" +
            "        }\n" +
            "    }, {\n" +
            "        \"Operation\": \"GET_MULTIFORM_CONFIGURATION\",\n" +
            "        \"Table\": {\n" +
            "            \"MultiFormID\": 358\n" +
            "        }\n" +
            "    }]\n" +
            "}";


    /**
     * Only logs the received event; nothing else reacts to a selected contact here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void contactsLoaded(ContactSelectedEvent event) {
        Logger2.debug("contactsLoaded() called with: roster = [" + event + "]");
    }

    /**
     * Option codes: 1 opens contacts, 2 opens tasks, 5 only closes the drawer, 23 and 27 (the
     * drawer's settings row) open settings, 28 opens about. Any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void navigationViewOptionSelected(NavigationOptionEvent event) {
        // Declared outside the switch so the cases can share them; this one holds the
        // TasksFragment for case 2.
        TasksFragment settingsFragment;
        FragmentTransaction ft;
        switch (event.option) {
            //contactos
            case 1:
                ContactosFragment f = new ContactosFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                // replace drops whatever fragment is in the container, so only one screen shows at
                // a time; the drawer closes after the commit.
                ft.replace(R.id.container_fragment, f);
                ft.commit();
                drawerLayout.closeDrawers();
                break;
            case 2:
                settingsFragment = new TasksFragment();
                FragmentManager fragmentSettingManager = getSupportFragmentManager();
                ft = fragmentSettingManager.beginTransaction();
                ft.replace(R.id.container_fragment, settingsFragment);
                ft.commit();
                drawerLayout.closeDrawers();
                break;
            case 5:
                drawerLayout.closeDrawers();
                break;
            case 23:
            case 27:
                // Launches SettingsFragment as an activity through an Intent, and unlike the other
                // cases leaves the drawer open.
                startActivity(new Intent(this, SettingsFragment.class));
                break;
            case 28: //about
                startActivity(new Intent(this, AboutActivity.class));
                drawerLayout.closeDrawers();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the window and layout are
        // built.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Permissions are requested before the login check, so they are asked for even when the
        // user is sent to login.
        AppUtils2.requestPermissions(this);
        // With no logged-in user the login screen starts and this activity finishes; the return
        // skips all setup below, so no toolbar, fragments or button listeners exist.
        if (!ApplicationSingleton.getInstance().isLoggedIn()) {
            LoginActivity.start(this);
            finish();
            return;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        // Clears the stored message count each time the home screen is created.
        AppPreferences.resetMessageCount();
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        // The toggle links the toolbar's home icon to the drawer; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // On recreation the fragment manager restores the navigation fragment itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            navigationFragment = new NavigationViewFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.nav_view_container_fragment, navigationFragment).commit();
        }
        // Called directly, not through EventBus, so the tasks list fills the main container on
        // every creation, including after recreation.
        navigationViewOptionSelected(new NavigationOptionEvent(2));

        // Resets the stored source activity ID each time the screen is created.
        AppPreferences.setActivityIdFrom("");

        todoImage = findViewById(R.id.todo);
        rallavikImage = findViewById(R.id.rallavik);
        contactImage = findViewById(R.id.contact);

        todoImage.setOnClickListener(new NavigationClickListener(this));
        rallavikImage.setOnClickListener(new HomeNavOptionClickListener(this));
        contactImage.setOnClickListener(new HomeNavSecondOptionClickListener(this));
    }

    @Override
    @Nullable
    public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
        // Returning null lets the default handling present the action mode.
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens here rather than in onStop, so the activity keeps receiving events
        // while stopped but not yet destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A launcher intent carries no data to read; any other intent has its from and chatType
        // extras read when it has a bundle.
        if (intent.getCategories() != null && intent.getCategories().contains("android.intent.category.LAUNCHER")) {
            //It was called by the launcher to start the activity, nothing to do.
        } else {
            //Dynamic data for the intent.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                bundle.getString("from");
                bundle.getInt("chatType");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Zero for both animation resources turns off the transition animation when this screen is
        // left.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels the notification with ID 10 each time the screen comes to the front.
        AppUtils.cancelNotification(10);
        // Hides the soft keyboard only when a view has focus, since the keyboard is closed through
        // that view's window token.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Reconfigures the cloud API with the current user's account ID on every resume, so
        // ProfileManager must hold a user with an account by then.
        CloudApi.getInstance().configure(ProfileManager.getInstance().getUser().getAccount().getId());
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again after each stop while the registration lasts until onDestroy, and
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(NoteReceivedEvent event) {
        // Posts three events for the note's activity: an ActionChangedEvent whose text is the
        // array [badgeupdate, activity ID], an ActivityUpdatedEvent with an empty date, and a
        // TitleEvent.
        JSONArray eventObj = new JSONArray();
        eventObj.put("badgeupdate");
        eventObj.put(event.note.getActivityId());
        ActionChangedEvent actionChangedEvent = new ActionChangedEvent(eventObj.toString());
        EventBus.getDefault().post(actionChangedEvent);
        ActivityUpdatedEvent titleViewEvent = new ActivityUpdatedEvent(event.note.getActivityId(), "");
        EventBus.getDefault().post(titleViewEvent);
        TitleEvent bubbleEvents = new TitleEvent(event.note.getActivityId());
        EventBus.getDefault().post(bubbleEvents);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskSelected(InfoEvent event) {
        // The event's task supplies both the database lookup key and every value shown in the
        // bottom sheet.
        ActivityDetail task = event.getTask();
        Activity activity = DatabaseHelper.getActivityTable().get(event.getTask().getActivityID());
        // activity is null when the database has no row, so it is checked before use.
        if (activity != null && !activity.isWasRead()) {
            // The stored row and the event's task are both marked read, and the row is written
            // back so the read state persists.
            activity.setWasRead(true);
            task.setWasRead(true);
            if (activity != null) {
                DatabaseHelper.getActivityTable().update(activity);
            }
        }
        // The update event carries the stored row's start date rather than the task's.
        if (activity != null) {
            ActivityUpdatedEvent titleViewEvent = new ActivityUpdatedEvent(activity.getActivityID(), activity.getStartDate());
            EventBus.getDefault().post(titleViewEvent);
        }
        // The bottom sheet reads these values by position: title, start date, end date, description,
        // activity type, ID, completed, all day, activity type string, priority.
        JSONArray eventObj = new JSONArray();
        eventObj.put(task.getTitle());
        eventObj.put(task.getStartDate());
        eventObj.put(task.getEndDate());
        eventObj.put(task.getDescriptionToShow());
        eventObj.put(task.getActivityType());
        eventObj.put(task.getActivityID());
        eventObj.put(task.isCompleted());
        eventObj.put(task.isAllDay());
        if (task.getActivityTypeString() != null && !task.getActivityTypeString().isEmpty()) {
            eventObj.put(task.getActivityTypeString());
        } else {
            // This placeholder keeps the position of the activity type slot when there is none.
            eventObj.put("NO APLICA");
        }
        eventObj.put(task.getPriority());
        // The array travels to the fragment as JSON text, with normal as the second argument.
        BottomsheetdialogFragment dialogFragment = BottomsheetdialogFragment.newInstance(eventObj.toString(), "normal");
        // The fragment's own tag is null before it is added, so the sheet is shown without a tag.
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
        dialogFragment.isVisible();
        // Reports the activity ID to the chat manager with the status displayed.
        XmppChatManager.getInstance().onMessageStatusChanged(task.getActivityID(), "displayed");
    }
}
