/*
 * Supplies an InputStream on demand, with no checked exception.
 */
package app.io.file;

import java.io.InputStream;

public interface StreamSource {
    InputStream get();
}
