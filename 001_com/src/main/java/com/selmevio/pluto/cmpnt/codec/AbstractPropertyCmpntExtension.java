/*
 * Converts between property components and their "Property" tag fragments, while subclasses decide
 * which referenced fields they accept and how a field is stored and written back. Each direction
 * is guarded by a canHandle check. generateCmpnt first calls canHandle(fragment), which may also
 * write default context and type attributes into the fragment, and then maps the context, name/id,
 * type and display attributes onto the component. generateCmpntFragment calls canHandle(cmpnt) and
 * writes the same attributes back. The static context map and valid-type set serve both
 * directions, and subclass hooks run last in each, after the common attributes are set.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.BaseReferenceCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.selmevio.pluto.cmpnt.PropertyCmpnt;
import com.selmevio.util.CaseInsensitiveKey;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;

public abstract class AbstractPropertyCmpntExtension implements CmpntExtension
{
    /**
     * Used only to record repository lookup failures at SEVERE level while writing a selected
     * source.
     */
    private static Logger s_log = WCMLogger.getLogger(AbstractPropertyCmpntExtension.class);

    /**
     * Generic tag: fragments with this tag or with the subclass's own getTag() are accepted, but
     * fragments are always written with this one.
     */
    public static final String TAG = "Property";

    public static final String ATTRIBUTE_NAME = "name";
    public static final String ATTRIBUTE_ID = "id";
    public static final String ATTRIBUTE_FIELD = "field";
    public static final String ATTRIBUTE_FORMAT = "format";
    public static final String ATTRIBUTE_ENCODE = "htmlencode";
    public static final String ATTRIBUTE_AWARENESS = "awareness";
    public static final String ATTRIBUTE_IFEMPTY = "ifempty";
    public static final String ATTRIBUTE_SEPARATOR = "separator";
    public static final String ATTRIBUTE_RESTRICT = "restrict";
    public static final String ATTRIBUTE_INCLUDE = "include";
    public static final String ATTRIBUTE_RESOLVE = "resolve";

    /**
     * Source type IDs this codec accepts; both canHandle methods and getTypeID check IDs against
     * this set, so a type outside it makes the component or fragment unhandled.
     */
    protected static final Set<Integer> s_validTypes = new HashSet<Integer>();

    static
    {
        // content, sitearea, top, user, auto, directparent
        s_validTypes.add(new Integer(BaseReferenceCmpnt.TYPE_CONTENT_ID));
        s_validTypes.add(new Integer(BaseReferenceCmpnt.TYPE_SITE_AREA_ID));
        s_validTypes.add(new Integer(BaseReferenceCmpnt.TYPE_TOP_ID));
        s_validTypes.add(new Integer(BaseReferenceCmpnt.TYPE_USER_ID));
        s_validTypes.add(new Integer(BaseReferenceCmpnt.TYPE_AUTO_ID));
        s_validTypes.add(new Integer(BaseReferenceCmpnt.TYPE_PARENT_ID));
    }

    /**
     * Maps context names to context IDs regardless of case, e.g. "PortalMapping" and
     * "portalmapping" both give CONTEXT_PORTALMAPPING_ID; read by getContextID.
     */
    protected static final HashMap<CaseInsensitiveKey, Integer> s_contexts = new HashMap<CaseInsensitiveKey, Integer>();

    static
    {
        s_contexts.put(new CaseInsensitiveKey("selected"), new Integer(BaseReferenceCmpnt.CONTEXT_SELECTED_ID));
        s_contexts.put(new CaseInsensitiveKey("current"), new Integer(BaseReferenceCmpnt.CONTEXT_CURRENT_ID));
        s_contexts.put(new CaseInsensitiveKey("autofill"), new Integer(BaseReferenceCmpnt.CONTEXT_AUTOFILL_ID));
        s_contexts
            .put(new CaseInsensitiveKey("portalContext"), new Integer(BaseReferenceCmpnt.CONTEXT_PORTALCONTEXT_ID));
        s_contexts.put(new CaseInsensitiveKey("portalMapping"), new Integer(
            BaseReferenceCmpnt.CONTEXT_PORTALMAPPING_ID));
        s_contexts.put(new CaseInsensitiveKey("portletContext"), new Integer(
            BaseReferenceCmpnt.CONTEXT_PORTLETCONTEXT_ID));
    }

    /**
     * Accepts a property component only when its source context is one of the six known names, its
     * source type is in s_validTypes and the subclass accepts its referenced field; a null
     * context, type or field rejects it. The component is also cast to BaseReferenceCmpnt, so a
     * PropertyCmpnt that is not one makes this throw ClassCastException.
     */
    public boolean canHandle(Cmpnt cmpnt)
    {
        boolean handled = false;

        if (cmpnt instanceof PropertyCmpnt)
        {
            BaseReferenceCmpnt refCmpnt = (BaseReferenceCmpnt) cmpnt;
            PropertyCmpnt propCmpnt = (PropertyCmpnt) cmpnt;

            String source = refCmpnt.getSourceContext();
            if (source == null)
            {
                handled = false;
            }
            else if ("current".equalsIgnoreCase(source))
            {
                handled = true;
            }
            else if ("autofill".equalsIgnoreCase(source))
            {
                handled = true;
            }
            else if ("portalContext".equalsIgnoreCase(source))
            {
                handled = true;
            }
            else if ("portalMapping".equalsIgnoreCase(source))
            {
                handled = true;
            }
            else if ("portletContext".equalsIgnoreCase(source))
            {
                handled = true;
            }
            else if ("selected".equalsIgnoreCase(source))
            {
                // A consumed selected source must be a non-empty name or an Identity, and any
                // other source, including null, leaves it unhandled; an unconsumed selected source
                // needs no source at all.
                if (refCmpnt.isConsumed())
                {
                    if (refCmpnt.getSource() instanceof String)
                    {
                        String name = (String) refCmpnt.getSource();
                        handled = (name != null) && (name.length() > 0);
                    }
                    else if (refCmpnt.getSource() instanceof Identity)
                    {
                        handled = true;
                    }
                }
                else
                {
                    handled = true;
                }
            }

            if (handled)
            {
                String type = refCmpnt.getSourceType();
                if (type == null)
                {
                    handled = false;
                }
                else
                {
                    handled = s_validTypes.contains(new Integer(refCmpnt.toTypeID(type)));

                    if (handled)
                    {
                        String field = propCmpnt.getReferencedField();
                        if (field != null)
                        {
                            handled = canHandleField(field);
                        }
                        else
                        {
                            handled = false;
                        }
                    }
                }
            }
        }

        return handled;
    }

    /**
     * Accepts a fragment with a matching tag, a field attribute the subclass accepts, a usable
     * context and a valid type. It changes the fragment: a context that gives no positive ID is
     * replaced by "current", and a missing type is filled with "content", so generateCmpnt, which
     * calls this first, reads the filled-in values.
     */
    public boolean canHandle(CmpntFragment fragment)
    {
        boolean handled = false;
        String field;
        String name;

        if ((getTag().equalsIgnoreCase(fragment.getTag()))
            || (TAG.equalsIgnoreCase(fragment.getTag())))
        {
            field = fragment.getAttribute(ATTRIBUTE_FIELD);

            handled = (field != null);

            if (handled)
            {
                if (field == null)
                {
                    handled = false;
                }
                else
                {
                    handled = canHandleField(field);
                }

                if (handled)
                {
                    // Context IDs here come from SelmevioCmpntExtension.getContextID; an ID that
                    // is not positive goes to the else branch and is overwritten with "current"
                    // instead of being rejected.
                    int context = SelmevioCmpntExtension.getContextID(fragment
                        .getAttribute("context"));
                    if (context > 0)
                    {
                        switch (context)
                        {
                            // A selected context needs a non-empty name, e.g. name="" rejects the
                            // fragment; an id attribute alone is not enough.
                            case BaseReferenceCmpnt.CONTEXT_SELECTED_ID:
                                name = fragment.getAttribute(ATTRIBUTE_NAME);
                                handled = (name != null) && (name.length() > 0);

                                break;

                            case BaseReferenceCmpnt.CONTEXT_CURRENT_ID:
                            case BaseReferenceCmpnt.CONTEXT_AUTOFILL_ID:
                            case BaseReferenceCmpnt.CONTEXT_PORTALCONTEXT_ID:
                            case BaseReferenceCmpnt.CONTEXT_PORTALMAPPING_ID:
                            case BaseReferenceCmpnt.CONTEXT_PORTLETCONTEXT_ID:
                                handled = true;

                                break;

                            // Any other positive context ID rejects the fragment.
                            default:
                                handled = false;
                        }
                    }
                    else
                    {
                        fragment
                            .putAttribute("context", "current");
                    }
                }
            }

            if (handled)
            {
                String type = fragment.getAttribute("type");
                if (type == null)
                {
                    fragment.putAttribute("type",
                        "content");
                    handled = true;
                }
                else
                {
                    // getTypeID has already mapped "parent" to TYPE_PARENT_ID and any type outside
                    // s_validTypes to 0 before this set lookup.
                    handled = s_validTypes.contains(new Integer(getTypeID(type)));
                }
            }
        }

        return handled;
    }

    /**
     * Subclass test for the referenced field; both canHandle methods require it to return true,
     * and they call it only with a non-null field.
     */
    public abstract boolean canHandleField(String field);

    /**
     * Builds a component from a fragment, throwing IllegalArgumentException for one canHandle
     * refuses, then sets context and consumption, source, type and display options, and finally
     * hands over to the subclass for the field and any extra attributes. The returned object is
     * the same instance createCmpnt supplied.
     */
    public Cmpnt generateCmpnt(CmpntFragment fragment) throws SXMLException, InvalidCmpntFragmentException
    {
        if (!canHandle(fragment))
        {
            throw new IllegalArgumentException();
        }

        PropertyCmpnt cmpnt = createCmpnt();
        // createCmpnt must return an object that is also a BaseReferenceCmpnt, or this cast throws
        // ClassCastException.
        BaseReferenceCmpnt ref = (BaseReferenceCmpnt) cmpnt;

        String name;
        String id;
        IdentityReference idr = null;

        // set source context
        switch (getContextID(fragment.getAttribute("context")))
        {
            // Selected sources are consumed; the id and name are resolved through
            // CmpntUtils.getSourceIDR, and when that gives null the plain name is kept as the
            // source.
            case BaseReferenceCmpnt.CONTEXT_SELECTED_ID:
                ref.setSourceContext("selected");
                ref.setConsumed(true);

                name = fragment.getAttribute(ATTRIBUTE_NAME);
                id = fragment.getAttribute(ATTRIBUTE_ID);

                // user sources are kept by name only
                if (getTypeID(fragment.getAttribute("type")) != BaseReferenceCmpnt.TYPE_USER_ID)
                {
                    idr = CmpntUtils
                        .getSourceIDR(id, name, getTypeID(fragment.getAttribute("type")));
                }

                if (idr != null)
                {
                    ref.setSource(idr);
                }
                else
                {
                    ref.setSource(name);
                }

                break;

            case BaseReferenceCmpnt.CONTEXT_CURRENT_ID:
                ref.setSourceContext("current");
                ref.setConsumed(true);

                break;

            // Autofill is the one known context stored as not consumed; generateCmpntFragment also
            // writes an unconsumed selected source back as autofill.
            case BaseReferenceCmpnt.CONTEXT_AUTOFILL_ID:
                ref.setSourceContext("autofill");
                ref.setConsumed(false);

                break;

            case BaseReferenceCmpnt.CONTEXT_PORTALCONTEXT_ID:
                ref.setSourceContext("portalContext");
                ref.setConsumed(true);

                break;

            case BaseReferenceCmpnt.CONTEXT_PORTALMAPPING_ID:
                ref.setSourceContext("portalMapping");
                ref.setConsumed(true);

                break;

            case BaseReferenceCmpnt.CONTEXT_PORTLETCONTEXT_ID:
                ref.setSourceContext("portletContext");
                ref.setConsumed(true);

                break;

            // Reached when the context attribute names no known context: without a name the
            // component reads the current item, and with one it becomes a selected source resolved
            // by id and name, consumed in both cases. Unlike the selected case, no exception is
            // made here for user types.
            default:
                if (fragment.getAttribute(ATTRIBUTE_NAME) == null)
                {
                    ref.setSourceContext("current");
                }
                else
                {
                    ref.setSourceContext("selected");

                    name = fragment.getAttribute(ATTRIBUTE_NAME);
                    idr = CmpntUtils.getSourceIDR(fragment.getAttribute(ATTRIBUTE_ID), name, getTypeID(fragment
                        .getAttribute("type")));
                    if (idr != null)
                    {
                        ref.setSource(idr);
                    }
                    else
                    {
                        ref.setSource(name);
                    }
                }

                ref.setConsumed(true);
        }

        // set source type
        switch (getTypeID(fragment.getAttribute("type")))
        {
            case BaseReferenceCmpnt.TYPE_CONTENT_ID:
                ref.setSourceType("content");

                break;

            case BaseReferenceCmpnt.TYPE_SITE_AREA_ID:
                ref.setSourceType("sitearea");

                break;

            case BaseReferenceCmpnt.TYPE_TOP_ID:
                ref.setSourceType("top");

                break;

            case BaseReferenceCmpnt.TYPE_USER_ID:
                ref.setSourceType("user");

                break;

            case BaseReferenceCmpnt.TYPE_AUTO_ID:
                ref.setSourceType("auto");

                break;

            // A fragment type of "parent" arrives here through getTypeID and is stored as
            // "directparent"; generateCmpntFragment writes it back as "parent".
            case BaseReferenceCmpnt.TYPE_PARENT_ID:
                ref.setSourceType("directparent");

                break;
        }

        // Separator and format are copied as read, without the empty check the options below get.
        ref.setSeparator(fragment.getAttribute(ATTRIBUTE_SEPARATOR));

        ref.setFormat(fragment.getAttribute(ATTRIBUTE_FORMAT));

        // Boolean.valueOf is true only for "true" in any case, so htmlencode="yes" stores false;
        // an empty or absent value leaves encode untouched.
        String tmp = fragment.getAttribute(ATTRIBUTE_ENCODE);
        if ((tmp != null) && (tmp.length() > 0))
        {
            cmpnt.setEncode(Boolean.valueOf(tmp));
        }

        // Awareness falls back to false and ifempty to null whenever the attribute is absent or
        // empty, so both are always overwritten on the component.
        tmp = fragment.getAttribute(ATTRIBUTE_AWARENESS);
        if ((tmp != null) && (tmp.length() > 0))
        {
            ref.setAwarenessEnabled(Boolean.valueOf(tmp));
        }
        else
        {
            ref.setAwarenessEnabled(false);
        }

        tmp = fragment.getAttribute(ATTRIBUTE_IFEMPTY);
        if ((tmp != null) && (tmp.length() > 0))
        {
            ref.setIfEmpty(tmp);
        }
        else
        {
            ref.setIfEmpty(null);
        }

        // subclass information
        cmpnt.setReferencedField(getExtensionReferenceField(fragment.getAttribute(ATTRIBUTE_FIELD)));
        // Runs after every common attribute and the referenced field are set, so a subclass
        // override can read or replace them.
        setAdditionalAttributes(fragment, cmpnt);

        return ref;
    }

    /**
     * Called once per generateCmpnt to supply the component that is filled and returned; it must
     * also be a BaseReferenceCmpnt.
     */
    public abstract PropertyCmpnt createCmpnt();

    /**
     * Converts the fragment's field attribute into the value stored with setReferencedField;
     * addFieldAttribute writes a field back when a fragment is produced.
     */
    public abstract String getExtensionReferenceField(String field);

    /**
     * Hook for subclasses to read further attributes from the fragment.
     */
    public void setAdditionalAttributes(CmpntFragment fragment, PropertyCmpnt cmpnt)
    {
        // no-op
    }

    /**
     * Writes a component as a "Property" fragment, throwing IllegalArgumentException for one
     * canHandle(Cmpnt) refuses; optional attributes are written only when the component holds a
     * value for them.
     */
    public CmpntFragment generateCmpntFragment(Cmpnt cmpnt) throws SXMLException
    {
        if (!canHandle(cmpnt))
        {
            throw new IllegalArgumentException();
        }

        CmpntFragment fragment = new CmpntFragment(TAG);

        PropertyCmpnt propCmpnt = (PropertyCmpnt) cmpnt;
        BaseReferenceCmpnt refCmpnt = (BaseReferenceCmpnt) propCmpnt;

        // set context
        String context = refCmpnt.getSourceContext();
        if ((context == null) || ("current".equalsIgnoreCase(context)))
        {
            fragment.putAttribute("context", "current");
        }
        else if ("autofill".equalsIgnoreCase(context))
        {
            fragment.putAttribute("context", "autofill");
        }
        else if ("portalContext".equalsIgnoreCase(context))
        {
            fragment.putAttribute("context",
                "portalContext");
        }
        else if ("portalMapping".equalsIgnoreCase(context))
        {
            fragment.putAttribute("context",
                "portalMapping");
        }
        else if ("portletContext".equalsIgnoreCase(context))
        {
            fragment.putAttribute("context",
                "portletContext");
        }
        else if ("selected".equalsIgnoreCase(context))
        {
            // An unconsumed selected source is written as autofill, not selected, so it reads back
            // as an autofill context, which generateCmpnt also stores as unconsumed.
            if (refCmpnt.isConsumed())
            {
                fragment.putAttribute("context",
                    "selected");

                // An Identity source of non-user type is written as id and name through
                // CmpntUtils, and a lookup failure there is only logged while writing continues;
                // otherwise the source is written as the name attribute.
                if (refCmpnt.getSource() != null)
                {
                    if ((refCmpnt.getSource() instanceof Identity)
                        && (refCmpnt.toTypeID(refCmpnt.getSourceType()) != BaseReferenceCmpnt.TYPE_USER_ID))
                    {
                        try
                        {
                            CmpntUtils.setSourceIDAndName(fragment, refCmpnt.toTypeID(refCmpnt
                                .getSourceType()), (Identity) refCmpnt.getSource());
                        }
                        catch (ItemNotFoundException e)
                        {
                            if (s_log.isLoggable(Level.SEVERE))
                                s_log.logp(Level.SEVERE, getClass().getName(), "generateCmpntFragment", "", e);
                        }
                        catch (RepositoryException e)
                        {
                            if (s_log.isLoggable(Level.SEVERE))
                                s_log.logp(Level.SEVERE, getClass().getName(), "generateCmpntFragment", "", e);
                        }
                    }
                    else
                    {
                        fragment.putAttribute(ATTRIBUTE_NAME, (String) refCmpnt.getSource());
                    }
                }
            }
            else
            {
                fragment.putAttribute("context",
                    "autofill");
            }
        }

        // set type
        switch (refCmpnt.toTypeID(refCmpnt.getSourceType()))
        {
            case BaseReferenceCmpnt.TYPE_CONTENT_ID:
                fragment.putAttribute("type",
                    "content");

                break;

            case BaseReferenceCmpnt.TYPE_SITE_AREA_ID:
                fragment.putAttribute("type",
                    "sitearea");

                break;

            case BaseReferenceCmpnt.TYPE_TOP_ID:
                fragment.putAttribute("type", "top");

                break;

            case BaseReferenceCmpnt.TYPE_USER_ID:
                fragment.putAttribute("type",
                    "user");

                break;

            case BaseReferenceCmpnt.TYPE_AUTO_ID:
                fragment.putAttribute("type",
                    "auto");

                break;

            // The direct-parent type is written as "parent", the name getTypeID maps back to
            // TYPE_PARENT_ID.
            case BaseReferenceCmpnt.TYPE_PARENT_ID:
                fragment.putAttribute("type",
                    "parent");

                break;

            // canHandle(Cmpnt) admits only IDs in s_validTypes, each of which has a case above.
            default:
                throw new IllegalArgumentException();
        }

        // Format is written only when non-empty and separator whenever non-null, even empty;
        // encode is written whenever set, awareness only when true, and ifempty whenever non-null.
        String format = refCmpnt.getFormat();
        if ((format != null) && (format.length() > 0))
        {
            fragment.putAttribute(ATTRIBUTE_FORMAT, format);
        }

        if (propCmpnt.getEncode() != null)
        {
            fragment.putAttribute(ATTRIBUTE_ENCODE, Boolean.toString(propCmpnt.isEncode()));
        }

        if (refCmpnt.isAwarenessEnabled())
        {
            fragment.putAttribute(ATTRIBUTE_AWARENESS, Boolean.TRUE.toString());
        }

        if (refCmpnt.getIfEmpty() != null)
        {
            fragment.putAttribute(ATTRIBUTE_IFEMPTY, refCmpnt.getIfEmpty());
        }

        String separator = refCmpnt.getSeparator();
        if (separator != null)
        {
            fragment.putAttribute(ATTRIBUTE_SEPARATOR, separator);
        }

        // add field attributes - subclass call
        addFieldAttribute(fragment, propCmpnt);

        return fragment;
    }

    /**
     * Writes the referenced field attribute for the subclass; called last, after all common
     * attributes.
     */
    public abstract void addFieldAttribute(CmpntFragment fragment, PropertyCmpnt propCmpnt);

    /**
     * Case-insensitive lookup in s_contexts where a null or unknown name gives -1, e.g. "Autofill"
     * gives CONTEXT_AUTOFILL_ID and "nowhere" gives -1.
     */
    public static int getContextID(String contextString)
    {
        int contextID = -1;

        if (contextString != null)
        {
            Integer value = s_contexts.get(new CaseInsensitiveKey(contextString));
            if (value != null)
            {
                contextID = value.intValue();
            }
        }

        return contextID;
    }

    /**
     * Returns -1 for null, 0 for a type whose ID is not in s_validTypes, and otherwise the ID from
     * BaseReferenceCmpnt.toTypeID. A site-area ID skips the set check and becomes TYPE_PARENT_ID
     * when the text is "parent" in any case.
     */
    public int getTypeID(String source)
    {
        int typeID = -1;

        if (source != null)
        {
            typeID = BaseReferenceCmpnt.toTypeID(source);

            if (typeID == BaseReferenceCmpnt.TYPE_SITE_AREA_ID)
            {
                // "parent" resolves to sitearea but means the direct parent
                if (source.equalsIgnoreCase("parent"))
                {
                    typeID = BaseReferenceCmpnt.TYPE_PARENT_ID;
                }
            }
            else if (!s_validTypes.contains(new Integer(typeID)))
            {
                typeID = 0;
            }
        }

        return typeID;
    }
}
