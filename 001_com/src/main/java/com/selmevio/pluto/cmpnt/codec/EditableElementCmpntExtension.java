/*
 * Converts between EditableElement XML fragments and EditableElementCmpnt objects, in both
 * directions. canHandle(CmpntFragment) checks the tag, context, type and key attributes, and it
 * writes default context and type values into the fragment when they are missing. generateCmpnt
 * calls canHandle first, so its later attribute switches see those defaults. It then maps the
 * context to a source context and a consumed flag, resolves a selected source to an identity
 * reference or falls back to its name, and copies the type, key, render format, CSS classes and
 * edit mode onto the component. generateCmpntFragment reverses the mapping, and it leaves out
 * format, classes and mode when they hold their default value.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.BaseReferenceCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.selmevio.pluto.cmpnt.EditableElementCmpnt;
import com.selmevio.pluto.cmpnt.InplaceEditRenderFormat;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.util.CaseInsensitiveKey;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;

/**
 * Relies on SelmevioCmpntExtension for its context and type lookup tables and its context ID
 * lookup. It adds the EditableElement-specific rules: a key attribute is required, and "parent" is
 * mapped to its own type ID.
 */
public class EditableElementCmpntExtension extends SelmevioCmpntExtension
{
    /**
     * Used only by generateCmpntFragment, to report repository failures while it writes a selected
     * source's id and name.
     */
    private static Logger s_log = WCMLogger.getLogger(EditableElementCmpntExtension.class);
    
    // Public constants used to define the EditableElementCmpnt extension
    public static final String TAG = "EditableElement";
    /**
     * Single-entry array returned by getTags. This extension answers to exactly one tag.
     */
    private static final String[] ALL_TAGS = new String[] {TAG};
    
    /**
     * These attribute names are read by generateCmpnt and written by generateCmpntFragment, so
     * renaming one changes the XML format in both directions.
     */
    public static final String ATTRIBUTE_CONTEXT = "context";
    public static final String ATTRIBUTE_TYPE = "type";
    public static final String ATTRIBUTE_NAME = "name";
    public static final String ATTRIBUTE_ID = "id";
    public static final String ATTRIBUTE_FIELD = "field";
    public static final String ATTRIBUTE_FORMAT = "format";
    public static final String ATTRIBUTE_CLASS = "class";
    public static final String ATTRIBUTE_MODE = "mode";
    
    // Valid types and context mappings shared with the base extension
    private static final Set<Integer> s_validTypes = SelmevioCmpntExtension.s_validTypes;
    /**
     * Keys are wrapped in CaseInsensitiveKey, so a context such as "Current" finds the same ID as
     * "current".
     */
    private static final HashMap<CaseInsensitiveKey,Integer> s_contexts = SelmevioCmpntExtension.s_contexts;
    
    public EditableElementCmpntExtension()
    {
        super();
    }

    // Getters returning constants defining this CmpntExtension
    public String getTag()
    {
        return TAG;
    }
    
    public String[] getTags()
    {
        return ALL_TAGS;
    }

    // Method to quickly check if the extension can handle a given Cmpnt
    public boolean canHandle(Cmpnt cmpnt)
    {
        // Used as the guard in generateCmpntFragment before the component is cast to
        // EditableElementCmpnt.
        return cmpnt instanceof EditableElementCmpnt;
    }
    
    // Method to quickly check if the extension understands a given CmpntFragment
    // The method also corrects fragment attributes to match these of a Cmpnt supported by this extension
    public boolean canHandle(CmpntFragment fragment)
    {
        boolean bCanHandle = false;
        
        // The tag match ignores case. A fragment with any other tag returns false and is left
        // unmodified.
        if (getTag().equalsIgnoreCase(fragment.getTag()))
        {
            // Check for permitted attribute values for context (begin)
            int nContext = SelmevioCmpntExtension.getContextID(fragment.getAttribute(ATTRIBUTE_CONTEXT));
            // getContextID returns -1 when the context attribute is absent or not in the table.
            // Either case skips the switch and takes the defaulting branch below.
            if (nContext > 0)
            {
                switch (nContext)
                {
                    case BaseReferenceCmpnt.CONTEXT_AUTOFILL_ID:
                    case BaseReferenceCmpnt.CONTEXT_CURRENT_ID:
                    case BaseReferenceCmpnt.CONTEXT_PORTALCONTEXT_ID:
                    case BaseReferenceCmpnt.CONTEXT_PORTALMAPPING_ID:
                    case BaseReferenceCmpnt.CONTEXT_PORTLETCONTEXT_ID:
                        bCanHandle = true;
                        break;
                    
                    case BaseReferenceCmpnt.CONTEXT_SELECTED_ID:
                        // Need to make sure we have a name specified
                        String name = fragment.getAttribute(ATTRIBUTE_NAME);
                        // A selected context is accepted only with a non-empty name, so name="" is
                        // rejected even though the attribute is present.
                        bCanHandle = (name != null) && (name.length() > 0);
                        break;
                        
                    // Any other known context ID leaves bCanHandle false, so the fragment is
                    // rejected.
                    default:
                        // do nothing
                }
            }
            else
            {
                // Check for attributes with inherited defaults AND add them to fragment
                fragment.putAttribute(ATTRIBUTE_CONTEXT, "current");
                // A missing context, or an unrecognised one such as "foo", is overwritten with
                // "current". The fragment passed in is modified, not copied.
                bCanHandle = true;
            }
            
            // Check for permitted attribute values for type (begin)
            if (bCanHandle)
            {
                String type = fragment.getAttribute(ATTRIBUTE_TYPE);
                // A missing type is written into the fragment as "content", which generateCmpnt
                // then maps to TYPE_CONTENT_ID.
                if (type == null)
                {
                    // put default attribute into the fragment and return true
                    fragment.putAttribute(ATTRIBUTE_TYPE, "content");
                    bCanHandle = true;
                }
                else
                {
                    // The check goes through this class's getTypeID. For example, "parent" becomes
                    // TYPE_PARENT_ID rather than the site-area ID that BaseReferenceCmpnt returns
                    // for it, and an unknown type becomes 0.
                    bCanHandle = s_validTypes.contains(getTypeID(type));
                }
            }
            
            // Check for permitted attribute values for key
            if (bCanHandle)
            {
                // The key attribute must be present, but any value, including an empty string,
                // passes. generateCmpnt wraps it in a TextCmpnt.
                bCanHandle = (fragment.getAttribute("key") != null);
            }
        }
        
        return bCanHandle;
    }

    // Method to generate a Cmpnt from an XML fragment
    public Cmpnt generateCmpnt(CmpntFragment fragment) throws SXMLException, InvalidCmpntFragmentException
    {
        // canHandle must run first: besides validating, it fills in the default context and type
        // attributes that the switches below read.
        if (!canHandle(fragment))
        {
            throw new IllegalArgumentException();
        }
        else
        {
            // Create an EditableElementCmpnt instance
            EditableElementCmpnt cmpnt = new EditableElementCmpnt();
            
            // Convert the body fragments into the body of the editable element
            cmpnt.setBody(SXMLCodec.fragmentsToCmpnt(fragment.getBodyFragments(), null, null));
            
            // Get source values based on values of context attribute
            IdentityReference sourceIDR = null;
            
            // Autofill is the only context marked not consumed. Every other context, including the
            // default branch, sets consumed to true.
            switch (getContextID(fragment.getAttribute(ATTRIBUTE_CONTEXT)))
            {
                case BaseReferenceCmpnt.CONTEXT_AUTOFILL_ID:
                    cmpnt.setSourceContext("autofill");
                    cmpnt.setConsumed(false);
                    break;
                    
                case BaseReferenceCmpnt.CONTEXT_CURRENT_ID:
                    cmpnt.setSourceContext("current");
                    cmpnt.setConsumed(true);
                    break;
                    
                case BaseReferenceCmpnt.CONTEXT_PORTALCONTEXT_ID:
                    cmpnt.setSourceContext("portalContext");
                    cmpnt.setConsumed(true);
                    break;
                    
                case BaseReferenceCmpnt.CONTEXT_PORTALMAPPING_ID:
                    cmpnt.setSourceContext("portalMapping");
                    cmpnt.setConsumed(true);
                    break;
                    
                case BaseReferenceCmpnt.CONTEXT_PORTLETCONTEXT_ID:
                    cmpnt.setSourceContext("portletContext");
                    cmpnt.setConsumed(true);
                    break;
                    
                case BaseReferenceCmpnt.CONTEXT_SELECTED_ID:
                {
                    cmpnt.setSourceContext("selected");
                    cmpnt.setConsumed(true);

                    // Get source name and id from attributes
                    String sourceName = fragment.getAttribute(ATTRIBUTE_NAME);
                    // The id attribute is optional. CmpntUtils.getSourceIDR receives it together
                    // with the name and the type ID.
                    String sourceID = fragment.getAttribute(ATTRIBUTE_ID);

                    // User sources are not resolved to an identity reference
                    if (getTypeID(fragment.getAttribute(ATTRIBUTE_TYPE)) != BaseReferenceCmpnt.TYPE_USER_ID)
                    {
                        // For example, type="content" with name="news" tries to resolve an
                        // identity reference for the content named "news". With type="user" this
                        // call is skipped and sourceIDR stays null.
                        sourceIDR = CmpntUtils.getSourceIDR(sourceID, sourceName,
                                getTypeID(fragment.getAttribute(ATTRIBUTE_TYPE)));
                    }

                    // When resolution returns null, or is skipped for user sources, the component
                    // keeps the plain name as its source. The fragment therefore never loses its
                    // source even if the lookup fails.
                    if (sourceIDR != null)
                    {
                        cmpnt.setSource(sourceIDR);
                    }
                    else
                    {
                        cmpnt.setSource(sourceName);
                    }
                    break;
                }

                default:
                    // This branch runs only when the context ID matches none of the cases above. A
                    // present name turns it into a selected reference; otherwise the component
                    // uses the current context.
                    if (fragment.getAttribute(ATTRIBUTE_NAME) == null)
                    {
                        cmpnt.setSourceContext("current");
                    }
                    else
                    {
                        cmpnt.setSourceContext("selected");

                        // Get source name from attribute
                        String sourceName = fragment.getAttribute(ATTRIBUTE_NAME);

                        // Try to resolve the reference and fall back to a reference by name
                        sourceIDR = CmpntUtils.getSourceIDR(fragment.getAttribute(ATTRIBUTE_ID), sourceName,
                                getTypeID(fragment.getAttribute(ATTRIBUTE_TYPE)));

                        if (sourceIDR != null)
                        {
                            cmpnt.setSource(sourceIDR);
                        }
                        else
                        {
                            cmpnt.setSource(sourceName);
                        }
                    }

                    cmpnt.setConsumed(true);
                    break;
            }
            
            // Get space values based on values of type attribute
            switch (getTypeID(fragment.getAttribute(ATTRIBUTE_TYPE)))
            {
                // The type attribute is mapped to the string the component stores. Type IDs
                // outside these six leave the source type unset.
                case BaseReferenceCmpnt.TYPE_AUTO_ID:
                    cmpnt.setSourceType("auto");
                    break;
                    
                case BaseReferenceCmpnt.TYPE_CONTENT_ID:
                    cmpnt.setSourceType("content");
                    break;

                case BaseReferenceCmpnt.TYPE_PARENT_ID:
                    // The component stores "directparent", while generateCmpntFragment writes the
                    // attribute back as "parent".
                    cmpnt.setSourceType("directparent");
                    break;

                case BaseReferenceCmpnt.TYPE_SITE_AREA_ID:
                    cmpnt.setSourceType("sitearea");
                    break;
                    
                case BaseReferenceCmpnt.TYPE_TOP_ID:
                    cmpnt.setSourceType("top");
                    break;

                case BaseReferenceCmpnt.TYPE_USER_ID:
                    cmpnt.setSourceType("user");
                    break;

                default:
                    break;
            }
            
            // Get reference key from attribute
            cmpnt.setReferenceKey(new TextCmpnt<String>(fragment.getAttribute("key")));
            
            // Get the render format if specified
            String renderFormat = fragment.getAttribute(ATTRIBUTE_FORMAT);
            if (renderFormat != null)
            {
                // fromString returns null for an unrecognised format. The component then keeps its
                // own default instead of failing.
                InplaceEditRenderFormat format = InplaceEditRenderFormat.fromString(renderFormat);
                if (format != null)
                {
                    cmpnt.setRenderFormat(format);
                }
            }
            
            // Get CSS classes if specified
            String cssClasses = fragment.getAttribute(ATTRIBUTE_CLASS);
            if (cssClasses != null)
            {
                // The class attribute is copied verbatim, with no splitting or validation of
                // individual class names.
                cmpnt.setCssClasses(cssClasses);
            }
            
            // Get the edit mode if specified
            String editMode = fragment.getAttribute(ATTRIBUTE_MODE);
            if (editMode != null)
            {
                // The parsed mode is stored as returned. generateCmpntFragment writes it back only
                // when it differs from InplaceEditMode.Default.
                cmpnt.setEditMode(InplaceEditMode.fromString(editMode));
            }
            
            // The returned component carries the key as a TextCmpnt<String>, which
            // generateCmpntFragment relies on when it casts the key back to read its text.
            return cmpnt;            
        }
    }
    
    // create a fragment for an EditableElement
    public CmpntFragment generateCmpntFragment(Cmpnt cmpnt) throws SXMLException
    {
        // The IllegalArgumentException carries no message. Callers must pass a component accepted
        // by canHandle(Cmpnt).
        if (!canHandle(cmpnt))
        {
            throw new IllegalArgumentException();
        }
        else
        {
            // get the Cmpnt as an EditableElementCmpnt and create an empty fragment
            CmpntFragment fragment = new CmpntFragment(TAG);
            // The cast relies on the canHandle check above, which requires an
            // EditableElementCmpnt.
            EditableElementCmpnt editableCmpnt = (EditableElementCmpnt) cmpnt;

            // add any body fragment if present
            if (editableCmpnt.getBody() != null)
            {
                List<Fragment> bodyFragments = new ArrayList<Fragment>();
                // The body is converted with the editable component passed as the second argument.
                // The resulting fragments are appended in the order cmpntToFragments produced
                // them.
                SXMLCodec.cmpntToFragments(editableCmpnt.getBody(), editableCmpnt, bodyFragments);
                for (Fragment fragmentToAdd : bodyFragments)
                {
                    fragment.addBodyFragment(fragmentToAdd);
                }
            }
            
            // add context attribute
            String strContext = editableCmpnt.getSourceContext();
            // A null source context is written as "current", the same value canHandle supplies for
            // a fragment with no context.
            if (strContext == null || "current".equalsIgnoreCase(strContext))
            {
                fragment.putAttribute(ATTRIBUTE_CONTEXT, "current");
            }
            else if ("autofill".equalsIgnoreCase(strContext))
            {
                // Context names compare without case, but each is written in one fixed spelling,
                // so "AUTOFILL" is emitted as "autofill". A context that matches none of these
                // branches produces no context attribute.
                fragment.putAttribute(ATTRIBUTE_CONTEXT, "autofill");
            }
            else if ("portalContext".equalsIgnoreCase(strContext))
            {
                fragment.putAttribute(ATTRIBUTE_CONTEXT, "portalContext");
            }
            else if ("portalMapping".equalsIgnoreCase(strContext))
            {
                fragment.putAttribute(ATTRIBUTE_CONTEXT, "portalMapping");
            }
            else if ("portletContext".equalsIgnoreCase(strContext))
            {
                fragment.putAttribute(ATTRIBUTE_CONTEXT, "portletContext");
            }
            else if ("selected".equalsIgnoreCase(strContext))
            {
                // A selected source that is not consumed is written as "autofill". Read back
                // through generateCmpnt, it becomes an autofill component with consumed false.
                if (editableCmpnt.isConsumed())
                {
                    fragment.putAttribute(ATTRIBUTE_CONTEXT, "selected");

                    // get name or id and idr if applicable
                    if (editableCmpnt.getSource() != null)
                    {
                        // Identity sources of any type except user are written as id and name
                        // attributes by CmpntUtils.setSourceIDAndName, using the type ID to locate
                        // the item.
                        if (editableCmpnt.getSource() instanceof Identity &&
                                (BaseReferenceCmpnt.toTypeID(editableCmpnt.getSourceType()) != BaseReferenceCmpnt.TYPE_USER_ID))
                        {
                            try
                            {
                                CmpntUtils.setSourceIDAndName(fragment, BaseReferenceCmpnt.toTypeID(editableCmpnt.getSourceType()), (Identity) editableCmpnt.getSource());
                            }
                            catch (ItemNotFoundException e)
                            {
                                // A missing item or a repository failure is logged at SEVERE
                                // level, and the fragment is still returned, without the id and
                                // name attributes.
                                if (s_log.isLoggable(Level.SEVERE))
                                {
                                    s_log.logp(Level.SEVERE, this.getClass().getName(), "generateCmpntFragment", "", e);
                                }
                            }
                            catch (RepositoryException e)
                            {
                                if (s_log.isLoggable(Level.SEVERE))
                                {
                                    s_log.logp(Level.SEVERE, this.getClass().getName(), "generateCmpntFragment", "", e);
                                }
                            }
                        }
                        else
                        {
                            // Any other non-null source is written as the name attribute, which
                            // canHandle later requires for a selected context.
                            fragment.putAttribute(ATTRIBUTE_NAME, (String) editableCmpnt.getSource());
                        }
                    }
                }
                else
                {
                    fragment.putAttribute(ATTRIBUTE_CONTEXT, "autofill");
                }
            }
            
            // add type attribute
            switch (BaseReferenceCmpnt.toTypeID(editableCmpnt.getSourceType()))
            {
                // The stored source type is mapped by BaseReferenceCmpnt.toTypeID, not by this
                // class's getTypeID, and each ID is written back in its attribute spelling.
                case BaseReferenceCmpnt.TYPE_AUTO_ID:
                    fragment.putAttribute(ATTRIBUTE_TYPE, "auto");
                    break;

                case BaseReferenceCmpnt.TYPE_CONTENT_ID:
                    fragment.putAttribute(ATTRIBUTE_TYPE, "content");
                    break;

                case BaseReferenceCmpnt.TYPE_PARENT_ID:
                    fragment.putAttribute(ATTRIBUTE_TYPE, "parent");
                    break;

                case BaseReferenceCmpnt.TYPE_SITE_AREA_ID:
                    fragment.putAttribute(ATTRIBUTE_TYPE, "sitearea");
                    break;

                case BaseReferenceCmpnt.TYPE_TOP_ID:
                    fragment.putAttribute(ATTRIBUTE_TYPE, "top");
                    break;

                case BaseReferenceCmpnt.TYPE_USER_ID:
                    fragment.putAttribute(ATTRIBUTE_TYPE, "user");
                    break;

                default:
                    // A component whose source type maps to none of the six IDs cannot be written,
                    // and the whole conversion fails with an exception.
                    throw new IllegalArgumentException();
            }
            
            // add key attribute
            fragment.putAttribute("key", ((TextCmpnt<String>) editableCmpnt.getReferenceKey()).getText());

            // add render format attribute if not default
            InplaceEditRenderFormat renderFormat = editableCmpnt.getRenderFormat();
            // A null render format writes no format attribute, so reading the fragment back leaves
            // the component's default format.
            if (renderFormat != null)
            {
                fragment.putAttribute(ATTRIBUTE_FORMAT, renderFormat.toString());
            }
            
            // add CSS classes if not default
            String cssClasses = editableCmpnt.getCssClasses();
            if (cssClasses != null)
            {
                fragment.putAttribute(ATTRIBUTE_CLASS, cssClasses);
            }

            // add edit mode if not default
            InplaceEditMode mode = editableCmpnt.getEditMode();
            // Only non-default modes are written, so a component with the default mode round-trips
            // to a fragment with no mode attribute.
            if (mode != InplaceEditMode.Default)
            {
                fragment.putAttribute(ATTRIBUTE_MODE, mode.toString());
            }

            return fragment;
        }
    }

    // This method takes a context string and maps it to a context ID constant
    public static int getContextID(String strContext)
    {
        // -1 marks both a null context and an unknown one. canHandle treats any result of 0 or
        // less as "use the default".
        int nContextID = -1;
        if (strContext != null)
        {
            Integer nID = s_contexts.get(new CaseInsensitiveKey(strContext));
            if (nID != null)
            {
                nContextID = nID.intValue();
            }
        }
        return nContextID;
    }
    
    // This method takes a type string and maps it to a type ID constant
    // It builds on the type IDs defined by the BaseReferenceCmpnt
    public int getTypeID(String strType)
    {
        // Returns -1 for a null type, 0 for a type whose ID is not in the shared valid set, and
        // otherwise the mapped ID.
        int nTypeID = -1;
        if (strType != null)
        {
            // get base class constant for type
            nTypeID = BaseReferenceCmpnt.toTypeID(strType);

            // add or modify constants as needed
            if ((nTypeID == BaseReferenceCmpnt.TYPE_SITE_AREA_ID) &&
                strType.equalsIgnoreCase("parent"))
            {
                // BaseReferenceCmpnt.toTypeID gives "parent" the site-area ID. This branch
                // separates it, so "parent" yields TYPE_PARENT_ID while "sitearea" keeps
                // TYPE_SITE_AREA_ID.
                nTypeID = BaseReferenceCmpnt.TYPE_PARENT_ID;
            }
            else if (!s_validTypes.contains(nTypeID))
            {
                // With 0 as the result, the s_validTypes check in canHandle rejects the fragment,
                // unless 0 itself is in the set.
                nTypeID = 0;
            }
        }
        return nTypeID;
    }
}
