/*
 * Resolves an inline edit component from a manager and binds it to the content it should edit.
 * resolve forces the manager source type and clones the retrieved InlineEditCmpnt. For consumed
 * "selected" or "autofill" references, it loads the edit content through getEditContent. setValue
 * stores that content reference as either an Identity or a path string. An identity goes through
 * the render context cache and then the content service, while a path goes through the library
 * service. Expired content counts as not found, and the failure branches render empty text inside
 * the start and end tags.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.codec.InlineEditReferenceExtension;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.util.ManagerUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class InlineEditCmpntReference extends CmpntReference
{
	private static final long serialVersionUID = 1L;
	/**
	 * Reference to the content to edit, either a String path or an Identity, as enforced by
	 * setValue; it is transient and not kept on serialization.
	 */
	private transient Object m_content;
	static private Logger s_log = WCMLogger.getLogger(InlineEditCmpntReference.class );	
	

	protected InlineEditCmpntReference(PersistencyConstructorArgument arg)
	{
		super(arg);
	}	

	/**
	 * Blank constructor
	 */
	public InlineEditCmpntReference()
	{
		super();
	}

	public Cmpnt[] resolve(RenderContext context)
	throws AuthorisationException, RepositoryException, RenderException,
	   ItemNotFoundException
	{
		// Overwrites any configured source type, so retrieveCmpnt always looks the component up by
		// manager.
		setSourceType("manager");
		Cmpnt cmpnt = retrieveCmpnt(context);
		TextCmpnt resolvedCmpnt;
		if(cmpnt instanceof InlineEditCmpnt){
			// Working on a clone keeps setConsumed and setValue from changing the retrieved
			// instance.
			InlineEditCmpnt editCmpnt = (InlineEditCmpnt)cmpnt.clone();
			resolvedCmpnt = editCmpnt;
			// An unconsumed reference passes that state to the clone; a consumed reference with
			// any other source context uses the clone as retrieved.
			if(isConsumed() == false){
				editCmpnt.setConsumed(false);
			} else if(getSourceContext().equalsIgnoreCase("selected") || getSourceContext().equalsIgnoreCase("autofill")){
				// When the source is an IdentityReference whose type class is neither Content,
				// ContentLink nor a supertype of either, it cannot name content, so empty text is
				// rendered.
				if(getEditContentReference() instanceof IdentityReference && getSource()!= null && ((IdentityReference) getSource()).getTypeClass()!= null && (!((IdentityReference) getSource()).getTypeClass().isAssignableFrom(Content.class))
						&& !((IdentityReference)getSource()).getTypeClass().isAssignableFrom(ContentLink.class)){
					resolvedCmpnt = new TextCmpnt();
				}else{
					Content target = getEditContent(context);
					if(target != null){					
						editCmpnt.setValue(target);
					}else{
						resolvedCmpnt = new TextCmpnt();
					}
				}	
			}
		}else{
			resolvedCmpnt = new TextCmpnt();
		}
		// Resolved components are converted to text before the start and end tags are added.
		return CmpntUtils.appendTags ( CmpntUtils.resolveToText(context,resolvedCmpnt),
				getStartTag(), getEndTag() );

	}

	public Object getEditContentReference(){
		return m_content;
	}

	protected Content getEditContent(RenderContext renderContext)
	throws AuthorisationException, RepositoryException,
	   ItemNotFoundException, RenderException {

		boolean logFiner = s_log.isLoggable( Level.FINER);
		boolean logFinest = s_log.isLoggable( Level.FINEST);		
		if(logFinest)
		{
			s_log.log(Level.FINEST,"Entering InlineEditCmpntReference.getEditContent()" );
		}
		Content content =  null;
		// Cached content is used directly and a cached link is dereferenced with system access;
		// anything else, including a cache miss, falls back to a content service lookup.
		if(getEditContentReference() instanceof Identity){
			Identity contextItem = (Identity)getEditContentReference();
			Controllable cntrlItem =
				(Controllable) renderContext.getFromCache(contextItem);
			if ( cntrlItem instanceof Content ){
				content = (Content)cntrlItem; 
			}else if(cntrlItem instanceof ContentLink){
				content =((ContentLink)cntrlItem).getContent(AccessContext.SYSTEM_ACCESS);
			}	
			else{
				// if not then look it up
				InternalContentService contentService =
					(InternalContentService)
					WCMServiceManager.getService( ContentService.class);

				// The lookup uses system access rather than the render access context.
				Controllable item =
				contentService.getLazy(AccessContext.SYSTEM_ACCESS,contextItem.getID());
				if (item != null) {
					if ( item instanceof Content )
					{
						content = (Content) item;
						renderContext.putInCache(contextItem, content);
					}
					else if (item instanceof ContentLink) {
						content = ((ContentLink)item).getContent(AccessContext.SYSTEM_ACCESS);
						// A link is cached under its own identity and its content under the
						// content id, so later lookups by either id hit the cache.
						renderContext.putInCache(contextItem,item);
						renderContext.putInCache(((ContentLink) item).getContentId(),content);
					}
				}
			}	
		}
		else	if (getEditContentReference() instanceof String){
			String refName = (String) getEditContentReference();
			String[] refNames = refName.split("/");
			// A path of the form "./name" is relative to the current library; for "./Home" in
			// library "Web" the result is "Web/Home". replaceFirst treats "." as a pattern
			// matching any character, and here that first character is the leading dot.
			if (refNames.length== 2 && refNames[0].equals(".")){
				String libName = renderContext.getLibrary().getName();
				refName = refName.replaceFirst(".", libName);
			}
			String[] librarysitearea;
			// Index 0 of the result is used as the library name and index 1 as the path searched
			// within that library.
			librarysitearea = getSourcePath(renderContext, refName);

			if (librarysitearea != null
				&& librarysitearea[0] != null){					
				LibraryService libraryService =
					
					WCMServiceManager.getService( LibraryService.class);
				Library library = libraryService.getLibrary( librarysitearea[0]);
				if (library != null){							
					// return the first match found
					content =
						ManagerUtils.getFirstMatchContent(
							renderContext.getRenderAcessContext(), library, librarysitearea[1]);
				}		
			}		
		}
		// Expired content is treated like a missing item, and null is returned.
		if (content!=null && content.isExpired()){
			if (logFiner){
				s_log.log(Level.FINER,"InlineEditCmpntReference.getEditContent(): content found but not returning because it is expired. content["+content.getTitle()+"]" );
			}
			content=null;
		}
		if(logFinest)
		{		
			s_log.log(Level.FINEST,"Exiting InlineEditCmpntReference.getEditContent() returning ["+((content==null)?null:content.getTitle())+"]" );
		}
		return content;

	}			

	public void setValue(Object value)
	{
		// Only String paths and Identity references are accepted; any other value fails with a
		// message naming its class.
		if(!(value instanceof String) && !(value instanceof Identity)){
			throw new IllegalArgumentException(
				ResourceBundleUtils.getFormattedString (
					"com.selmevio.pluto.cmpnt.cmpnt", //$NON-NLS-1$
					"SERV_ERROR_BAD_VALUE_TYPE_1", //$NON-NLS-1$
					new Object[]{value.getClass().getName()}));
		}
		m_content = value;
		// Storing a value marks the reference consumed, which sends resolve into the
		// content-loading branch for selected and autofill contexts.
		this.setConsumed(true);
	}

	/**
	 * Delegates to a new InlineEditReferenceExtension so the tag matches the one reported by the
	 * codec extension.
	 */
	public String getTag() {
		return new InlineEditReferenceExtension().getTag();
	}

}
