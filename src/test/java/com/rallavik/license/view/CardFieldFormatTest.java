package com.rallavik.license.view;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pay step: the card number and expiry fields reshape what the user types. */
@RunWith(RobolectricTestRunner.class)
public class CardFieldFormatTest {

    @Test
    public void cardNumberIsGroupedByFourAndExpiryBecomesMonthSlashYear() {
        EditText number = new EditText(RuntimeEnvironment.getApplication());
        number.addTextChangedListener(new CreditCardTextWatcher(number));
        EditText expiry = new EditText(RuntimeEnvironment.getApplication());
        expiry.addTextChangedListener(new ExpirationTextWatcher(expiry));

        number.setText("4152-3137x12345678 9");
        expiry.setText("0a7/2931");

        assertEquals("4152 3137 1234 5678 9", number.getText().toString());
        assertEquals(number.length(), number.getSelectionEnd());
        // Digits past MMYY are dropped.
        assertEquals("07/29", expiry.getText().toString());
        assertEquals(expiry.length(), expiry.getSelectionEnd());
    }
}
