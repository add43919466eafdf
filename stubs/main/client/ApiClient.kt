// Stand-in for the beacons SDK's API client (the SDK's core is not in the tree). It talks HTTP (JSON
// through Gson) to the beacons server at the config's base URL, sending the config's key as
// X-Api-Key, and answers through the request's callbacks: the parsed body on a 2xx, otherwise an
// ApiException with the status (0 when the server cannot be reached).
package client

import callback.ApiCallback
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.telsatix.api.models.AppConfigResponse
import com.telsatix.api.models.PhoneOS
import com.telsatix.sdk.SdkConfig
import java.io.IOException
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import models.Beacon

class ApiClient(private val config: SdkConfig) {
  private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").create()

  fun getBeacons(request: ApiCallback<List<Beacon>>) =
    call("GET", "beacons", null, object : TypeToken<List<Beacon>>() {}.type, request)

  fun getAppConfig(deviceToken: String?, os: PhoneOS, packageName: String, request: ApiCallback<AppConfigResponse>) {
    val query = listOfNotNull(deviceToken?.let { "deviceToken" to it }, "os" to os.name, "packageName" to packageName)
      .joinToString("&") { "${it.first}=${URLEncoder.encode(it.second, "UTF-8")}" }
    call("GET", "app-config?$query", null, AppConfigResponse::class.java, request)
  }

  internal fun <T> call(method: String, path: String, body: Any?, type: Type, callback: ApiCallback<T>) {
    val connection = URL(config.baseUrl.trimEnd('/') + "/" + path).openConnection() as HttpURLConnection
    val (code, headers, text) = try {
      connection.requestMethod = method
      connection.setRequestProperty("X-Api-Key", config.apiKey)
      if (body != null) {
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(gson.toJson(body).encodeToByteArray()) }
      }
      val code = connection.responseCode
      val stream = if (code in 200..299) connection.inputStream else connection.errorStream
      Triple(code, connection.headerFields.filterKeys { it != null }, stream?.use { it.readBytes().decodeToString() } ?: "")
    } catch (e: IOException) {
      return callback.onFailure(ApiException(0, e.toString(), null), 0, emptyMap())
    } finally {
      connection.disconnect()
    }
    if (code in 200..299) {
      callback.onSuccess(gson.fromJson<T>(text, type), code, headers)
    } else {
      callback.onFailure(ApiException(code, "HTTP $code from $method $path", text), code, headers)
    }
  }
}
