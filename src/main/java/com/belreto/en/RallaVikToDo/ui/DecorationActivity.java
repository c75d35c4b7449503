package com.belreto.en.RallaVikToDo.ui;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.DecimalFormat;

/**
 * Quote of an exported decoration design: the design image (intent data), the product list
 * ("listaProdcutos") and the amount ("monto"). Saving adds the quote as a note of the design's
 * activity ("activityId").
 */
public class DecorationActivity extends AppCompatActivity {
    /**
     * Text of the quote note: the product list and the total.
     */
    String noteContainer = "";
    private String activityId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration);
        Uri image = getIntent().getData();
        if (image != null) {
            ((ImageView) findViewById(R.id.img_design)).setImageURI(image);
        }
        String products = getIntent().getStringExtra("listaProdcutos");
        String total = "Total: $ " + new DecimalFormat("0.00").format(getIntent().getDoubleExtra("monto", 0.0));
        ((TextView) findViewById(R.id.txt_products)).setText(products);
        ((TextView) findViewById(R.id.txt_total)).setText(total);
        noteContainer = (products == null ? "" : products) + "\n" + total;
        activityId = getIntent().getStringExtra("activityId");
        findViewById(R.id.btn_save).setOnClickListener(v -> saveQuote());
    }

    /**
     * Without a stored activity for the design there is nothing to attach the note to.
     */
    private void saveQuote() {
        Activity activity = activityId == null || activityId.isEmpty() ? null : DatabaseHelper.getActivityTable().get(activityId);
        if (activity == null) {
            Toast.makeText(this, "Sin actividad", Toast.LENGTH_SHORT).show();
            return;
        }
        new CreateTaskNoteTask(this, activity).run();
        finish();
    }
}
