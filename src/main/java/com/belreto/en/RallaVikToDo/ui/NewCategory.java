/*
 * Screen for entering a new category name and description, with an accept action in the toolbar
 * menu. A UsernameTextWatcher is attached to the name field. The accept action opens a yes/no
 * confirmation dialog only when nameText is not empty, and the dialog's buttons are handled by
 * ConfirmClickListener and CancelClickListener. acceptItem is captured and disabled each time the
 * menu is prepared, so onPrepareOptionsMenu must have run before onBackPressed uses it.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

public class NewCategory extends AppCompatActivity {

    MenuItem acceptItem;
    private EditText nameField;
    EditText descriptionField;
    /**
     * Starts empty, so the accept action shows no dialog until this field holds a non-empty value.
     */
    String nameText="";


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        acceptItem.setEnabled(false);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceStat){
        // The theme is set before super.onCreate so it applies when the window and its views are
        // created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceStat);
        setContentView(R.layout.activity_new_category);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        LinearLayout fondo = findViewById(R.id.fondo);
        new ThemeBackgroundHelper(toolbar, fondo, 1);
        AppUtils2.runStartupChecks(this);

        nameField = (EditText) findViewById(R.id.name);
        descriptionField = (EditText) findViewById(R.id.description);

        // The watcher receives this activity, so it can react to edits of the name field.
        nameField.addTextChangedListener(new UsernameTextWatcher(NewCategory.this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.meeting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.aceptar:
                if (!nameText.isEmpty()){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.atention));
                    builder.setMessage(getString(R.string.ask));
                    builder.setPositiveButton(getString(R.string.yes), new ConfirmClickListener(this));
                    builder.setNegativeButton(getString(R.string.no), new CancelClickListener(this));
                    AlertDialog dlg = builder.create();
                    dlg.show();
                }
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Both handled cases still reach the superclass, and its result is what this method
        // returns.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        acceptItem=menu.findItem(R.id.aceptar);
        // Disabled on every menu preparation, including ones triggered by invalidateOptionsMenu,
        // so any enabling has to be redone after each preparation.
        acceptItem.setEnabled(false);
        super.onPrepareOptionsMenu(menu);
        return true;
    }
}
