/*
 * Reads library content for import from a zip archive that the constructor opens once and all
 * lookups share. getLibraryDescriptorFile and getFilesForDirEntry return ZipEntry objects. The
 * caller hands these to deserializeLibraryDescriptor or deserializeControllable, which convert the
 * entry's XML through the shared XMLConverter. The current path is kept relative, ending in a
 * slash and with no leading slash, to match zip entry names.
 */
package com.ibm.workplace.wcm.maintenance.library.importer;

import com.selmevio.persistency.xml.XMLConverter;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.maintenance.library.LibraryDescriptor;
import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessorException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ArchiveImportHandler implements ImportHandler
{
    /**
     * <code>s_log</code> is used for logging output information
     */
    private static Logger s_log;

    static
    {
        s_log = WCMLogger.getLogger(ArchiveImportHandler.class);
    } // logger

    /**
     * Opened in the constructor; every lookup and read goes through it.
     */
    private ZipFile m_archive;

    /**
     * Starts empty; setCurrentPath stores it relative with a trailing slash.
     */
    private String m_currentPath = "";

    /**
     * One converter instance is reused by both deserialize methods.
     */
    private XMLConverter m_converter = XMLConverter.newInstance();

    public ArchiveImportHandler(String archivePath) throws WCMObjectLibraryProcessorException
    {
        try
        {
            m_archive = new ZipFile(archivePath);
        }
        catch (IOException e)
        {
            throw new WCMObjectLibraryProcessorException(e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.maintenance.library.importer.ImportHandler#getLibraryDescriptorFile(java.lang.String)
     */
    public Object getLibraryDescriptorFile(String path)
    {
        // Checked once, so the entry and exit trace calls cost nothing when FINE is off.
        boolean isLog = s_log.isLoggable(Level.FINE);

        if (isLog)
            s_log.entering("ArchiveImportHandler", "getLibraryDescriptorFile", path);

        // The .xml suffix is added here, so path lib/MyLib looks up lib/MyLib.xml, and null comes
        // back when there is no such entry. Unlike getFilesForDirEntry, the path is used as given,
        // with no leading slash removed.
        ZipEntry entry = m_archive.getEntry(path + ".xml");

        if (isLog)
            s_log.exiting("ArchiveImportHandler", "getLibraryDescriptorFile", entry);

        return entry;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.maintenance.library.importer.ImportHandler#getFilesForDirEntry(java.lang.String)
     */
    @SuppressWarnings("unchecked")
    public Iterator getFilesForDirEntry(String currentWorkingDirectory)
    {
        boolean isLog = s_log.isLoggable(Level.FINE);

        if (isLog)
            s_log.entering("ArchiveImportHandler", "getFilesForDirEntry", currentWorkingDirectory);

        // Zip entry names carry no leading slash, and directory names end in one, so /lib/content
        // becomes lib/content/.
        if (currentWorkingDirectory.startsWith("/"))
            currentWorkingDirectory = currentWorkingDirectory.substring(1);

        if (!currentWorkingDirectory.endsWith("/"))
            currentWorkingDirectory += "/";

        HashSet l = new HashSet();

        // Only an explicit directory entry is used; if the archive has none for this path, the
        // iterator is empty.
        ZipEntry dir = m_archive.getEntry(currentWorkingDirectory);
        if (dir != null && dir.isDirectory())
        {
            String dirName = dir.getName();

            int dirNameLength = dirName.length();

            if (isLog)
                s_log.fine("Prefix for entry is : " + dirName);

            Enumeration archiveList = m_archive.entries();
            while (archiveList.hasMoreElements())
            {
                ZipEntry entry = (ZipEntry) archiveList.nextElement();

                if (isLog)
                    s_log.fine("Checking entry : " + entry.getName());

                // Keeps direct children only. With prefix lib/content/, lib/content/a.xml is kept,
                // but lib/content/sub/ and lib/content/sub/b.xml are not. The directory entry
                // itself is also kept, since its remainder is empty.
                if (entry.getName().startsWith(dirName)
                        && entry.getName().substring(dirNameLength).indexOf('/') == -1)
                {
                    l.add(entry);

                    if (isLog)
                        s_log.fine("   including entry : " + entry);

                }
            }
        }

        if (isLog)
            s_log.exiting("ArchiveImportHandler", "getFilesForDirEntry", new Object[] { Integer.valueOf(l.size()), l });

        // The HashSet gives no particular order.
        return l.iterator();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.maintenance.library.importer.ImportHandler#deserializeControllable(java.lang.Object)
     */
    public Controllable deserializeControllable(Object archiveEntry) throws WCMObjectLibraryProcessorException
    {
        Controllable result = null;
        // Anything other than a ZipEntry for a file, including null or a directory, yields null
        // without reading.
        if (archiveEntry instanceof ZipEntry)
        {
            ZipEntry entry = (ZipEntry) archiveEntry;
            if (!entry.isDirectory())
            {
                InputStream reader = null;
                try
                {
                    reader = m_archive.getInputStream(entry);
                    Object con = m_converter.toObject(null, reader);

                    // This throws inside the try, so the stream is still closed by the finally
                    // block; only IOException gets the WARNING log and the rewrap.
                    if (!(con instanceof Controllable))
                        throw new WCMObjectLibraryProcessorException("Unable to convert file " + entry.getName()
                                + " to a Controllable.");

                    result = (Controllable) con;
                }
                catch (IOException e)
                {
                    s_log.log(Level.WARNING, e.getMessage(), e);
                    throw new WCMObjectLibraryProcessorException("Unable to convert file " + entry.getName()
                            + " to a Controllable -- " + e.getMessage(), e);
                }
                finally
                {
                    // Close failures are only logged at FINE, so they neither replace the result
                    // nor mask an earlier exception.
                    if (reader != null)
                    {
                        try
                        {
                            reader.close();
                        }
                        catch (IOException e)
                        {
                            s_log.log(Level.FINE, e.getMessage(), e);
                        }
                    }
                }
            }
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.maintenance.library.importer.ImportHandler#deserializeLibraryDescriptor(java.lang.Object)
     */
    public LibraryDescriptor deserializeLibraryDescriptor(Object archiveEntry) throws WCMObjectLibraryProcessorException
    {
        LibraryDescriptor result = null;
        // Same flow as deserializeControllable, but the converted object must be a
        // LibraryDescriptor.
        if (archiveEntry instanceof ZipEntry)
        {
            ZipEntry entry = (ZipEntry) archiveEntry;
            if (!entry.isDirectory())
            {
                InputStream reader = null;
                try
                {
                    reader = m_archive.getInputStream(entry);
                    Object con = m_converter.toObject(null, reader);

                    if (!(con instanceof LibraryDescriptor))
                        throw new WCMObjectLibraryProcessorException("Unable to convert file " + entry.getName()
                                + " to a Controllable.");

                    result = (LibraryDescriptor) con;
                }
                catch (IOException e)
                {
                    s_log.log(Level.WARNING, e.getMessage(), e);
                    throw new WCMObjectLibraryProcessorException("Unable to convert file " + entry.getName()
                            + " to a Controllable -- " + e.getMessage(), e);
                }
                finally
                {
                    if (reader != null)
                    {
                        try
                        {
                            reader.close();
                        }
                        catch (IOException e)
                        {
                            s_log.log(Level.FINE, e.getMessage(), e);
                        }
                    }
                }
            }
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.maintenance.library.ObjectPersistenceHandler#setCurrentPath(java.lang.String)
     */
    public void setCurrentPath(String name) throws WCMObjectLibraryProcessorException
    {
        // Normalises to match zip entry names: lib/a becomes lib/a/ and /lib/a/ becomes lib/a/.
        // Only one leading slash is removed, and a null name throws NullPointerException.
        m_currentPath = (name.endsWith("/") ? name : name + "/");
        if (m_currentPath.startsWith("/"))
            m_currentPath = m_currentPath.substring(1);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.maintenance.library.ObjectPersistenceHandler#getCurrentPath()
     */
    public String getCurrentPath()
    {
        return m_currentPath;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.maintenance.library.ObjectPersistenceHandler#getPathSeparator()
     */
    public String getPathSeparator()
    {
        // Zip entry names use a forward slash on every platform.
        return "/";
    }
}
