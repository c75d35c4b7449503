package com.belreto.en.RallaVikToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testsupport.LicensedState;

/** Job 24: from the category screen a task category opens the task editor, and saving stores the task in that category. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

    @Test // job 24
    public void aTaskIsCreatedFromItsCategory() throws Exception {
        LicensedState.apply();
        AgendaGrants.grant("isTasksAllowed");
        String categoryId = "cat-tareas-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Tareas", "", "", 1, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));

        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        RecyclerView list = categories.findViewById(R.id.recycler_view);
        int position = 0;
        while (!categoryId.equals(categories.categories.get(position).getCategoryId())) position++;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        tap(list, row.getLeft() + 10, row.getTop() + row.getHeight() / 2f);

        Intent editor = shadowOf(categories).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), editor.getComponent().getClassName());
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, editor).setup().get();
        ((EditText) task.findViewById(R.id.input_title)).setText("Llamar al proveedor");
        ((EditText) task.findViewById(R.id.input_notes)).setText("Confirmar entrega");
        assertTrue(task.saveMenuItem.isEnabled());
        shadowOf(task).clickMenuItem(R.id.aceptar);
        shadowOf(Looper.getMainLooper()).idle();

        List<Activity> saved = DatabaseHelper.getActivityTable().getAllByCategoryID(categoryId);
        assertEquals(1, saved.size());
        assertEquals("Llamar al proveedor", saved.get(0).getTitle());
        assertEquals("Confirmar entrega", saved.get(0).getTextNotes());
        assertEquals(HomeTabActivity.class.getName(), shadowOf(task).getNextStartedActivity().getComponent().getClassName());
    }

    @Test // rule behind job 24: a category whose feature the licence does not grant opens no editor
    public void aCategoryWithoutItsFeatureOpensNoEditor() throws Exception {
        LicensedState.apply();
        String categoryId = "cat-viajes-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Viajes", "", "", 3, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));

        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        RecyclerView list = categories.findViewById(R.id.recycler_view);
        int position = 0;
        while (!categoryId.equals(categories.categories.get(position).getCategoryId())) position++;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        tap(list, row.getLeft() + 10, row.getTop() + row.getHeight() / 2f);

        assertNull(shadowOf(categories).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
