/*
 * Reformats an EditText as currency after each edit. It strips $, commas and dots, treats the
 * remaining digits as cents and writes back a Locale.CANADA currency string. The field is held
 * through a WeakReference, so the watcher does not keep the view alive and stops working once the
 * view is gone.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class CurrencyTextWatcher implements TextWatcher {

	@Override
	public void afterTextChanged(final Editable s) {
		final EditText editText = (EditText) textRef.get();
		if (editText == null) {
			return;
		}
		final String old = s.toString();
		if (old.isEmpty()) {
			return;
		}
		// The listener is removed while the text is replaced, so setText does not call this method
		// again. It is re-added on every exit path after this point.
		editText.removeTextChangedListener(this);
		final String cleanString = old.replaceAll("[$,.]", "");
		if (cleanString.isEmpty()) {
			editText.addTextChangedListener(this);
			return;
		}
		// The typed digits are taken as cents
		final BigDecimal parsed = new BigDecimal(cleanString).setScale(2, 3);
		// Both setScale and divide use rounding mode 3 (ROUND_FLOOR). Typing 1234 gives 1234.00,
		// divided by 100 gives 12.34. Typing another 5 then cleans the text to 12345, which
		// becomes 123.45.
		final BigDecimal amount = parsed.divide(new BigDecimal(100), 3);
		final String formatted = NumberFormat.getCurrencyInstance(Locale.CANADA).format(amount);
		editText.setText(formatted);
		// Moves the caret to the end so the next digit is appended after the formatted amount.
		editText.setSelection(formatted.length());
		editText.addTextChangedListener(this);
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	public CurrencyTextWatcher(final EditText editText) {
		textRef = new WeakReference<>(editText);
	}

	private final WeakReference<EditText> textRef;

}
