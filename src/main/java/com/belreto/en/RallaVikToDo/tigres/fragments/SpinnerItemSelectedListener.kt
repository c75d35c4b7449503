/*
 * When a spinner title is chosen, loads that title's page with the fragment's token, taking the
 * item from salesList at the same position.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.view.View
import android.widget.AdapterView
import com.belreto.en.RallaVikToDo.tigres.model.TitleListResponse

public class SpinnerItemSelectedListener(val fragment: SalePartyFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Skipped while the loading flag is set, as during CalendarEventsCallback.onFinished.
        if (!fragment.loading) {
            fragment.barProgress.show(fragment.context, false)
        }
        val title = fragment.salesList[position] as TitleListResponse.TitleItem
        fragment.loadPage(title.id, fragment.token)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

}
