package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.portal.ListModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameter;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameterImpl;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginType;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginTypes;
import com.ibm.workplace.wcm.util.language.LocaleUtils;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This class is an example of a rendering plugin that will
 * display the current date.  The format of the date can be specified
 * using a plugin parameter named <code>format</code>.  Format should have
 * a String value and must be a valid SimpleDateFormat pattern.
 *
 */
public class GetDatePlugin implements RenderingPluginDefinition
{
    /**
     * The name of the plugin.
     */
    private static final String PLUGIN_NAME = "getDate";

    /**
     * Plugin parameter key.
     */
    private static final String ATTRIBUTE_KEY = "format";

    /**
     * Is this plugin shown in the Authoring UI.  This plugin is
     * always shown in the Authoring UI.
     * @return boolean value indicating that this plugin is shown in the Authoring UI
     */
    @Override
    public boolean isShownInAuthoringUI()
    {
        return true;
    }

    /**
     * Returns the plugin's name.
     * @return Plugin name.
     */
    @Override
    public String getName()
    {
        return PLUGIN_NAME;
    }

    /**
     * Render this plugin.
     * @param p_model RenderingPluginModel object
     * @return Return boolean value indicating plugin render is successful or not.
     */
    @Override
    public boolean render(RenderingPluginModel p_model) throws RenderingPluginException
    {
        // Stays true unless writing to the model's writer fails.
        boolean renderSuccess = true;

        Writer renderWriter = p_model.getWriter();

        // Check for plugin parameters.  The parameter in this example is not
        // required, but if it IS specified then it is read from the
        // parameter map as a list of Strings.
        Map pluginParams = p_model.getPluginParameters();

        String format = null;

        //check for the existence of a format attribute, and obtain its first
        //instance if it is found
        if( pluginParams.get( ATTRIBUTE_KEY) != null )
        {
            List formatList = (List)pluginParams.get( ATTRIBUTE_KEY );
            // Only the first value is read, so any further values given for format are ignored.
            // The cast assumes the map holds a List of Strings under this key.
            format = (String)formatList.get(0);
        }

        // The time is taken once per render call, so each rendering shows the moment it ran.
        Date now = new Date();
        SimpleDateFormat formatter;

        //if format is null, use the default format, otherwise construct a formatter
        //using the format found in the plugin parameter
        if( format == null )
        {
            // With no pattern, the formatter uses the ICU default pattern and the default locale
            // of the JVM, so the output can differ between servers.
            formatter = new SimpleDateFormat();
        }
        else
        {
            // The pattern is used as given. ICU SimpleDateFormat throws IllegalArgumentException
            // for a pattern it cannot parse, and render does not catch it.
            formatter = new SimpleDateFormat( format );
        }

        try
        {
            renderWriter.append( formatter.format( now ) );
        }
        catch( java.io.IOException ioe )
        {
            // A failed write is reported through the return value, not as a
            // RenderingPluginException.
            renderSuccess = false;
            ioe.printStackTrace();
        }

        return renderSuccess;
    }

    /**
     * Gets the description of this plugin.
     * @param p_locale Locale object.
     * @return String value of the description.
     */
    @Override
    public String getDescription(Locale p_locale)
    {
        // The description and title come from the same bundle, looked up by key for the caller's
        // locale.
        return ResourceBundleUtils.getString( "com.ibm.workplace.wcm.api.api", "GET_DATE_PLUGIN_DESC", p_locale );
    }

    /**
     * Gets a ListModel of the supported languages objects.
     * @return ListModel of the supported languages
     */
    @Override
    public ListModel<Locale> getLocales()
    {
        return LocaleUtils.getSupportedLocales();
    }

    /**
     * Indicates the plugin title.
     * @param p_locale The Locale object.
     * @return Returns the String object title of the plugin.
     */
    @Override
    public String getTitle(Locale p_locale)
    {
        return ResourceBundleUtils.getString( "com.ibm.workplace.wcm.api.api", "GET_DATE_PLUGIN_TITLE", p_locale );
    }

    /**
     * Return allowable plugin parameters.
     * @return list holding the <code>format</code> parameter
     */
    @Override
    public List<RenderingPluginParameter> getParameters()
    {
        List<RenderingPluginParameter> parameters = new ArrayList<RenderingPluginParameter>();

        // This name must equal the key that render looks up, which is why both use ATTRIBUTE_KEY.
        RenderingPluginParameter param = new RenderingPluginParameterImpl( ATTRIBUTE_KEY );

        parameters.add(param);

        return parameters;
    }

    /**
     * This method is used to check what type this plugin instance is.
     * @return RenderingPluginTypes.OTHER
     */
    @Override
    public RenderingPluginType getType()
    {
        return RenderingPluginTypes.OTHER;
    }
}
