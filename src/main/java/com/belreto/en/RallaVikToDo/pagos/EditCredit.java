package com.belreto.en.RallaVikToDo.pagos;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Card number field: as the user types, the digits are shown in groups of four joined by the
 * separator. getTextWithoutSeparator gives the bare number, and isValid tells whether it is a
 * number of a known card type that passes the Luhn check.
 */
public class EditCredit extends EditText {

    public enum Separator { NONE, SPACES, DASHES }

    private Separator separator = Separator.SPACES;

    public EditCredit(Context context) {
        super(context);
        init();
    }

    public EditCredit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String formatted = format(s.toString().replaceAll("\\D", ""));
                // Replacing the text calls this again; it then finds nothing to change.
                if (!formatted.equals(s.toString())) {
                    s.replace(0, s.length(), formatted);
                }
            }
        });
    }

    private String separatorText() {
        switch (SeparatorSwitchMap.$SwitchMap$com$belreto$en$RallaVikToDo$pagos$EditCredit$Separator[separator.ordinal()]) {
            case 2:
                return " ";
            case 3:
                return "-";
            default:
                return "";
        }
    }

    private String format(String digits) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                text.append(separatorText());
            }
            text.append(digits.charAt(i));
        }
        return text.toString();
    }

    public String getTextWithoutSeparator() {
        return getText().toString().replaceAll("[ -]", "");
    }

    public boolean isValid() {
        String number = getTextWithoutSeparator();
        if (CardType.detect(number) == CardType.UNKNOWN) {
            return false;
        }
        // Luhn check: from the right, every second digit is doubled (minus 9 past 9) and the sum
        // must end in 0.
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
