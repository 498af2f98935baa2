/*
 * Keeps bookkeeping for new hierarchical documents that are not saved yet, so lookups can find
 * them before the workspace can. trackUnsavedItemWithoutParent marks a document as unsaved and
 * parentless. addChildForParent files a child under a parent and clears the child's parentless
 * mark. The remove methods undo these entries, and getByIdWithUnsaved checks the unsaved map
 * before the workspace. All three collections are created lazily, so every reader tolerates null.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LegacyCreationTracker extends WorkspaceEventObserver
{
	protected LegacyCreationTracker(WCM_Workspace workspace)
	{
		super(workspace);
	}

	/**
	 * Identity reference to unsaved document, read by isUnsaved and getByIdWithUnsaved.
	 */
	private Map m_unsavedNewHierarchicalMap = null;
	private Set m_itemsWithoutParents = null;
	/**
	 * Parent identity reference to a list of child DocumentIds, which addChildForParent keeps free
	 * of equal entries.
	 */
	private Map m_parentsToChildrenMap = null;

	protected void trackUnsavedItemWithoutParent(WCM_ADocument document)
	{
		if (m_unsavedNewHierarchicalMap == null)
		{
			m_unsavedNewHierarchicalMap = new HashMap();
		}
		this.m_unsavedNewHierarchicalMap.put(document.getControllableWrapper().getControllable().extractReference(), document);

		if (m_itemsWithoutParents == null)
		{
			m_itemsWithoutParents = new HashSet();
		}
		this.m_itemsWithoutParents.add(document.getControllableWrapper().getControllable().extractReference());
	}

	void addChildForParent(IdentityReference parentId, DocumentId childId)
	{
		List childList = null;
		if (m_parentsToChildrenMap == null)
		{
			m_parentsToChildrenMap = new HashMap();
		}
		else
		{
			childList = (List) this.m_parentsToChildrenMap.get(parentId);
		}
		// A missing list is created and stored before the first child goes in; otherwise the child
		// is appended only when no equal id is already present.
		if (childList == null)
		{
			childList = new ArrayList();
			this.m_parentsToChildrenMap.put(parentId, childList);
			childList.add(childId);
		}
		else
		{
			boolean exists = childList.contains(childId);
			if (!exists)
			{
				childList.add(childId);
			}
		}

		// A child with a recorded parent is no longer parentless; the set holds identity
		// references, so the DocumentId is cast to reach one.
		if (this.m_itemsWithoutParents != null)
		{
			this.m_itemsWithoutParents.remove(((WCM_DocumentId) childId).getIdentityReference());
		}
	}

	protected boolean isItemWithoutParent(DocumentId documentId)
	{
		boolean isWithoutParent = false;
		if (this.m_itemsWithoutParents != null)
		{
			isWithoutParent = this.m_itemsWithoutParents.contains(((WCM_DocumentId) documentId).getIdentityReference());
		}

		return isWithoutParent;
	}

	protected List getChildrenForParent(IdentityReference parentId)
	{
		// Before the map exists this returns the immutable empty list, but once it exists an
		// unknown parent yields null, so callers must handle both.
		List childList = Collections.EMPTY_LIST;
		if (this.m_parentsToChildrenMap == null)
		{
			this.m_parentsToChildrenMap = new HashMap();
		}
		else
		{
			childList = (List) m_parentsToChildrenMap.get(parentId);
		}

		return childList;
	}

	protected void removeUnsavedItemFromList(IdentityReference id)
	{
		if (this.m_unsavedNewHierarchicalMap != null)
		{
			m_unsavedNewHierarchicalMap.remove(id);
		}
	}

	protected boolean isUnsaved(IdentityReference id)
	{
		if ((this.m_unsavedNewHierarchicalMap != null) && (this.m_unsavedNewHierarchicalMap.keySet().contains(id)))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Drops the parent's whole child list without marking its children parentless again.
	 */
	protected void removeChildListForParent(IdentityReference parentId)
	{
		if (this.m_parentsToChildrenMap != null)
		{
			this.m_parentsToChildrenMap.remove(parentId);
		}
	}

	protected void removeFromItemsByParentList(IdentityReference parentId, DocumentId childId)
	{
		if (this.m_parentsToChildrenMap != null)
		{
			List childList = (List) this.m_parentsToChildrenMap.get(parentId);

			if (childList != null)
			{
				// Children are matched by identity reference; only the first match is removed
				for (int i = 0; i < childList.size(); i++)
				{
					WCM_DocumentId id = (WCM_DocumentId) childList.get(i);
					if (id.getIdentityReference().equals(((WCM_DocumentId) childId).getIdentityReference()))
					{
						childList.remove(i);
						break;
					}
				}
			}
		}
	}

	/**
	 * An unsaved document takes precedence; only when none matches the reference does the call
	 * reach m_workspace.getById, which may throw the declared exceptions.
	 */
	Document getByIdWithUnsaved(DocumentId id) throws DocumentRetrievalException, AuthorizationException
	{
		WCM_DocumentId wcmID = (WCM_DocumentId) id;
		Document document = null;
		if (this.m_unsavedNewHierarchicalMap != null)
		{
			document = (Document) this.m_unsavedNewHierarchicalMap.get(wcmID.getIdentityReference());
		}

		if (document == null)
		{
			return this.m_workspace.getById(id);
		}
		else
		{
			return document;
		}
	}
}
