package com.belreto.en.RallaVikToDo.lists;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import testsupport.LicensedState;

/**
 * Job 36: a new list item gets a validation rule: its code field offers the rule types, the range type opens
 * its rule screen, and the item is stored with the rule it returned.
 */
@RunWith(RobolectricTestRunner.class)
public class AddItemListTest {

    @Test // job 36
    public void anItemIsStoredWithItsRangeRule() throws Exception {
        LicensedState.apply();
        TodoListSeed seed = new TodoListSeed("Mantenimiento", "Lecturas");
        ItemListActivity items = ListsActivityTest.openList(seed);
        shadowOf(items).clickMenuItem(R.id.addlist);
        Intent add = shadowOf(items).getNextStartedActivity();
        assertEquals(AddItemList.class.getName(), add.getComponent().getClassName());

        AddItemList form = Robolectric.buildActivity(AddItemList.class, add).setup().get();
        ((TextView) form.findViewById(R.id.textview_nombre)).setText("Presión de la caldera");
        ((CompoundButton) form.findViewById(R.id.validation_switch)).setChecked(true);
        form.findViewById(R.id.code_textview).performClick();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rango", types.getListView().getAdapter().getItem(2).toString());
        types.getListView().performItemClick(null, 2, 2);
        ShadowActivity.IntentForResult rule = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(CodigoValidationActivity.class.getName(), rule.intent.getComponent().getClassName());

        CodigoValidationActivity range = Robolectric.buildActivity(CodigoValidationActivity.class, rule.intent).setup().get();
        ((TextView) range.findViewById(R.id.min_textview)).setText("1");
        ((TextView) range.findViewById(R.id.max_textview)).setText("10");
        shadowOf(range).clickMenuItem(R.id.aceptar);
        shadowOf(form).receiveResult(rule.intent, shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
        assertEquals("[1,10]", ((TextView) form.findViewById(R.id.code_textview)).getText().toString());

        shadowOf(form).clickMenuItem(R.id.aceptar);
        List<Activity> stored = DatabaseHelper.getActivityTable().getToDoListItemsByToDoListID(seed.listId);
        assertEquals(1, stored.size());
        assertEquals("Presión de la caldera", stored.get(0).getTitle());
        assertEquals("[1,10]", DatabaseHelper.getActivityExtraDataTable().getByActivityID(stored.get(0).getActivityID()).getExtraData1());
    }
}
