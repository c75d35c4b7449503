/*
 * Lists five repeat choices and returns the picked one to the caller. selectFrequency takes a row
 * index, writes the shared static DateHelper.repeatType and finishes with result code 1 and the
 * row's text under "title". Going back finishes with result code 10 and no extras.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;

import common.internal.logging.Logger2;

import java.util.ArrayList;

public class AlertFrecuency extends AppCompatActivity {

 private ListView listView;
 private ArrayList options;
 private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything is inside one try, so a failure part way through is only printed and leaves a
        // partly built screen.
        try{
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerts);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
            AppUtils2.configureActionBar(getSupportActionBar());
        listView  = (ListView) findViewById(R.id.lista);
        options = new ArrayList();
          // Row order matters: selectFrequency maps indexes 0 to 4 onto repeatType 1 to 5 by
          // position.
          options.add(getResources().getString(R.string.with_repetition));
          options.add(getResources().getString(R.string.day_repeat));
          options.add(getResources().getString(R.string.week_repeat));
          options.add(getResources().getString(R.string.month));
          options.add(getResources().getString(R.string.year));

        adapter = new ArrayAdapter<String>(AlertFrecuency.this,android.R.layout.simple_list_item_1,options);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AlertFrecuencyItemClickListener(AlertFrecuency.this));}

       catch(Exception exception){
           exception.printStackTrace();
       }
    }

    @Override
    public void onBackPressed() {
        Intent mNewIntent = new Intent();
        // Back returns result code 10 with an empty intent, unlike the 1 used for a selection.
        setResult(10, mNewIntent);
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Index 2, the third row, stores repeatType 3 and returns that row's text. An index outside 0
     * to 4 leaves repeatType unchanged and makes options.get throw; the exception is logged and
     * the screen stays open.
     */
    public void selectFrequency(int index) {

        try {

            switch (index) {
                case 0:
                    DateHelper.repeatType = 1;
                    break;
                case 1:
                    DateHelper.repeatType = 2;
                    break;
                case 2:
                    DateHelper.repeatType = 3;
                    break;
                case 3:
                    DateHelper.repeatType = 4;
                    break;
                case 4:
                    DateHelper.repeatType = 5;
                    break;

            }

            Intent mNewIntent = new Intent();
            mNewIntent.putExtra("title", options.get(index).toString());
            setResult(1, mNewIntent);
            finish();

        } catch (Exception ex) {
            Logger2.error(ex.getMessage());
        }
    }


}
