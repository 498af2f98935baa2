package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityCorruptException;
import com.selmevio.identity.IdentityReference;
import com.selmevio.identity.IdentityUtils;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentIdCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundIdCreationException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.synchronize.ItemSynchronizeService;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * WCM_DocumentId keeps track of a WCM Document, The Document is "Identified"
 * by its name, the name of its Document Type and its ID.
 *
 */
public class WCM_DocumentId<T extends Document>
	implements DocumentId<T>, WCM_WorkspaceRetriever
{

	/**
	 * Separator between the four fields of the string form. toStringBody joins with it and the
	 * string constructor splits on it, so a name that contains "/" shifts every later field by one
	 * token.
	 */
	public static final String ATTRIBUTE_SEPARATOR = "/";
	/**
	 * Creates a new WCM_DocumentId based on the given IdentityReference, name, document type, library, workflow status,
	 * and workspace.
	 *
	 * @param id              a valid identity reference
	 * @param name            the document name
	 * @param type            the document type
	 * @param library         the library
	 * @param workflowStatus  the workflow status
	 * @param workspace       the workspace
	 * @param isVersion       is this doc id for a version in a content workspace or not
	 */
	WCM_DocumentId(IdentityReference id, String name, WCM_DocumentType type, com.ibm.workplace.wcm.services.library.Library library, int workflowStatus, WCM_Workspace workspace,
			boolean isVersion)
	{
		// The id is stored as given. A version id replaces it below with a suffixed copy.
		m_idRef = id;
		m_name = name;
		m_type = type;
		m_library = library;
		m_workflowStatus = workflowStatus;
		// A status of -1 is stored as 1, the PUBLISHED value in s_statusStrToStatusId, so this
		// constructor never keeps -1.
		if (m_workflowStatus == WorkflowControl.STATUS_NONE)
		{
			m_workflowStatus = WorkflowControl.STATUS_PUBLISHED;
		}
		m_workspace = workspace;
		m_isVersion = isVersion;
		// A version id gets VERSION_SUFFIX appended to the raw ID, so "abc" becomes "abc_v". It
		// stays unsuffixed while the item synchronize service reports an extension executing, but
		// m_isVersion is still true then.
		if (m_isVersion && !WCMServiceManager.getService(ItemSynchronizeService.class).isExtensionExecuting())
		{
			m_idRef = new IdentityReference(id.getID() + VERSION_SUFFIX, id.getTypeClass());
		}
	}

	/**
	 * Creates a new WCM_DocumentId based on the given String.
	 *
	 * @param stringId  the String representation of a document identifier
	 * @param workspace the workspace
	 * @exception DocumentIdCreationException
	 *                    when there is an error creating the new document identifier
	 */
	WCM_DocumentId(WCM_Workspace workspace, String stringId) throws DocumentIdCreationException
	{
		// The workspace is set first because the lookups and type resolution below depend on it.
		m_workspace = workspace;

		// The expected layout is type/name/id/status, as written by toStringBody. StringTokenizer
		// skips empty segments, so "a//b" yields two tokens (type "a", name "b"), not three.
		StringTokenizer strTok = new StringTokenizer(stringId, ATTRIBUTE_SEPARATOR);
		String name = null;
		String type = null;
		String idStr = null;
		String workflowStatus = null;

		// gather all of the elements in this string.
		if (strTok.hasMoreElements())
		{
			// Tokens are read by position. Input with fewer tokens leaves the later locals null.
			type = strTok.nextToken();
		}

		if (strTok.hasMoreElements())
		{
			name = strTok.nextToken();
		}

		if (strTok.hasMoreElements())
		{
			idStr = strTok.nextToken();
		}

		if (strTok.hasMoreElements())
		{
			workflowStatus = strTok.nextToken();
		}

		// if there is only a Document Type in the String, it means we
		// were not given the ID. We need to retrieve it, as well as the
		// workflow status.
		if (type != null && name == null)
		{
			// The whole input string is the lookup key, so a leading or trailing separator becomes
			// part of the key.
			ObjectSummary objectSummary = APIManager.getWCM_APIContentService().getObjectSummary(stringId, workspace);

			// A missing item raises the not-found subtype, so callers can tell it apart from other
			// creation failures.
			if (objectSummary == null)
			{

				throw new DocumentNotFoundIdCreationException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "CANNOT_CREATE_OBJECT_ID_1", new Object[]
				{stringId}));
			}
			// we need to access the CL version if we have that
			if (!stringId.equalsIgnoreCase(objectSummary.getIdentityReference().getID()))
			{
				// When the summary's ID differs from the input, ignoring case, the input is
				// reloaded as a ContentLink. The link's name, type, library and status then
				// replace the summary's values.
				IdentityReference newIDRef = new IdentityReference(stringId, com.selmevio.pluto.content.link.ContentLink.class);
				try
				{
					Controllable contentLink = APIManager.getWCM_APIContentService().getLazy(workspace.getAPIAccessContext(), newIDRef, workspace);
					// Any other result, including null, is rejected with the generic creation
					// message.
					if (!(contentLink instanceof com.selmevio.pluto.content.link.ContentLink))
					{
						throw new DocumentIdCreationException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "CANNOT_CREATE_OBJECT_ID_1", new Object[]
						{stringId}));
					}
					else
					{
						m_name = contentLink.getName();
						// The type comes from ContentLink, the class newIDRef was built with, not
						// from the summary's class.
						m_type = WCM_DocumentType.getTypeForControllableClass(newIDRef.getTypeClass());
						m_idRef = newIDRef;
						m_library = contentLink.getLibrary();
						m_workflowStatus = contentLink.getWorkflowStatus();
					}
				}
				catch (ItemNotFoundException e)
				{
					// A link that does not exist is reported the same way as a failed summary
					// lookup.
					throw new DocumentNotFoundIdCreationException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "CANNOT_CREATE_OBJECT_ID_1", new Object[]
					{stringId}));
				}
				catch (AuthorisationException ae)
				{
					// Authorisation and repository failures are wrapped twice. The API exception
					// becomes the cause of a DocumentIdCreationException that carries the standard
					// message.
					AuthorizationException authorizationException = new AuthorizationException(stringId, ae);
					throw new DocumentIdCreationException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "CANNOT_CREATE_OBJECT_ID_1", new Object[]
					{stringId}), authorizationException);
				}
				catch (RepositoryException re)
				{
					OperationFailedException operationFailedException = new OperationFailedException(stringId, re);
					throw new DocumentIdCreationException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "CANNOT_CREATE_OBJECT_ID_1", new Object[]
					{stringId}), operationFailedException);
				}

			}
			else
			{
				// The IDs match, so every field, including the IdentityReference itself, comes
				// from the summary.
				m_name = (String) objectSummary.getValue("NAME");
				m_type = WCM_DocumentType.getTypeForControllableClass(objectSummary.getIdentityReference().getTypeClass());
				m_idRef = objectSummary.getIdentityReference();
				m_library = objectSummary.getLibrary();
				m_workflowStatus = objectSummary.getWorkflowStatus();
			}
		}
		else
		{
			// retrieve the name
			m_name = name;

			// retrieve the type
			try
			{
				// A null type means the input held no tokens at all, for example "" or "///".
				if (type == null)
				{
					IllegalArgumentException illegalArgumentException = new IllegalArgumentException(stringId);
					throw new DocumentIdCreationException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "CANNOT_CREATE_OBJECT_ID_1", new Object[]
					{stringId}), illegalArgumentException);
				}

				// The workspace resolves the type name. An unknown name is rethrown with the
				// original exception's message.
				m_type = (WCM_DocumentType) workspace.fromString(type);
			}
			catch (IllegalDocumentTypeException e)
			{
				throw new DocumentIdCreationException(e.getMessage(), e);
			}

			// retrieve the information for the IdentityReference
			try
			{
				// An ID ending in VERSION_SUFFIX, such as "abc_v", marks a version. The suffix
				// stays in the ID passed on.
				if (idStr.endsWith(VERSION_SUFFIX))
				{
					m_isVersion = true;
				}
				// The identity's type is the class name of the resolved type's controllable class.
				// A corrupt ID is reported with only the id token in the message.
				m_idRef = IdentityUtils.getIdentityReference(idStr, m_type.getControllableClass().getName());
			}
			catch (IdentityCorruptException e)
			{
				throw new DocumentIdCreationException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "COULDNT_RECREATE_ID_1", new Object[]
				{idStr}), e);
			}

			// retrieve the workflow status
			// NOTE: s_statusStrToStatusId is not going to return empty string 
			// if workflowStatus is null, workflowStatus will have null pointer exception
			Integer workflowStatusInteger = s_statusStrToStatusId.get(workflowStatus.toUpperCase(Locale.ENGLISH));
			// The status is matched without regard to case against s_statusStrToStatusId. "draft"
			// gives 0 and "Published" gives 1, and "true" and "false" are accepted as 0 and 1. An
			// unknown value gets a fixed message, and the input string goes into the cause.
			if (workflowStatusInteger == null)
			{
				IllegalArgumentException illegalArgumentException = new IllegalArgumentException(stringId);
				throw new DocumentIdCreationException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "API_CANNOT_CREATE_OBJECT_ID_INVALID_WF_STATUS"), illegalArgumentException);
			}

			m_workflowStatus = workflowStatusInteger.intValue();
		}
	}

	/**
	 * @return IdentityReference - the Identity Reference associated with this Document ID
	 */
	public IdentityReference getIdentityReference()
	{
		JoinPoint point = Factory.makeJP(s_getIdentityReferenceJP, this, this);
		// the workspace aspect is only applied when not already running inside this class or another API call
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// The state layout (this, then any arguments, then the join point) must match the
			// indexes each closure's run reads.
			Object[] state = new Object[] {this, point};
			return (IdentityReference) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$GetIdentityReferenceClosure(state), point);
		}
		return getIdentityReferenceBody(this, point);
	}

	@Override
	public String getId()
	{
		// Returns the ID held by the identity reference, including VERSION_SUFFIX when the
		// constructor added it.
		JoinPoint point = Factory.makeJP(s_getIdJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] {this, point};
			return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$GetIdClosure(state), point);
		}
		return getIdBody(this, point);
	}

	/**
	 * Returns the Document's Name.
	 * 
	 * @return String the name of this document.
	 */
	@Override
	public String getName()
	{
		JoinPoint point = Factory.makeJP(s_getNameJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] {this, point};
			return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$GetNameClosure(state), point);
		}
		return getNameBody(this, point);
	}

	/**
	 * Returns the Document's Type.
	 * 
	 * @return DocumentType the DocumentType for this Document.
	 */
	@Override
	public DocumentType<T> getType()
	{
		JoinPoint point = Factory.makeJP(s_getTypeJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] {this, point};
			return (DocumentType) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$GetTypeClosure(state), point);
		}
		return getTypeBody(this, point);
	}

	/**
	 * Returns whether this document belongs to an equivalent type as the one passed in as an argument.
	 * 
	 * @return boolean
	 */
	@Override
	public boolean isOfEquivalentType(DocumentType<? extends Document> type)
	{
		JoinPoint point = Factory.makeJP(s_isOfEquivalentTypeJP, this, this, type);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] {this, type, point};
			// The advice returns an Object, so boolean results come back boxed and are unboxed
			// with Conversions.
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$IsOfEquivalentTypeClosure(state), point));
		}
		return isOfEquivalentTypeBody(this, type, point);
	}

	/**
	 * Returns whether this document belongs to an equal type as the one passed in as an argument.
	 *
	 * @return boolean
	 */
	@Override
	public boolean isOfType(DocumentType<? extends Document> type)
	{
		JoinPoint point = Factory.makeJP(s_isOfTypeJP, this, this, type);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] {this, type, point};
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$IsOfTypeClosure(state), point));
		}
		return isOfTypeBody(this, type, point);
	}

	/**
	 * Returns whether this {@link DocumentId} was explicitly flagged before as a version or not.
	 *
	 * @return boolean
	 *            true if this {@link DocumentId} is for a version in a content workspace or false if this must be
	 *            handled as the normal non-content behavior
	 */
	public boolean isVersion()
	{
		JoinPoint point = Factory.makeJP(s_isVersionJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] {this, point};
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$IsVersionClosure(state), point));
		}
		return isVersionBody(this, point);
	}

	/**
	 * Returns a string representation of this WCM_DocumentId
	 * 
	 * @return String - a string representation of the WCM_DocumentId
	 */
	@Override
	public String toString()
	{
		JoinPoint point = Factory.makeJP(s_toStringJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] {this, point};
			return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$ToStringClosure(state), point);
		}
		return toStringBody(this, point);
	}

	/**
	 * Returns the hash code of this WCM_DocumentId
	 * 
	 * @return int - the hash code of this WCM_DocumentId
	 */
	@Override
	public int hashCode()
	{
		JoinPoint point = Factory.makeJP(s_hashCodeJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] {this, point};
			// The hash comes back from the advice boxed and is unboxed here.
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$HashCodeClosure(state), point));
		}
		return hashCodeBody(this, point);
	}

	/**
	 * Compares this WCM_DocumentId to an {@link Object} for equality.
	 *
	 * @param obj
	 *            Object - the {@link Object} to compare this WCM_DocumentId to
	 * @return boolean - true if objects are the same, false otherwise
	 */
	@Override
	public boolean equals(Object obj)
	{
		JoinPoint point = Factory.makeJP(s_equalsJP, this, this, obj);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] {this, obj, point};
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$EqualsClosure(state), point));
		}
		return equalsBody(this, obj, point);
	}

	/**
	 * Returns the {@link DocumentLibrary} this document is located in.
	 * 
	 * @return DocumentLibrary this document belongs to. This method always returns a valid Library object
	 */
	@Override
	public DocumentLibrary getContainingLibrary()
	{
		JoinPoint point = Factory.makeJP(s_getContainingLibraryJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] {this, point};
			return (DocumentLibrary) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$GetContainingLibraryClosure(state), point);
		}
		return getContainingLibraryBody(this, point);
	}

	/**
	 * If this document is a draft or not. This method is a convenience for getWorkflowStatus
	 * 
	 * @return boolean
	 */
	@Override
	public boolean isDraft()
	{
		JoinPoint point = Factory.makeJP(s_isDraftJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] {this, point};
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$IsDraftClosure(state), point));
		}
		return isDraftBody(this, point);
	}

	/**
	 * If an document has been published or not. This method is a convenience for getWorkflowStatus
	 * 
	 * @return boolean
	 */
	@Override
	public boolean isPublished()
	{
		JoinPoint point = Factory.makeJP(s_isPublishedJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] {this, point};
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$IsPublishedClosure(state), point));
		}
		return isPublishedBody(this, point);
	}

	/**
	 * If an document has been expired or not. This method is a convenience for getWorkflowStatus
	 * 
	 * @return boolean
	 */
	@Override
	public boolean isExpired()
	{
		JoinPoint point = Factory.makeJP(s_isExpiredJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] {this, point};
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$IsExpiredClosure(state), point));
		}
		return isExpiredBody(this, point);
	}

	/**
	 * If an document has been purged or not. This method is a convenience for getWorkflowStatus
	 * 
	 * @return boolean
	 */
	@Override
	public boolean isPurged()
	{
		JoinPoint point = Factory.makeJP(s_isPurgedJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] {this, point};
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$IsPurgedClosure(state), point));
		}
		return isPurgedBody(this, point);
	}

	/**
	 * If an document has been deleted or not.
	 *
	 * @return boolean
	 */
	public boolean isDeleted()
	{
		JoinPoint point = Factory.makeJP(s_isDeletedJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] {this, point};
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$IsDeletedClosure(state), point));
		}
		return isDeletedBody(this, point);
	}

	/**
	 * @return the workflow status of the DocumentId.
	 */
	int getWorkflowStatus()
	{
		// This method has no join point of its own. It only raises counter 0 while reading, so the
		// body wrappers can call it without re-entering the aspect.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return m_workflowStatus;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Returns a positive integer if the argument is smaller. Returns a negative integer if the argument is larger.
	 * Returns 0 if this {@link WCM_DocumentId} has the same ID as the object in the argument.
	 */
	public int compareTo(Object p_object)
	{
		JoinPoint point = Factory.makeJP(s_compareToJP, this, this, p_object);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] {this, p_object, point};
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$CompareToClosure(state), point));
		}
		return compareToBody(this, p_object, point);
	}

	/**
	 * Returns the same result as {@link #getId()}.
	 * 
	 * @return String ID
	 */
	@Override
	public String getID()
	{
		JoinPoint point = Factory.makeJP(s_getIDJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] {this, point};
			return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$GetIdAliasClosure(state), point);
		}
		return getIDBody(this, point);
	}

	/**
	 * Get the API type the object is typically classified against by the API. Note that 
	 * an object may be classified in many ways, the result of this method is one such 
	 * possible classification. 
	 * <br>
	 * For example, in the API an object might be identified by two types, say 
	 * <code>Category</code> and <code>Taxonomy</code> on the one hand or the underlying 
	 * the underlying implementation may define two objects in the persistent store - say, 
	 * a <code>Taxonomy</code> object and a <code>ContentLink</code> object that represent
	 * a <code>Category</code>. The concept of the &quot;type&quot; of an object is determined
	 * by the API implementation and the decision to classify the object this way, rather than by
	 * the types in the persistent store is <strong>arbitrary</strong>. 
	 * <br>
	 * Thus for some object <code>obj</code>, 
	 * it is <strong>not</strong> guaranteed that 
	 * <ul>
	 * <li><code>obj.getTypeClass().isAssignableFrom(obj.getApiTypeClass())</code>
	 * <li><code>obj.getApiTypeClass().isAssignableFrom(obj.getTypeClass())</code>
	 * </ul>
	 *
	 * @return Class - the API type class this object is classified as
	 */
	@Override
	public Class<T> getApiTypeClass()
	{
		JoinPoint point = Factory.makeJP(s_getApiTypeClassJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] {this, point};
			return (Class) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$GetApiTypeClassClosure(state), point);
		}
		return getApiTypeClassBody(this, point);
	}

	/**
	 * Get the controllable class on which this type is implemented. Internal method not
	 * to be exposed on the API.
	 *
	 * @return Class the controllable class on which this type is implemented
	 */
	public Class<T> getTypeClass()
	{
		JoinPoint point = Factory.makeJP(s_getTypeClassJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] {this, point};
			return (Class) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$GetTypeClassClosure(state), point);
		}
		return getTypeClassBody(this, point);
	}

	/**
	 * Returns the workspace for this document. Returns null if no workspace was passed.
	 */
	@Override
	public WCM_Workspace getWorkspace()
	{
		JoinPoint point = Factory.makeJP(s_getWorkspaceJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] {this, point};
			return (WCM_Workspace) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_DocumentId$GetWorkspaceClosure(state), point);
		}
		return getWorkspaceBody(this, point);
	}

	static final IdentityReference getIdentityReferenceBody(WCM_DocumentId docId, JoinPoint point)
	{
		// Every body raises counter 0 on entry and lowers it in finally. Public methods called
		// while it is raised skip the advice. Without the finally, an exception would leave it
		// raised and the advice would be skipped afterwards.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return docId.m_idRef;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final String getIdBody(WCM_DocumentId docId, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return docId.m_idRef.getID();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final String getNameBody(WCM_DocumentId docId, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return docId.m_name;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final DocumentType getTypeBody(WCM_DocumentId docId, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return docId.m_type;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final boolean isOfEquivalentTypeBody(WCM_DocumentId docId, DocumentType type, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return docId.m_type.isOfEquivalentType(type);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final boolean isOfTypeBody(WCM_DocumentId docId, DocumentType type, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// This compares references, so it is true only for the same DocumentType instance.
			// isOfEquivalentType leaves looser matching to the type.
			return (docId.m_type == type);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final boolean isVersionBody(WCM_DocumentId docId, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return docId.m_isVersion;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final String toStringBody(WCM_DocumentId docId, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// We need to include the type, the name, the ID and the workflow status in the string.
			StringBuilder buf = new StringBuilder();
			// The public getters are called here while counter 0 is raised, so they take the
			// direct path. Example output: "<type>/<name>/<id>/PUBLISHED".
			buf.append(docId.getType());
			buf.append(ATTRIBUTE_SEPARATOR);
			buf.append(docId.getName());
			buf.append(ATTRIBUTE_SEPARATOR);
			buf.append(docId.getId());
			buf.append(ATTRIBUTE_SEPARATOR);

			// Status 3 has no name of its own and is written as DRAFT, so a string parsed back
			// yields 0. A status absent from the map is appended as "null".
			String statusStr = s_statusIdToStatusStr.get(docId.getWorkflowStatus());
			buf.append(statusStr);

			return buf.toString();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final int hashCodeBody(WCM_DocumentId docId, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// The hash is computed once and cached. Its three inputs are only assigned in the
			// constructors.
			if (docId.m_hashCode == null)
			{
				final int initialCapacity = 20;
				// We need to include the ID reference, the type and the workflow status in the hash code.
				StringBuilder hashString = new StringBuilder(initialCapacity);
				// These are the same three values equalsBody compares: identity reference, type
				// and workflow status.
				hashString.append(docId.m_idRef);
				hashString.append(docId.m_type);
				hashString.append(docId.getWorkflowStatus());
				docId.m_hashCode = hashString.toString().hashCode();
			}
			return docId.m_hashCode;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final boolean equalsBody(WCM_DocumentId docId, Object obj, JoinPoint point)
	{
		if (obj instanceof WCM_DocumentId)
		{
			final WCM_DocumentId objWCMDocId = (WCM_DocumentId) obj;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				// Name, library, workspace and the version flag are not compared. Two ids
				// differing only in those are equal.
				return (objWCMDocId.getIdentityReference().equals(docId.m_idRef) && objWCMDocId.getType().equals(docId.m_type) && objWCMDocId.getWorkflowStatus() == docId.getWorkflowStatus());
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
		else
		{
			return false;
		}
	}

	static final DocumentLibrary getContainingLibraryBody(WCM_DocumentId docId, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// The library is resolved on first use through the library service and kept in the
			// field. Every call still returns a new WCM_DocumentLibrary wrapper.
			if (docId.m_library == null)
			{
				WCM_APILibraryService apiLscService = APIManager.getWCM_APILibraryService();
				docId.m_library = apiLscService.getLibraryForID(docId.m_idRef, docId.m_workspace);
			}

			com.ibm.workplace.wcm.services.library.Library library = docId.m_library;
			WCM_Workspace workspace = docId.m_workspace;
			WCM_DocumentLibrary documentLibrary = new WCM_DocumentLibrary(library, workspace);

			return documentLibrary;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final boolean isDraftBody(WCM_DocumentId docId, JoinPoint point)
	{
		// These values follow s_statusStrToStatusId: 0 draft, 1 published, 2 expired, 4 purged. 3
		// is tested only by isDeletedBody.
		if (docId.getWorkflowStatus() == WorkflowControl.STATUS_DRAFT)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	static final boolean isPublishedBody(WCM_DocumentId docId, JoinPoint point)
	{
		if (docId.getWorkflowStatus() == WorkflowControl.STATUS_PUBLISHED)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	static final boolean isExpiredBody(WCM_DocumentId docId, JoinPoint point)
	{
		if (docId.getWorkflowStatus() == WorkflowControl.STATUS_EXPIRED)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	static final boolean isPurgedBody(WCM_DocumentId docId, JoinPoint point)
	{
		if (docId.getWorkflowStatus() == WorkflowControl.STATUS_PURGED)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	static final boolean isDeletedBody(WCM_DocumentId docId, JoinPoint point)
	{
		// Status 3 can only come from the first constructor or a lookup, never from parsing a
		// string, since no status name maps to 3.
		return docId.getWorkflowStatus() == WorkflowControl.STATUS_DELETED;
	}

	static final int compareToBody(WCM_DocumentId docId, Object p_object, JoinPoint point)
	{
		Identity otherIdentity = (Identity) p_object;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// Ordering uses only the ID string, so ids with the same ID but a different type or
			// status compare as 0 while equals returns false.
			return docId.getId().compareTo(otherIdentity.getID());
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final String getIDBody(WCM_DocumentId docId, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// This goes through the public getId, which takes the direct path because counter 0 is
			// raised here.
			return docId.getId();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final Class getApiTypeClassBody(WCM_DocumentId docId, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return docId.getType().getApiType();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final Class getTypeClassBody(WCM_DocumentId docId, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// m_type is always a WCM_DocumentType, as both constructors assign one, so this cast
			// holds.
			return ((WCM_DocumentType) docId.getType()).getAPIClass();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final WCM_Workspace getWorkspaceBody(WCM_DocumentId docId, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return docId.m_workspace;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Appended by the first constructor and detected by the string constructor. Both must use the
	 * same value.
	 */
	private static final String VERSION_SUFFIX = "_v";

	private static final String WORKFLOWSTATUS_DRAFT = "DRAFT";
	private static final String WORKFLOWSTATUS_PUBLISHED = "PUBLISHED";
	private static final String WORKFLOWSTATUS_EXPIRED = "EXPIRED";
	private static final String WORKFLOWSTATUS_PURGED = "PURGED";

	/**
	 * Static mapping between the String workflow status and the int workflow status.
	 */
	private static Map<String, Integer> s_statusStrToStatusId;

	/**
	 * Static mapping between the int workflow status and the String workflow status.
	 */
	private static Map<Integer, String> s_statusIdToStatusStr;

	/**
	 * Static join point descriptions of the methods handled by the workspace aspect.
	 */
	private static JoinPoint.StaticPart s_getIdentityReferenceJP;
	private static JoinPoint.StaticPart s_getIdJP;
	private static JoinPoint.StaticPart s_getNameJP;
	private static JoinPoint.StaticPart s_getTypeJP;
	private static JoinPoint.StaticPart s_isOfEquivalentTypeJP;
	private static JoinPoint.StaticPart s_isOfTypeJP;
	private static JoinPoint.StaticPart s_isVersionJP;
	private static JoinPoint.StaticPart s_toStringJP;
	private static JoinPoint.StaticPart s_hashCodeJP;
	private static JoinPoint.StaticPart s_equalsJP;
	private static JoinPoint.StaticPart s_getContainingLibraryJP;
	private static JoinPoint.StaticPart s_isDraftJP;
	private static JoinPoint.StaticPart s_isPublishedJP;
	private static JoinPoint.StaticPart s_isExpiredJP;
	private static JoinPoint.StaticPart s_isPurgedJP;
	private static JoinPoint.StaticPart s_isDeletedJP;
	private static JoinPoint.StaticPart s_compareToJP;
	private static JoinPoint.StaticPart s_getIDJP;
	private static JoinPoint.StaticPart s_getApiTypeClassJP;
	private static JoinPoint.StaticPart s_getTypeClassJP;
	private static JoinPoint.StaticPart s_getWorkspaceJP;

	/**
	 * Static initializer.
	 */
	static
	{
		// This must run before any instance method, since every public method passes its static
		// part to Factory.makeJP.
		initJoinPoints();

		s_statusStrToStatusId = new HashMap<String, Integer>();
		s_statusStrToStatusId.put(WORKFLOWSTATUS_DRAFT, Integer.valueOf(WorkflowControl.STATUS_DRAFT));
		s_statusStrToStatusId.put(WORKFLOWSTATUS_PUBLISHED, Integer.valueOf(WorkflowControl.STATUS_PUBLISHED));
		s_statusStrToStatusId.put(WORKFLOWSTATUS_EXPIRED, Integer.valueOf(WorkflowControl.STATUS_EXPIRED));
		s_statusStrToStatusId.put(WORKFLOWSTATUS_PURGED, Integer.valueOf(WorkflowControl.STATUS_PURGED));

		// We also use this map in order to perform the same thing with Boolean values.
		s_statusStrToStatusId.put(Boolean.TRUE.toString().toUpperCase(Locale.ENGLISH), Integer.valueOf(WorkflowControl.STATUS_DRAFT));
		// Keys are uppercased with Locale.ENGLISH to match the lookup in the string constructor.
		// TRUE reads as draft (0) and FALSE as published (1).
		s_statusStrToStatusId.put(Boolean.FALSE.toString().toUpperCase(Locale.ENGLISH), Integer.valueOf(WorkflowControl.STATUS_PUBLISHED));

		s_statusIdToStatusStr = new HashMap<Integer, String>();
		s_statusIdToStatusStr.put(Integer.valueOf(WorkflowControl.STATUS_DRAFT), WORKFLOWSTATUS_DRAFT);
		// 3 is written as DRAFT. No string maps back to 3, so the string round trip turns 3 into
		// 0.
		s_statusIdToStatusStr.put(Integer.valueOf(WorkflowControl.STATUS_DELETED), WORKFLOWSTATUS_DRAFT);
		s_statusIdToStatusStr.put(Integer.valueOf(WorkflowControl.STATUS_PUBLISHED), WORKFLOWSTATUS_PUBLISHED);
		s_statusIdToStatusStr.put(Integer.valueOf(WorkflowControl.STATUS_EXPIRED), WORKFLOWSTATUS_EXPIRED);
		s_statusIdToStatusStr.put(Integer.valueOf(WorkflowControl.STATUS_PURGED), WORKFLOWSTATUS_PURGED);
	}

	private static void initJoinPoints()
	{
		// A method added to the wrapped set needs its own static part here, a closure class, and a
		// wrapper like the others.
		Factory factory = new Factory("WCM_DocumentId.java", WCM_DocumentId.class);
		s_getIdentityReferenceJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getIdentityReference", "com.ibm.workplace.wcm.api.WCM_DocumentId", "", "",
				"", "com.selmevio.identity.IdentityReference"), 352);
		s_getIdJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getId", "com.ibm.workplace.wcm.api.WCM_DocumentId", "", "", "",
				"java.lang.String"), 363);
		s_getContainingLibraryJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getContainingLibrary", "com.ibm.workplace.wcm.api.WCM_DocumentId", "", "",
				"", "com.ibm.workplace.wcm.api.DocumentLibrary"), 508);
		s_isDraftJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "isDraft", "com.ibm.workplace.wcm.api.WCM_DocumentId", "", "", "", "boolean"),
				527);
		s_isPublishedJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "isPublished", "com.ibm.workplace.wcm.api.WCM_DocumentId", "", "", "",
				"boolean"), 540);
		s_isExpiredJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "isExpired", "com.ibm.workplace.wcm.api.WCM_DocumentId", "", "", "",
				"boolean"), 553);
		s_isPurgedJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "isPurged", "com.ibm.workplace.wcm.api.WCM_DocumentId", "", "", "",
				"boolean"), 565);
		s_isDeletedJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "isDeleted", "com.ibm.workplace.wcm.api.WCM_DocumentId", "", "", "",
				"boolean"), 574);
		s_compareToJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "compareTo", "com.ibm.workplace.wcm.api.WCM_DocumentId", "java.lang.Object",
				"p_object", "", "int"), 594);
		s_getIDJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getID", "com.ibm.workplace.wcm.api.WCM_DocumentId", "", "", "",
				"java.lang.String"), 604);
		s_getApiTypeClassJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getApiTypeClass", "com.ibm.workplace.wcm.api.WCM_DocumentId", "", "", "",
				"java.lang.Class"), 612);
		s_getTypeClassJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getTypeClass", "com.ibm.workplace.wcm.api.WCM_DocumentId", "", "", "",
				"java.lang.Class"), 620);
		s_getNameJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getName", "com.ibm.workplace.wcm.api.WCM_DocumentId", "", "", "",
				"java.lang.String"), 373);
		s_getWorkspaceJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getWorkspace", "com.ibm.workplace.wcm.api.WCM_DocumentId", "", "", "",
				"com.ibm.workplace.wcm.api.WCM_Workspace"), 630);
		s_getTypeJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getType", "com.ibm.workplace.wcm.api.WCM_DocumentId", "", "", "",
				"com.ibm.workplace.wcm.api.DocumentType"), 383);
		s_isOfEquivalentTypeJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "isOfEquivalentType", "com.ibm.workplace.wcm.api.WCM_DocumentId",
				"com.ibm.workplace.wcm.api.DocumentType", "type", "", "boolean"), 398);
		s_isOfTypeJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "isOfType", "com.ibm.workplace.wcm.api.WCM_DocumentId",
				"com.ibm.workplace.wcm.api.DocumentType", "type", "", "boolean"), 413);
		s_isVersionJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "isVersion", "com.ibm.workplace.wcm.api.WCM_DocumentId", "", "", "",
				"boolean"), 423);
		s_toStringJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "toString", "com.ibm.workplace.wcm.api.WCM_DocumentId", "", "", "",
				"java.lang.String"), 434);
		s_hashCodeJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "hashCode", "com.ibm.workplace.wcm.api.WCM_DocumentId", "", "", "", "int"),
				455);
		s_equalsJP = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "equals", "com.ibm.workplace.wcm.api.WCM_DocumentId", "java.lang.Object",
				"obj", "", "boolean"), 476);
	}

	/**
	 * The IdentityReference relative to this DocumentId.
	 */
	private IdentityReference m_idRef;

	/**
	 * The Document's Name.
	 */
	private String m_name;

	/**
	 * The Document's Type.
	 */
	private WCM_DocumentType<T> m_type;

	/**
	 * The library that this document is in.
	 */
	private com.ibm.workplace.wcm.services.library.Library m_library = null;

	/**
	 * The workflow status of the Document.
	 */
	private int m_workflowStatus;

	/**
	 * The workspace associated with this document id.
	 */
	private WCM_Workspace m_workspace = null;
	
	/**
	 * Set to true if this DocumentId was created for a version.
	 */
	private boolean m_isVersion = false;

	/**
	 * The hashcode for this object.
	 */
	private Integer m_hashCode = null;
}
