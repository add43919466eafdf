package bridge

/** A runtime method got arguments of the wrong kind; the message says which. */
class BadArgumentsException(message: String) : Exception(message)
