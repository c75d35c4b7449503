/*
 * Plain value holder that pairs a jid with a double amount and a concept text. It also has a
 * divide flag that starts false and changes only through setDivide.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

public class DivisionItem {
    String jid;
    /**
     * A binary double, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; round before
     * comparing.
     */
    double amount;
    String concept;
    boolean divide = false;


    public DivisionItem(String jid, double amount, String concept) {
        this.jid = jid;
        this.amount = amount;
        this.concept = concept;
    }

    public String getJid() {
        return jid;
    }

    public double getAmount() {
        return amount;
    }

    public String getConcept() {
        return concept;
    }

    /** The diner's name: the concept. */
    public String getCommensalName() {
        return concept;
    }

    public boolean isDivide() {
        return divide;
    }

    public void setDivide(boolean divide) {
        this.divide = divide;
    }
}
