/*
 * Wraps a string GUID as a serializable value whose equality and hash come from that string alone.
 * New values come from GuidGenerator, either without a partition or within one given as a string
 * or as another Guid. The static generateGuid factories return fresh instances, while the
 * generateValue methods overwrite the value of an existing instance, so a Guid can change after it
 * is built.
 */
package com.ibm.workplace.util.uuid;

import com.ibm.workplace.util.GuidGenerator;
import com.ibm.workplace.util.StringHelper;

import java.io.Serializable;

public class Guid implements Serializable {
    private static final long serialVersionUID = 81985529216486895L;
    public static final String FALSE_GUID_PREFIX = "G";
    public static final String ZERO_GUID_VALUE = "000000000000000000000000000000000000";
    public static final Guid ZERO_GUID = new Guid(ZERO_GUID_VALUE);
    /**
     * Four repeats of a nine-character block make 36 characters, the same as GUID_VALUE_LENGTH.
     */
    public static final String INVALID_GUID_VALUE = "BAD-GUID-BAD-GUID-BAD-GUID-BAD-GUID-";
    public static final Guid INVALID_GUID = new Guid(INVALID_GUID_VALUE);
    public static final int GUID_VALUE_LENGTH = 36;
    private String _value;

    /**
     * Holds the invalid marker until a generateValue call replaces it.
     */
    public Guid() {
        this._value = INVALID_GUID_VALUE;
    }

    public Guid(String value) {
        this._value = value;
    }

    public Guid(Guid guid) {
        this._value = guid.getValue();
    }

    /**
     * Hands the stored value and the fixed argument "001" to GuidGenerator, which decides the
     * result.
     */
    public String getPartition() {
        return GuidGenerator.getPartition(this._value, "001");
    }

    public boolean hasPartition() {
        return GuidGenerator.hasPartition(this._value);
    }

    public String getValue() {
        return this._value;
    }

    public void generateValue() {
        this._value = generateGuidValue();
    }

    public static String generateGuidValue() {
        return GuidGenerator.next();
    }

    public void generateValue(String partition) {
        this._value = generateGuidValue(partition);
    }

    /**
     * A null partition Guid passes null on to GuidGenerator.
     */
    public void generateValue(Guid partition) {
        this._value = generateGuidValue(partition == null ? null : partition.getValue());
    }

    public static String generateGuidValue(String partition) {
        return GuidGenerator.next(partition);
    }

    public static Guid generateGuid() {
        return new Guid(generateGuidValue());
    }

    public static Guid generateGuid(String partition) {
        return new Guid(generateGuidValue(partition));
    }

    public static Guid generateGuid(Guid oldGuid) {
        return new Guid(generateGuidValue(oldGuid == null ? null : oldGuid.getValue()));
    }

    /**
     * The seed is padded by StringHelper.prePad toward 35 characters with '0', which is 36 minus
     * the one-character prefix, so a short seed yields a 36-character value starting with "G".
     */
    public static Guid createFalseGuid(String seed) {
        String falseGuidValue = new StringBuffer().append(FALSE_GUID_PREFIX).append(StringHelper.prePad(seed, 36 - FALSE_GUID_PREFIX.length(), '0')).toString();
        Guid falseGuid = new Guid(falseGuidValue);
        return falseGuid;
    }

    /**
     * Only the strings are compared, so a Guid built with a null value throws NullPointerException
     * here and in hashCode.
     */
    public boolean equals(Object object) {
        if (!(object instanceof Guid)) {
            return false;
        }
        Guid guid = (Guid)object;
        return this._value.equals(guid._value);
    }

    public String toString() {
        return this._value;
    }

    public int hashCode() {
        return this._value.hashCode();
    }
}
