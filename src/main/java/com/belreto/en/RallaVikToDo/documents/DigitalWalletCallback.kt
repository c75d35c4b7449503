/*
 * Handles the CloudApi result for ListGiftActivity. Either outcome first dismisses the activity's
 * progress dialog. A failure shows its message in a toast. A success opens CreatePurseActivity
 * with the wallet's modality type, serial number and place id, or shows a damaged-wallet toast
 * when no place id came back.
 */
package com.belreto.en.RallaVikToDo.documents

import android.content.Intent
import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.CreatePurseActivity
import com.belreto.en.RallaVikToDo.pagos.model.DigitalWalletEntity

class DigitalWalletCallback(private val activity: ListGiftActivity) : CloudApi.ResultCallback {
    override fun onFailed(errorMessage: String?) {
        activity.barProgress.dialog.dismiss()
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(response: Any?) {
        activity.barProgress.dialog.dismiss()
        // The cast throws if the response is null or not a DigitalWalletEntity.
        val digitalWalletEntity = response as DigitalWalletEntity
        if (digitalWalletEntity.placeId != null) {
            val intent = Intent(activity, CreatePurseActivity::class.java)
            intent.putExtra("modalityTypeCatId", digitalWalletEntity.modalityTypeCatId)
            intent.putExtra("serialNumber", digitalWalletEntity.serialNumber)
            intent.putExtra("placeId", digitalWalletEntity.placeId)
            activity.startActivity(intent)
        } else {
            Toast.makeText(activity, "Monedero dañado", Toast.LENGTH_SHORT).show()
        }
    }
}
