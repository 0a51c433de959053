/*
 * XZ size constants, plus a count of the 7-bit groups in a value.
 */
package app.codec;

/**
 * Real XZ Limits values.
 */
public class XzLimits {
    public static final long UNKNOWN_SIZE = Long.MAX_VALUE;
    public static final long MAX_UNPACK_SIZE = 16 * 1024 * 1024 * 1024L; //16GB
    public static final int BUFFER_SIZE = 1024;
    public static final int PROPS_SIZE = 12;
    public static final int MAX_VLI_BYTES = 9;

    public static int getVLISize(long value) {
        int length = 0;
        // For example, 300 shifts to 2, then to 0, giving 2; zero gives 1 because the loop body
        // always runs once.
        do {
            value >>= 7;
            ++length;
        } while (value != 0);
        return length;
    }
}
