package com.belreto.en.RallaVikToDo.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.adapter.LoglistAdapter;
import com.belreto.qbitsapp.todo.cams.R;

/**
 * Lists the app's log files (LoglistAdapter); a tapped row opens LogActivity with the file name
 * under EXTRA_FILEPATH_KEY.
 */
public class LogListActivity extends AppCompatActivity {

    public static final String EXTRA_FILEPATH_KEY = "filepath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_list);
        RecyclerView logList = findViewById(R.id.loglist_recycler);
        logList.setLayoutManager(new LinearLayoutManager(this));
        logList.setAdapter(new LoglistAdapter(this));
    }
}
