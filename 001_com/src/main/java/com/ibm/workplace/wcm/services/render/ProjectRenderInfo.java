/*
 * Keeps a per-project index of items, filled by addItem and queried three ways. The virtual-path
 * getters walk a PathElement tree rooted at an empty name; the ID lookups use a draft-ID map and a
 * published-ID map. Each added item is placed in the tree along its absolute path and stored under
 * its draft ID. It goes into the published map only when it has a published ID. Misses give null
 * or false, and the virtual-path getters read fields of NULL_PROJECT_ITEM, which are all null.
 */
package com.ibm.workplace.wcm.services.render;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ProjectRenderInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	private static final String EMPTY_STRING = "";

	// identifier of the project this instance holds information for
	String m_projectId;

	// all project items of the project, referenced via their published identifiers
	Map<String, ProjectItem> m_publishedIdToProjectItems = new HashMap<String, ProjectItem>();

	// all project items of the project, referenced via their draft identifiers
	Map<String, ProjectItem> m_draftIdToProjectItems = new HashMap<String, ProjectItem>();

	// hierarchy of the virtual paths of the project items, with an empty root path element
	PathElement m_jcrVirtualPaths = new PathElement(EMPTY_STRING);

	public ProjectRenderInfo(String p_projectId)
	{
		m_projectId = p_projectId;	
	}	

	public String getProjectId()
	{
		return m_projectId;
	}

	public String getDraftIdForVirtualPath(String p_virtualPath)
	{
		// The path is split on "/" and each token must equal a child's element name or its item's
		// draft ID. A null path returns the root's item, and a miss returns the null placeholder,
		// whose draftId is null.
		return m_jcrVirtualPaths.getProjectItem(p_virtualPath).draftId;
	}

	public String getAbsolutePathForVirtualPath(String p_virtualPath)
	{
		return m_jcrVirtualPaths.getProjectItem(p_virtualPath).absolutePath;
	}

	public void addItem(String p_virtualNodeName, String p_draftId, String p_publishedId, String p_draftPath, boolean isMarkedForDeletion)
	{
		// The final tree node is named with the lower-cased virtual name. For example, draft path
		// "/lib/Site/Home" with name "Home" creates nodes "lib", "Site" and then "home".
		ProjectItem projectItem = new ProjectItem(p_virtualNodeName, p_draftId, p_publishedId, p_draftPath, isMarkedForDeletion);

		// store path information
		m_jcrVirtualPaths.addProjectItem(projectItem);

		// store ID information
		m_draftIdToProjectItems.put(projectItem.draftId, projectItem);

		// The draft map entry replaces any earlier item with the same draft ID. Items without a
		// published ID are reachable only by draft ID and path.
		if (projectItem.publishedId != null)
		{
			m_publishedIdToProjectItems.put(projectItem.publishedId, projectItem);
		}
	}

	public String getPublishedIdForDraftId(String p_URI)
	{
		String projectItemPurbishedId = null;

		// Null results both for an unknown draft ID and for a known item that has no published ID.
		ProjectItem projectItem = m_draftIdToProjectItems.get(p_URI);
		if (projectItem != null)
		{
			projectItemPurbishedId = projectItem.publishedId;
		}

		return projectItemPurbishedId;
	}

	public String getDraftIdForPublishedId(String p_publishedId)
	{
		String projectItemDraftId = null;

		ProjectItem projectItem = m_publishedIdToProjectItems.get(p_publishedId);
		if (projectItem != null)
		{
			projectItemDraftId = projectItem.draftId;
		}

		return projectItemDraftId;
	}

	public Collection<String> getPublishedIds()
	{
		// A live view of the map's keys: later addItem calls show through, and removing from it
		// removes map entries.
		return m_publishedIdToProjectItems.keySet();
	}	

	public boolean isProjectDraft(String p_id)
	{
		// The explicit null check keeps a null ID false even if an item was added with a null
		// draft ID, since HashMap accepts null keys.
		return p_id != null && m_draftIdToProjectItems.containsKey(p_id);
	}

	// looks the item up by draft id, then by published id
	public boolean isMarkedForDeletion(String id)
	{
		boolean isMarkedForDeletion = false;

		if (id != null) 
		{
			// The draft map is searched first, so an ID present in both maps resolves to its draft
			// entry.
			ProjectItem projectItemById = getProjectItemById(id);
			if (projectItemById != null) {
				isMarkedForDeletion = projectItemById.isMarkedForDeletion;
			}
		}
		return isMarkedForDeletion;
	}

	private ProjectItem getProjectItemById(String id) {
		ProjectItem projectItemById;
		projectItemById = m_draftIdToProjectItems.get(id);

		if (projectItemById == null) {
			projectItemById = m_publishedIdToProjectItems.get(id);
		}
		return projectItemById;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Only the project ID is printed, not the items.
		builder.append("ProjectRenderInfo [m_projectId=")
				.append(m_projectId).append("]");
		return builder.toString();
	}	
}
