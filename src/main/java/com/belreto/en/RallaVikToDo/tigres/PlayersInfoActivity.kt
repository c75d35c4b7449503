/*
 * Shows one player's details. PlayerPositionAdapter opens it with the "title" extra (toolbar
 * title), the "json" extra (the player as JSON, parsed into Player) and the "ads" extra (image URL
 * for the top banner). Twitter and Instagram rows open the player's links when the JSON has them.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.tigres.model.Player
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PlayersInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_players_info)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        toolbar.title = intent.getStringExtra("title")
        ThemeBackgroundHelper(toolbar, findViewById<LinearLayout>(R.id.fondo), 1)

        Picasso.get().load(intent.getStringExtra("ads")).error(R.drawable.afirme_publi)
            .into(findViewById<ImageView>(R.id.top))

        // A "json" extra that does not parse leaves every field empty.
        val player = Gson().fromJson(intent.getStringExtra("json"), Player::class.java) ?: return

        findViewById<TextView>(R.id.name).text = "${player.firstName} ${player.lastName}"
        findViewById<TextView>(R.id.number).text = player.number
        findViewById<TextView>(R.id.position).text = player.position
        findViewById<TextView>(R.id.birthDate).text =
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(player.birthDate))
        findViewById<TextView>(R.id.height).text = player.height
        findViewById<TextView>(R.id.weight).text = player.weight.toString()
        findViewById<TextView>(R.id.nationality).text = player.nationality
        findViewById<TextView>(R.id.body).text = player.body

        val social = player.social
        bindLink(findViewById(R.id.twitter), social?.twitter)
        bindLink(findViewById(R.id.instagram), social?.instagram)
    }

    private fun bindLink(view: TextView, url: String?) {
        if (url.isNullOrBlank()) {
            view.visibility = View.GONE
            return
        }
        view.text = url
        view.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
