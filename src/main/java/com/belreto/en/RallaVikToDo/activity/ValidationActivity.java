/*
 * Lists options in a RecyclerView and relays the code that DetailValidationActivity returns back
 * to this screen's own caller. openDetail starts the detail screen with request code 2.
 * onActivityResult copies its code extra into a new intent, sets result code 2 and finishes. The
 * live screen is exposed through a static field that only the instance which set it clears.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.adapter.OptionsAdapter;
import com.belreto.qbitsapp.todo.cams.R;

public class ValidationActivity extends AppCompatActivity {

    String TAG = "ValidationActivity";
    /**
     * Static reference to the most recent instance; it is cleared when that instance is
     * destroyed.
     */
    public static ValidationActivity instance;
    RecyclerView optionsList;

    public void setupRecycler(){
        optionsList.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        optionsList.setLayoutManager(manager);
        OptionsAdapter adapter = new OptionsAdapter();
        optionsList.setAdapter(adapter);
    }

    public void bindViews(){
        optionsList = (RecyclerView) findViewById(R.id.options);
    }

    public void openDetail(int index){
        Intent intent = new Intent(this,DetailValidationActivity.class);
        intent.putExtra("index",index);
        // Request code 2 is the value onActivityResult matches on.
        startActivityForResult(intent,2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any reply to request 2 is relayed whatever its resultCode. When data is null, the
        // exception is swallowed and the screen stays open.
        if (requestCode == 2) {
            try {
                String result=data.getStringExtra("code");
                Intent intent = new Intent();
                intent.putExtra("code", result);
                setResult(2, intent);
                finish();
            }catch (Exception e){
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validation);
        instance = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ValidationFinishListener(this));
        bindViews();
        setupRecycler();
    }

    @Override
    protected void onDestroy() {
        // Clears the field only when no newer instance has replaced it, so destroying an older
        // screen keeps the newer reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
