package com.belreto.en.RallaVikToDo.tigres.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A holder for one Date and thirteen strings, built only by the constructor.
 */
public class DatedRecord implements Serializable {

    String value1;
    Date date;
    String value2;
    String value3;
    /**
     * value7 has no getter.
     */
    String value4;
    String value5;
    String value6;
    String value7;
    String value8;
    String value9;
    String value10;
    String value11;
    String value12;
    String value13;

    /**
     * Parameter order: date comes first, then value7, then value1 to value6, then value8 to
     * value13. Keep call sites in this order, because every value but date is a String and a swap
     * would not cause a compile error.
     */
    public DatedRecord(Date date, String value7, String value1, String value2, String value3, String value4, String value5, String value6, String value8, String value9, String value10, String value11, String value12, String value13){
        this.value1=value1;
        this.date= date;
        this.value2=value2;
        this.value3=value3;
        this.value4=value4;
        this.value5=value5;
        this.value6=value6;
        this.value7=value7;
        this.value8=value8;
        this.value9=value9;
        this.value10=value10;
        this.value11=value11;
        this.value12=value12;
        this.value13=value13;
    }

    public Date getDate(){
        return this.date;
    }

    public String getValue9() {
        return value9;
    }

    public String getValue3() {
        return value3;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue11() {
        return value11;
    }

    public String getValue4() {
        return value4;
    }

    public String getValue5() {
        return value5;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue10() {
        return value10;
    }

    public String getValue13() {
        return value13;
    }

    public String getValue12() {
        return value12;
    }

    public String getValue8() {
        return value8;
    }

    public String getValue6() {
        return value6;
    }
}
