/*
 * Immutable key request: tokenEw carries a random key with its validation, CRC32, RSA key version
 * and padding name, tokenEs whether a new key is needed and the pinpad serial, alongside business
 * info and a transaction identifier. Jackson builds every level through the @JsonCreator
 * constructors, and getJsonString writes it with Gson, which reads field names; since each
 * @JsonProperty name equals its field name, both libraries use the same keys. Nothing is
 * validated.
 */
package com.belreto.bsdn900wallet.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.Gson;

public final class RequestDUKPT {
    public final TokenEw tokenEw;
    public final TokenEs tokenEs;
    public final BusinessInfo businessInfo;
    public final String transactionIdentifier;

    @JsonCreator
    public RequestDUKPT(@JsonProperty("tokenEw") TokenEw tokenEw,
                        @JsonProperty("tokenEs") TokenEs tokenEs,
                        @JsonProperty("businessInfo") BusinessInfo businessInfo,
                        @JsonProperty("transactionIdentifier") String transactionIdentifier) {
        this.tokenEw = tokenEw;
        this.tokenEs = tokenEs;
        this.businessInfo = businessInfo;
        this.transactionIdentifier = transactionIdentifier;
    }

    /**
     * Gson writes nested objects recursively and by default drops null fields, so an absent token
     * or business block produces no key at all.
     */
    public final String getJsonString() {
        return new Gson().toJson(this);
    }

    /**
     * Same nine fields and order as SaleTransaction.BusinessInfo and BussinesInfo, but a separate
     * final type, so values must be copied field by field to move between them.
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
        public BusinessInfo(@JsonProperty("affiliationNumber")
                                    String affiliationNumber,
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
     * needNewKey is a boolean here but a String in SaleTransaction.Pinpad.TokenES, so the JSON
     * differs: true versus "true".
     */
    public static final class TokenEs {
        public final boolean needNewKey;
        public final String pinpadSerialNumber;

        @JsonCreator
        public TokenEs(@JsonProperty("needNewKey") boolean needNewKey,
                       @JsonProperty("pinpadSerialNumber") String pinpadSerialNumber) {
            this.needNewKey = needNewKey;
            this.pinpadSerialNumber = pinpadSerialNumber;
        }

    }

    /**
     * Five strings stored as given; the constructor checks no format or length.
     */
    public static final class TokenEw {
        public final String randomKey;
        public final String randomKeyValidation;
        public final String randomKeyCRC32;
        public final String publicRSAKeyVersion;
        public final String paddingAlgorithm;

        @JsonCreator
        public TokenEw(@JsonProperty("randomKey") String randomKey,
                       @JsonProperty("randomKeyValidation") String randomKeyValidation,
                       @JsonProperty("randomKeyCRC32") String randomKeyCRC32,
                       @JsonProperty("publicRSAKeyVersion") String publicRSAKeyVersion,
                       @JsonProperty("paddingAlgorithm") String paddingAlgorithm) {
            this.randomKey = randomKey;
            this.randomKeyValidation = randomKeyValidation;
            this.randomKeyCRC32 = randomKeyCRC32;
            this.publicRSAKeyVersion = publicRSAKeyVersion;
            this.paddingAlgorithm = paddingAlgorithm;
        }


    }
}
