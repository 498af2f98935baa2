/*
 * A rendering plugin that writes the "value" parameter to the model's writer after escaping it as
 * chosen by the "enc" parameter. render reads both parameters through the shared rendering plugin
 * utilities, picks XML escaping or JavaScript escaping (with the flag set for jsxml), and writes
 * the result. getParameters advertises the same two parameter names and limits enc to three
 * options. Title and description come from one resource bundle.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.util.JSEncoder;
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
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginUtils;
import com.ibm.workplace.wcm.api.plugin.rendering.ValueOption;
import com.ibm.workplace.wcm.api.plugin.rendering.ValueOptionImpl;
import com.ibm.workplace.wcm.util.language.LocaleUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Renders js encoded.
 * 
 */
public class JSEncode implements RenderingPluginDefinition
{
	private static Logger LOGGER = LogManager.getLogManager().getLogger(JSEncode.class);
	
	public String getName() {
		return PLUGIN_NAME;
	}

	private static final String PLUGIN_NAME = "jsencode";
	public static final String PLUGIN_TITLE = "Plugin to encode javascript";
	/**
	 * Constants
	 */
	public static final String ATTRIBUTE_ENC = "enc";
	public static final String ENC_XML = "xml";
	public static final String ENC_JS = "js";
	public static final String ENC_JSXML = "jsxml";
	public static String ATTRIBUTE_VALUE = "value";

	public boolean render(RenderingPluginModel p_model)
			throws RenderingPluginException
	{
		if (LOGGER.isLogging(111))
			LOGGER.entry(111, "render", new Object[] { p_model });

		// A missing or empty value writes nothing and skips the enc lookup, but render still
		// returns true.
		String value = APIManager.getRenderingPluginUtils().getSingleValue(p_model, ATTRIBUTE_VALUE);
		if (value != null && value.length() > 0)
		{
			final Writer writer = p_model.getWriter();
			try
			{
				String enc = APIManager.getRenderingPluginUtils().getSingleValue(p_model, ATTRIBUTE_ENC);
				
				String output = null;
				// A missing or unknown enc falls back to the same JavaScript escaping as "js", so
				// enc="html" renders exactly like enc="js".
				if (ENC_XML.equals(enc))
					output = JSEncoder.escapeXML(value);
				else if (ENC_JS.equals(enc))
					output = JSEncoder.escapeForJavaScript(value, false);
				else if (ENC_JSXML.equals(enc))
					output = JSEncoder.escapeForJavaScript(value, true);
				else output = JSEncoder.escapeForJavaScript(value, false);

				writer.write(output);
			} catch (IOException e)
			{
				// The IOException is logged and then rethrown wrapped, so callers only ever see
				// RenderingPluginException from this method.
				LOGGER.text(101, "render", "", e);
				throw new RenderingPluginException(e);
			}
		}
		// Every path that does not throw returns true, whether or not anything was written.
		return true;
	}

	public boolean isShownInAuthoringUI()
	{
		return true;
	}

	public String getDescription(Locale locale)
	{
		// The title and description use the same bundle name and differ only by key, so each
		// locale needs both keys.
		return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
				"JSENCODE_PLUGIN_DESC", locale);

	}

	public String getTitle(Locale locale)
	{
		return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
				"JSENCODE_PLUGIN_TITLE", locale);
	}


	/**
	 * Returns set of locales this rendering plugin supports.
	 * 
	 * @return the set of locales this rendering plugin supports
	 */
	public ListModel<Locale> getLocales()
	{
		return LocaleUtils.getSupportedLocales();
	}

	/**
	 * Returns the list of parameters.
	 * 
	 * @return the list of parameters
	 */
	public List<RenderingPluginParameter> getParameters()
	{
		// the list of parameters
		List<RenderingPluginParameter> parameters = new ArrayList<RenderingPluginParameter>();

		// "enc" parameter
		RenderingPluginParameterImpl parameter = new RenderingPluginParameterImpl(
				ATTRIBUTE_ENC);
		// The adapter returned by allowedValues is what goes into the list, with the options in
		// the order js, xml, jsxml.
		RenderingPluginParameterAdapter adapter = parameter.allowedValues(new ValueOption[]
		{ new ValueOptionImpl(ENC_JS), new ValueOptionImpl(ENC_XML), new ValueOptionImpl(ENC_JSXML)});
		parameters.add(adapter);

		// "value" parameter
		parameters.add(new RenderingPluginParameterImpl(ATTRIBUTE_VALUE));

		// return
		return parameters;
	}

	public RenderingPluginType getType()
	{
		return RenderingPluginTypes.CONTENT;
	}

}
