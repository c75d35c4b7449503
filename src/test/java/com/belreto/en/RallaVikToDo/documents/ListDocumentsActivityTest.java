package com.belreto.en.RallaVikToDo.documents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Browse the vault's document categories and open one category's list. */
@RunWith(RobolectricTestRunner.class)
public class ListDocumentsActivityTest {

    @Test
    public void categoriesAreListedAndTappingVehiclesOpensTheVehicleList() throws Exception {
        VaultAccess.grant("hasVehicleAccess");
        ListDocumentsActivity activity = Robolectric.buildActivity(ListDocumentsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_documents);
        for (int i = 0; i < 400 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        assertEquals(15, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder vehicles = list.findViewHolderForAdapterPosition(9);
        String title = ((TextView) vehicles.itemView.findViewById(R.id.title)).getText().toString();
        vehicles.itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListEquipoVehiculoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(title, started.getStringExtra("title"));
    }
}
