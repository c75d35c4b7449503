package com.belreto.en.RallaVikToDo.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.function.Consumer;

import testsupport.LicensedState;

/**
 * A new list item gets a validation rule: its code field offers the rule types, the letters-and-digits
 * type opens its rule screen, and the item is stored with the rule it returned and that rule's requirement type.
 */
@RunWith(RobolectricTestRunner.class)
public class AddItemListTest {

    @Test
    public void anItemIsStoredWithItsRule() throws Exception {
        LicensedState.apply();
        TodoListSeed seed = new TodoListSeed("Mantenimiento", "Lecturas");
        String rule = addItem(ListsActivityTest.openList(seed), "Placa de la caldera", "Alfanumérico",
                screen -> ((CompoundButton) screen.findViewById(R.id.numerico_switch)).setChecked(true));
        assertEquals("^[a-zA-Z0-9]+$", rule);

        List<Activity> stored = DatabaseHelper.getActivityTable().getToDoListItemsByToDoListID(seed.listId);
        assertEquals(1, stored.size());
        assertEquals("Placa de la caldera", stored.get(0).getTitle());
        assertEquals(6, stored.get(0).getExtraFlags()); // asked as a text that must match the pattern
        assertEquals(rule, DatabaseHelper.getActivityExtraDataTable().getByActivityID(stored.get(0).getActivityID()).getExtraData1());

        // a rule picked, then validation switched off: stored as an item without a rule, completed by a tap
        AddItemList form = ruleForm(ListsActivityTest.openList(seed), "Tapa", "Rango", range -> {
            ((TextView) range.findViewById(R.id.min_textview)).setText("1");
            ((TextView) range.findViewById(R.id.max_textview)).setText("9");
        });
        ((CompoundButton) form.findViewById(R.id.validation_switch)).setChecked(false);
        shadowOf(form).clickMenuItem(R.id.aceptar);
        Activity plain = DatabaseHelper.getActivityTable().getToDoListItemsByToDoListID(seed.listId).get(1);
        assertEquals(1, plain.getExtraFlags()); // as without a rule, the attachments switch the pick turned on
        RecyclerView rows = ListsActivityTest.openList(seed).findViewById(R.id.item_lists_recycle);
        ListsActivityTest.buttonOfRow(rows, 1, "Completar").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DatabaseHelper.getActivityTable().get(plain.getActivityID()).isCompleted());
    }

    /**
     * The list screen's add item: the form named, its code field's rule picked by its label and defined on its
     * screen, saved. Returns the rule the form's code field shows.
     */
    static String addItem(ItemListActivity items, String name, String type, Consumer<AppCompatActivity> define) {
        AddItemList form = ruleForm(items, name, type, define);
        String code = ((TextView) form.findViewById(R.id.code_textview)).getText().toString();
        shadowOf(form).clickMenuItem(R.id.aceptar);
        return code;
    }

    /** The add form named, its rule picked and defined, not yet saved. */
    static AddItemList ruleForm(ItemListActivity items, String name, String type, Consumer<AppCompatActivity> define) {
        shadowOf(items).clickMenuItem(R.id.addlist);
        Intent add = shadowOf(items).getNextStartedActivity();
        assertEquals(AddItemList.class.getName(), add.getComponent().getClassName());

        AddItemList form = Robolectric.buildActivity(AddItemList.class, add).setup().get();
        ((TextView) form.findViewById(R.id.textview_nombre)).setText(name);
        ((CompoundButton) form.findViewById(R.id.validation_switch)).setChecked(true);
        form.findViewById(R.id.code_textview).performClick();
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int pick = 0;
        while (!type.equals(types.getAdapter().getItem(pick).toString())) pick++;
        types.performItemClick(null, pick, pick);
        ShadowActivity.IntentForResult rule = shadowOf(form).getNextStartedActivityForResult();
        Class<? extends AppCompatActivity> kind = type.equals("Multi Opciones") ? CodigoValidaListActivity.class : CodigoValidationActivity.class;
        assertEquals(kind.getName(), rule.intent.getComponent().getClassName());

        AppCompatActivity screen = Robolectric.buildActivity(kind, rule.intent).setup().get();
        define.accept(screen);
        shadowOf(screen).clickMenuItem(R.id.aceptar);
        shadowOf(form).receiveResult(rule.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return form;
    }
}
