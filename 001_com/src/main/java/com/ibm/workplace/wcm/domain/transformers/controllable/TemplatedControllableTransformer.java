/*
 * Converts a templated controllable to and from a JCR node: addControllableFields writes its
 * component map, authoring template, prototype flag, categories, presentation override and search
 * index visibility onto the node, and implodeControllable reads them back into the object. Writing
 * is split into separate Callable steps run in a fixed order, so a missing path in one step does
 * not stop the steps after it. On read, the component map comes from an element iterator when a
 * caller has set one; otherwise it comes from the node itself, unless lazy loading is on. A node
 * marked as a prototype gets its map loaded even under lazy loading. The template, presentation
 * override and search index values are read by three private methods that each log and swallow
 * their own repository errors.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.CmpntMapTransformUtils;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.ValueFormatException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public abstract class TemplatedControllableTransformer <T extends Controllable>
    extends AbstractControllableTransformer<T>
    implements CmpntMapperTransformer
{
    private static final Logger s_log = WCMLogger.getLogger(TemplatedControllableTransformer.class);

    /**
     * Element nodes handed in through setElementIterator before an implode; implodeControllable
     * reads the component map from them once and then sets this back to null, so a stored iterator
     * serves only the next implode call on this instance.
     */
    private NodeIterator m_elementIterator = null;

    protected NodeIterator getElementIterator()
    {
        return m_elementIterator;
    }
    
    @Override
    public void setElementIterator(NodeIterator elementIterator)
    {
        m_elementIterator = elementIterator;
    }
    
    @Override
    @SuppressWarnings("serial")
    public void addControllableFields(final Node p_node, T controllable)
        throws RepositoryException
    {
        // The assert is only checked when assertions are enabled; without them, the cast below
        // throws ClassCastException for a controllable of the wrong type.
        assert controllable instanceof TemplatedControllable;
        final TemplatedControllable castObj = (TemplatedControllable) controllable;

        // Each write is queued as a Callable so that the loop below can apply one error policy per
        // step. The steps run in insertion order: component map, authoring template, prototype
        // flag, categories, presentation override, search index.
        List list = new ArrayList();
        list.add(new Callable()
        {
            public Object call()
                throws Exception
            {
                DataLayerManager.getTransformerUtils().explodeCmpntMap(p_node, castObj);
                return null;
            }
        });
        list.add(new Callable()
        {
            public Object call()
                throws Exception
            {
                String value = DataLayerManager.getTransformerUtils().
                explodeIdentityReference(castObj.getTemplateID(false));
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Setting 'ibmcontentwcm:authoringTemplateUuid' = " + value);
                }

                // The template UUID is written twice: as a plain single-value string (type 1 is
                // PropertyType.STRING), and through addReferenceField under the authoringTemplate
                // name. implodeAuthoringTemplate reads back only the authoringTemplate property.
                p_node.setProperty("ibmcontentwcm:authoringTemplateUuid", value, 1);
                addReferenceField(p_node, "ibmcontentwcm:authoringTemplate", value);
                return null;
            }
        });
        list.add(new Callable()
        {
            public Object call()
                throws Exception
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Setting 'ibmcontentwcm:isPrototype' = " + castObj.isPrototype());
                }
                // The flag is written on every call, whether it is true or false.
                p_node.setProperty("ibmcontentwcm:isPrototype", castObj.isPrototype());

                // if it is a prototype, set the icm:isdoc property to false
                if (castObj.isPrototype())
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("Setting 'icm:isdoc'");
                    }
                    // icm:isdoc is written only for prototypes. A non-prototype leaves any
                    // existing icm:isdoc value on the node untouched.
                    p_node.setProperty("icm:isdoc", false);
                }
                return null;
            }
        });
        list.add(new Callable()
        {
            public Object call()
                throws Exception
            {
                // Only store profile control if it was loaded
                if (castObj.containsControl(ProfileControl.class))
                {
                    // When the control is not loaded, or is loaded but not dirty, no write
                    // happens, so the stored categoriesUuids stay as they were.
                    ProfileControl control = castObj.getControl(ProfileControl.class);

                    // Only explode if dirty
                    if (control.isDirty())
                    {
                        if (s_log.isLoggable(Level.FINEST))
                        {
                            s_log.finest("Setting 'ibmcontentwcm:categoriesUuids' = "
                                            + control.getCategories());
                        }

                        IdentityReference[] categories = control.getCategories();

                        // One UUID string per category, in the same order. For example, three
                        // categories give a three-element array, and an empty categories array
                        // writes an empty multi-value property.
                        String[] categoryUuids = new String[categories.length];

                        for (int i = 0; i < categoryUuids.length; i++)
                        {
                            categoryUuids[i] =
                                DataLayerManager.getTransformerUtils().
                                                explodeIdentityReference(categories[i]);
                        }
                        // The String[] form with type 1 writes a multi-valued STRING property.
                        p_node.setProperty("ibmcontentwcm:categoriesUuids",
                                        categoryUuids,
                                        1);
                    }
                    else if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("Profile control is not dirty, do not explode it");
                    }
                }
                return null;
            }
        });

        list.add(new Callable()
        {
            public Object call()
                throws Exception
            {
                // Unlike the template UUID, this is written without an explicit property type.
                // implodePresentationTemplateOverride later wraps it as a Style reference.
                String value = DataLayerManager.getTransformerUtils()
                                .explodeIdentityReference(castObj.getPresentationOverride());

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Setting 'ibmcontentwcm:presentationOverride' = " + value);
                }

                p_node.setProperty("ibmcontentwcm:presentationOverride", value);
                return null;
            }
        });


        list.add(new Callable()
        {
            public Object call()
                            throws Exception
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Setting 'ibmcontentwcm:includeInSearchIndex' = "
                                    + castObj.getSearchIndexVisibility());
                }
                // Only the enum's numeric value is stored. implodeSearchIndexVisibility maps that
                // number back through getVisibilityForInt.
                p_node.setProperty("ibmcontentwcm:includeInSearchIndex",
                                castObj.getSearchIndexVisibility().value());
                return null;
            }
        });

        // A missing path is logged only at FINE and the loop moves on to the next Callable.
        // Other failures are logged at WARNING; repository failures are rethrown.
        for (Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            Callable callable = (Callable) iterator.next();
            try
            {
                // The return value of each step is ignored; every step returns null.
                callable.call();
            }
            catch (ItemExistsException e)
            {
                if (s_log.isLoggable(Level.WARNING))
                {
                    s_log.log(Level.WARNING,
                                    "JCR_ITEM_ALREADY_EXISTS_1",
                                    new Object[] {e.getMessage()});
                    s_log.log(Level.WARNING, "", e);
                }
                // Rethrowing here skips every remaining step. Steps that already ran have still
                // set their properties on the node.
                throw e;
            }
            catch (PathNotFoundException e)
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE,
                                    "JCR_PATH_NOT_FOUND_1",
                                    new Object[] {e.getMessage()});
                    s_log.log(Level.FINE, "", e);
                }
            }
            catch (NoSuchNodeTypeException e)
            {
                if (s_log.isLoggable(Level.WARNING))
                {
                    s_log.log(Level.WARNING,
                                    "JCR_NO_SUCH_NODETYPE_1",
                                    new Object[] {e.getMessage()});
                    s_log.log(Level.WARNING, "", e);
                }
                throw e;
            }
            catch (Exception e)
            {
                if (s_log.isLoggable(Level.WARNING))
                {
                    // The specific JCR catches above must stay ahead of this generic one, or they
                    // would never be reached. A runtime exception thrown by a step ends here and
                    // the loop continues with the next step.
                    s_log.log(Level.WARNING, null, e);
                }
                if (e instanceof RepositoryException) throw (RepositoryException) e;
            }
        }

    }

    /**
     * Reads the component map first, then the prototype flag, then the template, presentation
     * override and search index values. Repository errors are logged rather than thrown, so the
     * caller always gets back a partly or fully populated object.
     */
    @Override
    public void implodeControllable(Node node, T controllable)
    {
        assert controllable instanceof TemplatedControllable;
        TemplatedControllable templatedControllable = (TemplatedControllable) controllable;

        try
        {
            // A stored element iterator takes precedence over the node's own data and is used
            // whatever the lazy-load setting.
            if (getElementIterator() != null)
            {
                templatedControllable.initCmpntMap();
                CmpntMapTransformUtils.implodeCmpntMap(getElementIterator(),
                                templatedControllable, false);
                // Cleared after use so that a later implode on this transformer does not read the
                // same iterator again.
                setElementIterator(null);
            }
            else
            {
                // With no iterator and lazy loading on, the component map is left unloaded at this
                // point.
                if (!isLazyLoad())
                {
                    templatedControllable.initCmpntMap();
                    CmpntMapTransformUtils.implodeCmpntMap(node, templatedControllable, false);
                }
            }
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'ibmcontentwcm:isPrototype'");
            }
            
            try
            {
                // If the isPrototype property is absent, the inner catch below treats the node as
                // a non-prototype and setPrototype is never called.
                boolean isPrototype = node.getProperty("ibmcontentwcm:isPrototype").getBoolean();
                templatedControllable.setPrototype(isPrototype);
    
                // if a prototype and lazy load, then the cmpntMap needs to be loaded
                if (isLazyLoad() && isPrototype)
                {
                    templatedControllable.initCmpntMap();
                    CmpntMapTransformUtils.implodeCmpntMap(node, templatedControllable, false);
                }
            }
            catch (PathNotFoundException e)
            {
                // not a prototype
            }
        }
        catch (PathNotFoundException e)
        {
            // Only path errors from the component map loading reach here, because the isPrototype
            // lookup has its own catch.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                        "JCR_PATH_NOT_FOUND_1",
                        new Object[] {e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                        "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                        new Object[] {e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }

        // These three reads run even when the map loading above failed, because that block
        // swallows its repository errors.
        implodeAuthoringTemplate(node, templatedControllable);
        implodePresentationTemplateOverride(node, templatedControllable);
        implodeSearchIndexVisibility(node, templatedControllable);
    }

    /**
     * A non-empty UUID becomes a reference of the controllable's template type. An empty string
     * falls back to the system template for a SiteArea or a PortalPage; any other type is left
     * unchanged. A missing property sets nothing, so no fallback is applied. For example, an empty
     * value on a SiteArea yields the system site area template id.
     */
    private void implodeAuthoringTemplate(Node node, TemplatedControllable controllable)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Getting 'ibmcontentwcm:authoringTemplate'");
        }
        try
        {
            Property p = node.getProperty("ibmcontentwcm:authoringTemplate");
            String uuid = p.getString();
            if (uuid != null && uuid.length() > 0)
            {
                // The reference type comes from the controllable itself, not from the node.
                controllable.setTemplateID(new IdentityReference(uuid, controllable.getTemplateType()));
            }
            else
            {
                if (controllable instanceof SiteArea)
                {
                    controllable.setTemplateID(SystemLibraryUtils.getSystemSiteAreaTemplateId());
                }
                else if (controllable instanceof PortalPage)
                {
                    controllable.setTemplateID(SystemLibraryUtils.getSystemPortalPageTemplateId());
                }
            }
        }
        catch (ValueFormatException e)
        {
            // should never happen; unless #getString is not doing a conversion
        }
        catch (PathNotFoundException e)
        {
            // do nothing if prop not present
        }
        catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                        "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                        new Object[] {e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
    }

    /**
     * A missing or empty presentationOverride property leaves the controllable's override
     * unchanged. A non-empty value becomes an IdentityReference typed as Style.
     */
    private void implodePresentationTemplateOverride(Node node, TemplatedControllable controllable)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Getting 'ibmcontentwcm:presentationOverride'");
        }
        try
        {
            Property p = node.getProperty("ibmcontentwcm:presentationOverride");
            String uuid = p.getString();
            if (uuid != null && uuid.length() > 0)
            {
                controllable.setPresentationOverride(new IdentityReference(uuid, Style.class));
            }
        }
        catch (ValueFormatException e)
        {
            // should never happen; unless #getString is not doing a conversion
        }
        catch (PathNotFoundException e)
        {
            // do nothing if prop not present
        }
        catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                        "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                        new Object[] {e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }

    }

    /**
     * The long read here narrows to int before getVisibilityForInt maps it back to an enum. For
     * example, a value written at the search index step through value() returns as the same
     * visibility. A missing property leaves the current visibility in place.
     */
    private void implodeSearchIndexVisibility(Node node, TemplatedControllable controllable)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Getting 'ibmcontentwcm:includeInSearchIndex'");
        }

        try
        {
            Property p = node.getProperty("ibmcontentwcm:includeInSearchIndex");
            long searchIndexVisibility = p.getLong();

            controllable.setSearchIndexVisibility(
                            TemplatedControllable.SearchIndexVisibility.getVisibilityForInt((int) searchIndexVisibility));
        }
        catch (ValueFormatException e)
        {
            // should never happen; unless #getLong is not doing a conversion
        }
        catch (PathNotFoundException e)
        {
            // do nothing if prop not present
        }
        catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                        "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                        new Object[] {e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
    }
}
