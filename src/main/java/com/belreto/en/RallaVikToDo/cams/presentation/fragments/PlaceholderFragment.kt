/*
 * Shows a list of tolls either as a four-column grid or, when the first toll's type is GENERAL, as
 * a web page loaded from that toll's icon field. create flattens the tolls into four parallel
 * string lists in the fragment arguments. The lazy tolls property zips those lists back together
 * by index on first use in onCreateView. An empty list leaves the empty grid visible and the web
 * view hidden.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.model.Toll
import com.belreto.en.RallaVikToDo.cams.presentation.adapters.TollsAdapter
import com.belreto.qbitsapp.todo.cams.R

@Suppress("SetJavaScriptEnabled", "unused")
class PlaceholderFragment : Fragment() {

  /**
   * Read back from the arguments, so a fragment the system recreates shows the same tolls.
   */
  private val tolls: List<Toll> by lazy {
    val args = requireArguments()
    // The titles list drives the mapping, so prices, icons and types must each be at least as long
    // as titles, because every index i is read from all of them.
    val prices = args.getStringArrayList("prices")!!
    val icons = args.getStringArrayList("icons")!!
    val types = args.getStringArrayList("types")!!
    args.getStringArrayList("titles")!!.mapIndexed { i, title -> Toll(title, prices[i], icons[i], types[i]) }
  }

  companion object {

    @JvmStatic
    fun create(tolls: List<Toll>): PlaceholderFragment {
      val fragment = PlaceholderFragment()
      fragment.arguments = Bundle().apply {
        // Each field goes under its own key in the same order, so index i of every list belongs to
        // the same toll.
        putStringArrayList("titles", ArrayList(tolls.map { it.title }))
        putStringArrayList("prices", ArrayList(tolls.map { it.price }))
        putStringArrayList("icons", ArrayList(tolls.map { it.icon }))
        putStringArrayList("types", ArrayList(tolls.map { it.type }))
      }
      return fragment
    }

  }

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {

    val root = inflater.inflate(R.layout.fragment_tarifas, container, false)
    val rvTarifas = root.findViewById<RecyclerView>(R.id.tarifasRecycler)
    rvTarifas.visibility = View.VISIBLE
    val webView = root.findViewById<WebView>(R.id.webview) as WebView
    webView.visibility = View.GONE

    if (tolls.isNotEmpty()) {

      // Only the first toll's type chooses the mode; in the web case the remaining tolls are not
      // used.
      if (tolls[0].type == "GENERAL") {

        rvTarifas.visibility = View.GONE
        webView.visibility = View.VISIBLE

        val settings = webView.settings
        // Setting a plain WebViewClient keeps page navigation inside this WebView instead of
        // handing links to another app.
        webView.webViewClient = WebViewClient()
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.pluginState = WebSettings.PluginState.ON
        settings.mediaPlaybackRequiresUserGesture = false
        settings.builtInZoomControls = true
        settings.displayZoomControls = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView.webChromeClient = WebChromeClient()

        // Kitkat and later get a hardware layer, and Honeycomb up to but not including Kitkat gets
        // a software layer. Below Honeycomb no layer type is set. From Lollipop, compatibility
        // mode also lets some insecure content load inside secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          settings.mixedContentMode =
              WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
          webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
            Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
          webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        // In the GENERAL case the icon field holds the address of the page to load.
        webView.loadUrl(tolls[0].icon)

      } else {

        val adapter = TollsAdapter(tolls)
        val grid = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        // The lookup sizes each item out of the grid's 4 spans, using the adapter.
        grid.spanSizeLookup = TollsSpanSizeLookup(adapter)
        rvTarifas.layoutManager = grid
        rvTarifas.adapter = adapter

      }

    }

    return root
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

}
