/*
 * Edits one validation rule, chosen by the "index" extra, and returns it to the caller as a "code"
 * string with result code 2. The index picks the title from OptionsAdapter.listOptions and which
 * input layout is shown. The choices are free text (1), a min/max range (2), switches for allowed
 * character groups (3), or a list of options held by MultiOptionsAdapter (4). The done menu item
 * builds the string for that index and finishes only when the input is complete; otherwise the
 * screen stays open. bindViews must run before setupViews, which uses the bound views.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.adapter.MultiOptionsAdapter;
import com.belreto.en.RallaVikToDo.adapter.OptionsAdapter;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DetailValidationActivity extends AppCompatActivity {
    String TAG = "DetailValidationActivity";
    /**
     * Index from the intent, defaulting to 0; with 0 no input layout is shown and the done action
     * returns nothing.
     */
    int selectedIndex;

    LinearLayout optionLayoutOne;
    LinearLayout optionLayoutTwo;
    LinearLayout optionLayoutThree;
    RelativeLayout optionLayoutFour;

    EditText alphaValidatorInput;
    EditText rangeMinInput;
    EditText rangeMaxInput;
    Switch alphaSwitch;
    Switch numberSwitch;
    Switch specialSwitch;

    /**
     * Character-class fragments that case 3 of onOptionsItemSelected joins according to the
     * switches.
     */
    String alphaPattern = "a-zA-Z";
    String numberPattern = "0-9";
    /**
     * Regex metacharacters are escaped for use inside a character class. The trailing hyphen stays
     * literal because this fragment is always appended last.
     */
    String specialPattern = "~@#\\$\\^\\*\\(\\)_\\+=\\[\\]\\{\\}\\|,\\.\\?: -";

    FloatingActionButton fabButton;

    RecyclerView optionsList;
    MultiOptionsAdapter optionsAdapter;

    /**
     * Static handle to the latest instance; it is cleared when that instance is destroyed.
     */
    public static DetailValidationActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_validation);
        current = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        selectedIndex = getIntent().getIntExtra("index", 0);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The index must lie within listOptions, otherwise this lookup throws during onCreate.
        getSupportActionBar().setTitle(OptionsAdapter.listOptions[selectedIndex]);
        toolbar.setNavigationOnClickListener(new DetailValidationFinishListener(this));

        bindViews();
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_validation_detail, menu);

        return true;
    }

    public void bindViews() {
        optionLayoutOne = (LinearLayout) findViewById(R.id.lin_opt_1);
        optionLayoutTwo = (LinearLayout) findViewById(R.id.lin_opt_2);
        optionLayoutThree = (LinearLayout) findViewById(R.id.lin_opt_3);
        optionLayoutFour = (RelativeLayout) findViewById(R.id.lin_opt_4);

        alphaValidatorInput = (EditText) findViewById(R.id.txtAlpValidator);
        rangeMinInput = (EditText) findViewById(R.id.txtRangeMin);
        rangeMaxInput = (EditText) findViewById(R.id.txtRangeMax);
        alphaSwitch = (Switch) findViewById(R.id.sw_alp);
        numberSwitch = (Switch) findViewById(R.id.sw_num);
        specialSwitch = (Switch) findViewById(R.id.sw_spe);

        fabButton = (FloatingActionButton) findViewById(R.id.fab);

        optionsList = (RecyclerView)findViewById(R.id.list_opt);
    }

    /**
     * Reveals only the layout for selectedIndex; any other index leaves all four layouts as they
     * are.
     */
    public void setupViews() {
        switch (selectedIndex) {
            case 1:
                optionLayoutOne.setVisibility(View.VISIBLE);
                break;

            case 2:
                optionLayoutTwo.setVisibility(View.VISIBLE);
                break;

            case 3:
                optionLayoutThree.setVisibility(View.VISIBLE);
                break;

            case 4:
                optionLayoutFour.setVisibility(View.VISIBLE);
                break;
        }
        fabButton.setOnClickListener(new ValueInputClickListener(this));

        optionsList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        optionsList.setLayoutManager(layoutManager);

        // The adapter is created for every index, but only case 4 reads it.
        optionsAdapter = new MultiOptionsAdapter();
        optionsList.setAdapter(optionsAdapter);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Returns true for every menu item, so items other than action_done are consumed without
     * effect.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            String result = "";

            Intent data = new Intent();

            switch (selectedIndex) {
                case 1:
                    result = alphaValidatorInput.getText().toString();
                    // Whitespace-only input keeps the screen open; non-blank text is returned
                    // untrimmed.
                    if (result.trim().length() > 0) {
                        data.putExtra("code", result);
                        setResult(2, data);
                        finish();
                    }
                    break;

                case 2:
                    if (rangeMinInput.getText().toString().trim().length() > 0
                            && rangeMaxInput.getText().toString().trim().length() > 0) {
                        // Builds "(min,max)" from the untrimmed fields; for example, 5 and 20 give
                        // "(5,20)".
                        result = "(" + rangeMinInput.getText().toString() + "," + rangeMaxInput.getText().toString() + ")";
                        data.putExtra("code", result);
                        setResult(2, data);
                        finish();
                    }
                    break;

                case 3:
                    // letters, digits and special characters each depend on their switch
                    result = "^[";
                    if (alphaSwitch.isChecked()) {
                        result += alphaPattern;
                    }
                    if (numberSwitch.isChecked()) {
                        result += numberPattern;
                    }
                    if (specialSwitch.isChecked()) {
                        result += specialPattern;
                    }
                    // Each character must match the class, for example "^[a-zA-Z0-9]+$" when letters
                    // and numbers are switched on.
                    result += "]+$";
                    // Unlike the other cases, this one always returns a result and finishes,
                    // whatever the switches are.
                    data.putExtra("code", result);
                    setResult(2, data);
                    finish();
                    break;

                case 4:
                    // Returns only when at least one option exists; the extra holds whatever
                    // getOptions produces.
                    if (optionsAdapter.getItemCount() > 0) {
                        data.putExtra("code", optionsAdapter.getOptions());
                        setResult(2, data);
                        finish();
                    }
                    break;
            }
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only if it still points here, so destroying an older instance
        // does not drop a newer one.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
