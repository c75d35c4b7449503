/*
 * Loads one place's zones, table designs and table details through CloudApi and lays each table
 * out as a labelled bitmap entity on a MotionView for editing. onCreate colours the system bars,
 * wires the MotionView to its click callback, attaches two floating toolbars to their FABs and
 * hooks the edit-panel buttons before requesting the place data and its zones. Accepting a zone in
 * createDialogZones stores zoneId and requests that zone's tables. draw turns each design row into
 * an entity through addBitmap, which defers the insertion with View.post. The remaining internal
 * methods act on whichever entity the MotionView has selected.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.annotation.TargetApi
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import app.license.manager.LicenseManager
import com.belreto.en.RallaVikToDo.interiordesign.model.Table
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.rallavik.adapters.ZoneAdapter
import com.belreto.en.RallaVikToDo.rallavik.model.ReservationsZone
import com.belreto.en.RallaVikToDo.rallavik.model.place
import com.belreto.en.RallaVikToDo.rallavik.widget.MotionView
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.en.RallaVikToDo.waiter.model.TablePosition
import com.belreto.qbitsapp.todo.cams.R
import com.github.rubensousa.floatingtoolbar.FloatingToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton

class DesignHoster : AppCompatActivity(){
    /**
     * Holds 0 until a zone is accepted in the dialog; draw stamps this value on every entity it
     * adds.
     */
    private var zoneId:Int=0
    private var fondoprincipal: LinearLayout? = null
    private var img_for : ImageView? = null
    var imagenEntityEditPanel: View? = null
    private val motionViewCallback = EntityClickListener(this)
    private var fab: FloatingActionButton? = null
    private var fabhome: FloatingActionButton? = null
    var placeId =""
    var placeData : place? = null
    var tableInfoList: List<Table> = ArrayList()
    internal var designList: MutableList<TablePosition> = ArrayList()

    private var mFloatingToolbar: FloatingToolbar? = null
    private var mFloatingToolbarhome: FloatingToolbar? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_design_hoster)
        //Color in status bar
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            //clear FLAG_TRANSLUCENT_STATUS flag to change status bar color
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to enable customizing status bar color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //set color
            window.statusBarColor = ContextCompat.getColor(this, R.color.blue_grey)
            window.navigationBarColor = this.resources.getColor( R.color.blue_grey);
        }
        // Must be set before the getDataPlace and getZones calls at the end of onCreate, and the
        // dialog's accept button reads it later. The licence names the place, as on the waiter's
        // tables screen.
        placeId = LicenseManager.getInstance().license.alarm.endTime.toString()

        fondoprincipal = findViewById(R.id.fondoprincipal)
        img_for = findViewById(R.id.img_if_para)

        // Assigned here and dereferenced with !! in draw, addBitmap and every move method, so none
        // of them may run before onCreate reaches this point.
        motionView = findViewById<View>(R.id.main_motion_view) as MotionView
        motionView!!.setMotionViewCallback(motionViewCallback)
        motionView!!.recalcLayout()

        //entity editing panel, which apply different operations to entity
        imagenEntityEditPanel = findViewById(R.id.main_motion_imagenview_entity_edit_panel)
        fab = findViewById<View>(R.id.fab) as FloatingActionButton
        fabhome = findViewById<View>(R.id.fabhome) as FloatingActionButton

        mFloatingToolbarhome = findViewById(R.id.floatingToolbarhome)
        mFloatingToolbarhome!!.attachFab(fabhome)
        mFloatingToolbarhome!!.setClickListener(NoopToolbarListener())

        mFloatingToolbar = findViewById<View>(R.id.floatingToolbar) as FloatingToolbar
        mFloatingToolbar!!.attachFab(fab)
        mFloatingToolbar!!.setClickListener(ZoneMenuListener(this))

        // Depends on setContentView having run, because every button it looks up lives in that
        // layout.
        initImageEntityListeners()
        this.fondoprincipal!!.setBackgroundColor(this.resources.getColor(R.color.dark_background))

        // Both requests are issued one after the other with no waiting between them in this
        // method.
        getDataPlace(placeId)
        getZones(placeId)
    }
    /**
     * Declared after onCreate but still a property; it stays null until onCreate assigns it.
     */
    var motionView:MotionView?=null

    /**
     * Returns a mutable copy of the bitmap with the text drawn on it, leaving the source
     * untouched. The text is centred horizontally and the first baseline sits half the text height
     * below the vertical middle. For a 200x100 bitmap and bounds of 80x30, xPos = 60 and yPos =
     * 65.
     */
    fun bitmapText(copybitmap:Bitmap, text: String):Bitmap {

        val bitmap = copybitmap.copy(copybitmap.config, true)
        // Initialize Canvas
        val canvas = Canvas(bitmap)
        // New Paint Instance
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Set Font Size
        paint.textSize = 45f
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        // Find out text width and center align from Bitmap draw text and Paint
        val xPos = (bitmap.width - bounds.width()) / 2
        var yPos = (bitmap.height + bounds.height()) / 2
        // Dropping trailing empty pieces means "A\n" draws one line, and an empty name yields no
        // lines, so nothing is drawn.
        val line_text= text.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for(i in line_text) {
            canvas.drawText(i, xPos.toFloat(), yPos.toFloat(), paint)
            // The ascent is negative, so the difference is the full line height; an ascent of -42
            // and a descent of 11 move the next line down 53 pixels.
            val height= paint.descent()- paint.ascent()
            yPos += (height).toInt()}

        return bitmap

    }

    fun getDataPlace(placeId : String){
        CloudApi.getInstance().getPlace(placeId,DesignHosterPlaceCallback(this))
    }

    private fun initImageEntityListeners() {
        findViewById<View>(R.id.img_flip_front).setOnClickListener(DesignHosterFrontClick(this))
        findViewById<View>(R.id.img_flip_back).setOnClickListener(DesignHosterBackClick(this))
        findViewById<View>(R.id.img_rotate).setOnClickListener( DesignHoster3dClick( this))
        findViewById<View>(R.id.img_previous).setOnClickListener(DesignHosterPreviousListener(this))
        findViewById<View>(R.id.img_next).setOnClickListener(DesignHosterNextListener(this))
        findViewById<View>(R.id.img_remove).setOnClickListener(DesignHosterRemoveListener(this))
        findViewById<View>(R.id.img_copy).setOnClickListener(DesignHosterCopyListener(this))
    }

    internal fun  getZones(placeId: String){
        CloudApi.getInstance().getZones(placeId,ZonesResultListener(this))
    }

    /**
     * The chosen row is kept in a one-element array that the item-click lambda writes and the
     * accept button reads, with -1 meaning no row was chosen yet.
     */
    internal fun createDialogZones(zones: List<ReservationsZone>) {
        val dialog = AlertDialog.Builder(this)
        val convertView = layoutInflater.inflate(R.layout.layout_list_tags, null)
        dialog.setView(convertView)


        val position = intArrayOf(-1)
        val tagList = convertView.findViewById<View>(R.id.tag_list) as ListView
        val adapter = ZoneAdapter(this, zones)
        tagList.adapter = adapter
        // Remember the chosen row for the accept button
        tagList.onItemClickListener =

        AdapterView.OnItemClickListener { _, _, itemPosition, _ ->
                position[0] = itemPosition
                adapter.notifyDataSetChanged()
            }


        // With no row chosen, a toast is shown and the same dialog is rebuilt. Because it cannot
        // be cancelled, the user can only leave by accepting a zone.
        dialog.setPositiveButton("Aceptar",DialogInterface.OnClickListener { dialogInterface, i -> if (position[0] > -1) {
            val u=zones[position[0]]

            zoneId = u.zoneId.toInt()
            getTables(placeId, u.zoneId.toInt())
        } else {
            Toast.makeText(this, R.string.select_zone, Toast.LENGTH_SHORT).show()
            createDialogZones(zones)
        } })
        // Back presses and touches outside the dialog do not dismiss it.
        dialog.setCancelable(false)
        val dialogPlace = dialog.create()
        dialogPlace.show()
    }

    internal fun getDesign(placeId : String, Zone : Int){
        // The zone number is handed to the callback as well, so the returned designs stay tied to
        // the zone they were requested for.
        CloudApi.getInstance().getDesign(placeId, Zone.toString(),DesignListCallback(this,Zone))
    }

    private fun getTables(placeId : String, Zone : Int){
        // placeId and the zone are handed to the callback alongside the request.
        CloudApi.getInstance().getTables(placeId, Zone.toString(),TableInfoCallback(this,placeId,Zone))
    }



    /**
     * Only the first four designs are copied into a local list. A list of six draws items 0 to 3,
     * and a list of two draws both. The local is declared as List and cast to ArrayList so it can
     * be filled.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    internal fun draw(designList:List<TablePosition>){
        // Only the first four designs are drawn
        val design: List<TablePosition> = ArrayList()
        var i2 = 0
        for (designData in designList) {
            design as ArrayList<TablePosition>
            design.add(designData)
            ++i2
            if (i2 == 4)
                break
        }
        for (designData in design) {
            // Slots 0 to 7 hold the four corner width and height pairs a to d. Slot 8 is set to
            // zero explicitly and slot 9 keeps the array's default of zero.
            val tableCoordinates = FloatArray(10)
            tableCoordinates[0] = designData.aWidth
            tableCoordinates[1] = designData.aHeight
            tableCoordinates[2] = designData.bWidth
            tableCoordinates[3] = designData.bHeight
            tableCoordinates[4] = designData.cWidth
            tableCoordinates[5] = designData.cHeight
            tableCoordinates[6] = designData.dWidth
            tableCoordinates[7] = designData.dHeight
            tableCoordinates[8] = 0f
            var table = Table()
            // This is a linear search by tableId. With no match, a blank Table is used, so the
            // drawn label is that default object's name.
            for (tableInfo in tableInfoList) {
                if (tableInfo.tableId == designData.tableId) {
                    table = tableInfo
                    break
                }
            }
            val typeDrawable =
                UtilActivity.getTableType( designData,this)
            // A mutable copy of the type bitmap is scaled, and bitmapText then draws the name on a
            // further copy.
            val tipoDraw = typeDrawable.copy(typeDrawable.config, true)
            // Any design row whose imgWidth, imgHeight, tableType, tableId or designIdRef is null
            // makes the !! calls in this loop throw.
            val imgTable = AppUtils2.scaleBitmap(tipoDraw, designData.imgWidth!!, designData.imgHeight!!)
            addBitmap(
                bitmapText(imgTable,table.name),
                tableCoordinates,
                designData.positionX,
                designData.positionY,
                designData.scale,
                designData.rotationInDegrees,
                designData.isFlipped,
                table,
                designData.tableType!!,
                zoneId.toLong(),
                designData.tableId!!,
                designData.designIdRef!!
            )
        }
        // This runs before the entities are inserted, because the DesignHosterAddRunnable tasks
        // were only queued by View.post and run later on the UI thread.
        motionView!!.refresh()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun addBitmap(
        bitmap: Bitmap,
        tableCoordinates: FloatArray,
        positionX: Float,
        positionY: Float,
        scale: Float,
        rotationInDegrees: Float,
        isFlipped: Boolean,
        tableInfo: Table,
        tableType: String,
        zoneId: Long,
        tableId: String,
        designId: String
    ) {
        // The property is read once into a local. Posting to the view defers the insertion until
        // the view's message queue runs it.
        val motionView = this.motionView
        motionView!!.post(DesignHosterAddRunnable(
            this,
            positionX,
            positionY,
            scale,
            rotationInDegrees,
            isFlipped,
            bitmap,
            tableCoordinates,
            tableType,
            zoneId,
            tableId,
            tableInfo,
            designId
        ))
    }

    /**
     * Any exception from the deletion is caught and dropped, so a failed removal leaves the canvas
     * unchanged without telling the user.
     */
    fun removeItem() {
        try {
            motionView!!.deleteSelected()
        } catch (e: Exception) {
        }
    }

    /**
     * Duplicates the selected entity's bitmap and layer transform. The copy passes the same
     * srcPoints array rather than a new one, and it carries a blank Table, an empty type and ids,
     * and zone 0.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun motionEntityCopy() {
        val copyEntity = this.motionView!!.selectedEntity
        val copycat = copyEntity!!.bitmap
        val copycatBitmap = copycat.copy(copycat.config, true)
        val tableInfo = Table()
        val tableCoordinates = copyEntity.matrixValues
        addBitmap(
            copycatBitmap,
            tableCoordinates,
            copyEntity.layer.positionX,
            copyEntity.layer.positionY,
            copyEntity.layer.scale,
            copyEntity.layer.angle,
            copyEntity.layer.isFlipped,
            tableInfo,
            "",
            0L,
            "",
            ""
        )
        Toast.makeText(this, "La imagen se a duplicado", Toast.LENGTH_SHORT).show()
    }
    /**
     * Each of these methods forwards to the MotionView operation that acts on the currently
     * selected entity. They are internal so that other classes in this package can call them.
     */
    fun move3dImageEntity() {
        this.motionView!!.move3d()
    }

    fun moveFrontImageView(){
        this.motionView!!.moveFront()
    }

    fun moveNextImageEntity(){
        this.motionView!!.moveNext()
    }

    fun movePreviousImageEntity(){
        this.motionView!!.movePrevious()
    }

    fun moverBackImageEntity() {
        this.motionView!!.moveBack()
    }

}
