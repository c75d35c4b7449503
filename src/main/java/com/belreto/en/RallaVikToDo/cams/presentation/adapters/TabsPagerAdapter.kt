package com.belreto.en.RallaVikToDo.cams.presentation.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.i_2
import androidx.fragment.app.t

import app.feed.model.Booth

import com.belreto.en.RallaVikToDo.cams.presentation.fragments.PlaceholderFragment

/**
 * A pager adapter that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class TabsPagerAdapter(fm: i_2, private val items: List<Booth>) : t(fm) {

    /**
     * Each page gets a fragment built from that booth's tramos, in list order.
     */
    override fun c(position: Int): Fragment {
        return PlaceholderFragment.newInstance(
            items[position].tramos
        )
    }

    /**
     * The booth header serves as the tab title.
     */
    override fun a(position: Int): CharSequence? {
        return items[position].header
    }

    override fun a(): Int {
        return items.size
    }

}
