package com.belreto.en.RallaVikToDo.documents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity5;
import com.belreto.en.RallaVikToDo.pagos.RecargaActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.LicensedState;

/** Job 82: the purses list shows the saved purses, and a purse's recharge opens the recharge screen for it. */
@RunWith(RobolectricTestRunner.class)
public class ListGiftActivityTest {

    @Test
    public void purseIsListedAndItsRechargeOpens() throws Exception {
        // Job 82
        LicensedState.apply();
        Activity5 purse = new Activity5();
        purse.setActivityId("purse-82");
        purse.setTitle("Luis");
        purse.setDescription("Pulsera 82");
        purse.setGroupName("MONEDERO");
        purse.setPlaceId("1");
        purse.setStartTime("RALLAVIK");
        purse.setEndTime("place-82");
        purse.setNote("3333");
        purse.setStatus(1);
        DatabaseHelper.getBovedaCardTable().insert(purse);

        ListGiftActivity activity = Robolectric.buildActivity(ListGiftActivity.class,
                new Intent().putExtra("title", "Monederos")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_creditcard);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        View row = null;
        for (int i = 0; i < list.getAdapter().getItemCount() && row == null; i++) {
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            if ("Pulsera 82".equals(((TextView) v.findViewById(R.id.txtAliasGift)).getText().toString())) row = v;
        }

        row.findViewById(R.id.imgRecarga).performClick();
        Intent recharge = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecargaActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("Pulsera 82", recharge.getStringExtra("aliasM"));
        assertEquals("place-82", recharge.getStringExtra("placeId"));
    }
}
