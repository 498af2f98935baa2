/*
 * Overrides two public static defaults, the settings folder and the content servlet URL, from
 * attributes of a settings element during init. A missing or empty attribute keeps the current
 * value. update ignores its element, so changes take effect only through init.
 */
package com.ibm.workplace.elearn.settings;

import java.util.Hashtable;

import org.jdom.Element;

public class DisconnectedClientSettings
    implements SettingsComponent {

  public static String SETTINGS_FOLDER = "settings";
  public static String CONTENT_SERVLET_URL = "servlet/ContentServlet";

  public void init(Element config)
      throws SettingsException {

    String settingsFolder = config.getAttributeValue(
      ATTRIBUTE_SETTINGS_FOLDER);

    // For example, settings_folder="" keeps "settings".
    if(settingsFolder != null && settingsFolder.length() > 0)
      SETTINGS_FOLDER = settingsFolder;
    
    String contentServletURL = config.getAttributeValue(
      ATTRIBUTE_CONTENT_SERVLET_URL);
      
    if(contentServletURL != null && contentServletURL.length() > 0)
      CONTENT_SERVLET_URL = contentServletURL;

  }

  public Hashtable update(Element config)
      throws SettingsException {
    // do nothing
    return null;
  }
  
  private static final String ATTRIBUTE_SETTINGS_FOLDER = "settings_folder";  
  private static final String ATTRIBUTE_CONTENT_SERVLET_URL = "content_servlet_url";
  
}
