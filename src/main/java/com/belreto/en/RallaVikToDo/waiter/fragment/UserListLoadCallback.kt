/*
 * Turns the place's user list into the responsible-user spinner. Only active users whose role
 * description is exactly "Administrador" or "Supervisor" are listed, by full name, in the order
 * the server returned them.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment

import android.widget.ArrayAdapter
import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.waiter.model.UserPlaceEntity
import com.belreto.qbitsapp.todo.cams.R

class UserListLoadCallback (private val fragment : CashOutFragment) : CloudApi.ResultCallback{
    override fun onFinished(result: Any?) {
        fragment.barProgress.dialog.dismiss()
        val dta = result as ArrayList<UserPlaceEntity>
        val listUser = ArrayList<String>()
        // For example, an active Supervisor, an inactive Administrador and an active user with
        // another role yield one name. If no user matches, the spinner gets an empty adapter.
        for(user in dta){
            if(user.active!!){
                if(user.role!!.description == "Administrador" || user.role!!.description == "Supervisor"){
                    listUser.add(user.fullName!!)
                }
            }
        }
        val dataAdapter: ArrayAdapter<String> = ArrayAdapter(fragment.context!!, R.layout.spinner_item, listUser)
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        fragment.spinerUser!!.adapter = dataAdapter
    }

    /**
     * On failure the progress dialog closes, the message is shown and the spinner keeps whatever
     * adapter it already had.
     */
    override fun onFailed(errorMsg: String?) {
        fragment.barProgress.dialog.dismiss()
        Toast.makeText(fragment.context, errorMsg, Toast.LENGTH_SHORT).show()
    }

}
