/*
 * Static helpers for the calendar screens: one checks a year, month and day triple against
 * separate values, and one turns a month number into its name in English or Spanish, chosen by the
 * device's default locale language.
 */
package com.belreto.en.RallaVikToDo.calendar;

import java.util.Locale;

public class CalendarUtils {

	/**
	 * Expects yearMonthDay to hold at least three entries, in year, month, day order, and a
	 * shorter array throws ArrayIndexOutOfBoundsException. It returns true only when all three
	 * match, so {3, 4, 5} against (3, 4, 5) is true, while against (3, 4, 6) it is false.
	 */
	public static boolean matchesDate( int[] yearMonthDay, int year, int month, int day ) {

		return ( yearMonthDay[ 0 ] == year &&
				 yearMonthDay[ 1 ] == month &&
				 yearMonthDay[ 2 ] == day );
	}

	public static boolean isSameValue( int value1, int value2 ) {
		return ( value1 == value2 );
	}

	/**
	 * Months are 1-based, so 1 gives January and 12 gives December. The language is read on every
	 * call, so a locale change takes effect at once. Only a language whose lowercase code is
	 * exactly "en" gets English, and every other language, for example "fr", gets the Spanish
	 * name.
	 */
	public static String getMonthName( int monthId ) {
		String language = Locale.getDefault().getLanguage();
		switch( monthId ) {
			case 1:
				// Each case either returns or breaks out of the switch, so no case falls through
				// into the next month. A null language breaks out and ends at the empty-string
				// return below.
				if ( language == null ) {
					break;
				} else {
					if ( language.toLowerCase( ).equals( "en" ) ) {
						return "January";
					} else {
						return "Enero";
					}
				}
			case 2:
				if ( language == null ) {
					break;
				} else {
					if ( language.toLowerCase( ).equals( "en" ) ) {
						return "February";
					} else {
						return "Febrero";
					}
				}
			case 3:
				if ( language == null ) {
					break;
				} else {
					if ( language.toLowerCase( ).equals( "en" ) ) {
						return "March";
					} else {
						return "Marzo";
					}
				}
			case 4:
				if ( language == null ) {
					break;
				} else {
					if ( language.toLowerCase( ).equals( "en" ) ) {
						return "April";
					} else {
						return "Abril";
					}
				}
			case 5:
				if ( language == null ) {
					break;
				} else {
					if ( language.toLowerCase( ).equals( "en" ) ) {
						return "May";
					} else {
						return "Mayo";
					}
				}
			case 6:
				if ( language == null ) {
					break;
				} else {
					if ( language.toLowerCase( ).equals( "en" ) ) {
						return "June";
					} else {
						return "Junio";
					}
				}
			case 7:
				if ( language == null ) {
					break;
				} else {
					if ( language.toLowerCase( ).equals( "en" ) ) {
						return "July";
					} else {
						return "Julio";
					}
				}
			case 8:
				if ( language == null ) {
					break;
				} else {
					if ( language.toLowerCase( ).equals( "en" ) ) {
						return "August";
					} else {
						return "Agosto";
					}
				}
			case 9:
				if ( language == null ) {
					break;
				} else {
					if ( language.toLowerCase( ).equals( "en" ) ) {
						return "September";
					} else {
						return "Septiembre";
					}
				}
			case 10:
				if ( language == null ) {
					break;
				} else {
					if ( language.toLowerCase( ).equals( "en" ) ) {
						return "October";
					} else {
						return "Octubre";
					}
				}
			case 11:
				if ( language == null ) {
					break;
				} else {
					if ( language.toLowerCase( ).equals( "en" ) ) {
						return "November";
					} else {
						return "Noviembre";
					}
				}
			case 12:
				if ( language == null ) {
					break;
				} else {
					if ( language.toLowerCase( ).equals( "en" ) ) {
						return "December";
					} else {
						return "Diciembre";
					}
				}
            default:
                break;
		}

		// Reached for month numbers outside 1..12 or a null language, so callers get "" rather
		// than null.
		return "";
	}
}
