// Stand-in for the beacons SDK's API callback (the SDK's core is not in the tree): what to do with
// the parsed answer, or with the error, each with the HTTP status and the response headers.
package callback

import client.ApiException

class ApiCallback<T>(
  val onSuccess: (T, Int, Map<String, List<String>>) -> Unit,
  val onFailure: (ApiException, Int, Map<String, List<String>>) -> Unit,
)
