package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ListModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameter;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameterAdapter;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameterImpl;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginType;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginTypes;
import com.ibm.workplace.wcm.api.plugin.rendering.ValueOption;
import com.ibm.workplace.wcm.api.plugin.rendering.ValueOptionImpl;
import com.ibm.workplace.wcm.util.language.LocaleUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.collections.UnmodifiableList;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletRequest;

/**
 * This plugin renders the preferred supported locale for the given context and
 * the specified pattern.
 */
public class LocaleRenderPlugin extends java.lang.Object implements RenderingPluginDefinition {

	/**
	 * The accept-language string used to determine the preferred locale.
	 */
	protected static final String ATTRIBUTE_ACCEPT_LANGUAGE = "acceptLanguage";
	
	/**
	 * The pattern to use for rendering the preferred locale.
	 */
	protected static final String ATTRIBUTE_PATTERN= "pattern";

	/**
	 * Whether to print the preferred locale.
	 */
	protected static final String ATTRIBUTE_PRINT_LOCALE = "printLocale";

	/**
	 * Escaped braces for the regular expressions.
	 */
	public final static String BRACES_LEFT = "\\{";
	/**
	 * The braces are escaped because the placeholders are used as regular expressions in
	 * replaceAll, where an unescaped "{" would be read as the start of a quantifier.
	 */
	public final static String BRACES_RIGHT = "\\}";

	/**
	 * The default logger.
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(LocaleRenderPlugin.class);

	/**
	 * Regular expressions for the locale elements.
	 */
	protected static final String REGEX_COUNTRY =
		BRACES_LEFT + "country" + BRACES_RIGHT;
	/**
	 * Each of these matches the literal placeholder text, such as "{language}", anywhere in the
	 * pattern.
	 */
	protected static final String REGEX_LANGUAGE =
		BRACES_LEFT + "language" + BRACES_RIGHT;
	protected static final String REGEX_VARIANT =
		BRACES_LEFT + "variant" + BRACES_RIGHT;

	/**
	 * The plug-in name.
	 */
	protected static final String PLUGIN_NAME =  "Locale";

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getDescription(java.util.Locale)
	 */
	public String getDescription(Locale pLocale) {
		return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
			           "LOCALE_PLUGIN_DESC", pLocale);
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getLocales()
	 */
	public ListModel<Locale> getLocales() {	
		return LocaleUtils.getSupportedLocales();
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getName()
	 */
	public String getName() {
		return PLUGIN_NAME;
	}

	/**
	 * Returns the specified parameter's first value or the default value if the
	 * parameter does not exist or has no values.
	 * 
	 * @param pParams
	 *            the parameter map
	 * @param pName
	 *            the parameter name
	 * @param pDefault
	 *            the default value
	 * 
	 * @return the parameter value
	 */
	protected String getParameterValue(Map<String, List<String>> pParams, String pName, String pDefault) {
		assert (pParams != null);
		assert (pName != null);
		List<String> listValue = pParams.get(pName);
		// Only the first value is used. A missing parameter and an empty value list both fall back
		// to the default.
		if (listValue != null && listValue.size() > 0) {
			return listValue.get(0);
		}
		return pDefault;
	}

	/**
	 * Returns the preferred supported locale for the specified request and/or
	 * the specified parameter. The specified parameter's value has priority over
	 * the preferred locale of the specified request if the parameter is present.
	 * 
	 * @param pRequest
	 *            the request
	 * @param pParams
	 *            the parameter map
	 * 
	 * @return the preferred supported locale
	 */
	protected Locale getPreferredSupportedLocale(ServletRequest pRequest, Map<String, List<String>> pParams) {
		assert (pRequest != null);
		assert (pParams != null);
		
		// The tracing flag is read once so that the message argument arrays are only built when
		// tracing is on.
		boolean isTracing = LOGGER.isLogging(112);
		if (isTracing) {
			LOGGER.entry(112, "getPreferredSupportedLocale(p_request, p_params)", 
					pRequest, pParams);
		}

		Locale locale = null;
		
		// highest priority for the specified accept-language string or next highest priority for the locale of the request
		String acceptLanguageStr = getParameterValue(pParams, ATTRIBUTE_ACCEPT_LANGUAGE, null); 

		if (acceptLanguageStr != null) {
			UnmodifiableList acceptLanguages = com.ibm.wps.util.LocaleUtils.parseAcceptLanguageHeader(acceptLanguageStr);
			locale = LocaleUtils.getPreferredLocaleFromPortal(pRequest, (ListModel) acceptLanguages);
			if (isTracing) {
				Object[] messageArguments = { ATTRIBUTE_ACCEPT_LANGUAGE, acceptLanguageStr, ((locale != null) ? locale.toString() : null) };
				LOGGER.text(112, "getPreferredSupportedLocale(p_request, p_params)", 
						"Preferred supported locale for the current context and the specified plug-in attribute [{0}={1}]: {2}", messageArguments);
			}

		} else {
			// retrieve the locale from the portal
			locale = LocaleUtils.getSupportedLocale(pRequest);
		
			if (isTracing) {
				Object[] messageArguments = { ((locale != null) ? locale.toString() : null) };
				LOGGER.text(112, "getPreferredSupportedLocale(p_request, p_params)", 
						"Preferred supported locale for the current context: {0}", messageArguments);
			}
		}

		if (isTracing) {
			LOGGER.exit(112, "getPreferredSupportedLocale(p_request, p_params)", locale);
		}
		
		// The result may be null. In that case render writes nothing and returns false.
		return locale;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getTitle(java.util.Locale)
	 */
	public String getTitle(Locale pLocale) {
		return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "LOCALE_PLUGIN_TITLE", pLocale);
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#isShownInAuthoringUI()
	 */
	public boolean isShownInAuthoringUI() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#render
	 * (com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel)
	 */
	public boolean render(RenderingPluginModel pModel) throws RenderingPluginException {
		boolean isTracing = LOGGER.isLogging(112);
		if (isTracing) {
			LOGGER.entry(112, "render(p_model)", pModel);
		}

		// The result is true whenever a preferred locale is found, even if printLocale suppresses
		// the output. It is false only when no locale could be determined.
		boolean render = false;
		String localeStr = null;
		Map<String, List<String>> params = pModel.getPluginParameters();
		Locale locale = getPreferredSupportedLocale(pModel.getRequest(), params);
		if (locale != null) {
			render = true;
			// Printing defaults to "true". Because of the case-insensitive check below, any value
			// other than "true" in any casing, including "false", suppresses the output.
			String printLocale = getParameterValue(params, ATTRIBUTE_PRINT_LOCALE, Boolean.TRUE.toString());
			if (Boolean.TRUE.toString().equalsIgnoreCase(printLocale)) {
				String pattern = getParameterValue(params, ATTRIBUTE_PATTERN, null);
				// Without a pattern, the locale is written using the default ISO 639 string form.
				if (pattern != null) {
					String language = com.ibm.wps.util.LocaleUtils.toISO639(locale.getLanguage());
					// Every occurrence of each placeholder is replaced, and unknown placeholders
					// are left as they are. For example, "{language}-{country}" with the locale
					// fr_CA gives "fr-CA". An empty country or variant replaces its placeholder
					// with nothing, so "{language}_{country}" with the locale de gives "de_".
					localeStr = pattern.replaceAll(REGEX_LANGUAGE, language);
					localeStr = localeStr.replaceAll(REGEX_COUNTRY, locale.getCountry());
					localeStr = localeStr.replaceAll(REGEX_VARIANT, locale.getVariant());
					if (isTracing) {
						Object[] messageArguments = { ATTRIBUTE_PATTERN, pattern, localeStr };
						LOGGER.text(112, "render(p_model)", 
								"Preferred supported locale string for the specified plug-in attribute [{0}={1}]: {2}",	messageArguments);
					}
				} else {
					localeStr = com.ibm.wps.util.LocaleUtils.toStringForISO639(locale);
					
					if (isTracing) {
						Object[] messageArguments = { localeStr };
						LOGGER.text(112, "render(p_model)", 
								"Preferred supported locale string using the default pattern: {0}",	messageArguments);
					}					
				}

				try {
					Writer writer = pModel.getWriter();
					writer.write(localeStr);
				} catch (IOException e) {
					// Write failures are wrapped so that they surface as the plug-in's declared
					// exception type.
					throw new RenderingPluginException (e);
				}
			}			
		}

		if (isTracing) {
			LOGGER.exit(112, "render(p_model)", render);
		}
		
		return render;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getParameters
	 * ()
	 */
	public List<RenderingPluginParameter> getParameters() {
		List<RenderingPluginParameter> parameters = new ArrayList<RenderingPluginParameter>();

		RenderingPluginParameterImpl acceptLanguageParameter = new RenderingPluginParameterImpl(ATTRIBUTE_ACCEPT_LANGUAGE);		
		parameters.add(acceptLanguageParameter);

		RenderingPluginParameterImpl pattern = new RenderingPluginParameterImpl(ATTRIBUTE_PATTERN);		
		parameters.add(pattern);
		
		RenderingPluginParameterImpl printLocale = new RenderingPluginParameterImpl(ATTRIBUTE_PRINT_LOCALE);
		// printLocale is hidden by default, and "false" is the only value offered. Leaving it
		// unset means the locale is printed.
		RenderingPluginParameterAdapter printLocaleAdapter = printLocale.required(RenderingPluginParameter.Required.NOT_REQUIRED_HIDE_BY_DEFAULT)
				.allowedValues( new ValueOption[] {new ValueOptionImpl(Boolean.FALSE.toString())} );
		parameters.add(printLocaleAdapter);

		return parameters;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getType()
	 */
	public RenderingPluginType getType() {
		return RenderingPluginTypes.USER;
	}
}
