package app.codec;

/**
 * Data class for XZ block holder.
 */
public class XzBlockHolder {
    /**
     * -1 marks the field as not yet set, for both the index and the offset.
     */
    public int index = -1;
    public long offset = -1L;
}
