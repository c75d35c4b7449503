/*
 * Holds shared helpers for the match-lineup and fan screens. Lineups are flattened into one local
 * table, with each row tagged by side ("Local" or "Visitante") and role ("DT", "Titulares",
 * "Suplentes"); saveAlineacion writes them and toMatchResult reads them back through
 * loadAlineacion and loadEquipo, so the tag strings must match on both paths. The dialog builders
 * all follow one order: set the content view, look up and wire the views, copy the window
 * attributes, widen the window, then show it. The remaining helpers draw bitmaps, restart the home
 * screen and send a loyalty event for the logged-in user.
 */
package com.belreto.en.RallaVikToDo.tigres.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.multimedia.TouchImageView
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.tigres.data.TigreSectionAlineacionTable
import com.belreto.en.RallaVikToDo.tigres.data.TigresDatabaseHelper
import com.belreto.en.RallaVikToDo.tigres.lambda.LealtadInvoker
import com.belreto.en.RallaVikToDo.tigres.model.BankAccount
import com.belreto.en.RallaVikToDo.tigres.model.EventInfo
import com.belreto.en.RallaVikToDo.tigres.model.MatchLineups
import com.belreto.en.RallaVikToDo.tigres.model.MatchResult
import com.belreto.en.RallaVikToDo.tigres.model.SeatInfo
import com.belreto.en.RallaVikToDo.tigres.model.StaffMember
import com.belreto.en.RallaVikToDo.tigres.model.StartingPlayer
import com.belreto.en.RallaVikToDo.tigres.model.SubstitutePlayer
import com.belreto.en.RallaVikToDo.tigres.model.TeamLineup
import com.belreto.en.RallaVikToDo.tigres.model.TeamSquad
import com.belreto.en.RallaVikToDo.tigres.model.TicketListResponse
import com.belreto.en.RallaVikToDo.tigres.model.TigreSection
import com.belreto.en.RallaVikToDo.tigres.model.TigresSectionPartidos
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.barteksc.pdfviewer.PDFView

import app.license.manager.LicenseManager

import java.io.File

object TigresDialogs {

    /**
     * Callback for a screen to reload its data.
     */
    interface DataUpdateListener {
        fun updateData()
    }

    /**
     * Writes one row per staff member with role tag "DT". Each row gets a fresh random id, so
     * calling this twice with the same list stores duplicates rather than replacing them. Staff
     * members use playerNumber where starters use shirtNumber.
     */
    private fun insertTechnicalStaff(list: List<StaffMember>, isOurTeam: Boolean, local: String) {
        for (data in list) {
            val entity = TigreSection(
                AppUtils.randomUuid(),
                data.matchResultId,
                data.playerId,
                data.clubId,
                data.position,
                data.playerName,
                data.shortName,
                data.fullName,
                data.playerNumber,
                data.playerPosition,
                data.avatar,
                isOurTeam,
                "DT", local
            )
            TigresDatabaseHelper.sectionAlineacionTable.insert(entity)
        }
    }

    /**
     * Same mapping as insertTechnicalStaff, but the rows are tagged "Titulares" and the number
     * comes from shirtNumber. loadEquipo and loadAlineacion look up rows by this exact tag.
     */
    private fun insertStarters(list: List<StartingPlayer>, isOurTeam: Boolean, local: String) {
        for (data in list) {
            val entity = TigreSection(
                AppUtils.randomUuid(),
                data.resultMatchId,
                data.playerId,
                data.clubId,
                data.position,
                data.playerName,
                data.shortName,
                data.fullName,
                data.shirtNumber,
                data.playerPosition,
                data.avatar,
                isOurTeam,
                "Titulares", local
            )
            TigresDatabaseHelper.sectionAlineacionTable.insert(entity)
        }
    }

    /**
     * Same mapping again for the bench, tagged "Suplentes". An empty list inserts nothing, and the
     * side then loads back with an empty substitutes list.
     */
    private fun insertSubstitutes(list: List<SubstitutePlayer>, isOurTeam: Boolean, local: String) {
        for (data in list) {
            val entity = TigreSection(
                AppUtils.randomUuid(),
                data.matchResultId,
                data.playerId,
                data.clubId,
                data.position,
                data.playerName,
                data.shortName,
                data.fullName,
                data.playerNumber,
                data.playerPosition,
                data.avatar,
                isOurTeam,
                "Suplentes", local
            )
            TigresDatabaseHelper.sectionAlineacionTable.insert(entity)
        }
    }

    /**
     * Rebuilds one side as a TeamSquad from the stored rows of that side, which is "Local" or
     * "Visitante". It makes three queries, one per role tag, and maps each row back to its model
     * type. The rows are not filtered by match, so they are whatever saveAlineacion last stored.
     * If nothing is stored, all three lists are empty.
     */
    private fun loadEquipo(local: String): TeamSquad {
        val lineup = TeamSquad()
        val fichas = TigresDatabaseHelper.sectionAlineacionTable.getAllbyType(local, "DT")
        val titulares = TigresDatabaseHelper.sectionAlineacionTable.getAllbyType(local, "Titulares")
        val suplentes = TigresDatabaseHelper.sectionAlineacionTable.getAllbyType(local, "Suplentes")
        val startingPlayersCoach = ArrayList<StaffMember>()
        // Staff rows become StaffMember objects, which take no extra argument between position and
        // avatar, unlike the two player types below.
        for (data in fichas) {
            val player = StaffMember(
                data.idPartido,
                data.idJugador,
                data.idClub,
                data.puesto,
                data.nombreJugador,
                data.nombreCorto,
                data.nombreCompleto,
                data.numerojugador,
                data.posicionJugador,
                data.avatar
            )
            startingPlayersCoach.add(player)
        }
        val startingPlayers = ArrayList<StartingPlayer>()
        for (data in titulares) {
            val player = StartingPlayer(
                data.idPartido,
                data.idJugador,
                data.idClub,
                data.puesto,
                data.nombreJugador,
                data.nombreCorto,
                data.nombreCompleto,
                data.numerojugador,
                data.posicionJugador,
                null,
                data.avatar
            )
            startingPlayers.add(player)
        }
        val substitutePlayers = ArrayList<SubstitutePlayer>()
        for (data in suplentes) {
            val player = SubstitutePlayer(
                data.idPartido,
                data.idJugador,
                data.idClub,
                data.puesto,
                data.nombreJugador,
                data.numerojugador,
                data.nombreCorto,
                data.nombreCompleto,
                data.posicionJugador,
                null,
                data.avatar
            )
            substitutePlayers.add(player)
        }
        // TeamSquad keeps its staff in coaches, while TeamLineup uses technicalStaff for the same
        // rows.
        lineup.coaches = startingPlayersCoach
        lineup.starters = startingPlayers
        lineup.substitutes = substitutePlayers
        // The ourTeam flag is read from the first stored row of this side, starters first. All
        // rows of one side are inserted with the same ourTeam value, so any row would give the
        // same answer. With no rows stored, the default value is kept.
        (titulares + fichas + suplentes).firstOrNull()?.let { lineup.ourTeam = it.ourTeam }

        return lineup
    }

    /**
     * Builds a TeamLineup with the same queries and mapping as loadEquipo. The only difference is
     * the target type, where the staff list goes into technicalStaff. toMatchResult uses this for
     * the local side and loadEquipo for the visiting side.
     */
    private fun loadAlineacion(local: String): TeamLineup {
        val lineup = TeamLineup()
        val fichas = TigresDatabaseHelper.sectionAlineacionTable.getAllbyType(local, "DT")
        val titulares = TigresDatabaseHelper.sectionAlineacionTable.getAllbyType(local, "Titulares")
        val suplentes = TigresDatabaseHelper.sectionAlineacionTable.getAllbyType(local, "Suplentes")
        val startingPlayersCoach = ArrayList<StaffMember>()
        for (data in fichas) {
            val player = StaffMember(
                data.idPartido,
                data.idJugador,
                data.idClub,
                data.puesto,
                data.nombreJugador,
                data.nombreCorto,
                data.nombreCompleto,
                data.numerojugador,
                data.posicionJugador,
                data.avatar
            )
            startingPlayersCoach.add(player)
        }
        val startingPlayers = ArrayList<StartingPlayer>()
        for (data in titulares) {
            val player = StartingPlayer(
                data.idPartido,
                data.idJugador,
                data.idClub,
                data.puesto,
                data.nombreJugador,
                data.nombreCorto,
                data.nombreCompleto,
                data.numerojugador,
                data.posicionJugador,
                null,
                data.avatar
            )
            startingPlayers.add(player)
        }
        val substitutePlayers = ArrayList<SubstitutePlayer>()
        for (data in suplentes) {
            val player = SubstitutePlayer(
                data.idPartido,
                data.idJugador,
                data.idClub,
                data.puesto,
                data.nombreJugador,
                data.numerojugador,
                data.nombreCorto,
                data.nombreCompleto,
                data.posicionJugador,
                null,
                data.avatar
            )
            substitutePlayers.add(player)
        }
        lineup.technicalStaff = startingPlayersCoach
        lineup.starters = startingPlayers
        lineup.substitutes = substitutePlayers
        // Same rule as in loadEquipo: the flag comes from the first stored row of this side, and
        // the default is kept when none exist.
        (titulares + fichas + suplentes).firstOrNull()?.let { lineup.ourTeam = it.ourTeam }

        return lineup
    }

    /**
     * Converts any drawable to a bitmap. A BitmapDrawable that already has a bitmap returns that
     * bitmap object directly, without drawing it, so changes to the result show in the drawable.
     * Otherwise a new ARGB_8888 bitmap is drawn, so the shown paths never return null even though
     * the type allows it.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap? {
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }

        // Drawables with no intrinsic size, such as plain colours, report -1. They get a 1x1
        // bitmap filled by drawing the drawable stretched to that pixel.
        val bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Single color bitmap will be created of 1x1 pixel
        } else {
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }

        val canvas = Canvas(bitmap)
        // This changes the drawable's own bounds as a side effect, so a drawable shared with a
        // view may need its bounds reset afterwards.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Draws text onto the given bitmap in place and returns that same bitmap. Canvas(bitmap)
     * throws for an immutable bitmap, so callers must pass a mutable one. Text wider than the
     * bitmap gets a negative x and is clipped on both sides.
     */
    fun drawTextOnBitmap(bitmap: Bitmap, text: String): Bitmap {
        val canvas = Canvas(bitmap)

        // New antialised Paint
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Text color
        paint.color = Color.rgb(61, 61, 61)
        // Text size in pixels
        paint.textSize = 29f
        // Text shadow
        paint.setShadowLayer(1f, 0f, 1f, Color.BLACK)

        //Draw centered
        // Get the bounds (look like)
        val r = Rect()
        // getTextBounds measures the tight box around the glyphs, which is used to centre the text
        // both ways.
        paint.getTextBounds(text, 0, text.length, r)

        // Calculate the x position of the text   (image_width - text_width) / 2
        val x = (bitmap.width - r.width()) / 2
        // Calculate the y position of the text  (image_height + text_height) / 2
        val y = (bitmap.height + r.height()) / 2

        // Draw the text

        canvas.drawText(text, x.toFloat(), y.toFloat(), paint)

        return bitmap
    }

    /**
     * Shows a form for a season-ticket seat with four required fields. The listener is called only
     * when all four are non-blank, and the dialog closes right after. The dialog cannot be
     * dismissed by back or an outside tap, so it closes only through bt_close or a valid submit.
     */
    fun showAbonoDialog(context: Context, listener: SeatListener) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        // The content view must be set before the findViewById calls below; otherwise they find
        // nothing and the non-null Kotlin types throw.
        dialog.setContentView(R.layout.dialog_abono)

        val inputSeat = dialog.findViewById<EditText>(R.id.input_folio)
        val inputSection = dialog.findViewById<EditText>(R.id.input_section)
        val inputRow = dialog.findViewById<EditText>(R.id.input_fila)
        val inputNumber = dialog.findViewById<EditText>(R.id.input_asiento)

        dialog.findViewById<Button>(R.id.bt_close).setOnClickListener(DialogCloseListener(dialog))
        dialog.findViewById<Button>(R.id.bt_aceptar).setOnClickListener(object : View.OnClickListener {
            // Fields are checked in screen order and the first blank one gets an error and stops
            // the submit. A value of only spaces counts as blank, but the untrimmed text is what
            // gets stored.
            override fun onClick(v: View) {
                val seat = inputSeat.text.toString()

                if (seat.trim().isEmpty()) {
                    inputSeat.error = "ingrese folio de abono"
                    return
                }

                val section = inputSection.text.toString()

                if (section.trim().isEmpty()) {
                    inputSection.error = "Ingrese sección"
                    return
                }

                val row = inputRow.text.toString()

                if (row.trim().isEmpty()) {
                    inputRow.error = "Ingrese fila"
                    return
                }

                val number = inputNumber.text.toString()

                if (number.trim().isEmpty()) {
                    inputNumber.error = "Ingrese asiento"
                    return
                }

                // The text is read again from the fields. This gives the same values as the
                // checked locals because nothing runs in between.
                val seatInfo = SeatInfo()
                seatInfo.setCodigo(inputSeat.text.toString())
                seatInfo.setSeccion(inputSection.text.toString())
                seatInfo.setFila(inputRow.text.toString())
                seatInfo.setAsiento(inputNumber.text.toString())

                listener.onSeatSelected(seatInfo)

                dialog.dismiss()
            }
        })

        // copyFrom keeps the theme's window attributes and only widens the window to the screen
        // width. The height follows the content.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        // Both flags are off, so neither the back key nor an outside tap closes the form.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.window!!.attributes = lp
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        // A transparent window background lets the layout's own background shape show. A dim
        // amount of 0 leaves the screen behind undarkened.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setDimAmount(0f)
        dialog.show()
    }

    /**
     * Receives the seat entered in showAbonoDialog. It is called at most once per dialog, since
     * the dialog is dismissed right after.
     */
    interface SeatListener {
        fun onSeatSelected(seat: SeatInfo)
    }

    /**
     * Shows the bank-account form prefilled from cuentaDeposito and calls the listener with a new
     * BankAccount only after every check passes and the terms box is ticked. The new object keeps
     * the old accountId, so the listener can tell an edit of the existing account by that id.
     */
    fun showAccountDialog(context: Context, cuentaDeposito: BankAccount, listener: AccountListener) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_account)

        val inputBanco = dialog.findViewById<EditText>(R.id.inputBank)
        val inputName = dialog.findViewById<EditText>(R.id.inputName)
        val inputCta = dialog.findViewById<EditText>(R.id.inputCuenta)
        val inputClabe = dialog.findViewById<EditText>(R.id.inputClabe)
        val cbTerminos = dialog.findViewById<CheckBox>(R.id.cbTerminos)

        // set data
        inputBanco.setText(cuentaDeposito.bankName)
        inputName.setText(cuentaDeposito.holderName)
        inputCta.setText(cuentaDeposito.accountNumber)
        inputClabe.setText(cuentaDeposito.clabe)

        dialog.findViewById<Button>(R.id.bt_close).setOnClickListener(DialogCloseListener(dialog))
        dialog.findViewById<Button>(R.id.bt_aceptar).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Blank checks come before length checks, so an empty field shows its "Ingrese"
                // message and never the "Numero incompleto" one.
                val banco = inputBanco.text.toString()

                if (banco.trim().isEmpty()) {
                    inputBanco.error = "Ingrese nombre del banco"
                    return
                }

                val name = inputName.text.toString()

                if (name.trim().isEmpty()) {
                    inputName.error = "Ingrese nombre"
                    return
                }

                val cta = inputCta.text.toString()

                if (cta.trim().isEmpty()) {
                    inputCta.error = "Ingrese numero de cuenta"
                    return
                }
                val clabe = inputClabe.text.toString()

                if (clabe.trim().isEmpty()) {
                    inputClabe.error = "Ingrese clabe"
                    return
                }

                // The lengths count raw characters including spaces. For example, a 9-character
                // account number is rejected and 10 passes. The CLABE needs at least 17
                // characters.
                if (inputCta.length() < 10) {
                    inputCta.error = "Numero incompleto"
                    return
                }

                if (inputClabe.length() < 17) {
                    inputClabe.error = "Numero incompleto"
                    return
                }

                // With the box unticked, only a toast is shown and the dialog stays open with the
                // entered values.
                if (cbTerminos.isChecked) {
                    var cuentabancaria = BankAccount()
                    cuentabancaria.bankName = inputBanco.text.toString()
                    cuentabancaria.holderName = inputName.text.toString()
                    cuentabancaria.accountNumber = inputCta.text.toString()
                    cuentabancaria.clabe = inputClabe.text.toString()

                    if (cuentaDeposito != null) {
                        cuentabancaria.accountId = cuentaDeposito.accountId
                    }

                    listener.onAccountSaved(cuentabancaria)
                    dialog.dismiss()
                } else {
                    Toast.makeText(
                        context,
                        "Acepte los terminos y condiciones", Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.window!!.attributes = lp
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setDimAmount(0f)
        dialog.show()
    }

    /**
     * Receives the validated account from showAccountDialog. The dialog is dismissed right after
     * this returns.
     */
    interface AccountListener {
        fun onAccountSaved(cuentabancaria: BankAccount)
    }

    /**
     * Declared as a fun interface so Kotlin callers can pass a lambda instead of an object.
     */
    fun interface BitmapCallback {
        fun onBitmapReady(bitmap: Bitmap)
    }

    interface EventInfoListener {
        fun onEventInfo(event: EventInfo)
    }

    interface PhotoFanListener {
        fun onClose()
    }

    interface TicketListener {
        fun onTicketSelected(ticket: TicketListResponse.TicketInfo)
    }

    /**
     * Called by showBigImageDialog right after a vote is sent, before the dialog closes.
     */
    interface VoteListener {
        fun onVoted()
    }

    interface ProgressListener {
        fun onProgress(position: Int, time: Long)
    }

    /**
     * Sends a loyalty event for the logged-in user's email together with the value from
     * LicenseManager.getStoredInt(). The result goes to a new SendEventCallback instance.
     */
    fun sendEvent(context: Context, event: String) {
        val invoker = LealtadInvoker()
        val manager = ProfileManager.getInstance()
        // This throws if the current profile has no email, so it must only be called after login.
        val email = manager.user.email!!
        invoker.sendLealtad(context, email, event, LicenseManager.getStoredInt(), SendEventCallback())
    }

    /**
     * Opens a file in a full-screen PDF viewer starting at the first page with vertical swipe and
     * double-tap zoom. Unlike the form dialogs, this one can be closed with back or an outside
     * tap.
     */
    fun showPdfDialog(file: File, context: Context) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_pdf)

        val view = dialog.findViewById<PDFView>(R.id.pdfView)
        // The configurator options take effect only when load() is called, so options added after
        // load() would not apply.
        val pdfViewConf: PDFView.Configurator = view.fromFile(file)
        pdfViewConf.enableSwipe(true)
        pdfViewConf.swipeHorizontal(false)
        pdfViewConf.enableDoubletap(true)
        pdfViewConf.defaultPage(0)
        pdfViewConf.enableAnnotationRendering(false)
        pdfViewConf.password(null)
        pdfViewConf.scrollHandle(null)
        pdfViewConf.load()

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        dialog.window!!.attributes = lp
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setDimAmount(0f)
        dialog.show()
    }

    /**
     * Shows a static ticket information layout that closes only through bt_close.
     */
    fun showInfoBoletoDialog(context: Context) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_info_boleto)

        dialog.findViewById<Button>(R.id.bt_close).setOnClickListener(DialogCloseListener(dialog))

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.window!!.attributes = lp
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setDimAmount(0f)
        dialog.show()
    }

    /**
     * Shows a prize image loaded from a URL into a zoomable view. no_image is shown while loading
     * and on failure, so a bad URL leaves the dialog open with the placeholder.
     */
    fun showPremioCoinsDialog(context: Context, url: String) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_premio_coins)

        dialog.findViewById<Button>(R.id.bt_close).setOnClickListener(DialogCloseListener(dialog))

        // Glide loads asynchronously, so the dialog may appear before the image.
        val image = dialog.findViewById<TouchImageView>(R.id.img_item)
        Glide.with(context).load(url)
            .apply(RequestOptions().placeholder(R.drawable.no_image).error(R.drawable.no_image))
            .into(image)

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.window!!.attributes = lp
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setDimAmount(0f)
        dialog.show()
    }

    /**
     * Shows a fan photo from a local file with close and share buttons. The close button goes
     * through FotoFanCloseListener with the delegate instead of the plain DialogCloseListener the
     * other dialogs use.
     */
    fun showFotoFanDialog(context: Context, file: File, delegate: PhotoFanListener) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_img_foto_fan)

        dialog.findViewById<Button>(R.id.bt_close).setOnClickListener(FotoFanCloseListener(dialog, delegate))
        dialog.findViewById<Button>(R.id.bt_shared).setOnClickListener(SharePhotoListener(context, file))

        val image = dialog.findViewById<TouchImageView>(R.id.img_item)
        Glide.with(context).load(file)
            .apply(RequestOptions().placeholder(R.drawable.no_image).error(R.drawable.no_image))
            .into(image)

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.window!!.attributes = lp
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setDimAmount(0f)
        dialog.show()
    }

    /**
     * Shows a full-screen image with a vote button and records at most one vote per contest type
     * in preferences. The contest type comes from AppPreferences.getTeamTigresGenero(); for any
     * value other than "1" or "2", tapping accept does nothing.
     */
    fun showBigImageDialog(
        context: Context,
        utlImge: String,
        title: String,
        idImage: String,
        parentIdImage: String,
        delegate: VoteListener
    ) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.show_big_image)

        dialog.findViewById<Button>(R.id.btCancelar).setOnClickListener(DialogCloseListener(dialog))
        dialog.findViewById<Button>(R.id.btAceptar).setOnClickListener(object : View.OnClickListener {
            // The chosen image id is stored before votePhotoFan is called, and the delegate and
            // dismissal follow without checking any result. For example, with type "1" and no
            // stored id, the first tap stores idImage and votes, and any later tap in type "1"
            // only shows the toast.
            override fun onClick(v: View) {
                // Only one vote per contest type ("1" and "2") is allowed
                if (AppPreferences.getTeamTigresGenero() == "1") {
                    if (AppPreferences.getIdPhotoFan().isEmpty()) {
                        AppPreferences.setIdPhotoFan(idImage)
                        CloudApi.getInstance().votePhotoFan(idImage, parentIdImage)
                        delegate.onVoted()
                        dialog.dismiss()
                    } else {
                        Toast.makeText(context, "Su voto ya fue registrado", Toast.LENGTH_SHORT).show()
                    }
                } else if (AppPreferences.getTeamTigresGenero() == "2") {
                    if (AppPreferences.getIdPhotoFanFemenil().isEmpty()) {
                        AppPreferences.setIdPhotoFanFemenil(idImage)
                        CloudApi.getInstance().votePhotoFan(idImage, parentIdImage)
                        delegate.onVoted()
                        dialog.dismiss()
                    } else {
                        Toast.makeText(context, "Su voto ya fue registrado", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })

        dialog.findViewById<TextView>(R.id.desc).text = title

        val image = dialog.findViewById<TouchImageView>(R.id.img_item)
        Glide.with(context).load(utlImge)
            .apply(RequestOptions().placeholder(R.drawable.no_image).error(R.drawable.no_image))
            .into(image)

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.window!!.attributes = lp
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setDimAmount(0f)
        dialog.show()
    }

    /**
     * Restarts the home screen as the only activity in a new task. CLEAR_TASK needs NEW_TASK to
     * take effect, and together they drop the whole back stack. The current activity is also
     * finished.
     */
    fun goToHome(context: Activity) {
        val intent = Intent(context, HomeTabActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The extra is put as the String "false", not a Boolean, so the receiver must read it with
        // getStringExtra.
        intent.putExtra("goToDoTab", "false")
        context.startActivity(intent)
        context.finish()
    }

    // Replaces the stored lineups when none are stored yet for this match
    fun saveAlineacion(idPartido: String, alineacion: MatchLineups) {
        // The check is by match id. If any rows already exist for idPartido the call does nothing,
        // otherwise the table is cleared and both sides are written again.
        if (TigresDatabaseHelper.sectionAlineacionTable.getAllbyIdPartidoCount(idPartido) == 0) {
            // This writable handle is only passed to clear; the inserts go through the table's own
            // insert method.
            val db = TigresDatabaseHelper.instance
                .getWritableDatabase(TigresDatabaseHelper.rallaVikA)
            val table: TigreSectionAlineacionTable = TigresDatabaseHelper.sectionAlineacionTable
            table.clear(db)

            // The local side reads technicalStaff and the visiting side reads coaches, matching
            // the TeamLineup and TeamSquad types that toMatchResult builds back.
            insertTechnicalStaff(alineacion.local.technicalStaff, alineacion.local.ourTeam, "Local")
            insertStarters(alineacion.local.starters, alineacion.local.ourTeam, "Local")
            insertSubstitutes(alineacion.local.substitutes, alineacion.local.ourTeam, "Local")

            insertTechnicalStaff(alineacion.visitor.coaches, alineacion.visitor.ourTeam, "Visitante")
            insertStarters(alineacion.visitor.starters, alineacion.visitor.ourTeam, "Visitante")
            insertSubstitutes(alineacion.visitor.substitutes, alineacion.visitor.ourTeam, "Visitante")
        }
    }

    /**
     * Copies a stored match entity into a MatchResult and attaches lineups read from the local
     * table.
     */
    fun toMatchResult(partidosEntity: TigresSectionPartidos): MatchResult {
        val match = MatchResult()
        match.date = partidosEntity.fecha
        match.localClub = partidosEntity.clubLocal
        match.visitorClub = partidosEntity.clubVisita
        match.setLocalGoals(partidosEntity.golLocal)
        match.setVisitorGoals(partidosEntity.golVisita)
        // current and live are force-unwrapped, so an entity with either field null throws a
        // NullPointerException here.
        match.isCurrent = partidosEntity.current!!
        match.setLive(partidosEntity.live!!)
        match.localShield = partidosEntity.escudoLocal
        match.visitorShield = partidosEntity.escudoVisita
        // The numeric match id becomes a string, for example 1234 becomes "1234".
        match.matchId = partidosEntity.idpartido.toString()
        val alineacion = MatchLineups()
        // Both sides are read from the shared lineup table, not by this match's id, so the result
        // reflects whatever saveAlineacion last stored. The local side is built as a TeamLineup and
        // the visiting side as a TeamSquad from the same rows.
        alineacion.local = loadAlineacion("Local")
        alineacion.visitor = loadEquipo("Visitante")
        match.setMatchLineups(alineacion)
        return match
    }

}
