package com.ibm.workplace.elearn.persistence.staticsql;

import com.ibm.workplace.db.persist.BasicFieldMap;
import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceManager;
import com.ibm.workplace.db.persist.ValueList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Core maps rows on to beans, no full obj graph, no contract and no by ref.
 * 
 * works out what field maps are there once and then uses them for every row
 * rather than looking them up each time.
 */
public class OptimisticMapper {

   private static Logger _logger = Logger.getLogger(OptimisticMapper.class.getName());

   /**
    * Builds one cls bean for each remaining row of vl, and needs an accessible no-arg constructor.
    * Field maps are built once per column. Errors are logged, not thrown.
    */
   public static List getListOfObjects( Class cls, ValueList vl ) {
       List ret = new ArrayList(vl.size());

       ColumnInfo[] cis = vl.getColumns();

       Map maps2 = new HashMap();

       for (int i = 0; i < cis.length; i++) {
           ColumnInfo ci = cis[i];
           String colName = ci.getColumnName();

           try {
               maps2.put(colName, new BasicFieldMap(ci, cls, true));
           } catch (MappingException e) {
               // A column whose field map fails is left out of the map, so it is skipped for every
               // row.
               if (_logger.isLoggable(Level.SEVERE)) {
                   _logger.log(Level.SEVERE, "", e);
               }
           }

       }

       while (vl.next()) {
           Object bean = null;
           try {
               bean = cls.newInstance();
           } catch (IllegalAccessException e) {
               if (_logger.isLoggable(Level.SEVERE)) {
                   _logger.log(Level.SEVERE, "", e);
               }
           } catch (InstantiationException e) {
               if (_logger.isLoggable(Level.SEVERE)) {
                   _logger.log(Level.SEVERE, "", e);
               }
           }

           String colName = null;
           Set colNames = maps2.keySet();
           // HashMap order, so fields are set in no particular column order.
           for (Iterator iter = colNames.iterator(); iter.hasNext();) {
               colName = (String) iter.next();
               BasicFieldMap map = (BasicFieldMap) maps2.get(colName);
               Object value = null;
               try {
                   value = vl.getObject(colName);
                   map.setField(bean, value);
               } catch (MappingException e) {
                   if (_logger.isLoggable(Level.SEVERE)) {
                       _logger.log(Level.SEVERE, "", e);
                   }
               }

           }
           ret.add(bean);
       }

       return ret;
   }

   /**
    * A reflection method that just sets everything in a list from a bean.
    * 
    * We need to cache this reflection stuff into a mapper.
    * 
    * Really should not be needing to go about and find the names that we are
    * looking for. For right now leaving it like this.
    * 
    * @param obj
    * @param paramed
    */
   public static ParamedSql setAllParameters( Object obj, ParamedSql paramed )
       throws MappingException {
       // For each SQL parameter name, calls the public no-arg getter on obj and stores the result
       // by name. For example, parameter USER_OID calls getUserOid. A missing or failing getter
       // throws MappingException, and parameters already set stay set.
       List params = paramed.getParameters();
       Class cls = obj.getClass();

       // Iterate over the parameters in the Sql, and keep searching for them in
       // the bean object.
       for (Iterator iter = params.iterator(); iter.hasNext();) {
           NameTypePair pair = (NameTypePair) iter.next();
           String pName = pair.getName();

           String mName = getEffectiveFieldName(pName);

           StringBuffer buff = new StringBuffer();
           buff.append("get").append(mName);

           Method m = null;
           // Null parameter types and arguments select and call the no-argument form. getMethod
           // finds only public methods.
           Class[] paramTypes = null;
           Object[] paramObjs = null;
           try {
               m = cls.getMethod(buff.toString(), paramTypes);
           } catch (NoSuchMethodException e) {
               throw new MappingException(e);
           }

           Object value = null;
           try {
               value = m.invoke(obj, paramObjs);
           } catch (IllegalAccessException e) {
               throw new MappingException(e);
           } catch (InvocationTargetException e) {
               throw new MappingException(e);
           }

           paramed.set(pName, value);
       }

       return paramed;
   }

   /**
    * Turns an UPPER_SNAKE parameter name into the CamelCase getter suffix. "USER_OID" gives
    * "UserOid", "first_name" gives "FirstName", and "A__B" gives "AB".
    */
   private static String getEffectiveFieldName( String pName ) {
       // TODO: cache these with the NameTypePairs

       String lower = pName.toLowerCase(PersistenceManager.getLocale());
       // Both forms are read at the same index, so the name's case mapping must keep its length.
       // Case uses the persistence layer's locale, not the JVM default.
       String upper = pName.toUpperCase(PersistenceManager.getLocale());

       StringBuffer buff = new StringBuffer(upper.length());

       // Turns UPPER_SNAKE names into CamelCase: the first character and any
       // character after an underscore stay upper case, underscores are dropped.

       char c = 0;
       char last = 0;

       for (int i = 0; i < upper.length(); i++) {
           c = upper.charAt(i);
           // The first character always keeps its upper-case form.
           if (i != 0) {
               if (last != '_') {
                   c = lower.charAt(i);
               }
           }
           if (c != '_') {
               buff.append(c);
           }
           last = c;
       }

       String mName = buff.toString();

       return mName;
   }

   public static void main( String[] args ) throws Exception {
       OptimisticMapper o = new OptimisticMapper();
       o.run();
   }

   public void run() throws Exception {
       // The constructor below needs a statement named testQuery in this factory and throws
       // StatementNotFoundException otherwise.
       StatementFactory factory = StatementFactory.create(OptimisticMapper.class, "db2", "lwplms");

       new SqlQueryExt("testQuery", factory);

       ParamClass cls = new ParamClass();
       cls.setAge(10);
       cls.setOid("Test");
       cls.setName("NameValue");
   }

   /**
    * The getter names match what setAllParameters derives. Parameters OID, NAME and AGE map to
    * getOid, getName and getAge.
    */
   private class ParamClass {
       public ParamClass() {
       }

       public String _oid = null;
       public String _name = null;
       public int _age = 0;

       /**
        * @return Returns the id.
        */
       public String getOid() {
           return _oid;
       }

       /**
        * @param id
        *    The id to set.
        */
       public void setOid( String id ) {
           this._oid = id;
       }

       /**
        * @return Returns the name.
        */
       public String getName() {
           return _name;
       }

       /**
        * @param name
        *    The name to set.
        */
       public void setName( String name ) {
           this._name = name;
       }

       /**
        * @return Returns the age.
        */
       public int getAge() {
           return _age;
       }

       /**
        * @param age
        *    The age to set.
        */
       public void setAge( int age ) {
           this._age = age;
       }
   }

}
