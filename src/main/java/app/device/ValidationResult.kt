/*
 * Has source retention, so it leaves nothing in compiled classes and only documents Int
 * parameters, properties and fields. Its companion's string constants are compile-time values, so
 * annotations can use them.
 */
package app.device

/**
 * Marks an Int that holds a name validation result code; its constants name the two binding
 * attributes that TextView.setValidationText takes.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class ValidationResult {
    companion object {
        const val VALIDATION_RESULT = "validationResult"
        const val EXTENDED_VALIDATION_RESULT = "extendedValidationResult"
    }
}
