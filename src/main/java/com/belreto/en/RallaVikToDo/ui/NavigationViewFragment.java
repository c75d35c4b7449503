package com.belreto.en.RallaVikToDo.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.SignActivity;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.application.ToDoCategoryIconMapper;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ProfileTable;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.events.ByteArrayEvent;
import com.belreto.en.RallaVikToDo.model.Activity3;
import com.belreto.en.RallaVikToDo.model.Category2;
import com.belreto.en.RallaVikToDo.model.Activity6;
import com.belreto.en.RallaVikToDo.model.MenuOptionModel;
import com.belreto.en.RallaVikToDo.model.ReminderInfo;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Navigation drawer content: a header with the user's name, avatar and app version, and an
 * expandable menu whose parents are MenuOptionModel items and whose children are ReminderInfo
 * rows.
 */
public class NavigationViewFragment extends Fragment {

    private TextView versionView;
    private TextView usernameView;
    private RecyclerView optionsRecycler;
    private NavigationViewOptionsAdapter optionsAdapter;

    private List<MenuOptionModel> menuOptions = new ArrayList<>();
    ImageView profileImage;

    /**
     * Fills menuOptions, the list the adapter is constructed over in onCreateView, so it must run
     * before the adapter is created. Appends without clearing, so a second call would duplicate
     * every entry.
     */
    private void buildMenuOptions() {
        //Contactos
        MenuOptionModel menuOption = new MenuOptionModel();
        menuOption.setTitle(getString(R.string.contacts));
        menuOption.setIcon(R.drawable.contact_icon);
        menuOption.setSection(1);
        menuOption.setCount(0);
        menuOptions.add(menuOption);

        //ToDo

        int todocount = DatabaseHelper.getActivityTable().getAllActivitiesCount();
        todocount += countActiveActivities();
        menuOption = new MenuOptionModel();
        menuOption.setTitle("ToDo ");
        // Negative sums are clamped to 0, so the badge never shows a negative number.
        if (todocount > 0) menuOption.setCount(todocount);
        else menuOption.setCount(0);
        menuOption.setIcon(R.drawable.book);
        menuOption.setSection(2);
        menuOptions.add(menuOption);



        menuOption = new MenuOptionModel();
        menuOption.setTitle("Q-Bits");
        menuOption.setIcon(R.drawable.rallavik_tabbar_);
        menuOption.setCount(0);
        // Section numbers are not sequential (1, 2, 25, 5, 27, 28). Each value is distinct per
        // entry, so changing one changes which section the entry is treated as.
        menuOption.setSection(25);
        menuOptions.add(menuOption);

        //PerfilModel
        menuOption = new MenuOptionModel();
        menuOption.setTitle(getString(R.string.personalizado));
        menuOption.setIcon(R.drawable.apps);
        menuOption.setCount(0);
        List<ReminderInfo> menusPerfil = new ArrayList<>();
        // The custom view title selects the icon: two fixed titles get their own icons and every
        // other title falls back to "icos_custom". The title is also passed on as the child's last
        // argument.
        for (Activity6 custom : DatabaseHelper.getCustomViewTable().getAll()) {
            if (custom.getTitle().equals("F0B7B49D-B7BB-4715-9122-B2764F61403C"))
                menusPerfil.add(new ReminderInfo(custom.getBody(), ToDoCategoryIconMapper.getIconResource("ToDoCategoryRealEstate"), 0L, custom.getLocation(), true, custom.getTitle()));
            else if (custom.getTitle().equals("0B9A8814-A19Q-420E-8D48-52BD8FEF61B3"))
                menusPerfil.add(new ReminderInfo(custom.getBody(), ToDoCategoryIconMapper.getIconResource("ToDoCategorySchoolIcon"), 0L, custom.getLocation(), true, custom.getTitle()));
            else
                menusPerfil.add(new ReminderInfo(custom.getBody(), ToDoCategoryIconMapper.getIconResource("icos_custom"), 0L, custom.getLocation(), true, custom.getTitle()));
        }
        menuOption.setChilds(menusPerfil);

        menuOptions.add(menuOption);

        //Categorias
        menuOption = new MenuOptionModel();
        menuOption.setTitle(getString(R.string.porcategoria));
        menuOption.setIcon(R.drawable.apps);
        menuOption.setCount(0);
        menuOption.setSection(5);
        List<ReminderInfo> menus = new ArrayList<>();
        List<Category2> codes = DatabaseHelper.getCategoryTable().getAllCategoriesDetail();
        for (Category2 cod : codes) {
            // Categories with an updatedAt of 0 or less are left out of the menu.
            if (cod.getUpdatedAt() > 0) {
                menus.add(new ReminderInfo(cod.getTitle(), ToDoCategoryIconMapper.getIconResource(cod.getColor()), cod.getUpdatedAt(), cod.getCategoryId(), false, "0"));
            }
        }
        // The "new category" entry is always appended last, so it is present even when no category
        // qualifies.
        menus.add(new ReminderInfo(getString(R.string.nuevacategoria), ToDoCategoryIconMapper.getIconResource("plus"), 0L, "R341689B-8DC7-B7FE-4A3C-26164EC01CFF", false, "0"));
        menuOption.setChilds(menus);

        menuOptions.add(menuOption);

        //Settings
        menuOption = new MenuOptionModel();
        menuOption.setTitle(getString(R.string.settings));
        menuOption.setSection(27);
        menuOption.setIcon(R.drawable.ic_settings_outline_white); // every row binds its icon; settings had none
        menuOption.setCount(0);
        menuOptions.add(menuOption);

        menuOption = new MenuOptionModel();
        menuOption.setTitle(getResources().getString(R.string.about));
        menuOption.setIcon(R.drawable.ic_info_outline_white_24dp);
        menuOption.setSection(28);
        menuOptions.add(menuOption);
    }

    /**
     * Shows the stored avatar scaled to 512 px wide with the aspect ratio kept. For example, an
     * 800x600 image becomes 512x384. When there is no avatar, the no_picture drawable is shown
     * instead.
     */
    public void loadProfileImage() {

        try {
            Bitmap bitmap;
            Bitmap myBitmap;
            byte[] decodedString = ProfileManager.getInstance().getUser().getPhoto();
            if (decodedString != null) {
                myBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                bitmap = Bitmap.createScaledBitmap(myBitmap, 512, (int) (myBitmap.getHeight() * (512.0 / myBitmap.getWidth())), true);
                bitmap = SignActivity.correctOrientation(bitmap, "");
                profileImage.setImageBitmap(bitmap);

            } else {
                final BitmapDrawable drawable = (BitmapDrawable) ApplicationSingleton.getInstance().getResources().getDrawable(R.drawable.no_picture);
                myBitmap = drawable.getBitmap();
                profileImage.setImageBitmap(myBitmap);
            }
        } catch (Exception ex) {
            ProfileTable.update();
        }

    }

    // Counts the activities that have at least one unread item
    public int countActiveActivities() {

        int todocount = 0;
        List<String> uuids = DatabaseHelper.getActivityTable().getFullActivityByIDAll();
        for (int i = 0; i < uuids.size(); i++) {
            Activity3 act = DatabaseHelper.getActivityTable().getFullActivityByID(uuids.get(i).toString());
            int unreaded = 0;
            unreaded += (int) act.getUnreadedChecksCount();
            unreaded += (int) act.getUnreadedToDoListCount();
            unreaded += (int) act.getUnreadedInstantMessagingCount();
            unreaded += (int) act.getUnreadedNoteCount();
            if (unreaded > 0)
                todocount++;
        }
        return todocount;

    }

    /**
     * Rebuilds the same menu as buildMenuOptions into a new list and hands it to the adapter with
     * the expansion state kept. The two methods must be edited together, or the menu will change
     * after the first refresh.
     */
    public void refreshMenuOptions() {
        List<MenuOptionModel> menu = new ArrayList<MenuOptionModel>();

        //Contactos
        MenuOptionModel menuOption = new MenuOptionModel();
        menuOption.setTitle(getResources().getString(R.string.contacts));
        menuOption.setCount(0);
        menuOption.setIcon(R.drawable.contact_icon);
        menuOption.setSection(1);
        menu.add(menuOption);


        //ToDo
        int todocount = DatabaseHelper.getActivityTable().getAllActivitiesCount();
        todocount += countActiveActivities();
        menuOption = new MenuOptionModel();
        menuOption.setTitle("ToDo ");
        if (todocount > 0) menuOption.setCount(todocount);
        else menuOption.setCount(0);
        menuOption.setIcon(R.drawable.book);
        menuOption.setSection(2);
        menu.add(menuOption);

        //Q-Bits
        menuOption = new MenuOptionModel();
        menuOption.setTitle("Q-Bits");
        menuOption.setCount(0);
        menuOption.setIcon(R.drawable.rallavik_tabbar_);
        menuOption.setSection(25);
        menu.add(menuOption);


        //PerfilModel
        menuOption = new MenuOptionModel();
        menuOption.setTitle(getString(R.string.personalizado));
        menuOption.setCount(0);
        menuOption.setIcon(R.drawable.apps);
        List<ReminderInfo> menusPerfil = new ArrayList<ReminderInfo>();
        List<Activity6> activitys = DatabaseHelper.getCustomViewTable().getAll();
        for (Activity6 custom : activitys) {
            if (custom.getTitle().equals("F0B7B49D-B7BB-4715-9122-B2764F61403C"))
                menusPerfil.add(new ReminderInfo(custom.getBody(), ToDoCategoryIconMapper.getIconResource("ToDoCategoryRealEstate"), 0L, custom.getLocation(), true, custom.getTitle()));
            else if (custom.getTitle().equals("0B9A8814-A19Q-420E-8D48-52BD8FEF61B3"))
                menusPerfil.add(new ReminderInfo(custom.getBody(), ToDoCategoryIconMapper.getIconResource("ToDoCategorySchoolIcon"), 0L, custom.getLocation(), true, custom.getTitle()));
            else
                menusPerfil.add(new ReminderInfo(custom.getBody(), ToDoCategoryIconMapper.getIconResource("icos_custom"), 0L, custom.getLocation(), true, custom.getTitle()));
        }
        menuOption.setChilds(menusPerfil);

        menu.add(menuOption);

        //Categorias
        menuOption = new MenuOptionModel();
        menuOption.setTitle(getString(R.string.porcategoria));
        menuOption.setIcon(R.drawable.apps);
        menuOption.setCount(0);
        menuOption.setSection(5);
        List<ReminderInfo> menus = new ArrayList<ReminderInfo>();
        List<Category2> codes = DatabaseHelper.getCategoryTable().getAllCategoriesDetail();
        for (Category2 cod : codes) {
            if (cod.getUpdatedAt() > 0) {
                menus.add(new ReminderInfo(cod.getTitle(), ToDoCategoryIconMapper.getIconResource(cod.getColor()), cod.getUpdatedAt(), cod.getCategoryId(), false, "0"));
            }
        }
        menus.add(new ReminderInfo(getString(R.string.nuevacategoria), ToDoCategoryIconMapper.getIconResource("plus"), 0L, "R341689B-8DC7-B7FE-4A3C-26164EC01CFF", false, "0"));
        menuOption.setChilds(menus);

        menu.add(menuOption);

        //Settings
        menuOption = new MenuOptionModel();
        menuOption.setTitle(getString(R.string.settings));
        menuOption.setSection(27);
        menuOption.setIcon(R.drawable.ic_settings_outline_white); // every row binds its icon; settings had none
        menuOption.setCount(0);
        menu.add(menuOption);

        //About
        menuOption = new MenuOptionModel();
        menuOption.setTitle(getResources().getString(R.string.about));
        menuOption.setIcon(R.drawable.ic_info_outline_white_24dp);
        menuOption.setSection(28);
        menu.add(menuOption);

        // Requires optionsAdapter, which is only set in onCreateView, so a refresh before the view
        // is created throws NullPointerException.
        optionsAdapter.setParentList(menu,true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.nav_main_layout, container, false);
        usernameView = (TextView) rootView.findViewById(R.id.textView_username);
        versionView = (TextView) rootView.findViewById(R.id.textView_version);
        profileImage = rootView.findViewById(R.id.imgvw_drawer_profile);

        usernameView.setText(ProfileManager.getInstance().getUserName());
        versionView.setText("");
        versionView.setVisibility(View.GONE);
        // Called before the click listener is attached, which happens at the end of this method.
        loadProfileImage();
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            // Replaces the empty text on success, but the view stays GONE because nothing here
            // makes it visible again.
            versionView.setText(pInfo.versionName + " (" + pInfo.versionCode + ") " + "Production CAMS");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        optionsRecycler = (RecyclerView) rootView.findViewById(R.id.nav_view_options_recyclerview);
        optionsRecycler.setHasFixedSize(true);
        optionsRecycler.setMotionEventSplittingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        optionsRecycler.setLayoutManager(layoutManager);

        buildMenuOptions();
        optionsAdapter = new NavigationViewOptionsAdapter(getActivity(), menuOptions);
        optionsRecycler.setAdapter(optionsAdapter);
        MenuItemAnimator itemAnimator = new MenuItemAnimator(NavigationViewFragment.this);
        optionsRecycler.setItemAnimator(itemAnimator);
        profileImage.setOnClickListener(new ProfileImageClickListener(NavigationViewFragment.this));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(NavigationViewFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check keeps repeated onResume calls from registering twice, which
        // EventBus rejects with an exception. Unregistration happens only in onDestroy, so events
        // are also received while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(NavigationViewFragment.this))
            EventBus.getDefault().register(NavigationViewFragment.this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Delivered on the main thread, as the adapter update inside refreshMenuOptions requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ActivityUpdatedEvent taskUpdatedEvent) {
        refreshMenuOptions();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ByteArrayEvent taskUpdatedEvent) {
    }
}
