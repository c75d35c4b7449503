/*
 * Lets the user delete activities between two dates. onCreate binds the views, fills the category
 * spinner from the database and sets both dates to the current time; click and check listeners
 * receive this activity to drive date picking and the purge. Dates, labels, the category list and
 * the debug flag live in fields shared by those listeners and by the DoInBack task. DoInBack runs
 * the deletion off the UI thread behind a progress dialog that cannot be cancelled. It then
 * refreshes the spinner and reports in a toast whether anything was removed.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.activity.LogListActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.lists.ActivityListUtils;
import com.belreto.en.RallaVikToDo.model.Category2;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;
import org.apache.commons.lang3.time.DateUtils;

public class SettingsCleanDataActivity extends AppCompatActivity{

    private LinearLayout rootLayout;
    private Button cleanButton;
    private Spinner categorySpinner;


    /**
     * categories shown in the spinner
     */
    List<Category2> categories = new ArrayList<Category2>();


    /**
     * The same object as this; the inner task uses it as the context for its toasts.
     */
    SettingsCleanDataActivity hostActivity;


    Date startDate;//initial date to delete
    Date endDate; //final date to delete

    TextView txtStart;
    TextView txtEnd;

    /**
     * Read from the debug switch once in onCreate and passed to every deletion call.
     */
    boolean debugEnabled ;

    String startDateText;
    String endDateText;

    String startLabel;//initial date to delete
    String endLabel;

    SimpleDateFormat dateFormat;
    LinearLayout layoutEnd;
    LinearLayout layoutStart;
    /**
     * selected category id
     */
    private String selectedCategoryId;
    private Switch debugSwitch;

    /**
     * Set by DoInBack when any deletion call returns true, and reset after the result is shown.
     */
    boolean cleaned=false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and swallowed, which leaves the activity open with
        // whatever was bound before the failure.
        try {
            setContentView(R.layout.layout_clean_data);


            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            LinearLayout linearLayout = findViewById(R.id.fondo);
            new ThemeBackgroundHelper(toolbar, linearLayout, 5);

            AppUtils2.configureActionBar(getSupportActionBar());
            AppUtils2.runStartupChecks(this);

            TextView txtToolBarTittle = findViewById(R.id.bartitle);
            txtToolBarTittle.setText(this.getString(R.string.depurar));

            //------------------------------------------------------

            hostActivity = this;
            debugSwitch = (Switch) findViewById(R.id.depurar);
            debugEnabled = debugSwitch.isChecked();

            layoutEnd = (LinearLayout) findViewById(R.id.layout_end) ;
                        
            layoutStart = (LinearLayout) findViewById(R.id.layout_start);
            
            txtEnd = (TextView) findViewById(R.id.txt_end);
            
            txtStart = (TextView) findViewById(R.id.txt_start);

            rootLayout = (LinearLayout) findViewById(R.id.fondo);
            cleanButton = (Button) findViewById(R.id.clean);
            categorySpinner =  (Spinner) findViewById(R.id.spinner) ;            
            categorySpinner.setOnItemSelectedListener(new CategorySpinnerListener());
            loadCategories();
            debugSwitch.setOnCheckedChangeListener(new CleanDataCheckListener(this));
            layoutStart.setOnClickListener(new ClearCacheClickListener(this));


            layoutEnd.setOnClickListener(new ClearHistoryClickListener(this));
            cleanButton.setOnClickListener(new ClearDataClickListener(this));

            // The range starts at the current time and ends one hour later, as the labels show.
            startDate = new Date();
            endDate= DateUtils.addHours(startDate,1);


            updateDateLabels();

            // This fixed id stays until the spinner reports a selection.
            selectedCategoryId="C1D518D6-11A8-4D49-8025-C30399F62DD3";

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_clean_data, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_logs:
                startActivity(new Intent(this, LogListActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * stores the id of the selected category
     */
    public class CategorySpinnerListener implements android.widget.AdapterView.OnItemSelectedListener{
        @Override
        public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
            // Child 0 is the view showing the current selection; it is recolored black on each
            // pick.
            TextView selectedText = (TextView) parent.getChildAt(0);
            selectedText.setTextColor(Color.BLACK);
            // position indexes categories directly, because loadCategories builds the names in the
            // same order.
            selectedCategoryId= categories.get(position).getCategoryId();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }


    /**load categories  from database*/
    private void loadCategories(){
        // Only categories whose getUpdatedAt() is above 0 are kept. From a table with A at 0 and B
        // at 5, the spinner lists just B at position 0. Clearing first stops repeated calls, such
        // as the one after a purge, from duplicating entries.
        List<Category2> categoryList=DatabaseHelper.getCategoryTable().getAllCategoriesDetail();
        categories.clear();
        for (Category2 category : categoryList){
            if(category.getUpdatedAt() > 0){
                categories.add(category);
            }
        }

        List<String> categoryNames =new ArrayList<>();
        for (Category2 category: categories){
            categoryNames.add(category.getTitle());
        }

        ArrayAdapter<String> dataAdapter =new ArrayAdapter<String>(this.getApplicationContext(),R.layout.spinner_item, categoryNames);

        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        categorySpinner.setAdapter(dataAdapter);
    }

    final void confirmClean(final int choice){
        // The picker result goes to DatePickedListener, which also receives choice.
        AppUtils2.showDateTimePicker(this, true, new DatePickedListener(this, choice));
    }

    public void updateDateLabels(){
        dateFormat=new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
        Date endDateTemp = DateUtils.addHours(startDate,1);
        startLabel = WordUtils.capitalize(dateFormat.format(startDate));
        txtStart.setText(startLabel);

        endLabel=WordUtils.capitalize(dateFormat.format(endDateTemp));
        txtEnd.setText(endLabel);

    }

    /**
     * Unlike updateDateLabels, this also assigns endDate and endDateText, so the range used by
     * DoInBack follows the start date.
     */
    public void updateEndDate(){
        dateFormat=new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
        endDate = DateUtils.addHours(startDate,1);
        txtEnd.setText(WordUtils.capitalize(dateFormat.format(endDate)));

        dateFormat=new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
        endDateText=dateFormat.format(endDate);
        endLabel=WordUtils.capitalize(dateFormat.format(endDate));

    }

    public void showSnackbar(String msg){
        // Anchored on the root layout, with the message text set to red at 16sp.
        Snackbar snackkBar= Snackbar.make(rootLayout,msg,Snackbar.LENGTH_LONG);
        TextView textView = snackkBar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.RED);
        textView.setTextSize(16);
        snackkBar.show();
    }

    class DoInBack extends AsyncTask<String, Void, String> {

        private ProgressDialog pd;
        private Context mContext;
        public DoInBack(Context context) {
            mContext = context;
            pd = new ProgressDialog(mContext);
            pd.setMessage(mContext.getResources().getString(R.string.depuradando));
            // Neither the back key nor an outside touch closes it, so the dialog stays until
            // onPostExecute dismisses it.
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Deletes only in the category selected in the spinner, using
            // the shared start and end dates and the debug flag.
            for (Category2 category : categories){
                if (selectedCategoryId.equals(category.getCategoryId()) && ActivityListUtils.deleteActivitiesInRange(category.getCategoryId(), startDate, endDate,debugEnabled)){
                    cleaned=true;
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (pd!=null && pd.isShowing()){
                pd.dismiss();
            }
            // The spinner is rebuilt from the database after the purge.
            loadCategories();
            if(cleaned){
                Toast.makeText(hostActivity, hostActivity.getResources().getString(R.string.depurado), Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(hostActivity, hostActivity.getResources().getString(R.string.nodepurado), Toast.LENGTH_SHORT).show();

            }
            // Reset so the next run reports only its own result.
            cleaned=false;
        }
    }
}
