package com.ibm.workplace.wcm.services.render;

import java.io.Serializable;
import java.util.Locale;

// representative item of content or document in this project
class ProjectItem implements Serializable
{
	// not a real project item, keep it for reference
	static ProjectItem NULL_PROJECT_ITEM = new ProjectItem(null, null, null, null, false);

	private static final long serialVersionUID = 1L;

	// virtual node name, always lower case
	final String virtualElementName;	

	// item's name
	private final String name;	
	
	// draft identifier
	final String draftId;
	
	// published identifier, may be null
	final String publishedId;
	
	// the item's absolute path
	final String absolutePath;	

	// whether the item is marked for deletion
	final boolean isMarkedForDeletion;

	/**
	 * Only the virtual name is derived, and the other fields are stored exactly as given.
	 */
	public ProjectItem(String p_name, String p_draftId, String p_publishedId, String p_absolutePath, boolean p_isMarkedForDeletion)	
	{
		name = p_name;
		// English locale keeps the result independent of the default locale. For example, "Home"
		// becomes "home", and a null name stays null.
		virtualElementName = p_name == null ? null : p_name.toLowerCase(Locale.ENGLISH);
		draftId = p_draftId;
		publishedId = p_publishedId;
		absolutePath = p_absolutePath;
		this.isMarkedForDeletion = p_isMarkedForDeletion;
	}

	@Override
	public String toString() {
		return "ProjectItem [name=" + name
				+ ", publishedNodeName=" + virtualElementName
				+ ", draftId=" + draftId + ", publishedId="
				+ publishedId
				+ ", absolutePath=" + absolutePath
				+ ", isMarkedForDeletion="
				+ isMarkedForDeletion + "]";
	}

	
}
