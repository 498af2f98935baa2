package com.selmevio.pluto.ui;

import com.selmevio.pluto.Pluto;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.workplace.wcm.api.plugin.textprovider.TextProvider;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.util.eclipse.Platform;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is a singleton object that implements the registry of text
 * providers registered through the text provider extension point.
 */
public class TextProviderRegistry {
  
  /**
   * Created lazily by getInstance or injected through setInstance. Once it is set, getInstance
   * returns it without reading the extensions again.
   */
  static private volatile TextProviderRegistry s_instance;
  private static final Logger s_log = WCMLogger
      .getLogger(TextProviderRegistry.class);
  /**
   * Used as the source ID on every TextProviderException logged by this class.
   */
  private String CLASS_NAME = TextProviderRegistry.class.getName();
  
  /**
   * The extension point ID for the text provider class.
   */
  static final String EXTENSION_POINT_ID = "com.ibm.workplace.wcm.api.TextProvider";
  /**
   * The property name of the extension point for the text provider class.
   */
  static final String EXTENSION_POINT_PROPERTY_NAME = "class";
 
  /**
   * Max length of the provider name.
   */
  private static final int MAX_PROVIDER_NAME_LENGTH = 200;
  
  /**
   * This is a list of the registered extensions.
   */
  private ListModel<TextProvider> m_registeredExtensions;
  
  protected TextProviderRegistry() {
    // Protected to enforce the singleton
  }

  /**
   * Guards only the first creation. Calls after that read s_instance without taking the lock.
   */
  private static Object m_mutex = new Object();
  /**
   * Get the singleton instance of this class.
   *
   * @return TextProviderRegistry
   */
  static public TextProviderRegistry getInstance() {
    // Checked again inside the lock so that two threads racing on first use build only one
    // registry.
    if(s_instance == null) {
      synchronized(m_mutex) {
        if(s_instance == null) {
          TextProviderRegistry instance = new TextProviderRegistry();
          // Extensions are read once here. Later calls build their maps from this list, not from
          // the extension point.
          instance.setupExtensions();
          s_instance = instance;
        }
      }
    }

    return s_instance;
  }

  
  /**
   * Reads the extension list into memory.
   */
  private void setupExtensions() {
    m_registeredExtensions = Platform.createInstances(EXTENSION_POINT_ID, EXTENSION_POINT_PROPERTY_NAME,true);
  }
  
  /**
   * This is an injection method for the singleton.
   *
   * @param p_instance TextProviderRegistry
   */
  static void setInstance(TextProviderRegistry p_instance) {
    // Swaps the instance without locking and without loading extensions. Passing null makes the
    // next getInstance build and load a new registry.
    s_instance = p_instance;
  }
  
  /**
   * This method just checks whether the text provider exists
   * in the registry.
   *
   * @param p_providerName String
   * @return boolean
   */
  public boolean providerExists (String p_providerName) {
    boolean exists = false;
    
    // A null name counts as absent and is never looked up.
    if(p_providerName!=null &&
       getExtensionTextProviders().containsKey(p_providerName)) {
      exists = true;
    }
    
    return exists;
  }
  
  /**
   * Does validation of the text provider stuff
   *
   * @param p_provider TextProvider
   */
  private void validateProvider(TextProvider p_provider) {
    // A provider passes only if it is non-null, its name is non-null and the name has at most 200
    // characters. A 201-character name fails. Each failure throws IllegalArgumentException with a
    // localized message.
    if(p_provider!=null) {
      
      String providerName = p_provider.getProviderName();
      
      if(providerName!=null) {
        
        if(providerName.length()>200) {
          String errorString
          = ResourceBundleUtils.getFormattedString(UIBundleKeyConstants.SERV_UI_BUNDLE_NAME,
              UIBundleKeyConstants.TEXT_PROVIDER_NAME_LENGTH_2,
              new Object[] {
            Integer.valueOf(MAX_PROVIDER_NAME_LENGTH),
            Integer.valueOf(providerName.length()),
          });
          
          throw new IllegalArgumentException(errorString);
        }
        
      } else {
        String errorString
        = ResourceBundleUtils.getString(UIBundleKeyConstants.SERV_UI_BUNDLE_NAME,
            UIBundleKeyConstants.TEXT_PROVIDER_NAME_NULL);
        throw new IllegalArgumentException(errorString);
      }
    } else {
      String errorString
      = ResourceBundleUtils.getString(UIBundleKeyConstants.SERV_UI_BUNDLE_NAME,
          UIBundleKeyConstants.TEXT_PROVIDER_NULL);
      throw new IllegalArgumentException(errorString);
    }
  }
  
  /**
   * Returns an array containing all the text providers registered.
   *
   * @return TextProvider[]
   */
  public TextProvider[] getTextProviders() {
    // The array follows HashMap order, so callers must not rely on it. It is empty when no
    // providers are usable.
    Collection providerCollection = getExtensionTextProviders().values();
    return (TextProvider[]) providerCollection
        .toArray(new TextProvider[providerCollection.size()]);
  }
  
  /**
   * This method retrieves all the text providers that were
   * registered using the extension point. It ensures that they
   * don't enter the map with duplicate names.
   *
   * @return Map
   */
  private Map<String, TextProvider> getExtensionTextProviders() {
    // The map is rebuilt on every call, so each lookup walks every registered extension.
    Map<String, TextProvider> textProviders = null;
    
    try {
      // Until Pluto is ready, the registry reports no providers at all.
      if(Pluto.isReady()) {
        ListModel extensions = m_registeredExtensions;
        
        if(extensions!=null) {
          Iterator iter = extensions.iterator();
          
          // The map is created only when there is at least one extension. With none, the empty map
          // below is returned.
          if(iter.hasNext()) {
            textProviders = new HashMap<String, TextProvider>();
          }
          
          while(iter.hasNext()) {
            Object extension = iter.next();
            
            if(extension instanceof TextProvider) {
              TextProvider provider = (TextProvider) extension;
              try {
                // The first provider with a given name wins. Later ones with the same name are
                // skipped without validation or logging.
                if(!textProviders.containsKey(provider.getProviderName())) {
                  // Validation failures are caught below, so one bad provider is logged and the
                  // others are still registered.
                  validateProvider(provider);
                  textProviders.put(provider.getProviderName(),provider);
                }
              } catch(Throwable e) {
                TextProviderException ex = new TextProviderException(e.getMessage(),e);
                ex.setProbeID("getExtensionTextProviders()");
                ex.setSourceID(CLASS_NAME);
                
                Object[] objects = new Object[1];
                objects[0] = provider;
                ex.addObjectsToDumpInFFDC(objects);
                s_log.log(Level.WARNING, ex.getMessage(),ex);
              }
            } else {
              // An extension that does not implement TextProvider is logged with its class name
              // and the interface name, then skipped.
              String errorMessage =
                ResourceBundleUtils.getFormattedString(UIBundleKeyConstants.SERV_UI_BUNDLE_NAME,
                    UIBundleKeyConstants.TEXT_PROVIDER_NOT_IMPLEMENTED_2,
                    new Object[] {
                  extension.getClass().getCanonicalName(),
                  TextProvider.class.getCanonicalName()
                });
              
              TextProviderException ex = new TextProviderException(errorMessage);
              ex.setProbeID(extension.getClass().getCanonicalName());
              ex.setSourceID(CLASS_NAME);
              
              Object[] objects = new Object[1];
              objects[0] = extension;
              ex.addObjectsToDumpInFFDC(objects);
              s_log.log(Level.WARNING, ex.getMessage(),ex);
            }
          }
        }
      }
    } catch(ModelException ex) {
      // Providers collected before the model failure are still returned.
      if(s_log.isLoggable(Level.WARNING)) {
        s_log.log(Level.WARNING,ex.getMessage(),ex);
      }
    }
    
    // Ensure there is an empty map if null
    if(textProviders == null) {
      // An immutable empty map is returned rather than null, so callers can use containsKey and
      // get without checks.
      textProviders = Collections.emptyMap();
    }
    
    return textProviders;
  }
  
  /**
   * Returns a text provider given the name of the provider.
   *
   * @param p_providerName String
   * @return TextProvider
   */
  public TextProvider getTextProvider(String p_providerName) {
    // Null when no provider has this name. Null names are never stored, because validation rejects
    // them.
    TextProvider provider = getExtensionTextProviders().get(p_providerName);
    return provider;
  }
}
