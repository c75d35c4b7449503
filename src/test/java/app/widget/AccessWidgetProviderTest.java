package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.LicensedState;

/** The home-screen widget shows its access line and its pay button opens the home ready to pay. */
@RunWith(RobolectricTestRunner.class)
public class AccessWidgetProviderTest {

    @Test
    public void payButtonOpensTheHomeToPay() throws Exception {
        LicensedState.apply();
        Application app = RuntimeEnvironment.getApplication();
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 10_000); // past the widget's 4 s tap throttle
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(AccessWidgetProvider.class, R.layout.access_widget);
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
        assertEquals(app.getString(R.string.noaccess), ((TextView) widget.findViewById(R.id.valor)).getText().toString());

        widget.findViewById(R.id.pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("pay", false));
    }
}
