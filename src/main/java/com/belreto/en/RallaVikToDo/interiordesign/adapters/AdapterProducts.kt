/*
 * Shows a list of IDViews as image cards, each thumbnail loaded by Glide. Tapping a thumbnail
 * shows the card's progress bar and starts a ProductImageLoader with the image URL and an
 * ImageHandler bound to the tapped position. The ImageHandler then posts the resulting bitmap on
 * the EventBus as an ImageResult. The holder also holds the download path: downloadBitmap fetches
 * the URL with a GET request, decodes the body only on a 200 response, and passes the result to
 * resizeBitmap to halve it.
 */
package com.belreto.en.RallaVikToDo.interiordesign.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.interiordesign.model.IDViews
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.net.HttpURLConnection
import java.net.URL

@Suppress("DEPRECATION")
class AdapterProducts(var listIDProducts: List<IDViews>,
                      var context: Context): RecyclerView.Adapter<AdapterProducts.ProductViewHolder>(){

    /**
     * Both views are looked up once per inflated card and kept for every later bind. They are
     * nullable, so a layout without these ids fails at the first !! in bindProduct.
     */
    inner class ProductViewHolder(that: View): RecyclerView.ViewHolder(that) {
        private val view: View = that
        private val thumbnail: ImageView? = itemView.findViewById<ImageView>(R.id.thumbnail)
        val progressBar: ProgressBar? = itemView.findViewById<ProgressBar>(R.id.progresImg)

        fun bindProduct(idView: IDViews, context: Context, position: Int) {

            val url = idView.imageUrl
            // Glide shows seccion_default while the request runs and icos_phpicture if it fails.
            // The request is tied to the lifecycle of the given context.
            Glide.with(context).load(idView.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.seccion_default).error(R.drawable.icos_phpicture))
                .into(thumbnail!!)
            thumbnail.isDrawingCacheEnabled = true
            thumbnail.buildDrawingCache()
            // A new listener is set on every bind, so a recycled card always reports its latest
            // position and item.
            thumbnail.setOnClickListener(ImageClickListener(this@ProductViewHolder,position, idView))


        }

        fun loadImage(position: Int, urlImg: String){
            // A new ImageHandler is made on each call, on the calling thread, so its messages come
            // back to that thread's looper.
            var imageHandler = ImageHandler(position)
            ProductImageLoader(this@ProductViewHolder,urlImg,imageHandler).start()
        }

        // Downloads the image and scales it to half of its original size
        fun downloadBitmap(urlString: String,
                                   requestedWidth: Long,
                                   requestedHeight: Long): Bitmap? {
            val url: URL
            var connection: HttpURLConnection? = null
            var bitmap: Bitmap? = null
            try {
                url = URL(urlString)
                connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connect()
                // Any status other than 200 leaves bitmap null. Any exception returns null at
                // once, but the finally block still disconnects.
                bitmap = if (connection.responseCode == 200) {
                    connection.inputStream.use { input -> BitmapFactory.decodeStream(input) }
                } else {
                    null
                }
            } catch (e: Exception) {
                return null
            } finally {
                connection?.disconnect()
            }
            // Each side is halved with integer division, so an 801 x 600 image becomes 400 x 300.
            return resizeBitmap(bitmap!!, (bitmap.width / 2).toLong(), (bitmap.height / 2).toLong())
        }

        /**
         * Each axis is scaled by newSize / originalSize, so 800 to 400 gives 0.5. The input bitmap
         * is recycled, so callers must use only the returned one.
         */
        fun resizeBitmap(originalBitmap: Bitmap?, newWidth: Long, newHeight: Long): Bitmap {
            val originalWidth = originalBitmap!!.width
            val originalHeight = originalBitmap.height
            // Create a matrix for the transformation
            val matrix = Matrix()

            // Calculate the scale factors
            val scaleX = newWidth.toFloat() / originalWidth
            val scaleY = newHeight.toFloat() / originalHeight

            // Set the scale factors in the matrix
            matrix.postScale(scaleX, scaleY)

            // Create the resized bitmap using the matrix
            val resizedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0,
                originalWidth, originalHeight, matrix, false
            )

            // Recycle the original bitmap
            originalBitmap.recycle()

            return resizedBitmap
        }

    }

    override fun getItemCount(): Int {
        return listIDProducts.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bindProduct(listIDProducts[position],context, position)
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the card itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.album_card_decoration,parent,false)
        return ProductViewHolder(view)
    }

}
