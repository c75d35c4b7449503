/*
 * Screen that returns the values in mData as one bracketed, comma-joined string. save sends it in
 * the "code" extra, using the incoming "type" extra as the result code. The add button's click
 * handling goes to CodeListAddClickListener.
 */
package com.belreto.en.RallaVikToDo.lists;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class CodigoValidaListActivity extends AppCompatActivity {

   /**
    * Read from the "type" extra and passed back unchanged as the result code, so the caller can
    * tell which request this answers.
    */
   private int resultType = 0;
 private TextView bartitle;
    List<String> mData = new ArrayList<>();
    EditText valoredit;
    private Button add;
    ListView listView;
    /**
     * Rebuilt from "[" on each save, so earlier attempts leave nothing behind.
     */
    private String result="";
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codigo_valida_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        bartitle=(TextView)findViewById(R.id.bartitle);
        bartitle.setText("Nueva Nota");
        resultType = getIntent().getExtras().getInt("type");

        listView=(ListView) findViewById(R.id.list_option);
        add=(Button)findViewById(R.id.button_option);
        valoredit=(EditText) findViewById(R.id.edidtext_option);
        add.setOnClickListener(new CodeListAddClickListener(this));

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
     * Returns the entered values as a bracketed list to the caller.
     */
    private void save() {
       // At least one value is needed; with none a toast is shown and the screen stays open.
       if (mData.size()>=1){
           result="[";
           for (String item:mData){
               result=result+item+",";
           }
           // Drops the trailing comma. Example: ["a","b"] builds "[a,b," and then "[a,b"; the
           // closing bracket gives "[a,b]". Values are joined as they are, with no escaping.
           result=result.substring(0,result.length()-1);
           result=result+"]";
           Intent resultIntent = new Intent();
           resultIntent.putExtra("code", result);
           setResult(resultType, resultIntent);
           finish();
      }else {
           Toast.makeText(this, "Es necesario agregar informaci\u00f3n", Toast.LENGTH_SHORT).show();
       }
    }



}
