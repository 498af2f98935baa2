/*
 * Converts between EditableProperty XML fragments and EditablePropertyCmpnt objects, in both
 * directions. canHandle(CmpntFragment) requires a field attribute naming one of a fixed set of
 * property fields, then checks the context and type and writes defaults for them into the
 * fragment. generateCmpnt calls canHandle first, then builds the component much like the
 * EditableElement conversion: a context with a consumed flag, a source resolved to an identity
 * reference or kept as a name, type, format, classes and edit mode. It also stores the raw field
 * string. generateCmpntFragment reverses the mapping and re-parses the stored field, failing when
 * it is not a known PropertyField.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.BaseReferenceCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.selmevio.pluto.cmpnt.EditablePropertyCmpnt;
import com.selmevio.pluto.cmpnt.InplaceEditRenderFormat;
import com.selmevio.util.CaseInsensitiveKey;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;

/**
 * Implements CmpntExtension directly. Its type and context tables come from
 * AbstractPropertyCmpntExtension.
 */
public class EditablePropertyCmpntExtension implements CmpntExtension
{
    /**
     * Used only by generateCmpntFragment, to report repository failures while it writes a selected
     * source's id and name.
     */
    private static Logger s_log = WCMLogger.getLogger(EditablePropertyCmpntExtension.class);
    
    // Public constants used to define the EditablePropertyCmpnt extension
    public static final String TAG = "EditableProperty";
    public static final String ATTRIBUTE_CONTEXT = "context";
    public static final String ATTRIBUTE_TYPE = "type";
    public static final String ATTRIBUTE_NAME = "name";
    public static final String ATTRIBUTE_ID = "id";
    public static final String ATTRIBUTE_FIELD = "field";
    public static final String ATTRIBUTE_FORMAT = "format";
    public static final String ATTRIBUTE_CLASS = "class";
    public static final String ATTRIBUTE_MODE = "mode";
    
    // Defining the set of permitted types, contexts and fields
    private static final Set<Integer> s_validTypes = AbstractPropertyCmpntExtension.s_validTypes;
    private static final HashMap<CaseInsensitiveKey,Integer> s_contexts = AbstractPropertyCmpntExtension.s_contexts;
    /**
     * The nine property fields an EditableProperty may target. A fragment whose field parses to
     * anything else, or to nothing, is rejected by canHandle.
     */
    private static final Set<PropertyField> s_validFields;
    static {
        s_validFields = new HashSet<PropertyField>();
        s_validFields.add(PropertyField.Name);
        s_validFields.add(PropertyField.Title);
        s_validFields.add(PropertyField.Description);
        s_validFields.add(PropertyField.Authors);
        s_validFields.add(PropertyField.Owners);
        s_validFields.add(PropertyField.PublishDate);
        s_validFields.add(PropertyField.ExpiryDate);
        s_validFields.add(PropertyField.GeneralDateOne);
        s_validFields.add(PropertyField.GeneralDateTwo);
    }

    public EditablePropertyCmpntExtension()
    {
        super();
    }

    // Getters returning constants defining this CmpntExtension
    public String getTag()
    {
        return TAG;
    }
    
    // Method to quickly check if the extension can handle a given Cmpnt
    public boolean canHandle(Cmpnt cmpnt)
    {
        // Used as the guard in generateCmpntFragment before the cast to EditablePropertyCmpnt.
        return cmpnt instanceof EditablePropertyCmpnt;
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
            // Check for permitted attribute values for field (begin)
            String field = fragment.getAttribute(ATTRIBUTE_FIELD);
            // The field attribute is checked first: a fragment without one is rejected before the
            // context and type are looked at, and it gets no defaults written.
            bCanHandle = (field != null);
            
            if (bCanHandle)
            {
                // canHandleField parses the name into a PropertyField and accepts only members of
                // s_validFields.
                bCanHandle = (field == null) ? false : canHandleField(field);
                
                if (bCanHandle)
                {
                    // Check for permitted attribute values for context (begin)
                    int nContext = SelmevioCmpntExtension.getContextID(fragment.getAttribute(ATTRIBUTE_CONTEXT));
                    // A result of 0 or less, meaning a missing or unknown context, skips the
                    // switch. The else branch then writes "current" into the fragment, and
                    // bCanHandle stays true from the field check.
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
                                // A selected context is accepted only with a non-empty name, so
                                // name="" is rejected.
                                bCanHandle = name != null && name.length() > 0;
                                break;
                                
                            default:
                                // Any other known context ID rejects the fragment.
                                bCanHandle = false;
                                break;
                        }
                    }
                    else
                    {
                        // Check for attributes with inherited defaults AND add them to fragment
                        fragment.putAttribute(ATTRIBUTE_CONTEXT, "current");
                    }
                }
            }
            
            // Check for permitted attribute values for type (begin)
            if (bCanHandle)
            {
                // A missing type is written into the fragment as "content". A present type must
                // map, through getTypeID, to an ID in s_validTypes.
                String type = fragment.getAttribute(ATTRIBUTE_TYPE);
                if (type == null)
                {
                    // put default attribute into the fragment and return true
                    fragment.putAttribute(ATTRIBUTE_TYPE, "content");
                    bCanHandle = true;
                }
                else
                {
                    // For example, "parent" maps to TYPE_PARENT_ID, while an unknown type maps to
                    // 0 and is accepted only if 0 is in the valid set.
                    bCanHandle = s_validTypes.contains(getTypeID(type));
                }
            }
        }
        
        return bCanHandle;
    }
    
    private boolean canHandleField(String fieldName)
    {
        // fromString may return null for an unknown name, and HashSet.contains(null) then returns
        // false, so the field is rejected.
        PropertyField field = PropertyField.fromString(fieldName);
        return (s_validFields.contains(field));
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
            // Create an EditablePropertyCmpnt instance
            EditablePropertyCmpnt cmpnt = new EditablePropertyCmpnt();
            
            // Convert the body fragments into the body of the editable property
            cmpnt.setBody(SXMLCodec.fragmentsToCmpnt(fragment.getBodyFragments(), null, null));
            
            // Get source values based on values of context attribute
            IdentityReference sourceIDR = null;
            
            // Autofill is the only context marked not consumed. Every other context sets consumed
            // to true.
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

                    // When resolution returns null, or is skipped for user sources, the plain name
                    // becomes the source.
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
                    // present name turns it into a selected reference, resolved the same way but
                    // without the user-type exception; otherwise the component uses the current
                    // context.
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
            
            // Get referenced field from attribute
            cmpnt.setReferencedField(fragment.getAttribute(ATTRIBUTE_FIELD));
            
            // Get CSS classes if specified
            String cssClasses = fragment.getAttribute(ATTRIBUTE_CLASS);
            // The field attribute has already been stored on the component as the raw string. The
            // class attribute is copied verbatim.
            if (cssClasses != null)
            {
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
            
            return cmpnt;            
        }
    }
    
    // create a fragment for an EditablePropertyCmpnt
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
            // get the Cmpnt as an EditablePropertyCmpnt and create an empty fragment
            CmpntFragment fragment = new CmpntFragment(TAG);
            // The cast relies on the canHandle check above, which requires an
            // EditablePropertyCmpnt.
            EditablePropertyCmpnt editableCmpnt = (EditablePropertyCmpnt) cmpnt;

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
            // a fragment with no context. A context that matches none of the branches below
            // produces no context attribute.
            if (strContext == null || "current".equalsIgnoreCase(strContext))
            {
                fragment.putAttribute(ATTRIBUTE_CONTEXT, "current");
            }
            else if ("autofill".equalsIgnoreCase(strContext))
            {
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
            
            // add field attribute
            addFieldAttribute(fragment, editableCmpnt);

            // The field attribute is added last, so an unparseable referenced field aborts the
            // conversion only after all other attributes have been built.
            return fragment;
        }
    }

    /**
     * Re-parses the referenced field string stored by generateCmpnt and writes the parsed
     * PropertyField's string form. A null or unknown field throws IllegalArgumentException, and no
     * fragment is returned. This step does not check membership in s_validFields.
     */
    private void addFieldAttribute(CmpntFragment fragment, EditablePropertyCmpnt cmpnt)
    {
        PropertyField field = PropertyField.fromString(cmpnt.getReferencedField());
        if (field == null)
        {
            throw new IllegalArgumentException();
        }
        
        fragment.putAttribute(ATTRIBUTE_FIELD, field.toString());
    }
    
    // This method takes a context string and maps it to a context ID constant
    public static int getContextID(String strContext)
    {
        // -1 marks both a null context and an unknown one. The lookup uses the
        // AbstractPropertyCmpntExtension table and ignores case.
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
