package com.belreto.en.RallaVikToDo.application;

/**
 * Maps card type codes to human-readable names.
 */
public class CardTypeLabels {
    /**
     * Returns the human-readable card type name for a given type code.
     */
    public static String getCardTypeName(String cardTypeCode) {
        // A switch on a String throws NullPointerException for a null code. Code "3" and any
        // unknown code give an empty label.
        switch (cardTypeCode) {
            case "1": return "Debito";
            case "2": return "Credito";
            case "4": return "Indefinido";
            default: return "";
        }
    }
}
