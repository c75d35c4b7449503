package com.belreto.en.RallaVikToDo.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.ActivityExtraData;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Consumer;

import testsupport.LicensedState;

/** From an activity's to-do lists, add a list and see it in the lists screen; open a list and complete an item. */
@RunWith(RobolectricTestRunner.class)
public class ListsActivityTest {

    @Test
    public void addedListShowsInTheActivityLists() throws Exception {
        LicensedState.apply();
        Activity activity = new Activity();
        activity.setActivityID("act-lists-" + System.nanoTime());
        activity.setCategoryID("");
        activity.setUserID("7");
        activity.setTitle("Mudanza");
        activity.setActivityType(1);
        activity.setStartDate("2026-12-18 10:00");
        activity.setEndDate("2026-12-18 11:00");
        DatabaseHelper.getActivityTable().insert(activity);

        Intent open = new Intent().putExtra("Activity_ID", activity.getActivityID()).putExtra("mTitleList", activity.getTitle());
        ListsActivity lists = Robolectric.buildActivity(ListsActivity.class, open).setup().get();
        shadowOf(lists).clickMenuItem(R.id.addlist);
        Intent add = shadowOf(lists).getNextStartedActivity();
        assertEquals(AddLists.class.getName(), add.getComponent().getClassName());

        AddLists form = Robolectric.buildActivity(AddLists.class, add).setup().get();
        ((TextView) form.findViewById(R.id.namelist_textview)).setText("Cajas");
        ((TextView) form.findViewById(R.id.desclist_textview)).setText("Cocina y sala");
        shadowOf(form).clickMenuItem(R.id.aceptar);

        RecyclerView shown = lists.findViewById(R.id.lists_recycle);
        assertEquals(1, shown.getAdapter().getItemCount());
        assertEquals("Cajas", DatabaseHelper.getCategoryTable().getToDoListsByActivityID(activity.getActivityID()).get(0).getName());
    }

    @Test // a list of a chat activity (type 16) opens the chat of its first item
    public void aChatActivitysListOpensItsChat() throws Exception {
        LicensedState.apply();
        TodoListSeed seed = new TodoListSeed("Visita", "Participantes").item("Ana", "01", 0);
        Activity owner = DatabaseHelper.getActivityTable().get(seed.activityId);
        owner.setActivityType(16);
        owner.setActivityTypeString("");
        DatabaseHelper.getActivityTable().update(owner);
        String item = DatabaseHelper.getActivityTable().getToDoListItemsByToDoListID(seed.listId).get(0).getActivityID();
        DatabaseHelper.getSharedActivityTable().insert(new com.belreto.en.RallaVikToDo.model.SharedActivity("", item, LicensedState.JID, "Ana López",
                "luis@chat.example", "Luis Pérez", false, 9999, 0, true, true, false, false, "2026-12-18T10:00:00", 1L));

        Intent open = new Intent().putExtra("Activity_ID", seed.activityId).putExtra("mTitleList", "Visita");
        ListsActivity lists = Robolectric.buildActivity(ListsActivity.class, open).setup().get();
        RecyclerView shown = lists.findViewById(R.id.lists_recycle);
        layOut(shown);
        shown.getChildAt(0).performClick();
        Intent chat = shadowOf(lists).getNextStartedActivity();
        assertEquals("com.belreto.en.RallaVikToDo.chat.ChatActivity", chat.getComponent().getClassName());
        assertEquals(item, chat.getStringExtra("activityId"));
    }

    @Test // completing an item; an item made with a range rule asks for the number first, one with options for an option
    public void aCompletedItemIsStored() throws Exception {
        LicensedState.apply();
        TodoListSeed seed = new TodoListSeed("Mudanza", "Cajas").item("Cocina", "01", 0);
        ActivityController<ItemListActivity> adding = listScreen(seed).setup();
        assertEquals("[40,1200]", AddItemListTest.addItem(adding.get(), "Presión", "Rango", range -> {
            ((TextView) range.findViewById(R.id.min_textview)).setText("40");
            ((TextView) range.findViewById(R.id.max_textview)).setText("1200");
        }));
        Consumer<AppCompatActivity> colours = screen -> {
            for (String option : new String[]{"Rojo", "Verde", "Azul"}) {
                ((TextView) screen.findViewById(R.id.edidtext_option)).setText(option);
                screen.findViewById(R.id.button_option).performClick();
            }
        };
        assertEquals("[Rojo,Verde,Azul]", AddItemListTest.addItem(adding.get(), "Color", "Multi Opciones", colours));
        AddItemListTest.addItem(adding.get(), "Tapa", "Multi Opciones", colours);
        adding.pause().stop().destroy(); // the list shows its new item when opened again
        ItemListActivity items = openList(seed);
        Activity reading = DatabaseHelper.getActivityTable().getToDoListItemsByToDoListID(seed.listId).get(1);
        assertEquals("Presión", reading.getTitle());
        RecyclerView rows = items.findViewById(R.id.item_lists_recycle);
        Button complete = button(rows, "Completar");
        complete.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(DatabaseHelper.getActivityTable().getToDoListItemsByToDoListID(seed.listId).get(0).isCompleted());
        assertEquals("Completado", button(rows, "Completado").getText().toString());

        for (String typed : new String[]{"30", "500"}) {
            buttonOfRow(rows, 1, "Completar").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(asked.isShowing());
            ((EditText) ((ViewGroup) asked.findViewById(R.id.custom)).getChildAt(0)).setText(typed);
            asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(typed.equals("500"), DatabaseHelper.getActivityTable().get(reading.getActivityID()).isCompleted());
        }
        assertEquals("500", DatabaseHelper.getActivityExtraDataTable().getByActivityID(reading.getActivityID()).getExtraData2());

        for (int pick : new int[]{0, 1, 3}) { // the title, then the first option; on the next item the last one
            int row = pick < 3 ? 2 : 3;
            buttonOfRow(rows, row, "Completar").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
            ((Spinner) asked.findViewById(R.id.spinner)).setSelection(pick);
            shadowOf(Looper.getMainLooper()).idle();
            asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (pick == 0) assertEquals("Selecciona una opción", ShadowToast.getTextOfLatestToast());
            assertEquals(pick > 0, DatabaseHelper.getActivityTable().getToDoListItemsByToDoListID(seed.listId).get(row).isCompleted());
        }
    }

    @Test // cancelling an item moves the items after it up one place in the list's numbering
    public void aCancelledItemsLaterItemsMoveUp() throws Exception {
        LicensedState.apply();
        TodoListSeed seed = new TodoListSeed("Mudanza", "Cajas").item("Cocina", "01", 0).item("Sala", "02", 0).item("Baño", "03", 0);
        RecyclerView rows = openList(seed).findViewById(R.id.item_lists_recycle);
        buttonOfRow(rows, 0, "Cancelar").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Activity> left = DatabaseHelper.getActivityTable().getToDoListItemsByToDoListID(seed.listId);
        assertEquals(2, left.size());
        assertEquals("Sala", left.get(0).getTitle());
        assertEquals("01", left.get(0).getNumericalMapping());
        assertEquals("Baño", left.get(1).getTitle());
        assertEquals("02", left.get(1).getNumericalMapping());
    }

    /** The activity's lists as its action sheet opens them, then a tap on the list. */
    static ItemListActivity openList(TodoListSeed seed) {
        return listScreen(seed).setup().get();
    }

    static ActivityController<ItemListActivity> listScreen(TodoListSeed seed) {
        Intent open = new Intent().putExtra("Activity_ID", seed.activityId).putExtra("mTitleList", "Mudanza");
        ListsActivity lists = Robolectric.buildActivity(ListsActivity.class, open).setup().get();
        RecyclerView shown = lists.findViewById(R.id.lists_recycle);
        layOut(shown);
        shown.getChildAt(0).performClick();
        Intent itemList = shadowOf(lists).getNextStartedActivity();
        assertEquals(ItemListActivity.class.getName(), itemList.getComponent().getClassName());
        return Robolectric.buildActivity(ItemListActivity.class, itemList);
    }

    static Button button(RecyclerView rows, String text) {
        layOut(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            Button found = find(rows.getChildAt(i), text);
            if (found != null) return found;
        }
        throw new AssertionError("no button " + text);
    }

    static Button buttonOfRow(RecyclerView rows, int position, String text) {
        layOut(rows);
        Button found = find(rows.findViewHolderForAdapterPosition(position).itemView, text);
        if (found == null) throw new AssertionError("no button " + text + " in row " + position);
        return found;
    }

    private static Button find(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) return (Button) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
    }

    @Test // an item whose earlier rule the sync disabled stores the answer to its live rule
    public void anAnswerIsStoredBesideADisabledRule() throws Exception {
        LicensedState.apply();
        TodoListSeed seed = new TodoListSeed("Mudanza", "Cajas").item("Presión", "01", 5);
        String item = DatabaseHelper.getActivityTable().getToDoListItemsByToDoListID(seed.listId).get(0).getActivityID();
        DatabaseHelper.getActivityExtraDataTable().insert(new ActivityExtraData("old-" + item, item, "[1,9]", "", "", "", "", true, "2026-12-18T10:00:00", 1L));
        DatabaseHelper.getActivityExtraDataTable().insert(new ActivityExtraData("new-" + item, item, "[40,1200]", "", "", "", "", false, "2026-12-18T10:00:00", 1L));
        button(openList(seed).findViewById(R.id.item_lists_recycle), "Completar").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) asked.findViewById(R.id.custom)).getChildAt(0)).setText("500");
        asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("500", DatabaseHelper.getActivityExtraDataTable().getByActivityID(item).getExtraData2());
    }

    @Test // completing an item whose end date came with its zone keeps the stored end date
    public void completingAnItemKeepsItsEndDate() throws Exception {
        LicensedState.apply();
        TodoListSeed seed = new TodoListSeed("Mudanza", "Cajas").item("Cocina", "01", 0);
        Activity item = DatabaseHelper.getActivityTable().getToDoListItemsByToDoListID(seed.listId).get(0);
        item.setEndDate("2026-12-18T17:00:00.000Z");
        item.setEndDateTimeZone("{\"dstOffset\":0,\"rawOffset\":-21600,\"timeZoneId\":\"America/Mexico_City\",\"status\":\"OK\"}");
        DatabaseHelper.getActivityTable().update(item);
        button(openList(seed).findViewById(R.id.item_lists_recycle), "Completar").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity stored = DatabaseHelper.getActivityTable().get(item.getActivityID());
        assertTrue(stored.isCompleted());
        assertEquals("2026-12-18T17:00:00.000Z", stored.getEndDate());
    }
}
