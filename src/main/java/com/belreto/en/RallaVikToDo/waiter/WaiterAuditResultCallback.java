/*
 * Alert result for the audit screen. A true answer goes back as if Back were pressed, and
 * otherwise nothing changes.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.utils.AlertHelper;

final class WaiterAuditResultCallback implements AlertHelper.ResultCallback {
    final WaiterAudit audit;

    @Override
    public final void resultDialog(boolean success, String message) {
        if(success) {
            this.audit.onBackPressed();
        }
    }

    WaiterAuditResultCallback(WaiterAudit audit) {
        this.audit = audit;
    }
}
