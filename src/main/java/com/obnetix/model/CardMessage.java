/*
 * Holds one card-read message as a plain bean. Every field is a String with its own getter and
 * setter, and nothing is checked, parsed or derived, so lengths, amount and checksums stay exactly
 * as the caller set them.
 */
package com.obnetix.model;

/**
 * Fields start null, so a getter returns null until its setter is called, and no setter rejects
 * null or empty text.
 */
public class CardMessage {
	private String errorCode;
	private String errorMsg;
	/**
	 * Kept as text like the other length fields, so any numeric comparison with trackCVVData is
	 * left to the caller.
	 */
	private String trackCVVDataLength;
	private String amt;
	private String ksn;
	private String track1Length;
	private String track2Length;
	private String trackCVVData;
	private String crc32Track1;
	private String crc32Track2CVV2;

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getTrackCVVDataLength() {
		return trackCVVDataLength;
	}

	public String getAmt() {
		return amt;
	}

	public String getKsn() {
		return ksn;
	}

	public String getTrack1Length() {
		return track1Length;
	}

	public String getTrack2Length() {
		return track2Length;
	}

	public String getTrackCVVData() {
		return trackCVVData;
	}

	public String getCrc32Track1() {
		return crc32Track1;
	}

	public String getCrc32Track2CVV2() {
		return crc32Track2CVV2;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setTrackCVVDataLength(String trackCVVDataLength) {
		this.trackCVVDataLength = trackCVVDataLength;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public void setKsn(String ksn) {
		this.ksn = ksn;
	}

	public void setTrack1Length(String track1Length) {
		this.track1Length = track1Length;
	}

	public void setTrack2Length(String track2Length) {
		this.track2Length = track2Length;
	}

	public void setTrackCVVData(String trackCVVData) {
		this.trackCVVData = trackCVVData;
	}

	public void setCrc32Track1(String crc32Track1) {
		this.crc32Track1 = crc32Track1;
	}

	public void setCrc32Track2CVV2(String crc32Track2CVV2) {
		this.crc32Track2CVV2 = crc32Track2CVV2;
	}

}
