package com.belreto.en.RallaVikToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.model.Category2;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import testsupport.LicensedState;

/**
 * The agenda's category list offers "Nueva categoría"; a category named there is confirmed, stored,
 * offered in the agenda's category list and in the category screen where activities are made.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCategoryTest {

    /** Screens left open would keep receiving the app's EventBus posts in later tests. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        HomeTabActivity.badgeText = null;
    }

    @Test
    public void aCategoryMadeFromTheAgendaIsOfferedThere() throws Exception {
        LicensedState.apply();
        AgendaGrants.grant("canCreateCategory");
        String name = "Proveedores " + System.nanoTime();
        ActivityController<HomeTabActivity> host = Robolectric.buildActivity(HomeTabActivity.class).setup();
        opened.add(host);
        HomeTabActivity home = host.get();
        TasksFragment agenda = AgendaTab.open(home);

        agenda.getView().findViewById(R.id.img_categorias).performClick();
        AlertDialog tags = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView entries = tags.findViewById(R.id.tag_list);
        int last = entries.getAdapter().getCount() - 1;
        assertEquals(home.getString(R.string.nuevacategoria), ((Category2) entries.getAdapter().getItem(last)).getTitle());
        entries.performItemClick(null, last, last);
        tags.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent form = shadowOf(home).getNextStartedActivity();
        assertEquals(NewCategory.class.getName(), form.getComponent().getClassName());

        NewCategory screen = Robolectric.buildActivity(NewCategory.class, form).setup().get();
        ((EditText) screen.findViewById(R.id.name)).setText(name);
        ((EditText) screen.findViewById(R.id.description)).setText("Compras del mes");
        assertTrue(screen.acceptItem.isEnabled());
        shadowOf(screen).clickMenuItem(R.id.aceptar);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        agenda.getView().findViewById(R.id.img_categorias).performClick();
        ListView offered = ShadowDialog.getLatestDialog().findViewById(R.id.tag_list);
        assertEquals(1, titles(offered).stream().filter(name::equals).count());
        // the category screen (the agenda's "+", hidden in this variant) offers it for new activities
        agenda.getView().findViewById(R.id.img_plus_actiity).performClick();
        Intent categories = shadowOf(home).getNextStartedActivity();
        CategoriesActivity chooser = Robolectric.buildActivity(CategoriesActivity.class, categories).setup().get();
        assertEquals(1, chooser.categories.stream().filter(c -> name.equals(c.getName())).count());
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) titles.add(((Category2) list.getAdapter().getItem(i)).getTitle());
        return titles;
    }

    @Test // a category needs a name, so an emptied name disables accept again
    public void anEmptyNameCannotBeAccepted() throws Exception {
        LicensedState.apply();
        NewCategory screen = Robolectric.buildActivity(NewCategory.class).setup().get();
        EditText name = screen.findViewById(R.id.name);
        name.setText("Borrador");
        name.setText("");
        assertFalse(screen.acceptItem.isEnabled());
    }
}
