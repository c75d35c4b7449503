package com.belreto.en.RallaVikToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.chat.ChatActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import testsupport.LicensedState;

/** Tapping an activity of a category opens its action sheet; its edit action opens the editor and the change is saved. */
@RunWith(RobolectricTestRunner.class)
public class BottomsheetdialogFragmentTest {

    /** Screens left open would keep receiving the app's EventBus posts in later tests. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
    }

    @Test
    public void theActionSheetEditsTheActivity() throws Exception {
        Activity task = storedTask("sheet", "Pagar renta");
        String activityId = task.getActivityID();

        ActivityController<CategoryFragment> category = openCategory(task.getCategoryID());
        CategoryFragment screen = category.get();
        RecyclerView list = screen.findViewById(R.id.recycler_category);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        BottomsheetdialogFragment sheet = (BottomsheetdialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
        View edit = sheet.getView().findViewById(R.id.layout_edit);
        edit.performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("edit", false));
        assertEquals(activityId, editor.getStringExtra("activityID"));

        TaskActivity taskEditor = Robolectric.buildActivity(TaskActivity.class, editor).setup().get();
        ((EditText) taskEditor.findViewById(R.id.input_title)).setText("Pagar renta de enero");
        shadowOf(taskEditor).clickMenuItem(R.id.aceptar);
        assertEquals("Pagar renta de enero", DatabaseHelper.getActivityTable().get(activityId).getTitle());
    }

    @Test // a message written from the sheet's chat shows on the sheet's chat badge on return
    public void aFirstChatMessageShowsOnTheSheetsBadge() throws Exception {
        Activity task = storedTask("badge", "Junta de obra");
        for (String member : new String[]{LicensedState.JID, "luis@chat.example"}) // the chat needs a second member
            DatabaseHelper.getSharedActivityTable().insert(new com.belreto.en.RallaVikToDo.model.SharedActivity("", task.getActivityID(), LicensedState.JID, "Ana López",
                    member, member, false, 1, 1, true, false, false, true, "2026-12-18T10:00:00", 1L));
        ActivityController<CategoryFragment> category = openCategory(task.getCategoryID());
        CategoryFragment screen = category.get();
        ((RecyclerView) screen.findViewById(R.id.recycler_category)).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BottomsheetdialogFragment sheet = (BottomsheetdialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
        TextView chatBadge = sheet.getView().findViewById(R.id.layout_chat).findViewById(R.id.badge_textview);
        assertEquals(View.INVISIBLE, chatBadge.getVisibility());

        sheet.getView().findViewById(R.id.layout_chat).performClick();
        category.pause().stop();
        Intent room = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), room.getComponent().getClassName());
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, room).setup();
        ((EditText) chat.get().findViewById(R.id.input_message)).setText("Llego a las 5");
        chat.get().findViewById(R.id.btn_send).performClick();
        chat.pause().stop().destroy();
        category.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, chatBadge.getVisibility());
        assertEquals("1", chatBadge.getText().toString());
    }

    /** A licensed user's stored task, in a new "Pendientes" category; both ids end in the given word and a number. */
    private static Activity storedTask(String word, String title) throws Exception {
        LicensedState.apply();
        String categoryId = "cat-" + word + "-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Pendientes", "", "", 1, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        Activity task = new Activity();
        task.setActivityID("act-" + word + "-" + System.nanoTime());
        task.setCategoryID(categoryId);
        task.setUserID("7");
        task.setTitle(title);
        task.setActivityType(1);
        task.setStartDate("2026-12-18T16:00:00.000Z");
        task.setEndDate("2026-12-18T17:00:00.000Z");
        task.setStartDateTimeZone("");
        task.setEndDateTimeZone("");
        DatabaseHelper.getActivityTable().insert(task);
        return task;
    }

    /** The category's screen, opened on the category's id and title. */
    private ActivityController<CategoryFragment> openCategory(String categoryId) {
        Intent open = new Intent().putExtra("category", categoryId).putExtra("title", "Pendientes");
        ActivityController<CategoryFragment> category = Robolectric.buildActivity(CategoryFragment.class, open.setClassName(
                "com.belreto.qbitsapp.todo.cams", CategoryFragment.class.getName())).setup();
        opened.add(category);
        return category;
    }
}
