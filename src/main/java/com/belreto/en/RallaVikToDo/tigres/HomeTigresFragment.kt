/*
 * Club home feed: a horizontal list of matches over a vertical list of news. Both lists are first
 * filled from the local tables (saved gender), then refreshed through the Lambdas: the matches by
 * PartidosSyncInvoker (PartidosScrollListener rebuilds the list, TigresMatchTimeListener updates it
 * while a match is live, polled every 30 seconds by HomeTigresRefreshTask) and the news by
 * NewsVersionRequester (updateData reloads them). A tapped news item goes to goToClass.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.tigres.adapter.NoticiasAdapter
import com.belreto.en.RallaVikToDo.tigres.adapter.PartidosAdapter
import com.belreto.en.RallaVikToDo.tigres.data.TigresDatabaseHelper
import com.belreto.en.RallaVikToDo.tigres.lambda.NewsVersionRequester
import com.belreto.en.RallaVikToDo.tigres.lambda.PartidosSyncInvoker
import com.belreto.en.RallaVikToDo.tigres.model.News
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.qbitsapp.todo.cams.R

class HomeTigresFragment : Fragment(), TigresDialogs.DataUpdateListener {

    val barProgress = ProgressDialogHelper()

    /** The horizontal match list. */
    var recyclerView: RecyclerView? = null
    var newsRecyclerView: RecyclerView? = null
    var adapterPartidos: PartidosAdapter? = null
    var adapterNoticias: NoticiasAdapter? = null

    /** True while the current match is live; HomeTigresRefreshTask keeps polling only then. */
    var islive = false
    var resultadoIdPartido = 0
    /** Minutes left in the current half of the live match. */
    var minutosPartido = 0
    /** Minutes played in the live match. */
    var _sumarMinutos = 0

    private val handler = Handler(Looper.getMainLooper())
    private val refreshTask = HomeTigresRefreshTask(this, handler)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home_tigres, container, false)
        val genero = AppPreferences.getTeamTigresGenero()

        recyclerView = view.findViewById(R.id.partidos)
        recyclerView!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapterPartidos = PartidosAdapter(TigresDatabaseHelper.sectionPartidosTable.getAllbyGenero(genero), requireContext())
        recyclerView!!.adapter = adapterPartidos

        newsRecyclerView = view.findViewById(R.id.noticias)
        newsRecyclerView!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapterNoticias = NoticiasAdapter(ArrayList(), requireContext(), HomeNewsClickListener(this))
        newsRecyclerView!!.adapter = adapterNoticias
        newsRecyclerView!!.addOnScrollListener(NoticiasScrollListener(this))
        updateData()

        PartidosSyncInvoker().fetchPartidos(requireContext(), 0, genero.toInt(), PartidosScrollListener(this))
        val version = if (genero == "1") AppPreferences.getVersionNewsfeedVaronil() else AppPreferences.getVersionNewsfeedFemenil()
        NewsVersionRequester().requestNewsVersion(requireContext(), 0, genero.toInt(), version, "home", this)
        return view
    }

    /** Reloads the news list from the local table for the saved gender. */
    override fun updateData() {
        val news = ArrayList<News>()
        for (s in TigresDatabaseHelper.sectionHomeTable.getAllbyGenero(AppPreferences.getTeamTigresGenero())) {
            news.add(News(s.newsId, s.header, s.newsPic, s.abstractText, s.url, s.active, s.placeId, s.newsLevel,
                    s.newsDate ?: 0L, s.ico, s.parentId ?: 0, s.newsOrder ?: 0, s.ads, s.background, s.contentType))
        }
        adapterNoticias!!.update(news)
    }

    /** Asks the matches Lambda again; TigresMatchTimeListener applies the answer. */
    fun requestLambda() {
        val ctx = context ?: return
        PartidosSyncInvoker().fetchPartidos(ctx, 0, AppPreferences.getTeamTigresGenero().toInt(), TigresMatchTimeListener(this))
    }

    /** A live match was found: (re)starts the 30-second refresh. */
    fun isLive() {
        handler.removeCallbacks(refreshTask)
        handler.postDelayed(refreshTask, 30000L)
    }

    fun sendTrackScreen(title: String?) {
        ApplicationSingleton.getInstance().trackScreen(title)
    }

    /**
     * Opens what a news item points at. Its mediaType names the screen: the shop browser and the
     * ticket office need a ticket token first (and the shop a cookie), handed to
     * TokenRequestCallback, BoleteraTokenCallback or ActivationsTokenCallback; any other name is a
     * screen of this package, opened with the item's title, url, images, payload and id.
     */
    fun goToClass(news: News) {
        val ctx = context ?: return
        if (!AppUtils.isNetworkConnected(ctx)) {
            Toast.makeText(ctx, resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            return
        }
        val callback: CloudApi.ResultCallback? = when (news.mediaType) {
            "BrowserActivity" -> TokenRequestCallback(this, news)
            "BoleteraWebActivity" -> BoleteraTokenCallback(this, news)
            "Activations" -> ActivationsTokenCallback(this, news)
            else -> null
        }
        if (callback != null) {
            barProgress.show(ctx, false)
            CloudApi.getInstance().getTokenTicket("", false, ProfileManager.getInstance().user.account.userId, callback)
            return
        }
        try {
            val intent = Intent(ctx, Class.forName(javaClass.getPackage()!!.name + "." + news.mediaType))
            intent.putExtra("titulo", news.header)
            intent.putExtra("postUrl", news.url)
            intent.putExtra("ads", news.ads)
            intent.putExtra("background", news.background)
            intent.putExtra("parent", news.newsId.toString())
            intent.putExtra("parentId", news.newsId)
            // The item's payload and id under the names the opened screens read: "html"
            // (HistoriaActivity, CampeonatosActivity) and "padre" (ListAcademiasActivity).
            intent.putExtra("html", news.abstractText)
            intent.putExtra("padre", news.newsId.toString())
            startActivity(intent)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        islive = false
        handler.removeCallbacks(refreshTask)
    }
}
