package com.ibm.workplace.wcm.jpa;

/**
 * Element to enum the options for how to retrieve a transaction.  MANAGED means it will be managed by the
 * application server container, LOCAL means the Entity manager must be used which assumes no app server to manage 
 * transaction in addition to resources.
 */
public enum TransactionMode 
{
   MANAGED, 
   LOCAL;
   
   public String getKey()
   {
      // Both modes share this key. The value is the lower-case name, for example MANAGED gives
      // "managed".
      return "openjpa.TransactionMode";
   }
   
   public String getValue()
   {
      return toString().toLowerCase();
   }
}
