/*
 * Contract for a closeable byte sink that takes byte ranges, can stop accepting writes separately
 * from close, and exposes its contents as a stream.
 */
package app.io.file;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface FileSink extends Closeable {
    InputStream getInputStream() throws IOException;

    void writeOut(byte[] buffer, int offset, int len) throws IOException;

    void closeForWriting() throws IOException;
}
