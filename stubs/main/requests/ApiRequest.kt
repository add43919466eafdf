// Stand-in: the beacons SDK's API callback under the name its newer workers import (callback.ApiCallback).
package requests

typealias ApiRequest<T> = callback.ApiCallback<T>
