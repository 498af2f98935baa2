package com.ibm.workplace.wcm.services.library;

import com.obvelix.connect.cache.CacheData;
import com.obvelix.connect.cache.Cacheable;

import java.util.List;
import java.util.Map;

/**
 * Helper object to assist in caching of the various collections of
 * library objects.
 */
public class CacheableLibraryCollectionsContainer implements Cacheable
{

    /**
     * Changing this value stops instances written with the old value from being read back if the
     * cache serializes them.
     */
    private static final long serialVersionUID = 3788758927138681691L;

    /** The cache data associated with this object */
    private CacheData m_cacheData = new CacheData();

    /** A map of libraries, referenced by the library name. */
    private Map m_librariesByName;

    /** A map of library names, referenced by the library id. */
    private Map m_libraryNamesByID;

    /** A map of libraries, referenced by the library path name */
    private Map m_librariesByPath;

    /** A map of libraries, referenced by the library id. */
    private Map m_librariesByID;

    /** A map of libraries, referenced by the library's parent id */
    private Map m_librariesByParent;

    /** A list of Library objects */
    private List m_librariesList;

    /**
     * Constructor
     * @param key
     */
    CacheableLibraryCollectionsContainer(final String key)
    {
        // The key given here is the only identity this container gets in the cache.
        m_cacheData.setKey(key);
        // No expiry date is set here, so how long the entry lives is left to the cache's handling
        // of a null expiry.
        m_cacheData.setExpiryDate(null);
    }

    /**
     * @see com.obvelix.connect.cache.Cacheable#getCacheData()
     */
    public CacheData getCacheData()
    {
        // Returns the live CacheData instance, so changes made through it apply to this container.
        return m_cacheData;
    }

    /**
     * @return Returns the librariesByID.
     */
    public Map getLibrariesByID()
    {
        return m_librariesByID;
    }
    /**
     * @param p_librariesByID The librariesByID to set.
     */
    public void setLibrariesByID(Map p_librariesByID)
    {
        // The map is stored as given and not copied, so the caller's later changes show through.
        // Each collection stays null until its setter is called.
        this.m_librariesByID = p_librariesByID;
    }
    /**
     * @return Returns the librariesByName.
     */
    public Map getLibrariesByName()
    {
        return m_librariesByName;
    }
    /**
     * @param p_librariesByName The librariesByName to set.
     */
    public void setLibrariesByName(Map p_librariesByName)
    {
        this.m_librariesByName = p_librariesByName;
    }
    /**
     * @return Returns the libraryNamesByID.
     */
    public Map getLibraryNamesByID()
    {
        return m_libraryNamesByID;
    }
    /**
     * @param p_libraryNamesByID The libraryNamesByID to set.
     */
    public void setLibraryNamesByID(Map p_libraryNamesByID)
    {
        this.m_libraryNamesByID = p_libraryNamesByID;
    }

    /**
     * @return Returns the librariesByParent.
     */
    public Map getLibrariesByParent()
    {
        return m_librariesByParent;
    }
    /**
     * @param p_librariesByParent The librariesByParent to set.
     */
    public void setLibrariesByParent(Map p_librariesByParent)
    {
        this.m_librariesByParent = p_librariesByParent;
    }
    /**
     * @return Returns the librariesByPath.
     */
    public Map getLibrariesByPath()
    {
        return m_librariesByPath;
    }
    /**
     * @param p_librariesByPath The librariesByPath to set.
     */
    public void setLibrariesByPath(Map p_librariesByPath)
    {
        this.m_librariesByPath = p_librariesByPath;
    }
    /**
     * @return Returns the librariesList.
     */
    public List getLibrariesList()
    {
        return m_librariesList;
    }
    /**
     * @param p_librariesList The librariesList to set.
     */
    public void setLibrariesList(List p_librariesList)
    {
        this.m_librariesList = p_librariesList;
    }
}
