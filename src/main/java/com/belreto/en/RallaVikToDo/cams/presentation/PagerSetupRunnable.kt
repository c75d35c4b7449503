/*
 * Posted by TarifasActivity once its news feed arrives, and must run on the UI thread because it
 * touches views. It maps the response with CasetaMapper and gives the result to a TabsPagerAdapter
 * on the view pager. It then links the tab strip to that pager so there is one tab per page.
 */
package com.belreto.en.RallaVikToDo.cams.presentation

import androidx.viewpager.widget.ViewPager
import com.belreto.en.RallaVikToDo.cams.presentation.adapters.TabsPagerAdapter
import com.belreto.en.RallaVikToDo.data.mappers.CasetaMapper
import com.belreto.en.RallaVikToDo.data.network.NewsFeedResponse
import com.belreto.qbitsapp.todo.cams.R
import com.google.android.material.tabs.TabLayout

internal class PagerSetupRunnable(private val parent: TarifasActivity, private val newsFeed: NewsFeedResponse) : Runnable{
	override fun run() {
		val booths = CasetaMapper().map(newsFeed)

		val pagerAdapter = TabsPagerAdapter(parent.supportFragmentManager, booths)
		val viewPager: ViewPager = parent.findViewById(R.id.view_pager)
		viewPager.adapter = pagerAdapter

		val tabLayout: TabLayout = parent.findViewById(R.id.tabs)
		tabLayout.setupWithViewPager(viewPager)
	}
}
