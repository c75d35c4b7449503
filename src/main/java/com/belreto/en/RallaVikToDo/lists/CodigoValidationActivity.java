/*
 * Screen for defining a validation rule in one of three modes, picked by the "type" extra: 11 free
 * text, 12 numeric range, 13 character-class regex. configureVisibility hides the inputs a mode
 * does not use. On accept, buildPattern fills mCode for the mode, and save returns it in the
 * "code" extra with the type as the result code. An empty mCode keeps the screen open.
 */
package com.belreto.en.RallaVikToDo.lists;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

public class CodigoValidationActivity extends AppCompatActivity {


    private Switch numerico, alfabeto, especial;
    /**
     * The mode code from the "type" extra; it picks the visible inputs and the pattern built, and
     * it is returned as the result code.
     */
    private int result;
    private TextView minEditor, maxEditor, codeeditor;
    /**
     * Left empty when validation fails; save treats the empty string as "stay on this screen".
     */
    private String mCode = "";
    private TextView bartitle;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codigo_validation);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        bartitle = (TextView) findViewById(R.id.bartitle);
        bartitle.setText("Nueva Nota");
        result = getIntent().getExtras().getInt("type");
        codeeditor = (TextView) findViewById(R.id.nuevanota_textview);
        minEditor = (TextView) findViewById(R.id.min_textview);
        maxEditor = (TextView) findViewById(R.id.max_textview);
        InputFilter[] fArray = new InputFilter[1];
        // Limits min and max to 8 characters; eight digits, at most 99,999,999, fit in an int for
        // the parsing in buildPattern.
        fArray[0] = new InputFilter.LengthFilter(8);
        minEditor.setFilters(fArray);
        maxEditor.setFilters(fArray);
        alfabeto = (Switch) findViewById(R.id.alfabeto_switch);
        numerico = (Switch) findViewById(R.id.numerico_switch);
        especial = (Switch) findViewById(R.id.especial_switch);
        configureVisibility(result);
    }

    /**
     * Sets mCode for the given mode; any other mode leaves it unchanged.
     */
    private void buildPattern(int pattern) {

        switch (pattern) {
            case 11:
                // Free text is used as typed; empty text leaves mCode empty, so save does not
                // close.
                mCode = codeeditor.getText().toString();
                break;
            case 12:
                //rango numerico
                if (minEditor.getText().toString().isEmpty()) {
                    minEditor.setError("Campo requerido");
                    minEditor.requestFocus();
                    mCode = "";
                    return;
                } else {
                    minEditor.clearFocus();
                    minEditor.setError(null);
                }
                if (maxEditor.getText().toString().isEmpty()) {
                    maxEditor.setError("Campo requerido");
                    maxEditor.requestFocus();
                    mCode = "";
                    return;
                } else {
                    maxEditor.clearFocus();
                    maxEditor.setError(null);
                }
                int minimo = Integer.parseInt(minEditor.getText().toString());
                int maximo = Integer.parseInt(maxEditor.getText().toString());
                // The maximum must be strictly greater. Example: min 3 and max 10 give "[3,10]",
                // while 5 and 5 show the toast instead.
                if (maximo > minimo) {
                    mCode = "[" + minEditor.getText().toString() + "," + maxEditor.getText().toString() + "]";
                } else {
                    Toast.makeText(this, "El valor maximo de rango no puede ser menor que el valor minimo", Toast.LENGTH_SHORT).show();
                }
                break;
            case 13:
                //alfanumerico,especial y combinado
                if (!numerico.isChecked() && !especial.isChecked()) {
                    mCode = "^[a-zA-Z]+$";
                } else if (numerico.isChecked() && !especial.isChecked()) {
                    mCode = "^[a-zA-Z0-9]+$";
                } else if (!numerico.isChecked() && especial.isChecked()) {
                    mCode = "^[a-zA-Z" + "~@#\\$\\^\\*\\(\\)_\\+=\\[\\]\\{\\}\\|,\\.\\?: -]+" + "$";
                } else if (numerico.isChecked() && especial.isChecked()) {
                    mCode = "^[a-zA-Z" + "0-9" + "~" + "@#\\$\\^\\*\\(\\)_\\+=\\[\\]\\{\\}\\|,\\.\\?: -]+" + "$";
                }
                break;

        }
    }

    /**
     * Hides the inputs the mode does not use; an unknown mode leaves every input visible.
     */
    private void configureVisibility(int result) {
        switch (result) {
            case 11:
                alfabeto.setVisibility(View.GONE);
                numerico.setVisibility(View.GONE);
                especial.setVisibility(View.GONE);
                minEditor.setVisibility(View.GONE);
                maxEditor.setVisibility(View.GONE);
                break;
            case 12:
                codeeditor.setVisibility(View.GONE);
                alfabeto.setVisibility(View.GONE);
                numerico.setVisibility(View.GONE);
                especial.setVisibility(View.GONE);
                break;
            case 13:
                minEditor.setVisibility(View.GONE);
                maxEditor.setVisibility(View.GONE);
                codeeditor.setVisibility(View.GONE);
                break;

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.meeting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.aceptar:
                save();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        // Invoke the superclass to handle it.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the built validation pattern to the caller.
     */
    private void save() {

        // buildPattern must run first, since the empty check below reads the mCode it leaves.
        buildPattern(result);
        if (mCode.equals("")) {
            return;
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("code", mCode);
            setResult(result, resultIntent);
            finish();
        }
    }


}
