// Stand-in for the image library's encoded image (the library is served only as AARs): an image's
// bytes before decoding; app.image.ImageDecodeException only carries it.
package app.imaging

class EncodedImage
