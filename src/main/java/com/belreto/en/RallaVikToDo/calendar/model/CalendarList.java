/*
 * Gson-mapped holder for one entry of a calendar list response: a date string plus reservation,
 * quotation, adult and children counts, each read from the JSON key named in its annotation.
 */
package com.belreto.en.RallaVikToDo.calendar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CalendarList {

	@SerializedName("date")
	@Expose
	private String date;
	@SerializedName("reservationsCount")
	@Expose
	private Integer reservationsCount;
	/**
	 * Declared as Object, so Gson keeps whatever JSON value arrives, for example a number as
	 * Double, or null.
	 */
	@SerializedName("quotationsCount")
	@Expose
	private Object quotationsCount;
	@SerializedName("adultsCount")
	@Expose
	private Integer adultsCount;
	@SerializedName("childrensCount")
	@Expose
	private Integer childrensCount;

	public String getDate() {
		return date;
	}

	@Override
	public String toString() {
		// date is the only field with a getter, so the counts leave the object only through this
		// string.
		return "CalendarList{" +
				"date='" + date + '\'' +
				", reservationsCount=" + reservationsCount +
				", quotationsCount=" + quotationsCount +
				", adultsCount=" + adultsCount +
				", childrensCount=" + childrensCount +
				'}';
	}
}
