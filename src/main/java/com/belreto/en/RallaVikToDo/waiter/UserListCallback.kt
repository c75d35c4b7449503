/*
 * Receives the user list requested by CancelProductActivity.getUser and stores it on that
 * activity; a failed request leaves the activity's list unchanged.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.waiter.model.WaiterUser

class UserListCallback(private val activity: CancelProductActivity) : CloudApi.ResultCallback {
    override fun onFinished(result: Any) {
        activity.userByAddonLevelModelList = result as List<WaiterUser>
    }

    override fun onFailed(message: String) {
    }
}
