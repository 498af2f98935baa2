/*
 * A rendering plugin that writes one string from a list stored on the servlet request under
 * "MatchedGroups", picked by the numeric "group" parameter. render reads and parses that
 * parameter, checks the index against the list, and writes the entry to the model's writer.
 * getParameters declares that same single parameter, and the title and description come from a
 * resource bundle.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameter;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameterImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletRequest;

public class MatchedGroupRenderPlugin extends MatchesRenderPlugin {

    private static final Logger LOGGER = LogManager.getLogManager().getLogger( MatchedGroupRenderPlugin.class );

    private static final String GROUP_ATTRIBUTE = "group";

    @Override
    public String getDescription( final Locale locale ) {
        return ResourceBundleUtils.getString( "com.ibm.workplace.wcm.api.api", "MATCHED_GROUP_PLUGIN_DESC", locale );
    }

    @Override
    public String getTitle( final Locale locale ) {
        return ResourceBundleUtils.getString( "com.ibm.workplace.wcm.api.api", "MATCHED_GROUP_PLUGIN_TITLE", locale );
    }

    @Override
    public String getName() {
        return "MatchedGroup";
    }

    @Override
    public boolean render( final RenderingPluginModel pluginModel ) throws RenderingPluginException {
        // The trace check is done once so that the entry and exit calls always come as a pair.
        final boolean tracing = LOGGER.isLogging( 112 );
        if ( tracing ) {
            LOGGER.entry( 112, "render", pluginModel );
        }

        final Map parameters = pluginModel.getPluginParameters();
        final String groupStr = getParameterValue( parameters, GROUP_ATTRIBUTE );

        // If there is a configured group, use it to retrieve the matched text
        if ( !StringUtils.isEmpty( groupStr ) ) {
            try {
                // A value such as "abc" throws NumberFormatException here, which the catch below
                // wraps in a RenderingPluginException.
                final int group = Integer.parseInt( groupStr );
                final ServletRequest request = pluginModel.getRequest();
                final List<String> matchedText = (List<String>) request.getAttribute( "MatchedGroups" );
                // With a three-entry list, group 2 writes the last entry, while group 3 or -1
                // writes nothing. A missing list or a null entry also writes nothing, without
                // failing.
                if ( matchedText != null && group >= 0 && group < matchedText.size() && matchedText.get( group ) != null ) {
                    final Writer writer = pluginModel.getWriter();
                    writer.write( matchedText.get( group ) );
                }
            } catch ( final IOException e ) {
                throw new RenderingPluginException( e );
            } catch ( final NumberFormatException e ) {
                throw new RenderingPluginException( "The specified group is not a number", e );
            }
        }

        if ( tracing ) {
            LOGGER.exit( 112, "render", true );
        }
        // Returns true whether or not text was written.
        return true;
    }

    @Override
    public List<RenderingPluginParameter> getParameters() {
        final List<RenderingPluginParameter> parameters = new ArrayList<RenderingPluginParameter>();
        // The declared name must match the key that render reads from the plugin parameters.
        parameters.add( new RenderingPluginParameterImpl( GROUP_ATTRIBUTE ) );
        return parameters;
    }

}
