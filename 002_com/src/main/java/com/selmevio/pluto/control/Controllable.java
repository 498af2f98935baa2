package com.selmevio.pluto.control;

import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.XMLisable;
import com.selmevio.pluto.control.visitor.Visitable;
import com.selmevio.pluto.util.Validateable;
import com.ibm.ffdc.config.Formattable;
import com.ibm.ffdc.config.IncidentStream;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.api.Item;
import com.ibm.workplace.wcm.data.PendingState;
import com.ibm.workplace.wcm.domain.model.Project;
import com.ibm.workplace.wcm.services.library.Library;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Combines persistence, validation, dirty tracking, FFDC formatting, the WCM Item contract,
 * localisation, virtualisation and visiting. Several methods below repeat inherited signatures,
 * and redeclaring them adds no new obligation.
 */
public interface Controllable extends XMLisable, Serializable, Validateable, DirtyWritable, Formattable, Item, Localized, Virtualizable, Visitable {
    /**
     * Associates a control with this controllable.
     * @param control to associate
     * @return the old control registered
     */
    Control putControl(Control control);

    /**
     * @return control
     */
    <E extends Control> E getControl(Class<E> c);

    <E extends Control> E getControl(String controlKey);

    /**
     * Removes the control with the specified key
     * @param controlKey
     * @return removed control
     */
    Control removeControl(Class<? extends Control> controlKey);

    /**
     * @param controlKey
     * @return true if control handlerId exists
     */
    boolean containsControl(Class<? extends Control> controlKey);

    /**
     * @return iterator for controls
     */
    Iterator<Control> controlIterator();

    /**
     * @return iterator for controls, excluding Lazy controls
     */
    Iterator<Control> controlIteratorWithoutLazy();

    /**
     * The untyped reference for this controllable itself; getIdentity returns the WCM api Identity
     * instead.
     */
    IdentityReference extractReference();

    /**
     * @return the name
     */
    public String getName();

    /**
     * Sets the name.
     *
     * @param title
     */
    public void setName(String title);

    // Included for javadoc purposes only. This is already part of the Localized
    // interface.

    /**
     * Lists all locales this bean has data for.
     */
    public ListModel<Locale> getLocales();

    /**
     * Returns String of current Locale
     */
    public String getTitle();

    // Included for javadoc purposes only. This is already part of the Localized
    // interface.

    /**
     * Retrieves the title for the specified locale.
     *
     * @param locale Locale
     * @return title The specified locale's title.
     */
    public String getTitle(Locale locale);

    /**
     * Sets the title for current Locale.
     *
     * @param title String
     */
    public void setTitle(String title);

    /**
     * @param provider
     */
    public void setTitleTextProviderName(String provider);

    /**
     * @return the title text provider name
     */
    public String getTitleTextProviderName();

    /**
     * @param key
     */
    public void setTitleTextProviderKey(String key);

    /**
     * @return the title text provider key
     */
    public String getTitleTextProviderKey();

    /**
     * Returns the description in current locale.
     *
     * @return description The description string.
     */
    public String getDescription();

    /**
     * Retrieves the description for the specified locale.
     *
     * @param locale Locale
     * @return description The specified locale's description.
     */
    public String getDescription(final Locale locale);

    /**
     * Sets the description for the current locale.
     *
     * @param description String
     */
    public void setDescription(String description);

    /**
     * @param provider
     */
    public void setDescriptionTextProviderName(String provider);

    /**
     * @return the description text provider name
     */
    public String getDescriptionTextProviderName();

    /**
     * @param key
     */
    public void setDescriptionTextProviderKey(String key);

    /**
     * @return the description text provider key
     */
    public String getDescriptionTextProviderKey();

    /**
     * @return true if validation is required
     */
    public boolean isValidationRequired();

    /**
     * Mirrors Control.setValidationRequired, where true means validation must run on save.
     */
    public void setValidationRequired(final boolean valReqd);

    /**
     * Single-argument form; whether inline controls are validated is left to the implementation,
     * while the two-argument form makes that choice explicit.
     */
    public MessageContainer validate(Locale locale);

    /**
     * includeInlineControls decides whether inline controls take part in validation.
     */
    public MessageContainer validate(Locale locale, boolean includeInlineControls);

    /**
     * @return collection of controllables which should be handled together with this controllable or based on this controllable
     */
    public List<Controllable> getInlineControllables();

    /**
     * In some special cases you dont want to expand some Ctrl Link CMPNT during the inline delete
     * @return collection of controllables which should be handled together with this controllable or based on this controllable
     */
    public List<Controllable> getInlineCtrlLinkCmpntNoExpand();

    /**
     * Same as getInlineControllables but excludes lazy controls, in line with
     * controlIteratorWithoutLazy.
     */
    public List<Controllable> getInlineControllablesWithoutLazy();

    /**
     * Notifies the controllable that save will be performed. Sub classes can do some lightweight initializations on the bean all the way down.
     * The return value is used to guide the framework to the success of this method.
     * @return MessageContainer if errors, warnings or infos exist or null if everything is fine.
     */
    public MessageContainer notifySave();

    /**
     * Notifies the controllable that the save was successful. Sub classes can broadcast events to their peripheral actors.
     */
    public void notifySaveComplete();

    /**
     * Notifies the controllable that delete will be performed.
     * @return null if everything is fine or an MessageContainer upon error
     */
    public MessageContainer notifyDelete();

    /**
     * Broadcast that delete operation was executed.
     */
    public void notifyDeleted();

    /**
     *
     * @return the display name for the type of this controllable
     */
    public String getTypeDisplayName(Locale locale);

    /**
     *
     * @return true if resource is draft
     */
    public boolean isDraft();

    /**
     *
     * @return true if resource is pending published
     */
    public boolean isPendingPublished();

    /**
     *
     * @param state
     * @return true if state is pendingState
     */
    public boolean isPendingState(PendingState state);

    /**
     *
     * @return true if resource is in project
     */
    public boolean isInProject();

    /**
     *
     * @return true if resource has project specific statuses
     */
    public boolean isProjectWorkflowOverrideEnabled();

    /**
     *
     * @return project identity
     */
    public IdentityReference<Project> getProjectId();

    /**
     * Takes a String, whereas getProjectId returns IdentityReference<Project>, so callers convert
     * between the two forms themselves.
     */
    public void setProjectId(String projID);

    /**
     *
     * @return true if resource is published
     */
    public boolean isPublished();

    /**
     *
     * @return true if resource is pending deleted
     */
    public boolean isMarkedForDeletion();

    /**
     *
     * @return true if resource has expired.
     */
    public boolean isExpired();

    /**
     *
     * @return workflow status id of resource.
     */
    public int getWorkflowStatus();

    /**
     * @return pending work flow status id
     */
    public int getPendingWorkflowStatus();

    /**
     *
     * @return pending state of resource
     */
    public PendingState getPendingState();

    /**
     *
     * @return true if resource is a version
     */
    public boolean isVersion();

    /**
     * Limits how deep controls are loaded within the inline controllables.
     * Note: for search results, setLazyControls should be passed a control name set that consists the control name and
     * all its parent control names in the path.
     *
     * @param controlNames
     * @param maxControls
     * @param maxDepth
     * @param timeout
     */
    public void setLazyControls(Set<String> controlNames, int maxControls, int maxDepth, long timeout);

    /**
     *
     * @return true - if lazy loaded
     */
    public boolean isLazyLoaded();

    /**
     * @return the resources library. may be null
     */
    public Library getLibrary();

    /**
     * This whenever an object is copied , any resources used by the object should be copied , the object should be attached to the copied resource
     */
    public void notifyCopy();

    /**
     * @return the creation date of the item as a Date object
     */
    public Date getCreationDate();

    /**
     *
     * @return the date when the object was last modified as a Date
     */
    public Date getLastModifiedDate();

    /**
     * Load all controls for this bean
     */
    public void forceLoadControls();

    /**
     * When this method is called, forceLoadcalid list type control is called
     * which will ensure for calid list will eager load instead of lazy load. Also all normal controls are
     * forcefully loaded instead of lazy load.
     * This notion has been introduced to make sure once a list has been made force load long live,
     * only the operation read will downgrade and switch back to lazy loading. All the other operation
     * from Selmevio Studio e.g. copy , delete need all the information. Note controls won't be initialized to save
     * on time, the calid list will be loaded but not initialized.
     */
    public void forceLoad();

    /**
     * This method can be used to cache the resources used by this Controllable. If the resource has already been cached,
     * do nothing
     * @param overwrite - if this method being called after a resource has been changed e.g. creating the resource and then cocrrecting by modifying it in Selmevio Studio
     *                    without a server restart.
     */
    public void persistAllResourcesToDisk(boolean overwrite, final String contextPath);

    /**
     * Fills the caller's list instead of returning one, so several controllables can add to a
     * single list; the list passed in must be non-null and accept additions.
     */
    public void getReferences(List<IdentityReference> objs);

    /**
     * @return true if bean can be published
     */
    public boolean isSyndicatable();

    /**
     *
     * @return true if the object is new, that is not retrieved from the cache
     */
    public boolean isNew();

    /**
     * Internal use only. This method is used to configure the history for a live controllable.
     * @param isNew
     */
    public void setNew(boolean isNew);

    /**
     * @return true if this controllable contains new or modified state
     */
    @Override
    public boolean isDirty();

    /**
     * sets dirty
     */
    @Override
    public void setDirty(boolean dirty);

    /**
     * If set to true, then setDirty and isDirty methods can be used to make decisions
     * @return  flag indicating whether this Controllable should use the dirty flag.
     */
    public boolean getEnableDirtyTracking();

    /**
     * Internal use only.
     */
    public void setEnableDirtyTracking(boolean enableDirtyTracking);

    /**
     * This enables us to hold the version beans longer than normal to ensure consistency.
     * @return appCache parition timeout retrieval time
     *
     */
    public long getTimeRetrievedFromCache();

    /**
     * @param milliseconds
     */
    public void setTimeRetrievedFromCache(long milliseconds);

    /**
     * @return to string
     */
    @Override
    public String toString();

    /**
     * Redeclares Formattable.formatTo, which writes this object's state into an FFDC incident
     * stream.
     */
    public void formatTo(final IncidentStream incidentStream);

    /**
     * Get the identity of Item
     */
    public Identity<?> getIdentity();

    /**
     * Exists alongside getLastModifiedDate; both return a Date.
     */
    public Date getModifiedDate();

    public String getLastModifier();

    /**
     * isSearchable reports the flag set here.
     */
    public void setSearchable(boolean isSearchable);

    public boolean isSearchable();

    // Classification is separated for ASC case only
    public String getSortClassification();

    // Controllables in cloned projects aren't true virtual.
    // They have real content to render, so we do many special works here.
    public void setVirtual(boolean isVirtual);
    /**
     * Also declared by Virtualizable; it sits next to setVirtual, which Virtualizable lacks, so
     * virtual mode can only be switched through Controllable.
     */
    public boolean isVirtual();
    /**
     * Refers to the Selmevio Package element, as in Virtualizable.
     */
    public String getClassOrigin();

    public Locale getLocale();

    /**
     * get references to parent of Item
     * @return IdentityReference to Item
     */
    public IdentityReference<?> getParentId();
    /**
     * set references to parent of Item
     */
    public void setParentId(IdentityReference<?> id);
}
