/*
 * Builds one pager page per Booth in items: the page count is the list size, each tab title is the
 * item's header, and each page is a PlaceholderFragment made from that item's tramos.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import app.feed.model.Booth

import com.belreto.en.RallaVikToDo.cams.presentation.fragments.PlaceholderFragment

/**
 * A pager adapter that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class TabsPagerAdapter(fm: FragmentManager, private val items: List<Booth>) : FragmentPagerAdapter(fm) {

    /**
     * Position indexes straight into items, so it must stay below items.size.
     */
    override fun getItem(position: Int): Fragment {
        return PlaceholderFragment.create(
            items[position].tramos
        )
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return items[position].header
    }

    override fun getCount(): Int {
        return items.size
    }

}
