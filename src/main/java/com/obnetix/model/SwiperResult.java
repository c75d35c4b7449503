/*
 * Holds the decoded result of one card swipe: track text, KSN, checksums, card BIN, masked PAN,
 * holder name, expiry flag, service code and a status. Each text value has its own int length
 * field, and the two are set by separate setters, so nothing keeps a length equal to its string's
 * length and callers must set both. No method parses, checks or derives anything.
 */
package com.obnetix.model;

/**
 * String fields start null and int length fields start at 0, so an unset length reads as 0 even
 * after its text has been set.
 */
public class SwiperResult {
	 private String ksn;
	  private String crc32Track1;
	  private String crc32Track2CVV2;
	  private String track1;
	  private String track2;
	  /**
	   * Set apart from track1; setTrack1 does not update it, so a caller changing the track must
	   * also call setTrack1Len.
	   */
	  private int track1Len;
	  private int track2Len;
	  private String cardBin;
	  /**
	   * Like the other length fields, it is only stored; for example, setting a six-character
	   * cardBin leaves this at 0 until setCardBinLen(6) is called.
	   */
	  private int cardBinLen;
	  private String maskedPAN;
	  private int maskedPANLen;
	  private String cardHolderName;
	  private int cardHolderNameLen;
	  /**
	   * Kept as a String rather than a boolean, so its values are whatever the producer writes.
	   */
	  private String cardExpiredFlag;
	  private String serviceCode;
	  /**
	   * Separate from track1 and track2; no method combines them into this value.
	   */
	  private String trackData;
	  private int trackDataLen;
	  private String status;

	  public String getCardBin()
	  {
	    return this.cardBin;
	  }

	  public int getCardBinLen()
	  {
	    return this.cardBinLen;
	  }

	  public String getCardExpiredFlag()
	  {
	    return this.cardExpiredFlag;
	  }

	  public String getCardHolderName()
	  {
	    return this.cardHolderName;
	  }

	  public int getCardHolderNameLen()
	  {
	    return this.cardHolderNameLen;
	  }

	  public String getCrc32Track1()
	  {
	    return this.crc32Track1;
	  }

	  public String getCrc32Track2CVV2()
	  {
	    return this.crc32Track2CVV2;
	  }

	  public String getKsn()
	  {
	    return this.ksn;
	  }

	  public String getMaskedPAN()
	  {
	    return this.maskedPAN;
	  }

	  public int getMaskedPANLen()
	  {
	    return this.maskedPANLen;
	  }

	  public String getServiceCode()
	  {
	    return this.serviceCode;
	  }

	  public String getStatus()
	  {
	    return this.status;
	  }

	  public String getTrack1()
	  {
	    return this.track1;
	  }

	  public int getTrack1Len()
	  {
	    return this.track1Len;
	  }

	  public String getTrack2()
	  {
	    return this.track2;
	  }

	  public int getTrack2Len()
	  {
	    return this.track2Len;
	  }

	  public String getTrackData()
	  {
	    return this.trackData;
	  }

	  public int getTrackDataLen()
	  {
	    return this.trackDataLen;
	  }

	  public void setCardBin(String cardBin)
	  {
	    this.cardBin = cardBin;
	  }

	  public void setCardBinLen(int cardBinLen)
	  {
	    this.cardBinLen = cardBinLen;
	  }

	  public void setCardExpiredFlag(String cardExpiredFlag)
	  {
	    this.cardExpiredFlag = cardExpiredFlag;
	  }

	  public void setCardHolderName(String cardHolderName)
	  {
	    this.cardHolderName = cardHolderName;
	  }

	  public void setCardHolderNameLen(int cardHolderNameLen)
	  {
	    this.cardHolderNameLen = cardHolderNameLen;
	  }

	  public void setCrc32Track1(String crc32Track1)
	  {
	    this.crc32Track1 = crc32Track1;
	  }

	  public void setCrc32Track2CVV2(String crc32Track2CVV2)
	  {
	    this.crc32Track2CVV2 = crc32Track2CVV2;
	  }

	  public void setKsn(String ksn)
	  {
	    this.ksn = ksn;
	  }

	  public void setMaskedPAN(String maskedPAN)
	  {
	    this.maskedPAN = maskedPAN;
	  }

	  public void setMaskedPANLen(int maskedPANLen)
	  {
	    this.maskedPANLen = maskedPANLen;
	  }

	  public void setServiceCode(String serviceCode)
	  {
	    this.serviceCode = serviceCode;
	  }

	  public void setStatus(String status)
	  {
	    this.status = status;
	  }

	  public void setTrack1(String track1)
	  {
	    this.track1 = track1;
	  }

	  public void setTrack1Len(int track1Len)
	  {
	    this.track1Len = track1Len;
	  }

	  public void setTrack2(String track2)
	  {
	    this.track2 = track2;
	  }

	  public void setTrack2Len(int track2Len)
	  {
	    this.track2Len = track2Len;
	  }

	  public void setTrackData(String trackData)
	  {
	    this.trackData = trackData;
	  }

	  public void setTrackDataLen(int trackDataLen)
	  {
	    this.trackDataLen = trackDataLen;
	  }
}
