package com.ibm.workplace.elearn.taglib;

import java.util.HashMap;
import java.util.Map;

// This is a utility class that support the CatalogFolderFilterTag
public class CatalogFolderFilterUtil
{
   public static final Map mResourcedKeys;
   
   static
   {
      mResourcedKeys = new HashMap();
      mResourcedKeys.put("MASTER_CATALOG_ROOT_TITLE", new Object());
      mResourcedKeys.put("MASTER_CATALOG_ROOT_DESCRIPTION", new Object());
      mResourcedKeys.put("OFFERING_CATALOG_ROOT_TITLE", new Object());
      mResourcedKeys.put("OFFERING_CATALOG_ROOT_DESCRIPTION", new Object());
   }
   
   // A method that determines whether the key needs to be translated, i.e. is a known resource key.
   // @param key  a String key
   // @return true if the given key needs to be resourced out, otherwise, it returns false.
   public static boolean isResourceKey(String key)
   {
      boolean result = false;
      if (null != key)
         result = null != mResourcedKeys.get(key);
      return result;
   }
}
