package com.ibm.workplace.wcm.factory;

/**
 * A generic Factory interface
 * 
 */
public interface Factory<T,V>
{
   /**
    * Creates an Object
    * @return Created Object
    */
   T create(V v);
}
