package com.obvelix.connect;

/**
 * Implemented by ConnectServlet, which uses this constant without qualifying it.
 */
public interface ConnectSystemProperties
{
  /**
  * Name of the property that points to the config file
  */
  String SYSPROP_CONFIG_FILE_LOCATION = "SelmevioConnect.ConfigFileLocation";
}
