/*
 * Models a portal page item whose page XML, localized data and target portal page OID are all
 * resolved on demand. getPortalPageXmlStream chooses among an in-memory stream, a StreamReference
 * and a PortalPageTransformer lookup by internal UUID, steered by the changed flag.
 * getLocalizedDataForPage either parses that XML for versions or asks LocalizationService by
 * content ID and project, and getTitle, getDescription and getLocales read through it.
 * getPortalPageOid switches the active portal project to the item's project while it resolves a
 * content mapping, restores it afterwards and caches the result. Applying a template always
 * throws, and every component may be removed.
 */
package com.selmevio.pluto.site.portal;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.pluto.StreamReference;
import com.selmevio.pluto.cmpnt.CmpntMap;
import com.selmevio.pluto.control.HierarchicalTemplatedControllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.PortalPageTemplate;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.versioncontrol.VersioningControl;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.services.contentmapping.ContentMapping;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingDataBackendException;
import com.ibm.workplace.wcm.domain.transformers.controllable.PortalPageTransformer;
import com.ibm.workplace.wcm.domain.type.ControllableType;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.localization.LocalizationService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.transaction.DefaultTransactionManager;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.project.exceptions.ProjectValidatorException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.Status;
import javax.transaction.UserTransaction;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamSource;

/**
 * Represents a Portal page.
 *    Note: contains Components, but none are required to be applied.
 *
 */
public class PortalPage 
		extends HierarchicalTemplatedControllable 
			implements ControllableType<PortalPage>
{
	/**
	 * One logger shared by every instance; the isLoggable checks around each call keep message
	 * building off the normal path.
	 */
	private static Logger s_log = WCMLogger.getLogger(PortalPage.class);
	
	/**
	 * The Unique identifir for PortalPage Class
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Filled by getPortalPageOid. Being transient, it is not serialized and is looked up again
	 * after deserialization.
	 */
	private transient ObjectID m_portalPageOid = null;
	/**
	 * The key passed to PortalPageTransformer when the XML is unchanged and no in-memory stream is
	 * held.
	 */
	private String m_internalUuid;
	/**
	 * Decides which branch getPortalPageXmlStream takes. setPortalPageXmlStream sets it to true.
	 */
	private boolean m_isPortalPageXmlChanged = false;
	private transient InputStream m_portalPageXmlStream = null;
	private transient Localized m_localizedData=null;	
	/**
	 * The source used when the XML is marked changed but no in-memory stream was supplied.
	 */
	private StreamReference m_xmlStreamReference = null;

    static {
        // Registers a factory so that the XML persistence builder can create instances through the
        // protected persistency constructor.
        ObjectCreator o = new ObjectCreator() {
            public Object createObject() {
                return new PortalPage(new PersistencyConstructorArgument());
            }
        };
        ObjectBuilderFactory.getInstance().registerClass(PortalPage.class, o);
    }

	public PortalPage() {}
	
	protected PortalPage(PersistencyConstructorArgument argument) {
		super(argument);
	}
	
	/**
	 * @return boolean flag to indicate whether Portal page XML is changed or not .
	 */
	public boolean isPortalPageXmlChanged() {
		return m_isPortalPageXmlChanged;
	}

	/**
	 * @param b
	 * sets the Portal page XML state to changed or not.
	 */
	public void setPortalPageXmlChanged(boolean b) {
		m_isPortalPageXmlChanged = b;
	}
	/**
	 *   Setter for Portal Page input stream
	 * @param inputstream
	 */
	public void setPortalPageXmlStream(InputStream inputstream){
		if (s_log.isLoggable(Level.FINEST)){
			s_log.finest("Setting Portal Page stream... to : " + inputstream );
		}
		m_portalPageXmlStream = inputstream;
		// Marking the XML as changed makes getPortalPageXmlStream hand this stream back as is,
		// without calling reset on it.
		setPortalPageXmlChanged(true);
	}
	
	/**
	 * @param xmlStreamReference
	 *   Sets the Input stream reference for this page.
*/
	public void setXmlStreamReference(StreamReference xmlStreamReference) {
		m_xmlStreamReference = xmlStreamReference;
	}
	
	/**
	 * Method to fetch the input stream from a reference
	 * @return the input stream for this XML
	 */
	public InputStream getXmlStreamFromReference() {
		InputStream stream = null;
		if (m_xmlStreamReference != null) {
			// Each call asks the reference for a stream. Whether that stream is a fresh one
			// depends on the StreamReference.
			stream = m_xmlStreamReference.getStream();
		}
		return stream;
	}
	
	/**
	 * @return  Inputstream for this portal page xml
	 */
	public InputStream getPortalPageXmlStream(){
		InputStream stream = null;
		// Four cases. Changed with a held stream returns it as is. Changed with no held stream
		// goes to the StreamReference, which may yield null. Unchanged with a held stream rewinds
		// it first. Unchanged with no stream is fetched by internal UUID.
		if (isPortalPageXmlChanged()) {
			if (s_log.isLoggable(Level.FINEST)){
				s_log.finest("Portal XML stream changed...");
			}
			if (m_portalPageXmlStream !=null){
				if (s_log.isLoggable(Level.FINEST)){
					s_log.finest("Page has inputStream already returning in memory reference to stream , this one is not reloadable");
				}
                // No reset is done here, so a caller that has already read this stream gets it at
                // its current position.
                stream=m_portalPageXmlStream;
			}else{
				if (s_log.isLoggable(Level.FINEST)){
					s_log.finest("Retrieving new Stream from Stream Reference");
				}
				stream = getXmlStreamFromReference();
			}
		} else {
			if (m_portalPageXmlStream!=null){
				try {
					// Rewinds to the last mark so an already read stream can be read again. If the
					// stream refuses, the IOException is logged at FINE and the stream is still
					// returned from where it stands.
					m_portalPageXmlStream.reset(); //Ensuring the stream is reusable
				} catch (IOException e) {
					// ignore exception
					if (s_log.isLoggable(Level.FINE)){
						s_log.log(Level.FINE, "", e);
					}
				}
				stream = m_portalPageXmlStream;
			}else{  //Lazy loading...
				if (s_log.isLoggable(Level.FINEST)){
					s_log.finest("Portal XML not changed , retrieving new stream from JCR");
				}
				 // Fetched again on every call and never stored, so repeated calls each hit the
				 // repository.
				 stream = PortalPageTransformer.getPortalPageXmlStream(getInternalUUID());
			}
		}
		  if (s_log.isLoggable(Level.FINER)){
			  s_log.exiting("PortalPage" , "getPortalPageXmlStream", stream);
		  }
		
		return stream;
	}

	/* (non-Javadoc)
	 * @see com.selmevio.pluto.control.HierarchicalTemplatedControllable#performApplyTemplate(com.selmevio.pluto.presentation.Template, com.selmevio.pluto.control.TemplatedControllable, com.selmevio.pluto.cmpnt.CmpntMap, boolean)
	 */
	@Override
	protected void performApplyTemplate(Template template,
			TemplatedControllable controllable, CmpntMap cmpntInternalNamesToAliases, boolean applyAll) {
		// Always throws, whatever arguments are passed.
		throw new UnsupportedOperationException("Apply template is not supported for Portal Pages");
	}

	/* (non-Javadoc)
	 * @see com.selmevio.pluto.control.HierarchicalControllable#canRemoveCmpnt(java.lang.String)
	 */
	@Override
	protected boolean canRemoveCmpnt(String name) {
		// All components can be removed from portal page - because components apply is not allowed for Portal Page.
		return true;
	}

	/* (non-Javadoc)
	 * @see com.selmevio.pluto.control.Controllable#getTypeDisplayName(java.util.Locale)
	 */
	@Override
	public String getTypeDisplayName(Locale locale) {
		boolean loggingIsFiner = s_log.isLoggable(Level.FINER);
		if (loggingIsFiner) {
			s_log.entering(PortalPage.class.getName(), "getTypeDisplayName");
		}
		// The display name comes from the SERV_PORTAL_PAGE key in the server bundle, resolved for
		// the given locale.
		String returnVal = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_PORTAL_PAGE", locale);
		if (loggingIsFiner) {
			s_log.exiting(PortalPage.class.getName(), "getTypeDisplayName");
		}
		return returnVal;
	}

	/* (non-Javadoc)
	 * @see com.selmevio.pluto.control.Controllable#getSortClassification()
	 */
	@Override
	public String getSortClassification() {
		// A fixed key used when items are sorted by type. Its position against other types depends
		// on their keys.
		return "5_Portal_Page";
	}
	
/**
 * @param internalUuid
 * Sets the Identifier for this Portal Page Object.
 */
public void setInternalUUID(String internalUuid){
	m_internalUuid = internalUuid;
}

/**
 * @return Identifier defined for this Portal page
 */
private String getInternalUUID()
{
    return m_internalUuid;
}
/* (non-Javadoc)
 * @see com.selmevio.pluto.control.TemplatedControllable#getTemplateType()
 */
@Override
public Class<? extends Template> getTemplateType() {
	return PortalPageTemplate.class;
}

@Override
public ListModel<Locale> getLocales() {
	Localized localizedData = getLocalizedDataForPage();
	// Uses the page's own locales when localized data is found, and the inherited locales
	// otherwise.
	return localizedData != null ? localizedData.getLocales() : super.getLocales();
}

@Override
public String getTitle(final Locale p_locale) 
{
	String title = null;
			
	try 
	{	
		final UserTransaction transaction = DefaultTransactionManager.getInstance().getUserTransaction();
		// Inside an active or committing transaction, the title comes from IdentityControl and not
		// from the localized page data.
		if (transaction != null && (Status.STATUS_ACTIVE == transaction.getStatus() || Status.STATUS_COMMITTING == transaction.getStatus())) 
		{
			title = getControl(IdentityControl.class).getActualTitle();
		}
		else 
		{
		 	// Read the localized title as administrator; the locale is passed in explicitly.
			title=WCMServiceManager.getService(PACService.class).runAsAdmin(new PrivilegedAdminExceptionAction<String> () 
					{
				       /* (non-Javadoc)
				        * @see com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction#runAsAdmin()
				        */
				       @Override
				       public String runAsAdmin() throws Exception 
				       {
				    	   final Locale tlocale=p_locale;
							String pageTitle = null;
							// Runs with administrator rights through PACService, so the lookup
							// does not depend on the caller's access.
							Localized lData = getLocalizedDataForPage();
							if (lData != null) 
							{
								pageTitle = lData.getTitle(tlocale);
								if (pageTitle == null) 
								{
									// Falls back to the language-only locale. For example, fr_CA
									// with no title retries as fr.
									pageTitle = lData.getTitle(new Locale(p_locale.getLanguage()));
								}
							}
							return pageTitle;
				       }
					});
		}
	}
	
	catch (SelmevioException e) 
	{
		// Any failure is logged at FINE only, and the method returns whatever title was set before
		// the failure, usually null.
		if (s_log.isLoggable(Level.FINE)) {
			s_log.log (Level.FINE, "", e);
		}
	} catch (Exception e) {
		if (s_log.isLoggable(Level.FINE)) {
			s_log.log (Level.FINE, "", e);
		}

	}
	
	return title;
}

@Override
public String getDescription(Locale locale) {
	Localized localizedData = getLocalizedDataForPage();
	// Same fallback as getLocales: the localized description when page data exists, the inherited
	// one otherwise.
	return localizedData != null ? localizedData.getDescription(locale) : super.getDescription(locale);
}

/**
 * Tries to obtain the localized data for this portal page.
 *  Continue looking until a non - null value is found .
 * @return the localized data of this page, or null if none was found
 */
public Localized getLocalizedDataForPage() {
	boolean loggingIsFiner = s_log.isLoggable(Level.FINER);
	if (loggingIsFiner) {
		s_log.entering(PortalPage.class.getName(), "getLocalizedDataForPage()");
	}
	// A localized value already held in the field is returned without any lookup.
	Localized returnVal = m_localizedData;
	if (returnVal == null) {
		IdentityReference projectId = getProjectId();
		String contentID = extractReference().getID();
		// For a version, the page XML is parsed if it is available. Otherwise the lookup key
		// becomes the original item's ID, taken from VersioningControl.
		if (isVersion()) {
			if (getPortalPageXmlStream() != null) {
				StreamSource xsltSource = new StreamSource(getPortalPageXmlStream());
				try {
					// On a TransformerException the result stays null, and the service lookup
					// below is used instead.
					returnVal = WPSWCMServiceManager.getManagedPagesServiceHome().getLocalized(xsltSource);
				} catch (TransformerException e) {
					if (s_log.isLoggable(Level.FINE)) {
						s_log.log(Level.FINE, "", e);
					}
				}
			} else {
				VersioningControl versioningControl = getControl(VersioningControl.class);
				if (versioningControl != null) {
					IdentityReference originalId = versioningControl.getOriginalIdentityReference();
					if (originalId != null) {
						contentID = originalId.getID();
					}
				}
			}
		}
		if (returnVal == null) {
			// Inside a project, or for a draft that has no stream reference, a draft linked to a
			// published item is looked up by the published document's reference.
			if (projectId != null || (isDraft() && m_xmlStreamReference == null)) {
				WorkflowControl workflowControl = getControl(WorkflowControl.class);
				if (workflowControl != null){
					if (workflowControl.isLinkedToPublished()) {
						contentID = workflowControl.getPublishedLinkedDocReference();
					}
				}
			}
			LocalizationService localizationService = WCMServiceManager.getService(LocalizationService.class);
			// The final lookup is keyed by contentID plus projectId, and projectId may be null.
			returnVal = localizationService.getLocalizedDataForPortalPage(contentID, projectId);
		}
	}
	if (loggingIsFiner) {
		s_log.exiting(PortalPage.class.getName(), "getLocalizedDataForPage()", new Object[] {returnVal});
	}
	return returnVal;
}


/**
 * Obtains the OID reference of the WPS Portal page object that this PortalPage object refers to 
 * by looking up the target Content reference id to the content mapping in the content mapping backend.
 * @return The OID reference of the WPS Portal page object
 */
public ObjectID getPortalPageOid() {
    
    boolean loggingIsFiner = s_log.isLoggable(Level.FINER);
    if (loggingIsFiner) {
        s_log.entering(PortalPage.class.getName(), "getPortalPageOID");
    }
    // Returns the cached OID when present. A null result is not kept, so it triggers a fresh
    // lookup on the next call.
    ObjectID returnVal = m_portalPageOid;
    
    if (returnVal==null) {
        boolean switchProject = false;
                       
        IdentityReference projectId = getProjectId();
        String contentID = extractReference().getID();
        WorkflowControl workflowControl = getControl(WorkflowControl.class);
        if (workflowControl != null){
        // A workflow draft linked to published content is mapped through the published document's
        // reference.
        if (workflowControl.isLinkedToPublished()){
            contentID = workflowControl.getPublishedLinkedDocReference();
            }               
        }
        ObjectID projectOID = null;
        // Get the OID reference of the project Id
        if (projectId != null) {
            // Turns the project's JCR ID into a portal OID of type ICM content in the JCR domain,
            // so it can be compared with the active project OID.
            projectOID = IdentificationMgr.getIdentification().createObjectID(ObjectTypeConstants.ICM_CONTENT.getType(), DatabaseDomain.DOMAIN_JCR, projectId.getID());
            if (loggingIsFiner) {
                s_log.log(Level.FINER, "The OID of the Project this item is in: {0}", projectOID);
            }
        }
        // Find the OID reference of active project in Portal
        ObjectID activeProjectOID = WPSWCMServiceManager.getProjectIdentificationService().getProjectID();
        if (loggingIsFiner) {
            s_log.log(Level.FINER, "The OID of the current active project of Portal (null means no active project exists): {0}", activeProjectOID);
        }
        try {
            // Switches whenever the two OIDs differ. Active null with project P sets P, active A
            // with no project clears it, and active A with project A leaves things as they are.
            // Both null means no switch.
            if ((activeProjectOID==null && projectOID!=null) || (activeProjectOID!=null && !activeProjectOID.equals(projectOID))){
                if (loggingIsFiner) {
                    s_log.log(Level.FINER, "The Project OID being set for this operation: {0} temporarily replacing: {1}", new Object[] {projectOID, activeProjectOID});
                }
                // Switch to the desired project
                try {
                    if (projectOID != null) {
                        WPSWCMServiceManager.getProjectIdentificationService().setProjectID(projectOID);
                    } else {
                        WPSWCMServiceManager.getProjectIdentificationService().clearProjectID();
                    }
                    // Set only after setProjectID or clearProjectID succeeds, so the finally block
                    // restores only what was really changed. If the project is rejected, the
                    // lookup still runs under the current active project.
                    switchProject = true;
                } catch (ProjectValidatorException ex) {
                    if (loggingIsFiner) {
                        s_log.log(Level.FINER, ex.getMessage(), ex);
                    }
                }
            }
            // The system content mapping for contentID gives the target page's resource ID, and
            // that ID is the OID returned.
            ContentMapping contentMapping = WPSWCMServiceManager.getContentMappingInfoHome().getContentMappingLocator().findSystemContentMappingByContentID(contentID);
            if (contentMapping != null) {
                returnVal = contentMapping.getResourceID();
            }
            
            if (loggingIsFiner) {
                s_log.log(Level.FINER, "The target page OID: {0}", returnVal);
            }
        } catch (ContentMappingDataBackendException ex) {
           if (loggingIsFiner) {
               s_log.log(Level.FINER, ex.getMessage(), ex);
           }
        } finally {
            // Runs even when the mapping lookup throws, so the caller's active project, or the
            // absence of one, is always put back.
            if (switchProject) {
                try {
                    // Restore the active project if it was switched in this method
                    if (activeProjectOID==null) {
                        WPSWCMServiceManager.getProjectIdentificationService().clearProjectID();
                    } else {
                        WPSWCMServiceManager.getProjectIdentificationService().setProjectID(activeProjectOID);
                    }
                    
                } catch (ProjectValidatorException exception) {
                    if (loggingIsFiner) {
                        s_log.log(Level.FINER, exception.getMessage(), exception);
                    }
                }
            }
        }
        // Caches the result, so later calls skip the project switch and the mapping lookup.
        m_portalPageOid = returnVal;
    }
    if (loggingIsFiner) {
        s_log.exiting(PortalPage.class.getName(), "getPortalPageOID", returnVal);
    }

    return returnVal;   
}	

@Override
public Class<PortalPage> getControllableType() {
	// Binds the ControllableType type parameter to this class.
	return PortalPage.class;
}


}
