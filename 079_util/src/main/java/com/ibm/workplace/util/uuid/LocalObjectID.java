/*
 * Builds and serializes 64-bit identifiers tagged with a ResourceType. Bits above the 48-bit count
 * hold lpid, and the low 48 bits hold the count. The public constructor fills the count from a
 * shared Random and leaves lpid at zero. writeLocal and write render the type, the lpid or gupid,
 * and the count as base-32 digit groups joined by '_', and read parses either form back through
 * decode and the byteArrayTo helpers. The JDBC methods store only the 64-bit value, so the caller
 * must supply the type again when reading.
 */
package com.ibm.workplace.util.uuid;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.Random;
import java.util.StringTokenizer;

public class LocalObjectID
implements Serializable,
ObjectID {
    private static final int THIS_LPID = 0;
    private static byte[] FAKE_GUPID = new byte[]{1, 1, 1, 1};
    private final long value;
    private ResourceType type;
    private static final int COUNT_BITS = 48;
    /**
     * Low 48 bits set, equal to 2^48 - 1, matching COUNT_BITS.
     */
    private static final long COUNT_MASK = 281474976710655L;
    private static final int ENCODING_BASE = 5;
    private static final char DELIMITER = '_';
    /**
     * 32 symbols, one per 5-bit digit, kept in ascending char order because decode looks
     * characters up with Arrays.binarySearch.
     */
    private static final char[] ALPHABET = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V'};
    /**
     * Shared by all instances; getID draws each new count from it.
     */
    private static Random _rand = new Random();

    public LocalObjectID(ResourceType type) {
        if (type == null) {
            throw new IllegalArgumentException("ResourceType must not be 'null'.");
        }
        this.type = type;
        long count = this.getID();
        // Only the low 48 bits of the random long survive and the lpid bits stay zero, so the
        // value lies in 0 to 2^48 - 1.
        this.value = 0L | count & COUNT_MASK;
    }

    public synchronized long getID() {
        return _rand.nextLong();
    }

    /**
     * lpid is shifted above the masked count; for example, lpid 2 and count 5 give 2 << 48 | 5 =
     * 562949953421317.
     */
    LocalObjectID(ResourceType type, int lpid, long count) {
        this.type = type;
        long maskedCount = count & COUNT_MASK;
        if ((maskedCount & COUNT_MASK) != maskedCount) {
            throw new IllegalStateException("ID counter overflow");
        }
        this.value = (long)lpid << COUNT_BITS | maskedCount;
    }

    private LocalObjectID(ResourceType type, long value) {
        this.type = type;
        this.value = value;
    }

    public LocalObjectID(LocalObjectID oid) {
        this(oid.type, oid.value);
    }

    /**
     * If read finds no three tokens it returns null, and the copy constructor then throws
     * NullPointerException.
     */
    protected LocalObjectID(String id) {
        this(LocalObjectID.read(id));
    }

    @Override
    public boolean equals(Object rhs) {
        if (!(rhs instanceof LocalObjectID)) {
            return false;
        }
        LocalObjectID that = (LocalObjectID)rhs;
        // UNSPECIFIED on either side matches any type, so only the values must agree.
        if (this.type != that.type && this.type != ResourceType.UNSPECIFIED && that.type != ResourceType.UNSPECIFIED) {
            return false;
        }
        return this.value == that.value;
    }

    @Override
    public int hashCode() {
        // Uses the low 32 bits of value and ignores the type, which keeps it consistent with the
        // type-tolerant equals.
        return (int)this.value;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(30);
        this.writeLocal(sb);
        return sb.toString();
    }

    /**
     * Changing the type changes how equals compares and what writeLocal and write produce.
     */
    public void setResourceType(ResourceType type) {
        this.type = type;
    }

    @Override
    public ResourceType getResourceType() {
        return this.type;
    }

    public String getUniqueName() {
        return "not-really-unique";
    }

    private int getLpid() {
        return THIS_LPID;
    }

    private byte[] getGupid() {
        return FAKE_GUPID;
    }

    private long getCount() {
        return this.value & COUNT_MASK;
    }

    public static char getDelimiter() {
        return DELIMITER;
    }

    // Appends the little-endian bytes in base 32, most significant digit first, without leading zeros.
    private void encode(StringBuffer sb, byte[] arr) {
        byte[] src;
        int view = 0;
        int pos = sb.length();
        int byteIndex = 0;
        int nz = 0;
        // Scans for an all-zero input, which is written as a single '0'.
        while (arr[nz] == 0) {
            ++nz;
            if (nz != arr.length) continue;
            sb.append(ALPHABET[0]);
            return;
        }
        // The bit count is rounded up to a multiple of 5. When rounding is needed, a zero byte is
        // appended so the last digit's reads past the input land on zeros; for example, 4 bytes
        // give 32 bits, rounded to 35, with a 5-byte buffer.
        int stop = (arr.length - byteIndex) * 8;
        if (stop % 5 == 0) {
            src = new byte[arr.length - byteIndex];
        } else {
            stop += 5 - stop % 5;
            src = new byte[arr.length - byteIndex + 1];
            src[src.length - 1] = 0;
        }
        int index = 0;
        while (byteIndex < arr.length) {
            src[index++] = arr[byteIndex++];
        }
        int bit = 0;
        // Takes 5 bits at a time from the least significant end and inserts each digit at pos, so
        // more significant digits end up in front.
        while (bit < stop) {
            view = 0;
            for (int digitBit = 0; digitBit < 5; ++digitBit) {
                view |= (src[bit / 8] & 1 << bit % 8) == 0 ? 0 : 1 << digitBit;
                ++bit;
            }
            sb.insert(pos, ALPHABET[view]);
        }
        // Strips leading zero digits; a nonzero input always leaves a nonzero digit, so the loop
        // stops. For example, int 33 gives the seven digits 0000011, trimmed to 11.
        while (sb.charAt(pos) == ALPHABET[0]) {
            sb.deleteCharAt(pos);
        }
    }

    private void encode(StringBuffer sb, int value) {
        byte[] arr = new byte[4];
        byte byteIndex = 0;
        while (byteIndex < 4) {
            // Little-endian: index 0 holds the least significant byte, as encode(StringBuffer,
            // byte[]) expects.
            arr[byteIndex] = (byte)(value >>> 8 * byteIndex & 0xFF);
            byteIndex = (byte)(byteIndex + 1);
        }
        this.encode(sb, arr);
    }

    private void encode(StringBuffer sb, long value) {
        byte[] arr = new byte[8];
        byte byteIndex = 0;
        while (byteIndex < 8) {
            arr[byteIndex] = (byte)(value >>> 8 * byteIndex & 0xFFL);
            byteIndex = (byte)(byteIndex + 1);
        }
        this.encode(sb, arr);
    }

    // Turns a base-32 string written by encode back into little-endian bytes.
    private static byte[] decode(String str, int size) {
        int bitLen = str.length();
        byte[] view = new byte[bitLen + 2];
        // With size 0 the output holds ceil(5 * digits / 8) bytes; for example, "11" gives 10 bits
        // and 2 bytes, decoding to {33, 0}.
        byte[] arr = size != 0 ? new byte[size] : new byte[(int)Math.ceil((double)(5 * bitLen) / 8.0)];
        int digit = 0;
        while (digit < bitLen) {
            // Digits are stored reversed so view[0] is the least significant; binarySearch gives a
            // negative result for any character outside ALPHABET, such as a lowercase letter.
            view[digit] = (byte)Arrays.binarySearch(ALPHABET, str.charAt(bitLen - digit - 1));
            if (view[digit] < 0) {
                throw new IllegalArgumentException(new StringBuffer().append("Character '").append(str.charAt(bitLen - digit - 1)).append("' is no member of the serialization alphabet.").toString());
            }
            digit = digit + 1;
        }
        // Two zero digits let bit / 5 run past the last real digit while staying inside view.
        view[digit++] = 0;
        view[digit++] = 0;
        bitLen *= 5;
        int bit = 0;
        while (bit < bitLen) {
            int value = 0;
            int byteBit = 0;
            while (byteBit < 8) {
                value |= (view[bit / 5] & 1 << bit % 5) == 0 ? 0 : 1 << byteBit;
                ++byteBit;
                ++bit;
            }
            // After eight bits, bit / 8 - 1 is the index of the byte just assembled.
            arr[bit / 8 - 1] = (byte)value;
        }
        return arr;
    }

    /**
     * Rebuilds the int from the highest index down; more than 4 bytes, as from a 7-digit string,
     * returns -1.
     */
    private static int byteArrayToInt(byte[] bArr) {
        int ret = 0;
        if (bArr.length > 4) {
            return -1;
        }
        int index = bArr.length - 1;
        while (index > -1) {
            ret = ret << 8 | bArr[index] & 0xFF;
            --index;
        }
        return ret;
    }

    /**
     * Same as byteArrayToInt for 8 bytes; a 48-bit count has at most 10 digits, so it decodes to 7
     * bytes.
     */
    private static long byteArrayToLong(byte[] bArr) {
        long ret = 0L;
        if (bArr.length > 8) {
            return -1L;
        }
        int index = bArr.length - 1;
        while (index > -1) {
            ret = ret << 8 | (long)(bArr[index] & 0xFF);
            --index;
        }
        return ret;
    }

    /**
     * Writes type_lpid_count; with lpid 0 the middle group is "0".
     */
    public void writeLocal(StringBuffer sb) {
        this.encode(sb, this.type.intValue());
        sb.append(DELIMITER);
        this.encode(sb, this.getLpid());
        sb.append(DELIMITER);
        this.encode(sb, this.getCount());
    }

    /**
     * The leading delimiter marks this gupid form for read.
     */
    public void write(StringBuffer sb) {
        sb.append(DELIMITER);
        this.encode(sb, this.type.intValue());
        sb.append(DELIMITER);
        this.encode(sb, this.getGupid());
        sb.append(DELIMITER);
        this.encode(sb, this.getCount());
    }

    public static LocalObjectID read(String raw) {
        Object type = null;
        // StringTokenizer drops empty tokens, so the leading '_' of the gupid form adds no token.
        StringTokenizer tokenizer = new StringTokenizer(raw, new Character(DELIMITER).toString(), false);
        LocalObjectID oid = null;
        if (tokenizer.countTokens() == 3) {
            Object lpid;
            Object count;
            // In the gupid form the middle token is skipped and lpid becomes THIS_LPID.
            if (raw.charAt(0) == DELIMITER) {
                type = ResourceType.fromInt(LocalObjectID.byteArrayToInt(LocalObjectID.decode(tokenizer.nextToken(), 0)));
                tokenizer.nextToken();
                byte[] gupid = FAKE_GUPID;
                lpid = THIS_LPID;
                count = LocalObjectID.byteArrayToLong(LocalObjectID.decode(tokenizer.nextToken(), 0));
            } else {
                type = ResourceType.fromInt(LocalObjectID.byteArrayToInt(LocalObjectID.decode(tokenizer.nextToken(), 0)));
                lpid = LocalObjectID.byteArrayToInt(LocalObjectID.decode(tokenizer.nextToken(), 0));
                count = LocalObjectID.byteArrayToLong(LocalObjectID.decode(tokenizer.nextToken(), 0));
            }
            // The count passes through the package constructor, which keeps only its low 48 bits.
            oid = new LocalObjectID((ResourceType)type, (int)lpid, (long)count);
        }
        // Null for any string without exactly three tokens.
        return oid;
    }

    public static void write(LocalObjectID oid, PreparedStatement stmt, int paramNumber) throws SQLException {
        if (oid == null) {
            // The type is not stored, so reading back needs it from the caller.
            stmt.setNull(paramNumber, Types.BIGINT);
        } else {
            // Stores the full 64-bit value, lpid bits included.
            stmt.setLong(paramNumber, oid.value);
        }
    }

    public static LocalObjectID read(ResultSet rs, int colNumber, ResourceType type) throws SQLException {
        long value = rs.getLong(colNumber);
        // getLong returns 0 for SQL NULL, so wasNull is what tells a NULL column from a zero
        // value.
        if (rs.wasNull()) {
            return null;
        }
        return new LocalObjectID(type, value);
    }

    public void dump(StringBuffer sb) {
        this.writeLocal(sb);
        // Adds the type's toString and the decimal count after the encoded form.
        sb.append(" [").append(this.type).append(":").append(this.getCount()).append("]");
    }

    /**
     * Round-trips a random UNSPECIFIED id through write and read and prints whether the two are
     * equal.
     */
    public static void main(String[] args) {
        StringBuffer sb;
        LocalObjectID oid = new LocalObjectID(ResourceType.UNSPECIFIED);
        sb = new StringBuffer();
        oid.write(sb);
        System.out.println(new StringBuffer().append("oid.write():").append(sb).toString());
        LocalObjectID oid2 = LocalObjectID.read(sb.toString());
        sb.setLength(0);
        oid2.write(sb);
        System.out.println(new StringBuffer().append("oid2.write():").append(sb).toString());
        System.out.println(new StringBuffer().append("oid == oid2 = ").append(oid.equals(oid2)).toString());
    }
}
