/*
 * Holds a fixed string parameter value that needs no render context, so its raw and resolved forms
 * are the same string. The map's string put wraps plain values in this class.
 */
package com.selmevio.pluto.cmpnt.plugin;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ParameterValueStringResolver implements ParameterValueResolver
{
    private static final long serialVersionUID = 1L;

    private static final Logger s_log = WCMLogger.getLogger(ParameterValueStringResolver.class);

    private String m_value;

    private ParameterValueStringResolver(PersistencyConstructorArgument pca)
    {
    }

    public ParameterValueStringResolver(String value)
    {
        m_value = value;
    }

    public String getValue()
    {
        return m_value;
    }

    /**
     * Ignores the context, so this method does not depend on it being set.
     */
    public String getResolvedValue(RenderContext rc)
    {
        return m_value;
    }

    public ParameterValueResolver clone()
    {
        s_log.entering("ParameterValueStringResolver", "clone", m_value);
        ParameterValueResolver clonedValue = null;
        try
        {
            // A field copy is enough because the only state is an immutable string. On failure a
            // warning is logged and null is returned.
            clonedValue = (ParameterValueResolver)super.clone();
        } catch (Exception e)
        {
            s_log.log(Level.WARNING,
                    ResourceBundleUtils.getString(
                            "com.selmevio.pluto.cmpnt.cmpnt",
                            "RENDERING_PLUGIN_ERROR_CLONING"), e);
        }
        return clonedValue;
    }
}
