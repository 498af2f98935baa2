package com.selmevio.pluto.ui;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.site.portal.PortalPage;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.workplace.wcm.api.plugin.textprovider.TextProvider;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.localization.LocalizationService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * Helper methods for resolving text through text providers.
 */

public class TextProviderUtils {
  
  private static Logger s_log = WCMLogger.getLogger(TextProviderUtils.class);
  private static final String CLASS_NAME = TextProviderUtils.class.getName();
  
  /**
   * Get the value of a text provider. If the text provider returns no
   * value then this code falls back on the override if one is given,
   * otherwise on the original text passed into the method.
   */
  public static String getTextProviderValue(      
      String p_textProviderName,
      String p_textProviderKey,
      String p_textProviderOverride,
      String p_originalText,
      Locale p_locale)
  {
    // Precedence, lowest first: the original text, then the override, then a non-empty provider
    // result. With original "Home", override "Start" and a provider returning "", the answer is
    // "Start".
    String answer = p_originalText;
    
    if(p_textProviderOverride!=null) {
      answer = p_textProviderOverride;
    }
    
    // A provider is asked only when the name is non-empty and not "NONE", the key is non-empty and
    // a locale is given.
    if(p_textProviderName!=null && !p_textProviderName.equals(UIBundleKeyConstants.NONE) && p_textProviderName.length()>0
        && p_textProviderKey!=null && p_textProviderKey.length()>0 && p_locale!=null) {

      // Get the registry, find the text provider
      TextProviderRegistry registry = TextProviderRegistry.getInstance();
      // An unknown provider name leaves the fallback text in place.
      TextProvider provider = registry.getTextProvider(p_textProviderName);
      
      if(provider!=null) {        
        String result = null;

        try {
          result = provider.getString(p_textProviderKey,p_locale);
        } catch(Throwable e) {
          String errorMessage
          = "TextProvider.getString(p_bundleKey " + p_textProviderKey
          + ", p_locale " + p_locale + ")";

          TextProviderException ex = new TextProviderException(e.getMessage());
          ex.setProbeID(errorMessage);
          ex.setSourceID(CLASS_NAME);
          
          Object[] objects = new Object[3];
          objects[0] = p_textProviderKey;
          objects[1] = p_locale;
          objects[2] = provider;
          ex.addObjectsToDumpInFFDC(objects);
          s_log.log(Level.WARNING, ex.getMessage(),ex);
        }

        // An empty string from the provider counts as no value.
        if(result!=null && result.length()>0) {
          answer = result;
        }
      }
    }
    
    return answer;
  }     
  
  /**
   * Gets the localised title of the node passed according to the locale
   * passed. For portal pages the localized page data is used, falling back
   * on the current user's locale if no locale is passed. For other nodes
   * the title text provider is used if a locale is passed; otherwise the
   * node's own title is returned.
   *
   * @param p_node Node
   * @param p_locale Locale
   */
  public static String getLocalisedTitle(Node p_node, Locale p_locale)
  throws PathNotFoundException, RepositoryException
  {
    // A missing title property throws PathNotFoundException to the caller. This title is returned
    // whenever no localized title is found.
    String title = p_node.getProperty("icm:title").getString();
    String uuid = p_node.getUUID();
    Property p = p_node.getProperty("ibmcontentwcm:classification");
    // Only nodes classified as portal pages take the localized-page path.
    if (p != null && DataLayerManager.getTransformerUtils().getClassificationForWCMClass(PortalPage.class).equals(p.getString()))
    {
      // Assume portal page
      LocalizationService ls = WCMServiceManager.getService(LocalizationService.class);
      IdentityReference projectRef = null;
      Localized localizedData = null;

      //If a project uuid has been set, look the page up in that project
      if (p_node.hasProperty("ibmcontentwcm:projectUuid"))
      {
        // projectRef stays null when no project is set. The page is then looked up by this node's
        // own UUID.
        Property projectUuidNodeProp = p_node.getProperty("ibmcontentwcm:projectUuid");
        
        if (projectUuidNodeProp.hasValue())
        {
          String projectUuid = projectUuidNodeProp.getString();
          if (projectUuid != null)
          {
            projectRef = new IdentityReference(projectUuid, Project.class.getName());
                
            //If a linked document is set, the page id is taken from it
            if (p_node.hasProperty("ibmcontentwcm:linkedDoc"))
            {
              Property wcmPageUuidProp = p_node.getProperty("ibmcontentwcm:linkedDoc");
                  
              if (wcmPageUuidProp.hasValue())
              {
                String wcmPageId = wcmPageUuidProp.getString();
                if (wcmPageId != null)
                {
                  // The linked document ID replaces the node's UUID only when a project UUID is
                  // also present.
                  uuid = wcmPageId;
                }
              }
            }
          }
        }
      }
      localizedData = ls.getLocalizedDataForPortalPage(uuid, projectRef);

      // Without localized data, the stored title is returned unchanged.
      if (localizedData != null)
      {
        Locale locale = p_locale;
        LocalizedContext localizedContext = null;
        String localizedTitle = null;

        // With no locale given, the current user's locale and localized context are used. With no
        // current user, the JVM default locale is used.
        if (locale == null)
        {
          UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
          PrincipalInformation pi = ums.getCurrentPrincipalInfo();
          if (pi != null)
          {
            locale = pi.getLocale();
            localizedContext = pi.getLocalizedContext();
          }
          else
          {
            locale = Locale.getDefault();
          }
        }
        // A localized context exists only when no locale was passed and a user was found. It then
        // picks the title and the locale scan is skipped.
        if (localizedContext != null)
        {
          Map.Entry entry = localizedContext.getLocalizedTitle(localizedData);
          if (entry != null)
          {
            localizedTitle = (String)entry.getValue();
          }
        }
        else
        {
          //Go through each of the available locales for this page
          ListModel localesList = localizedData.getLocales();

          if (localesList != null)
          {
            try
            {
              Iterator it = localesList.iterator();
              Locale bestLocale = null;
              while (it.hasNext())
              {
                Locale curLocale = (Locale)it.next();
                if (curLocale != null)
                {
                  // Locales are compared by language first. Country is compared only among locales
                  // of the same language.
                  boolean language_matches = curLocale.getLanguage().equals(locale.getLanguage());

                  if (language_matches)
                  {
                    boolean country_matches = curLocale.getCountry().equals(locale.getCountry());

                    // An exact language and country match ends the scan. Asking for de_AT with de
                    // and de_AT available picks de_AT.
                    if (country_matches){
                      bestLocale = curLocale;
                      break;
                    }
                    else if (bestLocale == null || bestLocale.getCountry().equals("")){
                      //If the country is empty then this is a non country version of the locale
                      //This is still better than pure arbitrary
                      //Don't break as we might still find a country match
                      bestLocale = curLocale;
                    }
                  }
                }
              }
              // Any same-language locale becomes the lookup locale. With none, the user's
              // localized context is tried instead.
              if (bestLocale != null)
              {
                locale = bestLocale;
              }
              else 
              {
                UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
                PrincipalInformation pi = ums.getCurrentPrincipalInfo();
                if (pi != null)
                {
                  LocalizedContext localizedCtx = pi.getLocalizedContext();
                  if (localizedCtx != null)
                  {
                    Map.Entry entry = localizedCtx.getLocalizedTitle(localizedData);
                    if (entry != null)
                    {
                      localizedTitle = (String)entry.getValue();
                    }
                  }
                }
              }
            }
            catch (ModelException e)
            {
              // Model errors while reading locales are logged at FINE only, and the title lookup
              // falls through to the code below.
              if (s_log.isLoggable(Level.FINE))
              {
                s_log.log(Level.FINE, "", e);
              }
            }
          }
          // Last attempt is the page title for the chosen locale. If that is null as well, the
          // node's own title remains.
          if (localizedTitle == null) 
          {
            localizedTitle = localizedData.getTitle(locale);
          }
           
        }

        if (localizedTitle != null)
        {
          title = localizedTitle;
        }
      }
    }
    else
    {
      // Otherwise use the title text provider if a locale is given
      if (p_locale != null)
      {
        // When a locale is given, both title provider properties must exist, or
        // PathNotFoundException reaches the caller.
        Property textProviderNameProp = p_node.getProperty("ibmcontentwcm:titleTextProviderName");
        
        String textProviderName = textProviderNameProp.getString();
        
        Property textProviderKeyProp = p_node.getProperty("ibmcontentwcm:titleTextProviderKey");
        
        String textProviderKey = textProviderKeyProp.getString();
        
        // The stored title is the fallback and no override is passed.
        title = TextProviderUtils.getTextProviderValue(
          textProviderName, 
          textProviderKey, 
          null, 
          title, 
          p_locale);
      }
    }
    
    return title;
  }
  
}
