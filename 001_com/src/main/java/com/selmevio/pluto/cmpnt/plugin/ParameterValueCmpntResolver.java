/*
 * Holds a parameter value given as a component and turns it into text at render time.
 * getResolvedValue resolves the component against the render context and gathers text both from
 * text components and from the text children of any other resolved component. getValue gives a
 * serialised form of the component for display and logging. clone copies the component, so the
 * copy can be changed on its own.
 */
package com.selmevio.pluto.cmpnt.plugin;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.cmpnt.codec.SXMLCodec;
import com.selmevio.pluto.cmpnt.codec.SXMLException;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ParameterValueCmpntResolver implements ParameterValueResolver
{
    private static final long serialVersionUID = 1L;

    private static Logger s_log = WCMLogger.getLogger(ParameterValueCmpntResolver.class);

    /**
     * Raw value text, used as the fallback in getValue and in warnings.
     */
    String m_value;

    /**
     * Component resolved at render time; clone copies it when it is not null.
     */
    Cmpnt m_cmpnt;

    private ParameterValueCmpntResolver(
            PersistencyConstructorArgument pca)
    {
    }

    public ParameterValueCmpntResolver(String value, Cmpnt cmpnt)
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting("ParameterValueCmpntResolver", "ParameterValueCmpntResolver", value);
        m_value = value;
        m_cmpnt = cmpnt;
    }

    /**
     * Resolution errors are not caught here and reach the caller; the map's getResolvedMap logs
     * them and drops the value.
     */
    public String getResolvedValue(RenderContext rc)
            throws RenderException, AuthorisationException,
            ItemNotFoundException, RepositoryException
    {
        // resolve the component and get the string value out of it
        StringBuilder buffer = new StringBuilder();

        IdentityReference idf = null;
        // A formatter item reference is passed on only when the context holds an IdentityReference
        // under this key; any other object, or none, means null.
        Object currentFormatterUuid = rc.getFromExtraData("CURRENT_FORMATTER_ITEM");
        if (currentFormatterUuid instanceof IdentityReference)
            idf = (IdentityReference) currentFormatterUuid;
        
        Cmpnt[] resolvedCmpnts = Cmpnt.resolveCmpnt(rc, m_cmpnt, idf);
        
        // A null result yields an empty string.
        if (resolvedCmpnts != null)
        {
            for (int x = 0; x < resolvedCmpnts.length; ++x)
            {
                Cmpnt cmpnt = resolvedCmpnts[x];
                if (cmpnt instanceof TextCmpnt<?>)
                {
                    buffer.append(((TextCmpnt) cmpnt).getText());
                } else
                {
                    // Non-text components are expanded one level, and only the text components
                    // among their children are appended, in order.
                    Cmpnt[] resolvedNestedCmpnts = CmpntUtils.resolveCmpnts(rc, cmpnt).toArray(new Cmpnt[0]);
                    for (int y = 0; y < resolvedNestedCmpnts.length; ++y)
                    {
                        Cmpnt nestedCmpnt = resolvedNestedCmpnts[y];
                        if (nestedCmpnt instanceof TextCmpnt<?>)
                        {
                            buffer.append(((TextCmpnt) nestedCmpnt).getText());
                        } else
                        {
                            // The warning names the outer component and the raw value; the skipped
                            // child adds nothing to the text.
                            s_log.warning(ResourceBundleUtils
                                    .getFormattedString(
                                            "com.selmevio.pluto.cmpnt.cmpnt",
                                            "RENDERING_PLUGIN_ERROR_VALUE_UNSUPPORTED_CMPNT_3",
                                            new Object[]
                                            { cmpnt.getClass().getName(),
                                                    cmpnt.getName(),
                                                    m_value }));
                        }
                    }
                }
            }
        }

        if (s_log.isLoggable(Level.FINER))
            s_log.exiting("ParameterValueCmpntResolver", "getResolvedValue", buffer.toString());
        return buffer.toString();
    }

    public String getValue()
    {
        String returnValue = m_value;

        try
        {

            // The serialised component wins over the raw value; if encoding fails, the raw value
            // set above is kept.
            returnValue = SXMLCodec.toSXMLString(m_cmpnt,null);

        } catch (SXMLException e)
        {
            s_log.log(Level.WARNING, e.getMessage(), e);
        }

        if (s_log.isLoggable(Level.FINER))
            s_log.exiting("ParameterValueCmpntResolver", "getValue",
                    returnValue);
        
        // Double quotes become single quotes, so a="b" comes back as a='b'.
        if (returnValue != null)
            returnValue = returnValue.replace("\"", "\'");

        return returnValue;
    }
    
    public Cmpnt getCmpnt()
    {
        return m_cmpnt;
    }

    public ParameterValueResolver clone()
    {
        s_log.entering("ParameterValueCmpntResolver", "clone", new Object[]
        { this.m_value, this.m_cmpnt });
        ParameterValueCmpntResolver clonedPvcr = null;
        try
        {
            // The field copy shares the raw string, which is immutable, while the component is
            // cloned below. On any failure a warning is logged and null is returned.
            clonedPvcr = (ParameterValueCmpntResolver) super.clone();
            if (this.m_cmpnt != null)
            {
                clonedPvcr.m_cmpnt = this.m_cmpnt.clone();
            }
        } catch (Exception e)
        {
            s_log.log(Level.WARNING,
                    ResourceBundleUtils.getString(
                            "com.selmevio.pluto.cmpnt.cmpnt",
                            "RENDERING_PLUGIN_ERROR_CLONING"), e);
        }
        return clonedPvcr;
    }

}
