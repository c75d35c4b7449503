/*
 * Serializes an x element in the vcard-temp:x:update namespace as a Smack extension, with an
 * optional photo child carrying the hash set through setHash.
 */
package com.belreto.en.RallaVikToDo.profile.model

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.util.XmlStringBuilder

class PhotoUpdate : ExtensionElement{
    private var hash: String? = null
    fun setHash(hash: String){
        this.hash = hash
    }

    override fun getElementName(): String {
        return PhotoUpdate.elementName
    }

    override fun getNamespace(): String {
        return PhotoUpdate.namespace
    }

    override fun toXML(enclosingNamespace: String): CharSequence {
        val sb = XmlStringBuilder(this)
        sb.rightAngleBracket()
        // optElement leaves out the photo child while hash is still null, so an unset hash yields
        // an empty x element.
        sb.optElement("photo", hash)
        sb.closeElement(this)
        return sb
    }

    companion object{
        var elementName = "x"
        var namespace = "vcard-temp:x:update"
    }
}
