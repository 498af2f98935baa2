package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.resource.ResourceRetrievalException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.WebAppUrl;
import com.ibm.workplace.wcm.data.content.ContentInformation;
import com.ibm.workplace.wcm.data.content.ContentItem;
import com.ibm.workplace.wcm.data.content.ContentItemVersion;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.connector.content.ContentAPIConnectionParam;
import com.obvelix.connect.connector.content.ContentAPIConnector;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Instances of this class represent a component resource reference, from the Pluto Site Manager to a Document Manager document.
 * <p>When resolved, this component renders reference information about the document it points to.
 */
public class PDMCmpnt extends Cmpnt<PDMCmpnt>
{
	/**
	 * Changing this value stops instances serialised with the current value from being read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The default mime type for components of this type.
	 */
	public static String DEFAULT_CONTENT_TYPE = "text/html";

	/**
	 * A default library root name.
	 */
	public static String DEFAULT_LIBRARY_ROOT = "DM";

	/**
	 * Flag to track whether this reference is locked to a specific document version.
	 */
	private boolean m_lockToVersion = false;

	/**
	 * Pluto metadata describing a Document Manager resource.
	 * Represents a DM resource with a site element.
	 */
	private ContentInformation m_contentInfo;

	/**
	 * Display name (Used by GUI to display additional information for an element on a render)
	 */
	private String m_displayName = "";

	/**
	 * Title of the document pointed to.
	 */
	private String m_documentTitle;

	/**
	 * Description of the document pointed to.
	 */
	private String m_description;

	/**
	 * Author of the document pointed to.
	 */
	private String m_author;

	/**
	 * Path in the workspace used to lookup the parent element (Used during reference information rendering)
	 */
	private String m_elementPath;

	/**
	 * Last modified date of the document pointed to.
	 */
	private Date m_lastModified;

	/**
	 * CSS style to use to render the reference information
	 */
	private static String RENDER_MESSAGE_STYLE = "border:1px solid grey; background-color:#EEEEEE; padding:4px; margin:4px;";

	/** Name of the id parameter. */
	public static final String CMPNT_ID = "id";
	/** Name of the title parameter. */
	public static final String CMPNT_TITLE = "title";

	/**
	 * Path to PDM resource not avaliable page
	 */
	public static final String NOT_AVAILABLE_JSP = "jsp/html/pdmnotavailable.jsp";

	/** Indicates whether this PDM is transient (used in portal/remote preview editing environment).
	 */
	private boolean m_isTransient = false;

	/**
	 * Indicates when the cmpnt instance has changed.
	 */
	private transient boolean m_dirty = false;

	/** Logger. */
	private static Logger s_log = WCMLogger.getLogger (PDMCmpnt.class);

	/** Constructor for a transient component of this type.
	 */
	public PDMCmpnt ()
	{
		//Default
	}

	/**
	 * Constructor for deserialisation
	 *
	 * @param constructorArg persistency constructor argument
	 */
	private PDMCmpnt (PersistencyConstructorArgument constructorArg)
	{
		super (constructorArg);
	}

	/**
	 * Returns the localised name of this cmpnt type.
	 * @return qualified name
	 */
	public String getSelmevioType ()
	{
		return ResourceBundleUtils.getString 
			("com.selmevio.pluto.ui.gui.pdmgui", "SERV_PDM_RESOURCE_CMPNT");

	}

	/**
	 * Simply returns this instances document library.
	 *
	 * @return String - this elements document library
	 */
	public String getDocumentLibrary ()
	{
		// Like the other document getters here, this gives null while no content information is
		// set.
		return m_contentInfo == null ? null : m_contentInfo.getLibrary ();
	}

	/**
	 * Simply returns this instances document path.
	 *
	 * @return String - this elements document path
	 */
	public String getPath ()
	{
		return m_contentInfo == null ? null : m_contentInfo.getPath ();
	}

	/**
	 * Simply returns this instances document folder.
	 *
	 * @return String - this elements document folder
	 */
	public String getFolder ()
	{
		return m_contentInfo == null ? null : m_contentInfo.getFolder ();
	}

	/**
	 * Simply returns this instances document name;
	 *
	 * @return String - this elements document name
	 */
	public String getDocumentName ()
	{
		return m_contentInfo == null ? null : m_contentInfo.getDocumentName ();
	}

	/**
	 * Gets the display name used during the render cycle to create a human readable string that includes additional parameters
	 *
	 * @return displayName
	 */
	public String getDisplayName ()
	{
		return this.m_displayName;
	}

	/**
	 * Sets the display name used during the render cycle to create a human readable string that includes additional parameters
	 *
	 * @param displayName name to create on the PDM CMPNT
	 */
	public void setDisplayName (String displayName)
	{
		this.m_displayName = displayName;
	}

	/**
	 * Lock this elements reference to its currently specified version
	 */
	public void setLockToVersion ()
	{
		this.m_lockToVersion = true;
	}

	/**
	 * Unlock this elements reference from a specific version
	 */
	public void setUnlockVersion ()
	{
		this.m_lockToVersion = false;
	}

	/**
	 * Returns true if this resource has been instructed to lock to a specific version
	 *
	 * @return boolean flag
	 */
	public boolean isLockedToVersion ()
	{
		return this.m_lockToVersion;
	}

	/**
	 * Returns the version reference for this element (if applicable).
	 * The element must be "locked" to a version to be returned.
	 *
	 * @return specific version reference
	 */
	public ContentItemVersion getContentItemVersion ()
	{
		// Unlike getCurrentVersionNumber, this gives null for an unlocked reference even when a
		// version is known.
		return (m_contentInfo != null && isLockedToVersion () ? m_contentInfo.getVersion () : null);
	}

	/**
	 * Returns the latest version numner for this instance.
	 *
	 * @return latest document reference's version number
	 */
	public ContentItemVersion getCurrentVersionNumber ()
	{
		ContentItemVersion version = null;
		if (m_contentInfo != null)
		{
			version = m_contentInfo.getVersion ();
		}
		return version;
	}

	/**
	 * Attempt to refresh the document information for this resource at the current time,
	 * unless it is locked to a version.
	 *
	 * @return always null
	 * @throws ResourceRetrievalException
	 */
	public String refreshVersionNumber ()
			throws ResourceRetrievalException
	{
		String versionNumber = null;
		// A locked reference is left untouched, so its stored version, title and other details
		// stay as they were.
		if (m_contentInfo != null && !isLockedToVersion ())
		{
			// The clone is refreshed rather than m_contentInfo itself, because
			// refreshDocumentInformation writes a new version into the object it is given. On
			// success the clone replaces m_contentInfo; on failure all document information,
			// including the reference, is cleared.
			refreshDocumentInformation ((ContentInformation) m_contentInfo.clone ());
		}
		return versionNumber;
	}

	/**
	 * Generates the JSP URL that will be used to attempt to access the file represented by this PDMCmpnt.
	 * Added to the URL is the parameters required to access this component.
	 * <p>
	 * If this PDMCmpnt has an identity, will provide only its id.
	 * <p>
	 * Otherwise, will provide the parent's id (if found) and this cmpnt's title.
	 *
	 * @param context render context of the jsp to inquire
	 * @return a URL string to represent this pdm resource.
	 */
	String generateDocURL (RenderContext context)
	{
		if (s_log.isLoggable (Level.FINE))
		{
			s_log.log (Level.FINE, ResourceBundleUtils.getFormattedString 
				(
				"com.selmevio.pluto.cmpnt.pdm", "PDM_URL_REQUESTED", new Object [] {getName ()}));
		}

		StringBuilder url = new StringBuilder ();
		WebAppUrl wURL = context.getWebAppUrl ();
		url.append (wURL.getNoPrefixBase ());
		url.append (wURL.getContextPath ());
		// Base and context path together must not be empty, or charAt is called with index -1. The
		// slash check makes a context path such as "/wcm" give "/wcm/jsp/html/pdmnotavailable.jsp"
		// rather than "/wcmjsp/html/pdmnotavailable.jsp".
		if (url.charAt (url.length () - 1) != '/')
		{
			url.append ("/");
		}
		url.append (NOT_AVAILABLE_JSP);
		// With an identity the query is "?id=<own id>". Without one it is "?id=<parent
		// id>&title=<name>" when a parent is found, and "?title=<name>" when none is.
		if (this.containsControl (IdentityControl.class))
		{
			url.append ("?id=");
			url.append (this.extractReference ().getID ());
		}
		else
		{
			Controllable parent = this.findParent ();
			if (parent != null)
			{
				url.append ("?id=");
				url.append (parent.extractReference ().getID ());
			}
			// The separator depends on whether an id was already appended, so the query string
			// always starts with "?".
			url.append ((parent != null ? "&" : "?") + "title=" + this.getName ());
		}

		return url.toString ();
	}

	/**
	 * Simply invokes the generateDocURL method using the single param passed only
	 *
	 * @param context render context of the jsp to inquire
	 * @param mode - un-used for the current method
	 * @param user - un-used for the current method
	 * @param oppCode - un-used for the current method
	 * @param contextCode - un-used for the current method
	 * @return a URL string to represent this pdm resource.
	 */
	String generateDocURL (RenderContext context, String mode, Identity user, String oppCode, String contextCode)
	{
		if (s_log.isLoggable (Level.FINE))
		{
			s_log.log (Level.FINE, 
					ResourceBundleUtils.getFormattedString ("com.selmevio.pluto.cmpnt.pdm", "PDM_URL_REQUESTED", new Object [] {getName ()}));
		}

		// The extra arguments are ignored, so both overloads give the same URL.
		return this.generateDocURL (context);
	}

	/**
	 * Resolves this resource to a TextCmpnt that renders its reference information.
	 *
	 * @param renderContext current render context
	 * @return Resolved Cmpnts
	 */
	@Override
	public Cmpnt [] resolve (RenderContext renderContext)
			throws AuthorisationException, RepositoryException, RenderException
	{
		if (s_log.isLoggable (Level.FINE))
		{
			s_log.log (Level.FINE, 
					ResourceBundleUtils.getString ("com.selmevio.pluto.cmpnt.pdm", "PDM_NOT_SUPPORTED"));
		}

		// The result is always a single TextCmpnt holding the HTML from getReferenceInformation;
		// the document content itself is not fetched here.
		TextCmpnt reference = new TextCmpnt (this.getReferenceInformation (renderContext.getLocale ()));
		Cmpnt [] returnCmpnts = new Cmpnt [1];
		returnCmpnts [0] = reference;

		// Ensure different time dependant objects are not cached
		renderContext.addResponseHashKey (new Date ());

		return returnCmpnts;
	}

	public Cmpnt [] resolve (RenderContext context, String mode, String user)
			throws AuthorisationException, RepositoryException, RenderException
	{
		// mode and user are ignored; the result is the same as resolve(context).
		return this.resolve (context);
	}

	public Cmpnt [] resolve (RenderContext context, String mode, String user, String oppCode)
			throws AuthorisationException, RepositoryException, RenderException
	{
		// mode, user and oppCode are ignored; the result is the same as resolve(context).
		return this.resolve (context);
	}

	/**
	 * @return String - stored author of this component
	 */
	public String getAuthor ()
	{
		return m_author;
	}

	/**
	 * Description of the document pointed to.
	 *
	 * @return String - stored description of this component
	 */
	public String getDocumentDescription ()
	{
		return m_description;
	}

	/**
	 * @return Date last modified date of this component
	 */
	public Date getLastModified ()
	{
		return this.m_lastModified;
	}

	/**
	 * @return String - stored document title of this component
	 */
	public String getDocumentTitle ()
	{
		return this.m_documentTitle;
	}

	/** Getter:
	 *
	 * @return ContentInformation - stored document information object of this component
	 */
	public ContentInformation getContentInfo ()
	{
		return this.m_contentInfo;
	}

	/** Setter.
	 * <p>
	 * Retrieves the additional data from the Document Library that is pointed to by this
	 * component.
	 *
	 * @param info - A <code>ContentInformation</code> structure
	 * @throws ResourceRetrievalException
	 */
	public void setContentInfo (ContentInformation info)
			throws ResourceRetrievalException
	{
		this.setContentInfo (info, true);
	}

	/** Setter.
	 * <p>
	 * Retrieves the additional data from the Document Library that is pointed to by this
	 * component, or clears it if no refresh is requested.
	 *
	 * @param info    - A <code>ContentInformation</code> structure
	 * @param refresh - True if we are to refresh document information
	 * @throws ResourceRetrievalException
	 */
	public void setContentInfo (ContentInformation info, boolean refresh)
			throws ResourceRetrievalException
	{
		if (refresh)
		{
			// A failed refresh throws ResourceRetrievalException and leaves the component with no
			// content information at all.
			this.refreshDocumentInformation (info);
		}
		else
		{
			// Clearing first resets title, description, author, date and the lock flag, so none of
			// the previous document's details survive beside the new reference. A lock must
			// therefore be set again after this call.
			this.clearDocumentInformation ();
			this.m_contentInfo = info;
		}
	}

	/** Refreshes this PDMCmpnts document information.
	 * <p>
	 * Retrieves the additional data from the Document Library that is pointed to by this
	 * component.
	 *
	 * @param info - A <code>ContentInformation</code> structure with the updated details
	 * @throws ResourceRetrievalException
	 */
	private void refreshDocumentInformation (ContentInformation info)
			throws ResourceRetrievalException
	{
		if (s_log.isLoggable (Level.FINE))
		{
			s_log.fine ("Refresh doucment information");
		}

		ContentAPIConnector connector = new ContentAPIConnector ();
		try
		{
			ContentAPIConnectionParam connectionParam = new ContentAPIConnectionParam (true);
			if (s_log.isLoggable (Level.FINE))
			{
				s_log.fine (connectionParam.toString ());
			}
			String path = info.getPath ();
			connector.connect (connectionParam);
			if (s_log.isLoggable (Level.FINE))
			{
				s_log.fine ("Connected: fetch ContentItem: " + path);
				s_log.fine ("   path    = " + path);
				s_log.fine ("   library = " + this.getDocumentLibrary ());
			}

			// Check the content location
			ContentItem doc = connector.getItem (info);

			if (s_log.isLoggable (Level.FINE))
			{
				s_log.fine ("Retrieved ContentItem: fetch information");
			}
			if (doc == null)
			{
				this.clearDocumentInformation ();
				String msg = ResourceBundleUtils.getFormattedString 
						("com.selmevio.pluto.cmpnt.pdm", "SERV_PDM_UNABLE_TO_LOCATE_1", new Object [] {path});
				if (s_log.isLoggable (Level.WARNING))
				{
					s_log.warning ("Unable to fetch ContentItem: " + msg);
				}
				throw new ResourceRetrievalException (msg);
			}
			// The reference is stored only once the item has been found. Every failure path clears
			// it instead, so a failed refresh drops the previous reference and lock flag rather
			// than keeping them.
			this.m_contentInfo = info;
			/* Update the more visible items. */
			m_documentTitle = doc.getTitle ();
			m_description = doc.getDescription ();
			m_author = doc.getAuthor ();
			m_lastModified = doc.getLastModified ();

			/* Get versioning information. */
			this.m_contentInfo.setVersion (connector.getItemVersion (this.m_contentInfo));
		}
		catch (ConnectorException e)
		{
			this.clearDocumentInformation ();
			String msg = ResourceBundleUtils.getFormattedString 
					("com.selmevio.pluto.cmpnt.pdm", "SERV_PDM_UNABLE_TO_LOCATE_1", new Object [] {info.getPath ()});
			if (s_log.isLoggable (Level.SEVERE))
			{
				s_log.log (Level.SEVERE, "Unable to refresh document information: " + e.getMessage (), e);
			}
			throw new ResourceRetrievalException (msg);
		}
		catch (Exception e)
		{
			this.clearDocumentInformation ();
			String msg = ResourceBundleUtils.getFormattedString 
					("com.selmevio.pluto.cmpnt.pdm", "SERV_PDM_UNABLE_TO_LOCATE_1", new Object [] {info.getPath ()});
			if (s_log.isLoggable (Level.SEVERE))
			{
				s_log.log (Level.SEVERE, "Unable to refresh document information: " + e.getMessage (), e);
			}
			throw new ResourceRetrievalException (msg);
		}
		finally
		{
			// Disconnect runs even when connect or the lookup failed. Its own ConnectorException
			// is ignored so that it cannot replace the exception already being thrown.
			try
			{
				connector.disconnect ();
			}
			catch (ConnectorException e)
			{
				;
			}
		}
	}

	/**
	 * Resets components document information values, so that no remnants of
	 * previous document information are left behind.
	 */
	private void resetDocumentInformationFields ()
	{
		// Empty strings rather than null keep the rendered labels blank after a clear. The date
		// has no blank value and becomes null.
		m_description = "";
		m_documentTitle = "";
		m_author = "";
		m_lastModified = null;
	}

	/**
	 * Clears this PDMCmpnts document information.
	 * All the document information held in this cmpnt is cleared so that setContentInfo can be used to re-set document details.
	 */
	public void clearDocumentInformation ()
	{
		this.resetDocumentInformationFields ();
		// Clearing also unlocks, since a lock refers to the version held in m_contentInfo, which
		// is removed next.
		this.m_lockToVersion = false;
		this.m_contentInfo = null;
	}

	/** Getter:
	 * <p> that returns the full JCR path including the Doc Lib
	 *
	 * @return String - the path
	 */
	public String getJCRPath ()
	{
		StringBuilder sb = new StringBuilder ();
		String library = getDocumentLibrary ();
		String path = getPath ();
		if (library != null)
		{
			sb.append (library);
		}
		if (path != null)
		{
			// A slash is added only when neither side supplies one. Library "DM" with path
			// "a/b.doc" gives "DM/a/b.doc", and "DM" with "/a/b.doc" gives the same. Path "a" with
			// no library gives "a", and with no content information the result is "".
			if ((library != null) && (!library.endsWith ("/")) && (!path.startsWith ("/")))
			{
				sb.append ('/');
			}
			sb.append (path);
		}

		return sb.toString ();
	}

	/** Determine whether the cmpnt is transient (i.e. in edit environment).
	 * @return whether this is transient.
	 */
	public boolean isTransient ()
	{
		return this.m_isTransient;
	}

	/** Set the transient state of cmpnt.
	 * @param isTransient whether the cmpnt is transient or not
	 */
	public void setTransient (boolean isTransient)
	{
		this.m_isTransient = isTransient;
	}

	/** Set the ContentInformation of the component
	 * @param contentInfo the contentInfo to set
	 */
	public void setContentInformation (ContentInformation contentInfo)
	{
		// Unlike setContentInfo, this neither clears nor refreshes, so title, author, date and the
		// lock flag from an earlier document stay as they were.
		this.m_contentInfo = contentInfo;
	}

	/** set the document title
	 * @param documentTitle the document title to set
	 */
	public void setDocumentTitle (String documentTitle)
	{
		this.m_documentTitle = documentTitle;
	}

	/** set the document description
	 * @param documentDesciption the document description to set
	 */
	public void setDocumentDescription (String documentDesciption)
	{
		this.m_description = documentDesciption;
	}

	/** set the author
	 * @param author the author to set
	 */
	public void setAuthor (String author)
	{
		this.m_author = author;
	}

	/** set the last modified date which is retreived from the content item
	 * @param lastModified the last modified to set
	 */
	public void setLastModified (Date lastModified)
	{
		this.m_lastModified = lastModified;
	}

	/**
	 * @return true unless a non-empty document path is set
	 */
	@Override
	public boolean checkNull ()
	{
		boolean isNull = true;

		// An empty path counts the same as no path, so a component whose content information holds
		// "" is treated as null.
		if (this.m_contentInfo != null && this.m_contentInfo.getPath () != null && this.m_contentInfo.getPath ().length () != 0)
		{
			isNull = false;
		}
		return isNull;
	}

	/**
	 * Returns the author of this PDM resource
	 *
	 * @return user information for the author, as a PrincipalInformation object
	 */
	public PrincipalInformation getAuthorAsPrincipalInformation ()
	{
		PrincipalInformation authorInformation = null;
		String authorDN = this.getAuthor ();
		// The author string is used as a distinguished name. A null or empty author skips the
		// lookup. A member that cannot be found, or a user repository error, is logged at FINER
		// only. All three cases give null.
		if (authorDN != null && authorDN.length () > 0)
		{
			try
			{
				UserManagementService service = WCMServiceManager.getService (UserManagementService.class);
				authorInformation = service.getPrincipalInfoByDistinguishedName (authorDN);
			}
			catch (MemberNotFoundException e)
			{
				if (s_log.isLoggable (Level.FINER))
				{
					s_log.log (Level.FINER, "", e);
				}
			}
			catch (UserManagementRepositoryException e)
			{
				if (s_log.isLoggable (Level.FINER))
				{
					s_log.log (Level.FINER, "", e);
				}
			}
		}

		return authorInformation;
	}

	/**
	 * Gets formatted Reference information used to represent a PDM resource.
	 * The returned string may include additional reference information such as author and last modified that can be used during a preview environment.
	 *
	 * @param locale used to get the resource bundles and format the other relevant information such as date.
	 * @return reference information as a string
	 */
	public String getReferenceInformation (Locale locale)
	{
		String newline = "<br/>";

		String referenceLabel = ResourceBundleUtils.getString ("com.selmevio.pluto.cmpnt.pdm", "PDM_REFERENCE_INFORMATION", locale);

		StringBuilder referenceInfo = new StringBuilder (500);

		// Render the start of the CSS
		String style = PDMCmpnt.RENDER_MESSAGE_STYLE;
		referenceInfo.append ("<div style=\"" + style + "\">");
		referenceInfo.append ("<b>");
		referenceInfo.append (referenceLabel);
		referenceInfo.append ("</b>");
		referenceInfo.append (newline);

		// Should we get the document information
		if (this.containsControl (IdentityControl.class))
		{
			// Every value shown in the HTML goes through escapeHtml. The FINE log messages use the
			// raw values and are formatted without the locale argument.
			String labelName = 
				ResourceBundleUtils.getFormattedString 
					("com.selmevio.pluto.cmpnt.pdm", "PDM_NAME_LABEL_1", new Object [] {escapeHtml (this.getName ())}, locale);
			if (s_log.isLoggable (Level.FINE))
			{
				String logName = 
					ResourceBundleUtils.getFormattedString 
					(
						"com.selmevio.pluto.cmpnt.pdm", "PDM_NAME_LABEL_1", new Object [] {this.getName ()});
				if (s_log.isLoggable (Level.FINE))
				{
					s_log.log (Level.FINE, logName);
				}
			}
			referenceInfo.append (labelName);
			referenceInfo.append (newline);

			String labelTitle = 
				ResourceBundleUtils.getFormattedString 
					("com.selmevio.pluto.cmpnt.pdm", "PDM_TITLE_LABEL_1", new Object [] {escapeHtml (this.getTitle ())}, locale);
			if (s_log.isLoggable (Level.FINE))
			{
				String logTitle = 
					ResourceBundleUtils.getFormattedString 
					(
						"com.selmevio.pluto.cmpnt.pdm", "PDM_TITLE_LABEL_1", new Object [] {this.getTitle ()});
				if (s_log.isLoggable (Level.FINE))
				{
					s_log.log (Level.FINE, logTitle);
				}
			}
			referenceInfo.append (labelTitle);
			referenceInfo.append (newline);

			String path = ServiceLayerManager.getCoreQueries ()
					.getReferenceTitlePathAsString (ServiceLayerManager.getWorkspaceManager ()
							.getWorkspace ()
							, this
							.extractReference (), "/", locale);
			String labelPath = 
				ResourceBundleUtils.getFormattedString 
					("com.selmevio.pluto.cmpnt.pdm", "PDM_PATH_LABEL_1", new Object [] {escapeHtml (path)}, locale);
			if (s_log.isLoggable (Level.FINE))
			{
				String logPath = ResourceBundleUtils.getFormattedString ("com.selmevio.pluto.cmpnt.pdm", "PDM_PATH_LABEL_1", new Object [] {path});
				if (s_log.isLoggable (Level.FINE))
				{
					s_log.log (Level.FINE, logPath);
				}
			}
			referenceInfo.append (labelPath);
			referenceInfo.append (newline);
		}
		else
		{
			// Without an identity, the name line shows this element while the path line shows its
			// parent. When no parent is found, no path line is written.
			Controllable parent = this.findParent ();

			String labelName = 
				ResourceBundleUtils.getFormattedString 
					(
						"com.selmevio.pluto.cmpnt.pdm", "PDM_ELEMENT_NAME_LABEL_1", new Object [] {escapeHtml (this.getName ())}, locale);
			if (s_log.isLoggable (Level.FINE))
			{
				String logName = 
					ResourceBundleUtils.getFormattedString 
					(
						"com.selmevio.pluto.cmpnt.pdm", "PDM_ELEMENT_NAME_LABEL_1", new Object [] {this.getName ()});
				if (s_log.isLoggable (Level.FINE))
				{
					s_log.log (Level.FINE, logName);
				}
			}
			referenceInfo.append (labelName);
			referenceInfo.append (newline);
			if (parent != null)
			{
				if (s_log.isLoggable (Level.FINE))
				{
					labelName = 
							ResourceBundleUtils.getFormattedString 
								("com.selmevio.pluto.cmpnt.pdm", "PDM_NAME_LABEL_1", new Object [] {parent.getName ()});
						s_log.log (Level.FINE, labelName);
					}

					String path = ServiceLayerManager.getCoreQueries ()
					.getReferenceTitlePathAsString (ServiceLayerManager.getWorkspaceManager ()
							.getWorkspace (), parent
							.extractReference (), "/", locale);
					String labelPath = 
						ResourceBundleUtils.getFormattedString 
							("com.selmevio.pluto.cmpnt.pdm", "PDM_PATH_LABEL_1", new Object [] {escapeHtml (path)}, locale);
					if (s_log.isLoggable (Level.FINE))
					{
						String logPath = ResourceBundleUtils.getFormattedString ("com.selmevio.pluto.cmpnt.pdm", "PDM_PATH_LABEL_1", new Object [] {path});
						if (s_log.isLoggable (Level.FINE))
						{
							s_log.log (Level.FINE, logPath);
						}
					}
					referenceInfo.append (labelPath);
					referenceInfo.append (newline);
				}
		}

		// Now lets add additional document information if the site has it
		if (m_contentInfo != null)
		{
			// Add on the underlying document name and path
			referenceInfo.append ("<b>");
			referenceInfo.append (ResourceBundleUtils.getString ("com.selmevio.pluto.cmpnt.pdm", "PDM_REFERENCE_DOCUMENT", locale));
			referenceInfo.append ("</b>");
			referenceInfo.append (newline);
			String labelDocumentName = 
				ResourceBundleUtils.getFormattedString 
					("com.selmevio.pluto.cmpnt.pdm", "PDM_PATH_LABEL_1", new Object []
					{
								escapeHtml (m_contentInfo.getDocumentName ())
					}
				, locale);
			if (s_log.isLoggable (Level.FINE))
			{
				String logDocumentName = 
					ResourceBundleUtils.getFormattedString 
					(
						"com.selmevio.pluto.cmpnt.pdm", "PDM_PATH_LABEL_1", new Object []
						{
							m_contentInfo.getDocumentName ()
						}
					);
				if (s_log.isLoggable (Level.FINE))
				{
					s_log.log (Level.FINE, logDocumentName);
				}
			}
			referenceInfo.append (labelDocumentName);
			referenceInfo.append (newline);
			
			// The version line appears only for a reference locked to a version.
			if (this.isLockedToVersion ())
			{
				// A reference locked to a version is expected to carry one; getVersion() is
				// dereferenced here without a null check.
				String labelVersion = 
					ResourceBundleUtils.getFormattedString 
						("com.selmevio.pluto.cmpnt.pdm", "PDM_VERSION_LABEL_1", new Object []
						{
										escapeHtml (m_contentInfo.getVersion ().getName ())
						},
						locale);
				if (s_log.isLoggable (Level.FINE))
				{
					String logVersion = 
						ResourceBundleUtils.getFormattedString 
						(
							"com.selmevio.pluto.cmpnt.pdm", "PDM_VERSION_LABEL_1", new Object []
							{m_contentInfo.getVersion ().getName ()});
					if (s_log.isLoggable (Level.FINE))
					{
						s_log.log (Level.FINE, logVersion);
					}
				}
				referenceInfo.append (labelVersion);
				referenceInfo.append (newline);
			}

			// Title and description
			String labelTitle = 
				ResourceBundleUtils.getFormattedString 
					(
						"com.selmevio.pluto.cmpnt.pdm", "PDM_TITLE_LABEL_1", new Object []
						{escapeHtml (getDocumentTitle ())},
						locale);
			if (s_log.isLoggable (Level.FINE))
			{
				String logTitle = 
					ResourceBundleUtils.getFormattedString 
					(
						"com.selmevio.pluto.cmpnt.pdm", "PDM_TITLE_LABEL_1", new Object []
						{getDocumentTitle ()});
				if (s_log.isLoggable (Level.FINE))
				{
					s_log.log (Level.FINE, logTitle);
				}
			}
			referenceInfo.append (labelTitle);
			referenceInfo.append (newline);
			String description = this.getDocumentDescription ();
			// An empty description is left out entirely, while an empty title or author still
			// produces its label line.
			if (description != null && description.length () > 0)
			{
				String labelDescription = 
					ResourceBundleUtils.getFormattedString 
						(
							"com.selmevio.pluto.cmpnt.pdm", "PDM_DESCRIPTION_LABEL_1", new Object []
							{escapeHtml (description)},
							locale);
				if (s_log.isLoggable (Level.FINE))
				{
					String logDescription = 
						ResourceBundleUtils.getFormattedString 
						(
							"com.selmevio.pluto.cmpnt.pdm", "PDM_DESCRIPTION_LABEL_1", new Object []
							{description});
					if (s_log.isLoggable (Level.FINE))
					{
						s_log.log (Level.FINE, logDescription);
					}
				}
				referenceInfo.append (labelDescription);
				referenceInfo.append (newline);
			}

			// Other simple document information
			String labelAuthor = 
				ResourceBundleUtils.getFormattedString 
					(
						"com.selmevio.pluto.cmpnt.pdm", "PDM_AUTHOR_LABEL_1", new Object []
						{escapeHtml (getAuthor ())},
						locale);
			if (s_log.isLoggable (Level.FINE))
			{
				String logAuthor = 
					ResourceBundleUtils.getFormattedString ("com.selmevio.pluto.cmpnt.pdm", "PDM_AUTHOR_LABEL_1", new Object []
					{getAuthor ()});
				if (s_log.isLoggable (Level.FINE))
				{
					s_log.log (Level.FINE, logAuthor);
				}
			}
			referenceInfo.append (labelAuthor);
			referenceInfo.append (newline);

			// Now lets report the last modified date formatted to the clients locale
			String formattedDate = 
				CmpntUtils.formatDate (locale, this.getLastModified (), 
					"DATE_MEDIUM_TIME_FULL");
			String labelModified = 
				ResourceBundleUtils.getFormattedString 
					(
						"com.selmevio.pluto.cmpnt.pdm", "PDM_LAST_MODIFIED_LABEL_1", new Object []
						{formattedDate},
						locale);
			if (s_log.isLoggable (Level.FINE))
			{
				String logModified = 
					ResourceBundleUtils.getFormattedString 
					(
						"com.selmevio.pluto.cmpnt.pdm", "PDM_LAST_MODIFIED_LABEL_1", new Object []
						{formattedDate});
				if (s_log.isLoggable (Level.FINE))
				{
					s_log.log (Level.FINE, logModified);
				}
			}
			referenceInfo.append (labelModified);
			referenceInfo.append (newline);

		}

		// Render the end of the CSS
		referenceInfo.append ("</div>");

		return referenceInfo.toString ();
	}

	/**
	 * Encodes plain text for inclusion in HTML markup.
	 *
	 * @param text plain text, may be null
	 * @return the HTML encoded text, or null if text is null
	 */
	private static String escapeHtml (String text)
	{
		if (text == null)
		{
			return null;
		}
		// The input "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;". Null stays null, unlike the
		// blank fields set by resetDocumentInformationFields.
		StringBuilder sb = new StringBuilder (text.length ());
		for (int i = 0; i < text.length (); i++)
		{
			char c = text.charAt (i);
			switch (c)
			{
				case '<': sb.append ("&lt;"); break;
				case '>': sb.append ("&gt;"); break;
				case '&': sb.append ("&amp;"); break;
				case '"': sb.append ("&quot;"); break;
				case '\'': sb.append ("&#39;"); break;
				default: sb.append (c);
			}
		}
		return sb.toString ();
	}

	/**
	 * Finds the parent of this Document Manager Element
	 *
	 * @return parent controllable element reference which can be cast into a specific cmpnt using getControllableType
	 */
	private Controllable findParent ()
	{
		Controllable parent = null;
		String elementPath = this.getElementPath ();
		// A null or empty element path skips the lookup and gives null.
		if (elementPath != null && elementPath.length () > 0 && 
			this.getElementPath () != null && this.getElementPath ().length () > 0)
		{
			// The parent is the element one level above m_elementPath in the workspace. It is
			// looked up with SYSTEM_ACCESS, so it is found whatever the current user's rights. Any
			// lookup failure is logged and gives null.
			String parentPath = XPathUtil.getParentPath (this.getElementPath ());
			try
			{
				RepositoryService repositoryService = WCMServiceManager.getService (RepositoryService.class);
				String uuid = repositoryService.getNodeByAbsPath (ServiceLayerManager.getWorkspaceManager ()
						.getWorkspace (), parentPath).getUUID ();
				ContentService contentService = WCMServiceManager.getService (ContentService.class);
				parent = contentService.get (AccessContext.SYSTEM_ACCESS, uuid);
			}
			catch (javax.jcr.RepositoryException e)
			{
				// This is the JCR RepositoryException, a different type from the WCM one handled
				// last. It is only logged, with no FFDC objects added.
				if (s_log.isLoggable (Level.SEVERE))
				{
					s_log.log (Level.SEVERE, "Unable to find parent of Document Manager Element", e);
				}
			}
			catch (ItemNotFoundException e)
			{
				// parent is still null whenever one of these handlers runs; HashSet accepts the
				// null entry.
				e.getObjectsToDumpInFFDC ().addAll (new HashSet (
						Arrays.asList (new Serializable []
						{AccessContext.SYSTEM_ACCESS, parent, elementPath, parentPath})));
				if (s_log.isLoggable (Level.WARNING))
				{
					s_log.log (Level.WARNING, "Unable to find parent of Document Manager Element", e);
				}
			}
			catch (AuthorisationException e)
			{
				e.getObjectsToDumpInFFDC ().addAll (new HashSet (
						Arrays.asList (new Serializable []
						{AccessContext.SYSTEM_ACCESS, parent, elementPath, parentPath})));
				if (s_log.isLoggable (Level.WARNING))
				{
					s_log.log (Level.WARNING, "User is not authorized to access element parent", e);
				}
			}
			catch (RepositoryException e)
			{
				e.getObjectsToDumpInFFDC ().addAll (new HashSet (
						Arrays.asList (new Serializable []
						{AccessContext.SYSTEM_ACCESS, parent, elementPath, parentPath})));
				if (s_log.isLoggable (Level.SEVERE))
				{
					s_log.log (Level.SEVERE, "Unable to find parent of Document Manager Element", e);
				}
			}
		}

		return parent;
	}

	/**
	 * Sets the element path (Used during reference information rendering to look up the parent element)
	 *
	 * @param path to set
	 */
	public void setElementPath (String path)
	{
		this.m_elementPath = path;
	}

	/**
	 * Gets the element path (Used during reference information rendering to look up the parent element)
	 *
	 * @return the path
	 */
	public String getElementPath ()
	{
		return this.m_elementPath;
	}

	/**
	 * Getter:
	 *
	 * @return Class - PDMCmpnt.class
	 */
	@Override
	public Class<PDMCmpnt> getControllableType ()
	{
		return PDMCmpnt.class;
	}
}
