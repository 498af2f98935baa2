/*
 * Holds a snapshot of a library: id, name, title, description, categories, a capabilities map and
 * a map of folder ids. The Library-based constructor copies these values and asks a LibraryInfo to
 * look up the folder ids in the given workspace. The no-argument and persistency constructors
 * leave every field null for the setters to fill. getLibrary rebuilds a Library from part of the
 * snapshot.
 */
package com.ibm.workplace.wcm.maintenance.library;

import com.selmevio.persistency.xml.XMLisable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryImpl;
import com.ibm.workplace.wcm.services.library.LibraryInfo;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * Information about a library
 */

public class LibraryDescriptor implements XMLisable
{
	private static Logger s_log = WCMLogger.getLogger(LibraryDescriptor.class);

    /**
     * The argument is not read; all fields stay null.
     */
    protected LibraryDescriptor(PersistencyConstructorArgument p_arg)
    {
    }

    /**
     * Default constructor.
     */
    public LibraryDescriptor()
    {
    }

	public LibraryDescriptor(Library library, Workspace p_workspace)
	{
		m_id = library.getId();
		m_name = library.getName();
		m_title = library.getTitle();
		m_description = library.getDescription();
		// The array is stored by reference, so later changes to the library's array show through
		// here.
		m_categories = library.getCategories();
		// Entries are copied into a new HashMap instead of keeping the library's own map.
		m_capabilities = new HashMap();
		m_capabilities.putAll(library.getCapabilities());
		m_folderIds = new HashMap();

		LibraryInfo libInfo = new LibraryInfo(library);
		// If the folder lookup fails, the error is logged and the descriptor is still built with
		// whatever folder ids LibraryInfo then reports.
		try
		{
			libInfo.populateFolderIds(p_workspace);
		}
		catch (RepositoryException exc)
		{
			s_log.log(Level.SEVERE,"Exception while creating library: " + exc.getMessage(), exc);
		}
		m_folderIds.putAll(libInfo.getFolderIds());
	}

	public Library getLibrary()
	{
		// Builds a new LibraryImpl on each call from the id, name, title and categories only.
		// Description, capabilities and folder ids are not passed, and the last argument is null.
		return new LibraryImpl(m_id, m_name, m_title, m_categories, null);
	}

	public String[] getCategories()
	{
		return m_categories;
	}

	public void setCategories(String[] categories)
	{
		m_categories = categories;
	}

	/**
	 * Returns the stored map itself, so a caller that changes it changes this descriptor.
	 */
	public Map getFolderIds()
	{
		return m_folderIds;
	}

	public void setFolderIds(Map folderIds)
	{
		m_folderIds = folderIds;
	}

	public String getId()
	{
		return m_id;
	}

	public void setId(String id)
	{
		m_id = id;
	}

	public String getName()
	{
		return m_name;
	}

	public void setName(String name)
	{
		m_name = name;
	}

	public String getTitle()
	{
		return m_title;
	}

	public void setTitle(String title)
	{
		m_title = title;
	}

	public Map getCapabilities()
	{
		return m_capabilities;
	}
	
	public void setCapabilities(Map capabilities)
	{
		m_capabilities = capabilities;
	}


	public String getDescription()
	{
		return m_description;
	}

	public void setDescription(String description)
	{
		m_description = description;
	}

	public String toString()
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append("LibraryDescriptor( id: ").append(m_id);
		buffer.append(", name: ").append(m_name);
		buffer.append(", title: ").append(m_title);
		buffer.append(", description: ").append(m_description);
		buffer.append(", folderIds: ").append(m_folderIds);
		// Null categories print as an empty list, [].
		buffer.append(", categories: ").append(new ArrayList(m_categories != null ? Arrays.asList(m_categories) : Collections.emptyList()));
		buffer.append(", capabilities: ").append(m_capabilities);
		buffer.append(" )");
		return buffer.toString();
	}

	private String m_id;
	private String m_name;
	private String m_title;
	private String m_description;
	private String[] m_categories;
	private Map m_capabilities;	
	private Map m_folderIds;
}
