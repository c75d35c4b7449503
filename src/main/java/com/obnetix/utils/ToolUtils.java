/*
 * Converts card-related strings: reads a result code from the last two characters of a value,
 * tests a YYMM expiry against the current month, extracts four characters after a 'D' separator,
 * and masks a card number. Several methods return null on short or malformed input instead of
 * throwing.
 */
package com.obnetix.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @todo: 相关工具类
 */
public class ToolUtils {

	/**
	 * CVM结果；
	 */
	public static String CVMResult(String codeResult) {
		try {
			if (codeResult == null || codeResult.length() < 6) {
				return null;
			}
			// Only the last two characters decide the result: "00" gives "0", "02" gives "2", and
			// "01" or any other pair gives "1".
			String result = codeResult.substring(codeResult.length() - 2,
					codeResult.length());
			if (result.equals("00")) {
				return "0";
			} else if (result.equals("01")) {
				return "1";
			} else if (result.equals("02")) {
				return "2";
			} else {
				return "1";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	
	/**
	 * @todo: 校验卡数据
	 */
	public static String checkCardData(String cardNo){
		if(cardNo == null){
			return "1";
		}
		try {
			if(cardNo.equals("0000")){
				return "0";
			}
			// Both sides are yyMM, so an expiry in the current month still counts as valid ("0").
			// A non-numeric or short value throws, and the method returns null.
			String currentDate = formatDate(new Date());
			String yy = cardNo.substring(0, 2);
			String MM = cardNo.substring(2, 4);
			if(Integer.valueOf(yy) < Integer.valueOf(currentDate.substring(0, 2))){
				return "1";
			}
			// a later year is valid regardless of the month
			if(Integer.valueOf(yy) > Integer.valueOf(currentDate.substring(0, 2))){
				return "0";
			}
			if(Integer.valueOf(MM) < Integer.valueOf(currentDate.substring(2, 4))){
				return "1";
			}
			return "0";
		} catch (Exception e) {
            e.printStackTrace();
		}
		return null;
	}
	
	private static String formatDate(Date date){
		SimpleDateFormat formater = new SimpleDateFormat("yyMM");
		return formater.format(date);
	}
	
	/**
	 * Returns the four characters following the first 'D' in the data.
	 */
	public static String getDateData(String data, String dateOfExpryDate) {
		if (data == null || dateOfExpryDate == null) {
			return null;
		}
		int dIndex = data.indexOf("D");
		String result = data.substring(dIndex + 1, dIndex + 5);
		return result;
	}
	
	/**
	 * Masks the middle digits of a card number, keeping the first six and last four.
	 */
	public static String maskedPAN(String cardNo) {
		try {
			if (cardNo == null || cardNo.length() < 11) {
				return null;
			}
			if (cardNo.length() % 2 == 0) {
				String last = cardNo.substring(cardNo.length() - 1);
				if (last.toUpperCase().equals("F")) {
					cardNo = cardNo.substring(0, cardNo.length() - 1);
				}
			}
			String start = cardNo.substring(0, 6);
			String end = cardNo.substring(cardNo.length() - 4, cardNo.length());
			StringBuilder starNum = new StringBuilder();
			String c = "XXXXXXXXXXXXXXXXXX";
			// A 16-digit number keeps 6 + 4 characters and gets 6 X's. A trailing pad F on an even
			// length is dropped first, so 18 characters ending in F get 7 X's.
			starNum.append(c.substring(0, cardNo.length() - 10));
			return start + starNum + end;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
