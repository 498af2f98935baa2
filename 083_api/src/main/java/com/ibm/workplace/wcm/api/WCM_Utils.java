package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.URLResolvingWriter;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.WebAppUrl;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.security.Access;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentServiceUtils;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;
import com.ibm.workplace.wcm.services.repository.security.AccessRole;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.user.AuthenticationCode;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Ticket;
import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class WCM_Utils {

	/** logger  */
	private Logger s_log = WCMLogger.getLogger(WCM_Utils.class);
	
	private RepositoryConnector s_repositoryConnector;

	// Static join points for the methods advised by WCMAPIWorkspaceAspect.
	private static JoinPoint.StaticPart toPrincipalInformationsPoint;
	private static JoinPoint.StaticPart checkAPIArgumentNotNullPoint;
	private static JoinPoint.StaticPart getControllableContentComponentPoint;
	private static JoinPoint.StaticPart getControllableLibraryComponentPoint;

	static {
		// The static join point parts must exist before any of the four dispatching methods runs,
		// so they are built once when the class loads.
		initJoinPoints();
	}
	
	/**
	 * The connector is created lazily on first use. A connector supplied through
	 * setRepositoryConnector before that point is used instead of the default.
	 */
	private synchronized RepositoryConnector getRepositoryConnector() {
		if (s_repositoryConnector == null)
			s_repositoryConnector = new RepositoryConnectorImpl();
		
		return s_repositoryConnector;
	}
	
	/**
	 * Replaces the connector returned by getRepositoryConnector. Passing null makes the next get
	 * create a new RepositoryConnectorImpl.
	 */
	void setRepositoryConnector(RepositoryConnector p_repositoryConnector) {
		s_repositoryConnector = p_repositoryConnector;
	}

	void checkIdIsOfType(DocumentId p_id, DocumentType p_docType) throws IllegalDocumentTypeException {
		if (!isIdOfEquivalentType(p_id, p_docType)) {
            // The message arguments are the expected type followed by the actual type of the ID.
            Object[] args = new Object[] {p_docType, p_id.getType()};
            String errorMsg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "INCORRECT_ID_TYPE_2", args);
            throw new IllegalDocumentTypeException(errorMsg);		
		}
	}
	
    /**
     * Verifies that an object ID is of the same type(s) as the supplied document type(s).  This 
     * method will allow the document to be of the supplied type or a supertype.
     *
     * @param  p_id                                        The object ID to check.
     * @param  p_docTypes                                  The document types to check.
     *
     * @throws  IllegalDocumentTypeException               Thrown if the items are not of the supplied type(s).
     */
    void checkIdIsOfTypes(DocumentId p_id, DocumentType[] p_docTypes) throws IllegalDocumentTypeException
    {
        boolean foundType = false;
        // The assignment inside the condition keeps foundType equal to the last check made, so the
        // loop stops at the first matching type. An empty array leaves it false and always throws.
        for (DocumentType type : p_docTypes)
        {
            if (foundType = isIdOfEquivalentType(p_id, type))
            {
                break;
            }
        }

        if (!foundType)
        {
            Object[] args = new Object[] {Arrays.toString(p_docTypes), p_id.getType()};
            String errorMsg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "INCORRECT_ID_TYPES_2", args);
            throw new IllegalDocumentTypeException(errorMsg);        
        }
    }
	
    /**
     * Verifies that an object ID is not of the same type as the supplied document type.  This 
     * method checks for more specific types too.
     *
     * @param  p_id                                     The QId of the item to check.
     * @param  p_docType                                The document type to check.
     *
     * @throws  IllegalDocumentTypeException            Thrown if the object is of the supplied type.
     */
    void checkIdIsNotOfType(DocumentId p_id, DocumentType p_docType) throws IllegalDocumentTypeException
    {
        if (isIdOfEquivalentType(p_id, p_docType))
        {
            Object[] args = new Object[] {p_docType};
            String errorMsg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "UNSUPPORTED_DOCUMENTTYPE_SPECIFIED_1", args);
            throw new IllegalDocumentTypeException(errorMsg);        
        }
    }
    
    /**
     * Verifies that an object ID is not of the same type as any of the supplied document types.  This 
     * method checks for more specific types too.
     *
     * @param  p_id                                     The QId of the item to check.
     * @param  p_docTypes                               The document types to check.
     *
     * @throws  IllegalDocumentTypeException            Thrown if the object is of one of the supplied types.
     */
    void checkIdIsNotOfTypes(DocumentId p_id, DocumentType[] p_docTypes) throws IllegalDocumentTypeException
    {
        boolean foundType = false;
        DocumentType foundDocType = null;
        // An empty type array never throws. The message names only the first matching type.
        for (DocumentType type : p_docTypes)
        {
            if (foundType = isIdOfEquivalentType(p_id, type))
            {
                foundDocType = type;
                break;
            }
        }

        if (foundType)
        {
            Object[] args = new Object[] {foundDocType};
            String errorMsg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "UNSUPPORTED_DOCUMENTTYPE_SPECIFIED_1", args);
            throw new IllegalDocumentTypeException(errorMsg);        
        }
    }

    /**
     * Returns whether an object ID is of the same type as the supplied document type.  This
     * method returns true if the object is a anything derived from the supplied type.
     *
     * This method simply delegates to DocumentId.isOfEquivalentType.
     *
     * @param  p_docId                    The QId of the item to check.
     * @param  p_docType                  The document type to check.
     *
     * @return  boolean                   Returns true if the item is the same or a subtype of the supplied type.
     */
    boolean isIdOfEquivalentType(DocumentId p_docId, DocumentType p_docType)
    {
        return p_docId.isOfEquivalentType(p_docType);
    }
    
    /**
     * Creates a new object id based on the supplied identity reference.
     * 
     * @param id The identity reference.
     * @param pubStatus The workflow status of the object.
     * @param p_workspace A workspace in which this occurs.  May be null.
     *
     * @return The new DocumentId.
     */
    DocumentId createObjectIdFromIdentityReference(IdentityReference id, int pubStatus, WCM_Workspace p_workspace)
    {
    	WCM_APIContentService apiCS = APIManager.getWCM_APIContentService();
    	String name = apiCS.getName(id, p_workspace);
    	return createObjectIdFromIdentityReference(id, name, pubStatus,p_workspace);
    }

    /**
     * Creates a List of new object IDs based on the supplied Iterator of object
     * summaries.  This is used to create sub-classes of (or actual) WCM_DocumentId
     * which are initialised with the names of the objects.
     * 
     * @param references The Iterator of object summaries.
     * @param p_workspace A workspace in which this occurs.  May be null.
     *
     * @return The new List of object Ids.
     */
    List<DocumentId> createObjectIdsFromObjecSummary(Iterator<ObjectSummary> references, WCM_Workspace p_workspace)
    {
        // No access filtering is done here. The iterator is consumed, and an empty iterator gives
        // an empty list.
        List<DocumentId> results = new ArrayList<DocumentId>();
      	while (references.hasNext())
        {
        	ObjectSummary objSum = references.next();
        	if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "creating createObjectIdsFromObjectSummary for " + objSum);
        	DocumentId docId = createObjectIdFromObjectSummary(objSum, p_workspace);
        	results.add(docId);
        }
        
        return results;
    }
    
    /** 
     * Creates an object ID from the supplied 'identity reference, but only if the user is
     * authorised to view this object.
     * 
     * Note: PACService is used to filter the objects the user may view.
     * 
     * @param idRef
     * @param workspace the workspace containing the ID.
     * @return WCM_DocumentId Returns null if the user has no access to view the object.
     * @throws RepositoryException repository connection failed or unique ID is null.
     */
    DocumentId createAuthorisedObjectIdFromIdentityReference(IdentityReference idRef, WCM_Workspace workspace) throws RepositoryException
    {
        // A single reference is wrapped in a list so the shared list method does the filtering. An
        // empty result leaves newId null.
        DocumentId newId = null;
        List idRefList = new ArrayList(1);
        idRefList.add(idRef);

        // Create the list of ids.
        List<DocumentId> docIds = createAuthorisedObjectIdsFromIdentityReferences(idRefList, workspace);

        // If the user is authorised to view the document id.
        if (docIds.size() > 0)
        {
        	newId = docIds.get(0);
        }

        return (newId);
    }
    
    /**
     * <br>Creates the authorised IDs based on the supplied 'identity references'.
     * <br>Not authorised IDs are ignored.
     * 
     * @param idRefs The 'identity references'.
     * @param workspace A workspace in which this occurs.
     *
     * @return WCM_DocumentId[] Array of document ID's where the user is authorised to viewed.
     */
    DocumentId[] createAuthorisedObjectIdsFromIdentityReferences(IdentityReference[] idRefs, WCM_Workspace workspace) throws RepositoryException
    {
        DocumentId[] docIdArray = null;
        List<IdentityReference> idRefList = Arrays.asList(idRefs);

        // Create the list of ids.
        List<DocumentId> documentIdList = createAuthorisedObjectIdsFromIdentityReferences(idRefList, workspace);

        // Convert the document id list to an array and return it.
        DocumentId[] ids = new DocumentId[documentIdList.size()];
        docIdArray = documentIdList.toArray(ids);

        return(docIdArray);
    }
    
    /** 
     * <br>Creates the authorised object IDs based on the supplied list of 'identity references'.
     * <br>Not authorised object IDs are filtered out.
     * 
     * @param idRefList The list of 'identity references.
     * @param p_workspace A workspace in which this occurs.
     * 
     * @return IdentityReferences List of document IDs of objects that the user is authorised to view.
     * @throws RepositoryException repository connection failed or unique ID is null.
     */
    private List<DocumentId> createAuthorisedObjectIdsFromIdentityReferences(List<IdentityReference> idRefList, WCM_Workspace p_workspace) throws RepositoryException
    {
        List<DocumentId> documentIdList = new ArrayList<DocumentId>();

        // First filter out the ids where the user is not authorised to view the object.
        Iterator iter = null;
        
		// By pass the auth check for the system workspace.
	    if(p_workspace.isSystemWorkspace())
	    {
        	iter = idRefList.iterator();
	    }
	    else
	    {
	        WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
	        Ticket accessTicket = workspaceManager.getWorkspace().getTicket();
	        PACService pacService = WCMServiceManager.getService(PACService.class);
	        List<IdentityReference> filteredIdRefList = pacService.filterIdRefs(accessTicket, idRefList);
        	iter = filteredIdRefList.iterator();
	    }

        while (iter.hasNext())
        {
            IdentityReference idRef = (IdentityReference) iter.next();
            // Passing true builds the ID from the object summary, so a link summary yields the ID
            // of its link target and library.
            DocumentId newId = createObjectIdFromIdentityReference(idRef, p_workspace, true);
            documentIdList.add(newId);
        }

        return(documentIdList);
    }
    
    /** 
     * <br>Creates an object ID from the supplied 'object summary', but only if the user is
     * authorised (ACL) to view this object.
     * 
     * Note: PACService is used to filter the objects the user may view.
     * 
     * @param objSum The 'object summary', used to create the Document ID.
     * @param workspace the workspace containing the ID.
     * @return WCM_DocumentId Returns null if the user has no access to view the object.
     * @throws RepositoryException repository connection failed or unique ID is null.
     */
    DocumentId createAuthorisedObjectIdFromObjectSummary(ObjectSummary objSum, WCM_Workspace workspace) throws RepositoryException
    {
        DocumentId newId = null;

        // Build the <code>List</code> of IDs to pass to the <code>PACService</code>.
        WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        Ticket accessTicket = workspaceManager.getWorkspace().getTicket();
        List<String> idRefList = new ArrayList<String>(1);
        idRefList.add(objSum.getIdentityReference().getID());

        // Filter the <code>List</code> of IDs.
        PACService pacService = WCMServiceManager.getService(PACService.class);
        List<String> filteredIdRefList = pacService.filterIds(accessTicket, idRefList);

        // Create the authorised ID
        if (filteredIdRefList.size() > 0)
        {
            newId = createObjectIdFromObjectSummary(objSum, workspace);
        }

        return(newId);
    }

    /** 
     * Creates an object ID from the supplied 'object summary', regardless of the users
     * viewing access level (ACL)
     * 
     * @param objSum The object summary that defines the object.
     * @param workspace A workspace in which this occurs.
     * 
     * @return DocumentId The document ID
     */
    DocumentId createObjectIdFromObjectSummary(ObjectSummary objSum, WCM_Workspace workspace)
    {
        // Retrieve the object name.
        String objName = (String) objSum.getValue("NAME");

        // Check if this summary is for a reference.
        IdentityReference idRef = null;
        com.ibm.workplace.wcm.services.library.Library localizedLibrary = null;

        // For a link summary, the reference and library come from the link target, while the name
        // still comes from the summary's own NAME value.
        if (objSum.isLink())
        {
        	if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Content link object summary.");

            // Set the values from the extra link values in the object summary.
            idRef = objSum.getLinkIdentityReference();
            localizedLibrary = objSum.getLinkLibrary();
        }
        else
        {
        	if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "Using standard fields from object summary.");

            // Set the values from the standard fields in the object summary.
            idRef = objSum.getIdentityReference();
            localizedLibrary = objSum.getLibrary();
        }

       	// Get the document type to set in the new ID
       	Class CType = idRef.getTypeClass();
       	// The document type always comes from the chosen reference's type class, so a link yields
       	// the target's type.
       	WCM_DocumentType docType = WCM_DocumentType.getTypeForControllableClass(CType);
       	int pubStatus = 0;
       	pubStatus = objSum.getWorkflowStatus();

        WCM_DocumentId newId = new WCM_DocumentId(idRef, objName, docType, localizedLibrary, pubStatus, workspace, false);

        return(newId);
    }

    /**
     * Creates a new object ID based on the supplied identity reference.
     * 
     * @param id The identity reference.
     * @param objName The name of the object.
     * @param pubStatus The workflow status of the object.
     * @param p_workspace A workspace in which this occurs.  May be null.
     *
     * @return The new DocumentId.
     */
    DocumentId createObjectIdFromIdentityReference(IdentityReference id, String objName, int pubStatus, WCM_Workspace p_workspace)
    {
    	// Get the document type to set in the new ID
    	Class CType = id.getTypeClass();
    	WCM_DocumentType docType = WCM_DocumentType.getTypeForControllableClass(CType);
    	// No library is set on this ID, unlike IDs built from object summaries.
    	return (new WCM_DocumentId(id,objName, docType,null, pubStatus, p_workspace, false));
    }

    /**
     * Creates a new object ID based on the supplied identity reference.
     * 
     * @param id The identity reference.
     * @param p_workspace A workspace in which this occurs.
     *
     * @return The new DocumentId.
     */
    DocumentId createObjectIdFromIdentityReference(IdentityReference id, WCM_Workspace p_workspace)
    {
    	WCM_DocumentId  docId =null;
    	String name=null;
		WCM_APICoreQueries apiCQ = APIManager.getWCM_APICoreQueries();	
		// The name and workflow status come from a fresh summary lookup. Links are not followed,
		// and the library is left null.
		ObjectSummary objectSummary = apiCQ.getObjectSummaryById(id.getID(), p_workspace);
		name = (String) objectSummary.getValue("NAME");
    	// Get the document type to set in the new ID
    	Class CType = id.getTypeClass();
    	WCM_DocumentType docType = WCM_DocumentType.getTypeForControllableClass(CType);
    	docId = new WCM_DocumentId(id,name, docType,null, objectSummary.getWorkflowStatus(), p_workspace, false);
    	return docId;
    }
    /**
     * Creates a new object ID based on the supplied identity reference.
     * 
     * @param id The identity reference.
     * @param p_workspace A workspace in which this occurs.
     * @param returnLink If true the ID is built from the object summary, following content links.
     *
     * @return The new DocumentId.
     */
    DocumentId createObjectIdFromIdentityReference(IdentityReference id, WCM_Workspace p_workspace, boolean returnLink)
    {
    	// Get the Object name.
    	DocumentId  docId =null;
    	String name=null;
		WCM_APICoreQueries apiCQ = APIManager.getWCM_APICoreQueries();	
		ObjectSummary objectSummary = apiCQ.getObjectSummaryById(id.getID(), p_workspace);
		// When true, this gives the same result as createObjectIdFromObjectSummary, following
		// links and keeping the library. When false, the ID keeps id's own type, with a null
		// library.
		if (returnLink){
			docId = createObjectIdFromObjectSummary(objectSummary, p_workspace);			
		}else {
			name = (String) objectSummary.getValue("NAME");
			Class CType = id.getTypeClass();
			WCM_DocumentType docType = WCM_DocumentType.getTypeForControllableClass(CType);
			docId = new WCM_DocumentId(id,name, docType,null, objectSummary.getWorkflowStatus(), p_workspace, false);
		}
    	return docId;
    }
    
    /**
     * Creates a new object ID based on the supplied identity reference.
     * 
     * @param id The identity reference.
     * @param p_workspace A workspace in which this occurs.
     * @param docType The document type to set in the new ID.
     * @return The new DocumentId.
     */
    DocumentId createObjectIdFromIdentityReference(IdentityReference id, WCM_Workspace p_workspace, WCM_DocumentType docType)
    {
    	// Get the Object name.
    	String name=null;
		WCM_APICoreQueries apiCQ = APIManager.getWCM_APICoreQueries();	
		ObjectSummary objectSummary = apiCQ.getObjectSummaryById(id.getID(), p_workspace);
		name = (String) objectSummary.getValue("NAME");
    	// The caller's docType is used as given; it is not derived from the reference's type
    	// class.
    	WCM_DocumentId docId = new WCM_DocumentId(id,name, docType,null, objectSummary.getWorkflowStatus(), p_workspace, false);
    	return docId;
    }

    /** 
     *  Returns a list of principal information based on the supplied list of common names
     *  
     *  @param principalNames
     *  @return List principal information (dn, cn's etc).
     */
    List<PrincipalInformation> commonNameToPrincipalInformation(String[] principalNames)
    {
        List<PrincipalInformation> principalInformations = new ArrayList<PrincipalInformation>();
        String currentName = null;
        PrincipalInformation currentPrincipalInformation = null;

        if (principalNames.length > 0)
        {

            for (int idx = 0; idx < principalNames.length; idx++)
            {
                currentName = principalNames[idx];
				// Null entries are skipped. The two built-in groups are matched by exact name
				// before the user management lookup. Unknown names and repository errors are
				// logged and dropped, so the result can be shorter than the input. Order is kept
				// and duplicates are not removed.
				if (currentName != null)
				{
			        if (WCMServiceManager.getService(UserManagementService.class).getAllAuthenticatedUsersGroup().getName().equals(currentName))
			        {
			            currentPrincipalInformation = WCMServiceManager.getService(UserManagementService.class).getAllAuthenticatedUsersGroup();
			        }
			        else if (WCMServiceManager.getService(UserManagementService.class).getAllUsersGroup().getName().equals(currentName))
			        {
			            currentPrincipalInformation = WCMServiceManager.getService(UserManagementService.class).getAllUsersGroup();
			        }
			        else
			        {
		                try
			            {
			                currentPrincipalInformation = WCMServiceManager.getService(UserManagementService.class).getPrincipalInfoByCommonName(currentName);
			            }
			            catch (MemberNotFoundException mnfe)
			            {
			                if (s_log.isLoggable(Level.WARNING))
			                {
			                    String message = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2.formatMessage(Locale.getDefault(), new Object[]{currentName, mnfe.getMessage()});
			                    s_log.log(Level.WARNING, message);
			                }
			            }
			            catch (UserManagementRepositoryException ure)
			            {
			                if (s_log.isLoggable(Level.WARNING))
			                {
			                    Object[] args = new Object[] {ure.getMessage(), currentName};
			                    String errorMsg = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2", args);
			                    s_log.log(Level.WARNING, errorMsg);
			                }
			            }
			        }
        		

	                if (currentPrincipalInformation != null)
	                {
	                    principalInformations.add(currentPrincipalInformation);
	                }
	
	                currentName = null;
	                currentPrincipalInformation = null;
				}
            }
        }
        return principalInformations;
    }

    /** 
     *  Returns a list of principal information based on the supplied list of distinguished names
     *  
     *  @param principalNames
     *  @return List principal information (dn, cn's etc).
     */
    List<PrincipalInformation> distinguishedNameToPrincipalInformation(String[] principalNames)
    {
        List<PrincipalInformation> principalInformations = new ArrayList<PrincipalInformation>();
        String currentName = null;
        PrincipalInformation currentPrincipalInformation = null;

        if (principalNames.length > 0)
        {
            for (int idx = 0; idx < principalNames.length; idx++)
            {
                currentName = principalNames[idx];
                // Same matching as the common name variant, but against distinguished names. The
                // entries are not null-checked here, and repository errors are logged with their
                // stack trace.
                if (WCMServiceManager.getService(UserManagementService.class).getAllAuthenticatedUsersGroup().getDistinguishedName().equals(currentName))
                {
                    currentPrincipalInformation = WCMServiceManager.getService(UserManagementService.class).getAllAuthenticatedUsersGroup();
                }
                else if (WCMServiceManager.getService(UserManagementService.class).getAllUsersGroup().getDistinguishedName().equals(currentName))
                {
                    currentPrincipalInformation = WCMServiceManager.getService(UserManagementService.class).getAllUsersGroup();
                }
                else
                {
                    try
                    {
                        currentPrincipalInformation = WCMServiceManager.getService(UserManagementService.class).getPrincipalInfoByDistinguishedName(currentName);
                    }
                    catch (MemberNotFoundException mnfe)
                    {
                        if (s_log.isLoggable(Level.WARNING))
                        {
                            String message = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2.formatMessage(Locale.getDefault(), new Object[]{currentName, mnfe.getMessage()});
                            s_log.log(Level.WARNING, message);
                        }
                    }
                    catch (UserManagementRepositoryException ure)
                    {
                        if (s_log.isLoggable(Level.WARNING))
                        {
                            Object[] args = new Object[] {ure.getMessage(), currentName};
                            String errorMsg = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2", args);
                            s_log.log(Level.WARNING, errorMsg, ure);
                        }
                    }
                }

                if (currentPrincipalInformation != null)
                {
                    principalInformations.add(currentPrincipalInformation);
                }

                currentName = null;
                currentPrincipalInformation = null;
            }
        }

        return (principalInformations);
    }
    
    /**
     * Converts the supplied backing store strings, either common names or
     * distinguished names, into a list of principal informations.
     * <P>
     * @param p_uniqueNames                   The names to convert.
     * @param p_usingDistinguishedName        If true the names are distinguished names, otherwise common names.
     *
     * @return List                           Returns the list of principal informations.
     */
	public List<PrincipalInformation> toPrincipalInformations(String[] p_uniqueNames, boolean p_usingDistinguishedName)
	{
		// The join point is built before the dispatch check because both branches pass it on.
		JoinPoint joinPoint = Factory.makeJP(toPrincipalInformationsPoint, this,this,p_uniqueNames, Conversions.booleanObject(p_usingDistinguishedName));
		// If either of the aspect's cflow counters is valid, the call is already inside the
		// aspect's control flow. The body then runs directly instead of entering the around advice
		// a second time.
		if(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
			return toPrincipalInformations_aroundBody0(this, p_uniqueNames, p_usingDistinguishedName, joinPoint);
		WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
		// Otherwise the around advice receives a closure holding this, the arguments and the join
		// point. The boolean is boxed because the closure carries its arguments as an Object
		// array.
		return (List)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Utils$AjcClosure1(new Object[] {
			this, p_uniqueNames, Conversions.booleanObject(p_usingDistinguishedName), joinPoint
		}), joinPoint);
	}

	/**
	 * Body of toPrincipalInformations, reached either directly or through the aspect's closure. A
	 * null or empty name array yields Collections.emptyList(), which is immutable, so callers must
	 * not add to the result.
	 */
	static final List toPrincipalInformations_aroundBody0(WCM_Utils utils, String[] p_uniqueNames, boolean p_usingDistinguishedName, JoinPoint joinPoint)
	{
	    List principalInfos = Collections.emptyList();
	
	    if( (p_uniqueNames != null) && p_uniqueNames.length > 0 )
	    {
	    	if ( p_usingDistinguishedName )
	    	{
	    		principalInfos = utils.distinguishedNameToPrincipalInformation(p_uniqueNames);
	    	}
	    	else
	    	{
	    		principalInfos = utils.commonNameToPrincipalInformation(p_uniqueNames);
	    	}
	    }
	    
	    return principalInfos;
	}

	/** 
     * <br>Checks if API argument is 'not' null.
     * <br>This method must be used when used by any API calls.
     * 
     * @param p_paramName The argument name.
     * @param p_paramValue The value of the name which will be checked.
     * 
     * @throws  IllegalArgumentException Thrown in any of the argument values are null.
     */
    public void checkAPIArgumentNotNull(String p_paramName, Object p_paramValue) throws IllegalArgumentException
    {
        JoinPoint joinPoint = Factory.makeJP(checkAPIArgumentNotNullPoint, this, this, p_paramName, p_paramValue);    	
    	// Same dispatch as toPrincipalInformations. There is no return value, so the advice result
    	// is discarded.
    	if(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
    	{
    		checkAPIArgumentNotNull_aroundBody2(this, p_paramName, p_paramValue, joinPoint); 
    	}    		
    	else
    	{  	
    		WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
    		aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Utils$AjcClosure3(new Object[] {
    			this, p_paramName, p_paramValue, joinPoint
    		}), joinPoint);
    	}
    }
        
    /**
	 * Retrieves the value of the named parameter from the supplied parameter map.
	 * <p>
	 * @param p_parameter
	 *            The parameter map.
	 * @param p_parameterName
	 *            The key of the parameter in the map.
	 * 
	 * @return String The parameter value, or null if it is not present.
	 */
	String getRequestParameterValueString(Map<Object,String> p_parameter, String p_parameterName)
	{
	    String value = null;
	    
	    // The value is already typed as a String, so the cast cannot fail here.
	    value = this.getRequestParameterValueObject(p_parameter,p_parameterName);
	
	    return value;
	}

	/**
	 * Retrieves the value of the named parameter from the supplied parameter map.
	 * <p>
	 * @param p_parameter
	 *            The parameter map.
	 * @param p_parameterName
	 *            The key of the parameter in the map.
	 * 
	 * @return String The parameter value, or null if it is not present.
	 */
	String getRequestParameterValueObject(Map<Object,String> p_parameter, String p_parameterName)
	{
	    String value = null;
	    
	    if( p_parameter == null || p_parameterName == null)   
	    	return null;
	    
	    // Only look up the value if the key is present in the map.
	    if (p_parameter.keySet().contains(p_parameterName))
	    {
	        value =  p_parameter.get(p_parameterName);
		}
	
	    return value;
	}

	/** 
     * <br>Obtains the current subject on this thread prior to starting a block of execution.
     * 
     * @return Subject The current run-as subject, or null if it could not be retrieved.
     */
    Subject getCurrentSubject()
    {
        Subject subject = null;
        
        try
        {          
            subject = WSSubject.getRunAsSubject();
        }
        catch (WSSecurityException e)
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Caught exception while trying to retrieve current subject: " + e.getMessage(), e);
            }
        }

		return subject;
    }
    
	/** 
     * <br>Resets the supplied subject on this thread after completing a block of execution.
     * 
     * @param p_oldSubject The old subject.
     */
    void setCurrentSubject(final Subject p_oldSubject)
    {
        try
        {
            Subject newSubject = WSSubject.getRunAsSubject();
            // The subject is restored only when the saved one is non-null and differs from the
            // current one. A null p_oldSubject leaves whatever subject is now set in place.
            if (p_oldSubject != null && !p_oldSubject.equals(newSubject))
            {
                WSSubject.setRunAsSubject(p_oldSubject);
				// Clear the current cached user.
				UserManagementService userManager = WCMServiceManager.getService(UserManagementService.class);
				// The cached user is cleared after the switch, because it may belong to the
				// subject that was just replaced.
				userManager.clearCurrentCachedUser();
            }
        }
        catch (WSSecurityException e)
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Could not set runAs subject: " + e.getMessage(), e);
            }
        }        
    }
    
    /**
     * Authenticates the given username/password combo.
     *
     * @param p_username      The username.
     * @param p_password      The clear text password to be checked.
     *
     * @return PrincipalInformation Returns the Principal Information for the given user.
     */
    PrincipalInformation authenticatePumaUser(String p_username, String p_password)
    {
    	if(s_log.isLoggable(Level.FINER)) s_log.log(Level.FINER, "Entering authenticatePumaUser(): username: "+ p_username );
    	AuthenticationCode authorised = AuthenticationCode.kAUTHENTICATED;
    	PrincipalInformation principalInfo = WCMServiceManager.getService(UserManagementService.class).getAnonymousUser();
        // A null password returns the anonymous user without calling authenticate.
        if (p_password != null)
        {
			UserManagementService userManagementService = WCMServiceManager.getService(UserManagementService.class);
       		authorised = userManagementService.authenticate(p_username, p_password);
			// A failed authentication falls through and returns the anonymous user.
			if (authorised == AuthenticationCode.kAUTHENTICATED)
			{
			    try
			    {
			    	UserManagementService userManager = WCMServiceManager.getService(UserManagementService.class);
			    	principalInfo = userManager.getUserPrincipalInfoByName(p_username);
			    }
	            catch (MemberNotFoundException exception)
	            {
	                if(s_log.isLoggable(Level.WARNING))
	               	{
                        Object[] args = new Object[] {p_username};
                        String errorMsg = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "ERROR_RETRIEVING_AUTHENTICATED_USER_1", args);
	                    s_log.log(Level.WARNING, errorMsg);
	               	}
	            }
	            catch (UserManagementRepositoryException unre)
	            {
	                if(s_log.isLoggable(Level.WARNING))
	               	{
                        Object[] args = new Object[] {p_username};
                        String errorMsg = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "ERROR_RETRIEVING_AUTHENTICATED_USER_1", args);
	                    s_log.log(Level.WARNING, errorMsg);
	               	}
                }
            } 
            else if (s_log.isLoggable(Level.FINER))
            {
            	s_log.log(Level.FINER, "authenticatePumaUser(): The user is unauthorised, so returning the anonymous user");
            }
        }

    	if(s_log.isLoggable(Level.FINER)) s_log.log(Level.FINER, "Exiting authenticatePumaUser(): principalInfo: "+ principalInfo);

        return principalInfo;
    } 

    String getPrefixToken()
    {
    	// The token is a constant and does not depend on the request or workspace.
    	return "[WCM_URL]";
    }
        
    IdentityReference getIdentityReference(DocumentId p_id)
	{
    	// The cast requires a WCM_DocumentId; any other DocumentId implementation throws
    	// ClassCastException.
    	WCM_DocumentId id = (WCM_DocumentId) p_id;
        
        return id.getIdentityReference();
	}
    
    /** 
     * Sets the URL prefix on the render context and installs a URL resolving writer
     * for the given context/request/response objects.
     *
     * @param p_renderContext The render context.
     * @param p_request The request.
     * @param p_response The response.
     * @param p_out The writer to wrap.
     * @param p_defaultPrefix The URL prefix.
     * @param p_generateContextualLinks Whether contextual links are generated.
     */
    void setupRenderContextWriter(RenderContext p_renderContext, HttpServletRequest p_request, HttpServletResponse p_response, Writer p_out, String p_defaultPrefix, boolean p_generateContextualLinks)
	{
        // Set the prefix.
		WebAppUrl url = p_renderContext.getWebAppUrl();

		// The prefix is set on the WebAppUrl object held by the render context, so it affects all
		// later URL building through that context.
		url.setPrefix(p_defaultPrefix);
        
	  // Create a new URL resolving fast writer
	  URLResolvingWriter fastWriter = new URLResolvingWriter(
	                                            p_out,p_request,p_response,
											p_renderContext, p_generateContextualLinks);

	  // The new writer replaces any fast writer already on the render context, and output through
	  // the context then goes to p_out.
	  p_renderContext.setFastWriter( fastWriter );
    }
        
	/** 
     * Compiles a selector (criteria) object for the given workflow status filter.
     * 
     * @param p_workspace - The workspace, used to find the current project.
     * @param p_workflowStatusFilter - The workflow status filter bits (1 draft, 2 pending approval, 4 published).
     * 
     * @return WorkflowStatusSelector The selector (criteria) object.
     */
    WorkflowStatusSelector getWorkflowStatusSelector(Workspace p_workspace, int p_workflowStatusFilter)
    {
        // Set which versions we want to get hold of, based upon the state filter.
        boolean isDraft = ((p_workflowStatusFilter & 1) > 0);
        boolean isPendingApproval = ((p_workflowStatusFilter & 2) > 0);
        boolean isPublished = ((p_workflowStatusFilter & 4) > 0);
        WorkflowStatusSelector wfStatusSelector = WorkflowStatusSelector.select(isDraft, isPendingApproval, isPublished);
        
        // If we are processing draft, we'll need to update the workflow status selector with
        // the correct publish status for this project.    
        if ((p_workflowStatusFilter & 1) > 0)
        {
            DocumentId projectId = p_workspace.getProjectId();
            if (projectId != null)
            {
                RenderService rs = WCMServiceManager.getService(RenderService.class);
                wfStatusSelector = rs.getProjectWorkflowStatusSelector(wfStatusSelector, isPendingApproval, projectId.getId());
           }
        }
        
        return wfStatusSelector;
    }
    
    boolean isSiteAreaTopLevel(IdentityReference idRef) throws ItemNotFoundException, RepositoryException
    {
    	ContentServiceUtils csUtils = ServiceLayerManager.getContentServiceUtils();
    	return (csUtils.isSiteAreaTopLevel(idRef));
    }

	// ********************************************************************
    /**
     * <p>
     * We need a way of getting at the controllable object for any given
     * component.  This is the only common place where we can return it.
     * We only return it if we definitely have a WCM_AContentComponent
     * child instance on the other side
     * </p>
     *
     * @param    contentComponent
     *
     * @return   Controllable controllable object if there is one
     *
     */
    // ********************************************************************
	public Controllable getControllable(ContentComponent contentComponent)
	{
		JoinPoint joinPoint = Factory.makeJP(getControllableContentComponentPoint,this, this,contentComponent);
		// Same dispatch as toPrincipalInformations, with the advice result cast back to
		// Controllable.
		if(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			return	getControllable_aroundBody4(this, contentComponent, joinPoint);
		}
		else
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			return (Controllable)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Utils$AjcClosure5(new Object[] {
					this, contentComponent, joinPoint
				}), joinPoint);
		}
	}

    static final Controllable getControllable_aroundBody4(WCM_Utils utils, ContentComponent contentComponent, JoinPoint joinPoint)
    {
		Controllable controllable = null;

        // Any other ContentComponent implementation yields null rather than an exception.
        if (contentComponent instanceof WCM_AContentComponent)
        {
            WCM_AContentComponent wcmCC = (WCM_AContentComponent) contentComponent;
            WCM_ControllableWrapper controllableWrapper = wcmCC.getControllableWrapper();
            controllable = controllableWrapper.getControllable();
        }

        return controllable;
    }

    // ********************************************************************
    /**
     * <p>
     * We need a way of getting at the controllable object for any given
     * component.  This is the only common place where we can return it.
     * We only return it if we definitely have a WCM_LibraryComponent
     * child instance on the other side
     * </p>
     *
     * @param    libraryComponent
     *
     * @return   controllable object if there is one
     *
     */
    // ********************************************************************
	public Controllable getControllable(LibraryComponent libraryComponent)
	{
		JoinPoint joinPoint = Factory.makeJP(getControllableLibraryComponentPoint,this, this,libraryComponent );
		// Same dispatch as toPrincipalInformations, with the advice result cast back to
		// Controllable.
		if(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()){
			return getControllable_aroundBody6(this, libraryComponent, joinPoint);
		}
		else
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			return (Controllable)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Utils$AjcClosure7(new Object[] {
					this, libraryComponent,  joinPoint
				}), joinPoint);
		}
	}


    static final Controllable getControllable_aroundBody6(WCM_Utils utils, LibraryComponent libraryComponent, JoinPoint joinPoint)
    {
		Controllable controllable = null;

        // Any other LibraryComponent implementation yields null rather than an exception.
        if (libraryComponent instanceof WCM_LibraryComponent)
        {
           WCM_LibraryComponent wcmLC = (WCM_LibraryComponent) libraryComponent;
           WCM_ControllableWrapper controllableWrapper = wcmLC.getControllableWrapper();
           controllable = controllableWrapper.getControllable();
        }

        return controllable;
    }	
	
    String getErrorMessageForInsufficientAccess(WCM_Workspace p_workspace, Access p_access, Document p_doc)
    {
        String errorMsg = "";
        WCM_UserProfile userProfile = (WCM_UserProfile) p_workspace.getUserProfile();
        String userCommonName = userProfile.getCommonName();

        boolean commonNameFound = false;

        // Check whether the document has members with the required access matching
        // the user's common name.  If so, the reason they don't have access is
        // assumed to be a distinguished name that links to a different credential
        // store (and common name).
        boolean isDistinguishedNameUsed = p_workspace.isDistinguishedNamesUsed();
        // Distinguished names are switched off so that getMembersForAccess returns common names,
        // which can then be compared with the user's common name below. The caller's setting is
        // saved first and restored in the finally block, even if the member lookup throws.
        p_workspace.useDistinguishedNames(false);

        String[] membersWithAccess = new String[0];
        try
        {
          	membersWithAccess = p_doc.getMembersForAccess(p_access);
        }
        finally
        {
        	// Reset the use of distinguished names for the user.
            p_workspace.useDistinguishedNames(isDistinguishedNameUsed);
        }

  	    for (String member : membersWithAccess)
  	    {
            // The match ignores case. A match means the user is listed with the required access
            // but still lacks it, which selects the mismatched-name message instead of the generic
            // one.
            if (member.equalsIgnoreCase(userCommonName))
            {
                commonNameFound = true;
                break;
            }
        }

        // If the access level lookup below fails, this stays null, and null is what gets formatted
        // into the message as the current access.
        Access currentAccess = null;
        
        try
        {
            PACService pacService = WCMServiceManager.getService(PACService.class);
            // The access level is queried for the current API access context of the workspace, not
            // for the stored user profile.
            // The level is 0 to 3 for user, contributor, editor and manager, or -2 for none.
            int accessLevel = pacService.getAccessLevel(p_doc.getId().getId(), p_workspace.getAPIAccessContext());
            if (accessLevel >= 0)
                currentAccess = new Access[] {Access.USER, Access.CONTRIBUTOR, Access.EDITOR, Access.MANAGER}[accessLevel];
        }
        catch (Exception ex)
        {
        	// The current access level is left unset if it cannot be retrieved.
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.fine("Exception occurred when querying user's access level: " + ex.getMessage());
            }
        }

        if (commonNameFound)
        {
            Object[] args = new Object[] {p_access, p_doc.getName(), currentAccess};
            errorMsg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_INSUFFICIENT_ACCESS_DUE_TO_MISMATCHED_DN_3", args);
        }
        else
        {
            // Any access other than APPROVER, including the editor and manager levels, uses the
            // editor message key.
            String apiBundleKeyConstant = "ERROR_MINIMUM_EDITOR_ACCESS_REQUIRED_2";
            if (p_access == Access.APPROVER)
            {
                apiBundleKeyConstant = "ERROR_APPROVER_ACCESS_REQUIRED_2";
            }

            Object[] args = new Object[] {p_doc.getName(), currentAccess};
            errorMsg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", apiBundleKeyConstant, args);
        }

        return (errorMsg);
    }
    
    /** 
     * <br>Checks if API argument is 'not' null.
     * <br>This method must be used when used by any API calls.
     * 
     * @param p_paramName The argument name.
     * @param p_paramValue The value of the name which will be checked.
     * 
     * @throws  IllegalArgumentException Thrown in any of the argument values are null.
     */
	static final void checkAPIArgumentNotNull_aroundBody2(WCM_Utils utils, String p_paramName, Object p_paramValue, JoinPoint joinPoint)
    {
        // Check that the name is not null
        if (p_paramName == null)
        {
            String errorMsg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "ERROR_PARAM_NAME_MUST_NOT_BE_NULL");
            throw new IllegalArgumentException(errorMsg);        
        }

        // Check that the value is not null
        if (p_paramValue == null)
        {
            Object[] args = new Object[] {p_paramName};
            String errorMsg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_PARAM_VALUE_MUST_NOT_BE_NULL_1", args);
            throw new IllegalArgumentException(errorMsg);        
        }
    }

	/**
	 * Builds one static join point part for each method that dispatches through
	 * WCMAPIWorkspaceAspect. The field each part is stored in must match the method that passes it
	 * to Factory.makeJP.
	 */
	private static void initJoinPoints()
	{
		Factory factory = new Factory("WCM_Utils.java", WCM_Utils.class);
		toPrincipalInformationsPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "toPrincipalInformations", "com.ibm.workplace.wcm.api.WCM_Utils",
				"[Ljava.lang.String;:boolean", "p_uniqueNames:p_usingDistinguishedName", "", "java.util.List"), 686);
		checkAPIArgumentNotNullPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "checkAPIArgumentNotNull", "com.ibm.workplace.wcm.api.WCM_Utils",
				"java.lang.String:java.lang.Object", "paramName:paramValue", "java.lang.IllegalArgumentException",
				"void"), 900);
		getControllableContentComponentPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getControllable", "com.ibm.workplace.wcm.api.WCM_Utils",
				"com.ibm.workplace.wcm.api.ContentComponent", "contentComponent", "",
				"com.selmevio.pluto.control.Controllable"), 954);
		getControllableLibraryComponentPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getControllable", "com.ibm.workplace.wcm.api.WCM_Utils",
				"com.ibm.workplace.wcm.api.LibraryComponent", "libraryComponent", "",
				"com.selmevio.pluto.control.Controllable"), 964);
	}
}
