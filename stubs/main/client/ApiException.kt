// Stand-in for the beacons SDK's API error (the SDK's core is not in the tree): the HTTP status (0
// when the server cannot be reached) and the body the server answered.
package client

class ApiException(val code: Int, message: String, val responseBody: String?) : Exception(message)
