/*
 * Supplies the argument array a factory passes to a constructor.
 */
package com.ibm.workplace.wcm.factory;

public interface  FactoryConfig
{
   public Object[] geObjectConstructor();
}
