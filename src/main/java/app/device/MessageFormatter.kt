package app.device

object MessageFormatter {
    /**
     * Format a logger message with the standard 'formatting' syntax (%s) and sanitize payloads (%p).
     *
     * @param message the unformatted logger message.
     * @param args format arguments; those for '%p' formatters are sanitized and inlined.
     *
     * @return original message formatted and sanitized with arguments from args
     */
    @JvmStatic
    fun format(message: String, vararg args: Any?): String {
        var message = message
        val formatter: String = "%p"
        var formatIndex = 0
        var numRemoved = 0

        var begin = 0
        val argList = args.toMutableList()
        val formatSize = formatter.length
        val reference = formatSize - 1
        // The loop stops one character before the end, so the character after '%' is always in
        // range.
        while (begin < message.length - formatSize + 1) {
            // Look for a format specifier
            if (message[begin++] == '%') {
                // Check for formatter and modify format if present
                val nextChar = message[begin]
                val nextCharIsP = nextChar == 'p'
                if (nextCharIsP) {
                    var arg = java.lang.String.valueOf(args[formatIndex])
                    // Percent signs are doubled so inlined text is not read as a specifier by
                    // String.format.
                    arg = arg.replace("%", "%%")
                    arg = LogSanitizer.sanitize(arg)

                    // This replaces the two characters "%p" (begin-1 to begin+1) with the
                    // sanitized argument.
                    message = message.replaceRange(begin - reference, begin + reference, arg)

                    // Remove relevant arg for format counting (offset by number already removed)
                    argList.removeAt(formatIndex - numRemoved)
                    numRemoved++

                    // Don't scan the recently added argument
                    begin += arg.length - reference
                } else {
                    begin++
                }
                // "%%" consumes no argument, so it does not advance the index.
                if (nextChar != '%') {
                    formatIndex++
                }
            }
        }

        return String.format(message, *argList.toTypedArray())
    }
}
