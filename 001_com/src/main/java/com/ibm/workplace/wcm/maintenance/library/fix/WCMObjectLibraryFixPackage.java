/*
 * Opens an update jar and exposes it as a read-only ObjectPersistenceHandler. The constructor
 * opens the jar once and keeps it open until close. getUpdates turns the jar's entries into sorted
 * WCMObjectLibraryFixUpdate items. Callers read entry bytes through getStreamForUpdate and must
 * call close when done.
 */
package com.ibm.workplace.wcm.maintenance.library.fix;

import com.ibm.workplace.wcm.maintenance.library.ObjectPersistenceHandler;
import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessorException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class WCMObjectLibraryFixPackage implements ObjectPersistenceHandler
{
    /**
     * Open jar shared by every reader method until close is called.
     */
    JarFile     m_jarFile;

    /**
     * Set only by the two-argument constructor; when true, getUpdates returns entries in reverse
     * name order.
     */
    boolean     m_uninstallOrder = false;

    public WCMObjectLibraryFixPackage(String fixupUpdateJarFileName) throws WCMObjectLibraryFixException
    {
        try
        {
            m_jarFile = new JarFile(fixupUpdateJarFileName);
        }
        catch (IOException ioe)
        {
            throw new WCMObjectLibraryFixException(ioe.getMessage(), ioe);
        }
    }

    public WCMObjectLibraryFixPackage(String fixupUpdateJarFileName, boolean order)
            throws WCMObjectLibraryFixException
    {
        this(fixupUpdateJarFileName);
        m_uninstallOrder = order;
    }

    public Set getUpdates()
    {
        Set updates;

        // Both sets order updates by entry name, so a.xml and b.xml iterate as a.xml, b.xml
        // normally and as b.xml, a.xml in uninstall order.
        if (m_uninstallOrder == true)
            updates = new TreeSet(new UninstallUpdateComparator());
        else
            updates = new TreeSet();

        Enumeration jarEntries = m_jarFile.entries();

        while (jarEntries.hasMoreElements())
        {
            JarEntry je = (JarEntry) jarEntries.nextElement();

            try
            {
                // Directories and entries with no manifest section of their own are skipped. An
                // IOException while reading attributes is printed, only that entry is left out,
                // and the scan continues.
                if (!je.isDirectory() && je.getAttributes() != null)
                    updates.add(new WCMObjectLibraryFixUpdate(je));
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        return updates;
    }

    public InputStream getStreamForUpdate(String jarEntryName) throws IOException
    {
        return m_jarFile.getInputStream(m_jarFile.getEntry(jarEntryName));
    }

    public InputStream getStreamForUpdate(WCMObjectLibraryFixUpdate update) throws IOException
    {
        return getStreamForUpdate(update.getName());
    }

    public Manifest getFixPackageManifest() throws IOException
    {
        return m_jarFile.getManifest();
    }

    /**
     * Closing the jar also closes streams from getStreamForUpdate, so read them first; close
     * errors are ignored.
     */
    public void close()
    {
        try
        {
            m_jarFile.close();
        }
        catch (IOException e)
        {

        }
    }

    static class UninstallUpdateComparator implements Comparator
    {
        // Reverses the natural ordering of the updates.
        public int compare(Object o1, Object o2)
        {
            // Negates the name comparison, so comparing b.xml to a.xml gives a negative value and
            // b.xml sorts first.
            return ((Comparable) o1).compareTo(o2) * -1;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.maintenance.library.ObjectPersistenceHandler#setCurrentPath(java.lang.String)
     */
    public void setCurrentPath(String name) throws WCMObjectLibraryProcessorException
    {
        // This implementation is read only, we do not need to implement to set the current path
        // Do nothing
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.maintenance.library.ObjectPersistenceHandler#getCurrentPath()
     */
    public String getCurrentPath()
    {
        // The jar's file path serves as the current path, since setCurrentPath does nothing.
        return m_jarFile.getName();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.maintenance.library.ObjectPersistenceHandler#getPathSeparator()
     */
    public String getPathSeparator()
    {
        return "/";
    }
}
