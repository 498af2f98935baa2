package com.obvelix.connect.data.sql;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.utils.DoubleKeyHash;

import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * Represents a sql row from a query over Connect.
 * 
 */
public class ConnectResultRow extends DoubleKeyHash
{

   /**
    * The three flags are independent. Dirty is also raised by any put and by setNew(true) or
    * setDeleted(true).
    */
   private boolean m_isNew = false;
   private boolean m_isDirty = false;
   private boolean m_isDeleted = false;

   /**
    * Constructor.
    */
   public ConnectResultRow()
   {
      super(0);
   }

   /**
    * Constructor.
    */
   public ConnectResultRow(int capacity)
   {
      super(capacity);
   }

   /**
    * Constructor.
    * 
    * @param copy the hash to copy.
    */
   public ConnectResultRow(ConnectHash copy)
   {
      super(copy);
   }

   /**
    * Get object representation of a number (useful for auto sefining)
    * 
    * @param columnIndex the index of the column.
    * @return the object.
    */
   public BigDecimal getBigDecimal(int columnIndex)
   {
      // A column holding another type throws ClassCastException; the same holds for the other
      // typed getters.
      return (BigDecimal) get(columnIndex);
   }

   /**
    * Get object representation of a number (useful for auto sefining)
    * 
    * @param columnName the name of the column.
    * @return the object.
    */
   public BigDecimal getBigDecimal(String columnName)
   {
      return (BigDecimal) get(columnName);
   }

   /**
    * Get object representation of a time (useful for auto sefining)
    * 
    * @param columnIndex the index of the column.
    * @return the object.
    */
   public Time getTime(int columnIndex)
   {
      return (Time) get(columnIndex);
   }

   /**
    * Get object representation of a time (useful for auto sefining)
    * 
    * @param columnName the name of the column.
    * @return the object.
    */
   public Time getTime(String columnName)
   {
      return (Time) get(columnName);
   }

   /**
    * Get object representation of a timestamp (useful for auto sefining)
    * 
    * @param columnIndex the index of the column.
    * @return the object.
    */
   public Timestamp getTimestamp(int columnIndex)
   {
      return (Timestamp) get(columnIndex);
   }

   /**
    * Get object representation of a timestamp (useful for auto sefining)
    * 
    * @param columnName the name of the column.
    * @return the object.
    */
   public Timestamp getTimestamp(String columnName)
   {
      return (Timestamp) get(columnName);
   }

   /**
    * Set status as new.
    * 
    * @param isNew if new.
    */
   public void setNew(boolean isNew)
   {
      // setNew(false) leaves the dirty flag as it was.
      m_isNew = isNew;
      if (m_isNew)
         m_isDirty = true;
   }

   /**
    * Is this row new? New row usually mean a new database insert into the backend.
    * 
    * @return is this object new?.
    */
   public boolean isNew()
   {
      return m_isNew;
   }

   /**
    * Set status as deleted.
    * 
    * @param isDeleted if deleted.
    */
   public void setDeleted(boolean isDeleted)
   {
      // setDeleted(false) leaves the dirty flag as it was.
      m_isDeleted = isDeleted;
      if (m_isDeleted)
         m_isDirty = true;
   }

   /**
    * Is this row deleted? Deleted row usually mean a delete the backend.
    * 
    * @return is this object deleted?.
    */
   public boolean isDeleted()
   {
      return m_isDeleted;
   }

   /**
    * Put a named object.
    * @param key the column name.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(String key, Object value)
   {
      // The typed put overloads mark the row dirty even when the value is unchanged. Only
      // put(Object, Object) compares values.
      m_isDirty = true;
      return super.put(key, value);
   }

   /**
    * Put an indexed object.
    * @param key an anonymous String key.
    * @param index the column index.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(int index, String key, Object value)
   {
      // Dirty is set before the index check, so a rejected index still leaves the row dirty.
      m_isDirty = true;
      checkIndex(index);
      return super.put(index, key, value);
   }

   /**
    * Put an indexed object.
    * @param key an anonymous object key.
    * @param index the column index.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(int index, Object key, Object value)
   {
      m_isDirty = true;
      checkIndex(index);
      return super.put(index, key, value);
   }

   /**
    * Put an indexed object.
    * @param index the column index.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(int index, Object value)
   {
      m_isDirty = true;
      checkIndex(index);
      return super.put(index, value);
   }

   /**
    * Put a named object.
    * @param key the column name.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(String key, int value)
   {
      m_isDirty = true;
      return super.put(key, value);
   }

   /**
    * Put a named object.
    * @param key an anonymous object key.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(Object key, int value)
   {
      m_isDirty = true;
      return super.put(key, value);
   }

   /**
    * Put a named object.
    * @param key the column name.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(String key, double value)
   {
      m_isDirty = true;
      return super.put(key, value);
   }

   /**
    * Put a named object.
    * @param key an anonymous object key.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(Object key, double value)
   {
      m_isDirty = true;
      return super.put(key, value);
   }

   /**
    * Put a named object.
    * @param key the column name.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(String key, long value)
   {
      m_isDirty = true;
      return super.put(key, value);
   }

   /**
    * Put a named object.
    * @param key an anonymous object key.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(Object key, long value)
   {
      m_isDirty = true;
      return super.put(key, value);
   }

   /**
    * Put a named object.
    * @param key the column name.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(String key, short value)
   {
      m_isDirty = true;
      return super.put(key, value);
   }

   /**
    * Put a named object.
    * @param key an anonymous object key.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(Object key, short value)
   {
      m_isDirty = true;
      return super.put(key, value);
   }

   /**
    * Put a named object.
    * @param key the column name.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(String key, float value)
   {
      m_isDirty = true;
      return super.put(key, value);
   }

   /**
    * Put a named object.
    * @param key an anonymous object key.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(Object key, float value)
   {
      m_isDirty = true;
      return super.put(key, value);
   }
 
   /**
    * Put a named object.
    * @param key the column name.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(String key, boolean value)
   {
      m_isDirty = true;
      return super.put(key, value);
   }

   /**
    * Put a named object.
    * @param key an anonymous object key.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(Object key, boolean value)
   {
      m_isDirty = true;
      return super.put(key, value);
   }
 
   /**
    * Put an indexed object.
    * @param index the column index.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(int index, int value)
   {
      m_isDirty = true;
      checkIndex(index);
      return super.put(index, value);
   }

   /**
    * Put an indexed object.
    * @param index the column index.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(int index, double value)
   {
      m_isDirty = true;
      checkIndex(index);
      return super.put(index, value);
   }

   /**
    * Put an indexed object.
    * @param index the column index.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(int index, long value)
   {
      m_isDirty = true;
      checkIndex(index);
      return super.put(index, value);
   }

   /**
    * Put an indexed object.
    * @param index the column index.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(int index, short value)
   {
      m_isDirty = true;
      checkIndex(index);
      return super.put(index, value);
   }

   /**
    * Put an indexed object.
    * @param index the column index.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(int index, float value)
   {
      m_isDirty = true;
      checkIndex(index);
      return super.put(index, value);
   }

   /**
    * Put an indexed object.
    * @param index the column index.
    * @param value the value.
    * @return the previous value. 
    */
   @Override
   public Object put(int index, boolean value)
   {
      m_isDirty = true;
      checkIndex(index);
      return super.put(index, value);
   }

   /**
    * Put an object. The row only becomes dirty if the value changes.
    * @param key the columnname.
    * @param value the object.
    * @return the current value if unchanged, otherwise the previous value; null for a null key.
    */
   @Override
   public Object put(Object key, Object value)
   {
      // A null key stores nothing, leaves the dirty flag alone and returns null.
      if (key != null)
      {
         Object o = super.get(key);
         // Equality uses value.equals, so replacing BigDecimal "1.0" with "1.00" counts as a
         // change and marks the row dirty. null over null counts as unchanged.
         if ((o == null && value == null) || (value != null && value.equals(o)))
            return o;
         m_isDirty = true;
         return super.put(key, value);
      }
      return null;
   }

   /**
    * Is the row dirty?
    * 
    * @return boolean is the row considered dirty?
    */
   public boolean isDirty()
   {
      return m_isDirty;
   }

   /**
    * Set the dirty status of the row.
    * 
    * @param dirty if true set as dirty.
    */
   public void setDirty(boolean dirty)
   {
      // Clearing the flag does not reset isNew or isDeleted.
      m_isDirty = dirty;
   }

   /**
    * Check if the index is OK.
    * 
    * @param index the index to check.
    */
   private void checkIndex(int index)
   {
      // Column indexes start at 1, so 0 and negative values are rejected.
      if (index <= 0)
         throw new ArrayIndexOutOfBoundsException(ResourceBundleUtils.getFormattedString(
               "com.selmevio.util.bundle", "INDEX_MUST_BE_GREATER_THAN_1", new Object[] { "0" }));
   }
}
