/*
 * Frames and unframes messages whose bytes begin with an 8-byte ASCII header: four decimal digits
 * of id, then four of total length including the header, then the payload. The id-based
 * constructors write the header; parse checks a received slice against its header and copies it
 * into a new Message; getID, getData and getStringData read the parts back. The plain byte[] and
 * String constructors keep the bytes as given, without checks.
 */
package com.belreto.bsdn900wallet.util;

public class Message {

	/**
	 * Message ids. Each fits the four-digit id header that the id-based constructors write.
	 */
	public final static int MAGSTRIPE_READING_NOTIFICATION = 10;

	public final static int ACKNOWLEDGE_TO_MAGSTRIPE_READING_NOTIFICATION = 20;

	public final static int MANUAL_ENTRY_NOTIFICATION = 200;

	public final static int ONLINE_EMV_REQUEST 					= 100;
	public final static int ACKNOWLEDGE_TO_TRANSACTION_CONFIRMATION = 111;

	public final static int EMV_TRANSACTION_CONFIRMATION 		= 101;

	public final static int EMV_OFFLINE_TRANSACTION_CONFIRMATION = 102;
	
	public final static int ANSWER_TO_ONLINE_EMV_REQUEST = 110;

	public final static int BEGIN_PAYMENT_TRANSACTION    = 1000;
	
	public final static int END_PAYMENT_TRANSACTION      = 1111;
	
	public final static int TRANSACTION_CONFIRMATION     = 1010;

	public final static int BEGIN_SERVICE_TRANSACTION    = 5100;
	
	public final static int END_SERVICE_TRANSACTION      = 6100;
	
	public final static int HOST_REQUEST                 = 7001;
	
	public final static int HOST_RESPONSE                = 7000;

	public final static int STATUS_MESSAGE               = 8100;
	
	public final static int BEGIN_SERVICE_TRANSACTION_CONFIRMATION = 5000;

	public final static int GET_CONFIGURATION            = 2000;
	
	public final static int GET_CONFIGURATION_ANSWER     = 2010;
	
	public final static int GO2IDLE                      = 2011;
	
	public final static int CONFIGURATION_INFO           = 2012;
	
	public final static int PARAMETERS_UPDATE            = 3000;
	
	public final static int PARAMETERS_CONFIRMATION      = 3010;

	/**
	 * Whole frame, header included; getBuffer hands out this same array, while toByteArray returns
	 * a copy.
	 */
	private byte buffer[] = null;

	public Message(byte buffer[]) {
		this.buffer = buffer;
	}

	/**
	 * Writes each decimal digit as an ASCII byte. For id 7001 and a 3-byte payload, len is 11 and
	 * the header reads 7001 then 0011. Values over 9999 keep only their last four digits, so an
	 * 11000-byte frame claims length 1000 and parse would reject it.
	 */
	public Message(int id, byte buffer[]) {
		int len = buffer.length + 8;
		this.buffer = new byte[len];

		this.buffer[0] = (byte) ((id / 1000) % 10 + '0');
		this.buffer[1] = (byte) ((id / 100) % 10 + '0');
		this.buffer[2] = (byte) ((id / 10) % 10 + '0');
		this.buffer[3] = (byte) ((id / 1) % 10 + '0');
		this.buffer[4] = (byte) ((len / 1000) % 10 + '0');
		this.buffer[5] = (byte) ((len / 100) % 10 + '0');
		this.buffer[6] = (byte) ((len / 10) % 10 + '0');
		this.buffer[7] = (byte) ((len / 1) % 10 + '0');

		System.arraycopy(buffer, 0, this.buffer, 8, len - 8);
	}

	/**
	 * The payload comes from String.getBytes, which uses the platform default charset;
	 * getStringData decodes with that same default.
	 */
	public Message(int id, String data) {
		this(id, data.getBytes());
	}

	public Message(String buffer) {
		this.buffer = buffer.getBytes();
	}

	public byte[] getBuffer() {
		return buffer;
	}

	/**
	 * Reads the first four bytes as digits without checking them, so a non-digit byte yields a
	 * meaningless id.
	 */
	public int getID() {
		return 0 + (buffer[0] - '0') * 1000 + (buffer[1] - '0') * 100
		+ (buffer[2] - '0') * 10 + (buffer[3] - '0') * 1;
	}

	public int getLength() {
		return buffer.length;
	}

	/**
	 * Needs at least 8 bytes; a shorter buffer gives a negative array size and throws.
	 */
	public byte[] getData() {
		byte[] dup = new byte[buffer.length - 8];
		System.arraycopy(buffer, 8, dup, 0, dup.length);
		return dup;
	}

	public String getStringData() {
		return new String(buffer, 8, buffer.length - 8);
	}

	/**
	 * Returns the array of bytes that represents this Message.
	 * 
	 * @return the array of bytes that represents this Message.
	 */
	public byte[] toByteArray() {
		return (byte[]) buffer.clone();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("ID=" + getID()).append(",Length=" + getLength())
		.append(",Data=" + getStringData());
		return sb.toString();
	}

	public static final Message parse(String s) {
		return parse(s.getBytes());
	}

	public static final Message parse(byte buffer[]) {
		return parse(buffer, 0, buffer.length);
	}

	/**
	 * Rejects a slice under 8 bytes, then requires the header's length digits to equal len
	 * exactly, so the slice must be one whole frame. A valid slice is copied, so later writes to
	 * the caller's array do not reach the Message.
	 */
	public static final Message parse(byte buffer[], int offset, int len) {

		if (len < 8) {
			throw new IllegalArgumentException("Illegal message data");
		} else {
			int length = (buffer[offset + 4] - '0') * 1000;
			length += (buffer[offset + 5] - '0') * 100;
			length += (buffer[offset + 6] - '0') * 10;
			length += (buffer[offset + 7] - '0') * 1;

			if (len != length) {
				throw new IllegalArgumentException("Illegal message data");
			}
		}

		byte newBuffer[] = new byte[len];
		System.arraycopy(buffer, offset, newBuffer, 0, len);
		return new Message(newBuffer);
	}
}
