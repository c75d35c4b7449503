/*
 * Activity that shows the children of one custom view in a three-column grid, after sending users
 * who are not logged in to the login screen. From the launching intent it reads the screen title,
 * an origin flag and a custom view id. It queries the database for rows whose parent is that id
 * and hands them to PersonalizedAdapter. The origin flag, "0" or "1", decides where back
 * navigation goes, and any other value sends the user home at once. The options menu holds a
 * bookmark item whose icon and confirmation dialog both depend on the same saved page and list-id
 * check.
 */
package com.belreto.en.RallaVikToDo.personalized;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.internal.logging.Logger2;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.login.LoginActivity;
import com.belreto.en.RallaVikToDo.model.Activity6;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.GridSpacingItemDecoration;
import com.belreto.en.RallaVikToDo.utils.ThemeStyler;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class PersonalizedFragment extends AppCompatActivity {


    private RecyclerView recyclerView;
    private PersonalizedAdapter adapter;
    /**
     * Holds "1" until onCreate overwrites it from the INMOBILIARIA extra, which leaves it null
     * when that extra is absent.
     */
    private String origin = "1";
    private Menu menu;


    String customViewId = "";
    String titleText = "";




    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        // For example, 10 dp at density 1.5 rounds to 15 px.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    private boolean isOriginValid(String originT){
        // Only the exact strings "1" and "0" pass; callers must check for null first, as onCreate
        // does.
        if(originT.equals("1") || originT.equals("0")){
            return true;
        }else {
            return false;
        }
    }

    public void goToHome(){
        Intent intent = new Intent(this, HomeTabActivity.class);
        // Clears the existing back stack above HomeTabActivity before it opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Passed as the string "false", so the receiver has to read it with getString, not as a
        // boolean.
        intent.putExtra("goToDoTab","false");

        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; the branch below then picks the follow-up based on
        // origin.
        super.onBackPressed();

        Logger2.log("onBackPressed:origin: " + origin);
        // Origin "0", as sent by ListClickListener, just closes this screen with setMobiliaria
        // false. Origin "1" or null reopens HomeTabActivity with setMobiliaria true.
        if (origin != null && !origin.equals("1")) {
            AppPreferences.setMobiliaria(false);
            finish();
        }else {
            AppPreferences.setMobiliaria(true);
            Intent intent = new Intent(this, HomeTabActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalizado_activity);

        // When not logged in, login is started and this activity closes before any view or extra
        // is touched.
        if (!ApplicationSingleton.getInstance().isLoggedIn()) {

            LoginActivity.start(this);
            finish();
            return;

        } else {

            final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

            setSupportActionBar(toolbar);

            AppUtils2.configureActionBar(getSupportActionBar());
            TextView bartitle = (TextView) findViewById(R.id.bartitle);

            // getExtras must be non-null and carry mTitleList, INMOBILIARIA and CUSTOMVIEW_ID; a
            // missing CUSTOMVIEW_ID throws at the equals check below.
            titleText = getIntent().getExtras().getString("mTitleList");


            origin = getIntent().getExtras().getString("INMOBILIARIA");

            // A null origin is accepted here and later treated like "1" on back. Any non-null
            // value other than "0" or "1" leaves for home before the grid is built.
            if (origin != null && !isOriginValid(origin)) {
                goToHome();
                return;
            }


            bartitle.setText(titleText);


            recyclerView = (RecyclerView) findViewById(R.id.personalized_recycler_view);

            String customid = getIntent().getExtras().getString("CUSTOMVIEW_ID");

            // One fixed id is swapped for another fixed id before the query; every other id is
            // used as received. The substitute is the same template id that SquareClickListener
            // refuses to act on.
            if (customid.equals("221AA54C-2271-4B88-2747-2224EE3A9D8D")) {
                customViewId = "F0B7B49D-B7BB-4715-9122-B2764F61403C";
            } else {
                // Same value as customid.
                customViewId = getIntent().getExtras().getString("CUSTOMVIEW_ID");
            }


            // Rows are read once here; this screen has no path that refreshes them.
            List<Activity6> items = DatabaseHelper.getCustomViewTable().getAllByParenCustomView(customViewId);
            adapter = new PersonalizedAdapter(items, this);

            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(10), true));

            RelativeLayout imagenfondo = (RelativeLayout) findViewById(R.id.imagenfondo);

            ThemeStyler themeStyler = new ThemeStyler();
            themeStyler.setToolbarBackground(toolbar);

            imagenfondo.setBackgroundResource(R.drawable.fondo_todo);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);

            AppUtils2.runStartupChecks(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_mark, menu);
        // Kept so updateBookmarkIcon can reach the menu; that method must run only after this
        // point, or menu is null.
        this.menu = menu;
        updateBookmarkIcon();
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == android.R.id.home) {
            onBackPressed();

        } else if (id == R.id.addlist) {
            String[] ids = AppPreferences.getTitleListAndIds();
            // Same test as in updateBookmarkIcon. When the saved page is 6 and the second stored
            // id is "2", the dialog uses deletepageinit; otherwise it uses changeinit. ids must
            // have at least two entries.
            if (AppPreferences.getPageSelected() == 6 && ids[1].equals("2")) {
                AppUtils2.showConfirmDialog(this, getResources().getString(R.string.deletepageinit), new PersonalizedChangeListener(this), true);
            } else {
                AppUtils2.showConfirmDialog(this, getResources().getString(R.string.changeinit), new PersonalizedPageListener(this), true);
            }
        }



        // Reached for every item, including home after onBackPressed has run.
        return super.onOptionsItemSelected(item);
    }


    public void updateBookmarkIcon(){
        String[] ids = AppPreferences.getTitleListAndIds();
        if (AppPreferences.getPageSelected() == 6 && ids[1].equals("2")) {
            // getItem(0) assumes the bookmark is the first item of menu_mark; the filled icon
            // matches the same condition as the deletepageinit dialog.
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_bookmark_white_24px));
        } else {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_bookmark_border_black_24px));

        }

    }

}
