/*
 * Sets up the servlet's text resources at startup. When the "application" init parameter is
 * present, it builds an I18nFacade for that application from the resources text path. It then
 * stores the facade on the base servlet and in the servlet context under "i18nfacade".
 */
package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.action.BaseActionServlet;
import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.locale.I18nFacade;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.UnavailableException;

public class DeliveryServlet extends BaseActionServlet
{
    private static final long serialVersionUID = 1L;
    private static final String CLASS_NAME = DeliveryServlet.class.getName();
    private static Logger s_logger = Logger.getLogger(CLASS_NAME);

   /**
    * initApplication()
    * <p>
    * loads the i18n resources for the configured application
    * and publishes the facade in the servlet context
    */
   protected void initApplication() throws ServletException {

      String applicationAbbr = this.getServletConfig().getInitParameter("application");
      // Without this parameter no facade is built and startup goes on without error.
      if (applicationAbbr != null) {
          String i18nPath = "resources" + CustomizationSet.TEXTPATH;
          // The log message is formatted only when FINER logging is on.
          if(s_logger.isLoggable(Level.FINER)){
              String msg = internal.getMessage("applicationLoading", applicationAbbr);
              s_logger.log(Level.FINER, msg);
          }
        I18nFacade facade = null;

        // Any Throwable here, Errors included, is turned into UnavailableException. That exception
        // marks the servlet as unavailable and carries a localized message naming the application.
        try {
        	facade = new I18nFacade(i18nPath, applicationAbbr);
        } catch (Throwable t) {
          throw new UnavailableException(internal.getMessage("applicationResources", applicationAbbr));
        }

        setI18nFacade(facade);
        this.getServletContext().setAttribute("i18nfacade", facade);

     }

    }
}
