package com.rallavik.license.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

/** Job 102: buy a licence; the add-on list is asked of the licence server's stand-in, which refuses it. */
@RunWith(RobolectricTestRunner.class)
public class LicHomeActivityTest {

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
    public void registerStepAsksForTheAddOnListAndShowsTheRefusal() throws Exception {
        // The Intent LicHomeActivity.start builds (CodeActivity's starter).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LicHomeActivity.class)
                .putExtra("isRebuy", false).putExtra("invitationCode", "").putExtra("activationCode", "");
        LicHomeActivity activity = Robolectric.buildActivity(LicHomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.name)).setText("Ana");
        ((EditText) activity.findViewById(R.id.lastname)).setText("Lopez");
        ((EditText) activity.findViewById(R.id.email)).setText("ana@correo.mx");
        ((EditText) activity.findViewById(R.id.mobile)).setText("5512345678");
        ((EditText) activity.findViewById(R.id.referrerCode)).setText("PROMO1");
        shadowOf(activity).clickMenuItem(R.id.next);

        for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.route.contains("PROMO1")); i++) Thread.sleep(50);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // The invitation add-on list was asked of the licence server and refused (403): no level reaches the list.
        assertTrue(backend.requests().stream().anyMatch(
                r -> r.method.equals("GET") && r.route.endsWith("addonLevel/invitationCode/PROMO1")));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.layout_content)).getCurrentItem());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());
        // Next on the empty list: the app's own answer is that an owner licence must be chosen.
        shadowOf(activity).clickMenuItem(R.id.next);
        assertEquals("Seleccione una licencia tipo owner", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.layout_content)).getCurrentItem());
    }
}
