// Stand-in: the beacons SDK's API error under the name its newer workers import (client.ApiException).
package errors

typealias ApiException = client.ApiException
