/* Stand-in for the content repository server (no public artifact): the state of one property of the
   in-memory repository. Its values are kept in plain form (String, Long, Double, Boolean, Calendar,
   byte[]) and are never changed: setting a property makes a new state. */
package com.ibm.icm.jcr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import javax.jcr.BooleanValue;
import javax.jcr.DateValue;
import javax.jcr.DoubleValue;
import javax.jcr.LongValue;
import javax.jcr.PropertyType;
import javax.jcr.ReferenceValue;
import javax.jcr.RepositoryException;
import javax.jcr.SoftLinkValue;
import javax.jcr.StringValue;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;

final class PropertyState {
    final String name;
    final int type;
    final boolean multiple;
    final Object[] values;
    final String mimeType;

    PropertyState(String name, int type, boolean multiple, Object[] values, String mimeType) {
        this.name = name;
        this.type = type;
        this.multiple = multiple;
        this.values = values;
        this.mimeType = mimeType;
    }

    /** A property of the values; an empty array of a multiple property keeps the type given. */
    static PropertyState of(String name, Value[] values, int type, boolean multiple) throws RepositoryException {
        Object[] plain = new Object[values.length];
        String mimeType = null;
        for (int i = 0; i < values.length; i++) {
            Value value = values[i];
            if (type == 0) {
                type = value.getType();
            }
            if (value instanceof javax.jcr.BinaryValue && mimeType == null) {
                mimeType = ((javax.jcr.BinaryValue) value).getMimeType();
            }
            plain[i] = plain(value, type);
        }
        return new PropertyState(name, type == 0 ? PropertyType.STRING : type, multiple, plain, mimeType);
    }

    /** The plain form of the value as a value of the type. */
    static Object plain(Value value, int type) throws RepositoryException {
        switch (type) {
        case PropertyType.LONG:
            return Long.valueOf(value.getLong());
        case PropertyType.DOUBLE:
            return Double.valueOf(value.getDouble());
        case PropertyType.BOOLEAN:
            return Boolean.valueOf(value.getBoolean());
        case PropertyType.DATE:
            return value.getDate().clone();
        case PropertyType.BINARY:
            return read(value.getStream());
        default:
            return value.getString();
        }
    }

    static byte[] read(InputStream in) throws RepositoryException {
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new RepositoryException("A binary value could not be read", e);
        }
    }

    Value value(int index) {
        Object plain = values[index];
        switch (type) {
        case PropertyType.LONG:
            return new LongValue(((Long) plain).longValue());
        case PropertyType.DOUBLE:
            return new DoubleValue(((Double) plain).doubleValue());
        case PropertyType.BOOLEAN:
            return new BooleanValue(((Boolean) plain).booleanValue());
        case PropertyType.DATE:
            return new DateValue((Calendar) ((Calendar) plain).clone());
        case PropertyType.BINARY:
            return new BinaryValue((byte[]) plain, mimeType);
        case PropertyType.REFERENCE:
        case PropertyType.PATH:
            return new ReferenceValue((String) plain);
        case PropertyType.SOFTLINK:
            return new SoftLinkValue((String) plain);
        default:
            return new StringValue((String) plain);
        }
    }

    Value[] values() {
        Value[] result = new Value[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = value(i);
        }
        return result;
    }

    /** The single value; of a multiple property, its first value. */
    Value single() throws ValueFormatException {
        if (values.length == 0) {
            throw new ValueFormatException("The property " + name + " holds no value");
        }
        return value(0);
    }

    /** The text of the value at the index, as the query language compares it. */
    String text(int index) {
        Object plain = values[index];
        if (plain instanceof byte[]) {
            return new String((byte[]) plain, java.nio.charset.StandardCharsets.UTF_8);
        }
        if (plain instanceof Calendar) {
            return new DateValue((Calendar) plain).getString();
        }
        return String.valueOf(plain);
    }

    long length(int index) {
        Object plain = values[index];
        return plain instanceof byte[] ? ((byte[]) plain).length : text(index).length();
    }
}
