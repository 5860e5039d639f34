/*
 * Packs variable-width LZW codes into a byte stream, least significant bit first. writeCode
 * appends each code and adjusts the code width. findSlot probes an open-addressed table of keys
 * and values. The caller is expected to advance nextCode and fill the table.
 */
package colony.detect;

import java.io.ByteArrayOutputStream;

/** LZW compression with LSB-first bit packing and variable-width codes starting at 9 bits. */
public final class LzwEncoder {
    private static final int HASH_SIZE = 8191;
    private static final int MAX_BITS = 12;

    public final int minCodeSize = 9;
    public final int endCode = (1 << (minCodeSize - 1)) + 1;
    public int codeSize = minCodeSize;
    public int maxCode = (1 << minCodeSize) - 1;
    public int nextCode = endCode + 1;
    public final int[] hashKeys = new int[HASH_SIZE];
    public final int[] hashValues = new int[HASH_SIZE];

    public final ByteArrayOutputStream output = new ByteArrayOutputStream();
    public long bitBuffer;
    public int bitCount;
    public boolean clearPending;

    public final void writeCode(int code) {
        // New bits go above the bitCount bits still pending, so earlier codes leave the buffer
        // first.
        bitBuffer |= ((long) code) << bitCount;
        bitCount += codeSize;
        while (bitCount >= 8) {
            output.write((int) (bitBuffer & 0xFF));
            bitBuffer >>>= 8;
            bitCount -= 8;
        }
        // The width check runs after the code is written, so a new width only applies to the next
        // code. At 9 bits maxCode is 511; once nextCode passes it, the width becomes 10 and
        // maxCode becomes 1023.
        if (nextCode > maxCode || clearPending) {
            if (clearPending) {
                codeSize = minCodeSize;
                maxCode = (1 << codeSize) - 1;
                clearPending = false;
            } else {
                codeSize++;
                maxCode = codeSize == MAX_BITS ? 1 << MAX_BITS : (1 << codeSize) - 1;
            }
        }
        if (code == endCode) {
            // On the end code, the partial last byte is flushed with zero high bits so no bits
            // stay in the buffer.
            while (bitCount > 0) {
                output.write((int) (bitBuffer & 0xFF));
                bitBuffer >>>= 8;
                bitCount -= 8;
            }
        }
    }

    // Multiplicative hash with linear probing; returns the slot holding [key] or the first empty (-1) slot.
    public final int findSlot(int key) {
        // The unsigned shift keeps the top 13 bits of the product, and the modulo folds that range
        // into 0..8190. Probing continues until the key or a -1 entry turns up.
        int slot = (0x9E3779B9 * key >>> 19) % HASH_SIZE;
        while (true) {
            int existing = hashKeys[slot];
            if (existing == -1 || existing == key) {
                return slot;
            }
            slot = (slot + 1) % HASH_SIZE;
        }
    }
}
