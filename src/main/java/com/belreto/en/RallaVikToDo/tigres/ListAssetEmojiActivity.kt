/*
 * Shows the emoji assets returned by TigreFanActivity.getEmojiAssets() in a two-column grid with
 * small even spacing. Each cell is built by ListAssetEmojiAdapter, which is given this activity
 * and an EmojiBitmapCallback bound to it for handling the bitmaps.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.os.Bundle
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.tigres.adapter.ListAssetEmojiAdapter
import com.belreto.en.RallaVikToDo.utils.GridSpacingItemDecoration
import com.belreto.qbitsapp.todo.cams.R

class ListAssetEmojiActivity : AppCompatActivity() {
    private var textHolder: LinearLayout? = null
    private var productsLayout: LinearLayout? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Converts density-independent pixels to physical pixels for this screen's density and rounds
     * to the nearest integer. For example, 4 dp on a density-2.0 screen gives 8 px.
     */
    private fun dpToPx(dp: Int): Int {
        val r = resources
        return Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), r.displayMetrics))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_asset_emoji)

        textHolder = findViewById(R.id.textholder)
        productsLayout = findViewById(R.id.layout_products)
        recyclerView = findViewById(R.id.recycler_view)
        // The span count of 2 here must match the 2 passed to GridSpacingItemDecoration. The
        // decoration works out spacing per column, so different counts would misplace the gaps.
        val mLayoutManager: RecyclerView.LayoutManager = GridLayoutManager(this, 2)
        recyclerView!!.layoutManager = mLayoutManager
        val spacing = dpToPx(4)
        recyclerView!!.addItemDecoration(GridSpacingItemDecoration(2, spacing, true))
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        // The adapter reads the emoji list once, when the activity is created.
        val adapter = ListAssetEmojiAdapter(TigreFanActivity.getEmojiAssets(), this@ListAssetEmojiActivity, EmojiBitmapCallback(this))
        recyclerView!!.adapter = adapter
    }
}
