package com.ibm.workplace.util.uuid;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * ObjectID allows unambiguous assignment to each Object returned by a Service.
 * ObjectIDs are permenant and immutable over the life of the Object.
 * Two ObjectIDs are equal if they represent the same Object.
 * ObjectID provides unique naming (identity) of any two Objects,
 * even across Service instances.
 */

public class LocalObjectID implements Serializable, ObjectID {

    // LPID for all processes deployed -outside- the portal.
    private static final int THIS_LPID = 0;

    // Placeholder GUPID for this process; the count is random, so
    // collisions are expected to be rare.
    private static byte[] FAKE_GUPID = new byte[] {1,1,1,1};

    // value of the ID.
    private final long value;
    
    // Type of resource which the ObetID represents.
    private ResourceType type;

    // The number of bits contained in the count of an ObjectID.
    private static final int COUNT_BITS = 48;

    // Bitmask for the count of an ObjectID.
    private static final long COUNT_MASK  = 0xFFFFFFFFFFFFL;

    // Base for encoding values:  5 means base 32.
    // ENCODING_BASE must be > 1 and <= 6.
    private static final int ENCODING_BASE = 5; // do not change

    // Delimiter that separates the segments of encoded objectIDs
    private static final char DELIMITER = '_';

    // array of alphabet characters used for encoding
    private static final char[] ALPHABET= {
        '0','1','2','3','4','5',
        '6','7','8','9','A','B',
        'C','D','E','F','G','H',
        'I','J','K','L','M','N',
        'O','P','Q','R','S','T',
        'U','V'
    };

    // _rand is initialized in the static initializer
    private static Random _rand;



    // Creates a new ObjectID with a random count.
    public LocalObjectID(ResourceType type) {
        if (type == null)
            throw new IllegalArgumentException("ResourceType must not be 'null'.");

        this.type = type;

        // Only the low 48 of the 64 random bits are kept. Since THIS_LPID is 0, value equals
        // count.
        long count = getID() & COUNT_MASK;

        value = (THIS_LPID  << COUNT_BITS) | count;
    }


    static {
        _rand = new Random();
    }


    public synchronized long getID() {
        return _rand.nextLong();
    }


    // Creates a new ObjectID from the given elements.
    // Using multiple instances with the same values is an error.
    LocalObjectID(
            ResourceType type,
            int          lpid,
            long         count) {
        this.type = type;

        // Roll off the high order bits-- they are redundant with
        // what we already have.
        count &= COUNT_MASK;

        if ((count & COUNT_MASK) != count) {
            throw new IllegalStateException("ID counter overflow");
        }

        // The cast to long is required: shifting an int by 48 would shift by 48 mod 32 = 16. Only
        // the low 16 bits of lpid fit above the count.
        this.value = (((long)lpid) << COUNT_BITS) | count;
    }


    // Constructor that matches the signature of read(), so that
    // it is easy to keep in synch.
    //
    // Note that we cannot validate the gupid in this method.
    private LocalObjectID(ResourceType type, long value) {
        // The full 64-bit value is kept as given, with no masking, so database values round-trip
        // unchanged.
        this.type = type;
        this.value = value;
    }


    // Creates a new ObjectID as an exact copy.
    public LocalObjectID(LocalObjectID id) {
        this (id.type, id.value);
    }


    // Creates a new ObjectID from its delimited string representation.
    protected LocalObjectID(String str) {
        // read returns null when the string lacks three segments, and the copy constructor then
        // throws NullPointerException.
        this (LocalObjectID.read(str));
    }


    // ObjectIDs are equal if they represent the same object, that is,
    // if they have the same value.
    public boolean equals(Object aObject) {
        // instanceof is false for null, so equals(null) returns false.
        if (aObject instanceof LocalObjectID == false) {
            return false;
        }

        LocalObjectID other = (LocalObjectID)aObject;

        // Either both types must match, or one must be UNSPECIFIED to allow
        // for a value only match.
        if (this.type != other.type
        	&&  this.type != ResourceType.UNSPECIFIED
        	&&  other.type != ResourceType.UNSPECIFIED)
   		
            return false;

        // Check for value equality.
        return value == other.value;
    }


    // Required to insure that equals() will work properly.
    public int hashCode() {
        // Only the value is hashed, never the type. IDs that are equal through an UNSPECIFIED type
        // therefore still share a hash code.
        return (int)value;
    }


    // Returns a delimited string representation of this ObjectID.
    public String toString() {
        StringBuffer sb = new StringBuffer(30);

        this.writeLocal(sb);

        return (sb.toString());
    }


    /*
     * Sets the ResourceType that this ObejctID represents.  This will have no
     * impact on the value of the ObjectID.
     */
    public void setResourceType(ResourceType type) {
        this.type = type;
    }
    
    public ResourceType getResourceType() {
        return type;
    }

    public String getUniqueName() {
        return "not-really-unique";
    }

    // Returns the ID of the VM where the ObjectID was created.
    private int getLpid() {
        return THIS_LPID;
    }


    // Returns the unique ID of the VM where the ObjectID was created.
    private byte[] getGupid() {
        return FAKE_GUPID;
    }


    // Returns the counter used to generate the ObjectID.
    // This value will ONLY be unique within a given VM.
    private long getCount() {
        // The count occupies the low 48 bits. Example: a value of 0x0001_000000000005 gives a
        // count of 5.
        return value & COUNT_MASK;
    }

    public static char getDelimiter() {
        return DELIMITER;
    }




    // encodes the given byte array according to the given
    // encoding scheme.
    private void encode(StringBuffer sb, byte[] gupid) {

        // Characters are inserted at this offset, so output written after the current buffer
        // contents ends with the most significant character first.
        int offset = sb.length();

        // Byte 0 is the least significant byte. An all-zero array encodes as the single character
        // '0'.
        int i=0;
        do {
            if (gupid[i] != 0) {
                i = 0;
                int max = (gupid.length-i)*8;
                byte[] tmpGupid;

                // resize the gupid, so we work with multiples of ENCODING_BASE
                if (max%ENCODING_BASE == 0) {
                    tmpGupid = new byte[gupid.length-i];
                } else {
                    max += ENCODING_BASE-max%ENCODING_BASE;
                    tmpGupid = new byte[gupid.length-i+1];
                    tmpGupid[tmpGupid.length-1] = (byte)0;
                }

                int j=0;
                for (; i<gupid.length; i++)
                    tmpGupid[j++] = gupid[i];

                int pos=0;
                while (pos < max) {
                    int currentByte = 0;
                    for (i=0; i<ENCODING_BASE; i++) {
                        // Bits are read from the low end of each byte, five per alphabet
                        // character.
                        int currentBit = ((tmpGupid[pos/8]&(1<<(pos%8)))==0) ? 0 : 1;
                        currentByte |= (currentBit<<(i));
                        pos++;
                    }
                    sb.insert(offset, ALPHABET[currentByte]);
                }

                // strip leading zero characters
                while (sb.charAt(offset) == ALPHABET[0])
                    sb.deleteCharAt(offset);
                return;
            }
            i++;
        } while (i != gupid.length);

        // all bytes are zero
        sb.append(ALPHABET[0]);
    }


    // convenience method for converting an integer to a byte array
    private void encode(StringBuffer sb, int value) {
        byte[] byteArray = new byte[4];
        for (byte i=0; i<4; i++) {
            // The array is little-endian: index 0 holds the lowest 8 bits.
            byteArray[i] = (byte)((value>>>(8*i))& 0xff);
        }
        encode(sb, byteArray);
    }


    // convenience method for converting a long to a byte array
    private void encode(StringBuffer sb, long value) {
        byte[] byteArray = new byte[8];
        for (byte i=0; i<8; i++) {
            byteArray[i] = (byte)((value>>>(8*i))& 0xff);
        }
        encode(sb, byteArray);
    }


    // decodes the given string according to the given
    // decoding scheme.
    private static byte[] decode(String value, int size) {
        int length = value.length();

        // one more byte is needed for handling the case where the bit length
        // of the serialized string is a multiple of 8. The additional initial
        // byte remains empty in that case.
        int max = length*ENCODING_BASE;
        // Two padding bytes cover the bit reads that run past the last character. Example: 7
        // characters give 35 bits, and the final 8-bit step reads bits 35 to 39 from tmp[7].
        byte[] tmp  = new byte[length+2]; // two additional bytes for the
                                          // temporary storage
        byte[] result;

        if (size != 0) {
            result = new byte[size];
        } else {
            // Example: 7 characters give ceil(35 / 8) = 5 bytes.
            result = new byte[(int)Math.ceil((ENCODING_BASE*length)/8.0)];
        }

        // map the string to bytes
        int i;
        for (i=0; i<length; i++) {
            // Characters are taken from the end, so tmp[0] is the least significant group.
            // binarySearch relies on ALPHABET staying sorted in ascending char order.
            tmp[i] = (byte)Arrays.binarySearch(ALPHABET, value.charAt(length-i-1));

            // Check to see if the character is actually a member of ALPHABET
            if (tmp[i] < 0) {
                throw new IllegalArgumentException("Character '"+value.charAt(length-i-1)+"' is no member of the serialization alphabet.");
            }
        }
        tmp[i++] = (byte)0;
        tmp[i++] = (byte)0;

        // iterate through the string and construct each output byte
        int pos=0;
        while (pos < max) {
            int currentByte = 0;
            for (i=0; i<8; i++) {
                int currentBit = ((tmp[pos/ENCODING_BASE]&(1<<(pos%ENCODING_BASE)))==0) ? 0 : 1;
                currentByte |= (currentBit<<(i));
                pos++;
            }
            result[(pos/8)-1] = (byte)currentByte;
        }

        return result;
    }


    // convenience method for converting a byte array to an int
    private static int byteArrayToInt(byte[] value) {
        int result = 0;

        // More than 4 bytes returns -1. Byte 0 is the least significant, matching encode.
        if (value.length > 4) {
            return (-1);
        }

        for (int i=value.length-1; i>-1; i--) {
            result  = (result<<8)|(value[i]&0xff);
        }

        return result;
    }


    // convenience method for converting a byte array to a long
    private static long byteArrayToLong(byte[] value) {
        long result = 0;

        if (value.length > 8) {
            return (-1);
        }

        for (int i=value.length-1; i>-1; i--) {
            result  = (result<<8)|(value[i]&0xff);
        }

        return result;
    }


    /**
     * Writes a string representation of this ObjectID to the given
     * StringBuffer.  ObjectIDs of the same reference and type should produce
     * the same string. Different types should have different strings.
     * Should be called instead of toString() for performance reasons.
     *
     * @param sb  The StringBuffer to write to.
     */
    public void writeLocal(StringBuffer sb) {

        // Format is type_lpid_count with no leading delimiter. read tells it apart from write's
        // format by the first character.
        encode(sb, type.intValue());
        sb.append(DELIMITER);
        encode(sb, getLpid());
        sb.append(DELIMITER);
        encode(sb, getCount());
    }


    /**
     * Writes a string representation of this ObjectID to the given
     * StringBuffer.  ObjectIDs of the same reference and type should produce
     * the same string. Different types should have different strings.
     * Should be called instead of toString() for performance reasons.
     *
     * @param sb  The StringBuffer to write to.
     */
    public void write(StringBuffer sb) {

        // The leading delimiter marks the type_gupid_count format. read ignores the gupid segment
        // and uses THIS_LPID.
        sb.append(DELIMITER);
        encode(sb, type.intValue());
        sb.append(DELIMITER);
        encode(sb, getGupid());
        sb.append(DELIMITER);
        encode(sb, getCount());
    }



    // Reads an object reference from the given string.
    // Returns null if the string does not consist of three segments and
    // throws an IllegalArgumentException if it contains invalid characters.
    public static LocalObjectID read(String s) {

        ResourceType type = null;
        Long count;
        // With returnDelims false, empty tokens are skipped, so the leading '_' of write's format
        // still yields exactly three tokens. A null string throws NullPointerException.
        StringTokenizer tokenizer = new StringTokenizer(s, new Character(DELIMITER).toString(), false);
        LocalObjectID result=null;

        if (tokenizer.countTokens() == 3) {
            int lpid;
            byte[] gupid;

            // This is only reached with three tokens, so the string is not empty.
            if (s.charAt(0) == DELIMITER) {
                type        = ResourceType.fromInt(byteArrayToInt(decode(tokenizer.nextToken(), 0)));
                tokenizer.nextToken(); // skip
                gupid       = FAKE_GUPID;
                count       = new Long(byteArrayToLong(decode(tokenizer.nextToken(), 0)));
                lpid        = THIS_LPID;
            } else {
                type        = ResourceType.fromInt(byteArrayToInt(decode(tokenizer.nextToken(), 0)));
                lpid        = byteArrayToInt(decode(tokenizer.nextToken(), 0));
                count       = new Long(byteArrayToLong(decode(tokenizer.nextToken(), 0)));
            }

            result = ( new LocalObjectID(
                    type,
                    lpid,
                    count.longValue()
                    )
            );
        }

        return result;
    }


    // Writes the given LocalObjectID into the PreparedStatement
    // so that is can be read with a call to LocalObjectID.read(ResultSet, ...).
    // This will consume a single column.
    // Throws a SQLException if no data can be written.
    //
    // Note that the LPID and GUPID of an LocalObjectID are ignored,
    // and it is up to the application to insure that this storage
    // scheme is adequite.
    public static void write(LocalObjectID oid, PreparedStatement stmt, int offset)
        throws SQLException {

        if (oid == null) {
            stmt.setNull(offset, Types.BIGINT);
        } else {
            // Only the 64-bit value is stored. The type is lost and must be supplied again on
            // read.
            stmt.setLong(offset, oid.value);
        }
    }


    // Creates a LocalObjectID from the data in the given ResultSet as
    // written by a call to LocalObjectID.write(LocalObjectID, PreparedStatement, ...).
    // The given ResultSet must point to a row that contains the data
    // to read. Returns null if the column is SQL NULL.
    // Throws an SQLException if no data can be read.
    //
    // Note that the LPID and GUPID of an LocalObjectID are ignored,
    // and it is up to the application to insure that this storage
    // scheme is adequite.
    public static LocalObjectID read(ResultSet result, int offset, ResourceType type)
        throws SQLException {

        // getLong returns 0 for SQL NULL, so wasNull is the only way to tell NULL apart from a
        // stored 0.
        long value = result.getLong(offset);

        if (result.wasNull()) {
            return null;
        }
        
        return new LocalObjectID(type, value); 
    }

    /**
     * Write out components of the LocalObjectID to the
     * StringBuffer for dubugging purposes. This
     * must return a different string as it does not follow the
     * normal rules when modifying this data. This is a
     * special case as this is only to be used to
     * print a more detailed view of the contents.
     *
     * @param sb  The StringBuffer to write to.
     */
    public void dump(StringBuffer sb) {
        writeLocal(sb);
        sb.append(" [").append(type).append(":").append(getCount()).append("]");
    }

    // A test harness. Creates some LocalObjectIDs and does a round-trip
    // through the IO routines in this class
    public static void main(String[] args) {

        // The round trip goes through write(StringBuffer), which drops the lpid. Equality holds
        // only because the lpid is THIS_LPID on both sides.
        LocalObjectID oid = new LocalObjectID(ResourceType.UNSPECIFIED);
        LocalObjectID oid2;
        StringBuffer buf = new StringBuffer();

        oid.write(buf);

        System.out.println("oid.write():" + buf);

        oid2 = LocalObjectID.read(buf.toString());
        buf.setLength(0);
        oid2.write(buf);

        System.out.println("oid2.write():" + buf);

        System.out.println("oid == oid2 = " + oid.equals(oid2));
    }
}
