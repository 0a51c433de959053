/*
 * Stores written bytes in a given file and lets callers read them back. writeOut appends to the
 * single output stream that the constructor opens. closeForWriting closes that stream once, and
 * getInputStream opens a fresh reader on the file each time it is called. close first finishes
 * writing and then removes the file.
 */
package app.io.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class FileBackedSink implements FileSink {
    private final File file;

    private final OutputStream stream;

    private boolean closedForWriting;

    public FileBackedSink(File file) throws FileNotFoundException {
        this.file = file;

        try {
            stream = Files.newOutputStream(file.toPath());
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            // The constructor declares only FileNotFoundException, so that exception passes
            // through as it is and any other IOException is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void close() throws IOException {
        try {
            closeForWriting();
        } finally {
            // Runs even if closing the stream throws; when deletion fails, the file is scheduled
            // for removal at JVM exit instead.
            if (file.exists() && !file.delete()) {
                file.deleteOnExit();
            }
        }
    }

    @Override
    public void closeForWriting() throws IOException {
        // The flag makes repeat calls no-ops, including the call made again from close.
        if (!closedForWriting) {
            stream.close();
            closedForWriting = true;
        }
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return Files.newInputStream(file.toPath());
    }

    @Override
    public void writeOut(byte[] buffer, int offset, int len) throws IOException {
        stream.write(buffer, offset, len);
    }
}
