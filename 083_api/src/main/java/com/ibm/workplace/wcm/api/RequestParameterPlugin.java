/*
 * Renders the value of a named request parameter into a page as HTML-escaped text, acting as a
 * rendering plugin. The definition methods describe the plugin to the host: its name, its type, a
 * localized title and description from one resource bundle, the supported locales and a single
 * "key" parameter. render reads the first value of "key" and looks that name up among the request
 * parameters. It then substitutes empty text when the parameter is absent, escapes the value and
 * writes it to the model's writer. The class keeps no instance state, so its methods need no call
 * order.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ListModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameter;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameterImpl;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginType;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginTypes;
import com.ibm.workplace.wcm.util.language.LocaleUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RequestParameterPlugin implements RenderingPluginDefinition
{
	private static final String		PLUGIN_NAME = "RequestParameter";
	/**
	 * Name of the plugin's only parameter; the value given for it is the request parameter name
	 * that render looks up.
	 */
	private static final String		PARAMETER_KEY = "key";

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#isShownInAuthoringUI()
	 */
	@Override
	public boolean isShownInAuthoringUI()
	{
		// Returning true lists the plugin in the authoring UI.
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getName()
	 */
	@Override
	public String getName()
	{
		return PLUGIN_NAME;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getType()
	 */
	@Override
	public RenderingPluginType getType()
	{
		return RenderingPluginTypes.RENDERING_STATE;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getDescription(java.util.Locale)
	 */
	@Override
	public String getDescription(Locale p_locale)
	{
		// Title and description come from the same bundle under different keys, resolved for the
		// requested locale.
		String description = ResourceBundleUtils.getString(
			"com.ibm.workplace.wcm.api.api",
			"REQUEST_PARAMETER_PLUGIN_DESC",
			p_locale
		);
		return description;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getParameters()
	 */
	@Override
	public List<RenderingPluginParameter> getParameters()
	{
		// A new list is built on every call, so a caller that changes it does not affect later
		// calls.
		List<RenderingPluginParameter>		parameters = new ArrayList<RenderingPluginParameter>();

		RenderingPluginParameterImpl		parameter = new RenderingPluginParameterImpl(PARAMETER_KEY);
		parameters.add(parameter);

		return parameters;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getLocales()
	 */
	@Override
	public ListModel<Locale> getLocales()
	{
		// Obtain list of currently supported locales
		ListModel<Locale> supportedLocales = LocaleUtils.getSupportedLocales();
		return supportedLocales;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getTitle(java.util.Locale)
	 */
	@Override
	public String getTitle(Locale p_locale)
	{
		String title = ResourceBundleUtils.getString(
			"com.ibm.workplace.wcm.api.api",
			"REQUEST_PARAMETER_PLUGIN_TITLE",
			p_locale
		);
		return title;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#render(com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel)
	 */
	@Override
	public boolean render(RenderingPluginModel p_model)
	throws RenderingPluginException
	{
		// Stays true unless writing fails, so the host learns of a failure through the return
		// value rather than an exception.
		boolean rc = true;

		Writer writer = p_model.getWriter();

		Map<String, List<String>>	pluginParameters = p_model.getPluginParameters();
		List<String>		values;
		String				key;

		values = pluginParameters.get(PARAMETER_KEY);
		// Only the first value is used: with key values [q, x] the lookup is for "q".
		key = values.get(0);

		RenderingContext	renderingContext = p_model.getRenderingContext();
		// For a request carrying q=a<b and key q, the output is a&lt;b.
		Map<String, String>	requestParameters = renderingContext.getRequestParameters();

		// A request parameter that is not present renders as empty text
		String value = requestParameters.get(key);
		if(value == null)
			value = "";

		try
		{
			writer.append(escapeHtml(value));
		}
		catch (IOException ioe)
		{
			// The exception is logged and swallowed, and false reports the failed write.
			ioe.printStackTrace();
			rc = false;
		}

		return rc;
	}

	/**
	 * Replaces the five HTML-special characters with entities, so request text renders as literal
	 * text rather than markup, even inside single- or double-quoted attributes. Each character is
	 * handled once, so "&" is never escaped twice: a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;.
	 */
	private static String escapeHtml(String p_text)
	{
		// The output is at least as long as the input, because each character maps to itself or to
		// a longer entity.
		StringBuilder sb = new StringBuilder(p_text.length());
		for (int i = 0; i < p_text.length(); i++)
		{
			char c = p_text.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
