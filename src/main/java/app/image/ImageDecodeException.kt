/*
 * Runtime exception for a failed decode that carries the EncodedImage involved.
 */
package app.image

import app.imaging.EncodedImage

internal class ImageDecodeException(message:String?, val encodedImage: EncodedImage):RuntimeException(message)
