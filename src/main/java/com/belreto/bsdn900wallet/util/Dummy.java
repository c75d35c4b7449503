/*
 * Returns one fixed string from a static method and holds no state.
 */
package com.belreto.bsdn900wallet.util;

public class Dummy {
    public static String getDummy(){
        return "deviseSmartphone";
    }
}
