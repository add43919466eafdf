/*
 * Asks an ordered list of image header parsers for an image's orientation or format, reading from
 * a file descriptor, an input stream or a byte buffer. Each public method wraps its source in a
 * callback that puts the source back at its start after every parser reads, by rewinding the
 * descriptor, resetting a marked stream or restoring the buffer position, so each parser sees the
 * same bytes. Two private loops return the first answer that is not the "no answer" value (-1 for
 * orientation, UNKNOWN for type), or that value when the list is empty or every parser gives it.
 * An exception from any parser stops the loop and reaches the caller.
 */
package com.bumptech.glide.load;

import stream.RecyclableBufferedInputStream;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.ArrayPool;

public abstract class ImageHeaderParserUtils {

    private interface ParserIntCallback {
        int parse(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    private interface ParserTypeCallback {
        ImageHeaderParser.ImageType parseType(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * For each parser this opens a new buffered stream over the descriptor and closes it
     * afterwards, ignoring close errors. It then rewinds the descriptor on both the normal and the
     * throwing path, so the next parser and the caller start again at offset zero.
     */
    public static int getOrientationFromFileDescriptor(final List list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool arrayPool) throws IOException {
        return firstParserResult(list, new ParserIntCallback() {
            @Override
            public int parse(ImageHeaderParser imageHeaderParser) throws IOException {
                RecyclableBufferedInputStream recyclableBufferedInputStream = null;
                int orientation;
                try {
                    // Rewinding before opening means the read starts at the beginning even if an
                    // earlier reader moved the shared offset.
                    recyclableBufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    orientation = imageHeaderParser.getOrientation(recyclableBufferedInputStream, arrayPool);
                } catch (Throwable th) {
                    if (recyclableBufferedInputStream != null) {
                        try {
                            recyclableBufferedInputStream.close();
                        } catch (IOException unused) {
                        }
                    }
                    // The descriptor is rewound before the original throwable is rethrown, so a
                    // failing parser still leaves the source at its start.
                    parcelFileDescriptorRewinder.rewindAndGet();
                    throw th;
                }
                try {
                    recyclableBufferedInputStream.close();
                } catch (IOException unused) {
                }
                // Rewinds the descriptor so the next parser reads from the start.
                parcelFileDescriptorRewinder.rewindAndGet();
                return orientation;
            }
        });
    }

    /**
     * A null stream returns -1 without asking any parser. A stream that lacks mark support is
     * wrapped in a RecyclableBufferedInputStream so the mark/reset below works.
     */
    public static int getOrientationFromStream(final List list, final InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        InputStream recyclableBufferedInputStream = inputStream;
        if (!inputStream.markSupported()) {
            recyclableBufferedInputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        final InputStream recyclableBufferedInputStream2 = recyclableBufferedInputStream;
        // Marks the start so each parser can reset the stream after reading.
        recyclableBufferedInputStream2.mark(5242880);
        return firstParserResult(list, new ParserIntCallback() {
            @Override
            public int parse(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(recyclableBufferedInputStream2, arrayPool);
                } finally {
                    // Resetting in finally returns the stream to the mark even when the parser
                    // throws.
                    recyclableBufferedInputStream2.reset();
                }
            }
        });
    }

    /**
     * Stops at the first result other than -1. For example, if the parsers return -1, 6 and 3, the
     * result is 6 and the third parser is never called. An empty list returns -1.
     */
    private static int firstParserResult(List<ImageHeaderParser> list, ParserIntCallback parserIntCallback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int parse = parserIntCallback.parse(list.get(i));
            if (parse != -1) {
                return parse;
            }
        }
        return -1;
    }

    /**
     * Uses the same open, close and rewind steps as the orientation lookup, but calls getType and
     * does not pass the array pool to the parser.
     */
    public static ImageHeaderParser.ImageType getTypeFromFileDescriptor(final List list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool arrayPool) throws IOException {
        return firstParserType(list, new ParserTypeCallback() {
            @Override
            public ImageHeaderParser.ImageType parseType(ImageHeaderParser imageHeaderParser) throws IOException {
                RecyclableBufferedInputStream recyclableBufferedInputStream = null;
                ImageHeaderParser.ImageType type;
                try {
                    recyclableBufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    type = imageHeaderParser.getType(recyclableBufferedInputStream);
                } catch (Throwable th) {
                    if (recyclableBufferedInputStream != null) {
                        try {
                            recyclableBufferedInputStream.close();
                        } catch (IOException unused) {
                        }
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                    throw th;
                }
                try {
                    recyclableBufferedInputStream.close();
                } catch (IOException unused) {
                }
                parcelFileDescriptorRewinder.rewindAndGet();
                return type;
            }
        });
    }

    /**
     * A null stream returns UNKNOWN without consulting any parser. Otherwise the stream gets the
     * same wrapping, mark and per-parser reset as in the orientation path.
     */
    public static ImageHeaderParser.ImageType getTypeFromStream(final List list, final InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream recyclableBufferedInputStream = inputStream;
        if (!inputStream.markSupported()) {
            recyclableBufferedInputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        final InputStream recyclableBufferedInputStream2 = recyclableBufferedInputStream;
        recyclableBufferedInputStream2.mark(5242880);
        return firstParserType(list, new ParserTypeCallback() {
            @Override
            public ImageHeaderParser.ImageType parseType(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(recyclableBufferedInputStream2);
                } finally {
                    recyclableBufferedInputStream2.reset();
                }
            }
        });
    }

    /**
     * A null buffer gives UNKNOWN and no parser is called.
     */
    public static ImageHeaderParser.ImageType getTypeFromBuffer(List list, final ByteBuffer byteBuffer) throws IOException {
        return byteBuffer == null ? ImageHeaderParser.ImageType.UNKNOWN : firstParserType(list, new ParserTypeCallback() {
            @Override
            public ImageHeaderParser.ImageType parseType(ImageHeaderParser imageHeaderParser) throws IOException {
                // Each parser moves the buffer's position as it reads, so the saved position is
                // restored in finally before the next parser runs.
                int position = byteBuffer.position();
                try {
                    return imageHeaderParser.getType(byteBuffer);
                } finally {
                    byteBuffer.position(position);
                }
            }
        });
    }

    /**
     * If the first parser answers UNKNOWN and the second a known type, that type is returned and
     * the remaining parsers are skipped. An empty list or all-UNKNOWN answers give UNKNOWN.
     */
    private static ImageHeaderParser.ImageType firstParserType(List<ImageHeaderParser> list, ParserTypeCallback parserTypeCallback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType parseType = parserTypeCallback.parseType(list.get(i));
            if (parseType != ImageHeaderParser.ImageType.UNKNOWN) {
                return parseType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
