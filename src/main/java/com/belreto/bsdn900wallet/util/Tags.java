/*
 * Holds EMV tag numbers used to read fields from card data. Two-byte tags such as 0x9F36 are
 * written as they are. One-byte tags such as 0x82 are zero-padded to 0x0082. The fields are public
 * static and not final, so any code can reassign them at runtime.
 */
package com.belreto.bsdn900wallet.util;

public class Tags {

    public static int termCapabilities = 0x9f33;
    public static int pin = 0x9f17; //PIN
    public static int termType = 0x9F35;
    public static int atc = 0x9f36;
    public static int unpredictableNumber = 0x9f37;  //unpredictable number
    public static int issuerData = 0x9F10;
    public static int cvmRSLTS = 0x9f34;
    public static int criptoInfoData = 0x9f27;
    public static int appVerNum = 0x9f09; //Application
    public static int aip = 0x0082; //Application Interchange Profile
    public static int tvr = 0x0095;
    public static int dfName = 0x0084;
    public static int transactionDate = 0x009A;
    public static int transactionType = 0x009C;//Transaccion Type
    public static int appPanSeqNum = 0x5F34; //PAN sequence number
    public static int arqc = 0x9f26;//Application cryptogram
    public static int cardHolderName = 0x5F20;

}
