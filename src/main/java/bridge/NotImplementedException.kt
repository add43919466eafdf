package bridge

/** The runtime has no method of this name. */
class NotImplementedException(method: String) : Exception("No runtime method $method")
