/*
 * Configures the settings system when the container initializes this servlet, and serves no
 * requests itself. The "debug" init parameter goes to SettingsManager first. A trace message then
 * names the settings file. Last, SettingsManager.getInstance is called with the servlet context
 * and the "settingsfile" parameter, which is null when that parameter is absent.
 */
package com.ibm.workplace.elearn.servlet;

import com.ibm.workplace.elearn.settings.SettingsManager;
import com.ibm.workplace.elearn.util.MessagesHelper;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class SettingsLoaderServlet extends HttpServlet {

  private static final long serialVersionUID = 1L;

  public static final String MSG_BUNDLE = "com.ibm.workplace.elearn.servlet.SettingsLoaderResources";

  public static final String DEFAULT_SETTINGS = "LS-LDR1001";

  public static final String SPEC_SETTINGS = "LS-LDR1002";

  private static LogMgr _logger = Log.get(SettingsLoaderServlet.class);

  protected MessagesHelper mMsg = null;
  
  public void init(ServletConfig config) throws ServletException {
    super.init(config);
    mMsg = new MessagesHelper(MSG_BUNDLE);
    int iDebug = 0;
    String debug = config.getInitParameter("debug");
    if (null != debug) {
      // A non-numeric value makes the Integer constructor throw NumberFormatException, which
      // escapes init.
      iDebug = new Integer(debug).intValue();
    }
    SettingsManager.setDebug(iDebug);

    String sDefaultSettingsFile = config.getInitParameter("settingsfile");
    String sRetMsg = null;
    // The message names settings.xml when the parameter is missing, but null is still what reaches
    // getInstance.
    if (sDefaultSettingsFile == null) {
      sRetMsg = _logger.getString("info_init_system_default_settings_file",
          new Object[] { "settings.xml" });
    } else {
      sRetMsg = _logger.getString("info_init_system_default_settings_file",
          new Object[] { sDefaultSettingsFile });
    }
    if (iDebug > 0) {
      if (_logger.isTraceDebugEnabled())
        _logger.traceDebug(SettingsLoaderServlet.class.getName(),
            "init(config)", sRetMsg);
    }
    SettingsManager.getInstance(config.getServletContext(),
        sDefaultSettingsFile);
  }
}
