/*
 * Checks the wire-format decoding helpers: varints, fixed-width values, strings and bytes, unknown
 * fields of every wire type, packed and repeated scalars, length-prefixed messages, groups, byte
 * escaping and AC-3 sync-frame sizes. Each reader takes a buffer and an offset, returns the offset
 * after what it read and leaves the decoded value in the shared ParseCursor. Tests therefore read
 * the cursor right after the call that filled it and feed returned offsets into later calls. A
 * list-backed MessageSchema records varint field values and appends a marker in makeImmutable.
 */
package wire;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static wire.WireCodec.*;

import com.google.protobuf.ByteString;
import java.util.*;
import org.junit.Test;
import shared.*;

public class WireCodecTest {
    /**
     * One cursor is reused across calls, so each read overwrites intValue, longValue or value.
     */
    final ParseCursor c = new ParseCursor();

    /**
     * Lets bytes above 127 be written as ints. The cast keeps the low 8 bits, so 0xFF becomes -1.
     */
    static byte[] b(int... v) {
        byte[] r = new byte[v.length];
        for (int i = 0; i < v.length; i++) r[i] = (byte) v[i];
        return r;
    }

    // varint fields into a list; makeImmutable appends "frozen"
    static final MessageSchema S = new MessageSchema() {
        public Object newInstance() { return new ArrayList<Object>(); }
        public void mergeFrom(Object m, byte[] buf, int p, int l, ParseCursor c) { parseGroup(m, buf, p, l, -1, c); }
        // Reads a tag, then a value. The tag is read before it is compared with end, so a closing
        // group tag is consumed and the returned offset lies past it. Since mergeFrom passes -1,
        // no tag matches there and parsing runs to the limit.
        public int parseGroup(Object m, byte[] buf, int p, int l, int end, ParseCursor c) {
            while (p < l && (p = readVarint32(buf, p, c)) > 0 && c.intValue != end) {
                p = readVarint32(buf, p, c);
                ((List<Object>) m).add(c.intValue);
            }
            return p;
        }
        // The marker shows that the reader called makeImmutable on each message it built.
        public void makeImmutable(Object m) { ((List<Object>) m).add("frozen"); }
    };

    /**
     * Requires the read to use up exactly the given bytes, so every case also checks the encoded
     * length.
     */
    int v32(int... in) {
        assertEquals(in.length, readVarint32(b(in), 0, c));
        return c.intValue;
    }

    long v64(int... in) {
        assertEquals(in.length, readVarint64(b(in), 0, c));
        return c.longValue;
    }

    @Test
    public void scalars() throws Exception {
        int[] minus1 = {0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 1}; // int32 -1 takes 10 bytes
        // 300 is 0xAC 0x02: 0x2C + (2 << 7) = 44 + 256. In the five-byte case, 0x0F fills bits 28
        // to 31, giving 0xFFFFFFFF = -1. The ten-byte form is also accepted, and its bits beyond
        // 32 are dropped.
        assertEquals(List.of(1, 300, -1, -1), List.of(v32(1), v32(0xAC, 2), v32(0xFF, 0xFF, 0xFF, 0xFF, 0x0F), v32(minus1)));
        // Six bytes that all have the continuation bit set run off the end of the array.
        assertThrows(IndexOutOfBoundsException.class, () -> v32(0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF));
        // Five 0x80 bytes add nothing, so the sixth byte, 1, lands at bit 5 * 7 = 35.
        assertEquals(List.of(-1L, 1L << 35), List.of(v64(minus1), v64(0x80, 0x80, 0x80, 0x80, 0x80, 1)));
        // Fixed-width values are little-endian: the first byte is the lowest.
        assertEquals(0xFF030201, readFixed32(b(1, 2, 3, 0xFF), 0));
        assertEquals(0xFF07060504030201L, readFixed64(b(1, 2, 3, 4, 5, 6, 7, 0xFF), 0));

        assertEquals(1, readString(b(0), 0, c));
        // Length 3 is followed by 'a' and the UTF-8 pair 0xC3 0xA9. The offset 4 lies past all
        // three bytes.
        assertEquals(List.of("", 4, "a\u00e9"), List.of(c.value, readString(b(3, 'a', 0xC3, 0xA9), 0, c), c.value));
        assertThrows(InvalidProtocolException.class, () -> readString(b(1, 0xFF), 0, c));
        // Where readString rejects the bad byte, readStringUtf8 replaces it with U+FFFD.
        readStringUtf8(b(1, 0xFF), 0, c);
        assertEquals("\uFFFD", c.value);
        assertEquals(3, readBytes(b(2, 7, 8), 0, c));
        assertEquals(ByteString.copyFrom(b(7, 8)), c.value);
        // Rejected are a length of 5 with one byte behind it, a length of 0x7FFFFFFF far past the
        // buffer, and a length of -1 (0xFF 0xFF 0xFF 0xFF 0x0F).
        for (byte[] bad : new byte[][] {b(5, 1), b(0xFF, 0xFF, 0xFF, 0xFF, 7, 1), b(0xFF, 0xFF, 0xFF, 0xFF, 0x0F)})
            assertThrows(InvalidProtocolException.class, () -> readBytes(bad, 0, c));
    }

    @Test
    public void unknownFieldsOfEachWireType() throws Exception {
        // Each tag is field << 3 | wire type. 0x08 is field 1 as a varint (0x96 0x01 = 22 + 128 =
        // 150). 0x11 is field 2 as fixed64, and 0x1A is field 3 as length-delimited. 0x23 opens
        // group 4, which 0x24 closes, and 0x2D is field 5 as fixed32.
        byte[] in = b(0x08, 0x96, 1, 0x11, 1, 2, 3, 4, 5, 6, 7, 8, 0x1A, 2, 'h', 'i', 0x23, 0x08, 5, 0x24, 0x2D, 1, 0, 0, 0);
        UnknownFieldSet u = UnknownFieldSet.newInstance();
        // The loop reads each tag itself and passes it to readField, which stores the value and
        // returns the next offset. The group's inner field goes into a nested set.
        for (int p = 0; p < in.length; p = readField(c.intValue, in, p, in.length, u, c)) p = readVarint32(in, p, c);
        assertEquals(asList(0x08, 0x11, 0x1A, 0x23, 0x2D), u.tags);
        UnknownFieldSet g = (UnknownFieldSet) u.values.get(3);
        assertEquals(asList(150L, 0x0807060504030201L, ByteString.copyFromUtf8("hi"), g, 1), u.values);
        assertEquals(asList(0x08, 5L), asList(g.tags.get(0), g.values.get(0)));
        for (int tag : new int[] {0x0C, 0x0E, 0x02, 0x23}) // end-group, type 6, field 0, group without end
            assertThrows(InvalidProtocolException.class, () -> readField(tag, b(0x08, 5), 0, 2, u, c));
    }

    @Test
    public void repeatedPackedAndMessages() throws Exception {
        IntArrayList ints = new IntArrayList();
        // Length 3 covers 1 and 300. The return value 4 is the offset past the packed run.
        assertEquals(4, readPackedInt32s(b(3, 1, 0xAC, 2), 0, ints, c));
        // Length 2 ends inside the two-byte varint for 300.
        assertThrows(InvalidProtocolException.class, () -> readPackedInt32s(b(2, 1, 0xAC, 2), 0, new IntArrayList(), c));
        // tag 8 repeats; tag 0x10 ends the run and is left unread
        assertEquals(4, readRepeatedVarint(8, b(8, 5, 8, 6, 0x10, 9), 1, 6, ints, c));
        // Offset 4 points at the unread 0x10 tag.
        assertEquals(asList(4, 1, 300, 5, 6), asList(ints.size(), ints.getInt(0), ints.getInt(1), ints.getInt(2), ints.getInt(3)));

        // A length prefix of 3 covers tag 0x08 and the varint 150. The message is built through
        // the schema, parsed and then frozen.
        assertEquals(4, readMessage(S, b(3, 0x08, 0x96, 1), 0, 4, c));
        assertEquals(asList(150, "frozen"), c.value);
        // Length 5 runs past the limit of 3.
        assertThrows(InvalidProtocolException.class, () -> readMessage(S, b(5, 0x08, 1), 0, 3, c));
        List<Object> out = new ArrayList<>();
        // Starting after the first 0x12 tag, it reads a message and repeats while the next tag is
        // 0x12. It stops at 0x18 and returns 8, the offset of that tag.
        assertEquals(8, readRepeatedMessage(S, 0x12, b(0x12, 2, 8, 1, 0x12, 2, 8, 2, 0x18, 0), 1, 10, out::add, c));
        assertEquals(asList(asList(1, "frozen"), asList(2, "frozen")), out);
        // A group has no length prefix: parseGroup runs until it consumes the end tag 0x1C,
        // leaving the offset at 4.
        assertEquals(4, readGroup(S, b(0x1B, 8, 7, 0x1C), 1, 4, 0x1C, c));
        assertEquals(asList(7, "frozen"), c.value);
    }

    @Test
    public void escapeBytesAndAc3FrameSizes() {
        ByteString in = ByteString.copyFrom(b('"', '\'', '\\', 7, 8, 9, 10, 11, 12, 13, 0, 0xC8, 'a', 0x7F));
        // Uses C-style escapes: named escapes for quotes, backslash and control characters, and
        // three-digit octal for other bytes outside the printable range, so 0 becomes \000, 0xC8
        // becomes \310 and 0x7F becomes \177.
        assertEquals("\\\"\\'\\\\\\a\\b\\t\\n\\v\\f\\r\\000\\310a\\177", escapeBytes(in));
        // ATSC A/52 table 5.18 (words x 2 = bytes) at 32, 160 and 640 kbps; reserved fscod 3 and frmsizecod 38 invalid
        int[][] rows = {{0, 0, 128}, {1, 0, 138}, {1, 1, 140}, {2, 0, 192}, {0, 19, 640}, {1, 18, 696}, {1, 19, 698},
                {2, 18, 960}, {0, 37, 2560}, {1, 36, 2786}, {1, 37, 2788}, {2, 37, 3840}, {3, 0, -1}, {0, 38, -1}, {0, -1, -1}};
        // fscod selects the sample-rate column and frmsizecod the row. At fscod 1, an odd code is
        // one word longer (138 then 140). Codes outside the table, including a negative one, give
        // -1.
        for (int[] r : rows) assertEquals(r[2], getSyncframeSize(r[0], r[1]));
    }
}
