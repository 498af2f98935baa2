/*
 * Loads download settings from the attributes of a settings element and exposes them through
 * DUCSettings. init reads the element and then publishes the object as the shared instance that
 * getInstance returns. update rereads the values into the same object without publishing it again.
 */
package com.ibm.workplace.elearn.settings;

import java.util.Hashtable;

import org.jdom.Element;

/**
 * DUC download settings
 * 
 */
public class DUCSettingsImpl
    implements SettingsComponent, DUCSettings 
{

  private static final String ATTRIB_ENABLED = "enabled";
  public static final String ATTRIB_HREF = "href";
  public static final String ATTRIB_VERSION = "version";
  public static final String TAGNAME = "ducdownload";

  private static DUCSettings mInstance = null;

  private boolean mDUCEnabled = false;
  private String mDUCDownloadLocation;
  private String mDUCVersion;

  public DUCSettingsImpl() {
    super();
  }

  public static DUCSettings getInstance()
  	throws IllegalStateException
  {
  	// Throws IllegalStateException if no init has completed yet.
  	if(null==mInstance)
  	{
  		throw new IllegalStateException();
  	}
  	return mInstance;
  }

  private Hashtable readConfig(Element config) 
  {
    String href, version;
    boolean enabled;
    href = config.getAttributeValue( ATTRIB_HREF );
    version = config.getAttributeValue( ATTRIB_VERSION );
    // Boolean.valueOf is true only for "true" in any case, so a missing attribute or a value such
    // as "yes" disables the download.
    enabled = Boolean.valueOf( config.getAttributeValue( ATTRIB_ENABLED ) ).booleanValue();

    // A missing href or version becomes an empty string, so the getters return no null after a
    // read.
    href = (null == href) ? "" : href;
    version = (null == version) ? "" : version;

    mDUCEnabled = enabled;
    mDUCDownloadLocation = href;
    mDUCVersion = version;
    return null;
  }

  /* (non-Javadoc)
   * @see com.ibm.workplace.elearn.settings.SettingsComponent#init(org.jdom.Element)
   */
  public void init(Element config)
      throws SettingsException {
	  readConfig(config);
	  // Set after readConfig, so the published instance already holds its values.
	  mInstance = this;  	
  }

  /* (non-Javadoc)
   * @see com.ibm.workplace.elearn.settings.SettingsComponent#update(org.jdom.Element)
   */
  public Hashtable update(Element config)
      throws SettingsException {

    return readConfig(config);
  }

  public boolean isDUCEnabled() {
    return mDUCEnabled;
  }

  public String getDUCDownloadLocation() {
    return mDUCDownloadLocation;
  }

  public String getDUCVersion() {
    return mDUCVersion;
  }
}
