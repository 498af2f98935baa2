package com.ibm.workplace.wcm.extensions;

import com.ibm.workplace.wcm.api.CopyOption;

/**
 * Copy option which indicates that the copy that is being created should have a specific root item ID.
 */
public class RootItemIdOverrideCopyOption implements CopyOption {

   /**
    * Set only by the constructor, and stored as given with no check, so null or empty values reach
    * getRootItemOverrideUuid unchanged.
    */
   private String m_newRootUuid = null;

   /**
    * @param newRootUuid the root item UUID for the target copy.
    */
   public RootItemIdOverrideCopyOption(String newRootUuid) {
      m_newRootUuid = newRootUuid;
   }

   /**
    * Gets the root item UUID override.
    * @return the root item UUID override
    */
   public String getRootItemOverrideUuid() {
      return m_newRootUuid;
   }
}
