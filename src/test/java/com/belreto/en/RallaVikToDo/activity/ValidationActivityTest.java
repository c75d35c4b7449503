package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Pick the range rule for a web-form field, set its bounds and hand the rule back to the form. */
@RunWith(RobolectricTestRunner.class)
public class ValidationActivityTest {

    @Test
    public void rangeRuleIsReturnedToTheForm() {
        ValidationActivity rules = Robolectric.buildActivity(ValidationActivity.class).setup().visible().get();
        RecyclerView options = rules.findViewById(R.id.options);
        options.measure(0, 0);
        options.layout(0, 0, 480, 2000);
        options.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.card_view).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(rules).getNextStartedActivityForResult();
        assertEquals(DetailValidationActivity.class.getName(), detail.intent.getComponent().getClassName());

        DetailValidationActivity range = Robolectric.buildActivity(DetailValidationActivity.class, detail.intent).setup().get();
        ((EditText) range.findViewById(R.id.txtRangeMin)).setText("5");
        ((EditText) range.findViewById(R.id.txtRangeMax)).setText("10");
        shadowOf(range).clickMenuItem(R.id.action_done);
        assertEquals(2, shadowOf(range).getResultCode());

        shadowOf(rules).receiveResult(detail.intent, shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
        assertEquals(2, shadowOf(rules).getResultCode());
        assertEquals("(5,10)", shadowOf(rules).getResultIntent().getStringExtra("code"));
    }

    @Test // a rule of letters and digits takes every digit, 0 included
    public void lettersAndDigitsRuleTakesZero() {
        String rule = ruleFromSwitches(true, true);
        assertTrue("A0".matches(rule));
        assertFalse("A-0".matches(rule));
    }

    @Test // with the letters switch off, a digits-only rule refuses letters
    public void digitsOnlyRuleRefusesLetters() {
        String rule = ruleFromSwitches(false, true);
        assertTrue("2024".matches(rule));
        assertFalse("A0".matches(rule));
    }

    /** The fourth rule's detail screen, opened from the rules list, with its letters and digits switches set. */
    private static String ruleFromSwitches(boolean letters, boolean digits) {
        ValidationActivity rules = Robolectric.buildActivity(ValidationActivity.class).setup().visible().get();
        RecyclerView options = rules.findViewById(R.id.options);
        options.measure(0, 0);
        options.layout(0, 0, 480, 2000);
        options.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.card_view).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(rules).getNextStartedActivityForResult();
        DetailValidationActivity switches = Robolectric.buildActivity(DetailValidationActivity.class, detail.intent).setup().get();
        ((Switch) switches.findViewById(R.id.sw_alp)).setChecked(letters);
        ((Switch) switches.findViewById(R.id.sw_num)).setChecked(digits);
        shadowOf(switches).clickMenuItem(R.id.action_done);
        return shadowOf(switches).getResultIntent().getStringExtra("code");
    }
}
