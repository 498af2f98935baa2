/*
 * Lets one extension declare several tag names; ExtensionRegistry registers it under each.
 */
package com.selmevio.pluto.cmpnt.codec;

public interface IMultiTagExtension
{
  public String[] getTags();  
}
