/*
 * Holds a serializable snapshot of one repository version: its uuid, name, date and non-blank
 * labels. Both constructors go through the same setters, so labels are filtered the same way
 * whichever constructor is used. The JCR constructor turns the version's Calendar into a Date.
 * ClearVersionsModule.removeVersionEntries reads each entry's date and name to decide which
 * versions to remove.
 */
package com.selmevio.versioncontrol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import javax.jcr.version.Version;

/**
 * This object contains all of the data stored in a version.
 */
public class VersionData implements Serializable
{
    private static final long serialVersionUID = 1L;
	private String m_uuid = null;
	private String m_versionName = null;
	private Date m_versionDate = null;
	/**
	 * Starts as an empty array, and setVersionLabels only ever assigns a non-null array, so
	 * getVersionLabels never returns null.
	 */
	private String[] m_versionLabels = new String[0];
	
	/** 
	 * Builds the data from a repository version
	 */
	public VersionData(String uuid, Version version)
	{
	    setUuid(uuid);
	    setVersionName(version.getVersionName());
	    setVersionDate(version.getVersionDate().getTime());
	    setVersionLabels(version.getVersionLabels());
	}

	/** 
	 * Builds the data from the given values
	 */
	public VersionData(String uuid, String versionName, Date versionDate, String[] versionLabels)
	{
	    setUuid(uuid);
	    setVersionName(versionName);
	    setVersionDate(versionDate);
	    setVersionLabels(versionLabels);
	}

    public String getUuid()
    {
        return m_uuid;
    }
    
    private void setUuid(String uuid)
    {
        m_uuid = uuid;
    }

    public String getVersionName()
    {
        return m_versionName;
    }

    private void setVersionName(String versionName)
    {
        m_versionName = versionName;
    }


    public Date getVersionDate()
    {
        return m_versionDate;
    }

    private void setVersionDate(Date versionDate)
    {
        m_versionDate = versionDate;
    }

    /** 
     * @return String[] versionLabels
     */
    public String[] getVersionLabels()
    {
        return m_versionLabels;
    }
    
    /** 
     * Sets the versionLabels for this object.
     * @param aVersionLabels the versionLabels to set
     */
    public void setVersionLabels(String[] aVersionLabels)
    {
        if (aVersionLabels != null)
        {
            // Copies the labels into a list so that blank ones can be dropped without changing the
            // caller's array.
            ArrayList list = new ArrayList();
            for(int i = 0; i < aVersionLabels.length; i++)
            {
                list.add(aVersionLabels[i]);
            }
            // Walks backwards so that removing index i does not shift entries not yet visited.
            for (int i = list.size() - 1; i >= 0; i--)
            {
                String label = (String)list.get(i);
                
                if (label != null)
                {
                    // The trimmed value is only used for the blank test; the list keeps the label
                    // as given, so [" a ", "  ", null] becomes [" a "].
                    label = label.trim();
                }
                if ((label == null) || (label.length() == 0))
                {
                    list.remove(i);
                }
            }
            m_versionLabels = (String[])list.toArray(new String[list.size()]);
        }
        else
        {
            m_versionLabels = new String[0];
        }
    }
}
