/*
 * Builds a home screen of tiles, wires each tile to a detail screen, and runs a panic-button
 * countdown. Most tiles read a NewsFeed from their own view tag, check the network, and start an
 * activity with that feed's title, id, url or content; a tile with no tag shows a "not available"
 * toast instead. The panic button hands off to PanicDialogClickListener, while the shared timer,
 * countdownInProgress flag and dialog fields decide whether a dismissal counts as a cancel or the
 * countdown reaches save(). Each onResume registers for EventBus and reloads weather, and each
 * onPause unregisters.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import app.feed.model.NewsFeed

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.cams.presentation.CamsWebViewActivity
import com.belreto.en.RallaVikToDo.cams.presentation.CostoRutaActivity
import com.belreto.en.RallaVikToDo.cams.presentation.IncidenciasActivity
import com.belreto.en.RallaVikToDo.cams.presentation.NewsActivity
import com.belreto.en.RallaVikToDo.cams.presentation.PreChatActivity
import com.belreto.en.RallaVikToDo.cams.presentation.QuickPassActivity
import com.belreto.en.RallaVikToDo.cams.presentation.TarifasActivity
import com.belreto.en.RallaVikToDo.cams.presentation.TwitterActivity
import com.belreto.en.RallaVikToDo.data.NewsFeedRepository
import com.belreto.en.RallaVikToDo.data.network.ApiClient
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent
import com.belreto.en.RallaVikToDo.utils.CreateActivityTask
import com.belreto.qbitsapp.todo.cams.R
import com.rallavik.license.utils.ValidationUtils

import de.hdodenhof.circleimageview.CircleImageView

import java.text.DecimalFormat
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Its views are bound in onCreateView, so the lateinit fields must not be read before the view is
 * created.
 */
class HomeCamsFragment : Fragment() {
    lateinit var btnPanic: CircleImageView
    lateinit var btnQuickPass: Button
    lateinit var btnFacturacion: Button
    lateinit var btnTarifas: Button
    lateinit var btnTrafico: Button
    lateinit var btnPointsOfInteres: ImageView
    lateinit var txtPointsOfInteres: TextView
    lateinit var btnAccidents: ImageView
    lateinit var txtAccidents: TextView
    lateinit var btnTwitter: ImageView
    lateinit var txtTwitter: TextView
    lateinit var btnNotifications: ImageView
    lateinit var btnEmergencyCall: ImageView
    lateinit var txtNotifications: TextView
    lateinit var txtEmergencies: TextView
    lateinit var btnIncidencias: ImageView
    lateinit var txtIncidencias: TextView
    lateinit var btnPrice: ImageView
    lateinit var txtPrice: TextView
    lateinit var btnChat: ImageView
    lateinit var txtChat: TextView
    lateinit var tempCity1: TextView
    lateinit var tempCity2: TextView
    lateinit var tempCity3: TextView
    lateinit var nameCity1: TextView
    lateinit var nameCity2: TextView
    lateinit var nameCity3: TextView
    lateinit var iconCity1: ImageView
    lateinit var iconCity2: ImageView
    lateinit var iconCity3: ImageView
    /**
     * The pattern has no fraction digits, so a value is rounded to a whole number: 21.6 becomes
     * "22".
     */
    var decimales: DecimalFormat = DecimalFormat("0")
    /**
     * These dialog fields are public and never assigned here, so the code that builds the panic
     * dialog must set them for the timer to update or dismiss anything; while they are null, the
     * safe calls just skip.
     */
    @JvmField var alertDialog: AlertDialog? = null
    @JvmField var countdownProgress: ProgressBar? = null
    @JvmField var countdownTextView: TextView? = null
    /**
     * True only while the countdown is running; it separates a user cancel from the dialog closing
     * after the timer has finished.
     */
    @JvmField var countdownInProgress = false

    /**
     * Filled by getJidDistpacher and read by save(); each keeps its last value until a dispatcher
     * reply replaces it.
     */
    private var agentJid = ""
    private var businessName = ""

    // Countdown before the panic signal is sent
    @JvmField val timer = object : CountDownTimer(10_000, 1_000) {
        // Integer division floors the seconds shown: with 6,400 ms left, both the bar and the text
        // show 6.
        override fun onTick(millisUntilFinished: Long) {
            countdownProgress?.progress = (millisUntilFinished / 1000).toInt()
            val text = getString(R.string.countdownTextPlaceHolder, millisUntilFinished / 1000)
            countdownTextView?.text = text
        }

        // The order matters: the flag is cleared right after the dismiss, and progress and text go
        // back to 10 so the next run starts from a full display.
        override fun onFinish() {
            alertDialog?.dismiss()
            countdownInProgress = false
            countdownProgress?.progress = 10
            countdownTextView?.text = getString(R.string.countdownTextPlaceHolder, 10)
            save()

        }
    }

    /**
     * Binds every view first, then asks for the news feed; the tiles stay "not available" until
     * something tags them with a feed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val binding = inflater.inflate(R.layout.fragment_home_cams, container, false)
                ?: throw IllegalStateException("Unable to inflate view")
        btnPanic = binding.findViewById(R.id.panicButton)
        btnQuickPass = binding.findViewById(R.id.btnQuickPass)
        btnFacturacion = binding.findViewById(R.id.btnFacturacion)
        btnTarifas = binding.findViewById(R.id.btnTarifas)
        btnTrafico = binding.findViewById(R.id.btnTrafico)
        btnPointsOfInteres = binding.findViewById(R.id.btnPuntosInteres)
        txtPointsOfInteres = binding.findViewById(R.id.txtPuntosInteres)
        btnAccidents = binding.findViewById(R.id.btnAccidents)
        txtAccidents = binding.findViewById(R.id.txtAccidents)
        btnTwitter = binding.findViewById(R.id.btnTwitter)
        txtTwitter = binding.findViewById(R.id.txtTwitter)
        btnNotifications = binding.findViewById(R.id.btnNotifications)
        txtNotifications = binding.findViewById(R.id.txtNotifications)
        btnEmergencyCall = binding.findViewById(R.id.btnEmergencyCall)
        txtEmergencies = binding.findViewById(R.id.txtEmergencyCall)
        btnIncidencias = binding.findViewById(R.id.btnIncidencias)
        txtIncidencias = binding.findViewById(R.id.txtIncidencias)
        btnPrice = binding.findViewById(R.id.btnPrice)
        txtPrice = binding.findViewById(R.id.txtPrice)
        btnChat = binding.findViewById(R.id.btnChat)
        txtChat = binding.findViewById(R.id.txtChat)
        tempCity1 = binding.findViewById(R.id.tempCity1)
        tempCity2 = binding.findViewById(R.id.tempCity2)
        tempCity3 = binding.findViewById(R.id.tempCity3)
        nameCity1 = binding.findViewById(R.id.nameCity1)
        nameCity2 = binding.findViewById(R.id.nameCity2)
        nameCity3 = binding.findViewById(R.id.nameCity3)
        iconCity1 = binding.findViewById(R.id.iconCity1)
        iconCity2 = binding.findViewById(R.id.iconCity2)
        iconCity3 = binding.findViewById(R.id.iconCity3)

        // Request the news feed
        val jsonCallback = NewsFeedButtonBinder(this)
        // The binder gets this fragment so it can reach the views bound above once the feed
        // arrives.
        NewsFeedRepository.getInstance().getNewsFeed(jsonCallback)

        btnPanic.setOnClickListener(PanicDialogClickListener(this, inflater))
        // Every tag-driven listener below follows the same order: the network check runs first,
        // then the tag, which must be a NewsFeed or the cast throws, and then the fragment must
        // still have a context.
        btnQuickPass.setOnClickListener({
            if(!ValidationUtils.isNetworkAvailable(it.context)){
                showToast(getString(R.string.no_internet))
                return@setOnClickListener;
            }

            val newsFeed = it.tag;
            if (newsFeed != null && context != null) {
                // A null title is passed on as an empty string; the id is passed unchanged.
                QuickPassActivity.start(context!!,
                        (newsFeed as NewsFeed).title ?: "", newsFeed.newsId)
            } else
                showToast(getString(R.string.not_available))
        })

        btnFacturacion.setOnClickListener({
            if(!ValidationUtils.isNetworkAvailable(it.context)){
                showToast(getString(R.string.no_internet))
                return@setOnClickListener;
            }

            val newsFeed = it.tag;
            if (newsFeed != null && context != null) {
                // Billing and traffic both open the same web view with the feed's url, or an empty
                // string when it is null.
                CamsWebViewActivity.start(context!!,
                        (newsFeed as NewsFeed).url ?: "")
            } else
                showToast(getString(R.string.not_available))
        })

        btnTarifas.setOnClickListener({
            if(!ValidationUtils.isNetworkAvailable(it.context)){
                showToast(getString(R.string.no_internet))
                return@setOnClickListener;
            }

            val newsFeed = it.tag;
            if (newsFeed != null && context != null) {
                TarifasActivity.launch(context!!,
                        (newsFeed as NewsFeed).newsId.toString())
            } else
                showToast(getString(R.string.not_available))
        })

        btnTrafico.setOnClickListener({
            if(!ValidationUtils.isNetworkAvailable(it.context)){
                showToast(getString(R.string.no_internet))
                return@setOnClickListener;
            }

            val newsFeed = it.tag;
            if (newsFeed != null && context != null) {
                CamsWebViewActivity.start(context!!,
                        (newsFeed as NewsFeed).url ?: "")
            } else
                showToast(getString(R.string.not_available))
        })

        // This tile needs no tag: it jumps the host's ViewPager straight to page 2.
        btnPointsOfInteres.setOnClickListener({
            if(!ValidationUtils.isNetworkAvailable(it.context)){
                showToast(getString(R.string.no_internet))
                return@setOnClickListener;
            }

            if (context != null) {
                // The cast requires the host activity to be HomeTabActivity; any other host throws
                // here.
                val activity = activity as HomeTabActivity

                // Switch between fragments
                val viewPager = activity.viewPager
                viewPager.currentItem = 2
            }
        })

        btnAccidents.setOnClickListener({
            if(!ValidationUtils.isNetworkAvailable(it.context)){
                showToast(getString(R.string.no_internet))
                return@setOnClickListener;
            }

            val newsFeed = it.tag;
            if (newsFeed != null && context != null) {
                // The last argument tells NewsActivity which list to show: 1 here for accidents, 2
                // for the notifications tile.
                NewsActivity.start(context!!,
                        (newsFeed as NewsFeed).title, newsFeed.newsId.toString(), 1)
            } else
                showToast(getString(R.string.not_available))
        })

        btnTwitter.setOnClickListener({
            if(!ValidationUtils.isNetworkAvailable(it.context)){
                showToast(getString(R.string.no_internet))
                return@setOnClickListener;
            }

            val newsFeed = it.tag;
            if (newsFeed != null && context != null) {
                TwitterActivity.launch(context!!,
                        getString(R.string.twitter), (newsFeed as NewsFeed).newsId.toString(), newsFeed.background)
            } else
                showToast(getString(R.string.not_available))
        })

        btnNotifications.setOnClickListener({

            if(!ValidationUtils.isNetworkAvailable(it.context)){
                showToast(getString(R.string.no_internet))
                return@setOnClickListener;
            }

            val newsFeed = it.tag;
            if (newsFeed != null && context != null) {
                NewsActivity.start(context!!,
                        (newsFeed as NewsFeed).title, newsFeed.newsId.toString(), 2)
            } else
                showToast(getString(R.string.not_available))
        })

        // This tile alone skips the network check, since it only opens the dialer with the feed's
        // content.
        btnEmergencyCall.setOnClickListener({
            val newsFeed = it.tag;
            if (newsFeed != null && context != null) {
                promptCaller((newsFeed as NewsFeed).content ?: "")
            } else
                showToast(getString(R.string.not_available))
        })

        btnIncidencias.setOnClickListener({
            if(!ValidationUtils.isNetworkAvailable(it.context)){
                showToast(getString(R.string.no_internet))
                return@setOnClickListener;
            }

            val newsFeed = it.tag;
            if (newsFeed != null && context != null) {
                IncidenciasActivity.start(context!!,
                        (newsFeed as NewsFeed).title, newsFeed.newsId.toString())
            } else
                showToast(getString(R.string.not_available))
        })

        btnPrice.setOnClickListener({
            if(!ValidationUtils.isNetworkAvailable(it.context)){
                showToast(getString(R.string.no_internet))
                return@setOnClickListener;
            }

            val newsFeed = it.tag;
            if (newsFeed != null && context != null) {
                CostoRutaActivity.start(context!!,
                        (newsFeed as NewsFeed).newsId.toString())
            } else
                showToast(getString(R.string.not_available))
        })

        btnChat.setOnClickListener({
            if(!ValidationUtils.isNetworkAvailable(it.context)){
                showToast(getString(R.string.no_internet))
                return@setOnClickListener;
            }

            val newsFeed = it.tag;
            if (newsFeed != null && context != null) {
                PreChatActivity.start(context!!,
                        (newsFeed as NewsFeed).newsId.toString())
            } else
                showToast(getString(R.string.not_available))
        })

        if(!ValidationUtils.isNetworkAvailable(context)){
            showToast(getString(R.string.no_internet))
        }

        return binding
    }

    /**
     * Shows the cancel toast every time, whereas onDissmissPanicSignalDialog shows it only when
     * the countdown was still running.
     */
    fun cancelPanicSignal() {
        timer.cancel()
        countdownInProgress = false
        showToast(getString(R.string.panicButtonSignalCanceled))
    }

    /**
     * Cancelling a timer that has already finished does nothing, so a dismissal after onFinish
     * passes through without a toast.
     */
    fun onDissmissPanicSignalDialog() {
        timer.cancel()
        if (countdownInProgress) {
            countdownInProgress = false
            showToast(getString(R.string.panicButtonSignalCanceled))
        }

    }

    /**
     * ACTION_DIAL only fills in the dialer and places no call; the content is parsed unchanged, so
     * any tel scheme must already be part of the feed text.
     */
    private fun promptCaller(tel: String) {
        val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(tel))
        startActivity(callIntent)
    }

    /**
     * The tag map is keyed by agentJid, so its key is whatever the last getJidDistpacher reply
     * stored.
     */
    fun save() {
        val tags = HashMap<String, String>().apply {
            put(agentJid, "Cams")
        }
        CreateActivityTask("Botón de pánico accionado",
                "YOUR_ACTIVITY_ID", context, tags).execute()
    }

    /**
     * Looks up incident types for the given feed's id and keeps the dispatcher it returns; this
     * fragment never calls it.
     */
    fun getJidDistpacher(incidencesNewsFeed: NewsFeed) {
        ApiClient.getInstance().getIncidentsTypes(30021.toString(),
                incidencesNewsFeed.newsId.toString()
        ) { result ->
            val dispatcher = result.dispatcherInfo

            // When the reply has no dispatcherInfo, the stored place id, agentJid and businessName
            // all keep their previous values.
            dispatcher?.let {
                AppPreferences.setPlaceIncidentId(it.dispatcherId)
                agentJid = it.agentJID
                businessName = it.businessName
            }

        }
    }


    /**
     * Runs on the main thread, and only while the fragment is resumed and registered; it moves the
     * pager to page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityReceived(event: ActivityUpdatedEvent) {
        if (context != null) {
            val activity = activity as HomeTabActivity

            // Switch between fragments
            val viewPager = activity.viewPager
            viewPager.currentItem = 1
        }
    }

    /**
     * Cancelling here stops later ticks from calling getString on a fragment that is gone, and
     * stops onFinish from calling save().
     */
    override fun onDestroy() {
        timer.cancel()
        countdownInProgress = false
        super.onDestroy()
    }

    /**
     * Unregistering here pairs with registering in onResume, since EventBus throws if the same
     * subscriber registers twice.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        initWeather()
    }

    /**
     * Called on every resume, so the three city slots are reloaded each time the screen returns to
     * the foreground.
     */
    fun initWeather() {
        val weatherCallback = WeatherListHandler(this)
        ApiClient.getInstance().getWeather(30021.toString(), weatherCallback)
    }

    /**
     * Every message shows as a long toast on the fragment's current context.
     */
    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }


}
