/*
 * Routes a tapped search result either to the result screen or to a check-out action. The choice
 * depends on the activity's category, its extra data, the parent activity's date and the session's
 * licence flags. Items in one fixed category go straight to ResultSearchActivity. Others need
 * extra data that names a type, a parent activity and a contact ID. The parent must start today;
 * type 113 opens the result screen for check-in, while other types call back into the fragment to
 * check out or to pick a role, and a refused licence shows a toast.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.ActivityExtraData;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.searchdialog.ResultSearchActivity;
import com.belreto.en.RallaVikToDo.searchdialog.SearchResultCallback;
import com.belreto.en.RallaVikToDo.searchdialog.model.SearchItem;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;

import app.license.manager.AccessPermissions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class SearchResultClickListener implements SearchResultCallback {
    final TasksFragment fragment;

    SearchResultClickListener(TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void addListener(int position, SearchItem item) {
        // For this category no parent is involved, so "activityIdPadre" is sent as an empty
        // string.
        if (DatabaseHelper.getActivityTable().get(item.getActivityId()).getCategoryID().equals("D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C")) {
            Intent nextScreen = new Intent(this.fragment.getContext(), ResultSearchActivity.class);
            nextScreen.putExtra("activityId", item.getActivityId());
            nextScreen.putExtra("activityIdPadre", "");
            this.fragment.getContext().startActivity(nextScreen);
            return;
        }
        // Without extra data, or without a stored parent activity, the tap ends with no visible
        // effect.
        ActivityExtraData activityExtraData = DatabaseHelper.getActivityExtraDataTable().getByActivityID(item.getActivityId());
        if (activityExtraData != null) {
            // extra data holds "<prefix>:<type>|<parent activity id>|<contact id>"
            String[] itemData = activityExtraData.getExtraData1().split("\\:")[1].split("\\|");
            // Example: extra data "x:113|P|C" gives type 113, parent "P" and contact "C", taken
            // from the segment after the first colon and split on '|'.
            int idTypeActivity = Integer.parseInt(itemData[0]);
            AccessPermissions licConfig = ProfileManager.getInstance().getSession();
            String idActivityPadre = itemData[1];
            Activity activitydd = DatabaseHelper.getActivityTable().get(idActivityPadre);
            if (activitydd != null) {
                // The parent's start and today's date are both reduced to yyyy-MM-dd dates, so the
                // comparison ignores the time of day.
                String date2Parse = DateHelper.convertWithTimezoneOffset(activitydd.getStartDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar date = Calendar.getInstance();
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH counts from
                // zero, hence the +1, and unpadded values such as "3" still parse against the MM
                // and dd pattern.
                String mYear = String.valueOf(date.get(1));
                String mMonth = String.valueOf(date.get(2) + 1);
                String mDay = String.valueOf(date.get(5));
                Date fecha_local = null;
                Date currentdate;
                try {
                    fecha_local = sdf.parse(date2Parse);
                    currentdate = sdf.parse(mYear + "-" + mMonth + "-" + mDay);
                } catch (ParseException e) {
                    e.printStackTrace();
                    currentdate = null;
                }
                // Only a parent starting today goes on; any other date shows the invalid-visit
                // toast with the parent's formatted start date.
                if (currentdate.equals(fecha_local)) {
                    // Parents outside these two categories end silently at the return below.
                    if (activitydd.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1")
                            || activitydd.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039")) {
                        // Type 113 opens the result screen and needs any one of the three check-in
                        // permissions.
                        if (idTypeActivity == 113) {
                            if (licConfig.canCheckInAndOut() || licConfig.canCheckIn() || licConfig.canCheckInExtended()) {
                                Intent nextScreen2 = new Intent(this.fragment.getContext(), ResultSearchActivity.class);
                                nextScreen2.putExtra("activityId", item.getActivityId());
                                nextScreen2.putExtra("activityIdPadre", activitydd.getActivityID());
                                this.fragment.getContext().startActivity(nextScreen2);
                                return;
                            }
                            Toast.makeText(this.fragment.getContext(), "Su licencia no puede realziar el checkIn", 0).show();
                            return;
                        }
                        if (licConfig.canCheckInAndOut() || licConfig.canCheckOut() || licConfig.canCheckOutExtended()) {
                            // With both check-out flags the user picks a role; with only the
                            // extended flag it checks out with true; plain or in-and-out checks
                            // out with false. Example: canCheckOut true and canCheckOutExtended
                            // false takes the last branch.
                            if (licConfig.canCheckOut() && licConfig.canCheckOutExtended()) {
                                this.fragment.showRoleSelector(idActivityPadre, itemData[2], activityExtraData);
                            } else if (licConfig.canCheckOutExtended()) {
                                this.fragment.checkOutVisit(idActivityPadre, itemData[2], activityExtraData, true);
                            } else if (licConfig.canCheckInAndOut() || licConfig.canCheckOut()) {
                                this.fragment.checkOutVisit(idActivityPadre, itemData[2], activityExtraData, false);
                            }
                            return;
                        }
                        Toast.makeText(this.fragment.getContext(), "Su licencia no puede realziar el checkOut", 0).show();
                    }
                    return;
                }
                String dateVisita = DateHelper.convertWithTimezoneOffset(activitydd.getStartDate(), "EE, MMM dd, yyyy");
                Toast.makeText(this.fragment.getContext(), String.format(this.fragment.getString(R.string.invalid_visit), new Object[]{dateVisita}), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
