/*
 * Delayed task posted by case 77 of ScanResultHandler that shares the own user with the joined
 * room through UtilActivity, passing a fixed identifier string.
 */
package com.belreto.en.RallaVikToDo.activity;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

class ShareUserRunnable implements Runnable{

    final String userId;
    final ScanResultHandler handler;
    ShareUserRunnable(ScanResultHandler handler, String userId){
      this.handler = handler;
      this.userId = userId;
    }
    public void run() {
        UtilActivity.INSTANCE.shareMyUser(userId, "D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C");
    }
}
