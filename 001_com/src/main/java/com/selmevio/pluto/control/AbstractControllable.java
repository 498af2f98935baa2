package com.selmevio.pluto.control;

import com.selmevio.deployment.DeploymentControl;
import com.selmevio.history.HistoryControl;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityGenerator;
import com.selmevio.identity.IdentityReference;
import com.selmevio.identity.IdentityUtils;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.pluto.cmpnt.CmpntMapper;
import com.selmevio.pluto.cmpnt.ItemLocaleHelper;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.control.visitor.Visitor;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.selmevio.pluto.ui.TextProviderBean;
import com.selmevio.pluto.ui.TextProviderBeanTransformer;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.versioncontrol.VersioningControl;
import com.ibm.ffdc.config.IncidentStream;
import com.ibm.portal.ListModel;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.data.PendingState;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.project.ProjectPublishErrorCode;
import com.ibm.workplace.wcm.domain.transformers.controllable.AbstractControllableTransformer;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.validation.ValidationException;
import com.ibm.workplace.wcm.services.validation.ValidationService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.io.File;
import java.io.InputStream;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * AbstractControllable is the abstract base class for the Controllable types.
 *
 */
public abstract class AbstractControllable implements Controllable 
{
    private static final Logger s_log =
            WCMLogger.getLogger( AbstractControllable.class );
    private static final String LOG_CLASS = AbstractControllable.class.getName();

    /** Instance control map; not static or final - see setControlMap */
    private ControlMap m_controlMap;

    /** Version properties **/
    private com.selmevio.version.Version m_dataVersion;

    /** Boolean to see if we need to validate this controllable */
    private boolean m_validationRequired = true;

    /**
     * Cache of the last value read from a loaded VersioningControl. See isVersion.
     */
    private boolean m_isVersion = false;

    /** indicates what controls are still to be loaded if lazy loading is used */
    private Set<String> m_lazyControls;
    /** Workflow status information if lazy loading */
    private int m_lazyWorkflowStatus = -1;
    /** Workflow status information if lazy loading */
    private int m_lazyPendingWorkflowStatus = -1;
    
    // Keep track of when cached.
    private transient long m_timeRetrievedFromCache;
    
    /** Last Modified Date if lazy loading */
    private long m_lazyLastModifiedDate = -1L;
    /** Last Modifier if lazy loading */
    private String m_lazyLastModifier = null;
    
    private IdentityReference m_parentId;
    
    /**
     * null means not yet determined; isNew fills it on first use.
     */
    private Boolean m_isNew = null;
    // Dirty tracking flag; isDirty() does not use it.
    private boolean m_enableDirtyTracking = true;
    
    private static final long serialVersionUID = 2782658351245164010L;
    
    /**
     * Register the class for construction through a ObjectBuilder.
     *
     */
    static {
        // Registers the class with ObjectBuilderFactory once, when the class is first initialised.
        ObjectBuilderFactory.getInstance().registerClass(AbstractControllable.class);
    }

    public AbstractControllable()
    {}

    /**
     * Constructor used for reflective construction.
     * 
     * @param   arg             ignored.
     */
    protected AbstractControllable(
            PersistencyConstructorArgument arg)
    {
        // this constructor is needed for reflective construction.
    }

    /** Constructor which creates the control map and optionally an identity.
     *
     */
    public AbstractControllable(boolean autoGenIdentity)
    {
        super();
        // Only this constructor creates the map. The no-arg and reflective constructors leave it
        // null, which is why most methods test m_controlMap for null.
        m_controlMap = new ControlMap();

        // The identity is generated for the runtime subclass, not for AbstractControllable.
        if (autoGenIdentity)
            m_controlMap.put(IdentityGenerator.createIdentity(getClass()));
    }


    /** Put a control into the control map.
     *
     * @param control   The control object.
     *
     * @return The oldvalue of the control, if one was already set,
     *         null otherwise.
     */
    public Control putControl(Control control)
    {
        
    	// Created on demand because the no-arg and reflective constructors leave the map null.
    	if (m_controlMap == null) {
    		m_controlMap = new ControlMap();
    	}
        return m_controlMap.put(control);
    }

    /** Get an instance of a Control, identified by the
     * specified class.
     *
     * @param  controlTypeClass The class of the Control object being requested
     * @return The appropriate Control instance.
     */
    public <E extends Control> E getControl(Class<E> controlTypeClass)
    {
		if ( s_log.isLoggable( Level.FINEST ) ){
			s_log.log( Level.FINEST,
					"get control of class " + controlTypeClass );
		}

        return getControl(controlTypeClass.getName());
    }
    
    /**
     * Get an instance of a Control, identified by the specified class name
     * 
     * @param controlTypeClassName Name of the class of the Control object being requested
     * @return The appropriate Control instance.
     */
    @SuppressWarnings("unchecked")
    public <E extends Control> E getControl(final String controlTypeClassName)
    {
        final boolean finest  = s_log.isLoggable( Level.FINEST );
        final boolean finer   = s_log.isLoggable( Level.FINER );
		if (finer) {
			s_log.entering("Controllable", "getControl", controlTypeClassName );
		}
        
        Control returnControl = null;
        try {
            final Controllable controllable = this;
            
            if (m_controlMap != null) {
            	returnControl = m_controlMap.get(controlTypeClassName);

                if (returnControl == null) {
                	// Only names listed as lazy are fetched from storage. Any other missing
                	// control yields null.
                	if ((m_lazyControls != null) && (m_lazyControls.contains(controlTypeClassName))) {
                		// Load the lazy control as a privileged action
                		PACService pacService = WCMServiceManager.getService(PACService.class);
                		// The load runs through PACService.runAsPrivileged, so fetching a control
                		// that was left lazy proceeds with the privileges that action grants
                		// rather than those of the current caller.
                		returnControl = pacService.runAsPrivileged(new PrivilegedExceptionAction<Control>() {
                			public Control run() throws Exception {

                				Control returnControl = null;
                                // This reads the IdentityControl through getControl, so the
                                // IdentityControl must already be in the loaded map. If it were
                                // itself listed as lazy, this path would be entered again for it.
                                IdentityReference identityReference = extractReference();
                                String uuId = identityReference.getID();
                				returnControl = AbstractControllableTransformer.implodeControl(uuId,controlTypeClassName);
                				
                				if (finest) {
                                    s_log.finest("Obtained control for uuid " + uuId
                                                + " with class name " + controlTypeClassName);
                    			}

                				// A null result leaves the name in m_lazyControls, so every later
                				// getControl call for that name queries storage again.
                				if (returnControl != null) {
                					// found it so remove it from control type list
                					// and add it to our set of known controls
                					putControl(returnControl);
                					if (m_lazyControls != null) {
                						m_lazyControls.remove(controlTypeClassName);
                					}
                					
                					// update our cached copy
                					InternalContentService icService = (InternalContentService)WCMServiceManager.getService(ContentService.class);
                                    if (finest) {
                                        s_log.finest("Putting control with uuid " + uuId
                                                        + " in cache ");
                                    }
                					// Pushes this instance, now holding the loaded control, back
                					// into the content cache, so later readers of the cached copy
                					// find the control already loaded instead of loading it again.
                					icService.putInCache(controllable, identityReference, false);
                				}
                				return returnControl;
                			}
                		});
                	} 
                }
            }
        } catch (SelmevioException ex) {
            s_log.log(Level.SEVERE,ex.getMessage(),ex);
        }
        if ( finer )
        {
            s_log.exiting("Controllable", "getControl", 
                    new StringBuilder().append( " found control : " ).
                    append( ( returnControl != null ) ).toString());
        }
        // Unchecked cast. If the caller's type parameter does not match the control stored under
        // this class name, the ClassCastException surfaces at the call site, not here.
        return (E)returnControl;
    }

    /**
     *
     * Remove a control from this controllable
     *
     */
    public Control removeControl(Class controlClass)
    {
    	final boolean finer = s_log.isLoggable( Level.FINER );
        if (finer)
        {
            s_log.entering( "Controllable", "removeControl", controlClass );
        }
        Control removedControl = null;
        if (m_controlMap != null)
        {
            // The getControl method is called to make sure the control has already been loaded.
            getControl(controlClass);
            removedControl = m_controlMap.remove(controlClass);
        }


        if (finer) {
            s_log.exiting( "Controllable", "removeControl", 
                    new StringBuilder().append( " removed control  : " ).
                    append( ( removedControl != null ) ).toString() );
        }
        return removedControl;

    }

    /** Does the controllable include a control with the specified class.
     *
     * @param controlTypeClass The class of the Control object being requested
     * @return true if the controllable includes the control.
     */
    public boolean containsControl(Class controlTypeClass)
    {
    	// A lazy name counts as contained even though its load may still return null. A true
    	// result therefore does not guarantee that getControl returns a control.
    	boolean contains = ((m_controlMap != null) && m_controlMap.contains( controlTypeClass)) ||
    					(((m_lazyControls != null) && (m_lazyControls.contains(controlTypeClass.getName()))));

    	if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "contains control of class " + controlTypeClass + ", = " + contains );
    	}   
    	
        return contains;
    }

    /** Return an iterator over the controls.
     *
     * @return the control iterator
     */
    public Iterator<Control> controlIterator()
    {
    	final boolean finer = s_log.isLoggable( Level.FINER );
		if ( finer ) {
            s_log.entering("Controllable", "controlIterator" );
		}

        Iterator<Control> retValIt;
        if (m_controlMap == null) {
        	// With no map, an empty iterator is returned, so callers never see null.
        	retValIt = new HashSet<Control>().iterator();
        }
        else {
        	// check if we need to load controls
        	if (m_lazyControls != null) {
        		// getControl removes each name from m_lazyControls as it loads it. Iterating a
        		// copy avoids a ConcurrentModificationException on the live set.
        		Set<String> tempLazy = new HashSet<String>(m_lazyControls.size());
        		tempLazy.addAll(m_lazyControls);

        		for (String controlName : tempLazy) {
        			getControl(controlName);
                }
        		// Clearing the set also drops names whose load returned null. After this, those
        		// controls are never retried and containsControl stops reporting them.
        		m_lazyControls = null;
        	}
        	retValIt = m_controlMap.iterator();
        }

        if (finer) {
            s_log.exiting( "Controllable", "controlIterator");
        }
		return retValIt;
    }
    
    /**
     * Version of controlIterator() that doesn't load the Controllable's lazy controls (as determined by
     * calling {@link #isLazyLoaded()}).
     * 
     * @return the control iterator
     */
    public Iterator<Control> controlIteratorWithoutLazy()
    {
    	final boolean finer = s_log.isLoggable( Level.FINER );
        if (finer)
        {
            s_log.entering("Controllable", "controlIteratorWithoutLazy" );
        }

        Iterator<Control> retValIt;
        if (m_controlMap == null) {
        	retValIt = new HashSet<Control>().iterator();
        }
        else {
        	// check if we need to load controls
        	if (m_lazyControls != null) {
        		Set<String> tempLazy = new HashSet<String>(m_lazyControls.size());
        		tempLazy.addAll(m_lazyControls);

        		for (String controlName : tempLazy) {
        			
        			// Only load the control if it has NOT been flagged as one of the Controls to not load lazily.
        			if (!s_controlFlagPropertyMap.containsKey(controlName)) {
        				getControl(controlName);
        			} else {
        			    if ( s_log.isLoggable( Level.FINEST ) ) {
                            s_log.log( Level.FINEST,
                                       "control iterator did n't load class=" +
                                               controlName );
        			    }
        			}
                }
        	}
        	retValIt = m_controlMap.iterator();
        }

        if (finer)
        {
            s_log.exiting( "Controllable", "controlIteratorWithoutLazy");
        }

        return retValIt;
    }

    /** Extract the database object reference outlined in the identity.
     *
     * @return identity referneces
     */
    public IdentityReference extractReference()
    {
        IdentityReference idr = null;
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            idr = idc.createReference();
        }
        return idr;
    }

    /** Get the defined programmatic name.
     *
     * @return The programmatic name.
     */
    public String getName()
    {
        // return the name of the identity control.
        String programmaticName = null;
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            programmaticName = idc.getName();
        }

        return programmaticName;
    }

    /** Set the defined programmatic name.
     *
     * @param name The programmatic name.
     *
     */
    public void setName(String name)
    {
        // Set the name of the identity control.
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            idc.setName(name);
        }
    }

    /** 
     * Get the locales of this item using ItemLocaleHelper.
     */
    public ListModel<Locale> getLocales()
    {
        TextProviderBean bean = 
            TextProviderBeanTransformer.getInstance().controllableToTextProviderBean(this);
        
        // getLocale requires an IdentityControl to be present.
        return new ItemLocaleHelper().getLocalesForItem(bean, getLocale()); 
    }

    /** Get the defined title.
     *
     * This checks the default locale and if the title
     * is null, takes the title from the IdentityControl.
     *
     * @return The title.
     */
    public String getTitle()
    {
        // return the title of the identity control.
        String title;
		// Uses the JVM default locale, not the item's own locale from getLocale. Only when that
		// yields null does it fall back to the identity's locale-free title.
		title = getTitle(Locale.getDefault());
        
        if (title == null) {
        	if ( s_log.isLoggable( Level.FINEST ) ) {
	            s_log.finest("Get the title from the IdentityControl since " + 
	            				"default locale has no title. Default locale: " + 
	            				Locale.getDefault());
        	}
            IdentityControl idc = getControl(IdentityControl.class);
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("IdentityControl idc = " + idc);
            }
            if (idc != null)
            {
                title = idc.getTitle();
            }
          	if ( s_log.isLoggable( Level.FINEST ) ) { 
                s_log.finest("title = " + title );
          	}
        }

        return title;
    }

    /** Get the defined title.
     *
     * @param locale The applicable locale.
     * @return The title.
     */
    public String getTitle(Locale locale)
    {
        // return the title of the identity control.
        String title = null;
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            title = idc.getTitle(locale);
        }

        return title;
    }

    /** Set the defined title.
     *
     * @param title The title.
     *
     */
    public void setTitle(String title)
    {
        // Set the title of the identity control.
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            idc.setTitle(title);
        }
    }

    /** Set the propery name to obtain the title from.
     *
     * @param titleTextProviderName The property name.
     *
     */
    public void setTitleTextProviderName(String titleTextProviderName)
    {
        // Set the title of the identity control.
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            idc.setTitleTextProviderName(titleTextProviderName);
        }
    }

    /** Get the propery name to obtain the title from.
     *
     * @return The title property name.
     */
    public String getTitleTextProviderName()
    {
        // return the title of the identity control.
        String titleTextProviderName = null;
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            titleTextProviderName = idc.getTitleTextProviderName();
        }
        return titleTextProviderName;
    }

    /** Set the propery key to obtain the title from.
     *
     * @param titleTextProviderKey The property key.
     *
     */
    public void setTitleTextProviderKey(String titleTextProviderKey)
    {
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            idc.setTitleTextProviderKey(titleTextProviderKey);
        }
    }

    /** Get the propery key to obtain the title from.
     *
     * @return The title property key.
     */
    public String getTitleTextProviderKey()
    {
        // return the title of the identity control.
        String titleTextProviderKey = null;
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            titleTextProviderKey = idc.getTitleTextProviderKey();
        }
        return titleTextProviderKey;
    }

    /** Get the defined description.
     *
     * This is the default locale.
     *
     * @return The description.
     */
    public String getDescription()
    {
        return getDescription(Locale.getDefault());
    }

    /** Get the defined description.
     *
     * @param locale The applicable locale.
     * @return The description.
     */
    public String getDescription(Locale locale)
    {
        // return the description of the identity control.
        String description = null;
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            description = idc.getDescription(locale);
        }

        return description;
    }

    /** Set the defined description.
     *
     * @param description The description.
     *
     */
    public void setDescription(String description)
    {
        // Set the description of the identity control.
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            idc.setDescription(description);
        }
    }

    /** Set the propery name to obtain the description from.
     *
     * @param descriptionTextProviderName The property name.
     *
     */
    public void setDescriptionTextProviderName(String descriptionTextProviderName)
    {
        // Set the description property name of the identity control.
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            idc.setDescriptionTextProviderName(descriptionTextProviderName);
        }
    }

    /** Get the propery name to obtain the description from.
     *
     * @return The description property name.
     */
    public String getDescriptionTextProviderName()
    {
        // return the description property name of the identity control.
        String descriptionTextProviderName = null;
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            descriptionTextProviderName = idc.getDescriptionTextProviderName();
        }
        return descriptionTextProviderName;
    }

    /** Set the propery key to obtain the description from.
     *
     * @param descriptionTextProviderKey The property key.
     *
     *
     */
    public void setDescriptionTextProviderKey(String descriptionTextProviderKey)
    {
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            idc.setDescriptionTextProviderKey(descriptionTextProviderKey);
        }
    }

    /** Get the propery key to obtain the description from.
     *
     * @return The description property key.
     */
    public String getDescriptionTextProviderKey()
    {
        // return the description of the identity control.
        String descriptionTextProviderKey = null;
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            descriptionTextProviderKey = idc.getDescriptionTextProviderKey();
        }
        return descriptionTextProviderKey;
    }

    public PrincipalInformation getCreator()
    {
        PrincipalInformation creator = null;
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            creator = idc.getCreator();
        }
        return creator;
    }

    public void setCreator(PrincipalInformation creator)
    {
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            idc.setCreator(creator);
        }
    }


    public List getAuthors(AccessContext actx)
    {
        IdentityControl idc = getControl(IdentityControl.class);

        List authorsList;

        if (idc == null)
        {
            // Without an IdentityControl, a new empty list is returned. actx is not consulted in
            // either branch.
            authorsList = new ArrayList();
        }
        else
        {
            authorsList = idc.getAuthorsList( );
        }

        return authorsList;
    }


    /**
     * @param author the author.
     */
    public void setAuthor(PrincipalInformation author)
    {
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            idc.setAuthor( author );
        }
    }
    /**
     * @param authors the authors.
     */
    public void setAuthors(List authors)
    {
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            idc.setAuthors( authors );
        }
    }

    public void setOwners(List ownerNames)
    {
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            idc.setOwners( ownerNames );
        }
    }


    public List getOwners(AccessContext actx)
    {
        IdentityControl idc = getControl(IdentityControl.class);
        List ownersList;
        if (idc == null)
        {
            // Same as getAuthors: empty list without an IdentityControl, and actx is not
            // consulted.
            ownersList = new ArrayList();
        } else {
            ownersList = idc.getOwnersList( );
        }
        return ownersList;
    }


    /**
     * @param owner the owner.
     */
    public void setOwner(PrincipalInformation owner)
    {
        IdentityControl idc = getControl(IdentityControl.class);
        if (idc != null)
        {
            idc.setOwner( owner );
        }
    }

    /** Is validation required for this controllable or its controls */
    public boolean isValidationRequired()
    {
        return m_validationRequired;
    }

    /**
     * Set if validation is needed for this Controllable
     */
    public void setValidationRequired(boolean validationRequired)
    {
        m_validationRequired = validationRequired;
    }

    /** Validate a control associated with this controllable
     *
     * @param locale locale of session
     * @return any validation messages
     */
    public MessageContainer validate(Locale locale)
    {
        MessageContainer msgContainer = new MessageContainer();
        // controlIterator loads every lazy control first, so validation always sees the full set.
        Iterator it = controlIterator();

        WorkflowControl wfc = null;

		while (it.hasNext())
		{
            Control tempControl = (Control) it.next();
            
			if(tempControl != null)
			{
                if(tempControl.isValidationRequired())
				{
                    if(s_log.isLoggable(Level.FINEST)){
                    	s_log.log(Level.FINEST, "Validating controlable which is an instance of " + tempControl.getClass().toString() + " " + tempControl);
                    }
					msgContainer.addAll(tempControl.validate(locale));
                }
			}

            // The first WorkflowControl is picked up even when its own validation is not required,
            // so the expiry check still runs. A null control fails instanceof.
            if ((wfc == null) && (tempControl instanceof WorkflowControl)) {
                wfc = (WorkflowControl) tempControl;
            }

		}

        List<Controllable> controllables = getInlineCtrlLinkCmpntNoExpand();
        for( Controllable tempControllable : controllables )
		{
            // Text components are not validated.
            if (tempControllable instanceof TextCmpnt) {
                continue;
            }
            msgContainer.addAll(tempControllable.validate( locale));
		}
        
        // Check the expire date against the publish date.
        validateExpireDate(wfc, msgContainer, locale);

		return msgContainer;
    }

    protected void validateExpireDate(WorkflowControl control, MessageContainer messgaeContainer, Locale locale)
    {
        // The flag is read once from WCMConfig when the class initialises and defaults to false. A
        // configuration change needs a reload of the class.
        if ( s_enforceExpireDateAfterPublishDate) {
            if(s_log.isLoggable(Level.FINEST)){
                s_log.log(Level.FINEST, "Validating expire date comes after publish date.");
            }
            
            if (control != null) {
                // Items on the system workflow skip the date check entirely.
                if (!control.isUsingSystemWorkflow())
                {
                    Date expireDate = control.getDocumentFields().getDate("Expiry Date");
                    Date publishDate = control.getDocumentFields().getDate("Live Date");

                    if(s_log.isLoggable(Level.FINEST)){
                        s_log.log(Level.FINEST, "Validating expire date ({0}) comes after publish date. ({1})", new Object[] {expireDate, publishDate});
                    }
                    
                    // If either date is unset, there is no error. Equal dates pass because before
                    // is strict.
                    if (expireDate != null && publishDate != null) {
                        if (expireDate.before(publishDate)) {
                            String msg = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", 
                                    "WORKFLOW_ENFORCE_EXPIRE_AFTER_PUBLISH_DATE",
                                    locale);
                            
                            messgaeContainer.addMessage(MessageContainer.MessageType.Error, msg);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Validates binary data by making use of the ValidationService to determine
     * which validator is appropriate and then calling its validate method thus ensuring
     * that the binary data is valid
     *
     *
     */
    protected boolean validateBinaryData(MessageContainer msgContainer, 
                                       Locale locale, File binaryFile, 
                                       InputStream inputStream, String mimeType)
    {
        boolean valid = true;

        try {
            WCMServiceManager.getInstance();
            ValidationService validationService =
                    WCMServiceManager.getService(ValidationService.class);
            
            if (binaryFile != null) {
                valid = validationService.validateFileOrImage(binaryFile, this,
                                                              mimeType,
                                                              locale);
            } else {
                valid = validationService.validateFileOrImage(inputStream, this,
                                                              mimeType,
                                                              locale);
            }
        } catch (ValidationException e) {
            // The exception decides validity, and its failure message is always added, even when
            // the file contents are considered valid.
            valid = e.isConsiderFileContentsValid();
            msgContainer.addMessage(MessageContainer.MessageType.Error, e.getValidationFailureMessage(locale));
        } catch (WCMServiceUnavailableException e) {
            // With no validation service available, the data is accepted and no message is added.
            valid = true;
        } 
        catch (Exception ex)
        {
            // Any other failure rejects the data. The message is the exception's own message and
            // may be null.
            valid = false;
            msgContainer.addMessage(MessageContainer.MessageType.Error, ex.getMessage());
        }

        return valid;
    }
    
    /** Validate a control associated with this controllable
     *
     * @param locale locale of session
     * @return any validation messages
     */
    public MessageContainer validate(Locale locale, boolean publishCalled)
    {
        // publishCalled is not used; both overloads validate identically.
        return validate(locale);
    }

    /** Return list of inline controllables associated with a controllable.
     *
     * @return the list of inline controllables.
     */
    public List<Controllable> getInlineControllables()
    {
        // go through controls of Controllable and build a list
        // of inline controllables
        ArrayList<Controllable> list = new ArrayList<Controllable>();
        Iterator it = controlIterator();

        while ( it.hasNext() )
        {
            Control control = (Control)it.next();
            
            List<Controllable> controllables = control.getInlineControllables();
            list.addAll( controllables );
        }
        
        return list;
    }
    
    /**
     * Returns the inline controllables including inline links (i.e. list:LinkCmp, ctrllink:LinkCmp)
     */
    public List<Controllable> getInlineCtrlLinkCmpntNoExpand( )
    {
        return getInlineControllables();
    }
    
    /**
     * Version of getInlineControllables() that doesn't load the Controllable's lazy controls (as determined by
     * calling {@link #isLazyLoaded()}).
     * 
     * @return the list of inline controllables.
     */
    public List<Controllable> getInlineControllablesWithoutLazy()
    {
        // go through controls of Controllable and build a list
        // of inline controllables
        ArrayList<Controllable> list = new ArrayList<Controllable>();
        Iterator it = controlIteratorWithoutLazy();

        while ( it.hasNext() )
        {
            Control control = (Control)it.next();
            
            List<Controllable> controllables = control.getInlineControllables();
            list.addAll( controllables );
        }
        
        return list;
    }

    /** Notification of a pending save.
     *
     * @return message container,
     *
     */
    public MessageContainer notifySave()
    {
    	final boolean finer = s_log.isLoggable( Level.FINER );
		if (finer) {
            s_log.entering("Controllable", "notifySave", getTitle() );
		}

        MessageContainer msgContainer = new MessageContainer();
        // Collecting first means a control whose notifySave adds or removes controls cannot
        // disturb the live map iterator while notification runs.
        ArrayList<Control> controls = new ArrayList<Control>();
        Iterator it = controlIterator();

        // collect the controls first, then notify them in a separate loop
        while (it.hasNext())
		{
            controls.add((Control) it.next());
		}

        for (Control tempControl : controls)
        {
            msgContainer.addAll(tempControl.notifySave( this));
        }

        // notify the inline controllables too
        List<Controllable> inlineControlables = getInlineCtrlLinkCmpntNoExpand();
        
        for ( Controllable tempControllable : inlineControlables )
		{
            msgContainer.addAll( tempControllable.notifySave( ) );
		}
        
        if (finer) {
            s_log.exiting("Controllable", "notifySave", getTitle() );
        }

        return msgContainer;
    }

    /** Notification of a completed save.
     *
     *
     */
    public void notifySaveComplete()
    {
    	final boolean finer = s_log.isLoggable( Level.FINER );
		if (finer) {
            s_log.entering("Controllable", "notifySaveComplete", getTitle() );
		}

        // Unlike notifySave, this iterates the live map directly.
        Iterator it = controlIterator();

        while (it.hasNext() )
        {
            Control tempControl = (Control) it.next();
            tempControl.notifySaveComplete( this );
        }

        // notify the inline controllables too
        List<Controllable> inlineControllables = getInlineCtrlLinkCmpntNoExpand();
        
        for (Controllable tempControllable : inlineControllables)
        {
            tempControllable.notifySaveComplete();
        }
        
        if (finer) {
            s_log.exiting("Controllable", "notifySaveComplete", getTitle() );
        }
    }

    /**
     * @return true if the controllable does not contain an IdentityControl
     */
    protected boolean isInlineControllable()
    {
        // Lazy identity counts too, so an item whose IdentityControl is not yet loaded is still
        // not inline.
        return !containsControl( IdentityControl.class );
    }
    /** Notification of a pending delete.
     *
     * @return message container,
     *
     */
    public MessageContainer notifyDelete()
    {
    	final boolean finer = s_log.isLoggable( Level.FINER );
		if (finer) {
            s_log.entering("Controllable", "notifyDelete", getTitle() );
		}

        MessageContainer msgContainer = new MessageContainer();
        Iterator it = controlIterator();

        while (it.hasNext())
		{
            Control tempControl = (Control) it.next();
            msgContainer.addAll(tempControl.notifyDelete( this));
		}

        List<Controllable> inlineControllables = getInlineCtrlLinkCmpntNoExpand();
        
        for (Controllable tempControllable : inlineControllables)
        {
            msgContainer.addAll(tempControllable.notifyDelete());
        }
        
        if (finer) {
            s_log.exiting("Controllable", "notifyDelete", getTitle() );
        }

        return msgContainer;
    }

    /** Notification of a completed delete.
     *
     *
     */
    public void notifyDeleted()
    {
        // Only the WorkflowControl is told about a completed delete. Other controls and inline
        // controllables are not notified.
        WorkflowControl workflowControl = getControl(WorkflowControl.class);
        if ( workflowControl != null )
            workflowControl.notifyDeleted( this );
    }

    /** Perform a copy operation.
     *
     *
     */
    public void notifyCopy()
    {
        // do nothing
    }

    public com.selmevio.version.Version getVersion()
    {
        return m_dataVersion;
    }

    public void setVersion(com.selmevio.version.Version version)
    {
        m_dataVersion = version;
    }

    public String getTypeDisplayName(Locale currentUsersLocale)
    {
        // An empty string rather than null when there is no IdentityControl.
        String displayName = "";

        IdentityReference identityReference = extractReference();
        if (identityReference != null)
        {
            displayName =
                IdentityUtils.getDisplayNameForType(identityReference.getType(), currentUsersLocale);
        }


        return displayName;
    }

    /**
     * @return true if the workflow status of the controllable is draft
     */
    public boolean isDraft()
    {
        // Status 0 means draft. See getWorkflowStatus for the values used when no WorkflowControl
        // exists.
        return getWorkflowStatus() == WorkflowControl.STATUS_DRAFT;
    }

    /**
     * Returns a boolean on whether this item is in a project and is pending publish.
     * @return True if the item is only pending publish within a project.
     */
    public boolean isPendingPublished( )
    {
        int pending = 0;
        final WorkflowControl workflowControl = getControl( WorkflowControl.class );

        if ( workflowControl != null)
        {
            pending = workflowControl.getPending( );
        }

        // Both conditions must hold: pending value 1 and a non-empty project id. Without a
        // WorkflowControl, pending stays 0 and the result is false.
        return isInProject( ) && ( pending == 1 );
    }
    
    /**
     * @return true if the controllable is in the specified pending state
     */
    public boolean isPendingState( PendingState pendingState )
    {
        return getPendingState( ) == pendingState;
    }

    /**
     * @return true if the controllable has a project reference in its identity control.
     */
    public boolean isInProject()
    {
        boolean ret = false;
        final IdentityControl idc = getControl( IdentityControl.class );
        if ( idc != null )
        {
            String projectId = idc.getProjectId( );
            // A whitespace-only project id counts as in a project here, while getProjectId returns
            // null for the same value.
            if ( ( projectId != null ) && ( projectId.length( ) > 0 ) )
            {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * @return boolean value indicating whether or not the item has a project
     *  workflow override.
     */
    public boolean isProjectWorkflowOverrideEnabled()
    {
        boolean projectOverrideEnabled = false;
        final WorkflowControl workflowControl = getControl( WorkflowControl.class );

        if ( workflowControl != null )
        {
            projectOverrideEnabled = workflowControl.isProjectOverrideEnabled( );
        }

        return projectOverrideEnabled;
    }

    public IdentityReference getProjectId()
    {
        String projectId = null;
        final IdentityControl idc = getControl( IdentityControl.class );

        if ( idc != null )
        {
            projectId = idc.getProjectId( );
        }

        IdentityReference projectIdReference = null;
        // A blank or whitespace-only id yields null rather than a reference. For example, "  "
        // gives null.
        if ( ( projectId != null ) && !( projectId.trim( ).length( ) == 0 ) )
        {
            projectIdReference = new IdentityReference( projectId,
                Project.class.getName( ) );
        }

        return projectIdReference;
    }

    /**
     * @return The project publish error code, if one exists, null otherwise.
     * @see com.selmevio.identity.IdentityControl#getProjectPublishErrorCode
     *
     * @deprecated
     */
    @Deprecated
    public ProjectPublishErrorCode getProjectPublishErrorCode()
    {
        // return the projectPublishErrorCode from the identity control.
        ProjectPublishErrorCode projectPublishErrorCode = null;
        IdentityControl idc = getControl(IdentityControl.class);

        if (idc != null)
        {
            projectPublishErrorCode = idc.getProjectPublishErrorCode();
        }

        return projectPublishErrorCode;
    }


    public void setProjectId(String projectId)
    {
        // Set the project id of the identity control.
        IdentityControl idc = getControl(IdentityControl.class);

        if (idc != null)
        {
            idc.setProjectId(projectId);
        }
    }


    public boolean isPublished()
    {
        // Status 1 means published. It is also the default when there is no WorkflowControl, so
        // items without workflow count as published.
        return getWorkflowStatus() == WorkflowControl.STATUS_PUBLISHED;
    }

    /**
     * @return true if a controllable is marked for deletion
     */
    public boolean isMarkedForDeletion()
    {
        // Pending status 3 means marked for deletion. It is read from the lazy value when the
        // WorkflowControl has not been loaded.
        return getPendingWorkflowStatus() == 3;
    }

    public boolean isExpired()
    {
        // Status 2 means expired.
        return getWorkflowStatus() == WorkflowControl.STATUS_EXPIRED;
    }

    public int getWorkflowStatus()
    {
        final boolean finest = s_log.isLoggable( Level.FINEST );
		if (finest) {
            s_log.entering("Controllable", "getWorkflowStatus()");
		}

        // Default is 1, the published value. An item with no control map, or with no
        // WorkflowControl that is not a folder, reports as published.
        int workflowStatus = 1;
        if (m_controlMap != null)
        {
            // Checks only the loaded map. A WorkflowControl still listed as lazy is answered from
            // m_lazyWorkflowStatus below, so reading the status does not force a load.
            if (m_controlMap.contains(WorkflowControl.class))
            {
                final WorkflowControl wfc = getControl(WorkflowControl.class);
                if (wfc != null)
                {
                    workflowStatus =  wfc.getStatus();
                	if (finest) {
                        s_log.finest("Setting workflowStatus from WorkflowControl");
                	}
                }
            }
            else if (m_lazyControls != null && (m_lazyControls.contains(WorkflowControl.class.getName())))
            {
                // Holds -1 until setLazyControls supplies a status.
                workflowStatus = m_lazyWorkflowStatus;
            	if (finest) {
                    s_log.finest("Setting workflowStatus from LazyWorkflowStatus");
            	}
            }
            else
            {
                IdentityReference iref = extractReference();
                if (iref != null && Folder.class.isAssignableFrom(iref.getTypeClass()))
                {
                    // Folders report -1, which matches none of the draft (0), published (1) or
                    // expired (2) checks.
                    workflowStatus = -1;
                	if (finest) {
                        s_log.finest("Setting workflowStatus to none as the controllable is a folder.");
                	}
                }
            }
        }

        if (finest) {
            s_log.finest("Returning WorkflowStatus: " + workflowStatus);
            s_log.exiting("Controllable", "getWorkflowStatus()");
        }

        return workflowStatus;
    }

    public int getPendingWorkflowStatus()
    {
        Trace.entering( LOG_CLASS, "getPendingWorkflowStatus()");

        // -1 when there is no control map or no WorkflowControl, loaded or lazy. With the default
        // of 0 for not marked, 3 for marked for deletion, this reports not marked.
        int pendingWorkflowStatus = -1;
        if (m_controlMap != null)
        {
            if (m_controlMap.contains(WorkflowControl.class))
            {
                final WorkflowControl wfc = getControl(WorkflowControl.class);
                if (wfc != null)
                {
                    pendingWorkflowStatus = wfc.getPending();
                    Trace.finest( LOG_CLASS, "{0}:  Setting pendingWorkflowStatus from WorkflowControl", new Object[] { "getPendingWorkflowStatus()" } );
                }
            }
            else if (m_lazyControls != null && (m_lazyControls.contains(WorkflowControl.class.getName())))
            {
                pendingWorkflowStatus = m_lazyPendingWorkflowStatus;
                Trace.finest( LOG_CLASS, "{0}:  Setting Pending workflow status from Workflow Status", new Object[] { "getPendingWorkflowStatus()" } );
            }
        }
        Trace.exiting( LOG_CLASS, "getPendingWorkflowStatus()", Integer.valueOf( pendingWorkflowStatus ) );
        return pendingWorkflowStatus;
    }
    
    public PendingState getPendingState( )
    {
        Trace.entering( LOG_CLASS, "getPendingState()");

        // Get the pending state from the pending workflow status.
        final PendingState pendingState = PendingState.getState( getPendingWorkflowStatus( ) );

        Trace.exiting( LOG_CLASS, "getPendingState()", pendingState );

        return pendingState;
    }

    public boolean isVersion()
    {
        if (m_controlMap != null)
        {
            // Reads the map directly, so this never triggers a lazy load. If the VersioningControl
            // is not loaded, the last cached value is returned, which starts as false.
            VersioningControl vc = (VersioningControl) m_controlMap.get(VersioningControl.class);
            if (vc != null)
            {
                m_isVersion = vc.isVersion();
            }
        }
        return m_isVersion;
    }

    /**
     * The set is stored as given, not copied. getControl later removes names from it, and
     * controlIterator replaces it with null.
     */
    public void setLazyControls(Set lazyControls, int workflowStatus, int pendingWorkflowStatus, long lastModifiedDate)
    {
        m_lazyControls = lazyControls;
        m_lazyWorkflowStatus = workflowStatus;
        m_lazyPendingWorkflowStatus = pendingWorkflowStatus;
        m_lazyLastModifiedDate = lastModifiedDate;
    }

    public boolean isLazyLoaded()
    {
        boolean isLazy = false;
        if (m_lazyControls != null)
        {
            // An empty set counts as not lazy, the same as null.
            isLazy = !m_lazyControls.isEmpty();
        }

        return isLazy;
    }
    
    public Library getLibrary() {
    	IdentityControl idc = getControl(IdentityControl.class);
    	return idc.getLibrary(); 
    }
    
    public Date getCreationDate()
    {
        HistoryControl hc = getControl(HistoryControl.class);
        return hc.getCreationDate();
    }

    public Date getLastModifiedDate()
    {
        final boolean finest = s_log.isLoggable( Level.FINEST );
		if (finest) {
            s_log.entering("Controllable", "getLastModifiedDate()");
		}

        Date lastModifiedDate = null;
        // When HistoryControl is neither loaded nor lazy, the result is null.
        if (m_controlMap != null && m_controlMap.contains(HistoryControl.class))
        {
            HistoryControl hc = getControl(HistoryControl.class);
            lastModifiedDate = hc.getLastModified();
        	if (finest) {
                s_log.finest("Getting last modified from HistoryControl");
        	}
        }
        else
        {
            if (m_lazyControls != null && (m_lazyControls.contains(HistoryControl.class.getName())))
            {
                // -1 marks an unknown date. Otherwise, a value such as 0 becomes new Date(0)
                // without loading the HistoryControl.
                if (m_lazyLastModifiedDate != -1L)
                {
                    lastModifiedDate = new Date(m_lazyLastModifiedDate);
                }
                else
                {
                    // Must instantiate history control
                    HistoryControl hc = getControl(HistoryControl.class);
                    lastModifiedDate = hc.getLastModified();
                    // Remembers the loaded date. The HistoryControl is now in the map, so later
                    // calls take the first branch anyway.
                    m_lazyLastModifiedDate = lastModifiedDate.getTime();
                }
            }
        }
        if (finest)
        {
            s_log.exiting("Controllable", "getLastModifiedDate = " + lastModifiedDate); 
        }
        return lastModifiedDate;
    }

    public String getLastModifier()
    {
    	final boolean finest = s_log.isLoggable( Level.FINEST );
        if (finest) {
            s_log.entering("Controllable", "getLastModifier()");
        }

        String lastModifier = null;
        if (m_controlMap != null && m_controlMap.contains(HistoryControl.class))
        {
            HistoryControl hc = getControl(HistoryControl.class);
            lastModifier = hc.getLastModifer();
            
        	if (finest) {
                s_log.finest("Getting last modified from HistoryControl");
        	}
        }
        else
        {
            if (m_lazyControls != null && (m_lazyControls.contains(HistoryControl.class.getName())))
            {
                // null marks an unknown modifier. In that case the HistoryControl is loaded and
                // its value is remembered here.
                if (m_lazyLastModifier != null)
                {
                    lastModifier = m_lazyLastModifier;
                }
                else
                {
                    // Must instantiate history control
                    HistoryControl hc = getControl(HistoryControl.class);
                    lastModifier = hc.getLastModifer();
                    m_lazyLastModifier = lastModifier;
                }
            }
        }
        if (finest) {
            s_log.exiting("Controllable", "getLastModifier = " + lastModifier);
        }

        return lastModifier;
    }

    /**
     * @see com.selmevio.pluto.control.Controllable#forceLoadControls()
     */
    public void forceLoadControls()
    {
    	final boolean finer = s_log.isLoggable( Level.FINER );
        if (finer) {
            s_log.entering("Controllable", "forceLoadControls", getTitle() );
        }

        // first force the controls to load
        Iterator<Control> it = controlIterator();

        while (it.hasNext())
		{
			// controlIterator has already loaded every lazy control before returning. Walking it
			// only consumes the iterator.
			it.next();
		}

        // also load the components of a CmpntMapper
        if (this instanceof CmpntMapper) {
        		Iterator it2 = ((CmpntMapper)this).cmpntIterator();
        		while(it2.hasNext()){
        			it2.next();
        		}
        }

        if (finer) {
            s_log.exiting("Controllable", "forceLoadControls", getTitle() );
        }

    }

    public void forceLoad()
    {
    }

    protected static void forceLoadControllable(Controllable control)
    {
        if (control != null)
        {
            control.forceLoad();
        }
    }
    
    public void persistAllResourcesToDisk(boolean versionIndexFile, String filePath)
    {
    }

    public void getReferences(List references)
    {
        Iterator controlIterator = controlIterator();

        while (controlIterator.hasNext())
        {
            Control control = (Control) controlIterator.next();
            control.getReferences(references);
        }
    }
    
    /**
	 * @return true; the controllable is syndicatable
	 */
	public boolean isSyndicatable()
	{
		return true;
	}
	
	/**
	 * @return true if the controllable has just been created from the API.  False 
	 * if the controllable has been loaded from persistence.
	 */
	public boolean isNew(){
		// m_isNew is computed once and cached. A history sequence of 0 means new. After that, only
		// setNew changes the answer, even if the item is saved later.
		if(m_isNew == null){
			HistoryControl hc = getControl(HistoryControl.class);
			if(hc != null){
				m_isNew = hc.getSequence() == 0; 
						
			}
			else{
				// Without a HistoryControl, the item is treated as loaded rather than new.
				m_isNew = Boolean.FALSE;
			}
		}
		return m_isNew;
	}
	
	/**
	 * Overrides whether or not the controllable was considered new or not.
	 */
	public void setNew(boolean isNew){
		m_isNew = isNew;
	}
	
	/** 
	 * Always reports dirty.
	 */
	public boolean isDirty()
	{
		return true;
	}
	
	/**
	 * Just pass this through to sub-controls which still track dirty. 
	 */
	public void setDirty(boolean dirty) {
		// Goes through controlIterator, so setting the flag loads every lazy control first.
		Iterator<Control>  i = this.controlIterator();
		while(i.hasNext()) {
			i.next().setDirty(dirty);
		}
	}
	
	/**
	 * Dirty tracking flag.
	 */
	public boolean getEnableDirtyTracking() {
		return m_enableDirtyTracking;
	}

	/**
	 * @see #getEnableDirtyTracking()
	 */
	public void setEnableDirtyTracking(boolean enableDirtyTracking) {
		this.m_enableDirtyTracking = enableDirtyTracking;
	}
	
	// Keep track of when cached.
	public long getTimeRetrievedFromCache() {
		return m_timeRetrievedFromCache;
	}

	public void setTimeRetrievedFromCache(long timeRetrievedFromCache) {
		this.m_timeRetrievedFromCache = timeRetrievedFromCache;
	}
	
    private static boolean s_enforceExpireDateAfterPublishDate = WCMConfig.getBoolean("workflow.enforceExpireAfterPublishDate", false);
	    
    /**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuilder controlString = new StringBuilder();
		String controllableString = null;
		
		// getControl here can still load a lazy IdentityControl from storage while building the
		// string.
		IdentityControl idc = getControl(IdentityControl.class);
		if (idc != null) {
			controllableString = "Controllable: " + idc.toString(); 
		}else {
			// Without an IdentityControl, Object.toString is used for the controllable part.
			controllableString = super.toString();
		}
		
		// The map is iterated directly rather than through controlIterator, so the control list
		// itself triggers no lazy loads. Controls are appended before the controllable text with
		// no separator.
		if (m_controlMap != null)
		{
			Iterator it = m_controlMap.iterator();
			while (it.hasNext()){
				Control c = (Control)it.next();
				controlString.append(c.getClass().getName() + ":" +c.toString());			
			}
		} 
		controlString.append(controllableString);
		return controlString.toString();
	}
	
	 /**
     * Writes the string representation to the Incident Stream.
     */    
    public void formatTo(IncidentStream incidentStream) {
        incidentStream.write(this.toString(),this);
    }
	
	
	public Identity getIdentity()
	{
		return (Identity) this.getControl(IdentityControl.class);
	}
	
	@SuppressWarnings("deprecation")
	public Date getModifiedDate()
	{
		// Same value as getLastModifiedDate, including its lazy shortcut.
		return getLastModifiedDate(); 
	}

    /** Whether the item may be found by search; the system library's own items are not. */
    private boolean m_searchable = true;

    public void setSearchable(boolean searchable)
    {
        m_searchable = searchable;
    }

    public boolean isSearchable()
    {
        return m_searchable;
    }
    
	/**
     * Get a String to be used for sorting Controllables of the same type
     * Used for displaying in ui components
     *
     * Companion method to getTypeDisplayName 
     * @return The sort classification.
     */
	public String getSortClassification()
	{
		return "9_Controllable";
	}

  /** The flag indicating if the bean is virtual or not **/
    private boolean m_isVirtual = false;

    /**
     * Set virtual flag
     * <p>Used with few classes where we need to treat all Controllables as same
     * for reuse sake </p>
     *
     * @param virtual
     */
    public void setVirtual(boolean virtual)
    {
        m_isVirtual = virtual;
        if (s_log.isLoggable(Level.FINEST))
        {
            // getName in the log text can load a lazy IdentityControl, but only when FINEST is
            // enabled.
            s_log.log(Level.FINEST, "Setting controllable.setVirtual to " + String.valueOf(virtual) + " for item " + getName());
        }
    }

    /**
    * Get virtual flag
     * <p>Used with simple Controllable classes where we need to treat all Controllables as same
     * for reuse sake </p>
     *
     * @return flag value
     */
    public boolean isVirtual()
    {
        return m_isVirtual;
    }
    
    /**
     * Get class origin of Controllable.
     * 
     * @return the fully qualified class name
     */
    public String getClassOrigin() {
    	return this.getClass().getName();    	
    }
    
    public Locale getLocale()
	{
		// Requires an IdentityControl. Without one, this throws NullPointerException, as do
		// getLocales, getLibrary and getCreationDate for their controls.
		Locale locale = getControl(IdentityControl.class).getLocale();
		
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "Locale of this Controllable is " + locale);
		}
		
		return locale;
	}
    
    /**
	 * Parent ID for restoring archived version into the tree - can be the folderID or the projectID.
	 * @return the ID
	 */
	public IdentityReference getParentId()
	{
		if (m_parentId == null && s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.WARNING, "ParentId is null for Controllable: " + this);
		}
		
		return m_parentId;
	}
	
	/**
	 * Parent ID for restoring archived version into the tree - can be the folderID or the projectID.
	 * @param parentId the parent ID
	 */
	public void setParentId(final IdentityReference parentId)
	{
		m_parentId = parentId;
	}
	
	/**
	 * Applies the provided Visitor to this Controllable.
	 * 
	 * @param visitor The visitor.
	 */
	public void accept(Visitor visitor)
	{
	    // Controls are visited before the controllable itself, and controlIterator loads all lazy
	    // controls first.
	    for (Iterator it = controlIterator(); it.hasNext(); ) {
	        Control ctrl = (Control) it.next();
	        ctrl.accept(visitor);
        }
		
		visitor.visit(this);
	}
    
    /**
     * Replaces the map without touching m_lazyControls, so names still listed as lazy are loaded
     * into the new map on demand.
     */
    public void setControlMap(ControlMap controlMap)
    {
        m_controlMap = controlMap;
    }
    
    /**
     * Used only as a set of class names through containsKey; the values are never read. Lists the
     * controls that controlIteratorWithoutLazy leaves unloaded.
     */
    private static final Map<String,String> s_controlFlagPropertyMap = new HashMap<String,String>(5);
    static {
        s_controlFlagPropertyMap.put(WorkflowControl.class.getName(),WorkflowControl.class.getName());
        s_controlFlagPropertyMap.put(SecurityControl.class.getName(),SecurityControl.class.getName());
        s_controlFlagPropertyMap.put(HistoryControl.class.getName(),HistoryControl.class.getName());
        s_controlFlagPropertyMap.put(DeploymentControl.class.getName(),DeploymentControl.class.getName());
        s_controlFlagPropertyMap.put(ProfileControl.class.getName(),ProfileControl.class.getName());
    }
}
