/*
 * Records an exported object's path along with its id, name and last modified date. Equality,
 * hashing and ordering all use the path alone, so sets and sorted collections of these key and
 * sort by path.
 */
package com.ibm.workplace.wcm.maintenance.library.exporter;

import com.selmevio.pluto.control.Controllable;

import java.util.Date;

public class WCMObjectExportInfo implements Comparable 
{
	private Date m_lastModified;
	private String m_uuid;
	private String m_path;
	private String m_name;

	public WCMObjectExportInfo(String path)
	{
		setPath(path);
	}

	public WCMObjectExportInfo(String path, Controllable obj)
	{
		this(path);
		setUuid(obj.extractReference().getID());
		setLastModified(obj.getLastModifiedDate());
		setName(obj.getName());
	}

	public Date getLastModified() 
	{
		return m_lastModified;
	}

	public void setLastModified(Date date) 
	{
		m_lastModified = date;
	}

	public String getPath() 
	{
		return m_path;
	}

	public void setPath(String path) 
	{
		m_path = path;
	}

	public String getUuid() 
	{
		return m_uuid;
	}

	public String getName() 
	{
		return m_name;
	}

	public void setName(String name) 
	{
		m_name = name;
	}

	public void setUuid(String uuid) 
	{
		m_uuid = uuid;
	}

	public boolean equals(Object o)
	{
		// Also equals a String holding the same path; the path must be non-null here and in
		// hashCode, compareTo and toString.
		if(o instanceof WCMObjectExportInfo)
		{
			return this.m_path.equals(((WCMObjectExportInfo) o).getPath());
		}else{
			return this.m_path.equals(o);
		}
	}

	public int hashCode()
	{
		return m_path.hashCode();
	}

	public String toString()
	{
		return m_path.toString();
	}

	public int compareTo(Object o) 
	{
		if(o instanceof WCMObjectExportInfo)
		{
			return this.m_path.compareTo(((WCMObjectExportInfo) o).getPath());
		}else{
			// Other objects compare by their string form, so null compares as "null".
			return this.m_path.compareTo(o + "");
		}
	}
}
