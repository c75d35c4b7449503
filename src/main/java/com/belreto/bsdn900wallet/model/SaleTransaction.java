/*
 * Immutable sale request: a Pinpad block with the PIN flag, terminal serial and optional card and
 * EMV tokens, the total as a string, business data, a chip-sale flag and a transaction identifier.
 * Every type is final, with public final fields set once through a @JsonCreator constructor, so
 * Jackson can read the JSON back into the same shape. getJsonString writes it with Gson, which
 * uses field names; these equal the @JsonProperty names, so both libraries agree on keys. The
 * nested types are static and built on their own, as onRequestOnline does with TokenEZ, Pinpad and
 * BusinessInfo. No value is checked.
 */
package com.belreto.bsdn900wallet.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.Gson;

public final class SaleTransaction {

    public final Pinpad pinpad;
    /**
     * Plain decimal string; onRequestOnline fills it in cents, e.g. a total of "125.50" becomes
     * "12550".
     */
    public final String total;
    public final BusinessInfo businessInfo;
    /**
     * onRequestOnline always sets this to true.
     */
    public final boolean chipSale;
    /**
     * Filled from the stored TRANSACTION_IDENTIFIER setting in onRequestOnline.
     */
    public final String transactionIdentifier;


    @JsonCreator
    public SaleTransaction(@JsonProperty("pinpad")
                                   Pinpad pinpad,
                           @JsonProperty("total") String total,
                           @JsonProperty("businessInfo") BusinessInfo businessInfo,
                           @JsonProperty("chipSale") boolean chipSale,
                           @JsonProperty("transactionIdentifier") String transactionIdentifier) {
        this.pinpad = pinpad;
        this.total = total;
        this.businessInfo = businessInfo;
        this.chipSale = chipSale;
        this.transactionIdentifier = transactionIdentifier;
    }

    /**
     * A new Gson on each call; nested blocks become JSON objects, and null fields, including whole
     * absent tokens, are dropped by default.
     */
    public final String getJsonString() {
        return new Gson().toJson(this);
    }

    /**
     * Same nine fields and constructor order as BussinesInfo and RequestDUKPT.BusinessInfo;
     * onRequestOnline fills each one from a stored setting.
     */
    public static final class BusinessInfo {
        public final String affiliationNumber;
        public final String currencyCode;
        public final String fiid;
        public final String logicalNetwork;
        public final String businessName;
        public final String businessCity;
        public final String businessStateCode;
        public final String businessCountryCode;
        public final String businessTypeCode;

        @JsonCreator
        public BusinessInfo(@JsonProperty("affiliationNumber") String affiliationNumber,
                            @JsonProperty("currencyCode") String currencyCode,
                            @JsonProperty("fiid") String fiid,
                            @JsonProperty("logicalNetwork") String logicalNetwork,
                            @JsonProperty("businessName") String businessName,
                            @JsonProperty("businessCity") String businessCity,
                            @JsonProperty("businessStateCode") String businessStateCode,
                            @JsonProperty("businessCountryCode") String businessCountryCode,
                            @JsonProperty("businessTypeCode") String businessTypeCode) {
            this.affiliationNumber = affiliationNumber;
            this.currencyCode = currencyCode;
            this.fiid = fiid;
            this.logicalNetwork = logicalNetwork;
            this.businessName = businessName;
            this.businessCity = businessCity;
            this.businessStateCode = businessStateCode;
            this.businessCountryCode = businessCountryCode;
            this.businessTypeCode = businessTypeCode;
        }
    }

    /**
     * The PIN flag and serial plus seven token blocks, any of which may be null; onRequestOnline
     * sets only pin, serial and tokenEZ.
     */
    public static final class Pinpad {

        /**
         * Copied from SimpleTransferListener.hasPIN, true only when the PIN pad returned data for
         * this card.
         */
        public final boolean pin;
        public final String serial;
        /**
         * Each token is optional; with Gson's default of dropping nulls, an unset token yields no
         * key rather than null.
         */
        public final TokenB2 tokenB2;
        public final TokenB3 tokenB3;
        public final TokenB4 tokenB4;
        public final TokenEZ tokenEZ;
        public final TokenES tokenES;
        public final TokenC4 tokenC4;
        public final TokenQ6 tokenQ6;
        @JsonCreator
        public Pinpad(@JsonProperty("pin") boolean pin,
                      @JsonProperty("serial") String serial,
                      @JsonProperty("tokenB2") TokenB2 tokenB2,
                      @JsonProperty("tokenB3") TokenB3 tokenB3,
                      @JsonProperty("tokenB4") TokenB4 tokenB4,
                      @JsonProperty("tokenEZ") TokenEZ tokenEZ,
                      @JsonProperty("tokenES") TokenES tokenES,
                      @JsonProperty("tokenC4") TokenC4 tokenC4,
                      @JsonProperty("tokenQ6") TokenQ6 tokenQ6) {
            this.pin = pin;
            this.serial = serial;
            this.tokenB2 = tokenB2;
            this.tokenB3 = tokenB3;
            this.tokenB4 = tokenB4;
            this.tokenEZ = tokenEZ;
            this.tokenES = tokenES;
            this.tokenC4 = tokenC4;
            this.tokenQ6 = tokenQ6;
        }

        /**
         * Nine EMV strings named criptoInfoData, tvr, arqc, aip, atc, transactionDate,
         * transactionType, unpredictableNumber and issuerData, stored exactly as passed in.
         */
        public static final class TokenB2 {
            public final String criptoInfoData;
            public final String tvr;
            public final String arqc;
            public final String aip;
            public final String atc;
            public final String transactionDate;
            public final String transactionType;
            public final String unpredictableNumber;
            public final String issuerData;

            @JsonCreator
            public TokenB2(@JsonProperty("criptoInfoData") String criptoInfoData,
                           @JsonProperty("tvr") String tvr,
                           @JsonProperty("arqc") String arqc,
                           @JsonProperty("aip") String aip,
                           @JsonProperty("atc") String atc,
                           @JsonProperty("transactionDate") String transactionDate,
                           @JsonProperty("transactionType") String transactionType,
                           @JsonProperty("unpredictableNumber") String unpredictableNumber,
                           @JsonProperty("issuerData") String issuerData) {
                this.criptoInfoData = criptoInfoData;
                this.tvr = tvr;
                this.arqc = arqc;
                this.aip = aip;
                this.atc = atc;
                this.transactionDate = transactionDate;
                this.transactionType = transactionType;
                this.unpredictableNumber = unpredictableNumber;
                this.issuerData = issuerData;
            }
        }

        /**
         * cvmRSLTS keeps its mixed-case spelling, which is also its JSON key for both Jackson and
         * Gson, so renaming it changes the wire format.
         */
        public static final class TokenB3 {
            public final String termCapabilities;
            public final String termType;
            public final String appVerNum;
            public final String cvmRSLTS;
            public final String dfName;

            @JsonCreator
            public TokenB3(@JsonProperty("termCapabilities")
                                   String termCapabilities,
                           @JsonProperty("termType") String termType,
                           @JsonProperty("appVerNum") String appVerNum,
                           @JsonProperty("cvmRSLTS") String cvmRSLTS,
                           @JsonProperty("dfName") String dfName) {
                this.termCapabilities = termCapabilities;
                this.termType = termType;
                this.appVerNum = appVerNum;
                this.cvmRSLTS = cvmRSLTS;
                this.dfName = dfName;
            }
        }

        /**
         * A single appPanSeqNum string.
         */
        public static final class TokenB4 {
            public final String appPanSeqNum;

            @JsonCreator
            public TokenB4(@JsonProperty("appPanSeqNum") String appPanSeqNum) {
                this.appPanSeqNum = appPanSeqNum;
            }
        }

        /**
         * Ten strings about the card read; onRequestOnline passes null for all but panLast4Digits,
         * so Gson writes just that key, e.g. {"panLast4Digits":"1234"}.
         */
        public static final class TokenEZ {
            public final String keySerialNumber;
            public final String cipherCounter;
            public final String cipherFailCounter;
            public final String cardReadMode;
            public final String cvv2Length;
            public final String track2Length;
            public final String track1Length;
            public final String cipherDataTrack2Cvv2;
            /**
             * Last four characters of the card number, taken with substring in onRequestOnline.
             */
            public final String panLast4Digits;
            public final String cipherDataCRC32;

            @JsonCreator
            public TokenEZ(@JsonProperty("keySerialNumber") String keySerialNumber,
                           @JsonProperty("cipherCounter") String cipherCounter,
                           @JsonProperty("cipherFailCounter") String
                                       cipherFailCounter,
                           @JsonProperty("cardReadMode") String cardReadMode,
                           @JsonProperty("cvv2Length") String cvv2Length,
                           @JsonProperty("track2Length") String track2Length,
                           @JsonProperty("track1Length") String track1Length,
                           @JsonProperty("cipherDataTrack2Cvv2") String cipherDataTrack2Cvv2,
                           @JsonProperty("panLast4Digits") String panLast4Digits,
                           @JsonProperty("cipherDataCRC32") String cipherDataCRC32) {
                this.keySerialNumber = keySerialNumber;
                this.cipherCounter = cipherCounter;
                this.cipherFailCounter = cipherFailCounter;
                this.cardReadMode = cardReadMode;
                this.cvv2Length = cvv2Length;
                this.track2Length = track2Length;
                this.track1Length = track1Length;
                this.cipherDataTrack2Cvv2 = cipherDataTrack2Cvv2;
                this.panLast4Digits = panLast4Digits;
                this.cipherDataCRC32 = cipherDataCRC32;
            }
        }

        /**
         * needNewKey is a String here, unlike the boolean in RequestDUKPT.TokenEs, so Gson writes
         * it quoted.
         */
        public static final class TokenES {
            public final String needNewKey;
            public final String pinpadSerialNumber;

            @JsonCreator
            public TokenES(@JsonProperty("needNewKey") String needNewKey,
                           @JsonProperty("pinpadSerialNumber") String pinpadSerialNumber) {
                this.needNewKey = needNewKey;
                this.pinpadSerialNumber = pinpadSerialNumber;
            }
        }

        /**
         * Three strings whose Spanish field names are also their JSON keys, stored as given.
         */
        public static final class TokenQ6 {
            public final String diferimiento;
            public final String numeroPagos;
            public final String promocion;

            @JsonCreator
            public TokenQ6(@JsonProperty("diferimiento")
                                   String diferimiento,
                           @JsonProperty("numeroPagos") String numeroPagos,
                           @JsonProperty("promocion") String promocion) {
                this.diferimiento = diferimiento;
                this.numeroPagos = numeroPagos;
                this.promocion = promocion;
            }
        }

        /**
         * A single cardHolderIdentityMode string, stored as given.
         */
        public static final class TokenC4 {
            public final String cardHolderIdentityMode;

            @JsonCreator
            public TokenC4(@JsonProperty("cardHolderIdentityMode") String cardHolderIdentityMode) {
                this.cardHolderIdentityMode = cardHolderIdentityMode;
            }
        }
    }
}
