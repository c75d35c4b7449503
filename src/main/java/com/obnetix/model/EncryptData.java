/*
 * Carries encrypted bytes, a KSN byte array and a status; the setters store the given array
 * references as they are, so later changes to an array show here.
 */
package com.obnetix.model;

public class EncryptData {
	private byte[] data;
	private byte[] ksn;
	private String status;
	
	public byte[] getData() {
		return data;
	}
	public byte[] getKsn() {
		return ksn;
	}
	public String getStatus() {
		return status;
	}
	public void setData(byte[] data) {
		this.data = data;
	}
	public void setKsn(byte[] ksn) {
		this.ksn = ksn;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
