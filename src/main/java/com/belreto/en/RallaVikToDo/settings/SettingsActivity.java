/*
 * Hosts the settings screen: it sets up the toolbar and title, then places a
 * SettingsActivityManager fragment into content_frame. While started, it listens on the default
 * EventBus. A SelectionIndex event re-syncs the push token behind a progress dialog and schedules
 * DismissAndFinishTask two seconds later. A SelectionBucket event opens a payment-method
 * multi-select dialog, preselected from the stored list, whose result goes to
 * MultiSelectResultListener.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper;
import com.belreto.en.RallaVikToDo.multiselectedialog.MultiSelectDialog;
import com.belreto.en.RallaVikToDo.multiselectedialog.selection.SelectionBucket;
import com.belreto.en.RallaVikToDo.multiselectedialog.selection.SelectionIndex;
import com.belreto.en.RallaVikToDo.multiselectedialog.model.SelectableItem;
import com.belreto.en.RallaVikToDo.push.PushManager;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Set in onCreate and used by registerToken as the context for the progress dialog.
     */
    SettingsActivity activity;
    ProgressDialogHelper gasUtil = new ProgressDialogHelper();

    @Override public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_preference);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        AppUtils2.runStartupChecks(this);

        TextView mTitle = (TextView) findViewById(R.id.bartitle);
        mTitle.setText(getString(R.string.settings));
        activity = this;
        new ThemeBackgroundHelper(toolbar, 5);
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, new SettingsActivityManager())
                .commit();

    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is treated like the back key; the item is still passed on to
        // super.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override public void onStart() {
        super.onStart();
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override public void onStop() {
        // Unregistering in onStop pairs with the registration in onStart, so events arrive only
        // while the activity is started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Runs on the main thread, which the dialog needs; the Handler created here posts to that
     * thread's looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerToken(SelectionIndex message) {
        gasUtil.show(activity, false);
        PushManager.Companion.updateTokenForsake();
        // DismissAndFinishTask is posted to run 2000 ms later; nothing here waits for a result
        // from the token update.
        new Handler().postDelayed(new DismissAndFinishTask(this), 2000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cleanData(SelectionBucket model) {
        // Ids of the items to preselect; the list stays empty when no payment methods are stored.
        ArrayList<Integer> indicesArray = new ArrayList<>();
        ArrayList<SelectableItem> items = new ArrayList<>();
        // Item ids equal their positions, and labels must match the stored strings exactly.
        items.add(new SelectableItem(0, "Tarjeta"));
        items.add(new SelectableItem(1, "Efectivo"));
        items.add(new SelectableItem(2, "Descuento"));
        items.add(new SelectableItem(3, "Monedero"));
        items.add(new SelectableItem(4, "Otros"));

        // Preselect the payment methods already stored as a comma-separated list
        String value = AppPreferences.getPayMode();
        // Matching is exact and case sensitive, with no trimming. For example, "Monedero,Tarjeta"
        // yields [0, 3]: the outer loop over items keeps ids in item order, not stored order, and
        // a repeated name adds its id twice.
        if (value.length() > 0) {
            indicesArray.clear();
            String[] Montos = value.split(",");
            for (int i = 0; i < items.size(); i++){
                for (String monto : Montos){
                    if (monto.equals(items.get(i).getLabel())){
                        indicesArray.add(items.get(i).getItemId());
                    }
                }
            }
        }

        // A minimum of 0 lets the user clear every method, and the maximum equals the item count,
        // so all five can be chosen.
        MultiSelectDialog multiSelectDialog = new MultiSelectDialog()
                .setTitle("Seleccione el modo de pago") //setting title for dialog
                .setTextSize(16) // Text size
                .setDoneText("Aceptar") //Accept button text
                .setCancelText("Cancelar") //Cancel button text
                .setMinSelection(0) //Minimum selection to choose
                .setMaxSelection(items.size()) //Maximum number of selection
                .setInitialSelectedIds(indicesArray) //List of ids that you need to be selected
                .setItems(items) //List of objects that you want to show
                .setListener(new MultiSelectResultListener(this)); //Set listener to get a response
        multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialog"); //Show dialog
    }
}
