// Stand-in for Kotlin Android Extensions synthetic views of layout_twitter_widget (a Gradle-only compiler
// plugin, removed in Kotlin 1.8): the views of that layout that tigres/TwitterActivity uses, looked up by id.
package kotlinx.android.synthetic.main.layout_twitter_widget

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.qbitsapp.todo.cams.R

val Activity.reclycle_items: RecyclerView
    get() = findViewById(R.id.reclycle_items)

val Activity.image: ImageView?
    get() = findViewById(R.id.image)
