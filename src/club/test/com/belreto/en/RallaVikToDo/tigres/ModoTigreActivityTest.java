package com.belreto.en.RallaVikToDo.tigres;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashSet;
import java.util.Set;

import standin.backend.BackendStandIn;

/** The "Tigre mode" signal, opened from the club home, cycles the screen through the club's three colours. */
@RunWith(RobolectricTestRunner.class)
public class ModoTigreActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void signalCyclesThroughTheThreeColours() throws Exception {
        ModoTigreActivity signal = Robolectric.buildActivity(ModoTigreActivity.class,
                ClubHome.open(backend, "[]", ClubHome.news(116, "Modo Tigre", "ModoTigreActivity", "")).tapNews(0)).setup().get();
        Set<Integer> seen = new LinkedHashSet<>();
        for (int i = 0; i < 400 && seen.size() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            if (signal.getLayoutModoTigre().getBackground() instanceof ColorDrawable) {
                seen.add(((ColorDrawable) signal.getLayoutModoTigre().getBackground()).getColor());
            }
        }
        signal.finish();
        assertEquals(new LinkedHashSet<>(java.util.Arrays.asList(ContextCompat.getColor(signal, R.color.todo_tigres_4),
                ContextCompat.getColor(signal, com.belreto.bsdn900wallet.R.color.white), ContextCompat.getColor(signal, R.color.todo_tigres_5))), seen);
    }
}
