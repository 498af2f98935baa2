/*
 * Extends the Struts action servlet to keep one application-wide I18nFacade, fill in the request
 * locale from the browser, and decode requests as UTF-8. initApplication builds the facade from
 * the "application" init parameter and publishes it in the servlet context under
 * BaseAction.I18NFACADE_KEY. destroyApplication removes that attribute and drops the field.
 * processLocale fills in a missing session language or locale from the Accept-Language header when
 * the "locale" init parameter allows it. process republishes this servlet's Struts configuration
 * before each request.
 */
package com.ibm.workplace.elearn.action;

import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.util.AcceptLanguageParser;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionServlet;

public class BaseActionServlet extends ActionServlet {

	private static final long serialVersionUID = 1L;
	private static LogMgr _logger = ActionLogMgr.get();

	/**
	 * Set by initApplication only when the "application" parameter exists; it stays null otherwise
	 * and again after destroyApplication.
	 */
	private I18nFacade mI18nFacade = null;

	protected void destroyApplication() {

		ServletContext servletContext = null;

		// getServletContext goes through the servlet config, so it cannot be called when no config
		// is set.
		if (getServletConfig() != null) {
			servletContext = getServletContext();
		}
		if (servletContext != null) {
			servletContext.removeAttribute(BaseAction.I18NFACADE_KEY);
		}

		mI18nFacade = null;
		super.destroyApplication();

	}

	public I18nFacade getI18nFacade() {
		return mI18nFacade;
	}

	public void setI18nFacade( I18nFacade i18nFacade) {
		mI18nFacade = i18nFacade;
	}

	protected void initApplication() throws ServletException {

		/* Collect configuration parameters. */
		String appResources = getServletConfig().getInitParameter(
				"application");
		// Without the parameter no facade is built and no context attribute is set.
		if (appResources != null) {

			// Uses the same default text path that BaseAction falls back to when no customization
			// set applies.
			String textPath = "resources"
					+ CustomizationSet.TEXTPATH;

			if (debug >= 1) {
				log(internal.getMessage("applicationLoading", appResources));
			}

			/* Attempt facade initialization. */
			try {
				mI18nFacade = new I18nFacade(textPath, appResources);
			} catch (Throwable throwable) {
				UnavailableException unavailableException = new UnavailableException(
						internal.getMessage("applicationResources",
								appResources));
				throw unavailableException;
			}
			getServletContext().setAttribute(BaseAction.I18NFACADE_KEY,
					mI18nFacade);
		}
	}

	protected void processLocale(HttpServletRequest request) {
		/*
		 * Collect configuration parameters. Flag determining whether
		 * or not to integrate Browser locale settings.
		 */
		String browserLocaleFlag = getServletConfig().getInitParameter(
				"locale");

		// Any other value, including a missing parameter, skips browser locale handling entirely.
		if ("true".equalsIgnoreCase(browserLocaleFlag) || "yes".equalsIgnoreCase(browserLocaleFlag)) {
			
			// Makes sure a session exists before the language and locale are read and stored.
			request.getSession();
			Locale sessionLanguage = JspUtil.getLanguage(request);
			Locale sessionLocale = JspUtil.getLocale(request);

			// Values already present are kept, and the header is parsed only when one is missing.
			// For example, a session with a language but no locale gets only its locale from the
			// header.
			if (sessionLanguage == null || sessionLocale == null ) {
				String acceptlanguage = request.getHeader("Accept-Language");
	    
				AcceptLanguageParser nalp = new AcceptLanguageParser(
						acceptlanguage);
				
				if (sessionLanguage == null) {
					JspUtil.setLanguage(request,nalp.getLanguage());
				}
				if (sessionLocale == null ) {
					JspUtil.setLocale(request,nalp.getLocale());
				}
			}
		}

	}

	/**
	 * The application's two action servlets (the UI's and course delivery's) keep their mappings,
	 * form beans, forwards and URL pattern under the same application keys, where the form and
	 * link tags look them up: each request puts back those of the servlet that serves it.
	 */
	protected void process(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
		// These writes come before super.process so the tags see this servlet's configuration for
		// the whole request.
		getServletContext().setAttribute(Action.MAPPINGS_KEY, mappings);
		getServletContext().setAttribute(Action.FORM_BEANS_KEY, formBeans);
		getServletContext().setAttribute(Action.FORWARDS_KEY, forwards);
		getServletContext().setAttribute(Action.SERVLET_KEY, servletMapping);
		super.process(request, response);
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

		// The encoding must be set before any parameter is read, which is why it comes before the
		// superclass call.
		request.setCharacterEncoding("UTF-8");
		super.doGet(request, response);

	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
        // As in doGet, the form body is decoded as UTF-8 only because the encoding is set before
        // parameters are first read.
        request.setCharacterEncoding("UTF-8");
		super.doPost(request, response);

	}
	
}
