/*
 * Wraps a License with selection, lock, rank, position and per-key label state; equality and
 * hashing follow only the wrapped license.
 */
package app.license

class LicenseLevel(
    val license: License
) {
    /**
     * Set once per instance, so it tells apart wrappers that equals treats as the same.
     */
    val identityHash: Int = System.identityHashCode(this)
    val labels: HashMap<Int, String> = HashMap()
    var selected = false
    var locked = false
    var rank = 0
    var position = 0
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is LicenseLevel -> {
                license == other.license
            }

            else -> false
        }
    }

    override fun hashCode(): Int {
        return license.hashCode()
    }

    override fun toString(): String {
        return "LicenseLevel(license=$license)"
    }

}
