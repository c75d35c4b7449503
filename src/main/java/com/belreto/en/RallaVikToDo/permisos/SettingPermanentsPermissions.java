/*
 * Activity that edits one contact's weekday permissions as a seven-bit mask. onCreate reads the
 * contact name and mask from the launching intent, shows the name as the title, and checks one
 * switch per set bit through applyPermissions; only after that does it attach the no-day and
 * select-all listeners. When the accept menu item is chosen, calculatePermissions rebuilds the
 * mask from the switches. A ContactPermisoEvent then carries the mask and contact name on the
 * default EventBus, and the screen closes.
 */
package com.belreto.en.RallaVikToDo.permisos;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;
import common.internal.logging.Logger2;
import org.greenrobot.eventbus.EventBus;

/**
 *
 * Ajustes de los permisos
 */

public class SettingPermanentsPermissions extends AppCompatActivity {
    Switch selectAllSwitch;
    Switch noneDaySwitch;
    Switch mondaySwitch;
    Switch tuesdaySwitch;
    Switch wednesdaySwitch;
    Switch thursdaySwitch;
    Switch fridaySwitch;
    Switch saturdaySwitch;
    Switch sundaySwitch;
    private TextView titleText;
    String contactName="";
    TextView attachmentsText;
    /**
     * Weekday bitmask with bit 0 for Monday through bit 6 for Sunday, as read from the intent; 127
     * sets all seven bits.
     */
    int permissions;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingspermanents);

        //PREFERENCIAS TEMA
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        AppUtils2.configureActionBar(getSupportActionBar());

        LinearLayout layoutList=(LinearLayout)findViewById(R.id.fondo);

        new ThemeBackgroundHelper(toolbar, layoutList, 5);

        AppUtils2.runStartupChecks(this);


        // The launching intent must carry extras, because getExtras() returns null without them
        // and this line then throws. A missing PermisoContact falls back to 127, meaning every day
        // is allowed.
        contactName=  getIntent().getExtras().getString("NameContact");
        permissions= getIntent().getExtras().getInt("PermisoContact", 127);

        // This getInt has no default, so it logs 0 when the extra is absent even though the field
        // holds 127.
        Logger2.log("PermisoFirstLevel: " +getIntent().getExtras().getInt("PermisoContact") + " - 127" );


        titleText =   findViewById(R.id.bartitle);
        titleText.setText(contactName);

        attachmentsText= findViewById(R.id.adjuntos_permisos);

        //BOTONES SWITCH
        selectAllSwitch =         findViewById(R.id.selectall_switch);
        noneDaySwitch =           findViewById(R.id.noneday_switch);
        mondaySwitch =            findViewById(R.id.monday_switch);
        tuesdaySwitch =           findViewById(R.id.tuesday_switch);
        wednesdaySwitch =         findViewById(R.id.wendsday_switch);
        thursdaySwitch =          findViewById(R.id.tursday_switch);
        fridaySwitch =            findViewById(R.id.friday_switch);
        saturdaySwitch=           findViewById(R.id.saturday_switch);
        sundaySwitch =            findViewById(R.id.sunday_switch);


        // Only the seven day switches are derived from the mask; the select-all and no-day
        // switches are not set from it.
        applyPermissions(permissions);

        // desmarca todos los días.
        noneDaySwitch.setOnCheckedChangeListener(new NoneDayPermissionsListener(this));

        // selecciona todos los switch.
        selectAllSwitch.setOnCheckedChangeListener(new SelectAllPermissionsListener(this));


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meeting, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();


        if(id == android.R.id.home){

            onBackPressed();

        }else if(id == R.id.aceptar){

            // The mask is rebuilt from the switches as the user left them and posted with
            // contactName before onBackPressed finishes the activity.
            int total=calculatePermissions();

            EventBus.getDefault().post(new ContactPermisoEvent(total, contactName));

            onBackPressed();

        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * cuenta permisos
     */
    private int calculatePermissions(){
        // Adds one power of two per checked day, the inverse of applyPermissions. For example,
        // Monday and Wednesday checked give 1 + 4 = 5, and no day checked gives 0. The select-all
        // and no-day switches add nothing.
        int total=0;

        if(mondaySwitch.isChecked()){total=total+1;}
        if(tuesdaySwitch.isChecked()){total=total+2;}
        if(wednesdaySwitch.isChecked()){total=total+4;}
        if(thursdaySwitch.isChecked()){total=total+8;}
        if(fridaySwitch.isChecked()){total=total+16;}
        if(saturdaySwitch.isChecked()){total=total+32;}
        if(sundaySwitch.isChecked()){total=total+64;}


        Logger2.log("Permission:Total: " + total );

        return total;
    }

    private void applyPermissions(int permisoNivelUno){

        Logger2.log("Permission:permisoNivelUno: " + permisoNivelUno);

        // Each test masks one bit and compares it with that bit's value, so bits above 6 are
        // ignored. For mask 5 (binary 101), Monday and Wednesday are checked and the other five
        // days are unchecked.
        if((permisoNivelUno & (1<<0))==1){mondaySwitch.setChecked(true);}else{mondaySwitch.setChecked(false);}

        if((permisoNivelUno & (1<<1))==2){tuesdaySwitch.setChecked(true);}else{tuesdaySwitch.setChecked(false);}

        if((permisoNivelUno & (1<<2))==4){wednesdaySwitch.setChecked(true);}else{wednesdaySwitch.setChecked(false);}

        if((permisoNivelUno & (1<<3))==8){thursdaySwitch.setChecked(true);}else{thursdaySwitch.setChecked(false);}

        if((permisoNivelUno & (1<<4))==16){fridaySwitch.setChecked(true);}else{fridaySwitch.setChecked(false);}

        if((permisoNivelUno & (1<<5))==32){saturdaySwitch.setChecked(true);}else{saturdaySwitch.setChecked(false);}

        if((permisoNivelUno & (1<<6))==64){sundaySwitch.setChecked(true);}else{sundaySwitch.setChecked(false);}
    }



}
