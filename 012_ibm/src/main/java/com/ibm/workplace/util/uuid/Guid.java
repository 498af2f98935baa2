package com.ibm.workplace.util.uuid;

import com.ibm.workplace.util.GuidGenerator;
import com.ibm.workplace.util.StringHelper;

import java.io.Serializable;

/**
 * <p> Guid -- Represents an OSME GUID </p>
 **/
public class Guid implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized Guid instances readable as long as the field
     * layout stays the same.
     */
    private static final long serialVersionUID = 0x0123456789ABCDEFL;

    // Guid prefix used to represent a false guid
    public static final String FALSE_GUID_PREFIX = "G";


    // String guid.
    private String _value; // should not be final

    // String representing the Zero Guid.
    public static final String ZERO_GUID_VALUE =
        "0000"
            + "0000"
            + "0000"
            + "0000"
            + "0000"
            + "0000"
            + "0000"
            + "0000"
            + "0000";

    // Guid instance representing the Zero GUID.
    public static final Guid ZERO_GUID = new Guid(ZERO_GUID_VALUE);

    // String representing invalid guid.
    public static final String INVALID_GUID_VALUE =
        "BAD-"
            + "GUID-"
            + "BAD-"
            + "GUID-"
            + "BAD-"
            + "GUID-"
            + "BAD-"
            + "GUID-";


    // Guid instance representing invalid guid.
    public static final Guid INVALID_GUID = new Guid(INVALID_GUID_VALUE);

    // Length of Guid value.
    public static final int GUID_VALUE_LENGTH = 36;


    /**
     * Default constructor for use in truth cases only!
     *
     **/
    public Guid() {
        // Every default-constructed Guid holds the same 36-character marker, so all of them
        // compare equal to INVALID_GUID.
        _value = INVALID_GUID_VALUE;
    }

    /**
     * Constructor, takes a string representation as an argument.
     *
     * @param value  String containing a valid guid.
     **/
    public Guid(String value) {
        // The length and format are not checked. A null value makes equals and hashCode throw
        // NullPointerException.
        _value = value;
    }

    /**
     * Constructor, takes another Guid as an argument.
     *
     * @param guid Guid to use as basis for initialization.
     **/
    public Guid(Guid guid) {
        // A null argument throws NullPointerException.
        _value = guid.getValue();
    }

    /**
     * Returns the string value of this Guid.
     *
     * @return The guid value as a String.
     **/
    public String getValue() {
        return _value;
    }


    /**
     * Generates the string value of this Guid.
     *
     **/
    public void generateValue() {

        // This changes hashCode, so do not call it while this Guid is a key in a hash-based
        // collection.
        _value = generateGuidValue() ;
    }


    /**
     * Static method to generate a guid value
     *
     * @return  the generated guid
     **/
    public static String generateGuidValue() {

        return GuidGenerator.next();

    }


    /**
     * Static method to get a new guid
     *
     * @return the new guid
     **/
    public static Guid generateGuid() {

        return new Guid(generateGuidValue());
    }


    /**
     * Returns a false Guid.
     *
     * @return  a false Guid
     **/
    public static Guid createFalseGuid(String value) {

        // Pads to 36 - 1 = 35 characters with '0' so that, with the one-character prefix, the
        // result matches GUID_VALUE_LENGTH.
        String fg =
            FALSE_GUID_PREFIX
            + StringHelper.prePad(value,
                                  GUID_VALUE_LENGTH - FALSE_GUID_PREFIX.length(),
                                  '0');

        return new Guid(fg);
    }




    /***********************************************************
     * Overridden Object methods.
     ***********************************************************/
    public boolean equals(Object o) {
        if (!(o instanceof Guid)) {
            return false;
        }
        Guid oGuid = (Guid)o;
        return _value.equals(oGuid._value);
    }


    public String toString() {
        return _value;
    }


    public int hashCode() {
        // Uses the same string as equals, so equal Guids hash alike.
        return _value.hashCode();
    }


}
