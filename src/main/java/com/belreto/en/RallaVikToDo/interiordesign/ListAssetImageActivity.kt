/*
 * Lets the user pick one image of a product and returns it to the calling activity as a result.
 * The caller passes the product as the "itemSelect" parcelable and a "change" flag, and onCreate
 * shows that product's idViews in a two-column grid. When an ImageResult arrives on the EventBus,
 * selectItemProduc encodes its bitmap as PNG bytes. It then sends back the product, those bytes,
 * the image index and the flag with RESULT_OK, and finishes.
 */
package com.belreto.en.RallaVikToDo.interiordesign

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.interiordesign.adapters.AdapterProducts
import com.belreto.en.RallaVikToDo.interiordesign.events.ImageResult
import com.belreto.en.RallaVikToDo.interiordesign.model.IDProducts
import com.belreto.en.RallaVikToDo.utils.GridSpacingItemDecoration
import com.belreto.qbitsapp.todo.cams.R
import com.facebook.shimmer.ShimmerFrameLayout
import java.io.ByteArrayOutputStream
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ListAssetImageActivity : AppCompatActivity() {
    private var recyclerView: RecyclerView? = null
    private var productsAdapter: AdapterProducts? = null
    private var shimmerContainer: ShimmerFrameLayout? = null
    private var textHolder: LinearLayout? = null
    private var layoutProducts: LinearLayout? = null
    private var selectedProduct: IDProducts? = null
    private var changed: Boolean? = false

    /**
     * Converts density-independent pixels to whole pixels using the screen density, rounding to
     * the nearest value. At a density of 2.0, 4 dp become 8 px.
     */
    private fun dpToPx(dp: Int): Int {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_asset_image)

        textHolder = findViewById(R.id.textholder)
        layoutProducts = findViewById(R.id.layout_products)
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView!!.visibility = View.GONE
        shimmerContainer = findViewById(R.id.shimmer_view_container)
        shimmerContainer!!.setMaskShape(ShimmerFrameLayout.MaskShape.RADIAL)
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.blue_grey)
            window.navigationBarColor = resources.getColor(R.color.blue_grey)
        }
        shimmerContainer!!.stopShimmerAnimation()
        // The placeholder is hidden and the grid is shown at once, because the images come from
        // the intent and nothing is loaded first.
        shimmerContainer!!.visibility = View.GONE
        recyclerView!!.visibility = View.VISIBLE

        recyclerView!!.layoutManager = GridLayoutManager(this, 2)
        val spanCount = 2 // 2 columns
        val spacing = dpToPx(4)
        val includeEdge = true
        // The span count passed here matches the GridLayoutManager's two columns, and the gap is 4
        // dp converted to pixels.
        recyclerView!!.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, includeEdge))
        recyclerView!!.itemAnimator = DefaultItemAnimator()

        selectedProduct = intent.getParcelableExtra("itemSelect")
        changed = intent.getBooleanExtra("change", false)
        // Precondition: the intent must carry "itemSelect" with non-null idViews, or this line
        // throws.
        productsAdapter = AdapterProducts(selectedProduct!!.views!!, this)
        recyclerView!!.adapter = productsAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // The guard prevents a second registration when the activity starts again, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectItemProduc(selectItemProduct: ImageResult) {
        val bitmap = selectItemProduct.bitmap
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 does not change the bytes.
        bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val byteArray = stream.toByteArray()
        val intent = Intent()
        intent.putExtra("itemSelect", selectedProduct as Parcelable)
        intent.putExtra("bitmap", byteArray)
        // The receiver must read the index under this exact key string, "postion".
        intent.putExtra("postion", selectItemProduct.index)
        // Returns the flag read in onCreate without changing it.
        intent.putExtra("change", changed)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
