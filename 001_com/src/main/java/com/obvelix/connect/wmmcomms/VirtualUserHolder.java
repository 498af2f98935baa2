/*
 * Carries three collections of principals, for the author, owner and creator roles. A new holder
 * starts with three empty sets, and the setters replace a whole collection. toString prints all
 * three for logging.
 */
package com.obvelix.connect.wmmcomms;

import java.util.Collection;
import java.util.Collections;

/**
 * Carries the principals that hold the virtual "Author", "Owner" and
 * "Creator" roles.
 */
public class VirtualUserHolder {
	// Principals held for each role.

	private Collection<PrincipalInformation> m_authors; 
	private Collection<PrincipalInformation> m_owners; 
	private Collection<PrincipalInformation> m_creators;

	public VirtualUserHolder() 
	{
		// Collections.emptySet() cannot be changed, so on a default-built holder a role must be
		// filled with a setter rather than by adding to what a getter returns.
		m_authors = Collections.emptySet();
		m_owners = Collections.emptySet();
		m_creators = Collections.emptySet();
	}
	
	public VirtualUserHolder(Collection<PrincipalInformation> a_authors, Collection<PrincipalInformation> a_owners,
			Collection<PrincipalInformation> a_creators) 
			{
		// The collections are kept as passed, not copied, so later changes made by the caller show
		// here.
		m_authors = a_authors;
		m_owners = a_owners;
		m_creators = a_creators;
			}

	public Collection<PrincipalInformation> getAuthors() 
	{
		return m_authors;
	}

	public Collection<PrincipalInformation> getOwners() 
	{
		return m_owners;
	}

	public Collection<PrincipalInformation> getCreators() 
	{
		return m_creators;
	}

	public void setCreators(Collection<PrincipalInformation> a_creators) 
	{
		m_creators = a_creators;
	}

	public void setAuthors(Collection<PrincipalInformation> a_authors) 
	{
		m_authors = a_authors;
	}

	public void setOwners(Collection<PrincipalInformation> a_owners) 
	{
		m_owners = a_owners;
	}

	@Override
	public String toString() 
	{
		// For a default holder this yields "Authors [[]] Owners [[]] Creator [[]]".
		StringBuilder result = new StringBuilder();
		result.append("Authors [");
		result.append(getAuthors());
		result.append("] Owners [");
		result.append(getOwners());
		result.append("] Creator [");
		result.append(getCreators());
		result.append("]");
		return result.toString();
	}

}
