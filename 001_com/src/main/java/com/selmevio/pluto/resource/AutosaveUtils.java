/*
 * Keeps per-user autosaved text in the JCR repository under System/Autosave in the system library.
 * Each user gets one child node named by their member id, and each saved item is a child of that
 * node whose "icm:data" property holds the text. Every method starts by resolving the Autosave
 * folder through getAutosaveFolderNode, which creates the folder the first time. Writes cap each
 * user's items at MAX_AUTOSAVE_ITEMS by evicting the first child the iterator returns. Writes,
 * existence checks and per-user clears do nothing, or return false, unless an autosave config flag
 * is set. getAutosavedControllables turns saved ids back into content items and drops autosaves
 * whose item no longer exists.
 */
package com.selmevio.pluto.resource;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.profile.AccessProfile;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

public class AutosaveUtils {
	public static final boolean	RENDER_HTML_AUTOSAVE = WCMConfig.getBoolean("wcm.authoringui.autosaveHtml", false);
	public static final boolean	RENDER_RICH_TEXT_AUTOSAVE = WCMConfig.getBoolean("wcm.authoringui.autosaveRichText", false);
	/**
	 * True when either the HTML flag or the rich-text flag is set; writeAutosaveText, both
	 * autosaveTextExists overloads and both clearAutosaveText overloads check only this combined
	 * value.
	 */
	public static final boolean	RENDER_AUTOSAVE = RENDER_HTML_AUTOSAVE || RENDER_RICH_TEXT_AUTOSAVE;

	public static final boolean CLEAR_AUTOSAVE_ON_SERVER_STARTUP = WCMConfig.getBoolean("wcm.authoringui.autosave_clear_server_statup", false);
	public static final boolean CLEAR_AUTOSAVE_ON_SESSION_TIMEOUT = WCMConfig.getBoolean("wcm.authoringui.autosave_clear_session_timeout", false);
	
	private static final String FOLDER_NAME_AUTOSAVE = "Autosave";
	private static final int DEFAULT_MAX_ITEMS = 5;

	/**
	 * Defaults to 5. With five ids already saved for a user, writing a sixth new id removes one
	 * existing node first, so the count stays at five.
	 */
	public static final int MAX_AUTOSAVE_ITEMS = WCMConfig.getInt("wcm.authoringui.autosaveItemLimit", DEFAULT_MAX_ITEMS);

	/**
	 * getAutosavedItems leaves an item with this name out of the list it returns, so it is never
	 * resolved as a content item.
	 */
	public  static final String DEFAULT_ITEM_ID = "default";
	
	private static final Logger s_log = WCMLogger.getLogger(AutosaveUtils.class);
	private static final String CLASS_NAME = AutosaveUtils.class.getSimpleName();

	private AutosaveUtils() {
		/* This Class is not to be instantiated */
	}

	/**
	 * The principal's member id is the name of that user's node under the Autosave folder.
	 */
	public static String getAutosaveTextIdForUser(PrincipalInformation principalInfo) {
		return principalInfo.getMemberID();
	}

	/**
	 * Returns null when the user has no node for autosaveTextId. Unlike the other public methods,
	 * it does not check RENDER_AUTOSAVE, and through getAutosaveUserNode it creates and saves an
	 * empty user node if none exists yet.
	 */
	public static String readAutosaveText(String userIdForAutosaveText, String autosaveTextId) throws RepositoryException {

		String autosaveText = null;
		Node systemAutosaveFolderNode = getAutosaveFolderNode();
		Node userAutosaveFolderNode = getAutosaveUserNode(systemAutosaveFolderNode, userIdForAutosaveText);

		if(userAutosaveFolderNode.hasNode(autosaveTextId)) {
			Node autosaveNode = userAutosaveFolderNode.getNode(autosaveTextId);

			// Under JCR, getProperty throws PathNotFoundException if the item node has no
			// "icm:data" property.
			Property autoSaveTextProp = autosaveNode.getProperty("icm:data");
			autosaveText = autoSaveTextProp.getString();
		}

		if(s_log.isLoggable(Level.FINER)) {
			s_log.log(Level.FINER, "readAutosaveNode returning: " + autosaveText);
		}

		return autosaveText;
	}

	public static void writeAutosaveText(String userIdForAutosaveText, String autosaveTextId, String autosaveText)
	throws RepositoryException {

		//Validate feature is enabled.
		if(!RENDER_AUTOSAVE) {
			return;
		}

		Node systemAutosaveFolderNode = getAutosaveFolderNode();
		Node userAutosaveFolderNode = getAutosaveUserNode(systemAutosaveFolderNode, userIdForAutosaveText);

		Node savedNode = null;

		//If autsaveTextId was previously autosaved, use that node
		if(userAutosaveFolderNode.hasNode(autosaveTextId)) {
			savedNode = userAutosaveFolderNode.getNode(autosaveTextId);
		} else {
			NodeIterator ni = userAutosaveFolderNode.getNodes();

			//Maximum number of items autosaved per user has not been reached
			//Thus, create new node for the item
			if(ni.getSize() < MAX_AUTOSAVE_ITEMS) {
				// The vendor Node cast is needed for this four-argument addNode, which creates the
				// item node with type "icm:document".
				savedNode = ((com.ibm.icm.jcr.Node) userAutosaveFolderNode).addNode(autosaveTextId, "icm:document", true, true);
			} else {
				//Maximum number of items autosaved has been reached
				//Thus, remove the first autosave and create new node for item.
				Node oldestAutosavedNode = ni.nextNode();
				// Example: with a limit of 5 and items a to e, writing f removes whichever of a to
				// e the iterator returns first, then adds f.
				userAutosaveFolderNode.remove(oldestAutosavedNode.getName());
				userAutosaveFolderNode.save();
				savedNode = ((com.ibm.icm.jcr.Node) userAutosaveFolderNode).addNode(autosaveTextId, "icm:document", true, true);
			}
		}

		//Save the autosave.
		savedNode.setProperty("icm:data", autosaveText);
		userAutosaveFolderNode.save();

		if(s_log.isLoggable(Level.FINER)) {
			s_log.log(Level.FINER, "writeAutosaveNode wrote text: " + autosaveText);
		}
	}

	/**
	 * Returns the user's node, creating it on first access and saving the parent straight away so
	 * later hasNode checks in other calls can see it.
	 */
	private static Node getAutosaveUserNode(Node systemAutosaveFolderNode, String userIdForAutosaveText)
	throws RepositoryException {
		
		Node userAutosaveFolderNode = null;
		if(systemAutosaveFolderNode.hasNode(userIdForAutosaveText)) {
			userAutosaveFolderNode = systemAutosaveFolderNode.getNode(userIdForAutosaveText);
		} else {
			userAutosaveFolderNode = systemAutosaveFolderNode.addNode(userIdForAutosaveText);
			systemAutosaveFolderNode.save();
		}
		return userAutosaveFolderNode;
	}

	/**
	 * True only when the user node exists and has at least one item child. Unlike
	 * readAutosaveText, it never creates nodes.
	 */
	public static boolean autosaveTextExists(String userIdForAutosaveText) throws RepositoryException {
		
		boolean autosaveTextExists = false;

		if(!RENDER_AUTOSAVE) {
			return autosaveTextExists;
		}
		
		Node systemAutosaveFolderNode = getAutosaveFolderNode();

		if(systemAutosaveFolderNode.hasNode(userIdForAutosaveText) && systemAutosaveFolderNode.getNode(userIdForAutosaveText).getNodes().getSize() > 0) {
			autosaveTextExists = true;
		}

		if(s_log.isLoggable(Level.FINER)) {
			s_log.log(Level.FINER, "autosaveTextExists returning: " + autosaveTextExists);
		}

		return autosaveTextExists;
	}

	/**
	 * True only when both the user node and the named item node exist. It creates nothing.
	 */
	public static boolean autosaveTextExists(String userIdForAutosaveText, String autosaveTextId) throws RepositoryException {
		boolean autosaveTextExists = false;

		if(!RENDER_AUTOSAVE) {
			return autosaveTextExists;
		}

		Node systemAutosaveFolderNode = getAutosaveFolderNode();

		if(systemAutosaveFolderNode.hasNode(userIdForAutosaveText) && systemAutosaveFolderNode.getNode(userIdForAutosaveText).hasNode(autosaveTextId)) {
			autosaveTextExists = true;
		}

		if(s_log.isLoggable(Level.FINER)) {
			s_log.exiting(CLASS_NAME, "autosaveTextExists", autosaveTextExists);
		}

		return autosaveTextExists;
	}

	/**
	 * Removes every item under the user's node, saving after each removal. The user node itself
	 * stays.
	 */
	public static void clearAutosaveText(String userIdForAutosaveText) throws RepositoryException {

		if(RENDER_AUTOSAVE) {

			if(s_log.isLoggable(Level.FINER)) {
				s_log.log(Level.FINER,"doing clearAutosaveText for user");			
			}

			Node systemAutosaveFolderNode = getAutosaveFolderNode();

			if(systemAutosaveFolderNode.hasNode(userIdForAutosaveText)) {
				Node userAutosaveFolderNode = systemAutosaveFolderNode.getNode(userIdForAutosaveText);

				NodeIterator ni = userAutosaveFolderNode.getNodes();
				while(ni.hasNext()) {
					userAutosaveFolderNode.remove(ni.nextNode().getName());
					userAutosaveFolderNode.save();
				}
			}
		}

	}

	/**
	 * Does nothing if the user node or the item is missing, so it is harmless to call for ids that
	 * were never saved.
	 */
	public static void clearAutosaveText(String userIdForAutosaveText, String autosaveTextId) throws RepositoryException {

		if(RENDER_AUTOSAVE) {

			if(s_log.isLoggable(Level.FINER)) {
				s_log.log(Level.FINER,"doing clearAutosaveText for user and Id");			
			}

			Node systemAutosaveFolderNode = getAutosaveFolderNode();

			if(systemAutosaveFolderNode.hasNode(userIdForAutosaveText)) {
				Node userAutosaveFolderNode = systemAutosaveFolderNode.getNode(userIdForAutosaveText);

				if(userAutosaveFolderNode.hasNode(autosaveTextId)) {
					userAutosaveFolderNode.remove(autosaveTextId);
					userAutosaveFolderNode.save();
				}
			}
		}
	}

	/**
	 * Removes every user node, and so every autosave, under the folder. Unlike the per-user
	 * clears, it does not check RENDER_AUTOSAVE.
	 */
	public static void deleteAllAutosaveText() throws RepositoryException {
		Node systemAutosaveFolderNode = getAutosaveFolderNode();
		NodeIterator ni = systemAutosaveFolderNode.getNodes();

		while(ni.hasNext()) {
			systemAutosaveFolderNode.remove(ni.nextNode().getName());
			systemAutosaveFolderNode.save();
		}
	}

	/**
	 * Returns the saved item names for the principal in iteration order, minus DEFAULT_ITEM_ID, or
	 * an empty list when the user has no node.
	 */
	private static List<String> getAutosavedItems(PrincipalInformation principalInfo) throws RepositoryException {

		String autosaveTextIdForUser = getAutosaveTextIdForUser(principalInfo);
		List<String> items = new ArrayList<String>();

		Node systemAutosaveFolderNode = getAutosaveFolderNode();

		if(systemAutosaveFolderNode.hasNode(autosaveTextIdForUser)) {

			Node userAutosaveNode = systemAutosaveFolderNode.getNode(autosaveTextIdForUser);
			NodeIterator nodeIterator = userAutosaveNode.getNodes();
			while(nodeIterator.hasNext()) {
				Node autosaveNode = nodeIterator.nextNode();
				if(!autosaveNode.getName().equals(DEFAULT_ITEM_ID)) {
					items.add(autosaveNode.getName());
				}
			}
		}

		return items;
	}

	/**
	 * Each id is fetched through ContentService under an AccessContext built from the principal's
	 * computed access profile. Ids that raise ItemNotFoundException are cleared from the autosave
	 * store and skipped, so a later call will not return them. Any other failure propagates and
	 * ends the loop.
	 */
	public static List<Controllable> getAutosavedControllables(PrincipalInformation principalInfo ) throws RepositoryException, AuthorisationException, com.ibm.workplace.wcm.services.repository.RepositoryException {
		List<String> itemIds = getAutosavedItems(principalInfo);
		List<Controllable> autosavedControllables = new ArrayList<Controllable>();

		ContentService contentService = WCMServiceManager.getService(ContentService.class);

		for(String itemId : itemIds) {

			// The profile and context are rebuilt for each item inside the loop.
			AccessProfile accessProfile = DomainLayerManager.getAccessProfileUtils().computeProfile(principalInfo);
			AccessContext context = new AccessContext(principalInfo, accessProfile, 2);

			try {
				autosavedControllables.add(contentService.get(context, itemId));
			} catch(ItemNotFoundException e) {
				if(s_log.isLoggable(Level.FINE)) {
					s_log.fine("Item not found removing autosave");
				}
				clearAutosaveText(getAutosaveTextIdForUser(principalInfo), itemId);
			}
		}

		return autosavedControllables;
	}

	/**
	 * Resolves the system workspace's system library, then its "System" child; getNode throws if
	 * that child is absent. Creates and saves the Autosave folder on first call, and every other
	 * method in this class goes through here.
	 */
	public static Node getAutosaveFolderNode()
	throws RepositoryException {
		Node systemLibraryNode = SystemLibraryUtils.getSystemLibraryNode(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace());
		// JCR getNode throws PathNotFoundException when the named child does not exist.
		Node systemNode = systemLibraryNode.getNode("System");
		Node autosaveNode = null;

		if(!systemNode.hasNode(FOLDER_NAME_AUTOSAVE)) {
			autosaveNode = systemNode.addNode(FOLDER_NAME_AUTOSAVE);
			systemNode.save();
		} else {
			autosaveNode = systemNode.getNode(FOLDER_NAME_AUTOSAVE);
		}

		return autosaveNode;
	}
}
