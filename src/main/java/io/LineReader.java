package io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * A {@code LineReader} reads lines.
 *
 * <p>
 * Line terminators are recognized as either {@code \n} or {@code \r\n}.
 */
class LineReader implements Closeable {

	/** The encoding */
	private final Charset charset;

	/** The input stream */
	private final InputStream source;

	/** Read position in the buffer */
	private int position;

	/** End of the valid data in the buffer, -1 once the end of the stream was hit */
	private int limit;

	/** Our own little buffer, null once closed */
	private byte[] buffer;

	public LineReader(InputStream in, Charset cs) {
		// The default buffer holds 8192 bytes; a line longer than that is gathered across several
		// refills.
		this(in, 8192, cs);
	}

	/**
	 * Test if EOF
	 *
	 * @return EOF
	 */
	public boolean isEof() {
		// A fresh reader has limit 0, not -1, so it does not report EOF before the first read.
		return this.limit == -1;
	}

	/**
	 * Closes this reader and the underlying input stream.
	 */
	@Override
	public void close() throws IOException {
		// This locks the same object as readLine, so closing cannot interleave with a read. A
		// second close finds the buffer null and does nothing.
		synchronized (this.source) {
			if (this.buffer != null) {
				this.buffer = null;
				this.source.close();
			}
		}
	}

	/**
	 * Refills the buffer from the input stream.
	 *
	 * @throws IOException
	 *             ioerror, or {@link EOFException} at the end of the stream
	 */
	private void fill() throws IOException {
		// On data, the buffer restarts at 0, so position and limit always index into the current
		// read only.
		int count = this.source.read(this.buffer, 0, this.buffer.length);
		if (count == -1) {
			throw new EOFException();
		} else {
			this.position = 0;
			this.limit = count;
		}
	}

	/**
	 * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"}.
	 * <p>
	 * This method guarantees that a single {@code '\r\n'} sequence is treated as
	 * a single line break, even if it spans buffers of the underlying reader.
	 *
	 * @return the contents of the line, not including any line termination
	 *         characters
	 * @throws IOException
	 *             if the reader is closed or reading fails, or
	 *             {@link EOFException} if the end of the stream is reached
	 *             before a line terminator
	 */
	public String readLine() throws IOException {
		synchronized (this.source) {
			if (this.buffer == null) {
				throw new IOException("LineReader is closed");
			}
			// Refills only once every buffered byte is consumed; a new reader starts with both at
			// 0, so its first call always fills.
			if (this.position >= this.limit) {
				fill();
			}
			for (int index = this.position; index != this.limit; index++) {
				if (this.buffer[index] == '\n') {
					int start = this.position;
					int stop = index;
					// The index != start guard keeps the look-back inside the current line. A '\r'
					// left at the end of an earlier buffer is dropped by the toString override
					// below.
					if (index != start && this.buffer[index - 1] == '\r') {
						stop--;
					}
					String res = new String(this.buffer, start, stop - start,
							this.charset.name());
					this.position = index + 1;
					return res;
				}
			}

			// There's no line break in the current data.
			// We have to read beyond the current buffer to find a line break.
			ByteArrayOutputStream out = new ByteArrayOutputStream(this.limit
					- this.position + 80) {
				@Override
				public String toString() {
					int length = this.count;
					// This handles "\r\n" split across reads. For example, "ab\r" then "\nc\n"
					// gathers "ab\r", finds '\n' at index 0, and returns "ab".
					if (length > 0 && this.buf[length - 1] == '\r') {
						length--;
					}
					try {
						return new String(this.buf, 0, length,
								LineReader.this.charset.name());
					} catch (UnsupportedEncodingException e) {
						throw new AssertionError(e); // Impossible
					}
				}
			};

			// If fill throws EOFException, the bytes gathered so far are lost, so a last line
			// without a terminator is never returned.
			for (;;) {
				// consume
				out.write(this.buffer, this.position, this.limit
						- this.position);

				// stays -1 and marks the end of the stream if fill() throws
				this.limit = -1;
				fill();

				for (int index = this.position; index != this.limit; index++) {
					if (this.buffer[index] == '\n') {
						int start = this.position;
						if (index != start) {
							out.write(this.buffer, start, index - start);
						}
						this.position = index + 1;
						return out.toString();
					}
				}
			}
		}
	}

	public LineReader(InputStream in, int size, Charset cs) {
		if (in == null || cs == null) {
			throw new NullPointerException();
		}
		if (size < 0) {
			throw new IllegalArgumentException("capacity <= 0");
		}
		// Only Charsets.DEFAULT is accepted; any other charset is rejected here rather than when a
		// line is decoded.
		boolean supported = cs.equals(Charsets.DEFAULT);
		if (!supported) {
			throw new IllegalArgumentException("Unsupported encoding");
		}
		this.source = in;
		this.charset = cs;
		this.buffer = new byte[size];
	}

}
