package com.ibm.workplace.wcm.services.siapi;

import com.ibm.siapi.management.ServiceInfo;
import com.ibm.workplace.wcm.services.WCMService;

import java.util.Map;
import java.util.Vector;

/**
 * Search sessions plus configuration lookups. In SearchServiceImpl, missing properties yield the
 * supplied default, or 0 and false. Unknown meta-data ids yield null.
 */
public interface SearchService extends WCMService {
 

  /**
   * @return search session
   * @throws SearchException
   */
  public SearchSession getSearchSession() throws SearchException;

  /**
   * @param userid
   * @return search session
   * @throws SearchException
   */
  public SearchSession getSearchSession(String userid) throws SearchException;

  /**
   * @param propertyID
   * @return property string
   */
  public String getStringProperty(String propertyID);

  /**
   * @param propertyID
   * @param defaultValue
   * @return property string
   */
  public String getStringProperty(String propertyID, String defaultValue);

  /**
   * @param propertyID
   * @return int
   */
  public int getIntProperty(String propertyID);

  /**
   * @param propertyID
   * @param defaultValue
   * @return int
   */
  public int getIntProperty(String propertyID, int defaultValue);

  /**
   * @param propertyID
   * @return boolean
   */
  public boolean getBooleanProperty(String propertyID);

  /**
   * @param propertyID
   * @return name of property
   */
  public String getMetaDataProperty(String propertyID);

	/**
	 * @return map of component names to meta field names
	 */
	public Map<String,String> getCmpntNamesToMetaFieldsMap();
	
  /**
   * Returns an array containing service info objects for each SIAPI
   * implementation found.
   * 
   * @return an array containing service info objects for each SIAPI
   *         implementation found.
   */
  public ServiceInfo[] getSearchServices();
  
  /**
   * Returns a vector of ids related to the collection spaces
   * @return vector of collection ids
   */
  public Vector<String> getSearchServicesIDs();
}
