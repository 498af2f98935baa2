/*
 * Models a content component that points at a library component and keeps two views of that link
 * in step: the m_componentRef field and the source identity held by the underlying CmpntReference.
 * setSourceComponent resolves the source identity through the content service into a
 * LibraryComponent. setComponentRef goes the other way and turns a LibraryComponent into an
 * identity reference on the source. A source component must be set before a WCM_LibraryComponent
 * is passed to setComponentRef.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntReference;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;

class WCM_ReferenceComponent extends WCM_AContentComponent implements ReferenceComponent
{
	/**
	 * The field stays null until a library component is resolved or set, and setSourceComponent
	 * leaves it unchanged when the source cannot be resolved.
	 */
	private LibraryComponent m_componentRef = null;
	
	private static final Logger s_log = WCMLogger.getLogger(WCM_ReferenceComponent.class);
	
	/************************* Start Document Interface Methods *****************************/
	
	public WCM_DocumentType getDocumentType()
	{
		return WCM_DocumentType.WCM_ReferenceComponent;
	}
	
	/************************* Start InternalContent Interface Methods ********************/
	void setSourceComponent(Cmpnt sourceCmpnt) throws IllegalTypeChangeException
	{
		super.setSourceComponent(sourceCmpnt);
		
		// our m_componentRef needs to be updated with the new Component
		if (sourceCmpnt != null)
		{
			if (sourceCmpnt instanceof CmpntReference)
			{
				CmpntReference reference = (CmpntReference) sourceCmpnt;
				
				Object source = reference.getSource();
				if (source != null && source instanceof IdentityReference)
				{
					IdentityReference idRef = (IdentityReference) source;
					try
					{
						WCM_APIContentService svc = APIManager.getWCM_APIContentService();
						
						// The referenced item is loaded with the workspace's user access context
						// and then wrapped, and documents that are not library components are
						// ignored.
						Cmpnt tmpCmpnt = (Cmpnt) svc.get(getWorkspace().getUserAccessContext(), idRef, getWorkspace());
						Document doc = (Document) getWorkspace().createControllableWrapper(tmpCmpnt, false);
						if (doc != null && doc instanceof LibraryComponent)
						{
							LibraryComponent component = (LibraryComponent) doc;
							// The call goes through the setter, which writes the same identity
							// back to the source and returns early when that identity matches.
							setComponentRef(component);
						}
					}
					catch (AuthorisationException ae)
					{
						// Each lookup failure is logged as a warning and swallowed, so setting the
						// source still succeeds and the previous m_componentRef is kept.
						if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, ae.getMessage());
					}
					catch (RepositoryException rre)
					{
						if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, rre.getMessage());
					}
					catch (ItemNotFoundException infe)
					{
						if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, infe.getMessage());
					}
					catch (DocumentCreationException dce)
					{
						if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, dce.getMessage());
					}
				}
			}
		}
	}
	/************************* End InternalContent Interface Methods *************************/
	
	/************************** Start ReferenceComponent Interface Methods *******************/
	public LibraryComponent getComponentRef()
	{
		return m_componentRef;
	}

	public void setComponentRef(LibraryComponent componentRef)
	{
		m_componentRef = componentRef;
		// Any other LibraryComponent implementation is stored without touching the source
		// component.
		if (m_componentRef instanceof WCM_LibraryComponent)
		{
			// create a CmpntReference to the LibraryComponent's delegate
			// this LibraryComponent MUST be a WCM_LibraryComponent
			WCM_LibraryComponent libCmpnt = (WCM_LibraryComponent) m_componentRef;
			// This throws ClassCastException if a source component is set but is not a
			// CmpntReference.
			CmpntReference cmpntRef = (CmpntReference) getSourceComponent();
			
			if (cmpntRef == null)
			{
				String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "NO_SOURCE_COMPONENT_SET");
				throw new IllegalStateException(message);
			}
				
			WCM_ComponentDelegate delegate = libCmpnt.getComponentDelegate();
			WCM_ControllableWrapper contentWrapper = delegate.getControllableWrapper();
			
			// clear the old reference first
			cmpntRef.setReferenceKey(null);
			
			// The reference key has already been cleared at this point, even when the identity
			// below turns out unchanged.
			Object oldSource = cmpntRef.getSource();
			// The identity is built with the library component's type and this document's
			// workspace.
			IdentityReference sourceId = contentWrapper.getId(libCmpnt.getDocumentType(), getWorkspace()).getIdentityReference();
			
			// compare the current and soon to be old refs
			if (oldSource != null && oldSource instanceof IdentityReference)
			{
				// Equal identities skip setSource, so setting the same component again leaves the
				// source as it was, apart from the cleared key.
				if (sourceId.equals(oldSource))
				{
					// nothing has changed
					return;
				}
			}
			// This is reached when there was no previous identity or when it differs from the new
			// one.
			cmpntRef.setSource(sourceId);
		}
	}
	/************************** End ReferenceComponent Interface Methods *********************/

	// bodies invoked by the around-advice closures
	static final WCM_DocumentType getDocumentType_aroundBody0(WCM_ReferenceComponent target, JoinPoint point)
	{
		// Returns the same constant as getDocumentType.
		return WCM_DocumentType.WCM_ReferenceComponent;
	}

	static final LibraryComponent getComponentRef_aroundBody2(WCM_ReferenceComponent target, JoinPoint point)
	{
		// Reads the field directly, without going through the public getter.
		return target.m_componentRef;
	}

	static final void setComponentRef_aroundBody4(WCM_ReferenceComponent target, LibraryComponent componentRef, JoinPoint point)
	{
		// Delegates to the public setter, so the same source-component precondition and exception
		// apply.
		target.setComponentRef(componentRef);
	}

}
