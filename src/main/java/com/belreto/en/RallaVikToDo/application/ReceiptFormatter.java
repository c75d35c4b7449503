package com.belreto.en.RallaVikToDo.application;

import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.DateHelper;

/**
 * Formats receipt text for card payment operations.
 */
public class ReceiptFormatter {
    /**
     * Builds the receipt text for a card sale operation.
     * @param clientName The client name
     * @param amount The transaction amount
     * @param operationNumber The operation/reference number
     * @param authCode The authorization code
     * @param terminal The terminal info
     * @param companyInfo1 Company info line 1
     * @param companyInfo2 Company info line 2
     * @param companyInfo3 Company info line 3
     * @param cardLast4 The last 4 digits of the card
     * @param cardTypeName The card type name
     * @return The formatted receipt text
     */
    public static String buildReceiptText(String clientName, String amount,
                                           String operationNumber, String authCode,
                                           String terminal, String companyInfo1,
                                           String companyInfo2, String companyInfo3,
                                           String cardLast4, String cardTypeName) {
        // The leading spaces centre each header line on a fixed-width receipt, so they assume
        // short company info values. Longer values push the line out of alignment.
        String receipt = "                 BANCA AFIRME\n" +
                "                      VENTA\n" +
                "        " + companyInfo1 + "\n" +
                "       " + companyInfo2 + "\n" +
                "  " + companyInfo3 + "\n" +
                "                 " + terminal + "\n" +
                "                Q-Bits Pay\n";
        receipt += "\n Cliente: " + clientName;
        // Only the last four digits are printed after the masked groups. No space is added before
        // them, so they follow the last asterisk directly.
        receipt += "\nTarjeta: **** **** ****" + cardLast4 + "\n" +
                cardTypeName + "\n\n" +
                "           CLIENTE\n" +
                "IMPORTE:          $ " + AppUtils.formatDecimalCents(amount) + "\n\n" +
                "APROBADA   OPER. " + operationNumber + "\n" +
                "AUT. " + authCode + "\n\n" +
                "FECHA    " + DateHelper.formatNow("dd MMMM yyyy") + "\n" +
                "HORA     " + DateHelper.formatNow("HH:mm:ss") + "\n\n" +
                "\n" +
                "FIRMA ________________________\n";
        return receipt;
    }
}
