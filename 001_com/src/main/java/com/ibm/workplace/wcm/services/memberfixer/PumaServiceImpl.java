/*
 * Implements PumaService by forwarding each call to the static Puma method of the same name,
 * returning its result and letting DataBackendException propagate; it keeps no state of its own.
 */
package com.ibm.workplace.wcm.services.memberfixer;

import com.ibm.workplace.wcm.services.AbstractWCMService;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Default implementation of the PumaService service interface.
 */
public class PumaServiceImpl extends AbstractWCMService implements PumaService
{

   /**
    * {@inheritDoc}
    */
   @Override
   public String retrieveDefaultRealm() throws DataBackendException
   {
      return Puma.retrieveDefaultRealm();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public List<String> retrieveRealms() throws DataBackendException
   {
      return Puma.retrieveRealms();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isRealmLogicEnabled()
   {
      return Puma.isRealmLogicEnabled();
   }

}
