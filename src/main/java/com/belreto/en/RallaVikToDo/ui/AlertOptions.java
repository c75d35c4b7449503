/*
 * Shows seven reminder offsets and turns the chosen one into an alert time relative to a start
 * time passed in by the caller. onCreate parses the "startDate" extra into a Calendar and fills
 * the list, whose click handling is a lastNote instance. selectOption moves that Calendar back by
 * the chosen offset, formats it, and returns it with result code 1 before finishing. The Calendar
 * is shared state, so selectOption only works after onCreate has parsed the date.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;

import common.internal.logging.Logger2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AlertOptions extends AppCompatActivity {

    private ListView ll;
    /**
     * Option titles in the same order as the cases in selectOption, so a list position is both the
     * switch index and the index into this list.
     */
    private ArrayList labels;
    private ArrayAdapter<String> adapter;
    private Bundle bundle;
    private Date startDate;
    private DateFormat dateFormat;
    private String alertType;
    private Calendar calendar;
    /**
     * Stays empty until an offset has been applied.
     */
    private String resultDate = "";
    Date pendingDate = null;

    /**
     * Writes into the static DateHelper.formatter and replaces whatever formatter was there, so
     * other users of that field see this pattern afterwards. The quoted 'Z' is literal text, not a
     * zone offset produced by the formatter.
     */
    public String formatDate(Date date) {
        DateHelper.formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        return DateHelper.formatter.format(date);
    }

    /**
     * Changes the shared calendar in place, so repeated calls add up; for example, two calls with
     * 1 move it back two days.
     */
    public void subtractDays(int numDays) {
        calendar.add(Calendar.DATE, -numDays);
        resultDate = formatDate(calendar.getTime());
    }

    public void subtractMinutes(int numMinutes) {
        calendar.add(Calendar.MINUTE, -numMinutes);
        resultDate = formatDate(calendar.getTime());
    }

    /**
     * With index 2 and a start of 10:00, alertType becomes "15-m" and resultDate holds 09:45. An
     * index outside 0 to 6 matches no case, so labels.get throws IndexOutOfBoundsException; it is
     * caught and logged, and the activity stays open.
     */
    public void selectOption(int index) {
        try {
            switch (index) {
                case 0:
                    alertType = "0";
                    subtractMinutes(0);
                    break;
                case 1:
                    alertType = "5-m";
                    subtractMinutes(5);
                    break;
                case 2:
                    alertType = "15-m";
                    subtractMinutes(15);
                    break;
                case 3:
                    alertType = "30-m";
                    subtractMinutes(30);
                    break;
                case 4:
                    alertType = "1-H";
                    subtractMinutes(60);
                    break;
                case 5:
                    alertType = "1-D";
                    subtractDays(1);
                    break;
                case 6:
                    alertType = "1-W";
                    subtractDays(7);
                    break;
            }

            Intent data = new Intent();

            data.putExtra("date", resultDate);
            data.putExtra("alert", alertType);
            data.putExtra("title", labels.get(index).toString());

            // Result code 1 marks a chosen option; back navigation uses 10.
            setResult(1, data);
            finish();
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Code 10 comes with an empty Intent, so callers get no date, alert or title extras.
        setResult(10, new Intent());
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {

            // The theme is set before super.onCreate so that it applies when the layout is
            // inflated.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_alerts);

            TextView barTitle = (TextView) findViewById(R.id.bartitle);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            AppUtils2.configureActionBar(getSupportActionBar());

            LinearLayout linear = (LinearLayout) findViewById(R.id.fondo);
            new ThemeBackgroundHelper(toolbar, linear, 1);

            AppUtils2.runStartupChecks(this);

            barTitle.setText("Opciones");

            ll = (ListView) findViewById(R.id.lista);

            labels = new ArrayList();
            labels.add(this.getResources().getString(R.string.at_moment));
            labels.add(this.getResources().getString(R.string.five_minutes));
            labels.add(this.getResources().getString(R.string.quin_minutes));
            labels.add(this.getResources().getString(R.string.trein_minutes));
            labels.add(this.getResources().getString(R.string.one_hour));
            labels.add(this.getResources().getString(R.string.one_day));
            labels.add(this.getResources().getString(R.string.one_week));

            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels);

            ll.setAdapter(adapter);

            // The caller must supply "startDate" in the pattern "yyyy-MM-dd HH:mm:ss.SSS". A value
            // that fails to parse throws ParseException, which skips the rest of the setup,
            // including the click listener.
            bundle = getIntent().getExtras();

            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            startDate = dateFormat.parse(bundle.getString("startDate"));

            calendar = Calendar.getInstance();
            calendar.setTime(startDate);

            ll.setOnItemClickListener(new AlertOptionsItemClickListener(this));

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * The toolbar's home arrow goes through onBackPressed, so it ends with the same result code 10
     * as the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
