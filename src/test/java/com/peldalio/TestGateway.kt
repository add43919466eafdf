package com.peldalio

import host.Gateway
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/** The one gateway stand-in, with the example data, that the tests point the SDK at: its base URLs are read once. */
object TestGateway {
  val log = ByteArrayOutputStream()
  val url: String = Gateway.load(File("stubs/peldalio-example/gateway-data.json"), PrintStream(log, true)).start().url
    .also { System.setProperty("peldalio.gateway", it) }
}
