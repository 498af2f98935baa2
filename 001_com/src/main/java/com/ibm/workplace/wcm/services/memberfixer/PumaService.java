package com.ibm.workplace.wcm.services.memberfixer;

import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * The PumaService interface provides access to the realm information.
 */
public interface PumaService extends WCMService
{
   /**
    * Retrieves the default realm name.
    * 
    * @return the default realm name.
    */
   public String retrieveDefaultRealm() throws DataBackendException;

   /**
    * Retrieves the list of realms.
    * 
    * @return the list of realms.
    */
   public List<String> retrieveRealms() throws DataBackendException;

   /**
    * Checks if the realm logic has been enabled.
    * 
    * @return true if the realm logic has been enabled, false if not.
    */
   public boolean isRealmLogicEnabled();
}
