/*
 * Mutable holder pairing a parameter name with an int type code. SqlQueryExtUtil passes the type
 * to PreparedStatement.setObject, and OptimisticMapper turns the name into a getter name.
 */
package com.ibm.workplace.elearn.persistence.staticsql;

/**
 * For holding a parameter name and type together (eases coding for other classes).
 */
final class NameTypePair
{
   private String _name;
   private int _type;

   public NameTypePair( String name, int type )
   {
      _name = name;
      _type = type;
   }


   public String getName()
   {
      return _name;
   }

   public void setName(String name)
   {
      _name = name;
   }

   public int getType()
   {
      return _type;
   }

   public void setType(int type)
   {
      _type = type;
   }


   public String toString()
   {
      return 
         new StringBuffer().append("NameTypePair { name=").append(_name).append(", type=").append(_type).append(" }").toString();
   }

}
