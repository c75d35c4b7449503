package com.belreto.en.RallaVikToDo.pagos;

import java.util.regex.Pattern;

/** Card brands told apart by the number's prefix and length; UNKNOWN when none matches. */
public enum CardType {
    VISA("4\\d{12}(\\d{3})?"),
    MASTERCARD("(5[1-5]\\d{2}|2[2-7]\\d{2})\\d{12}"),
    AMEX("3[47]\\d{13}"),
    UNKNOWN(null);

    private final Pattern pattern;

    CardType(String regex) {
        pattern = regex == null ? null : Pattern.compile(regex);
    }

    public static CardType detect(String number) {
        for (CardType type : values()) {
            if (type.pattern != null && type.pattern.matcher(number).matches()) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
