package com.belreto.en.RallaVikToDo.waiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.DragEvent;
import android.view.SurfaceControl;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** The waiter drags a dish of a diner's bill to a new diner, names them and splits the bill. */
@RunWith(RobolectricTestRunner.class)
public class SplitAccountActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void draggedDishGoesToTheNewDinersOrder() throws Exception {
        // The Intent PagoGrupalFragment builds for a diner's group.
        backend.seed(new StringReader("{\"v2/orders/order/createOrderFromOrderDetailExistent\": {\"status\": \"ok\"}}"));
        String group = "{\"name\": \"Ana\", \"jid\": \"ana@chat.example\", \"orderId\": 60, \"productCarritoList\": ["
                + "{\"phone\": \"601\", \"count\": 1, \"total\": 80.0, \"menuItem\": {\"dishName\": \"Sopa\"}},"
                + "{\"phone\": \"602\", \"count\": 1, \"total\": 120.0, \"menuItem\": {\"dishName\": \"Pasta\"}}]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplitAccountActivity.class)
                .putExtra("prodcutos", group).putExtra("placeId", "p-60");
        SplitAccountActivity activity = Robolectric.buildActivity(SplitAccountActivity.class, intent).setup().get();
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(name.getWindow().getDecorView()).setText("Luis");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Luis", activity.getTxtNewName().getText().toString());

        // The second dish (Pasta) is dragged from the diner's grid onto the empty grid of the new diner.
        activity.rvBottom.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.rvBottom.layout(0, 0, 1080, 800);
        View pasta = activity.rvBottom.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.frame_layout_item);
        DragEvent drop = ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain",
                ClassParameter.from(int.class, DragEvent.ACTION_DROP), ClassParameter.from(float.class, 0f), ClassParameter.from(float.class, 0f),
                ClassParameter.from(float.class, 0f), ClassParameter.from(float.class, 0f), ClassParameter.from(int.class, 0),
                ClassParameter.from(Object.class, pasta), ClassParameter.from(ClipDescription.class, null), ClassParameter.from(ClipData.class, null),
                ClassParameter.from(SurfaceControl.class, null),
                ClassParameter.from(Class.forName("com.android.internal.view.IDragAndDropPermissions"), null), ClassParameter.from(boolean.class, false));
        activity.getTopListAdapter().getDragInstance().onDrag(activity.tvEmptyListTop, drop);
        assertEquals(1, activity.getTopListAdapter().getItemCount());
        assertEquals(View.GONE, activity.tvEmptyListTop.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.aceptar);
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("v2/orders/order/createOrderFromOrderDetailExistent")
                && r.body.contains("602") && !r.body.contains("601")));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
