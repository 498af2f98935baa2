package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;

import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletRequest;

/**
 * Inverts the result of the EqualsRenderPlugin and stores it on the request under the scope name.
 */
public class NotEqualsRenderPlugin extends EqualsRenderPlugin
{

	@Override
	public String getDescription(Locale pLocale)
	{
		return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "NOT_EQUALS_PLUGIN_DESC", pLocale);
	}

	@Override
	public String getTitle(Locale pLocale)
	{
		return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "NOT_EQUALS_PLUGIN_TITLE", pLocale);
	}

	public String getName()
	{
		return "NotEquals";
	}
	
	@Override
	public boolean render(RenderingPluginModel pInRenderModel) throws RenderingPluginException
	{
		boolean inverseValue = false;
		try
		{
			// If the superclass render throws, inverseValue is still false, so the finally block
			// stores false under the scope before the exception propagates.
			inverseValue = !super.render(pInRenderModel);
		}
		finally
		{
			Map params = pInRenderModel.getPluginParameters();
			
			//Get scope name
			String scope = getParameterValue(params, "scope");
			if (null == scope || scope.isEmpty())
			{
				// This is the same default name OtherwiseRenderPlugin reads, so the two pair up
				// when no scope parameter is given.
				scope = "MATCHES_RESULT";
			}
			
			//Set the attribute on the request as a scope
			ServletRequest request = pInRenderModel.getRequest();
			request.setAttribute(scope, inverseValue);
		}
		
		return inverseValue;
	}

}
