package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.portal.ListModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameter;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameterImpl;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginType;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginTypes;
import com.ibm.workplace.wcm.api.plugin.rendering.ValueOption;
import com.ibm.workplace.wcm.api.plugin.rendering.ValueOptionImpl;
import com.ibm.workplace.wcm.util.language.LocaleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletRequest;

public class MatchesRenderPlugin implements com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition
{
  private static final com.ibm.wps.logging.Logger LOGGER = com.ibm.wps.logging.LogManager
      .getLogManager().getLogger(MatchesRenderPlugin.class);

  /**
   * The default name of the request attribute that receives the match result
   */
  static final String DEFAULT_SCOPE = "MATCHES_RESULT";

  /**
   * The matched groups paramaters will appear in this named request attribute
   */
  protected static final String MATCHED_GROUPS_REQUEST_ATTRIBUTE = "MatchedGroups";

  /**
   * The text to be matched against
   */
  private static final String TEXT_ATTRIBUTE = "text";

  /**
   * The pattern to be used
   */
  private static final String PATTERN_ATTRIBUTE = "pattern";

  /**
   * The negative match option
   */
  private static final String NEGATIVE_MATCH_ATTRIBUTE = "negative-match";

  /**
   * The parameter naming the request attribute that receives the match result
   */
  static final String SCOPE_ATTRIBUTE = "scope";

  /**
   * The plugin is shown in the authoring UI
   * 
   * @return boolean <code>true</code> if the plugin should be shown in the authoring UI or
   *         <code>false</code> if it is only for internal use
   */
  @Override
  public boolean isShownInAuthoringUI()
  {
    return true;
  }

  /**
   * Get the description of the plugin
   * 
   * @param locale
   *          The locale for the description
   * @return String the description of the plugin
   */
  @Override
  public String getDescription(Locale locale)
  {
    return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "MATCHES_PLUGIN_DESC",
        locale);
  }

  /**
   * Get the locales supported by this plugin
   * 
   * @return ListModel This list must contain java.util.Locale objects
   */
  @Override
  public ListModel<Locale> getLocales()
  {
    return LocaleUtils.getSupportedLocales();
  }


  /**
   * Get the title of the plugin
   * 
   * @param locale
   * @return String The title of the plugin
   */
  @Override
  public String getTitle(Locale locale)
  {
    return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
        "MATCHES_PLUGIN_TITLE", locale);
  }


  /**
   * Get the name of the plugin
   * 
   * @return String The name of the plugin
   */
  @Override
  public String getName()
  {
    return "Matches";
  }

  /**
   * Render the component
   * 
   * @param pluginModel
   * @return boolean <code>true</code> if the inner body of the plugin should be rendered.
   *         <code>false</code> otherwise.
   */
  @Override
  public boolean render(RenderingPluginModel pluginModel) throws RenderingPluginException
  {
    // The trace check is made once per call and reused, so entry, group and exit logging stay
    // consistent within one render.
    final boolean isTracing = LOGGER.isLogging(112);
    if (isTracing)
      LOGGER.entry(112, "render", pluginModel);
    boolean retVal = false;
    ServletRequest request = pluginModel.getRequest();
    // get the plugin parameters
    java.util.Map pluginParameters = pluginModel.getPluginParameters();
    try
    {
      String text = getParameterValue(pluginParameters, TEXT_ATTRIBUTE);
      // Only a missing parameter or a missing value is rejected. An empty string is still matched,
      // so pattern "" against "" returns true.
      if (text == null)
        // the text to match is required
        throw new RenderingPluginException("Missing required attribute: " + TEXT_ATTRIBUTE);
      String pattern = getParameterValue(pluginParameters, PATTERN_ATTRIBUTE);
      if (pattern == null)
        // the pattern is required
        throw new RenderingPluginException("Missing required attribute: " + PATTERN_ATTRIBUTE);
      try
      {
        Pattern regex = Pattern.compile(pattern);
        Matcher matcher = regex.matcher(text);
        // matches() must cover the whole text, not just part of it. For example, pattern "a"
        // against "abc" is false, while "a.*" is true.
        boolean matches = matcher.matches();
        // handle negative match option
        retVal = Boolean.parseBoolean(getParameterValue(pluginParameters, NEGATIVE_MATCH_ATTRIBUTE)) ? !matches
            : matches;
        // Groups are stored only for a real match that is being reported as true. With
        // negative-match set, retVal is true only when the text did not match, so no groups exist
        // and "MatchedGroups" is left unset.
        if (matches && retVal)
        {
          final int numGroups = matcher.groupCount();
          // Index 0 holds the whole matched text, so the list needs groupCount + 1 slots. For
          // example, "(a)(b)" gives three entries.
          List<String> results = new ArrayList<String>(numGroups + 1);
          for (int i = 0; i <= numGroups; i++)
          {
            // An optional group that did not take part adds null. For example, "(a)(b)?" against
            // "a" gives ["a", null].
            results.add(matcher.group(i));
          }
          if (isTracing)
            LOGGER.text(112, "render",
                "Found the following groups :{0}", new Object[] { StringUtils.toString(results, ",") });
          request.setAttribute(MATCHED_GROUPS_REQUEST_ATTRIBUTE, results);
        }
      }
      catch (java.util.regex.PatternSyntaxException e)
      {
        throw new RenderingPluginException("Invalid pattern :" + pattern, e);
      }
    }
    finally
    {
      // Make the result available as a request attribute in case it is used
      // inside a render plugin block.
      String scope = getParameterValue(pluginParameters, SCOPE_ATTRIBUTE);
      // An empty scope name falls back to the default, just like an absent one, so the result
      // always has an attribute to land in.
      if (scope == null || scope.isEmpty())
        scope = DEFAULT_SCOPE;

      // Runs from the finally block, so the scope attribute is set even when a parameter is
      // missing or the pattern is invalid. In that case it holds false.
      request.setAttribute(scope, retVal);
    }
    if (isTracing)
      LOGGER.exit(112, "render", retVal);
    return retVal;
  }

  static String getParameterValue(java.util.Map<String, List<String>> pluginParameters, String name)
  {
    String retVal = null;
    final boolean isTracing = LOGGER.isLogging(112);
    if (isTracing)
      LOGGER.entry(112, "getParameterValue", pluginParameters,
          name);
    // look up the requested parameter and take its first value
    if (pluginParameters.containsKey(name))
    {
      List<String> values = pluginParameters.get(name);
      // When a parameter has several values, only the first is used.
      retVal = getFirstValue(values);
    }
    if (isTracing)
      LOGGER.exit(112, "getParameterValue", retVal);
    return retVal;
  }

  /**
   * Get the first parameter value from a list of values
   * 
   * @param values
   *          The list of parameter values
   * @return String The first parameter value or <code>null</code> if there is no value
   */
  static String getFirstValue(List<String> values)
  {
    // Null and empty lists both give null, so callers treat "no value" the same as "parameter
    // absent".
    return values != null && !values.isEmpty() ? values.get(0) : null;
  }


  /**
   * Get the parameters for the plugin
   * 
   * @return List The list should contain RenderingPluginParameter objects.
   */
  @Override
  public List<RenderingPluginParameter> getParameters()
  {
    List<RenderingPluginParameter> params = new ArrayList<RenderingPluginParameter>();
    params.add(new RenderingPluginParameterImpl(TEXT_ATTRIBUTE));
    params.add(new RenderingPluginParameterImpl(PATTERN_ATTRIBUTE));
    // Negative-match offers only "true" as a value. parseBoolean treats a missing value, or any
    // text other than "true" in any case, as false.
    params.add(new RenderingPluginParameterImpl(NEGATIVE_MATCH_ATTRIBUTE).required(
        RenderingPluginParameter.Required.NOT_REQUIRED_HIDE_BY_DEFAULT).allowedValues(
        new ValueOption[] { new ValueOptionImpl(Boolean.TRUE.toString()) }));
    return params;
  }

  /**
   * Get the type of the plugin
   * 
   * @return RenderingPluginType Enum with the plugin type
   */
  @Override
  public RenderingPluginType getType()
  {
    return RenderingPluginTypes.LOGIC;
  }
}
