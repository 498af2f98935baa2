/*
 * Reads library content for import from a directory tree on the local file system. The constructor
 * fixes the root directory and makes it the current path. getLibraryDescriptorFile resolves a
 * descriptor under that root, and getFilesForDirEntry lists the .xml files of one directory. The
 * two deserialize methods read a given File through the shared XMLConverter. Paths use the
 * platform separator.
 */
package com.ibm.workplace.wcm.maintenance.library.importer;

import com.selmevio.persistency.xml.XMLConverter;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.maintenance.library.LibraryDescriptor;
import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessorException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The FileHandler manages the import of a Local Filesystem
 */
public class FileImportHandler implements ImportHandler
{
    private static final Logger s_log = WCMLogger.getLogger(FileImportHandler.class);

    private String m_rootDir = null;

    private String m_currentPath = null;

    private XMLConverter m_converter = XMLConverter.newInstance();

    /**
     * m_rootDir must be set before setCurrentPath runs, because that method resolves against it.
     * The root directory is created if missing, and a null root fails with NullPointerException.
     */
    public FileImportHandler(String rootDir) throws WCMObjectLibraryProcessorException
    {
        super();
        m_rootDir = rootDir;
        setCurrentPath(m_rootDir);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.maintenance.library.importer.ImportHandler#deserializeControllable(java.lang.Object)
     */
    public Controllable deserializeControllable(Object fileName) throws WCMObjectLibraryProcessorException
    {
        Controllable result = null;

        // Non-File arguments, including null, return null without reading.
        if (fileName instanceof File)
        {
            File file = (File) fileName;

            FileReader reader = null;
            try
            {
                // FileReader decodes with the platform default charset.
                reader = new FileReader(file);
                Object con = m_converter.toObject(null, reader);

                // getCanonicalPath can itself throw IOException, which the catch below rewraps.
                if (!(con instanceof Controllable))
                    throw new WCMObjectLibraryProcessorException("Unable to convert file "
                            + file.getCanonicalPath() + " to a Controllable.");

                result = (Controllable) con;
            }
            catch (IOException e)
            {
                throw new WCMObjectLibraryProcessorException("Unable to convert file " + file.getPath()
                        + " to a Controllable -- " + e.getMessage(), e);
            }
            finally
            {
                if (reader != null)
                {
                    try
                    {
                        // Close errors are ignored, so they cannot replace the result or an
                        // earlier exception.
                        reader.close();
                    }
                    catch (IOException e)
                    {
                        // ignore close exceptions
                    }
                }
            }
        }

        return result;
    }

    public LibraryDescriptor deserializeLibraryDescriptor(Object pathOrFile) throws WCMObjectLibraryProcessorException
    {
        // Entry and exit are traced only at FINEST.
        if (s_log.isLoggable(Level.FINEST))
            s_log.entering(this.getClass().getName(), "deserializeLibraryDescriptor", pathOrFile);

        LibraryDescriptor result = null;

        // Same flow as deserializeControllable, but the result must be a LibraryDescriptor; a
        // non-File argument gives null.
        if (pathOrFile instanceof File)
        {
            File file = (File) pathOrFile;

            FileReader reader = null;
            try
            {
                reader = new FileReader(file);
                Object con = m_converter.toObject(null, reader);

                if (!(con instanceof LibraryDescriptor))
                    throw new WCMObjectLibraryProcessorException("Unable to convert file "
                            + file.getCanonicalPath() + " to a Controllable.");

                result = (LibraryDescriptor) con;
            }
            catch (IOException e)
            {
                throw new WCMObjectLibraryProcessorException("Unable to convert file " + file.getPath()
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
                        // ignore close exceptions
                    }
                }
            }
        }

        if (s_log.isLoggable(Level.FINEST))
            s_log.exiting(this.getClass().getName(), "deserializeLibraryDescriptor", result);

        return result;
    }

    /**
     * @see com.ibm.workplace.wcm.maintenance.library.importer.ImportHandler#getLibraryDescriptorFile(java.lang.String)
     */
    public Object getLibraryDescriptorFile(String path)
    {
        File result = null;
        // Resolved against the root rather than the current path, with .xml added: root /data/lib
        // and path MyLib give /data/lib/MyLib.xml. Returns null if that file is absent.
        File file = new File(new File(m_rootDir), path + ".xml");
        if (file.exists())
            result = file;
        return result;
    }

    /**
     * @param fullPath
     * @see com.ibm.workplace.wcm.maintenance.library.importer.ImportHandler#getFilesForDirEntry(java.lang.String)
     */
    public Iterator getFilesForDirEntry(String fullPath)
    {
        HashSet result = new HashSet();
        // The path is used as given, not resolved against the root or the current path.
        File dir = new File(fullPath);
        
        FileFilter filter = new FileFilter()
        {
            public boolean accept(File pathname)
            {
                // Only regular files whose names end in .xml, matched case-sensitively, are
                // listed; subdirectories are not searched.
                return pathname.isFile() && pathname.getName().endsWith(".xml");
            }
        };
        
        // A missing path or a non-directory gives an empty iterator; the HashSet gives no set
        // order.
        if (dir.exists() && dir.isDirectory())
        {
            File[] list = dir.listFiles(filter);

            
            for (int i = 0; i < list.length; i++)
            {
                result.add(list[i]);
            }
        }
        return result.iterator();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.maintenance.library.ObjectPersistenceHandler#setCurrentPath(java.lang.String)
     */
    public void setCurrentPath(String currentPath) throws WCMObjectLibraryProcessorException
    {
        File file = null;
        // The prefix test is on the string. With root /data/lib, /data/lib/Content is used as is,
        // and Content becomes /data/lib/Content.
        if (currentPath.startsWith(m_rootDir))
            file = new File(currentPath);
        else
            file = new File(m_rootDir, currentPath);

        // Creates the directory and any parents if missing. The result of mkdirs is not checked,
        // so m_currentPath is set either way.
        file.mkdirs();
        m_currentPath = file.getAbsolutePath();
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
        // The platform separator, for example a backslash on Windows, because these are native
        // file paths.
        return File.separator;
    }

}
