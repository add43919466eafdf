/*
 * The title, message and summary text of an inbox message.
 */
package model

data class TextContent(val title: String, val message: String, val summary: String)
