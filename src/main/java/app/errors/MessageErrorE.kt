package app.errors

/**
 * Extends Error, so a catch block for Exception does not catch it.
 */
class MessageErrorE : Error {
    /**
     * Constructs an `Error` with the given message.
     *
     * @param detailMessage string containing a detailed message about the exception.
     */
    constructor(detailMessage: String) : super(detailMessage)

}
