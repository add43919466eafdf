/*
 * Formats one byte as two lowercase hex digits; 10 gives "0a" and -1 gives "ff".
 */
package app.analytics.events

object ByteToHexFormatter : (Byte) -> String {
  override fun invoke(byte: Byte): String = "%02x".format(byte)
}
