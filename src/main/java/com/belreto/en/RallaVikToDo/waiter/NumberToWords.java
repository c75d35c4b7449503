package com.belreto.en.RallaVikToDo.waiter;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes an amount in Spanish words for printed tickets, with the cents as a fraction: "125.5"
 * gives "ciento veinticinco pesos 50/100" (upper case when asked). Amounts up to 999,999,999.
 */
public class NumberToWords {

    private static final String[] UNITS = {"", "un", "dos", "tres", "cuatro", "cinco", "seis", "siete", "ocho", "nueve",
            "diez", "once", "doce", "trece", "catorce", "quince", "dieciseis", "diecisiete", "dieciocho", "diecinueve",
            "veinte", "veintiun", "veintidos", "veintitres", "veinticuatro", "veinticinco", "veintiseis", "veintisiete",
            "veintiocho", "veintinueve"};
    private static final String[] TENS = {"", "", "", "treinta", "cuarenta", "cincuenta", "sesenta", "setenta", "ochenta", "noventa"};
    private static final String[] HUNDREDS = {"", "ciento", "doscientos", "trescientos", "cuatrocientos", "quinientos",
            "seiscientos", "setecientos", "ochocientos", "novecientos"};

    /**
     * Returns null when the text is not a number.
     */
    public String convert(String number, boolean upperCase) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
        long whole = amount.longValue();
        int cents = amount.remainder(BigDecimal.ONE).movePointRight(2).abs().intValue();
        String words = whole == 0 ? "cero" : belowBillion(whole);
        String result = words + (whole == 1 ? " peso " : " pesos ") + String.format("%02d", cents) + "/100";
        return upperCase ? result.toUpperCase() : result;
    }

    private String belowBillion(long n) {
        long millions = n / 1000000;
        long thousands = (n / 1000) % 1000;
        long rest = n % 1000;
        StringBuilder sb = new StringBuilder();
        if (millions > 0) sb.append(millions == 1 ? "un millon" : belowThousand((int) millions) + " millones");
        if (thousands > 0) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(thousands == 1 ? "mil" : belowThousand((int) thousands) + " mil");
        }
        if (rest > 0) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(belowThousand((int) rest));
        }
        return sb.toString();
    }

    private String belowThousand(int n) {
        if (n == 100) return "cien";
        String hundreds = HUNDREDS[n / 100];
        int rest = n % 100;
        String tail;
        if (rest < 30) tail = UNITS[rest];
        else tail = TENS[rest / 10] + (rest % 10 > 0 ? " y " + UNITS[rest % 10] : "");
        if (hundreds.isEmpty()) return tail;
        return tail.isEmpty() ? hundreds : hundreds + " " + tail;
    }
}
