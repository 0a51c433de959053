/*
 * Supplies a new FileSink on each request, and may fail with IOException.
 */
package app.io.file;

import java.io.IOException;

public interface FileSinkFactory {
    FileSink get() throws IOException;
}
