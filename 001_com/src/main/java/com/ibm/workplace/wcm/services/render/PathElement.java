package com.ibm.workplace.wcm.services.render;

import java.io.Serializable;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.StringTokenizer;

// A node in the hierarchy of virtual paths of project items.
// Not thread safe.
class PathElement implements Serializable
{
	private static final long serialVersionUID = 1L;

	// name of this path element, used when comparing paths
	private String m_elementName;	

	// project item at this path element
	private ProjectItem m_projectItem = ProjectItem.NULL_PROJECT_ITEM;	

	// child path elements of this path element
	Collection<PathElement> m_children = new HashSet<PathElement>();	

	public PathElement(String p_name)
	{
		m_elementName = p_name;
	}

	
	//
	// getters/searchers
	//

	// O(children * depth) 
	ProjectItem getProjectItem(String p_path)
	{
		ProjectItem projectItem;
		
		// A null path means this element itself. An empty path or one made only of slashes also
		// ends here, because StringTokenizer then yields no tokens.
		if (p_path == null)
		{
			projectItem = m_projectItem;			
		}
		else
		{
			projectItem = getProjectItem(new StringTokenizer(p_path, "/"));			
		}
		
		return projectItem;
	}
	
	private ProjectItem getProjectItem(Enumeration p_pathTokens)
	{
		ProjectItem projectItem;
		
		// All tokens consumed, so this element is the target. A missing child at any level yields
		// NULL_PROJECT_ITEM rather than null, so callers can read its fields directly.
		if (!p_pathTokens.hasMoreElements())
		{
			projectItem = m_projectItem;
		}
		else
		{
			// search and traverse the child whose path element equals the next token
			PathElement child = getChild((String) p_pathTokens.nextElement());
			if (child != null)
			{
				projectItem = child.getProjectItem(p_pathTokens);
			}
			else
			{
				projectItem = ProjectItem.NULL_PROJECT_ITEM;
			}
		}

		return projectItem;
	}

	//
	// modifiers
	//

	void addProjectItem(ProjectItem p_projectItem)
	{
		// nodes are added in a hierarchy, i.e. are put in as a child of their parent
		addProjectItem(new StringTokenizer(p_projectItem.absolutePath, "/"), p_projectItem);			
	}
	
	// recursion to move down to the insertion point
	// O(children * depth) 
	private void addProjectItem(Enumeration p_pathTokens, ProjectItem p_projectItem)
	{
			
		// The insertion point is renamed to the item's lower-case virtual name, replacing the
		// token it was created with. Later lookups match either that name or the item's draft ID.
		if (!p_pathTokens.hasMoreElements())
		{
			// node equal to path element
			m_elementName = p_projectItem.virtualElementName;
			m_projectItem = p_projectItem;
		}
		else
		{
			// get next path token
			String childPathElement = (String) p_pathTokens.nextElement();
			
			// find path element among children
			PathElement child = getChild(childPathElement);
			
			// for the last element, fall back to a child matching the virtual name
			if (child == null && !p_pathTokens.hasMoreElements())
			{
				// For example, absolute path /lib/Item-X with virtual name "item-x": no child is
				// named "Item-X", but a child earlier renamed to "item-x" is found and its item
				// replaced.
				child = getChild(p_projectItem.virtualElementName);
			}
			// create new path element if not found
			if (child == null)
			{
				child = new PathElement(childPathElement);	
				// Intermediate elements keep the raw path token as name and NULL_PROJECT_ITEM
				// until an item is added at that exact path.
				m_children.add(child);
			}
			
			child.addProjectItem(p_pathTokens, p_projectItem);
		}
		
	}

	// return path element identified by name, null if not found
	private PathElement getChild(String p_pathElement)
	{
		PathElement child = null;
		
		// Linear scan, and the first match in HashSet iteration order is returned.
		for (PathElement pe : m_children)
		{
			if (pe.matches(p_pathElement))
			{
				child = pe;
				
				break;
			}
		}
		return child;
	}
	
	// true if the given name equals the element name or the draft id of the project item
	private boolean matches(String p_pathElement)	
	{
		// For NULL_PROJECT_ITEM the draft ID is null, so only the element name can match.
		return p_pathElement.equals(m_elementName) || p_pathElement.equals(m_projectItem.draftId);
	}
	
	public String toString()
	{
		StringBuilder b = new StringBuilder();
		b.append("name[").append(m_elementName).append("] projectItem[").append(m_projectItem).append("] children[");
		for (PathElement child : m_children)
		{
			b.append("[name:").append(child.m_elementName).append(", projectItem:").append(child.m_projectItem).append("]");
		}
		b.append("]");
		
		return b.toString();
	}
}
