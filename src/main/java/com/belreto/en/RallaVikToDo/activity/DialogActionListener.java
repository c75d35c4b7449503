/*
 * Dialog button handler that runs a visit check-in or check-out on the home screen and then closes
 * the dialog.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.content.DialogInterface;

class DialogActionListener implements DialogInterface.OnClickListener {
    final HomeTabActivity hostActivity;
    /**
     * True picks check-in by code alone; false picks check-out using the place, the zone and the
     * code.
     */
    final boolean useRevisorFlag;
    final String code;
    final String placeUuid;
    final String zoneUuid;

    DialogActionListener(HomeTabActivity hostActivity, boolean useRevisorFlag, String code, String placeUuid, String zoneUuid) {
        this.hostActivity = hostActivity;
        this.useRevisorFlag = useRevisorFlag;
        this.code = code;
        this.placeUuid = placeUuid;
        this.zoneUuid = zoneUuid;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The role stored by DialogChoiceListener decides the last argument: "Revisor" passes true
        // and any other role passes false. roleName must be non-null when the button is pressed.
        if (hostActivity.roleName.equals("Revisor")) {
            if (useRevisorFlag) {
                hostActivity.checkInByCode(this.code, true);
            } else {
                hostActivity.checkOutByVisitCode(this.placeUuid, this.zoneUuid, this.code, true);
            }
        } else {
            if (useRevisorFlag) {
                hostActivity.checkInByCode(this.code, false);
            } else {
                hostActivity.checkOutByVisitCode(this.placeUuid, this.zoneUuid, this.code, false);
            }
        }
        dialog.dismiss();
    }
}
