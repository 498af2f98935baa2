/*
 * Converts between CmpntReference components and "Element" fragments whose attributes give a
 * context, a source type, a key and an optional link. getContextID maps the context attribute
 * case-insensitively to an ID, and that ID decides whether a source name or identity is read or
 * written. getTypeID maps the type attribute to an ID that must be in s_validTypes.
 * canHandle(CmpntFragment) and canHandleCmpntInstance check the two directions, and generateCmpnt
 * and generateCmpntFragment fill in a component or fragment they are given.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.BaseReferenceCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntReference;
import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.util.CaseInsensitiveKey;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;

public class SelmevioCmpntExtension extends AbstractSelmevioCmpntExtension
{
    private static Logger s_log = WCMLogger.getLogger(SelmevioCmpntExtension.class);

    public static final String TAG = "Element";

    
    /**
     * getTags returns both tags; getTag reports only the first.
     */
    private static final String[] ALL_TAGS = { TAG, "SelmevioCmpnt" } ;

    public static final String  ATTRIBUTE_ID        = "id";
    public static final String  ATTRIBUTE_KEY       = "key";
    public static final String  ATTRIBUTE_LINK      = "link";
    public static final String  ATTRIBUTE_AWARENESS = "awareness";

    /**
     * Type IDs this codec supports. getTypeID returns 0 for anything else, and 0 is not in the
     * set, so membership tests with an unsupported type give false. Each ID has a matching name in
     * the type switches of generateCmpnt and generateCmpntFragment.
     */
    protected static final Set<Integer> s_validTypes = new HashSet<Integer>();
    static
    {
        s_validTypes.add(2);
        s_validTypes.add(3);
        s_validTypes.add(1);
        s_validTypes.add(6);
        s_validTypes.add(7);
    }

    // Special constants for the context attribute
    private static final int CONTEXT_SELECTED         = 101;
    private static final int CONTEXT_CURRENT          = 102;
    private static final int CONTEXT_AUTOFILL         = 103;
    private static final int CONTEXT_PORTALCONTEXT    = 104;
    private static final int CONTEXT_PORTALMAPPING    = 105;
    private static final int CONTEXT_PORTLETCONTEXT   = 106;

    /**
     * Keys wrap the context names in CaseInsensitiveKey, so "Selected" and "SELECTED" find the
     * same ID.
     */
    protected static final HashMap<CaseInsensitiveKey,Integer> s_contexts = new HashMap<CaseInsensitiveKey, Integer>();
    static
    {
        s_contexts.put(new CaseInsensitiveKey("selected"), Integer.valueOf(CONTEXT_SELECTED));
        s_contexts.put(new CaseInsensitiveKey("current"),  Integer.valueOf(CONTEXT_CURRENT));
        s_contexts.put(new CaseInsensitiveKey("autofill"), Integer.valueOf(CONTEXT_AUTOFILL));
        s_contexts.put(new CaseInsensitiveKey("portalContext"), Integer.valueOf(CONTEXT_PORTALCONTEXT));
        s_contexts.put(new CaseInsensitiveKey("portalMapping"), Integer.valueOf(CONTEXT_PORTALMAPPING));
        s_contexts.put(new CaseInsensitiveKey("portletContext"),new Integer   (CONTEXT_PORTLETCONTEXT));
    }

    public static int    getContextID(String context)
    {
        // -1 is returned for a null or unknown context, and no context ID is below 101, so callers
        // test for a positive value or a specific constant. Example: "PortalMapping" gives 105 and
        // "foo" gives -1.
        int ret = -1;

        if (context != null)
        {
            Integer value = s_contexts.get(new CaseInsensitiveKey(context));
            if (value != null)
                ret = value.intValue();
        }

        return (ret);
    }

    public String    getTag() { return (TAG); }
    public String [] getTags() { return (ALL_TAGS);    }

    /**
     * Accepts only a CmpntReference whose source context is one of the six known names, whose
     * source type maps to a supported type ID, and whose reference key is exactly a TextCmpnt with
     * non-null text. The context checks run first, and a refusal there skips the type and key
     * checks.
     */
    protected boolean canHandleCmpntInstance(Cmpnt cmpnt)
    {
        boolean ret = false;
        if (cmpnt instanceof CmpntReference)  
        {
            // A Reference Component
            if (s_log.isLoggable(Level.FINEST))
            {
                Class c_obj = cmpnt.getClass();
                s_log.finest("canHandleCmpntInstance - cmpnt is of type CmpntReference (" +  c_obj + ")");
            }
            
            CmpntReference cr   = (CmpntReference) cmpnt;
            String         type = null;

            // A null context is refused; an unrecognized context string also leaves ret false,
            // because no branch below sets it.
            String context = cr.getSourceContext();
            if (context == null)
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("canHandleCmpntInstance - context is null");
                }
                ret = false;
            }
            else if ("current".equalsIgnoreCase(context))
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("canHandleCmpntInstance - context is current");
                }
                ret = true;
            }
            else if ("autofill".equalsIgnoreCase(context))
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("canHandleCmpntInstance - context is autofill");
                }
                ret = true;
            }
            else if ("portalContext".equalsIgnoreCase(context))
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("canHandleCmpntInstance - context is portalContext");
                }
                ret = true;
            }
            else if ("portalMapping".equalsIgnoreCase(context))
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("canHandleCmpntInstance - context is portalMapping");
                }
                ret = true;
            }
            else if ("portletContext".equalsIgnoreCase(context))
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("canHandleCmpntInstance - context is portletContext");
                }
                ret = true;
            }
            else if ("selected".equalsIgnoreCase(context))
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("canHandleCmpntInstance - context is selected");
                }
                // For "selected", an unconsumed reference is accepted without looking at its
                // source. A consumed one needs a non-empty String source or an Identity source;
                // any other source type leaves ret false.
                if (cr.isConsumed())
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("canHandleCmpntInstance - cr is consumed");
                    }
                    Object s_obj = cr.getSource();
                    if (s_obj instanceof String)
                    {
                        if (s_log.isLoggable(Level.FINEST))
                        {
                            s_log.finest("canHandleCmpntInstance - source is string [" + cr.getSource() + "]");
                        }
                        String scrId = (String) cr.getSource();
                        ret = (scrId != null && scrId.length() > 0);
                    }
                    else if (s_obj instanceof Identity)
                    {
                        ret = true;
                    }
                }
                else
                {
                    ret = true;
                }
            }
            if (ret)
            {
                type = cr.getSourceType();

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("canHandleCmpntInstance - type is " + type);
                }
                if (type == null)
                    ret = false;

                else
                {
                    // getTypeID returns 0 for unknown or unsupported type names, so this is false
                    // for them.
                    ret = s_validTypes.contains(Integer.valueOf(this.getTypeID(type)));
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("canHandleCmpntInstance - type recognized: " + ret);
                    }
                    
                    if (ret)
                    {
                        Cmpnt key = cr.getReferenceKey();
                        if (s_log.isLoggable(Level.FINEST))
                        {
                            s_log.finest("canHandleCmpntInstance - key is [" + key + "]");
                        }
                        if (key != null)
                        {
                            Class c_obj = key.getClass();
                            // This is an exact class comparison, so a subclass of TextCmpnt is
                            // refused, as is a TextCmpnt whose text is null.
                            if (TextCmpnt.class.equals(c_obj))
                            {
                                if (s_log.isLoggable(Level.FINEST))
                                {
                                    s_log.finest("canHandleCmpntInstance - key is not null and is of type TextCmpnt");
                                }
                                ret = (((TextCmpnt) key).getText() != null);
                            }
                                
                            else
                            {
                                ret = false;
                            }
                        }
                        else
                        {
                            ret = false;
                        }
                    }
                }
            }
            else
            {
                ret = false;
            }
        }

        return (ret);
    }

    public boolean canHandle(CmpntFragment entry)
    {
        boolean ret = false;


        if (acceptsTag(entry.getTag()))   // should already be true, but sanity check
        {
            // validate context
            int contextID = getContextID(entry.getAttribute("context"));
            // A missing or unknown context gives -1, which skips the switch and leaves ret false.
            if (contextID > 0)
            {
                switch (contextID)
                {
                    // Only "selected" needs a non-empty name attribute; for example
                    // context="selected" with name="" is refused.
                    case CONTEXT_SELECTED:
                    {
                        String compName = entry.getAttribute("name");
                        ret = (compName != null && compName.length() > 0);
                        break;
                    }
                    case CONTEXT_CURRENT:
                        // handle "current context" case
                    case CONTEXT_AUTOFILL:
                    case CONTEXT_PORTALCONTEXT:
                    case CONTEXT_PORTALMAPPING:
                    case CONTEXT_PORTLETCONTEXT:
                    {
                        ret = true;
                        break;
                    }
                    default:
                        ret = false;
                        break;
                }
            }

            // check for type
            if (ret)
            {
                // The type attribute is required and must map through getTypeID to an ID in
                // s_validTypes. The key attribute only has to be present.
                String type = entry.getAttribute("type");
                if (type == null)
                    ret = false;
                else
                {
                    ret = s_validTypes.contains(Integer.valueOf(this.getTypeID(type)));
                    
                    if (ret)
                    {
                        // verify key attribute
                        ret = entry.getAttribute(ATTRIBUTE_KEY) != null;
                    }
                }
            }
        }

        return (ret);
    }

    protected void generateCmpnt(CmpntReference cmpnt, CmpntFragment fragment)
            throws SXMLException, InvalidCmpntFragmentException
    {
        // Sets the source context and, for a selected context, the source. The consumed and
        // computeAlways flags change only in the autofill case and the fallback branch.
        int contextID = getContextID(fragment.getAttribute("context"));
        switch (contextID)
        {
            case CONTEXT_SELECTED:
            {
                cmpnt.setSourceContext("selected");

                String compName = fragment.getAttribute("name");          

                // getSourceIDR gets the id attribute, the name and the numeric type ID. When it
                // yields no identity reference, the bare name string becomes the source, which
                // canHandleCmpntInstance accepts while it is non-empty.
                IdentityReference idr = CmpntUtils.getSourceIDR(fragment.getAttribute(ATTRIBUTE_ID),
                                                                compName,
                                                            this.getTypeID(fragment.getAttribute("type")));
            
                if (idr != null)
                    cmpnt.setSource(idr);
                else
                    cmpnt.setSource(compName);
                break;
            }
            case CONTEXT_CURRENT:
            {
                cmpnt.setSourceContext("current");
                break;
            }
            case CONTEXT_AUTOFILL:
            {
                cmpnt.setSourceContext("autofill");
                cmpnt.setConsumed(false);
                cmpnt.setComputeAlways(false);
                break;
            }
            case CONTEXT_PORTALCONTEXT:
            {
                cmpnt.setSourceContext("portalContext");
                break;
            }
            case CONTEXT_PORTALMAPPING:
            {
                cmpnt.setSourceContext("portalMapping");
                break;
            }
            case CONTEXT_PORTLETCONTEXT:
            {
                cmpnt.setSourceContext("portletContext");
                break;
            }
            // Reached when the context attribute is missing or unrecognized. With no name
            // attribute the reference falls back to "current"; otherwise it is treated as
            // "selected", and its source is resolved as in the explicit case. Either way it is
            // marked consumed.
            default:
            {
                if (fragment.getAttribute("name") == null)
                {
                    // implicit current context
                    cmpnt.setSourceContext("current");
                }
                else
                {
                    cmpnt.setSourceContext("selected");
                    String compName = fragment.getAttribute("name");
                    IdentityReference idr = CmpntUtils.getSourceIDR(fragment.getAttribute(ATTRIBUTE_ID),
                                                                    compName,
                                                                    this.getTypeID(fragment.getAttribute("type")));

                    if (idr != null)
                        cmpnt.setSource(idr);
                    else
                        cmpnt.setSource(compName);
                }
                // Being consumed means a "selected" fallback is written back by
                // generateCmpntFragment as context="selected" rather than "autofill".
                cmpnt.setConsumed(true);
            }
            break;
        }
        // The type ID is turned back into a canonical name. An ID outside the five cases,
        // including the 0 that getTypeID returns for unknown types, leaves the source type unset.
        int     type  = this.getTypeID(fragment.getAttribute("type"));
        switch (type)
        {
            case 2:
                cmpnt.setSourceType("sitearea");
                break;

            case 3:
                cmpnt.setSourceType("top");
                break;

            case 1:
                cmpnt.setSourceType("content");
                break;

            case 6:
                cmpnt.setSourceType("auto");
                break;

            case 7:
                // When reading, ID 7 is stored as "directparent", while generateCmpntFragment
                // writes ID 7 out as "parent".
                cmpnt.setSourceType("directparent");
                break;
        }

        // The key attribute is wrapped in a TextCmpnt, the key type that canHandleCmpntInstance
        // checks for and generateCmpntFragment casts to.
        cmpnt.setReferenceKey(new TextCmpnt<>(fragment.getAttribute(ATTRIBUTE_KEY)));

        String link = fragment.getAttribute(ATTRIBUTE_LINK);
        
        // An empty link attribute is treated like a missing one and leaves the link resolution
        // unset.
        if (link != null && link.length() > 0)
        {
            cmpnt.setLinkResolution(link);
        }
    }

    
    /**
     * Writes the context, type, key and optional link attributes onto the given fragment. The
     * component is cast to CmpntReference and its key to TextCmpnt, so it should have passed
     * canHandleCmpntInstance first.
     */
    protected void generateCmpntFragment(CmpntFragment fragment, Cmpnt cmpnt) throws SXMLException
    {
        CmpntReference cr = (CmpntReference) cmpnt;

        // Set the reference source attribute
        String context = cr.getSourceContext();
        // A null or unrecognized context writes no context attribute at all.
        if ("current".equalsIgnoreCase(context))
        {
            fragment.putAttribute("context", "current");
        }
        else if ("autofill".equalsIgnoreCase(context))
        {
            fragment.putAttribute("context", "autofill");
        }
        else if ("portalContext".equalsIgnoreCase(context))
        {
            fragment.putAttribute("context", "portalContext");
        }
        else if ("portalMapping".equalsIgnoreCase(context))
        {
            fragment.putAttribute("context", "portalMapping");
        }
        else if ("portletContext".equalsIgnoreCase(context))
        {
            fragment.putAttribute("context", "portletContext");
        }
        else if ("selected".equalsIgnoreCase(context))
        {
            // A selected reference that is neither consumed nor computed always is written as
            // context="autofill", with no name or id.
            if (cr.isConsumed() || cr.isComputeAlways())
            {
                fragment.putAttribute("context", "selected");
                if (cr.getSource() != null)
                {
                    // Identity sources are written through setSourceIDAndName with the type ID;
                    // repository failures are logged at SEVERE, and writing continues with the
                    // type and key. Any other source is cast to String and written as the name
                    // attribute.
                    if (cr.getSource() instanceof Identity)
                    {
                        try
                        {
                            CmpntUtils.setSourceIDAndName(    fragment,
                                                        this.getTypeID(cr.getSourceType()),
                                                        (Identity) cr.getSource());
                        }
                        catch (ItemNotFoundException infe)
                        {
                            if (s_log.isLoggable(Level.SEVERE))
                            {
                                s_log.logp(Level.SEVERE, getClass().getName(), "generateCmpntFragment", "", infe);
                            }
                        }
                        catch (RepositoryException re)
                        {
                            if (s_log.isLoggable(Level.SEVERE))
                            {
                                s_log.logp(Level.SEVERE, getClass().getName(), "generateCmpntFragment", "", re);
                            }
                        }
                    }
                    else
                        fragment.putAttribute("name", (String) cr.getSource());
                }
            }
            else
                fragment.putAttribute("context", "autofill");
        }

        // Uses BaseReferenceCmpnt.toTypeID directly rather than getTypeID. A source type that maps
        // to none of the five supported IDs throws IllegalArgumentException before the key is
        // written.
        switch (BaseReferenceCmpnt.toTypeID(cr.getSourceType()))
        {
            case 2:
                fragment.putAttribute("type", "sitearea");
                break;

            case 3:
                fragment.putAttribute("type", "top");
                break;

            case 1:
                fragment.putAttribute("type", "content");
                break;

            case 6:
                fragment.putAttribute("type", "auto");
                break;

            case 7:
                fragment.putAttribute("type", "parent");
                break;

            default:
                throw new IllegalArgumentException();
        }

        // The reference key must be a TextCmpnt; its text becomes the key attribute.
        fragment.putAttribute(ATTRIBUTE_KEY, ((TextCmpnt) cr.getReferenceKey()).getText());

        String link = cr.getLinkResolution();
        if (link != null && link.length() > 0)
        {
            fragment.putAttribute(ATTRIBUTE_LINK, link);
        }
    }

    /**
     * Maps a type name to a supported ID. Null gives 0; a name that toTypeID resolves to 2 but
     * that is spelled "parent" gives 7; any ID outside s_validTypes becomes 0.
     */
    public int getTypeID(String type)
    {
        int ret = 0;

        if (type != null)
        {
            ret = BaseReferenceCmpnt.toTypeID(type);
            // "parent" resolves to the site area type but is treated as the direct parent
            if (ret == 2 && type.equalsIgnoreCase("parent"))
                ret = 7;

            else if (!s_validTypes.contains(Integer.valueOf(ret)))
                ret = 0;
        }

        return (ret);
    }
}
