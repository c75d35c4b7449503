package com.rallavik.license.ui.fragment

import android.view.View

/**
 * The success page's button ends the licence purchase: it closes the host activity.
 */
class SuccessButtonClickListener(private val fragment: FragmentSuccess) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.activity?.finish()
    }
}
