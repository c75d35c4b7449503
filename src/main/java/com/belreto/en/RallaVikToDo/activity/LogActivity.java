package com.belreto.en.RallaVikToDo.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.qbitsapp.todo.cams.R;

/**
 * Shows one log file: LogFileReader reads it off the main thread into logBuilder and LogTextUpdater
 * puts the text in logTextView.
 */
public class LogActivity extends AppCompatActivity {

    StringBuilder logBuilder;
    /**
     * The path of the file shown, set by LogFileReader.
     */
    String logContent;
    TextView logTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        logTextView = findViewById(R.id.log_text);
        new Thread(new LogFileReader(this)).start();
    }
}
