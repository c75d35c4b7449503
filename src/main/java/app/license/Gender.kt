/*
 * Pairs a display description with a separate genderValue; string conversion yields the
 * description, while GenderNames holds shared, reassignable label texts.
 */
package app.license

class Gender(private val description: String, val genderValue: String) {

    override fun toString(): String {
        return description
    }

    companion object {
        object GenderNames {
            var maleText: String = "Male"
            var femaleText: String = "Female"
        }
    }

}
