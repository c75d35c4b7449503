/*
 * Picks how long a visit lasts, started for result by VisitasActivity (request 2): a list of
 * durations; the tapped one returns result code 2 with its "title" and "time" in minutes
 * (DurationItemClickListener).
 */
package com.belreto.en.RallaVikToDo.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.Arrays;
import java.util.List;

public class DurationActivity extends AppCompatActivity {

    /** Shown in list order: none, 5, 15, 30, 60, 90 and 120 minutes. */
    List<String> titles;
    String selectedTime = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duration);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());

        titles = Arrays.asList(getResources().getStringArray(R.array.visit_durations));
        ListView list = findViewById(R.id.list_duration);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new DurationItemClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
