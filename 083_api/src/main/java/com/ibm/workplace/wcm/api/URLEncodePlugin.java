/*
 * Defines a rendering plugin named "urlencode" that takes one "text" parameter and writes it
 * URL-encoded into the rendered output. The host reads the name, title, description, locales,
 * parameter list and type to offer the plugin to authors. When rendering, render takes the first
 * value of "text" from the model's parameter map, encodes it as UTF-8 form data, and appends it to
 * the model's writer. No state is kept between calls.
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
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class URLEncodePlugin implements RenderingPluginDefinition
{  
  /**
   * The name authors use to call the plugin, returned by getName.
   */
  private static final String PLUGIN_NAME = "urlencode"; 

  private static final String UTF_8 = "UTF-8";
   
  /**
   * Key that render reads from the parameter map; it must match the parameter name declared in
   * getParameters.
   */
  private static final String ATTRIBUTE_TEXT = "text";

  /**
   * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#isShownInAuthoringUI()
   */
  @Override
  public boolean isShownInAuthoringUI()
  {
	  return true;
  }
  
  /**
   * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getName()
   */
  @Override
  public String getName()
  {
	  return PLUGIN_NAME;
  }
  
  /**
   * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#render(com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel)
   */
  @Override
  public boolean render(RenderingPluginModel p_model) throws RenderingPluginException
  {
    boolean success = true;

    Writer renderWriter = p_model.getWriter();

    Map pluginParams = p_model.getPluginParameters();

    // The map value is cast to a list of strings, and only its first entry is used, so any further
    // values are ignored.
    List<String> list = (List<String>) pluginParams.get(ATTRIBUTE_TEXT);

    String parameter = list.get(0);

    try
    {
      // Form encoding turns spaces into "+" and reserved characters into percent escapes, so "a
      // b&c" becomes "a+b%26c".
      if (parameter != null)
      {
        // Encode the parameter using URLencode function.
        parameter = URLEncoder.encode(parameter, UTF_8);
      }
    }
    catch (UnsupportedEncodingException e)
    {
      // Leave the text unencoded
    }

    try
    {
      renderWriter.append(parameter);
    }
    catch (IOException ioe)
    {
      // Internal error has occurred
      ioe.printStackTrace();
      // A write failure is reported to the caller through the false return value rather than as an
      // exception.
      success = false;
    }
    return success;
  }
  
  /**
   * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getDescription(java.util.Locale)
   */
  @Override
  public String getDescription(Locale p_locale)
  {
  	// The description text comes from a resource bundle and is resolved for the requested locale.
  	return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "URL_ENCODE_PLUGIN_DESC", p_locale);
  }
  
  
  /**
   * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getLocales()
   */
  @Override
  public ListModel<Locale> getLocales()
  {
  	return LocaleUtils.getSupportedLocales();
  }
  
  /**
   * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getTitle(java.util.Locale)
   */
  @Override
  public String getTitle(Locale p_locale)
  {
	  return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "URL_ENCODE_PLUGIN_TITLE", p_locale);
  }

  /**
   * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getParameters()
   */
  @Override
  public List<RenderingPluginParameter> getParameters()
  {
	  List<RenderingPluginParameter> parameters = new ArrayList<RenderingPluginParameter>();
	  // This is the only parameter authors can set, and its name must equal ATTRIBUTE_TEXT for
	  // render to find the value.
	  RenderingPluginParameter parameter = new RenderingPluginParameterImpl("text");
	  parameters.add(parameter);      
      return parameters;
  }
  /**
   * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getType()
   */
  @Override
  public RenderingPluginType getType() 
  {
	  return RenderingPluginTypes.PAGE;
  }
}
