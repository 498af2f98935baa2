/*
 * Query-provider exception with a message and optional cause, thrown when repository queries or
 * resource lookups fail; it supplies no localized title, description or locale list.
 */
package com.ibm.workplace.services.queryservice.impl.providers;

import com.ibm.portal.ListModel;
import com.ibm.wps.services.queryservice.QueryProviderException;

import java.util.Locale;

public class WebQueryProviderException extends QueryProviderException
{
   public WebQueryProviderException(String message)
   {
      super(message);
   }

   public WebQueryProviderException(String message, Throwable t)
   {
      super(message, t);
   }

   /**
    * Returns null for every locale, as do the description and locale list below.
    */
   public String getTitle(Locale locale)
   {
      return null;
   }

   public String getDescription(Locale locale)
   {
      return null;
   }

   public ListModel getLocales()
   {
      return null;
   }
}
