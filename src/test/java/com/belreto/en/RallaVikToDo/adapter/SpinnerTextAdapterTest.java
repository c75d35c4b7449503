package com.belreto.en.RallaVikToDo.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The linked resources reach the app's code: a row layout of src/main/res inflates with its text. */
@RunWith(RobolectricTestRunner.class)
public class SpinnerTextAdapterTest {

    @Test
    public void rowInflatesFromTheAppLayoutWithItsText() {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(R.style.AppTheme);
        SpinnerTextAdapter adapter = new SpinnerTextAdapter(app, new String[]{"Norte", "Sur"});

        View row = adapter.getView(1, null, new FrameLayout(app));

        assertEquals(2, adapter.getCount());
        assertEquals("Sur", ((TextView) row.findViewById(R.id.textView)).getText().toString());
    }
}
