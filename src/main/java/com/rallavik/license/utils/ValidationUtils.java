/*
 * Offers three independent static checks. They test for an active network connection, match a
 * string against an email pattern, and compute age in whole years from a dd-MM-yyyy date.
 */
package com.rallavik.license.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import common.internal.logging.Logger2;

public class ValidationUtils {

    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo returns null when there is no active network, and the null check
        // turns that into false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isValidEmail(String email) {
        Pattern pattern;
        Matcher matcher;
        String EMAIL_PATTERN =  "^[a-zA-Z0-9.+_-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        // A null email makes matcher throw rather than return false.
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static int calculateAge(String date) {
        int age = 0;
        try {
            Calendar birthDate = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            birthDate.setTime(sdf.parse(date));
            int bYear = birthDate.get(Calendar.YEAR);
            int bMonth = birthDate.get(Calendar.MONTH) + 1;
            int bDay = birthDate.get(Calendar.DAY_OF_MONTH);
            final Calendar c = Calendar.getInstance();
            int cYear = c.get(Calendar.YEAR);
            int cMonth = c.get(Calendar.MONTH) + 1;
            int cDay = c.get(Calendar.DAY_OF_MONTH);
            // Subtracts the years, then takes one off if this year's birthday has not yet come.
            // For example, born 15-08-2000 and checked on 10-03-2024 gives 24 - 1 = 23.
            age = cYear - bYear;
            if (bMonth > cMonth || bMonth == cMonth && bDay > cDay) {
                age--;
            }
            Logger2.debug("getAge: " + age);
        } catch (ParseException e) {
            // After logging any failure the method returns 0, the same result as a birth date
            // earlier this year.
            Logger2.error(e.getMessage());
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return age;
    }
}
