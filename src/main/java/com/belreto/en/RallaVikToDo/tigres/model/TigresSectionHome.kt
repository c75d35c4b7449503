/*
 * Mutable holder for a home-section entry that mirrors NewsResponse.NewsItem's fields (as ico and
 * contentType) and adds an idSection key. It has no Gson annotations; the empty constructor leaves
 * every field null, and the full constructor fills all of them.
 */
package com.belreto.en.RallaVikToDo.tigres.model

import com.belreto.en.RallaVikToDo.utils.AppUtils

class TigresSectionHome {
    var idSection: String? = null
    var ads: String? = null
    var ico: String? = null
    var newsId: Int? = null
    var header: String? = null
    var newsPic: String? = null
    var abstractText: String? = null
    var url: String? = null
    var active: Boolean? = null
    var placeId: Int? = null
    var newsLevel: Int? = null
    var newsDate: Long? = null
    var parentId: Int? = null
    var newsOrder: Int? = null
    var background: String? = null
    var contentType: String? = null

    constructor() {}

    /**
     * newsOrder, ads, background and contentType take non-null types although their fields are
     * nullable, so callers cannot pass null for those four.
     */
    constructor(
        idSection: String?,
        newsId: Int?,
        header: String?,
        newsPic: String?,
        abstractText: String?,
        url: String?,
        active: Boolean?,
        placeId: Int?,
        newsLevel: Int?,
        newsDate: Long?,
        ico: String?,
        parentId: Int?,
        newsOrder: Int,
        ads: String,
        background: String,
        contentType: String
    ) {
        // A null idSection throws at !!, and an empty one is replaced by AppUtils.randomUuid(): ""
        // yields a generated id, while "abc" is kept as given.
        if (idSection!!.isEmpty()) {
            this.idSection = AppUtils.randomUuid()
        } else {
            this.idSection = idSection
        }
        this.ads = ads
        this.ico = ico
        this.newsId = newsId
        this.header = header
        this.newsPic = newsPic
        this.abstractText = abstractText
        this.url = url
        this.active = active
        this.placeId = placeId
        this.newsLevel = newsLevel
        this.newsDate = newsDate
        this.parentId = parentId
        this.newsOrder = newsOrder
        this.background = background
        this.contentType = contentType
    }
}
