// Stand-in for the beacons SDK's diagnostics API (the SDK's core is not in the tree): posts a
// diagnostics report to the beacons server through the API client.
package api

import callback.ApiCallback
import client.ApiClient
import model.AppDiagnosticsRequest

class DiagnosticsApi(private val client: ApiClient) {
  fun saveDiagnostics(request: AppDiagnosticsRequest, callback: ApiCallback<Any?>) =
    client.call("POST", "diagnostics", request, Any::class.java, callback)
}
