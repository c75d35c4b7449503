package com.belreto.en.RallaVikToDo.tigres.utils

/**
 * Told which news item of a list was tapped.
 */
interface NewsClickListener {
    fun onItemSelected(item: Any?)
}
