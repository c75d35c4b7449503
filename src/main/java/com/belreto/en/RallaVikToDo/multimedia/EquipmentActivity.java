/*
 * The equipment recorded on a visit (computers, vehicles), opened from the attachments screens
 * with "Activity_ID" and "TITLE": one card per equipment note, each shown as a table by
 * AdapterEquipment, which also marks it read.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

public class EquipmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        new ThemeBackgroundHelper(toolbar, (LinearLayout) findViewById(R.id.fondo), 2);
        ((TextView) findViewById(R.id.bartitle)).setText(getIntent().getStringExtra("TITLE"));

        RecyclerView list = findViewById(R.id.recycler_equipment);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new AdapterEquipment(getIntent().getStringExtra("Activity_ID"), this));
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
