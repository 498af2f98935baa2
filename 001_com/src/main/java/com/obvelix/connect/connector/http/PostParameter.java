package com.obvelix.connect.connector.http;

import java.util.ArrayList;

/**
 * This object is used to handle the parameters which are sent
 * with the HTTP request.  Essentially, this object is just
 * a name, value pair which has a method to set the value.
 */
public class PostParameter extends ArrayList {

   /**
    * The name of the parameter to send
    */
   private String m_name;

   /**
    * Create the parameter for the name.  This method is
    * designed to allow single valued parameters in post
    * messages.
    *
    * @param name String name of parameter
    * @param val  String value of parameter
    */
   public PostParameter(String name,String val) {
      m_name = name;
      // Inserting at 0 into the new, empty list makes the value the first element. A null value is
      // stored as an element.
      add(0,val);
   }

   /**
    * Create the parameter for the name.  This method is
    * designed to allow multi-valued parameters in post
    * messages.
    *
    * @param name String name of the parameter
    * @param vals String[] array of values for the parameter
    */
   public PostParameter(String name,String[] vals) {
      m_name = name;
      // A null array throws NullPointerException inside setValues.
      setValues(vals);
   }

   /**
    * Set the value for the parameter to the single String
    * specified.
    *
    * @param val String value to set for parameter
    */
   public void setValue(String val) {
      // Clearing first makes the parameter single-valued again, dropping any earlier values.
      clear();
      add(0,val);
   }

   /**
    * Set the values for the parmeter to the array of strings.
    *
    * @param vals  String[] array of values to set for the parameter
    */
   public void setValues(String[] vals) {
      clear();
      for (int i = 0; i < vals.length; i++) {
         add(vals[i]);
      }
   }

   /**
    * Return the assigned value for the parameter or return
    * null if no value has been set
    *
    * @return   The value value
    */
   public String getValue() {
      // An empty list, e.g. after setValues with an empty array, gives null instead of
      // IndexOutOfBoundsException.
      if (size() < 1) { return null; }
      return (String)get(0);
   }

   /**
    * Return the specified index position value for the parameter or return
    * a null if the desired position does not exist.
    *
    * @return   The value value
    */
   public String getValue(int i) {
      // Indexes at or past size give null. A negative index still throws
      // IndexOutOfBoundsException.
      if (i >= size()) { return null; }
      return (String)get(i);
   }

   /**
    * Return the assigned values for the parameter.
    *
    * @return   The values value
    */
   public String[] getValues() {
      // Because this is an ArrayList, callers can add non-String elements. toArray then throws
      // ArrayStoreException.
      return (String[])toArray(new String[0]);
   }

   /**
    * Return the name for this parameter
    *
    * @return   The name value
    */
   public String getName() {
      return m_name;
   }
}
