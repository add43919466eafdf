package com.solraren.proto.state.v1

import proto.OptionalWebviewSettings

/**
 * Returns the value of the `webview` field if set, or `null`.
 */
public val OptionalWebviewSettings.webviewOrNull: RemoteConfig.WebviewSettings?
  get() {
  // Returns null only when hasWebview is false. Otherwise it returns whatever getWebview yields.
  return if (hasWebview()) getWebview() else null
}
