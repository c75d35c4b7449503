package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.belreto.en.RallaVikToDo.ui.ContactosFragment;
import com.belreto.en.RallaVikToDo.ui.TasksFragment;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import testsupport.LicensedState;

/** Job 7: the legacy drawer home opens on the tasks and its bottom bar switches to contacts and back. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test // job 7
    public void drawerHomeSwitchesBetweenTasksAndContacts() throws Exception {
        LicensedState.apply();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertFalse(home.isFinishing());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container_fragment) instanceof TasksFragment);

        home.findViewById(R.id.contact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container_fragment) instanceof ContactosFragment);

        home.findViewById(R.id.todo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container_fragment) instanceof TasksFragment);
    }
}
