package com.belreto.en.RallaVikToDo.documents.events

import com.belreto.en.RallaVikToDo.documents.model.DocumentItem

/**
 * Wraps a list of DocumentItem; the cast throws if null is passed.
 */
class DocumentList(documents: ArrayList<DocumentItem>?) {
    val documents: ArrayList<DocumentItem> = documents as ArrayList<DocumentItem>
}
