package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fiscal data of a place, printed on tickets: header, body and footer lines, the two street
 * lines, tax id, folio and the fiscal data text.
 */
public class FiscalDataResponse {

    @SerializedName("headerLine")
    @Expose
    private String headerLine;
    @SerializedName("bodyLine")
    @Expose
    private String bodyLine;
    @SerializedName("footerLine")
    @Expose
    private String footerLine;
    @SerializedName("calleNum1")
    @Expose
    private String calleNum1;
    @SerializedName("calleNum2")
    @Expose
    private String calleNum2;
    @SerializedName("taxId")
    @Expose
    private String taxId;
    @SerializedName("folio")
    @Expose
    private String folio;
    @SerializedName("fiscalData")
    @Expose
    private String fiscalData;

    public String getHeaderLine() {
        return headerLine;
    }

    public String getBodyLine() {
        return bodyLine;
    }

    public String getFooterLine() {
        return footerLine;
    }

    /** The printer's header text: the header line. */
    public String getHeaderText() {
        return headerLine;
    }

    /** The printer's footer text: the footer line. */
    public String getFooterText() {
        return footerLine;
    }

    public String getCalleNum1() {
        return calleNum1;
    }

    public String getCalleNum2() {
        return calleNum2;
    }

    public String getTaxId() {
        return taxId;
    }

    public String getFolio() {
        return folio;
    }

    public String getFiscalData() {
        return fiscalData;
    }
}
