/*
 * Shows a list of Toll entries in a RecyclerView, choosing one of five row layouts from each
 * entry's type string. getItemViewType turns the string into a code, onCreateViewHolder inflates
 * the layout and holder class for that code, and onBindViewHolder passes the entry to whichever
 * holder it gets. The holders read different Toll fields: price, title, icon as an image, title
 * parsed as HTML, or icon as a page URL shown in a WebView.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.adapters

import android.annotation.SuppressLint
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.feed.model.Toll

import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide

/**
 * The list is read by position on each call and never copied, so changes to it only show after a
 * notify call.
 */
class TollsAdapter(val list: List<Toll>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; each code
     * pairs one layout with one holder class.
     */
    companion object {
        const val TRAMO = 1
        const val PEAJE = 2
        const val INFOGRAFIA = 3
        const val DESCRIPTION = 4
        const val GENERAL = 5
    }

    override fun getItemCount() = list.size

    /**
     * Matching is exact and case-sensitive, and any other string, including an unknown type, falls
     * back to PEAJE, so such an entry gets the price-and-icon row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position].type) {
            "TRAMO" -> TRAMO
            "PRECIOPEAJE" -> PEAJE
            "INFOGRAFIA" -> INFOGRAFIA
            "DESCRIPTION" -> DESCRIPTION
            "GENERAL" -> GENERAL
            else -> PEAJE
        }
    }

    /**
     * Dispatch goes by the holder's class, not the view type; the five holder classes are
     * distinct, so at most one bind runs for a given holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is IconItemHolder) {
            holder.bind(list[position])
        }

        if (holder is TitleItemHolder) {
            holder.bind(list[position])
        }

        if (holder is TitleSubtitleHolder) {
            holder.bind(list[position])
        }

        if (holder is SubtitleHolder) {
            holder.bind(list[position])
        }

        if (holder is WebViewHolder) {
            holder.bind(list[position])
        }

    }

    /**
     * getItemViewType only returns the five codes above, so the else branch only matters if that
     * mapping gains a new code without a case here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            TRAMO -> {
                // Passing parent with attachToRoot false gives the row correct layout params and
                // leaves attaching to RecyclerView.
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_tramo_recycler, parent, false)
                TitleItemHolder(v)
            }
            PEAJE -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_toll_recycler, parent, false)
                IconItemHolder(v)
            }
            INFOGRAFIA -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_infografia_recycler, parent, false)
                TitleSubtitleHolder(v)
            }
            DESCRIPTION -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_description_recycler, parent, false)
                SubtitleHolder(v)
            }
            GENERAL -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_toll_general_recycler, parent, false)
                WebViewHolder(v)
            }
            else -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_description_recycler, parent, false)
                SubtitleHolder(v)
            }
        }

    }

    /**
     * Row for PEAJE and unknown types: price as text plus the icon URL loaded as an image.
     */
    inner class IconItemHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val titleView: TextView = v.findViewById(R.id.elementTitle)
        private val iconView: ImageView = v.findViewById(com.belreto.bsdn900wallet.R.id.icon)

        fun bind(tramo: Toll) {

            titleView.text = tramo.price
            // Glide is bound to the view's context, so the load is tied to that context's
            // lifecycle.
            Glide.with(iconView.context).load(tramo.icon)
                .into(iconView)

        }

    }

    /**
     * Row for TRAMO: title only.
     */
    inner class TitleItemHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val titleView: TextView = v.findViewById(R.id.elementTitle)

        fun bind(tramo: Toll) {

            titleView.text = tramo.title

        }

    }

    /**
     * Row for INFOGRAFIA: the title on top and the price in the subtitle view.
     */
    inner class TitleSubtitleHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val titleView: TextView = v.findViewById(R.id.elementTitle)
        private val subtitleView: TextView = v.findViewById(R.id.subtitle)

        fun bind(tramo: Toll) {

            titleView.text = tramo.title
            subtitleView.text = tramo.price

        }

    }

    /**
     * Row for DESCRIPTION: the title is rendered as HTML.
     */
    inner class SubtitleHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val subtitleView: TextView = v.findViewById(R.id.subtitle)

        @Suppress("DEPRECATION")
        fun bind(tramo: Toll) {

            // Tags in the title become styled spans instead of visible markup.
            val desc = Html.fromHtml(tramo.title)

            subtitleView.text = desc

        }

    }

    /**
     * Row for GENERAL: the Toll's icon field is treated as a page URL and shown in a WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    inner class WebViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val webView: WebView = v.findViewById(R.id.webview)

        @SuppressLint("SetJavaScriptEnabled")
        fun bind(toll: Toll) {

            // Settings are applied again on each bind because holders are recycled between
            // positions.
            val settings = webView.settings
            // A plain WebViewClient keeps link navigation inside this WebView rather than passing
            // it to another app.
            webView.webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.pluginState = WebSettings.PluginState.ON
            settings.mediaPlaybackRequiresUserGesture = false
            settings.displayZoomControls = true
            // With useWideViewPort, overview mode zooms out so the page width fits the view.
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

            webView.webChromeClient = WebChromeClient()
            webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            webView.isScrollbarFadingEnabled = false
            // From Lollipop on, compatibility mode lets an HTTPS page load some HTTP content, and
            // a hardware layer is used from KitKat on.
            val currentapiVersion = Build.VERSION.SDK_INT
            if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
            else if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
            else if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB
                && currentapiVersion < Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            // The same icon field that IconItemHolder loads as an image is loaded here as a whole
            // page.
            webView.loadUrl(toll.icon)

        }

    }

}
