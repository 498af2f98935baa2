package com.selmevio.pluto.control;

import com.selmevio.children.Positionable;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntMap;
import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.selmevio.pluto.cmpnt.CmpntValues;
import com.selmevio.pluto.cmpnt.DateCmpnt;
import com.selmevio.pluto.cmpnt.FEDCmpnt;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.cmpnt.NumericCmpnt;
import com.selmevio.pluto.cmpnt.OptionSelectionCmpnt;
import com.selmevio.pluto.cmpnt.PDMCmpnt;
import com.selmevio.pluto.cmpnt.PartiallyLoadingCmpntMapper;
import com.selmevio.pluto.cmpnt.ShortTextCmpnt;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.cmpnt.UserSelectionCmpnt;
import com.selmevio.pluto.cmpnt.codec.SXMLCodec;
import com.selmevio.pluto.cmpnt.codec.SXMLException;
import com.selmevio.pluto.presentation.BinaryElementTemplate;
import com.selmevio.pluto.presentation.CmpntReferenceElementTemplate;
import com.selmevio.pluto.presentation.DateElementTemplate;
import com.selmevio.pluto.presentation.DatePropertyTemplate;
import com.selmevio.pluto.presentation.ElementTemplate;
import com.selmevio.pluto.presentation.FEDElementTemplate;
import com.selmevio.pluto.presentation.ImageElementTemplate;
import com.selmevio.pluto.presentation.JSPElementTemplate;
import com.selmevio.pluto.presentation.LinkElementTemplate;
import com.selmevio.pluto.presentation.MetaDataTemplate;
import com.selmevio.pluto.presentation.NumericElementTemplate;
import com.selmevio.pluto.presentation.OptionSelectionElementTemplate;
import com.selmevio.pluto.presentation.PDMElementTemplate;
import com.selmevio.pluto.presentation.PropertyTemplate;
import com.selmevio.pluto.presentation.RichTextElementTemplate;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.presentation.TextElementTemplate;
import com.selmevio.pluto.presentation.TextPropertyTemplate;
import com.selmevio.pluto.presentation.UserSelectionElementTemplate;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.resource.ResourceRetrievalException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.selmevio.pluto.util.PlutoUtils;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.WorkflowDocumentFields;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.CmpntMapTransformUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementConstants;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;

/**
 * The parent class for all Controllables that make use of templates and Map cmpnts of data
 */
public abstract class TemplatedControllable
    extends AbstractControllable
    implements PartiallyLoadingCmpntMapper, Positionable
{
    /**
     * Constructs a {@link TemplatedControllable}. This constructor is not for general use, the
     * appropriate create method should be used.
     */
    public TemplatedControllable()
    {
        // do nothing
    }

    /**
     * Constructs a {@link TemplatedControllable}
     *
     * @param p_argument  the PersistenceConstructorArgument
     */
    protected TemplatedControllable(PersistencyConstructorArgument p_argument)
    {
        super(p_argument);
    }

    /**
     * @see com.selmevio.children.Positionable#getPosition()
     */
    public final Double getPosition()
    {
        return position;
    }

    /**
     * @see com.selmevio.children.Positionable#setPosition(java.lang.Double)
     */
    public final void setPosition(Double p_pos)
    {
        position = p_pos;
    }

    /**
     * Get the ID of the template for this Controllable
     *
     * @param p_resolveVariantID   if true and the template is a variant of the original template
     *                             then the id of the variant override will be returned otherwise
     *                             the actual template id
     *
     * @return The ID of the template
     */
    public IdentityReference getTemplateID(boolean p_resolveVariantID)
    {
        IdentityReference actualID = this.m_templateReference;
        RenderService ws = WCMServiceManager
                                               .getService(RenderService.class);

        // A variant is resolved only when asked and a project is registered. A null resolution
        // falls back to the stored reference.
        if (p_resolveVariantID && (ws.isProjectRegistered()))
        {
            IdentityReference renderID = ws.resolveReference(this.m_templateReference);

            if (renderID != null)
            {
                actualID = renderID;
            }
        }

        return actualID;
    }

    /**
     * Gets the template ID of this Controllable.
     *
     * @return the template ID
     *
     * @see #getTemplateID(boolean)
     */
    public IdentityReference getTemplateID()
    {
        return getTemplateID(true);
    }

    /**
     * Set the ID of the template for this Controllable
     *
     * @param p_templateReference The IdentityReference of the template
     */
    public void setTemplateID(IdentityReference p_templateReference)
    {
        m_templateReference = p_templateReference;
    }

    /**
     * Obtains the Template used by this Controllable, with the given AccessContext.
     *
     * @param p_context required {@link AccessContext} for this process
     *
     * @return a Template used by this instance
     */
    public Template getTemplate(AccessContext p_context)
    {
        Template result = null;
        IdentityReference templateID = getTemplateID();

        if (templateID != null)
        {
            try
            {
                InternalContentService service = (InternalContentService) WCMServiceManager
                                                                            .getService(ContentService.class);

                // Returns null when no template reference is set. Authorisation, state and
                // repository failures are logged and also give null, not an exception.
                result = (Template) service.getLazy(p_context, templateID.getID());
            }
            catch (AuthorisationException e)
            {
                if (s_log.isLoggable(Level.SEVERE))
                {
                    String errorMsg = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle",
                                                                    "ERROR_OCCURRED_GETTING_TEMPLATE_0");
                    s_log.log(Level.SEVERE, errorMsg, e);
                }
            }
            catch (ItemStateException e)
            {
                if (s_log.isLoggable(Level.SEVERE))
                {
                    String errorMsg = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle",
                                                                    "ERROR_OCCURRED_GETTING_TEMPLATE_0");
                    s_log.log(Level.SEVERE, errorMsg, e);
                }
            }
            catch (RepositoryException e)
            {
                if (s_log.isLoggable(Level.SEVERE))
                {
                    String errorMsg = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle",
                                                                    "ERROR_OCCURRED_GETTING_TEMPLATE_0");
                    s_log.log(Level.SEVERE, errorMsg, e);
                }
            }
        }

        return result;
    }

    /**
     * Obtains the Template used by this Controllable.
     *
     * @return a Template used by this instance
     *
     * @see #getTemplate(AccessContext)
     */
    public Template getTemplate()
    {
        return getTemplate(AccessContext.SYSTEM_ACCESS);
    }

    /**
     * Gets the Template type for this Controllable
     *
     * @return the Template type
     */
    public abstract Class<? extends Template> getTemplateType();

    /**
     * Gets the component names from this {@link CmpntMap}.
     *
     * @return the component names as a String[]
     *
     * @see CmpntMap#getNames()
     */
    public String[] getCmpntNames()
    {
        return getCmpntMap().getNames();
    }

    /**
     * Puts a {@link Cmpnt} into the {@link CmpntMap} of this instance.
     *
     * @param p_name  the name to give to this {@link Cmpnt}
     * @param p_cmpnt the {@link Cmpnt} to be added
     *
     * @return the {@link Cmpnt} which has been added
     *
     * @see CmpntMap#put(String, Cmpnt)
     */
    public Cmpnt putCmpnt(String p_name, Cmpnt p_cmpnt)
    {
        return getCmpntMap().put(p_name, p_cmpnt);
    }

    /**
     * Puts a {@link Cmpnt} into the {@link CmpntMap} of this instance.
     *
     * @param p_key                  the name to give to this {@link Cmpnt}
     * @param p_cmpnt                the {@link Cmpnt} to be added
     * @param p_textProviderName     Name of the text provider to get text for this component from.
     * @param p_textProviderKey      Key to use in text provider to get text for this component.
     *
     * @return the {@link Cmpnt} which has been added
     *
     * @see CmpntMap#put(String, Cmpnt, String, String)
     */
    public Cmpnt putCmpnt(String p_key, Cmpnt p_cmpnt, String p_textProviderName, String p_textProviderKey)
    {
        return getCmpntMap().put(p_key, p_cmpnt, p_textProviderName, p_textProviderKey);
    }

    /**
     * Puts a {@link Cmpnt} into the {@link CmpntMap} of this instance.
     *
     * @param p_key   the name to give to this {@link Cmpnt}
     * @param p_title the title to give to this {@link Cmpnt}
     * @param p_cmpnt the {@link Cmpnt} to be added
     *
     * @return the {@link Cmpnt} which has been added
     *
     * @see CmpntMap#put(String, String, Cmpnt)
     */
    public Cmpnt putCmpnt(String p_key, String p_title, Cmpnt p_cmpnt)
    {
        return getCmpntMap()
                   .put(p_key, p_title, p_cmpnt);
    }

    /**
     * Puts a {@link Cmpnt} into the {@link CmpntMap} of this instance.
     *
     * @param p_key   the name to give to this {@link Cmpnt}
     * @param p_cmpnt the {@link Cmpnt} to be added
     * @param p_title the title to give to this {@link Cmpnt}
     *
     * @return the {@link Cmpnt} which has been added
     *
     * @see CmpntMap#put(String, Cmpnt, String)
     */
    public Cmpnt putCmpnt(String p_key, Cmpnt p_cmpnt, String p_title)
    {
        return getCmpntMap().put(p_key, p_cmpnt, p_title);
    }

    /**
     * Puts a {@link Cmpnt} into the {@link CmpntMap} of this instance.
     *
     * @param p_key                  the name to give to this {@link Cmpnt}
     * @param p_cmpnt                the {@link Cmpnt} to be added
     * @param p_title                the title to give to this {@link Cmpnt}
     * @param p_textProviderName     Name of the text provider to get text for this component from.
     * @param p_textProviderKey      Key to use in text provider to get text for this component.
     *
     * @return the {@link Cmpnt} which has been added
     *
     * @see CmpntMap#put(String, Cmpnt, String, String, String)
     */
    public Cmpnt putCmpnt(String p_key, Cmpnt p_cmpnt, String p_title, String p_textProviderName, String p_textProviderKey)
    {
        return getCmpntMap()
                   .put(p_key, p_cmpnt, p_title, p_textProviderName, p_textProviderKey);
    }

    /**
     * Puts a {@link Cmpnt} into the {@link CmpntMap} of this instance.
     *
     * @param p_key                  the name to give to this {@link Cmpnt}
     * @param p_title                the title to give to this {@link Cmpnt}
     * @param p_cmpnt                the {@link Cmpnt} to be added
     * @param p_textProviderName     Name of the text provider to get text for this component from.
     *
     * @return the {@link Cmpnt} which has been added
     *
     * @see CmpntMap#put(String, String, Cmpnt, String)
     */
    public Cmpnt putCmpnt(String p_key, String p_title, Cmpnt p_cmpnt, String p_textProviderName)
    {
        return getCmpntMap()
                   .put(p_key, p_title, p_cmpnt, p_textProviderName);
    }

    /**
     * Retrieves a {@link Cmpnt} with the given name from the {@link CmpntMap} of this instance.
     *
     * @param p_name the name of the {@link Cmpnt}
     *
     * @return the {@link Cmpnt} or <code>null</code> if no {@link Cmpnt} is found with the given
     *         name
     *
     * @see CmpntMap#getCmpntValues(String)
     */
    public Cmpnt getCmpnt(String p_name)
    {
        // Entries may be present without a loaded component. The first access loads it from its
        // node and stores it in the entry, so later calls skip the load.
        Cmpnt result;

        CmpntMap map = getCmpntMap();

        // Null means either no such entry or a failed load. Callers cannot tell the two apart.
        if (map.contains(p_name))
        {
            CmpntValues cmpntValues = map.getCmpntValues(p_name);

            if (cmpntValues.getCmpnt() != null)
            {
                result = cmpntValues.getCmpnt();

                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "Element with key " + p_name + " found component " + result);
                }
            }
            else
            {
                String nodeUUID = cmpntValues.getNodeUUID();

                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "Element with key " + p_name + " was found but component is not yet loaded. Loading component from node UUID " + nodeUUID);
                }

                try
                {
                    result = CmpntMapTransformUtils.loadCmpnt(DefaultWorkspaceRetriever.get(), nodeUUID, isLazyLoaded());
                    // Storing the loaded component back in the entry is what makes the next call
                    // skip the repository.
                    cmpntValues.setCmpnt(result);

                    InternalContentService contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
                    // The item is re-cached so the cached copy holds the newly loaded component.
                    contentService.putInCache((Controllable) this, extractReference(), true);
                }
                catch (javax.jcr.RepositoryException re)
                {
                    s_log.log(Level.SEVERE, "", re);
                    result = null;
                }
            }
        }
        else
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Element with key " + p_name + " does not exist");
            }

            result = null;
        }

        return result;
    }

    /**
     * Gets the title for the {@link Cmpnt} with the given name from the {@link CmpntMap} of this
     * instance.
     *
     * @param p_name the name of the {@link Cmpnt}
     *
     * @return the title for the {@link Cmpnt}, or <code>null</code> if it does not
     *         exist
     *
     * @see CmpntMap#getTitle(String)
     */
    public String getCmpntTitle(String p_name)
    {
        return getCmpntMap().getTitle(p_name);
    }

    /**
     * Removes an attribute from the {@link CmpntMap} of this {@link com.selmevio.pluto.control.Controllable Controllable}.
     * <p/>
     * The {@link Cmpnt} which is about to be removed is loaded first, this is required for
     * reference maintenance on TemplatedControllable instances.
     *
     * @param p_name the name of the {@link Cmpnt} to remove
     *
     * @return the removed {@link Cmpnt}, or <code>null</code>
     *         if no {@link Cmpnt} with the given name is found
     *
     * @see #getCmpnt(String)
     * @see CmpntMap#remove(String)
     */
    public Cmpnt removeCmpnt(String p_name)
    {
        // The component is loaded before removal, so the removed value is a real Cmpnt rather than
        // an unloaded placeholder, as reference maintenance requires.
        getCmpnt(p_name);

        return getCmpntMap().remove(p_name);
    }

    /**
     * Determines if this instance contains a {@link Cmpnt} with the given name in the
     * {@link CmpntMap}.
     *
     * @param p_name the name to check for
     *
     * @return <code>true</code>, if it does, <code>false</code> if not
     *
     * @see CmpntMap#contains(String)
     */
    public boolean containsCmpnt(String p_name)
    {
        return getCmpntMap().contains(p_name);
    }

    /**
     * Re-orders the order of the {@link Cmpnt CMPNTs} in the {@link CmpntMap}.
     * <p/>
     * The ordered {@link List} passed in must contain the same set of names that the component map
     * contains, otherwise the operation will fail.
     *
     * @param p_updateList the {@link List} of {@link Cmpnt} names
     *
     * @see CmpntMap#reorder(List)
     */
    public void reorderCmpnts(LinkedList<CmpntMap.Key> p_updateList)
    {
        getCmpntMap().reorder(p_updateList);
    }

    /**
     * Returns an {@link Iterator} of {@link Map.Entry Map.Entrys} mapping the {@link Cmpnt CMPNT}
     * names to {@link Cmpnt CMPNTs}.
     *
     * @return an {@link Iterator} of {@link Map.Entry Map.Entrys}
     *
     * @see CmpntMap#iterator()
     */
    public Iterator<CmpntMap.Entry> cmpntIterator()
    {
        // Iteration loads the whole map first, so every entry carries its component.
        return getCmpntMap(true).iterator();
    }

    /**
     * Returns an {@link Iterator} of {@link Map.Entry Map.Entrys} mapping the {@link Cmpnt CMPNT}
     * names to {@link Cmpnt CMPNTs}.
     *
     * @param p_loadIfLazy if the underlying map is lazy loaded, should we load the map before
     *                     iterating
     *
     * @return an {@link Iterator} of {@link Map.Entry Map.Entrys}
     *
     * @see CmpntMap#iterator()
     */
    public Iterator<CmpntMap.Entry> cmpntIterator(boolean p_loadIfLazy)
    {
        // With p_loadIfLazy false, entries may hold CmpntValues whose component is not yet loaded.
        return getCmpntMap(p_loadIfLazy).iterator();
    }

    /**
     * Apply any new template properties to the {@link Controllable} that the {@link Template}
     * dictates or allows. Super classes should override this to perform actual application of the
     * properties.,
     * <p/>
     * If p_addNew, new elements from the Template will be added to the Controllable and populated
     * with appropriate data from p_newTemplatedControllable.
     * <p/>
     * i.e. if p_addNew is true there will be no mandatory elements on the result that do not have
     * some value.
     * <p/>
     * If p_addNew is false only new optional and hidden elements (that are available on the new
     * {@link Template}) will be added and the property names used to populate them will be the
     * next available suffix if they were found on the current Controllable of this type. This
     * suffix will be 0 or the next available # not currently used.
     * <p/>
     * If p_removeOld added properties from the current Controllable will be dropped if they do not
     * exist on p_template. If p_removeOld is false existing properties which do not exist on the
     * new {@link Template} will be kept.
     * <p/>
     * All existing mandatory elements from this {@link Controllable} must always remain and will be
     * added to the result.
     * <p/>
     * Any hidden elements on the {@link Template}, the new hidden property will be populated with
     * values from p_newTemplatedControllable.
     *
     * @param p_template                                   The new {@link Template} for the
     *                                                     {@link Controllable}.
     * @param p_newTemplatedControllable                   The prototype to use for the data source
     *                                                     when populating hidden fields and property
     *                                                     values for optional properties if
     *                                                     p_addNew is true.
     * @param p_addNew                                     If p_addNew is false only new optional
     *                                                     and hidden elements on p_template will be
     *                                                     added to the {@link Controllable}. If
     *                                                     p_addNew is true new mandatory elements
     *                                                     will be added.
     * @param p_removeOld                                  If p_removeOld is true optional element
     *                                                     values and hidden values will be dropped
     *                                                     if not found on p_template. If p_removeOld
     *                                                     is false optional elements and hidden
     *                                                     elements values are kept.
     * @param p_changeTypesWithConversion                  Use old value and convert to new element
     *                                                     type.
     * @param p_copyHiddenElementValues                    If hidden fields are present in the new
     *                                                     template the values from the
     *                                                     p_newTemplatedControllable must be used
     *                                                     i.e. old value of the property instance
     *                                                     is overwritten by value from the
     *                                                     p_newTemplatedControllable return true
     *                                                     else false
     * @param p_changeTypesWithoutConversion This option allows the application to update the type
     *                                       of supported property values. If this capability is
     *                                       utilised certain property type changes are expected to
     *                                       enable this in a safe manner using converters. However
     *                                       if a type is not convertible or not handled it may be
     *                                       altered as is with losses or errors.
     * @param p_userLocale                   The locale of the user
     *
     * @see com.selmevio.pluto.presentation.PropertyTemplate#isHidden()
     */
    public void applyNewTemplate(
        Template p_template,
        TemplatedControllable p_newTemplatedControllable,
        boolean p_addNew,
        boolean p_removeOld,
        boolean p_changeTypesWithConversion,
        boolean p_copyHiddenElementValues,
        boolean p_changeTypesWithoutConversion,
        Locale p_userLocale)
    {
        // The element set of the new template comes from a fresh prototype cloned from p_template.
        // The loop below walks this prototype's map, so the rebuilt map takes the template's
        // element order. Any component left over from the current map is placed after the
        // template-backed ones.
        TemplatedControllable newTemplatedControllable = p_template.clonePrototype();

        boolean isDebug = s_log.isLoggable(Level.FINER);

        // get the old component map
        CmpntMap newTemplatedControllableMap = newTemplatedControllable.getCmpntMap(true);
        // This is a working copy of the current map, loaded in full so that both type comparison
        // and copying see real component objects. It is read, never written, and becomes the
        // source for the leftovers handled after the loop.
        CmpntMap resultMap = new CmpntMap(getCmpntMap(true));
        // The new map is built from empty. It replaces m_cmpntMap only at the end, so the current
        // map stays intact while performApplyTemplate runs.
        CmpntMap currentTemplateMap = new CmpntMap();

        // this list of components is to be used for reference removal. Owned components on the current templated controllable
        // that are no longer required because they do not exist on the new template or because the type has changed must be
        // removed from here
        List unusedCmpnts = new ArrayList();

        if (isDebug)
        {
            StringBuilder b = new StringBuilder();

            b
                .append("The template options provided for content  ")
                .append(getTitle())
                .append(".")
                .append("p_addNew  ").append(p_addNew)
                .append(" p_removeOld").append(p_removeOld)
                .append(" p_changeTypesWithConversion ").append(p_changeTypesWithConversion)
                .append(" p_copyHiddenElementValues ").append(p_copyHiddenElementValues)
                .append(" p_changeTypesWithoutConversion ").append(p_changeTypesWithoutConversion)
                .append(" p_template ").append(p_template)
                .append(" newTemplatedControllable ").append(newTemplatedControllable);

            s_log.finer(b.toString());
        }

        // Hidden metadata comes from the template prototype, not from p_newTemplatedControllable,
        // and is copied before the element loop runs.
        if (p_copyHiddenElementValues)
        {
            copyHiddenMetadataFields(p_template, newTemplatedControllable);
        }

        Iterator i = newTemplatedControllableMap.iterator();

        // for all new different elements from template, add it, and populate from the new templated controllable prototype data
        while (i.hasNext())
        {
            CmpntMap.Entry entry = (CmpntMap.Entry) i.next();
            Cmpnt newTemplatedControllableCmpnt = null;

            // For performance reasons, CMPNT MAPS may be lazy loaded. We can't assume that because we are creating a new component map, that
            // we need to load the old content - maybe it can be left alone.
            // Anyway this is what the new CmpntValues is for.
            String title = "";
            String textProviderName = "";
            String textProviderKey = "";
            Object value = entry.getValue();

            // An entry may hold a CmpntValues wrapper (lazy entry carrying title and text provider
            // data) or a bare Cmpnt. Only the wrapper supplies title and text provider values. For
            // a bare Cmpnt these stay as the empty strings set above.
            if (value instanceof CmpntValues)
            {
                newTemplatedControllableCmpnt = ((CmpntValues) value).getCmpnt();
                title = ((CmpntValues) value).getTitle();
                textProviderName = ((CmpntValues) value).getTextProviderName();
                textProviderKey = ((CmpntValues) value).getTextProviderKey();
            }
            else
            {
                newTemplatedControllableCmpnt = (Cmpnt) value;
            }

            String cmpntName = entry.getKey();

            if (resultMap.contains(cmpntName))
            {
                if (isDebug)
                {
                    s_log.finer("Template Map contains " + cmpntName);
                }

                // Component types are compared by runtime class name, so two different element
                // classes never count as the same type, even if related.
                String oldComponentType = resultMap.get(cmpntName).getClass().getName();
                String newComponentType = newTemplatedControllableCmpnt.getClass().getName();

                boolean changeTypes = p_changeTypesWithConversion || p_changeTypesWithoutConversion;

                // A type change is only acted on when one of the two change flags is set. With
                // both flags false, a same-named entry of a different type falls through to the
                // else branch and keeps its old component.
                if (changeTypes && !oldComponentType.equals(newComponentType))
                {
                    if (isDebug)
                    {
                        s_log.finer("Changing type " + cmpntName);
                    }

                    // If the old value is empty, or only the no-conversion flag is set, the
                    // prototype's component keeps its template default and the old value is
                    // dropped. Otherwise convertCmpnt copies what it can into the prototype
                    // component.
                    Cmpnt oldCmpnt = resultMap.get(cmpntName);

                    // only convert the old value if it is not empty and conversion was requested
                    if (oldCmpnt.checkNull() || !p_changeTypesWithConversion)
                    {
                        // leave as is, do nothing
                    }
                    else
                    {
                        convertCmpnt(newTemplatedControllableCmpnt, oldCmpnt, p_template, p_userLocale);
                    }

                    // The prototype component takes the slot under the old name, whether or not
                    // conversion succeeded.
                    currentTemplateMap.put(cmpntName, newTemplatedControllableCmpnt, title, textProviderName, textProviderKey);

                    // add the old one to the unused so we can remove references
                    unusedCmpnts.add(oldCmpnt);
                }
                else
                {
                    if (isDebug)
                    {
                        s_log.finer("Not changing type " + cmpntName);
                    }

                    // get the old cmpnt
                    Cmpnt cmpnt = resultMap.get(cmpntName);

                    // When user data is supplied, existing values always win. Hidden and mandatory
                    // values are copied in only when the current component is empty, meaning
                    // checkNull is true or it is an ArrayCmpnt with no entries.
                    if (p_newTemplatedControllable != null)
                    {
                        Cmpnt userData = p_newTemplatedControllable.getCmpnt(cmpntName);

                        if (!(cmpnt.checkNull()) && ((!(cmpnt instanceof ArrayCmpnt)) || !(CmpntUtils.isArrayCmpntEmpty((ArrayCmpnt) cmpnt, this))))
                        {// cmpnt is not empty so any new values  (i.e. hidden fields) from the p_newTemplatedControllable
                            // are hidden extra data or hidden fields and are not to be copied over. Only copy hidden field values if
                            // the cmpnt is empty.
                        }
                        else
                        {// cmpnt is empty, so copy the hidden and mandatory values
                            if (isDebug)
                            {
                                s_log.finer("Object is empty-Update " + cmpntName);
                            }

                            // Mandatory copying is always on here. Hidden copying follows
                            // p_copyHiddenElementValues. The user's component is the source and
                            // the current component is the target.
                            cmpnt = copyHiddenAndMandElements(cmpntName, p_template, userData, cmpnt, p_copyHiddenElementValues, true);
                        }
                    }
                    else if (p_copyHiddenElementValues)
                    {
                        // copy only. Used in derivations/auto-gen where there is no new user data.
                        cmpnt = copyHiddenAndMandElements(cmpntName, p_template, newTemplatedControllableCmpnt, cmpnt, true, false);
                    }

                    // add the component to the model being constructed
                    currentTemplateMap.put(cmpntName, cmpnt, title, textProviderName, textProviderKey);
                }
            }
            else if (p_addNew)
            {
                // This branch only runs for template elements missing from the current map. When
                // p_addNew is false, such elements are not added by this loop.
                if (isDebug)
                {
                    s_log.finer("Adding, Template Map does not contain " + cmpntName);
                }

                Cmpnt newCmpnt = null;

                if (p_newTemplatedControllable != null)
                {
                    newCmpnt = p_newTemplatedControllable.getCmpnt(cmpntName);
                    // The argument roles are swapped compared with the branch above. The user's
                    // component is the source, and the prototype's component is the target that
                    // goes into the map. For whole-value element types the user's component itself
                    // is returned.
                    newCmpnt =
                        copyHiddenAndMandElements(cmpntName, p_template, newCmpnt, newTemplatedControllableCmpnt, p_copyHiddenElementValues, true);
                }
                else
                {
                    // Without user data, the new element keeps the prototype's default value.
                    newCmpnt = newTemplatedControllableCmpnt;
                }

                currentTemplateMap.put(cmpntName, newCmpnt, title, textProviderName, textProviderKey);
            }
        }

        // performApplyTemplate runs before leftover components are merged back, so it sees only
        // template-backed entries.
        performApplyTemplate(p_template, p_newTemplatedControllable, currentTemplateMap, p_copyHiddenElementValues);

        if (p_removeOld)
        {
            Iterator j = resultMap.iterator();

            // any remaining components in our new version can be removed if not in our template.
            while (j.hasNext())
            {
                CmpntMap.Entry entry = (CmpntMap.Entry) j.next();
                Cmpnt productDetailsCmpnt = null;
                Object value = entry.getValue();

                if (value instanceof CmpntValues)
                {
                    productDetailsCmpnt = ((CmpntValues) value).getCmpnt();
                }
                else
                {
                    productDetailsCmpnt = (Cmpnt) value;
                }

                // Only entries absent from the rebuilt map are considered. They drop out of the
                // map in every case, because m_cmpntMap is replaced below. canRemoveCmpnt only
                // decides whether the dropped component is queued for reference removal.
                String cmpntName = entry.getKey();

                // for each item remove it if not found in the new template
                if (canRemoveCmpnt(cmpntName) && !currentTemplateMap.contains(cmpntName))
                {
                    if (isDebug)
                    {
                        s_log.finer("Unused Component " + cmpntName);
                    }

                    unusedCmpnts.add(productDetailsCmpnt);
                }
            }
        }
        else
        {
            // add all remaining data which can be kept as per template from the resultMap.
            Iterator j = resultMap.iterator();

            // When old components are kept, each one not in the template is appended after the
            // template-backed entries. Only its title is carried over; the text provider name and
            // key are not.
            while (j.hasNext())
            {
                CmpntMap.Entry entry = (CmpntMap.Entry) j.next();
                Cmpnt productDetailsCmpnt = null;
                String title = "";
                Object value = entry.getValue();

                if (value instanceof CmpntValues)
                {
                    productDetailsCmpnt = ((CmpntValues) value).getCmpnt();
                    title = ((CmpntValues) value).getTitle();
                }
                else
                {
                    productDetailsCmpnt = (Cmpnt) value;
                }

                String cmpntName = entry.getKey();

                // keep each item that is not found in the new template
                if (!currentTemplateMap.contains(cmpntName))
                {
                    currentTemplateMap.put(cmpntName, productDetailsCmpnt, title);
                }
            }
        }

        // The map is swapped as a whole. The init and loaded flags are left as they were.
        m_cmpntMap = currentTemplateMap;
        // The template reference is updated only after the map is swapped.
        setTemplateID(p_template.extractReference());

        // The unused list grows across calls and is never cleared in this class. Each call appends
        // the components it displaced.
        if (m_unusedCmpnts == null)
        {
            m_unusedCmpnts = new ArrayList();
        }

        // Components displaced by this call are kept for later reference removal.
        m_unusedCmpnts.addAll(unusedCmpnts);
    }

    /**
     * Apply any new template properties to the {@link Controllable} that the {@link Template}
     * dictates or allows.
     * <p/>
     * This method calls through to {@link #applyNewTemplate(Template, TemplatedControllable,
     * boolean, boolean, boolean, boolean, boolean, Locale)} with a <code>null</code>
     * {@link TemplatedControllable}.
     *
     * @param p_template
     * @param p_addNew
     * @param p_removeOld
     * @param p_changeTypesWithConversion
     * @param p_copyOldValuesToHidden
     * @param p_changeTypesWithoutConversion
     * @param p_userLocale
     *
     * @see #applyNewTemplate(Template, TemplatedControllable, boolean, boolean, boolean, boolean,
     *      boolean, Locale)
     */
    public void applyNewTemplate(
        Template p_template,
        boolean p_addNew,
        boolean p_removeOld,
        boolean p_changeTypesWithConversion,
        boolean p_copyOldValuesToHidden,
        boolean p_changeTypesWithoutConversion,
        Locale p_userLocale)
    {
        applyNewTemplate(
            p_template,
            null,
            p_addNew,
            p_removeOld,
            p_changeTypesWithConversion,
            p_copyOldValuesToHidden,
            p_changeTypesWithoutConversion,
            p_userLocale);
    }

    /**
     * Returns true if this Controllable is a prototype.
     *
     * @return true if this Controllable is a prototype.
     */
    public boolean isPrototype()
    {
        return m_isPrototype;
    }

    /**
     * Sets whether this Controllable is a prototype (template content) or not.
     *
     * @param p_isPrototype true to make this Controllable a prototype.
     */
    public void setPrototype(boolean p_isPrototype)
    {
        m_isPrototype = p_isPrototype;
    }

    /**
     * Determines if this kind of {@link Controllable} is linkable as a {@link com.selmevio.pluto.content.control.Link link}.
     *
     * @return {@link Boolean#TRUE} if this {@link Controllable} can be linked to, or
     *         {@link Boolean#FALSE} if otherwise
     */
    public abstract boolean isLinkable();

    /**
     * Prototypes skip title, description and date auto-fill in validate.
     */
    protected boolean m_isPrototype = false;

    /**
     * Copies the hidden and mandatory elements from the new template
     *
     * @param p_elementName      The element name refers to the element name key in the cmpntMap.
     * @param p_template         The new template for this Controllable
     * @param p_newCmpnt         The new {@link Cmpnt}
     * @param p_currentCmpnt     The current {@link Cmpnt}
     * @param p_copyHidden       <code>true</code> to copy the hidden elements, otherwise
     *                           <code>false</code>
     * @param p_copyMandatory    <code>true</code> to copy the mandatory elements, otherwise
     *                           <code>false</code>
     *
     * @return the newly copied {@link Cmpnt}
     */
    protected Cmpnt copyHiddenAndMandElements(
        String p_elementName,
        Template<?> p_template,
        Cmpnt p_newCmpnt,
        Cmpnt p_currentCmpnt,
        boolean p_copyHidden,
        boolean p_copyMandatory)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(
                Level.FINEST,
                    "Copy Hidden and Mandatory Elements for:"
                    + p_elementName
                    + " Copy Hidden "
                    + p_copyHidden
                    + " Copy Mandatory "
                    + p_copyMandatory);
        }

        // The element template is found through the key derived from the new component, so
        // p_newCmpnt must not be null. When no element template matches, p_currentCmpnt is
        // returned unchanged.
        String p_key = Template.getTemplateMapKeyForElement(p_newCmpnt);

        ElementTemplate elementTemplate = p_template.getTemplatesMap().get(p_key);

        Cmpnt result = p_currentCmpnt;

        if (elementTemplate != null)
        {
            // if the element template is FED element template then find out which propert(s) need to be copied over.
            if (elementTemplate instanceof FEDElementTemplate)
            {
                // check to see if the reference property should be copied from p_newCmpnt to p_currentCmpnt
                PropertyTemplate referenceTemplateProperty = ((FEDElementTemplate) elementTemplate).getReferenceTemplate();

                // Every property below uses the same rule. It is copied when it is hidden and
                // hidden copying is on, or mandatory and mandatory copying is on. Both components
                // must be of the type the element template expects, or the casts fail.
                if ((p_copyHidden && referenceTemplateProperty.isHidden()) || (p_copyMandatory && referenceTemplateProperty.isMandatory()))
                {
                    ((FEDCmpnt) p_currentCmpnt).setPid(((FEDCmpnt) p_newCmpnt).getPid());
                }

                // check to see if the version property should be copied from p_newCmpnt to p_currentCmpnt
                PropertyTemplate versionTemplateProperty = ((FEDElementTemplate) elementTemplate).getVersionTemplate();

                if ((p_copyHidden && versionTemplateProperty.isHidden()) || (p_copyMandatory && versionTemplateProperty.isMandatory()))
                {
                    ((FEDCmpnt) p_currentCmpnt).setVersion(((FEDCmpnt) p_newCmpnt).getVersion());
                }

                // check to see if the user property should be completely copied from p_newCmpnt to p_currentCmpnt
                // i.e both username and password
                PropertyTemplate userTemplateProperty = ((FEDElementTemplate) elementTemplate).getUserTemplate();

                // Username and password are copied together so credentials are never mixed between
                // the two components.
                if ((p_copyHidden && userTemplateProperty.isHidden()) || (p_copyMandatory && userTemplateProperty.isMandatory()))
                {
                    ((FEDCmpnt) p_currentCmpnt).setUsername(((FEDCmpnt) p_newCmpnt).getUsername());
                    ((FEDCmpnt) p_currentCmpnt).setPassword(((FEDCmpnt) p_newCmpnt).getPassword());
                }
            }
            else if (elementTemplate instanceof PDMElementTemplate)
            {
                // check to see if the path property should be copied from p_newCmpnt to p_currentCmpnt
                PropertyTemplate pathTemplateProperty = ((PDMElementTemplate) elementTemplate).getPathTemplate();

                if ((p_copyHidden && pathTemplateProperty.isHidden()) || (p_copyMandatory && pathTemplateProperty.isMandatory()))
                {
                    // If the content info cannot be retrieved, the stack trace is printed and the
                    // current path is left as it was.
                    try
                    {
                        ((PDMCmpnt) p_currentCmpnt).setContentInfo(((PDMCmpnt) p_newCmpnt).getContentInfo());
                    }
                    catch (ResourceRetrievalException e)
                    {
                        e.printStackTrace();
                    }
                }

                // check to see if the version property should be copied from p_newCmpnt to p_currentCmpnt
                PropertyTemplate pdmVersionTemplateProperty = ((PDMElementTemplate) elementTemplate).getVersionTemplate();

                if ((p_copyHidden && pdmVersionTemplateProperty.isHidden()) || (p_copyMandatory && pdmVersionTemplateProperty.isMandatory()))
                {
                    ((PDMCmpnt) p_currentCmpnt).setVersion(((PDMCmpnt) p_newCmpnt).getVersion());
                }
            }
            else if (elementTemplate instanceof LinkElementTemplate)
            {
                // check to see if the attributes property should be copied from p_newCmpnt to p_currentCmpnt
                PropertyTemplate attributesTemplate = ((LinkElementTemplate) elementTemplate).getAttributesTemplate();

                if ((p_copyHidden && attributesTemplate.isHidden()) || (p_copyMandatory && attributesTemplate.isMandatory()))
                {
                    ((LinkCmpnt) p_currentCmpnt).setAdditionalAttribute(((LinkCmpnt) p_newCmpnt).getAdditionalAttribute());
                }

                // check to see if the delete option property should be copied from p_newCmpnt to p_currentCmpnt
                PropertyTemplate deleteOptionTemplateProperty = ((LinkElementTemplate) elementTemplate).getDeletionTemplate();

                if ((p_copyHidden && deleteOptionTemplateProperty.isHidden()) || (p_copyMandatory && deleteOptionTemplateProperty.isMandatory()))
                {
                    ((LinkCmpnt) p_currentCmpnt).setDeleteOption(((LinkCmpnt) p_newCmpnt).getDeleteOption());
                }

                // check to see if the link description property should be copied from p_newCmpnt to p_currentCmpnt
                PropertyTemplate linkDescriptionProperty = ((LinkElementTemplate) elementTemplate).getDescriptionTemplate();

                if ((p_copyHidden && linkDescriptionProperty.isHidden()) || (p_copyMandatory && linkDescriptionProperty.isMandatory()))
                {
                    ((LinkCmpnt) p_currentCmpnt).setLinkDescription(((LinkCmpnt) p_newCmpnt).getLinkDescription());
                }

                // check to see if the link target property should be copied from p_newCmpnt to p_currentCmpnt
                PropertyTemplate targetProperty = ((LinkElementTemplate) elementTemplate).getTargetTemplate();

                if ((p_copyHidden && targetProperty.isHidden()) || (p_copyMandatory && targetProperty.isMandatory()))
                {
                    ((LinkCmpnt) p_currentCmpnt).setLinkTarget(((LinkCmpnt) p_newCmpnt).getLinkTarget());
                }

                // check to see if the link text property should be copied from p_newCmpnt to p_currentCmpnt
                PropertyTemplate displayTextProperty = ((LinkElementTemplate) elementTemplate).getDisplayTemplate();

                if ((p_copyHidden && displayTextProperty.isHidden()) || (p_copyMandatory && displayTextProperty.isMandatory()))
                {
                    ((LinkCmpnt) p_currentCmpnt).setLinkText(((LinkCmpnt) p_newCmpnt).getLinkText());
                }

                // check to see if the link type property should be completely copied from p_newCmpnt to p_currentCmpnt
                PropertyTemplate linkTypeTemplateProperty = ((LinkElementTemplate) elementTemplate).getTypeTemplate();

                // Link type and link reference are copied as a pair so the reference always
                // matches its type.
                if ((p_copyHidden && linkTypeTemplateProperty.isHidden()) || (p_copyMandatory && linkTypeTemplateProperty.isMandatory()))
                {
                    ((LinkCmpnt) p_currentCmpnt).setLinkType(((LinkCmpnt) p_newCmpnt).getLinkType());
                    ((LinkCmpnt) p_currentCmpnt).setLinkReference(((LinkCmpnt) p_newCmpnt).getLinkReference());
                }

                // check to see if the querystring property should be completely copied from p_newCmpnt to p_currentCmpnt
                PropertyTemplate queryStringTemplateProperty = ((LinkElementTemplate) elementTemplate).getQueryStringTemplate();

                // A null query string on the source is not copied, so an existing value is kept.
                if (((p_copyHidden && queryStringTemplateProperty.isHidden()) || (p_copyMandatory && queryStringTemplateProperty.isMandatory())) && ((LinkCmpnt) p_newCmpnt).getQueryString() != null)
                {
                    ((LinkCmpnt) p_currentCmpnt).setQueryString(((LinkCmpnt) p_newCmpnt).getQueryString());
                }
            }
            else if (elementTemplate instanceof ImageElementTemplate)
            {
                // check to see if the alt text property should be copied from p_newCmpnt to p_currentCmpnt
                PropertyTemplate altTextTemplateProperty = ((ImageElementTemplate) elementTemplate).getAltTextTemplate();

                String altText = ((ImageResourceCmpnt) p_newCmpnt).getAltText();

                // Image properties are copied only when the source value is non-null, so a missing
                // source value never blanks the current one.
                if ((altText != null)
                    && ((p_copyHidden && altTextTemplateProperty.isHidden())
                        || (p_copyMandatory && altTextTemplateProperty.isMandatory())))
                {
                    ((ImageResourceCmpnt) p_currentCmpnt).setAltText(altText);
                }

                // check to see if the border width property should be copied from p_newCmpnt to p_currentCmpnt
                PropertyTemplate borderWidthTemplateProperty = ((ImageElementTemplate) elementTemplate).getBorderTemplate();

                String borderWidth = ((ImageResourceCmpnt) p_newCmpnt).getBorder();

                if ((borderWidth != null)
                    && ((p_copyHidden && borderWidthTemplateProperty.isHidden())
                        || (p_copyMandatory && borderWidthTemplateProperty.isMandatory())))
                {
                    ((ImageResourceCmpnt) p_currentCmpnt).setBorder(borderWidth);
                }

                // check to see if the dimesions property should be copied from p_newCmpnt to p_currentCmpnt
                PropertyTemplate dimensionsTemplateProperty = ((ImageElementTemplate) elementTemplate).getDimensionsTemplate();

                if ((p_copyHidden && dimensionsTemplateProperty.isHidden())
                    || (p_copyMandatory && dimensionsTemplateProperty.isMandatory()))
                {
                    // reset either height/width or both based on their existance
                    String height = ((ImageResourceCmpnt) p_newCmpnt).getHeight();
                    String width = ((ImageResourceCmpnt) p_newCmpnt).getWidth();

                    // Height and width are copied independently, so a source with only a width
                    // keeps the current height.
                    if (height != null)
                    {
                        ((ImageResourceCmpnt) p_currentCmpnt).setHeight(((ImageResourceCmpnt) p_newCmpnt).getHeight());
                    }

                    if (width != null)
                    {
                        ((ImageResourceCmpnt) p_currentCmpnt).setWidth(((ImageResourceCmpnt) p_newCmpnt).getWidth());
                    }
                }

                // check to see if the image file property should be completely copied from p_newCmpnt to p_currentCmpnt
                PropertyTemplate imageFileTemplateProperty = ((ImageElementTemplate) elementTemplate).getFileTemplate();

                String imageFileName = ((ImageResourceCmpnt) p_newCmpnt).getImageFileName();

                // The MIME type goes with the file name so the two stay consistent.
                if ((imageFileName != null)
                    && ((p_copyHidden && imageFileTemplateProperty.isHidden())
                        || (p_copyMandatory && imageFileTemplateProperty.isMandatory())))
                {
                    ((ImageResourceCmpnt) p_currentCmpnt).setImageFileName(imageFileName);
                    ((ImageResourceCmpnt) p_currentCmpnt).setMimeType(((ImageResourceCmpnt) p_newCmpnt).getMimeType());
                }

                // check to see if the htmlTag property should be copied from p_newCmpnt to p_currentCmpnt
                PropertyTemplate htmlTagTemplateProperty = ((ImageElementTemplate) elementTemplate).getHTMLTagTemplate();

                String htmlTag = ((ImageResourceCmpnt) p_newCmpnt).getHTMLName();

                if ((htmlTag != null)
                    && ((p_copyHidden && htmlTagTemplateProperty.isHidden())
                        || (p_copyMandatory && htmlTagTemplateProperty.isMandatory())))
                {
                    ((ImageResourceCmpnt) p_currentCmpnt).setHTMLName(htmlTag);
                }
            }
            else if (elementTemplate instanceof CmpntReferenceElementTemplate)
            {
                // check to see if the reference selection property should be completely copied from p_newCmpnt to p_currentCmpnt
                PropertyTemplate referenceSelectionTemplateProperty = ((CmpntReferenceElementTemplate) elementTemplate).getReferenceSelectionTemplate();

                // For component references and the single-value types below, the whole source
                // component replaces the current one rather than being merged property by
                // property.
                if ((p_copyHidden && referenceSelectionTemplateProperty.isHidden())
                    || (p_copyMandatory && referenceSelectionTemplateProperty.isMandatory()))
                {
                    result = p_newCmpnt;
                }
            }
            else if ((elementTemplate instanceof DateElementTemplate)
                     || (elementTemplate instanceof BinaryElementTemplate)
                     || (elementTemplate instanceof JSPElementTemplate)
                     || (elementTemplate instanceof NumericElementTemplate)
                     || (elementTemplate instanceof OptionSelectionElementTemplate)
                     || (elementTemplate instanceof RichTextElementTemplate)
                     || (elementTemplate instanceof TextElementTemplate)
                     || (elementTemplate instanceof UserSelectionElementTemplate))
            {
                // check the respective hidden field and mandatory field property
                PropertyTemplate hiddenFieldTemplateProperty = null;
                if (elementTemplate instanceof DateElementTemplate)
                {
                    hiddenFieldTemplateProperty = ((DateElementTemplate) elementTemplate).getDateTemplate();
                }
                else if (elementTemplate instanceof BinaryElementTemplate)
                {
                    hiddenFieldTemplateProperty = ((BinaryElementTemplate) elementTemplate).getBinaryTemplate();
                }
                else if (elementTemplate instanceof JSPElementTemplate)
                {
                    hiddenFieldTemplateProperty = ((JSPElementTemplate) elementTemplate).getPropertyTemplate();
                }
                else if (elementTemplate instanceof NumericElementTemplate)
                {
                    hiddenFieldTemplateProperty = ((NumericElementTemplate) elementTemplate).getNumberTemplate();
                }
                else if (elementTemplate instanceof OptionSelectionElementTemplate)
                {
                    hiddenFieldTemplateProperty = ((OptionSelectionElementTemplate) elementTemplate).getSelectionTemplate();
                }
                else if (elementTemplate instanceof RichTextElementTemplate)
                {
                    hiddenFieldTemplateProperty = ((RichTextElementTemplate) elementTemplate).getRichTextTemplate();
                }
                else if (elementTemplate instanceof TextElementTemplate)
                {
                    hiddenFieldTemplateProperty = ((TextElementTemplate) elementTemplate).getTextTemplate();
                }
                else if (elementTemplate instanceof UserSelectionElementTemplate)
                {
                    hiddenFieldTemplateProperty = ((UserSelectionElementTemplate) elementTemplate).getUserSelectionTemplate();
                }

                if ((p_copyHidden && hiddenFieldTemplateProperty.isHidden())
                    || (p_copyMandatory && hiddenFieldTemplateProperty.isMandatory()))
                {
                    result = p_newCmpnt;
                }
            }
            else if (s_log.isLoggable(Level.FINE))
            {
                // Element templates of any other type are left unmerged, and p_currentCmpnt is
                // returned as is.
                s_log.log(Level.FINE, "Copy Hidden Fields Unhandled Hidden Field Type on component name:" + p_elementName);
            }
        }

        // The result is either p_currentCmpnt changed in place or p_newCmpnt itself. It is never a
        // new object.
        return result;
    }

    /**
     * Convert the oldCmpnt to the newCmpn and set its values
     *
     * @param p_newCmpnt    The new {@link Cmpnt}
     * @param p_oldCmpnt    The old {@link Cmpnt}
     * @param p_newTemplate The new {@link Template}
     * @param p_userLocale  The locale of the user
     */
    void convertCmpnt(Cmpnt p_newCmpnt, Cmpnt p_oldCmpnt, Template p_newTemplate, Locale p_userLocale)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(this.getClass().getName(), "convertCmpnt", new Object[]{p_newCmpnt, p_oldCmpnt, p_newTemplate, p_userLocale});
            s_log.log(Level.FINEST, "Converting from old component of type - " + p_oldCmpnt.getClass().getName());
            s_log.log(Level.FINEST, "Converting to new component of type - " + p_newCmpnt.getClass().getName());
        }

        // This writes converted values into p_newCmpnt, which keeps its template defaults whenever
        // no case matches or parsing fails.
        if (p_oldCmpnt instanceof TextCmpnt)
        {
            if (p_newCmpnt instanceof DateCmpnt)
            {
                // parse the old text with the user's medium date-time pattern
                DateFormat df =
                    new SimpleDateFormat(CmpntUtils.getPatternFromKey(p_userLocale, "DATE_TIME_MEDIUM"), p_userLocale);
                // Text is parsed with the DATE_TIME_MEDIUM pattern, while dates are written to
                // text with DATE_MEDIUM_TIME_FULL. Converting text to a date and back need not
                // reproduce the original string.
                try
                {
                    Date d = df.parse(((TextCmpnt) p_oldCmpnt).getText());
                    ((DateCmpnt) p_newCmpnt).setDate(d);
                }
                catch (ParseException e)
                {
                    // nothing value will be set on date field
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, "Date parse error for field=" + p_oldCmpnt.getCmpntName() + " " + e.getMessage());
                    }
                }
            }
            else if (p_newCmpnt instanceof NumericCmpnt)
            {
                NumericCmpnt newNum = (NumericCmpnt) p_newCmpnt;
                // A null result means the text did not parse for this numeric element. The value
                // is then left at its default.
                Number number = CmpntUtils.parseNumberValue(((TextCmpnt) p_oldCmpnt).getText(), p_newTemplate, newNum, p_userLocale);
                if (number != null)
                {
                    newNum.setValue(number);
                }
                else
                {
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, "Number parse error for field=" + p_oldCmpnt.getCmpntName());
                    }
                }
            }
            else if (p_newCmpnt instanceof OptionSelectionCmpnt)
            {
                String selection = ((TextCmpnt) p_oldCmpnt).getText();
                if (selection != null)
                {
                    String[] sels = selection.split("\\s*[,;]\\s*");
                    ((OptionSelectionCmpnt) p_newCmpnt).setSelections(sels);
                }
            }
            else if (p_newCmpnt instanceof UserSelectionCmpnt)
            {
                String strValue = ((TextCmpnt) p_oldCmpnt).getText();
                // Empty or null text leaves the user selection unset, and so does a string that
                // yields no principals.
                if (strValue != null && strValue.length() > 0)
                {
                    PrincipalInformation[] princlist = CmpntUtils.stringToPrincipalInfo(strValue);
                    if (princlist.length > 0)
                    {
                        ((UserSelectionCmpnt) p_newCmpnt).setSelections(princlist);
                    }
                }
            }
            else if (p_newCmpnt instanceof ArrayCmpnt)
            {
                // The whole text becomes one TextCmpnt entry in the array.
                String textValue = ((TextCmpnt) p_oldCmpnt).getText();
                ((ArrayCmpnt) p_newCmpnt).add(new TextCmpnt(textValue));
            }
            else if (p_newCmpnt instanceof TextCmpnt)
            {
                String textValue = ((TextCmpnt) p_oldCmpnt).getText();
                ((TextCmpnt) p_newCmpnt).setText(textValue);
            }
        }
        else if (p_oldCmpnt instanceof ArrayCmpnt)
        {
            if (p_newCmpnt instanceof TextCmpnt)
            {
                try
                {
                    // Array content is serialised to one string for this item. An SXMLException
                    // leaves the new value unset.
                    String val = ((ArrayCmpnt) p_oldCmpnt).getStringForComponent(this);
                    ((TextCmpnt) p_newCmpnt).setText(val);
                }
                catch (SXMLException e)
                {
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, "SXMLException parse error for field=" + p_oldCmpnt.getCmpntName() + " " + e.getMessage());
                    }
                }
            }
            else if (p_newCmpnt instanceof NumericCmpnt)
            {
                NumericCmpnt newNum = (NumericCmpnt) p_newCmpnt;
                try
                {
                    String numberAsString = ((ArrayCmpnt) p_oldCmpnt).getStringForComponent(this);
                    Number number = CmpntUtils.parseNumberValue(numberAsString, p_newTemplate, newNum, p_userLocale);
                    if (number != null)
                    {
                        newNum.setValue(number);
                    }
                    else
                    {
                        if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.log(Level.FINE, "Number parse error for field=" + p_oldCmpnt.getCmpntName());
                        }
                    }
                }
                catch (SXMLException e)
                {
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, "SXMLException parse error for field=" + p_oldCmpnt.getCmpntName() + " " + e.getMessage());
                    }
                }
            }
            else if (p_newCmpnt instanceof DateCmpnt)
            {
                // parse the old text with the user's medium date-time pattern
                DateFormat df =
                    new SimpleDateFormat(CmpntUtils.getPatternFromKey(p_userLocale, "DATE_TIME_MEDIUM"), p_userLocale);

                try
                {
                    String f = ((ArrayCmpnt) p_oldCmpnt).getStringForComponent(this);
                    Date d = df.parse(f);
                    ((DateCmpnt) p_newCmpnt).setDate(d);
                }
                catch (SXMLException e)
                {
                    // nothing value will be set on date field
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, "SXMLException parse error for field=" + p_oldCmpnt.getCmpntName() + " " + e.getMessage());
                    }
                }
                catch (ParseException e)
                {
                    // nothing value will be set on date field
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, "Date parse error for field=" + p_oldCmpnt.getCmpntName() + " " + e.getMessage());
                    }
                }
            }
            else if (p_newCmpnt instanceof ArrayCmpnt)
            {
                ((ArrayCmpnt) p_newCmpnt).addAll((ArrayCmpnt) p_oldCmpnt);
            }
        }
        else if (p_oldCmpnt instanceof DateCmpnt)
        {
            if (p_newCmpnt instanceof TextCmpnt)
            {
                ((TextCmpnt) p_newCmpnt).setText(
                    ((DateCmpnt) p_oldCmpnt).getStringValue(
                        p_userLocale,
                        CmpntUtils.getPatternFromKey(
                            p_userLocale,
                            "DATE_MEDIUM_TIME_FULL")));
            }
            else if (p_newCmpnt instanceof ArrayCmpnt)
            {
                ((ArrayCmpnt) p_newCmpnt).add(
                    new TextCmpnt(
                        ((DateCmpnt) p_oldCmpnt).getStringValue(
                            p_userLocale,
                            CmpntUtils.getPatternFromKey(
                                p_userLocale,
                                "DATE_MEDIUM_TIME_FULL"))));
            }
        }
        else if (p_oldCmpnt instanceof NumericCmpnt)
        {
            if (p_newCmpnt instanceof TextCmpnt)
            {
                ((TextCmpnt) p_newCmpnt).setText(((NumericCmpnt) p_oldCmpnt).getStringValue(p_userLocale, null));
            }
            else if (p_newCmpnt instanceof ArrayCmpnt)
            {
                ((ArrayCmpnt) p_newCmpnt).add(new TextCmpnt(((NumericCmpnt) p_oldCmpnt).getStringValue(p_userLocale, null)));
            }
        }
        else if (p_oldCmpnt instanceof OptionSelectionCmpnt)
        {
            if (p_newCmpnt instanceof TextCmpnt
                || p_newCmpnt instanceof ArrayCmpnt)
            {
                String[] srckey = ((OptionSelectionCmpnt) p_oldCmpnt).resolveSelectionsToText(p_userLocale, null);
                if (srckey != null)
                {
                    if (srckey.length > 0)
                    {
                        // Selections are joined with ", ". For example, {"Red", "Blue"} becomes
                        // "Red, Blue". An empty or null selection leaves the new component
                        // untouched.
                        StringBuilder sb = new StringBuilder();
                        for (int c = 0; c < srckey.length; c++)
                        {
                            if (c > 0)
                            {
                                sb.append(", ");
                            }
                            sb.append(srckey[c]);
                        }

                        if (p_newCmpnt instanceof TextCmpnt)
                        {
                            ((TextCmpnt) p_newCmpnt).setText(sb.toString());
                        }
                        else
                        {
                            ((ArrayCmpnt) p_newCmpnt).add(new TextCmpnt(sb.toString()));
                        }
                    }
                }
            }
        }
        else if (p_oldCmpnt instanceof UserSelectionCmpnt)
        {
            if (p_newCmpnt instanceof TextCmpnt
                || p_newCmpnt instanceof ArrayCmpnt)
            {
                PrincipalInformation[] values = ((UserSelectionCmpnt) p_oldCmpnt).getSelections();
                if (values != null)
                {
                    if (values.length > 0)
                    {
                        StringBuilder sb = new StringBuilder();
                        for (int c = 0; c < values.length; c++)
                        {
                            if (c > 0)
                            {
                                sb.append(", ");
                            }

                            // The anonymous user is written with its common-name constant instead
                            // of its display name.
                            if (values[c].getDistinguishedName().equals("anonymous_user"))
                            {
                                sb.append(UserManagementConstants.ANONYMOUS_USER_COMMON_NAME);
                            }
                            else
                            {
                                sb.append(values[c].getDisplayName());
                            }
                        }

                        if (p_newCmpnt instanceof TextCmpnt)
                        {
                            ((TextCmpnt) p_newCmpnt).setText(sb.toString());
                        }
                        else
                        {
                            ((ArrayCmpnt) p_newCmpnt).add(new TextCmpnt(sb.toString()));
                        }
                    }
                }
            }
        }

        // ensure text values do not exceed the limit
        if (p_newCmpnt instanceof ShortTextCmpnt)
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log
                    .log(Level.FINEST, "New component is a short text component. Checking if new value does not exceed max length.");
            }

            // Short text is limited in UTF-8 bytes, not characters. For example, with a 255-byte
            // limit, a 300-byte value is cut to its first 255 bytes.
            ShortTextCmpnt newTextCmpnt = (ShortTextCmpnt) p_newCmpnt;
            String newStringValue = newTextCmpnt.getText();
            byte[] newBytes;

            try
            {
                // UTF-8 is a charset every Java runtime must support, so the platform-charset
                // fallback is not expected to run.
                newBytes = newStringValue.getBytes("UTF-8");
            }
            catch (UnsupportedEncodingException p_e)
            {
                newBytes = newStringValue.getBytes();
            }

            int maxBuff = ShortTextCmpnt.getTextMaxSize();
            if (newBytes.length > maxBuff)
            {
                String modifiedValue;
                try
                {
                    modifiedValue = new String(newBytes, 0, maxBuff, "UTF-8");
                }
                catch (UnsupportedEncodingException p_e)
                {
                    modifiedValue = new String(newBytes, 0, maxBuff);
                }

                // If decoding the cut bytes changed the final character, a multi-byte character
                // was split at the limit, and the tail is trimmed further.
                if (modifiedValue.charAt(modifiedValue.length() - 1) != newTextCmpnt.getText().charAt(modifiedValue.length() - 1))
                {
                    // This is a bit of a fix for the character falling across the boundary of the buffer length - split it off
                    modifiedValue = modifiedValue.substring(0, modifiedValue.length() - 2);
                }
                newTextCmpnt.setText(modifiedValue);
            }
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(this.getClass().getName(), "convertCmpnt");
        }
    }

    /**
     * Copies hidden metadata fields.
     *
     * @param p_newTemplate    The current {@link Template}
     * @param p_newTemplatedControllable The new {@link TemplatedControllable}
     */
    void copyHiddenMetadataFields(Template p_newTemplate, TemplatedControllable p_newTemplatedControllable)
    {
        // Copy all the hidden metadata fields from the new item to this one.
        MetaDataTemplate newTemplateMetaData = p_newTemplate.getMetaDataTemplate();
        // A hidden section overrides the per-field hidden flags. Every field in the profile or
        // workflow section is then copied.
        boolean profileHidden = newTemplateMetaData.isSectionHidden(MetaDataTemplate.PROFILE_SECTION_KEY);
        boolean workflowHidden = newTemplateMetaData.isSectionHidden(MetaDataTemplate.WORKFLOW_SECTION_KEY);

        IdentityControl identityControl = getControl(IdentityControl.class);
        IdentityControl newIdentityControl = p_newTemplatedControllable.getControl(IdentityControl.class);

        if (newTemplateMetaData.getAuthorsTemplate().isHidden())
        {
            // The owner list on the other item is copied into a new fixed-size list rather than
            // shared.
            identityControl.setAuthors(Arrays.asList(newIdentityControl.getAuthors().toArray(new PrincipalInformation[0])));
        }

        if (newTemplateMetaData.getOwnersTemplate().isHidden())
        {
            identityControl.setOwners(Arrays.asList(newIdentityControl.getOwners().toArray(new PrincipalInformation[0])));
        }

        ProfileControl profileControl = getControl(ProfileControl.class);
        ProfileControl newProfileControl = p_newTemplatedControllable.getControl(ProfileControl.class);

        if (profileHidden || newTemplateMetaData.getCategorySelectionTemplate().isHidden())
        {
            // A null source leaves the current categories as they are. A non-null source replaces
            // them completely, even when it is empty.
            IdentityReference[] newCats = newProfileControl.getExplicitCategories();
            if (newCats != null)
            {
                profileControl.clearExplicitCategories();
                for (IdentityReference c : newCats)
                {
                    profileControl.addExplicitCategory(c);
                }
            }
        }

        if (profileHidden || newTemplateMetaData.getKeywordsTemplate().isHidden())
        {
            String[] newKeywords = newProfileControl.getKeywords();
            if (newKeywords != null)
            {
                profileControl.clearKeywords();
                for (String keyword : newKeywords)
                {
                    profileControl.addKeyword(keyword);
                }
            }
        }

        WorkflowControl workflowControl = getControl(WorkflowControl.class);
        WorkflowControl newWorkflowControl = p_newTemplatedControllable.getControl(WorkflowControl.class);

        // Do here hidden checks for workflow fields
        if (workflowHidden || newTemplateMetaData.getWorkflowTemplate().isHidden())
        {
            if (newWorkflowControl.getWorkflowReference() != null)
            {
                if (newWorkflowControl.getWorkflowReference() != workflowControl.getWorkflowReference())
                {
                    // First remember the current stage and then set the new workflow
                    WorkflowStage existingWorkflowStage = null;
                    // The current stage is read before the workflow is switched, because
                    // afterwards it can no longer be resolved against the old workflow.
                    try
                    {
                        existingWorkflowStage = workflowControl.getCurrentStage(AccessContext.SYSTEM_ACCESS);
                        Workflow newWorkflow = newWorkflowControl.getWorkflow(AccessContext.SYSTEM_ACCESS);
                        workflowControl.setWorkflow(newWorkflow);
                    }
                    catch (AuthorisationException p_e)
                    {
                        s_log.throwing(s_className, "copyHiddenMetadataFields", p_e);
                    }
                    catch (RepositoryException p_e)
                    {
                        s_log.throwing(s_className, "copyHiddenMetadataFields", p_e);
                    }
                    catch (ItemStateException p_e)
                    {
                        s_log.throwing(s_className, "copyHiddenMetadataFields", p_e);
                    }

                    Workflow newWorkflow = null;
                    List<WorkflowStage> workflowStages = null;
                    try
                    {
                        newWorkflow = workflowControl.getWorkflow(AccessContext.SYSTEM_ACCESS);
                        workflowStages = newWorkflow.getWorkflowDefinition().getAllStages(AccessContext.SYSTEM_ACCESS);
                    }
                    catch (AuthorisationException p_e)
                    {
                        s_log.throwing(s_className, "copyHiddenMetadataFields", p_e);
                    }
                    catch (RepositoryException p_e)
                    {
                        s_log.throwing(s_className, "copyHiddenMetadataFields", p_e);
                    }
                    catch (ItemStateException p_e)
                    {
                        s_log.throwing(s_className, "copyHiddenMetadataFields", p_e);
                    }

                    // Set the new stage to the old stage
                    if (existingWorkflowStage != null && workflowStages != null && workflowStages.size() > 0)
                    {
                        // When the old stage is known and the new workflow has stages, the old
                        // stage is kept only if the new workflow contains it. Otherwise the start
                        // stage of the new workflow is used.
                        if (workflowStages.contains(existingWorkflowStage))
                        {
                            workflowControl.setCurrentStageReference(existingWorkflowStage.extractReference());
                        }
                        else
                        {
                            workflowControl.setCurrentStageReference(newWorkflow.getWorkflowDefinition().getStartReference());
                        }
                    }
                    else if (newWorkflow != null)
                    {
                        workflowControl.setCurrentStageReference(newWorkflow.getWorkflowDefinition().getStartReference());
                    }

                    // Re add all the actions from the new workflow stage
                    workflowControl.reRunActions(this);
                }
            }
        }

        if (newWorkflowControl != null)
        {
            WorkflowDocumentFields workflowFields = workflowControl.getDocumentFields();
            WorkflowDocumentFields newWorkflowFields = newWorkflowControl.getDocumentFields();
            if (workflowHidden || newTemplateMetaData.getEffectiveDateTemplate().isHidden())
            {
                // These document field keys are shared with validate, which defaults "Live Date"
                // when it is empty.
                workflowFields.setDate("Live Date", newWorkflowFields.getDate("Live Date"));
            }

            if (workflowHidden || newTemplateMetaData.getExpiryDateTemplate().isHidden())
            {
                workflowFields.setDate("Expiry Date", newWorkflowFields.getDate("Expiry Date"));
            }

            if (workflowHidden || newTemplateMetaData.getGeneralDate1Template().isHidden())
            {
                workflowFields.setDate("General Date One", newWorkflowFields.getDate("General Date One"));
            }

            if (workflowHidden || newTemplateMetaData.getGeneralDate2Template().isHidden())
            {
                workflowFields.setDate("General Date Two", newWorkflowFields.getDate("General Date Two"));
            }

            if (workflowHidden || newTemplateMetaData.getAdditionalViewersTemplate().isHidden())
            {
                // Viewers are copied into a new set, so the two items do not share one collection.
                workflowFields.setAdditionalViewers(new HashSet<>(newWorkflowFields.getAdditionalViewerList()));
            }
        }
    }

    /**
     * To be overridden by subclasses, UI is responsible for getting components from UI and setting
     * the values.
     * <p/>
     * All components left on the current object must be set to some default value. They should not
     * be empty and mandatory if given the current object to this method. Template validation should
     * be run after calling this.
     *
     * @param p_template    The new {@link Template} to be applied
     * @param p_newTemplatedControllable The properties to be applied - use <code>null</code> to show that no new settings
     *      are available and skip 2nd pass.
     * @param p_currentTemplateMap The current {@link Template} map
     * @param p_copyHiddenElementValues <code>true</code> if hidden element values are to be copied, otherwise
     *      <code>false</code>
     */
    protected abstract void performApplyTemplate(
        Template p_template,
        TemplatedControllable p_newTemplatedControllable,
        CmpntMap p_currentTemplateMap,
        boolean p_copyHiddenElementValues);

    /**
     * Determines whether the component with the given name can be removed from the CmpntMap.
     *
     * @param p_cmpntName The name of the component.
     *
     * @return <code>true</code> if the component can be removed else <code>false</code>
     */
    protected abstract boolean canRemoveCmpnt(String p_cmpntName);

    /**
     * The TemplatedControllable objects have two maps... one for the fields and one for the CMPNTs
     * that back the fields. This method assists a subclass in getting at the underlying CMPNT data
     * when needed.
     *
     * @param p_loadIfLazy If the field {@link CmpntMap} is lazy loaded, should it be loaded when
     *                     returned
     *
     * @return a running {@link CmpntMap}
     */
    public CmpntMap getCmpntMap(boolean p_loadIfLazy)
    {
        // The first call builds the map from the JCR node with this item's UUID. With p_loadIfLazy
        // false only the entries are read, and the component values load later on demand.
        if (!m_isCmpnMapInit)
        {
            synchronized (this)
            {
                // Rechecked under the lock so only one thread builds the map. A map already set by
                // initCmpntMap or applyNewTemplate is never loaded from the node here.
                if (!m_isCmpnMapInit && (null == m_cmpntMap))
                {
                    // construct the cmpnt map using default parameters
                    m_cmpntMap = new CmpntMap();
                    IdentityReference lazyContainerRef = extractReference();

                    String uuid = this.extractReference().getID();

                    try
                    {
                        Node stated = DataLayerManager.getJCRDataUtils().getNodeByUUID(uuid);

                        if (stated != null)
                        {
                            // The partial load returns whether every component happened to be
                            // loaded, which decides if the full-load branch below is still needed.
                            if (!p_loadIfLazy)
                            {
                                // just the map entries, no actual data components
                                m_areAllCmpntsLoaded =
                                    CmpntMapTransformUtils.implodeCmpntMapPartially(
                                        stated,
                                        m_cmpntMap,
                                        isLazyLoaded());
                            }
                            else
                            {
                                // request all components
                                CmpntMapTransformUtils.implodeCmpntMap(stated, this, isLazyLoaded());
                                m_areAllCmpntsLoaded = true;
                            }

                            // The item is put back in the cache after loading, so later lookups by
                            // reference get the loaded map.
                            InternalContentService contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
                            contentService.putInCache(
                                (Controllable) this,
                                lazyContainerRef,
                                true);
                        }
                    }
                    catch (javax.jcr.RepositoryException v_e)
                    {
                        s_log.throwing(s_className, "getCmpntMap", v_e);
                        m_cmpntMap = null;
                        throw v_e;
                    }

                    // This flag is only set when no RepositoryException occurred, so a failed load
                    // is retried on the next call.
                    m_isCmpnMapInit = true;
                }
            }
        }
        else if (p_loadIfLazy && !m_areAllCmpntsLoaded)
        {
            // we have a completely loaded cmpntmap, however cmpnts are not loaded yet
            try
            {
                synchronized (this)
                {
                    // Rechecked under the lock so concurrent callers load the component values
                    // only once.
                    if (!m_areAllCmpntsLoaded)
                    {
                        // Fills the component values for entries that were read without them, then
                        // re-caches the item as in the first-load path.
                        CmpntMapTransformUtils.loadCmpntsIntoPartiallyLoadedMap(
                            DefaultWorkspaceRetriever.get(), m_cmpntMap, isLazyLoaded());
                        m_areAllCmpntsLoaded = true;

                        // put the modified object in the cache
                        InternalContentService contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
                        contentService.putInCache(
                            (Controllable) this,
                            extractReference(),
                            true);
                    }

                }
            }
            catch (javax.jcr.RepositoryException v_e)
            {
                s_log.throwing(s_className, "getCmpntMap", v_e);
            }
        }
        return m_cmpntMap;
    }

    /**
     * Initialise CmpntMap, necessary when the Obejct implementing the interface is constructed
     *
     * @see com.selmevio.util.Persistent
     */
    public void initCmpntMap()
    {
        // An existing map is left untouched.
        if (null == m_cmpntMap)
        {
            m_cmpntMap = new CmpntMap();
        }
    }

    @Override
    public boolean isCmpntMapLazyLoaded() {
        // This is true only while no map object exists. A map with unloaded component values
        // counts as not lazy.
        return m_cmpntMap == null;
    }

    /**
     * Gets the {@link CmpntMap} from this {@link TemplatedControllable}.
     *
     * @return the {@link CmpntMap} from this {@link TemplatedControllable}
     *
     * @see #getCmpntMap(boolean)
     */
    protected CmpntMap getCmpntMap()
    {
        // Entries only, with component values loaded on demand by getCmpnt.
        return getCmpntMap(false);
    }

    public Object clone()
    {
        return PlutoUtils.cloneControllable(this);
    }

    /**
     * Saves the {@link Resource Resources} associated with this {@link TemplatedControllable} out
     * to the cache folder.
     *
     * @param p_prevLoadState the previous {@link Resource} state this instance. If
     *                        <code>true</code> then this instance should be unloaded now, otherwise it
     *                        should be left in a loaded state
     * @param p_subKey        the prevelant subdirectory to persist out the loadable objects to
     */
    public void persistAllResourcesToDisk(boolean p_prevLoadState, String p_subKey)
    {
        // Prior to update, persist out any loadable container objects.
        getCmpntMap().persistAllResourcesToDisk(p_prevLoadState, p_subKey);
    }

    /**
     * Forces this {@link Controllable} to load into memory.
     *
     * @see com.selmevio.pluto.cmpnt.Cmpnt#forceLoad()
     */
    public void forceLoad()
    {
        final boolean isFinest = s_log.isLoggable(Level.FINER);

        final String methodName = "forceLoad";
        final String className = "com.selmevio.pluto.control.TemplatedControllable";

        if (isFinest)
        {
            s_log.entering(className, methodName, getTitle());
        }

        // The map is fully loaded before forceLoad is passed down, so every component is reached.
        getCmpntMap(true).forceLoad();

        if (isFinest)
        {
            s_log.exiting(className, methodName, getTitle());
        }
    }

    /**
     * Generate the text to be used for the text or description element in the same format as the
     * main contents method
     *
     * @param p_templateTextProperty The {@link TextPropertyTemplate}
     * @param p_fieldName            The name of the property
     *
     * @return The computed value to be set
     */
    private String generateFieldValueFromElement(TextPropertyTemplate p_templateTextProperty, String p_fieldName)
    {
        // The result is null when no source element is named, the element is missing, or encoding
        // fails.
        String s = null;
        Cmpnt autoFillCmpnt = null;

        if (null == p_templateTextProperty.getAutoFillSourceElementName())
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINER,
                          "Tried to generateFieldValueFromElement but no element name set: "
                          + p_templateTextProperty.getAutoFillSourceElementName());
            }
        }
        else
        {
            autoFillCmpnt = getCmpnt(p_templateTextProperty.getAutoFillSourceElementName());

            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINER, "auto fill compnt: " + autoFillCmpnt);
            }

            if (autoFillCmpnt != null)
            {
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER,
                              "Found cmpnt to use for auto fill with name: "
                              + autoFillCmpnt.getCmpntName());

                    s_log.log(Level.FINER,
                              "Found cmpnt to use for auto fill with title: "
                              + autoFillCmpnt.getCmpntTitle());

                    s_log.log(Level.FINER,
                              "Found cmpnt to use for auto fill with text provider name: "
                              + autoFillCmpnt.getTextProviderName());

                    s_log.log(Level.FINER,
                              "Found cmpnt to use for auto fill with text provider key: "
                              + autoFillCmpnt.getTextProviderKey());
                }

                try
                {
                    int p_textLength = p_templateTextProperty.getAutoFillLength();
                    Locale loc = getLibrary().getBaseLocale();

                    String htmlContent = null;

                    StringBuilder htmlBuffer = new StringBuilder();

                    if (autoFillCmpnt instanceof ArrayCmpnt)
                    {
                        if (s_log.isLoggable(Level.FINEST))
                        {
                            s_log.log(Level.FINEST, "Array comp.");
                        }

                        extractTextFromArrayCmpnt((Controllable) this, (ArrayCmpnt) autoFillCmpnt, htmlBuffer, p_textLength, loc);

                    }
                    else
                    {
                        if (s_log.isLoggable(Level.FINEST))
                        {
                            s_log.log(Level.FINEST, "NOT array comp.");
                        }

                        htmlBuffer.append(SXMLCodec.toSXMLString(autoFillCmpnt, (Controllable) this));
                    }

                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST, "Rendered cmpnt as html: " + htmlContent);
                        s_log.log(Level.FINEST, "htmlBuffer: " + htmlBuffer.toString());
                    }

                    // extract all text from the html but do not allow to exceed length..
                    StringBuilder sb = new StringBuilder(p_textLength);

                    // Text is first limited to the template's auto-fill length, then trimmed, then
                    // cut to the field's byte limit.
                    CmpntUtils.getChars(p_textLength, htmlBuffer.toString(), sb, loc, true);

                    s = sb.toString();

                    s = s.trim(); // Remove space fromstart and end.

                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST, "fieldValue after trim(): " + s);
                    }

                    int maxLength = Pluto.getMaxLength(IdentityControl.class, p_fieldName);
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST, "Max length: " + maxLength);
                    }

                    try
                    {
                        byte[] newBytes = s.getBytes("UTF-8");
                        // The limit is in UTF-8 bytes. For example, with a 100-byte limit a
                        // 120-byte value is decoded from its first 100 bytes, and a character
                        // split at the cut decodes to a replacement character.
                        if (newBytes.length > maxLength)
                        {
                            if (s_log.isLoggable(Level.FINEST))
                            {
                                s_log.log(Level.FINEST, "Modifying value into max length.");
                            }

                            s = new String(newBytes, 0, maxLength, "UTF-8");
                        }
                    }
                    catch (UnsupportedEncodingException p_e)
                    {
                        // This fallback counts platform-charset bytes but cuts by characters.
                        if (s.getBytes().length > maxLength)
                        {
                            s = s.substring(0, maxLength);
                        }
                    }

                    if (s_log.isLoggable(Level.FINER))
                    {
                        s_log.log(Level.FINER, "Auto-set field with length: " + p_textLength + " as: " + s);
                    }
                }
                catch (SXMLException e)
                {
                    if (s_log.isLoggable(Level.WARNING))
                    {
                        String errorMsg = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle",
                                                                        "ERROR_OCCURRED_PARSING_ELEMENT_0");

                        s_log.log(Level.WARNING, errorMsg, e);
                    }
                }
            }
        }

        if (s_log.isLoggable(Level.FINE))
        {
            s_log.log(Level.FINER, "returning fieldValue=" + s);
        }

        return s;
    }

    /**
     * Extracts the text of the components in the ArrayCmpnt into the buffer until the maximum
     * length is reached.
     *
     * @param p_controllable The {@link Controllable} that owns the cmpnt to be used to generate the
     *                       text
     * @param p_mFCmpnt      The array component to take the text from
     * @param p_htmlBuffer   The output buffer for the text
     * @param p_textLength   The maximum size of the text to be extracted
     * @param p_loc          The locale to be used
     */
    private void extractTextFromArrayCmpnt(
        Controllable p_controllable,
        ArrayCmpnt p_mFCmpnt,
        StringBuilder p_htmlBuffer,
        int p_textLength,
        Locale p_loc)
    {
        Iterator iter = p_mFCmpnt.iterator();

        // The loop stops once the buffer is longer than p_textLength. A buffer exactly at the
        // limit still takes one more component, so the caller trims again.
        while (iter.hasNext() && (p_htmlBuffer.length() <= p_textLength))
        {
            Cmpnt cmpnt = (Cmpnt) iter.next();

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "extractTextFromArrayCmpnt() comp.= " + cmpnt);
            }

            if (cmpnt instanceof TextCmpnt)
            {
                TextCmpnt text = (TextCmpnt) cmpnt;

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "extractTextFromArrayCmpnt() text comp. text=" + text);
                }

                // Each piece is capped at p_textLength on its own, so the total can exceed it
                // until the caller's final cut.
                CmpntUtils.getChars(p_textLength, text.getText(), p_htmlBuffer, p_loc, true);
            }
            else if (cmpnt instanceof LinkCmpnt)
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "extractTextFromArrayCmpnt() link comp. text");
                }

                LinkCmpnt link = (LinkCmpnt) cmpnt;

                // A link with body content contributes that body's text, and its link text is used
                // only when the body is empty. Following text is appended in both cases.
                if (link.getBody() != null && link.getBody().size() > 0)
                {
                    extractTextFromArrayCmpnt(p_controllable, link.getBody(), p_htmlBuffer, p_textLength, p_loc);
                }
                else
                {
                    CmpntUtils.getChars(p_textLength, link.getLinkText(), p_htmlBuffer, p_loc, true);
                }

                if (link.getFollowingText() != null && link.getFollowingText() != "")
                {
                    CmpntUtils.getChars(p_textLength, link.getFollowingText(), p_htmlBuffer, p_loc, true);
                }
            }
            else if (!(cmpnt instanceof ImageResourceCmpnt))
            {
                // dont add ImageResourceCmpnt text

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "extractTextFromArrayCmpnt() image res comp.");
                }

                // added handling of any unknown components to support for example user selections cmpnt.
                try
                {
                    // Components other than text, links and images are added as their SXML string.
                    // Images add nothing.
                    p_htmlBuffer.append(SXMLCodec.toSXMLString(cmpnt, p_controllable));
                }
                catch (SXMLException e)
                {
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, e.getMessage(), e);
                    }
                }
            }
        }
    }

    /**
     * Runs the notifySave method on the contained components for this {@link Controllable}.
     *
     * @return a {@link MessageContainer}
     *
     * @see com.selmevio.pluto.control.AbstractControllable#notifySave()
     */
    public MessageContainer notifySave()
    {
        MessageContainer messages = super.notifySave();
        // The map is fully loaded so every component gets notifySave, not just those already
        // loaded.
        messages.addAll(getCmpntMap(true).notifySave());
        return messages;
    }

    /**
     * Runs the notifySaveComplete method on the contained components for this {@link
     * Controllable}.
     *
     * @see com.selmevio.pluto.control.AbstractControllable#notifySaveComplete()
     */
    public void notifySaveComplete()
    {
        super.notifySaveComplete();
        getCmpntMap(true).notifySaveComplete();
        // Stored validation messages are cleared once the save completes.
        m_messages = null;
    }

    public boolean isDisableTemplateValidation()
    {
        return m_disableTemplateValidation;
    }

    public void setDisableTemplateValidation(boolean p_disableTemplateValidation)
    {
        m_disableTemplateValidation = p_disableTemplateValidation;
    }

    /**
     * @see com.selmevio.pluto.control.Controllable#validate(Locale)
     */
    public MessageContainer validate(Locale locale)
    {
        // Template lookup runs with the cache flagged read-only. The flag is always popped, even
        // if the lookup throws.
        Cache.pushReadOnlyFlag(true);

        Template template;
        try
        {
            template = getTemplate(AccessContext.SYSTEM_ACCESS);
        }
        finally
        {
            Cache.popReadOnlyFlag();
        }

        return validate(template, locale);
    }

    /**
     * @see Controllable#validate(Locale, boolean)
     */
    public MessageContainer validate(Locale locale, boolean p_storeMessages)
    {
        if (p_storeMessages)
        {
            Cache.pushReadOnlyFlag(true);

            Template template;
            try
            {
                template = getTemplate(AccessContext.SYSTEM_ACCESS);
            }
            finally
            {
                Cache.popReadOnlyFlag();
            }

            // Only this path keeps the result. notifySaveComplete clears it again.
            m_messages = validate(template, locale);
            return m_messages;
        }
        else
        {
            Cache.pushReadOnlyFlag(true);

            Template template;
            try
            {
                template = getTemplate(AccessContext.SYSTEM_ACCESS);
            }
            finally
            {
                Cache.popReadOnlyFlag();
            }

            return validate(template, locale);
        }
    }

    /**
     * 1. Checks the populated title property on the {@link Controllable} against the template
     * requirements.<br/>
     * 2. Asks the {@link Controllable}s map the same question for all of its contained components.
     *
     * @param p_thisTemplate The {@link Template} that we should check against
     * @param p_locale       The {@link Locale} of the user
     *
     * @return a initialised {@link MessageContainer}
     */
    public MessageContainer validate(Template p_thisTemplate, Locale p_locale)
    {
        Cache.pushReadOnlyFlag(true);
        MessageContainer messages = new MessageContainer();
        try
        {
            // apply any default text settings.
            if (!isPrototype())
            {
                // Auto-fill reads the template from getTemplate, not p_thisTemplate. Prototypes
                // are never auto-filled.
                Template template = getTemplate(AccessContext.SYSTEM_ACCESS);
                if (template != null)
                {
                    if (template.getMetaDataTemplate() != null)
                    {
                        TextPropertyTemplate titletemplateProperty = template.getMetaDataTemplate().getTitleTemplate();
                        if (s_log.isLoggable(Level.FINER))
                        {
                            s_log.log(Level.FINER, "title template = " + titletemplateProperty);
                        }

                        if (titletemplateProperty != null)
                        {
                            if (titletemplateProperty.isAutoFillField())
                            {
                                if (s_log.isLoggable(Level.FINER))
                                {
                                    s_log.log(Level.FINER, "Auto-filling title - titleTemplate.isAutoFillField(): " + titletemplateProperty.isAutoFillField());
                                }
                                // Title is set before description, so the TITLE option for the
                                // description picks up the freshly generated title.
                                if (titletemplateProperty.getAutoFillOption().equals("ELEMENT"))
                                {
                                    if (s_log.isLoggable(Level.FINEST))
                                    {
                                        s_log.log(Level.FINEST, "Auto-filling title - ELEMENT");
                                    }
                                    // generateFieldValueFromElement returns null when no source
                                    // element is named or encoding fails, and that null is set as
                                    // the title.
                                    setTitle(generateFieldValueFromElement(titletemplateProperty, "m_title"));
                                }
                                else
                                {
                                    if (s_log.isLoggable(Level.FINEST))
                                    {
                                        s_log.log(Level.FINEST, "Auto-filling title - other");
                                    }
                                    setTitle(this.getName()); // set to object name
                                }
                            }
                        }

                        TextPropertyTemplate descriptiontemplateProperty = template.getMetaDataTemplate().getDescriptionTemplate();
                        if (s_log.isLoggable(Level.FINER))
                        {
                            s_log.log(Level.FINER, "description template = " + descriptiontemplateProperty);
                        }

                        if (descriptiontemplateProperty != null)
                        {
                            if (descriptiontemplateProperty.isAutoFillField())
                            {
                                if (s_log.isLoggable(Level.FINER))
                                {
                                    s_log.log(Level.FINER,
                                              "Auto-filling description - descriptionTemplate.isAutoFillField(): "
                                              + descriptiontemplateProperty.isAutoFillField());
                                }
                                if (descriptiontemplateProperty.getAutoFillOption().equals("ELEMENT"))
                                {
                                    if (s_log.isLoggable(Level.FINEST))
                                    {
                                        s_log.log(Level.FINEST, "Auto-filling description - ELEMENT.");
                                    }
                                    setDescription(generateFieldValueFromElement(descriptiontemplateProperty, "m_description"));
                                }
                                else if (descriptiontemplateProperty.getAutoFillOption().equals("TITLE"))
                                {
                                    if (s_log.isLoggable(Level.FINEST))
                                    {
                                        s_log.log(Level.FINEST, "Auto-filling description - TITLE : " + this.getTitle() );
                                    }
                                    setDescription(this.getTitle()); // set to title
                                }
                                else
                                {
                                    if (s_log.isLoggable(Level.FINEST))
                                    {
                                        s_log.log(Level.FINEST, "Auto-filling description - other just setting name:" + this.getName() );
                                    }
                                    setDescription(this.getName()); // set to object name
                                }
                            }
                        }

                        DatePropertyTemplate pub_dateTemplate = template.getMetaDataTemplate().getEffectiveDateTemplate();
                        // An optional effective date that is still empty is set to the current
                        // time, so validation never sees it blank.
                        if (pub_dateTemplate != null && !pub_dateTemplate.isMandatory())
                        {
                            WorkflowControl workflowControl = getControl(WorkflowControl.class);
                            if (workflowControl != null)
                            {
                                if (workflowControl.getDocumentFields().getDate("Live Date") == null)
                                {
                                    Date datetoret = new Date();
                                    workflowControl.getDocumentFields().setDate(
                                        "Live Date",
                                        datetoret);
                                    if (s_log.isLoggable(Level.FINEST))
                                    {
                                        s_log.log(Level.FINEST, "Auto-filling publish date - PUBLISH DATE : " + datetoret.toString());
                                    }
                                }
                            }
                        }
                    }
                }
            }

            messages.addAll(super.validate(p_locale));

            // With template validation disabled, only the base checks run. Both the template check
            // and the missing-template error are skipped.
            if (isDisableTemplateValidation())
            {
                return messages;
            }

            if (p_thisTemplate != null)
            {
                messages.addAll(p_thisTemplate.validatePrototype(this, p_locale));
            }
        }
        finally
        {
            // The read-only flag is popped in finally so the push/pop pair stays balanced, even on
            // an early return or an exception.
            Cache.popReadOnlyFlag();
        }
        // check template set
        if (m_templateReference == null)
        {
            // The missing-template check runs outside the read-only section, after template
            // validation.
            messages.error(
                ResourceBundleUtils.getString(
                    "com.selmevio.pluto.serverbundle",
                    "SERV_CONTENT_REQUIRES_TEMPLATE",
                    p_locale));
        }

        return messages;
    }

    /** Messages from the last validation that stored its result. */
    private transient MessageContainer m_messages;

    /** Template presentation override if one is to be used instead of the default for that template */
    private IdentityReference m_presentationOverride = null;

    /**
     * Allows a new presentation (link to the presentation override content) to be used when viewing
     * this instance.
     *
     * @param p_newPresentaion The {@link IdentityReference} for the new presentation
     */
    public void setPresentationOverride(IdentityReference p_newPresentaion)
    {
        m_presentationOverride = p_newPresentaion;
    }

    /**
     * Allows the retrieval of a new presentation when viewing a particular instance of content.
     *
     * @return The new {@link IdentityReference} for this instance, usually null.
     */
    public IdentityReference getPresentationOverride()
    {
        return m_presentationOverride;
    }

    /**
     * Enumeration of search index visibility states
     */
    public static enum SearchIndexVisibility
    {
        /** Indicates that this content should always be included in the search index */
        INCLUDE(1),
        /** Indicates that this content should always be excluded from the search index */
        EXCLUDE(2),
        /** Indicates that the search index visibility should be defer to the template */
        DEFER_TO_TEMPLATE(0);

        /** the integer value that corresponds to the visibility state */
        private int m_visibilityValue = 0;

        /**
         * Returns a new instance of SearchIndexVisibility
         * @param p_value the integer value for the visibility
         */
        private SearchIndexVisibility(int p_value) { m_visibilityValue = p_value;}

        /**
         * Returns the integer value that corresponds to the visibility value. 
         * @return the integer value for the visibility state
         */
        public int value() { return m_visibilityValue;}

        /** Map of visibility values to possible instances - used to lookup instances */
        private static Map<Integer, SearchIndexVisibility> s_searchIndexVisibilityLookUp = null;
        /**
         * Returns the visibility that corresponds to the given integer value. If the integer value
         * does not correspond to a state for this class, returns {@link #DEFER_TO_TEMPLATE}
         * @param p_value the integer value to convert to a visibility instance
         * @return the visibility for the given integer value
         */
        public static SearchIndexVisibility getVisibilityForInt(int p_value)
        {
         if (s_log.isLoggable(Level.FINER))
         {
             s_log.entering(s_className, "getVisibilityForInt()", p_value);
         }
         SearchIndexVisibility result = null;
         
         Map<Integer, SearchIndexVisibility> lookupMap = s_searchIndexVisibilityLookUp;
         // The lookup map is built on first use from all enum values. Unknown integers fall back
         // to DEFER_TO_TEMPLATE, so for example 3 gives DEFER_TO_TEMPLATE.
         if (lookupMap == null)
         {
             SearchIndexVisibility[] values = values();
             lookupMap = new HashMap<Integer, SearchIndexVisibility>(values.length);
             for (SearchIndexVisibility value : values)
             {
                 lookupMap.put(value.value(), value);
             }
             s_searchIndexVisibilityLookUp = lookupMap;
         }
         result = lookupMap.get(p_value);
         if (result == null)
         {
             if (s_log.isLoggable(Level.FINEST))
             {
                 s_log.finest("No mapping found for specified value, returning default to defer to template");
             }
             result = DEFER_TO_TEMPLATE;
         }
         if (s_log.isLoggable(Level.FINER))
         {
             s_log.exiting(s_className, "getVisibilityForInt()", result);
         }
         return result;
        }
    };

    /** Indicates how this content should be indexed in the search index */
    private SearchIndexVisibility m_searchIndexVisibility = SearchIndexVisibility.INCLUDE;

    /**
     * Set the search index visibility for this instance
     *
     * @param p_setTo Required state of the index visibilty
     */
    public void setSearchIndexVisibility(SearchIndexVisibility p_setTo)
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(s_className, "setSearchIndexVisibility()", p_setTo);
        }
        m_searchIndexVisibility = p_setTo;
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(s_className, "setSearchIndexVisibility()");
        }
    }

    /**
     * Retrieve the current visibility state of the index
     *
     * @return the current search index visibility state
     */
    public SearchIndexVisibility getSearchIndexVisibility()
    {
        return m_searchIndexVisibility;
    }

    /**
     * This finds out if this item is included in the search index. If the item does not explicitly
     * indicate that it will be excluded from the index, the setting on the template will be used to
     * determine if it should be in it or out of the index.
     *
     * @return <code>true</code> if this item is to be included in the catalogue(index this),
     *         othewise <code>false</code>
     */
    public boolean isIncludedInSearchIndex()
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(s_className, "isIncludedInSearchIndex()");
        }
        boolean result = true;
        
        switch (m_searchIndexVisibility)
        {
            case EXCLUDE :
                result = false;
                break;

            case DEFER_TO_TEMPLATE :
                // When deferring and no template can be loaded, the item counts as included.
                Template theTemplate = getTemplate();
                if (s_log.isLoggable(Level.FINER))
                {
                   s_log.finest("Deferred index visible question to template - " + theTemplate); 
                }
                if (theTemplate != null)
                {
                    result = theTemplate.getMetaDataTemplate().isIncludedInSearchIndex();
                }
                break;

            // Any value not handled above counts as included.
            case INCLUDE :
                // Fallthrough intentional
            default :
                result = true;
        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(s_className, "isIncludedInSearchIndex()", Boolean.valueOf(result));
        }
        return result;
    }

    /** Logger used by this object */
    private static final Logger s_log = WCMLogger.getLogger(TemplatedControllable.class);
    /** Class name used in log messages  */
    public static String s_className = TemplatedControllable.class.getName();

    private static final long serialVersionUID = 1;

    /** the {@link IdentityReference} of the Template required for this TemplatedContainer. */
    protected IdentityReference m_templateReference = null;

    /** CmpntMap for this {@link TemplatedControllable}. */
    public CmpntMap m_cmpntMap;
    
    /**
     * This becomes true after the first build attempt, successful or not.
     */
    protected boolean m_isCmpnMapInit = false;
    /**
     * True once every entry holds its component. It decides whether a full-load request still has
     * to read the repository.
     */
    protected boolean m_areAllCmpntsLoaded = false;

    /** components dropped by applying a new template, kept for reference removal */
    protected transient List<Cmpnt> m_unusedCmpnts = null;

    /**
     * Transient, so after deserialisation validation is always back on.
     */
    protected transient boolean m_disableTemplateValidation = false;

    /** A Double for ordering. */
    protected Double position;
}
