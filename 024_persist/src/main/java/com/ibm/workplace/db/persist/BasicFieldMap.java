package com.ibm.workplace.db.persist;

import com.ibm.workplace.util.ResourceBundleHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Map;

/**
 * The BasicFieldMap class implements the basic methods
 * to restore and save the mapped data in the object.
 * It units a ColumnInfo in the database with a get and set
 * method in an object.
 */
public class BasicFieldMap implements FieldMapper
{
     private static ResourceBundleHelper mMsgHelper;

     // data members
     private ColumnInfo mColInfo;
     private String mColName;
     private Method mGetter;
     private Method mSetter;
     private Method mIsDirty;
     private ColumnClassInfo mColClasInfo;
     private boolean mFieldIsPrimitive;
     private boolean mReadOnly;

     static
     {
          // Messages use the JVM default locale, fixed once when the class loads.
          Locale locale = Locale.getDefault();

          mMsgHelper = new ResourceBundleHelper("com.ibm.workplace.db.persist.persist", locale);
     }


     /**
      * Given a column name, like PARENT_FOLDER_ID, converts
      * the name into a Java property name, like ParentFolderId
      *
      * This method is static so that extensions of this class can
      * use the logic easily.
      */
     static String getEffectiveFieldName(String colName)
     {
         // The first char and every char after an underscore is upper case,
         // the rest is lower case; underscores are dropped.

         String lowerColName = colName.toLowerCase(PersistenceManager.getLocale());
         // Both copies are indexed by the same i, so the locale's case mapping must keep the
         // string length.
         colName = colName.toUpperCase(PersistenceManager.getLocale());

         StringBuffer buf = new StringBuffer(colName.length());
         char c = 0x00;
         char lastc = 0x00;

         for (int i=0; i< colName.length(); i++)
         {
             if (i==0 || lastc == '_')//if first or char is after underscore
             {
                 c = colName.charAt(i);//make it upper case
             }
             else
             {
                 c = lowerColName.charAt(i);
             }

             if (c != '_')//if not underscore, add char to buffer
             {
                 buf.append(c);
             }
             // lastc also holds underscores, so leading, trailing and repeated underscores are
             // simply dropped. For example, "_A__B" gives "AB".
             lastc = c;

         }

         return buf.toString();
     }

     public BasicFieldMap(ColumnInfo column, Class objClass, boolean isReadOnly) throws MappingException
     {
          mColInfo = column;
          mReadOnly = isReadOnly;

          String sName = getEffectiveFieldName(mColInfo.getColumnName());//columnName without underscores

          // PARENT_FOLDER_ID gives getParentFolderId, setParentFolderId and isParentFolderIdDirty.
          String getMeth = new StringBuffer("get").append(sName).toString();
          String setMeth = new StringBuffer("set").append(sName).toString();

          String isDirtyMeth = null;
          // Read-only maps get no per-field dirty method, and init then falls back to isDirty.
          if (!isReadOnly)
          {
              isDirtyMeth = new StringBuffer("is").append(sName).append("Dirty").toString();
          }
          init(objClass,getMeth,setMeth,isDirtyMeth, mColInfo.getClassInfo().getType());
     }

     public BasicFieldMap(ColumnInfo column, Class objClass, Class fieldClass) throws MappingException
     {
         mColInfo = column;
         mReadOnly=false;

         String sName = getEffectiveFieldName(mColInfo.getColumnName());//columnName without underscores

         String getMeth = new StringBuffer("get").append(sName).toString();
         String setMeth = new StringBuffer("set").append(sName).toString();
         String isDirtyMeth = new StringBuffer("is").append(sName).append("Dirty").toString();

        Class paramClass = mColInfo.getClassInfo().getType();
        // A non-null fieldClass overrides the schema type. This form is never read-only.
        if(fieldClass != null)
        {
          paramClass = fieldClass;
        }


        init(objClass,getMeth,setMeth,isDirtyMeth,paramClass);
     }
     public BasicFieldMap(ColumnInfo column, Class objClass, String getMeth, String setMeth, String isDirtyMeth, boolean isReadOnly) throws MappingException
     {
          this(column, objClass, getMeth, setMeth, isDirtyMeth, null, isReadOnly);
     }

     public BasicFieldMap(ColumnInfo column, Class objClass, String getMeth, String setMeth, String isDirtyMeth, Class fieldClass, boolean isReadOnly) throws MappingException
     {
          mColInfo = column;
          mReadOnly = isReadOnly;

          // Determine the data type for the field in the object.
          // If there is no fieldClass passed in, use the one from the schema.            
          Class paramClass = column.getClassInfo().getType();
          if (fieldClass != null)
          {
               paramClass = fieldClass;
          }
          init(objClass,getMeth,setMeth,isDirtyMeth,paramClass);
     }

     /**
      * Get the column info
      */
     public ColumnInfo getColumnInfo() {
					return mColInfo;
	 }

     public void setField(Object obj, Object value) throws MappingException
     {
          try
          {
              mSetter.invoke(obj, value);
          }
          catch (java.lang.reflect.InvocationTargetException  ite)
          {
              throw new MappingException(mMsgHelper.getString("LS_SQL0004", new Object[] {ite.getTargetException().getMessage(),obj.getClass().getName(), mSetter.getName()}));
          }
          catch (IllegalAccessException iae)
          {
              throw new MappingException(mMsgHelper.getString("LS_SQL0004", new Object[] {iae.getMessage(),obj.getClass().getName(),mSetter.getName()}));
          }
     }

     public void restoreField(Object obj, ResultSet rs) throws MappingException, SQLException
     {
          Object v = mColClasInfo.getXXX(rs,mColName);
          // wasNull refers to the value just read, so it must follow getXXX. For a primitive field
          // the returned value is passed on even on SQL NULL, because invoking a setter with a
          // primitive parameter with null fails.
          if (rs.wasNull() && !mFieldIsPrimitive)
          {
               setField(obj,null);
          }
          else
          {
               setField(obj,v);
          }
     }

     public void restoreField(Object obj,int index, ResultSet rs) throws MappingException, SQLException
     {
          Object v = mColClasInfo.getXXXi(rs,index);
          if (rs.wasNull() && !mFieldIsPrimitive)
          {
               setField(obj,null);
          }
          else
          {
               setField(obj,v);
          }
     }

     public void restoreField(Object obj, Map attribs) throws MappingException
     {
          // The value is looked up by column name as given, and a missing key passes null to the
          // setter.
          Object v = attribs.get(mColInfo.getColumnName());
          setField(obj, v);
     }

     public void saveField(Object obj,ResultSet rs) throws MappingException, SQLException
     {
          Object v = getField(obj);
          // A null from the getter writes SQL NULL.
          if (v == null)
          {
               rs.updateNull(mColName);
          }
          else
          {
               mColInfo.callUpdateXXX(rs,v);
          }
     }

     public void saveField(Object obj,int prepStatIndex,PreparedStatement st) throws MappingException, SQLException
     {
          Object v = getField(obj);
          if (v == null)
          {
               // SQL NULL is bound with the column's SQL type.
               st.setNull(prepStatIndex, mColInfo.getColumnType());
          }
          else
          {
               mColInfo.callSetXXXi(st, prepStatIndex,v);
          }
     }

     public Object getField(Object obj) throws MappingException
     {
          try
          {
               // A null argument array invokes the getter with no arguments.
               return mGetter.invoke(obj,null);
          }
          catch (java.lang.reflect.InvocationTargetException  ite)
          {
               throw new MappingException(mMsgHelper.getString("LS_SQL0004", new Object[] {ite.getMessage(),obj.getClass().getName(),mGetter.getName()}));
          }
          catch (IllegalAccessException iae)
          {
               throw new MappingException(mMsgHelper.getString("LS_SQL0004", new Object[] {iae.getMessage(),obj.getClass().getName(),mGetter.getName()}));
          }
     }

     public boolean isFieldDirty(Object obj) throws MappingException
     {
          try
          {
              // The dirty method must return boolean, which reflection boxes to Boolean.
              Boolean result = (Boolean)mIsDirty.invoke(obj,null);
              return result.booleanValue();
          }
          catch (java.lang.reflect.InvocationTargetException  ite)
          {
              throw new MappingException(mMsgHelper.getString("LS_SQL0004", new Object[]{ite.getMessage(),obj.getClass().getName(),mIsDirty.getName()}));
          }
          catch (IllegalAccessException iae)
          {
              throw new MappingException(mMsgHelper.getString("LS_SQL0004", new Object[]{iae.getMessage(),obj.getClass().getName(),mIsDirty.getName()}));
          }

     }

     public String getFieldName()
     {
          // Return the real column name. Can be useful for derived classes.
          return mColName;
     }

     public int getFieldIndex()
     {
          return mColInfo.getColumnIndex();
     }

     public boolean isReadOnly()
     {
          return mReadOnly;
     }

     public String toString()
     {
          return mColName;
     }

     private void init(Class objClass, String getMeth, String setMeth, String isDirtyMeth, Class fieldClass) throws MappingException
     {
          // check if we can find the get method.
          String s = setMeth;
          // currMethod tracks the name being looked up so the error names the method that is not
          // found.
          String currMethod = "-unknown-";
          try
          {
               currMethod = getMeth;
               mGetter = objClass.getMethod(currMethod,null);
               s = isDirtyMeth;
               // Without a per-field dirty method, the object's general isDirty is used.
               if (s == null)
               {
                    s = "isDirty";
               }
               currMethod = s;
               mIsDirty = objClass.getMethod(currMethod,null);
          }
          catch (NoSuchMethodException e)
          {
               throw new MappingException(mMsgHelper.getString("LS_SQL0005", new Object[]{currMethod, objClass.getName()}));
          }
          mColClasInfo = null;

          Class cReturn = mGetter.getReturnType();
          // When the getter returns another type, class info for that type replaces the one on the
          // shared ColumnInfo, and every user of that ColumnInfo sees the change. If none is
          // found, the column's existing class info is kept, since it is read back below.
          if (cReturn != fieldClass)
          {
              // Return type doesn't match field class (mapper field type); find the
              // correct info for mapping the given return type (for use in save/restore).
              mColClasInfo = ColumnClassInfo.getTypeInfo(mColInfo.getColumnType(), cReturn, mColInfo.getColumnSize(), mColInfo.getColumnDecimalDigits());
              if (mColClasInfo != null)
              {
                   mColInfo.setClassInfo(mColClasInfo);
              }

          }

          mColClasInfo = mColInfo.getClassInfo();
          mColName = mColInfo.getColumnName();

          try
          {
               // The setter is looked up first with the getter's return type and then with
               // fieldClass.
               mSetter = objClass.getMethod(setMeth, new Class[] {cReturn});
          }
          catch (NoSuchMethodException e)
          {
              // If the getter's return type already is the class specified in the mapper,
              // there is no other setter to try.
              if (cReturn == fieldClass)
                   throw new MappingException(mMsgHelper.getString("LS_SQL0006", new Object[]{setMeth,fieldClass.getName(),objClass.getName()}));

              // Otherwise we need to make sure we have a setter that will accept the data up-cast
              // to the class declared for the field.
              try
              {
                   mSetter = objClass.getMethod(setMeth, new Class[] {fieldClass});
              }
              catch (NoSuchMethodException nsme)
              {
                   throw new MappingException(mMsgHelper.getString("LS_SQL0006", new Object[]{setMeth,fieldClass.getName(),objClass.getName()}));
              }
          }
          // This is taken from the final class info, which is the one restoreField reads with.
          mFieldIsPrimitive =  (mColClasInfo.getType().isPrimitive());
     }
}
