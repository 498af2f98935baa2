/*
 * Map that keeps values in two structures: under a key in the ConnectHash it extends, and in a
 * Vector that gives access by int position. Keyed puts append the value to the vector and also
 * store it in the hash; int-indexed puts write a vector slot, padding the vector as needed, and
 * reach the hash only in the overloads that also take a key. String keys are upper-cased on put
 * and on get(String), so those lookups ignore case, while Object keys are used as given. Most
 * methods turn null and index failures into null, zero, false or a caller-supplied default.
 */
package com.obvelix.connect.utils;

import java.util.Date;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Vector;

public class DoubleKeyHash extends ConnectHash {
    /**
     * Slack added past the requested index when setAtPosition has to grow the vector.
     */
    private static final int VECTOR_GROWTH = 5;
    /**
     * Transient, so it is not serialized; every method but the constructors reaches it through
     * getVector, which recreates it empty when it is null.
     */
    private transient Vector m_vector;

    public DoubleKeyHash() {
        this.m_vector = new Vector(0);
    }

    public DoubleKeyHash(int init) {
        super(init);
        this.m_vector = new Vector(init);
    }

    public DoubleKeyHash(int init, float percent) {
        super(init, percent);
        // When full, the vector grows by init*percent, truncated: init 10 and percent 0.75 give
        // steps of 7, while a product under 1 gives 0, which makes Vector double its capacity
        // instead.
        this.m_vector = new Vector(init, (int) (init * percent));
    }

    public DoubleKeyHash(Map from) {
        super(from);
        // Positions follow the iteration order of from's values.
        this.m_vector = new Vector(from.values());
    }

    @Override
    public Object put(String key, Object value) {
        // Appends first, then stores under the upper-cased key, so "name" is stored as "NAME". A
        // null key fails inside toUpperCase after the append, so the value stays in the vector and
        // null is returned.
        try {
            getVector().addElement(value);
            return super.put(key.toUpperCase(), value);
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Overwrites slot key instead of appending, then stores the value in the hash under the
     * upper-cased string.
     */
    public Object put(int key, String uppercase, Object value) {
        try {
            setAtPosition(value, key);
            return super.put(uppercase.toUpperCase(), value);
        } catch (NullPointerException e) {
            return null;
        }
    }

    public Object put(int key, Object uppercase, Object value) {
        try {
            setAtPosition(value, key);
            // A null hash key leaves the value only in the vector and returns the value itself.
            if (uppercase == null) {
                return value;
            }
            return super.put(uppercase, value);
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Append only; the hash is untouched, so this value is reachable by position alone.
     */
    public Object put(Object value) {
        try {
            getVector().addElement(value);
            return value;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Overwrites slot key, growing the vector if key lies past its end, without touching the hash.
     */
    public Object put(int key, Object value) {
        try {
            setAtPosition(value, key);
            return value;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * The primitive overloads box the value, append it, store it under the key (upper-cased for
     * String keys) and return the boxed value rather than what the hash put returned.
     */
    @Override
    public Object put(String key, int value) {
        try {
            Integer value2 = Integer.valueOf(value);
            getVector().addElement(value2);
            super.put(key.toUpperCase(), value2);
            return value2;
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public Object put(Object key, int value) {
        try {
            Integer value2 = Integer.valueOf(value);
            getVector().addElement(value2);
            super.put(key, value2);
            return value2;
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public Object put(String key, double value) {
        try {
            Double value2 = new Double(value);
            getVector().addElement(value2);
            super.put(key.toUpperCase(), value2);
            return value2;
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public Object put(Object key, double value) {
        try {
            Double value2 = new Double(value);
            getVector().addElement(value2);
            super.put(key, value2);
            return value2;
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public Object put(String key, long value) {
        try {
            Long value2 = Long.valueOf(value);
            getVector().addElement(value2);
            super.put(key.toUpperCase(), value2);
            return value2;
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public Object put(Object key, long value) {
        try {
            Long value2 = Long.valueOf(value);
            getVector().addElement(value2);
            super.put(key, value2);
            return value2;
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public Object put(String key, short value) {
        try {
            Short value2 = new Short(value);
            getVector().addElement(value2);
            super.put(key.toUpperCase(), value2);
            return value2;
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public Object put(Object key, short value) {
        try {
            Short value2 = new Short(value);
            getVector().addElement(value2);
            super.put(key, value2);
            return value2;
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public Object put(String key, float value) {
        try {
            Float value2 = new Float(value);
            getVector().addElement(value2);
            super.put(key.toUpperCase(), value2);
            return value2;
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public Object put(Object key, float value) {
        try {
            Float value2 = new Float(value);
            getVector().addElement(value2);
            super.put(key, value2);
            return value2;
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public Object put(String key, boolean value) {
        try {
            Boolean value2 = new Boolean(value);
            getVector().addElement(value2);
            super.put(key.toUpperCase(), value2);
            return value2;
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public Object put(Object key, boolean value) {
        try {
            Boolean value2 = new Boolean(value);
            getVector().addElement(value2);
            super.put(key, value2);
            return value2;
        } catch (NullPointerException e) {
            return null;
        }
    }

    public Object put(int key, int value) {
        try {
            // The int-indexed primitive overloads read the slot back after writing it, so they
            // return the boxed value just stored.
            setAtPosition(Integer.valueOf(value), key);
            return getVector().get(key);
        } catch (NullPointerException e) {
            return null;
        }
    }

    public Object put(int key, double value) {
        try {
            setAtPosition(new Double(value), key);
            return getVector().get(key);
        } catch (NullPointerException e) {
            return null;
        }
    }

    public Object put(int key, long value) {
        try {
            setAtPosition(Long.valueOf(value), key);
            return getVector().get(key);
        } catch (NullPointerException e) {
            return null;
        }
    }

    public Object put(int key, short value) {
        try {
            setAtPosition(new Short(value), key);
            return getVector().get(key);
        } catch (NullPointerException e) {
            return null;
        }
    }

    public Object put(int key, float value) {
        try {
            setAtPosition(new Float(value), key);
            return getVector().get(key);
        } catch (NullPointerException e) {
            return null;
        }
    }

    public Object put(int key, boolean value) {
        try {
            setAtPosition(new Boolean(value), key);
            return getVector().get(key);
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public Object put(Object key, Object value) {
        try {
            getVector().addElement(value);
            // A null key appends the value to the vector only and returns it.
            if (key == null) {
                return value;
            }
            return super.put(key, value);
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public Object get(String key) {
        try {
            // Upper-casing matches what the String puts stored, so get("name") finds an entry put
            // as "Name"; get(Object) and getObject(Object) use the key exactly as given.
            return super.get(key.toUpperCase());
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public Object get(Object key) {
        try {
            return super.get(key);
        } catch (NullPointerException e) {
            return null;
        }
    }

    public Object getObject(Object key) {
        try {
            return super.get(key);
        } catch (NullPointerException e) {
            return null;
        }
    }

    public Object get(int key) {
        try {
            // An index outside the vector returns null instead of throwing; an unfilled padding
            // slot also gives null because it holds null.
            return getVector().elementAt(key);
        } catch (NullPointerException e) {
            return null;
        } catch (ArrayIndexOutOfBoundsException e2) {
            return null;
        }
    }

    public Object getObject(int key) {
        return get(key);
    }

    public String getString(int key) {
        try {
            // Non-null elements come back through toString, so an Integer 7 gives "7"; the empty
            // string and a null slot both give null.
            String value = getVector().elementAt(key).toString();
            if (!value.equals("")) {
                return value;
            }
            return null;
        } catch (NullPointerException e) {
            return null;
        } catch (ArrayIndexOutOfBoundsException e2) {
            return null;
        }
    }

    public Date getDate(int key) {
        try {
            Date value = (Date) getVector().elementAt(key);
            return value;
        } catch (NullPointerException e) {
            return null;
        } catch (ArrayIndexOutOfBoundsException e2) {
            return null;
        }
    }

    public int getInt(int key) {
        try {
            // Reads the slot through toString and parses it, so a stored "12" and an Integer 12
            // both give 12, but a Double 3.0 becomes "3.0" and does not parse. Here, and in the
            // other single-argument numeric getters, only a null slot or a bad index maps to zero;
            // a NumberFormatException from the parse reaches the caller.
            Integer value = Integer.valueOf(getVector().elementAt(key).toString());
            return value.intValue();
        } catch (NullPointerException e) {
            return 0;
        } catch (ArrayIndexOutOfBoundsException e2) {
            return 0;
        }
    }

    public double getDouble(int key) {
        try {
            Double value = Double.valueOf(getVector().elementAt(key).toString());
            return value.doubleValue();
        } catch (NullPointerException e) {
            return 0.0;
        } catch (ArrayIndexOutOfBoundsException e2) {
            return 0.0;
        }
    }

    public long getLong(int key) {
        try {
            Long value = Long.valueOf(getVector().elementAt(key).toString());
            return value.longValue();
        } catch (NullPointerException e) {
            return 0L;
        } catch (ArrayIndexOutOfBoundsException e2) {
            return 0L;
        }
    }

    public short getShort(int key) {
        try {
            Short value = Short.valueOf(getVector().elementAt(key).toString());
            return value.shortValue();
        } catch (NullPointerException e) {
            return (short) 0;
        } catch (ArrayIndexOutOfBoundsException e2) {
            return (short) 0;
        }
    }

    public float getFloat(int key) {
        try {
            Float value = Float.valueOf(getVector().elementAt(key).toString());
            return value.floatValue();
        } catch (NullPointerException e) {
            return 0.0F;
        } catch (ArrayIndexOutOfBoundsException e2) {
            return 0.0F;
        }
    }

    public String getString(int key, String def) {
        try {
            // Casts instead of calling toString; a slot holding null returns null, and def comes
            // back only when the index lies outside the vector.
            String value = (String) getVector().elementAt(key);
            return value;
        } catch (NumberFormatException e) {
            return def;
        } catch (NullPointerException e2) {
            return def;
        } catch (ArrayIndexOutOfBoundsException e3) {
            return def;
        }
    }

    public Date getDate(int key, Date def) {
        try {
            Date value = (Date) getVector().elementAt(key);
            return value;
        } catch (NumberFormatException e) {
            return def;
        } catch (NullPointerException e2) {
            return def;
        } catch (ArrayIndexOutOfBoundsException e3) {
            return def;
        }
    }

    public int getInt(int key, int def) {
        try {
            // Unlike getInt(int), text that does not parse also returns def: a slot holding "abc"
            // with def -1 gives -1, as do a null slot and an index past the end. The other
            // defaulting numeric getters follow the same pattern.
            Integer value = Integer.valueOf(getVector().elementAt(key).toString());
            return value.intValue();
        } catch (NumberFormatException e) {
            return def;
        } catch (NullPointerException e2) {
            return def;
        } catch (ArrayIndexOutOfBoundsException e3) {
            return def;
        }
    }

    public double getDouble(int key, double def) {
        try {
            Double value = Double.valueOf(getVector().elementAt(key).toString());
            return value.doubleValue();
        } catch (NumberFormatException e) {
            return def;
        } catch (NullPointerException e2) {
            return def;
        } catch (ArrayIndexOutOfBoundsException e3) {
            return def;
        }
    }

    public long getLong(int key, long def) {
        try {
            Long value = Long.valueOf(getVector().elementAt(key).toString());
            return value.longValue();
        } catch (NumberFormatException e) {
            return def;
        } catch (NullPointerException e2) {
            return def;
        } catch (ArrayIndexOutOfBoundsException e3) {
            return def;
        }
    }

    public short getShort(int key, short def) {
        try {
            Short value = Short.valueOf(getVector().elementAt(key).toString());
            return value.shortValue();
        } catch (NumberFormatException e) {
            return def;
        } catch (NullPointerException e2) {
            return def;
        } catch (ArrayIndexOutOfBoundsException e3) {
            return def;
        }
    }

    public float getFloat(int key, float def) {
        try {
            Float value = Float.valueOf(getVector().elementAt(key).toString());
            return value.floatValue();
        } catch (NumberFormatException e) {
            return def;
        } catch (NullPointerException e2) {
            return def;
        } catch (ArrayIndexOutOfBoundsException e3) {
            return def;
        }
    }

    public boolean getBoolean(int key) {
        try {
            // A null slot gives false; otherwise only text equal to "true", ignoring case, gives
            // true, so "yes" or an Integer 1 give false.
            if (getVector().elementAt(key) == null) {
                return false;
            }
            Boolean value = Boolean.valueOf(getVector().elementAt(key).toString());
            return value.booleanValue();
        } catch (NullPointerException e) {
            return false;
        } catch (ArrayIndexOutOfBoundsException e2) {
            return false;
        }
    }

    @Override
    public int size() {
        // Counts vector slots, including null padding and values stored only by position, so it
        // can differ from the number of hash entries: put(2, "x") on an empty instance makes
        // size() return 7.
        return getVector().size();
    }

    public void setSize(int size) {
        // Truncates or pads the vector with nulls; the hash keeps all its entries.
        getVector().setSize(size);
    }

    @Override
    public String toString() {
        String results = ("Vector: " + getVector()) + "   Hash: ";
        try {
            results = results + super.toString();
        } catch (NoSuchElementException e) {
            results = results + "Empty";
        }
        return results;
    }

    public Object remove(String key, int index) {
        // The vector entry goes first, so a bad index throws before the hash changes. Removing a
        // slot shifts every later position down by one, and key and index are not checked against
        // each other.
        getVector().remove(index);
        return super.remove(key);
    }

    public Object remove(Object key, int index) {
        try {
            // A bad index is ignored here, and the key is still removed from the hash.
            getVector().remove(index);
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        return super.remove(key);
    }

    public Object remove(int index) {
        try {
            // Removes by position only, so the value stays in the hash under its key; an
            // out-of-range index gives null.
            return getVector().remove(index);
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    protected Vector getVector() {
        // The field is null after deserialization because it is transient, so it is recreated here
        // on first use.
        if (this.m_vector == null) {
            this.m_vector = new Vector(0);
        }
        return this.m_vector;
    }

    protected void setAtPosition(Object value, int index) {
        // Growth goes to index + VECTOR_GROWTH, not index + 1: on an empty vector, index 2 sets
        // the size to 7, leaving slots 0, 1 and 3 to 6 null, so later writes to 3 through 6 need
        // no growth. An index below the current size overwrites that slot. A negative index fails
        // in setElementAt with ArrayIndexOutOfBoundsException, which the put methods do not catch.
        if (index >= getVector().size()) {
            getVector().setSize(index + VECTOR_GROWTH);
        }
        getVector().setElementAt(value, index);
    }
}
