/*
 * Shows a screen with a toolbar installed as the action bar and a vertically scrolling list whose
 * rows come from a NewsAdapter built with no arguments. All setup runs once in onCreate and
 * nothing is fetched or refreshed afterwards.
 */
package com.belreto.en.RallaVikToDo.cams.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.cams.presentation.adapters.NewsAdapter
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.qbitsapp.todo.cams.R

class PointsInterestActivity: AppCompatActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        setSupportActionBar(toolbar)
        val actionbar = supportActionBar
        // supportActionBar stays null until setSupportActionBar has run, so the title can only be
        // set after that call. The safe call skips the title if the bar is still missing.
        actionbar?.title = "Puntos de interes"

        ThemeBackgroundHelper(toolbar, 3)

        val newsRecycle = findViewById<RecyclerView>(R.id.news_recycle)
        val layoutManager = LinearLayoutManager(newsRecycle.context, RecyclerView.VERTICAL, false)
        newsRecycle.layoutManager = layoutManager
        newsRecycle.adapter = NewsAdapter()
    }

}
