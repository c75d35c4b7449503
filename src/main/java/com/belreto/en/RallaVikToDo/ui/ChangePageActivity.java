package com.belreto.en.RallaVikToDo.ui;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.adapters.AdapterPage;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.events.IntValueEvent;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Chooses the page Home opens on (opened from SettingsFragment). The list position is the Home
 * tab index, 0 to 5, and 6 opens the default places list. AdapterPage reports a tapped row as an
 * IntValueEvent; a page other than the stored one is applied by ChangePageResultListener once the
 * dialog confirms. Two boxes choose the showWhen mode (7 or 8) and a switch the showHome flag.
 */
public class ChangePageActivity extends AppCompatActivity {

    CompoundButton pageCheckBox;
    CompoundButton oppositeSwitch;
    int selectedPage;

    /**
     * One row of the page list: a title and an icon drawable.
     */
    public static class PageItem {
        private final String title;
        private final int iconResId;

        PageItem(String title, int iconResId) {
            this.title = title;
            this.iconResId = iconResId;
        }

        public String getTitle() {
            return title;
        }

        public int getIconResId() {
            return iconResId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_page);
        selectedPage = AppPreferences.getPageSelected();

        // The same icons as the Home tabs, in tab order.
        ArrayList<PageItem> pages = new ArrayList<>();
        pages.add(new PageItem(getString(R.string.page_home), R.drawable.ic_home));
        pages.add(new PageItem(getString(R.string.page_agenda), R.drawable.ic_agenda_delineado));
        pages.add(new PageItem(getString(R.string.rallavik), R.drawable.rallavik_tabbar));
        pages.add(new PageItem(getString(R.string.personalizado), R.drawable.ic_custom_delineado));
        pages.add(new PageItem(getString(R.string.contacts), R.drawable.ic_contactos_delineado));
        pages.add(new PageItem(getString(R.string.page_profile), R.drawable.ic_settings_outline_white));
        pages.add(new PageItem(getString(R.string.page_places), R.drawable.rallavik_tabbar));
        RecyclerView pageList = findViewById(R.id.recycler_pages);
        pageList.setLayoutManager(new LinearLayoutManager(this));
        pageList.setAdapter(new AdapterPage(this, pages));

        // The two boxes are exclusive: the stored value checks one before the listeners are set.
        pageCheckBox = findViewById(R.id.page_checkbox);
        oppositeSwitch = findViewById(R.id.opposite_switch);
        oppositeSwitch.setChecked(AppPreferences.getShoWhen() == 7);
        pageCheckBox.setChecked(AppPreferences.getShoWhen() != 7);
        oppositeSwitch.setOnCheckedChangeListener(new ChangePageCheckListener(this));
        pageCheckBox.setOnCheckedChangeListener(new PageCheckBoxListener(this));
        CompoundButton homeSwitch = findViewById(R.id.home_switch);
        homeSwitch.setChecked(AppPreferences.getShowHome() == 9);
        homeSwitch.setOnCheckedChangeListener(new HomeSwitchListener(this));

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * AdapterPage also posts the stored page when it binds that row, which changes nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntValueEvent event) {
        selectedPage = event.getValue();
        if (selectedPage != AppPreferences.getPageSelected()) {
            AppUtils2.showConfirmDialog(this, getString(R.string.changeinit), new ChangePageResultListener(this), true);
        }
    }
}
