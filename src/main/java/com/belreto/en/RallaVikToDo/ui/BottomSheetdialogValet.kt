/*
 * Shows a bottom sheet for a valet parking activity and, when the activity has a matching note,
 * loads that note's page in an embedded WebView. onCreate parses the same five-element JSON array
 * format passed through newInstance, and onCreateView uses the title, description and activity id
 * from it. The page address is the first matching note's content path, with the signed-in user's
 * bare JID appended as a jid query parameter.
 */
package com.belreto.en.RallaVikToDo.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.qbitsapp.todo.cams.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.json.JSONArray

class BottomSheetdialogValet : BottomSheetDialogFragment() {
    private var isEnabled = false
    private var dataJson = ""
    private var title = ""
    private var description = ""
    private var placeJson = ""
    private var activityId = ""

    private var url = ""
    private var location = ProgressDialogHelper()
    private val locationListener = ValetSheetNoopCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "data" argument, or an array with fewer than five entries, throws. Index 4
        // must be a JSON boolean or a string that JSONArray can read as one.
        dataJson = arguments!!.getString("data")!!
        val jsonDataArray = JSONArray(dataJson)

        title = jsonDataArray.getString(0)
        description = jsonDataArray.getString(1)
        placeJson = jsonDataArray.getString(2)
        activityId = jsonDataArray.getString(3)
        isEnabled = jsonDataArray.getBoolean(4)
    }

    @SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.bottom_sheet_valetparking, container, false)

        val fondo = view.findViewById<View>(R.id.fondo) as LinearLayout
        ThemeBackgroundHelper(fondo, context)
        (view.findViewById<View>(com.belreto.bsdn900wallet.R.id.title) as TextView).text = title
        (view.findViewById<View>(R.id.description_textview) as TextView).text = description

        // Looks up notes of one fixed note type for this activity. Only the first result is used,
        // and when there are none the WebView is never loaded.
        val notes = DatabaseHelper.getNoteTable().getNotesByActivityIdAndNoteTypeId(
            activityId, "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D"
        )
        if (notes.size > 0) {
            val notePath = notes.get(0).contentPath
            // For a content path P and a user JID J this builds P?jid=J.
            url = "$notePath?jid=${ProfileManager.getInstance().user.jid!!.asEntityBareJidString()}"

            val myWebView = view.findViewById<View>(R.id.webview) as WebView
            val webSettings = myWebView.settings

            myWebView.webViewClient = WebViewClient()
            // The loaded page may run JavaScript, open windows from script and play media without
            // a user tap.
            webSettings.javaScriptEnabled = true
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.pluginState = WebSettings.PluginState.ON
            webSettings.mediaPlaybackRequiresUserGesture = false
            myWebView.webChromeClient = WebChromeClient()

            // API 21 and up also refuses mixed HTTP content and uses a hardware layer. API 19 to
            // 20 uses a hardware layer, API 11 to 18 uses a software layer, and anything older
            // keeps the default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                myWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                myWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            } else if (Build.VERSION.SDK_INT in 11..18) {
                myWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            myWebView.loadUrl(url)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(data: String): BottomSheetdialogValet {
            val instance = BottomSheetdialogValet()
            val args = Bundle()
            args.putString("data", data)
            instance.arguments = args
            return instance
        }
    }
}
