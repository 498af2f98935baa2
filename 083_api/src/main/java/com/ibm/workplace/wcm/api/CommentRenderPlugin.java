package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ListModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameter;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginType;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginTypes;
import com.ibm.workplace.wcm.util.language.LocaleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * CommentRenderPlugin is used as a dummy plug-in for comment element. It implements RenderingPluginDefinition.
 */
public class CommentRenderPlugin implements RenderingPluginDefinition {

    /**
     * Returns true as the comment plugin is shown in the Authoring UI
     * 
     * @return true
     */
    public boolean isShownInAuthoringUI() {
        return true;
    }

    /**
     * Returns the description of the comment plug-in.
     * 
     * @return description of the plug-in
     */
    public String getDescription(Locale locale) {
        // The title and description come from the same bundle and are looked up by locale.
        return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "COMMENT_PLUGIN_DESC", locale);
    }

    /**
     * Returns the title of the comment plug-in.
     * 
     * @return title of the plug-in
     */
    public String getTitle(Locale locale) {
        return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "COMMENT_PLUGIN_TITLE", locale);
    }

    /**
     * Returns name of the plug-in.
     * 
     * @return the name of the plug-in
     */
    public String getName() {
        // The name is fixed and does not vary by locale, unlike the title and description.
        return "Comment";
    }

    /**
     * Returns the supported locales.
     * 
     * @return the list of supported locales
     */
    public ListModel<Locale> getLocales() {
        return LocaleUtils.getSupportedLocales();
    }

    /**
     * This method is a no-op method; it renders nothing and returns false.
     */
    public boolean render(RenderingPluginModel pluginModel) throws RenderingPluginException {
        // Nothing is written to the model, so a comment element adds no output to the page.
        return false;
    }

    /**
     * Returns an empty list of plugin parameters.
     * 
     * @return an empty list
     */
    public List<RenderingPluginParameter> getParameters() {
        // A new list is built on each call, so a caller that changes it does not affect later
        // calls. Being empty, it declares no parameters.
        List<RenderingPluginParameter> list = new ArrayList<RenderingPluginParameter>();
        return list;
    }

    /**
     * Returns logic type of the plug-in.
     * 
     * @return RenderingPluginTypes.LOGIC
     */
    public RenderingPluginType getType() {
        // This is the LOGIC type, the same one the if-empty plug-ins use.
        return RenderingPluginTypes.LOGIC;
    }
}
