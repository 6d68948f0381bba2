package app.device

/**
 * Tracer of method calls.
 */
object CallerTrace {
    private var tracing = false

    @JvmStatic
    fun describeMethod(trace: StackTraceElement): String {
        if (trace.methodName == null) {
            return "";
        }

        // For "a.Outer$inner$1" the pieces number more than two, so the first non-blank inner
        // part, "inner", is used. Otherwise the method name is used.
        val pieces = trace.className.split('$').toTypedArray()
        val klass = if (pieces.size > 2) {
            // nested class name such as "Outer$1$1": use the first non-blank inner part
            pieces.slice(1 until pieces.size)
                    .filter {it.isNotBlank()}
                    .firstOrNull()
                    .orEmpty()
        } else {
            // otherwise use the method name
            trace.methodName
        }

        // The line number is appended only when positive, for example "inner(42)".
        val shortToString = if (trace.lineNumber > 0) {
            "$klass(${trace.lineNumber})"
        } else {
            klass
        }

        return shortToString
    }

    @JvmStatic
    fun fileNameWithoutExtension(element: StackTraceElement?, fallbackTag: String): String {
        if (element == null) {
            return fallbackTag
        }

        // The text after the last dot is stripped, so "Foo.kt" becomes "Foo".
        val ext = element.fileName.lastIndexOf('.')
        return if (ext != -1) {
            element.fileName.substring(0, ext)
        } else element.fileName
    }

    /**
     * Return the element invoking logger method (or performing related methodName call).
     *
     * @return caller element including the file name (StackTraceElement)
     */
    @JvmStatic
    fun callerElement(): StackTraceElement? {
        val element: StackTraceElement?

        if (tracing) {
            // The frame index is ErrorLogger.logLevel plus 2. It yields null when the stack is
            // shorter than that.
            val loggerIndex: Int = ErrorLogger.getLogLevel() + 2
            val elements: Array<StackTraceElement> = Thread.currentThread().stackTrace

            element = if (elements.size > loggerIndex) {
                elements[loggerIndex]
            } else {
                null
            }
        } else {
            element = null
        }

        return element
    }

    /**
     *
     * Return the element(s) invoking logger method (plus next two up the stack trace).
     *
     * @return caller element(s) including class name, method name and line number
     */
    @JvmStatic
    fun getCallers(): List<String> {
        val eventStrings : MutableList<String> = mutableListOf()
        val elements: Array<out StackTraceElement> = Thread.currentThread().stackTrace
        var eventString: String
        val maxLookAhead: Int = 3

        // Frames start one deeper than in callerElement. Up to three frames are taken, and indices
        // past the end of the stack are skipped; for example, a logLevel of 1 reads frames 4 to 6.
        val stackIndex: Int = ErrorLogger.getLogLevel() + 3

        for (i in stackIndex until stackIndex + maxLookAhead) {
            if (i < elements.size) {
                if ((elements[i]?.className ?: null) != null) {
                    val className: String = elements[i].className
                    // The package is dropped, so "app.device.Foo" becomes "Foo".
                    val shortClassName: String = className.substring(className.lastIndexOf('.') + 1)
                    eventString = "$shortClassName.${elements[i].methodName}"
                    if (elements[i].lineNumber > 0) {
                        eventString += "(${elements[i].lineNumber})"
                    }
                } else {
                    // A frame without a class name still adds an empty entry.
                    eventString = ""
                }

                eventStrings.add(eventString)
            }
        }

        return eventStrings.toList()
    }
}
