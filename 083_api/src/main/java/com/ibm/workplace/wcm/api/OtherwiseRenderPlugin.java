/*
 * Renders its body only when a boolean left on the request by an earlier logic plugin is false,
 * acting as an else branch. render reads the scope parameter, falling back to MATCHES_RESULT,
 * looks up that request attribute, removes it if it is a Boolean and returns its negation. A
 * missing or non-Boolean attribute yields false, so the body stays hidden. The attribute must
 * therefore be set in the same request before this plugin renders. The only declared parameter is
 * scope, hidden by default, and the plugin is typed as logic.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ListModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameter;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameterImpl;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginType;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginTypes;
import com.ibm.workplace.wcm.util.language.LocaleUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletRequest;

/**
 * Renders the content if the logic result stored on the request under the scope name is false.
 * Useful for "otherwise" else tasks.
 */
public class OtherwiseRenderPlugin extends MatchesRenderPlugin
{
	
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(OtherwiseRenderPlugin.class);
	
	private static final String NAME = "Otherwise";
	
	public boolean isShownInAuthoringUI()
	{
		return true;
	}
	
	@Override
	public String getDescription(Locale pLocale)
	{
		return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "OTHERWISE_PLUGIN_DESC", pLocale);
	}
	
	@Override
	public String getTitle(Locale pLocale)
	{		
		return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "OTHERWISE_PLUGIN_TITLE", pLocale);
	}
	
	@Override
	public ListModel<Locale> getLocales()
	{
		return LocaleUtils.getSupportedLocales();	
	}
	
	public String getName()
	{
		return NAME;
	}
	
	@Override
	public boolean render(RenderingPluginModel pInRenderModel) throws RenderingPluginException
	{
		// 112 is the trace level
		final boolean isLogging = LOGGER.isLogging(112);
		if (isLogging)
		{
			LOGGER.entry(112, "render", pInRenderModel);
		}
		boolean showBody = false;
		final ServletRequest request = pInRenderModel.getRequest();
		
		final Map params = pInRenderModel.getPluginParameters();
		//Get scope name
		String scope = getParameterValue(params, "scope");
		if (null == scope || scope.isEmpty())
		{
			scope = "MATCHES_RESULT";
		}
		
		final Object inRenderModelAtRequest = request.getAttribute(scope);
		// With no attribute under the scope name there is no earlier result, so showBody stays
		// false and the body is hidden.
		if (null != inRenderModelAtRequest)
		{
			// Only a Boolean counts; any other attribute type is left on the request and the body
			// is hidden.
			if (inRenderModelAtRequest instanceof Boolean)
			{
				//Remove the boolean from the request.
				request.removeAttribute(scope);
				
				// The attribute is already removed at this point, so a later Otherwise with the
				// same scope finds nothing and hides its body. A stored false gives showBody true,
				// and a stored true gives false.
				final boolean inLogicMatched = ((Boolean)inRenderModelAtRequest).booleanValue();
				
				//Show the content only if no condition was met.
				showBody = !inLogicMatched;
			}
		}
		
		if (isLogging)
		{
			LOGGER.exit(112, "render", showBody);
		}
		
		return showBody;
	}
	

	@Override
	public List<RenderingPluginParameter> getParameters()
	{
        // Builds a new list on each call, holding only the optional scope parameter.
        List<RenderingPluginParameter> params = new ArrayList<RenderingPluginParameter>();

		RenderingPluginParameter scope = new RenderingPluginParameterImpl("scope")
											.required(RenderingPluginParameter.Required.NOT_REQUIRED_HIDE_BY_DEFAULT);
		params.add(scope);
		
		return params;
	}
	
	/**
	 * The type of this plugin.
	 *
	 * @return the type.
	 */
	public RenderingPluginType getType()
	{
		return RenderingPluginTypes.LOGIC;
	}

}
