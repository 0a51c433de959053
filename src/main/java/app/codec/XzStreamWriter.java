package app.codec;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;

/**
 * XZ stream writer.
 */
public class XzStreamWriter extends XzLimits {
    /**
     * Encodes a uint62 from an unsigned long value given.
     *
     * @param output The OutputStream instance to write into.
     * @param value  A uint62 value to be encoded.
     * @throws IOException error occur writing.
     */
    public static void encodeVLI(OutputStream output, long value) throws IOException {
        // Writes seven bits per byte, lowest group first, with the high bit set on every byte but
        // the last. For example, 300 is written as 0xAC 0x02.
        while (value >= 0x80) {
            output.write((byte) (0x80 | value));
            value >>>= 7;
        }
        output.write((byte) value);
    }

    /**
     * Writes a checksum for the data given
     *
     * @param output The OutputStream instance to write into.
     * @param input  The data that generates checksum.
     * @throws IOException error occur writing.
     */
    public static void writeCRC32(OutputStream output, byte[] input) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(input);
        long checksum = crc.getValue();
        int crcLength = 4;
        // Writes the CRC as four bytes, little-endian, lowest byte first.
        for (int index = 0; index < crcLength; ++index) {
            output.write((byte) (checksum >>> index * 8));
        }
    }
}
