package com.belreto.en.RallavikChat.utils

private val HEX_CHARS = "0123456789ABCDEF".toCharArray()
/**
 * Each byte becomes two uppercase hex digits, high nibble first, e.g. 0x1F gives "1F". An empty
 * array gives "".
 */
internal fun ByteArray.toHex(): String {
    val buffer = StringBuffer()
    for (b in this) {
        // The mask keeps the high nibble free of sign extension for negative bytes.
        buffer.append(HEX_CHARS[(b.toInt() and 0xF0) ushr 4])
        buffer.append(HEX_CHARS[b.toInt() and 0x0F])
    }
    return buffer.toString()
}
