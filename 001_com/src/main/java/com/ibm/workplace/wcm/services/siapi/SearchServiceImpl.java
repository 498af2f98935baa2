package com.ibm.workplace.wcm.services.siapi;

import com.ibm.portal.search.SearchProviderHome;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.admin.AdminFactory;
import com.ibm.siapi.admin.SiapiAdminImpl;
import com.ibm.siapi.management.ServiceInfo;
import com.ibm.siapi.search.SearchFactory;
import com.ibm.siapi.search.SiapiSearchImpl;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The search service for WCM. This service is based on SIAPI. This service is
 * not a stateless service.
 * 
 */
public class SearchServiceImpl implements SearchService, SearchServiceConstants, SearchServiceMessageConstants {

  // Logger
  protected static Logger s_log = WCMLogger.getLogger(SearchServiceImpl.class,
      "com.ibm.workplace.wcm.services.siapi.searchservicemessages");

  /**
   * Both factories are static and shared by every instance. init creates them only while the
   * search factory is null, and destroy clears them for all instances.
   */
  private static SearchFactory s_searchFactory = null;

  private static AdminFactory s_adminFactory = null;

  private static String DEFAULT_SIAPI_SEARCH_IMPL = "com.ibm.hrl.wp.siapi.pseAdapter.search.SearchAdapterImp";

  private static String DEFAULT_SIAPI_ADMIN_IMPL = "com.ibm.hrl.wp.siapi.pseAdapter.admin.AdminAdapterImp";

  // service configuration properties
  private Map m_properties = null;
  
  // metafield to metafield's name map
  private static Map<String, String>  s_metaMap = new HashMap<String, String>();

  // cmpnt names to metaFields map
  private Map<String, String> m_metaFieldsMap = new HashMap<String, String>();

  static {
    // SIAPI metafields mapping.
    s_metaMap.put(TITLE, "Title");
    // The meta map is static and shared. Entries added from configuration remain after destroy.
    s_metaMap.put(NAME, "Name");
    s_metaMap.put(DESCRIPTION, "Description");
    s_metaMap.put(DESCRIPTION_1, "description");
    s_metaMap.put(KEYWORDS, "Keywords");
    s_metaMap.put(CATEGORIES, "Category");
    s_metaMap.put(AUTHORS, "Author");
    s_metaMap.put(OWNERS, "Owner");
    s_metaMap.put(LAST_MODIFIED_DATE, "LastModifiedDate");
    s_metaMap.put(EFFECTIVE_DATE, "EffectiveDate");
    s_metaMap.put(EXPIRATION_DATE, "ExpirationDate");
    s_metaMap.put(AUTHORING_TEMPLATE, "AuthoringTemplate");
    s_metaMap.put(MODIFIER, "Modifier");
    s_metaMap.put(CONTENT_UUID, "ContentID");
    s_metaMap.put(CONTROLLABLE_UUID, "ControllableID");
    s_metaMap.put(CONTENT_PATH, "ContentPath");
    s_metaMap.put(PARENT_CONTENT_PATH, "ParentContentPath");
  } // static

  /**
   * Properties are stored on every call. Only an instance whose init finds no search factory
   * creates the factories and fills its own m_metaFieldsMap.
   */
  public void init(Map properties) {
    m_properties = properties;
    if (s_searchFactory == null) {

      // A missing or empty setting falls back to the default adapter class.
      String searchClassName = getStringProperty(
        CONFIG_SIAPI_SEARCH_IMPL, DEFAULT_SIAPI_SEARCH_IMPL);

      String adminClassName = getStringProperty(
        CONFIG_SIAPI_ADMIN_IMPL, DEFAULT_SIAPI_ADMIN_IMPL);

      // Failures are logged, not thrown. If only the admin factory fails, the search factory is
      // already set, so isAvailable is false and later init calls do not retry.
      try {      
	      s_searchFactory = SiapiSearchImpl.createSearchFactory(searchClassName);
	      s_adminFactory = SiapiAdminImpl.createAdminFactory(adminClassName);
	      if (s_log.isLoggable(Level.INFO))
	        s_log.info(SEARCH_SERVICE_INIT);
      } catch (Exception e) {
        if (s_log.isLoggable(Level.SEVERE))
          s_log.log(Level.SEVERE, SEARCH_SERVICE_FAIL, e);
      }
      // initializes meta fields mapping
      initMetaFieldsMaps();
    }
  } // init

  /**
   * initFields initializes the fields meta mappings tables. Pairs in the
   * format component name, field name are specified via the
   * <code>CONFIG_META_FIELDS</code> configuration parameter.
   */
  private void initMetaFieldsMaps() {
    // the format for the CONFIG_META_FIELDS parameter is as follows:
    // componentName,fieldName;componentName,fieldName
    String fields = getStringProperty(CONFIG_META_FIELDS);
    // Format "a,x;b,y" gives a→x and b→y, and adds search_x→x and search_y→y. Pairs that do not
    // split into exactly two parts, such as "a" or "a,b,c", are skipped.
    if (fields != null && fields.length() > 0) {
      // split all the pairs
      String[] pairs = fields.split(";");
      for (int i = 0; i < pairs.length; i++) {
        String[] cmpnt = pairs[i].split(",");
        if (cmpnt.length == 2) {
          String cmpntName = cmpnt[0];
          String fieldName = cmpnt[1];
          m_metaFieldsMap.put(cmpntName, fieldName);
          String searchFieldName = SEARCH_PREFIX + fieldName;
          // Existing entries win, so configuration cannot override a built-in mapping such as
          // search_title→Title.
          if (!s_metaMap.containsKey(searchFieldName)) {
            s_metaMap.put(searchFieldName, fieldName);
          }
          if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "Added cmpnt/field mapping: " + cmpntName + " -> " + fieldName);
          }
        }
      }
    }
  }

  /**
   * Only the factories are cleared. The next init creates them again and re-parses the meta
   * fields.
   */
  public void destroy() {
    s_searchFactory = null;
    s_adminFactory = null;
  }

  public boolean isAvailable() {
    return s_searchFactory != null && s_adminFactory != null;
  }

  /**
   * @return search session
   * @throws SearchException
   */
  public SearchSession getSearchSession() throws SearchException {
    return SearchSession.getSearchSession(s_searchFactory, s_adminFactory);
  } // getSearchSession

  /**
   * @return search session
   * @throws SearchException
   */
  public SearchSession getSearchSession(String userid) throws SearchException {
    return SearchSession.getSearchSession(s_searchFactory, s_adminFactory, userid);
  } // getSearchSession

  /**
   * @param propertyID
   * @return property string
   */
  public String getStringProperty(String propertyID) {
    // Before init, m_properties is null and this throws NullPointerException. A non-String value
    // throws ClassCastException.
    return (String) m_properties.get(propertyID);
  } // getStringProperty

  /**
   * get property or defaultValue
   * 
   * @param propertyID
   * @param defaultValue
   * @return property or defaultValue
   */
  public String getStringProperty(String propertyID, String defaultValue) {
    String value = getStringProperty(propertyID);
    // An empty string counts as missing.
    if (value == null || value.length() == 0)
      value = defaultValue;
    return value;
  } // getStringProperty

  /**
   * get property or 0
   * 
   * @param propertyID
   * @return property or 0
   */
  public int getIntProperty(String propertyID) {
    return getIntProperty(propertyID, 0);
  } // getIntProperty

  /**
   * get property or defaultValue
   * 
   * @param propertyID
   * @param defaultValue
   * @return property or defaultValue
   */
  public int getIntProperty(String propertyID, int defaultValue) {
    int value = defaultValue;
    String text = getStringProperty(propertyID);
    // An empty, non-numeric or space-padded value such as " 5" fails parsing and keeps the
    // default.
    if (text != null) {
      try {
        value = Integer.valueOf(text);
      } catch (NumberFormatException x) {
        // keeps default
      }
    }
    return value;
  } // getIntProperty

  /**
   * get property or false
   * 
   * @param propertyID
   * @return property or false
   */
  public boolean getBooleanProperty(String propertyID) {
    boolean value = false;
    String text = getStringProperty(propertyID);
    if (text != null) {
      // Only "true", in any case, gives true. Values such as "yes" or "1" give false.
      value = Boolean.valueOf(text);
    }
    return value;
  } // getBooleanProperty

  /**
   * Returns the name of the property that can be used as a key in a siapi
   * search.
   * 
   * @param propertyID
   *          the requested property (in the SearchServiceConstants sense). All
   *          meta-data fields start with the SEARCH_PREFIX
   * @return the name of the property that can be used as a key in a siapi
   *         search. Return null if no such property exists.
   */
  public String getMetaDataProperty(String propertyID) {
    // Returns null for ids that are not mapped.
    return s_metaMap.get(propertyID);
  } // getMetaDataProperty

  /**
   * @return cmpnt names -> meta Fields map
   */
  public Map<String, String> getCmpntNamesToMetaFieldsMap() {
    // The internal map itself is returned, so changes made by callers affect this service.
    return m_metaFieldsMap;
  } // getCmpntNamesToMetaFieldsMap
  
  /**
   * Returns a vector of ids related to the collection spaces
   * @return vector of collection ids
   */  
  public Vector<String> getSearchServicesIDs() {
    Vector<String> result = new Vector<String>();
    
    ServiceInfo[] infos = getSearchServices();
    
    if(infos != null && infos.length > 0) {
      for(int i = 0;i < infos.length; i++){
        // Keeps only services whose factory id contains "pse", matched case-sensitively. The
        // result is empty, never null.
        if(infos[i].getFactoryInfo().getID().indexOf("pse")!=-1)
          result.add(infos[i].getId());
      }      
    }
    return result;
  } //method
  
  /*
   * (non-Javadoc)
   * @see com.ibm.workplace.wcm.services.siapi.SearchService#getSearchServices()
   */
  public ServiceInfo[] getSearchServices() {
    // Starting with an empty array means lookup failures return an empty array rather than null.
    ServiceInfo[] infos = new ServiceInfo[0];
    InitialContext ctx = null;
    try {
      ctx = new InitialContext();
      // Naming and SIAPI errors below are logged as warnings and leave the empty array. Other
      // runtime exceptions propagate.
      SearchProviderHome searchProviderHome = (SearchProviderHome) ctx.lookup("portal:service/search/SearchAdapter"); 
      if(searchProviderHome != null) {
        infos = searchProviderHome.getSearchProvider().getSiapiManagementFactory("com.ibm.lotus.search.siapi.SiapiManagementFactory", new Properties()).
          getSiapiManagementService().getRegisteredSearchServices(null);
       } else if(s_log.isLoggable(Level.FINE)) {
         s_log.log(Level.FINE,"getSearchServices(): searchProviderHome is null");
       }   
    } catch (NamingException e) {
      s_log.log(Level.WARNING, "NamingException retrieving the SIAPI search service", e);
    } catch (SiapiException e) {
      s_log.log(Level.WARNING, "SiapiException retrieving the SIAPI search service", e);
    } finally { 
      // The context is closed on every path. A close failure is only logged.
      if (ctx != null) {
        try {
          ctx.close();
        } catch (NamingException ne) {
          s_log.log(Level.WARNING, "", ne);
        }
      }
    }
    return infos;
  }
  // getSearchServices

} // SearchServiceImpl
