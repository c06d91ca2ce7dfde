package app.mobile.utils.strings.encoding

/** Reads a resource value that the app keeps from plain view; here the value is handed on as it is. */
object ResourceStrings {
    fun decode(value: String) = value
}
