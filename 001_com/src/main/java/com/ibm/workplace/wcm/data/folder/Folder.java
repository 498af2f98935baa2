package com.ibm.workplace.wcm.data.folder;

import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.util.Validateable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.api.FolderDocumentType;
import com.ibm.workplace.wcm.domain.type.ControllableType;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Date;
import java.util.logging.Logger;

/**
 * An implementation of ControllableType for Folders. This type represents
 * a folder containing a list of authoring templates, presentation templates
 * or components.
 */
public class Folder extends AbstractControllable implements
        ControllableType<Folder>, Validateable
    {

    private static final long serialVersionUID = 1L;
    private static final Logger s_log = WCMLogger.getLogger(Folder.class);
    private static final String s_className = Folder.class.getName();

    /**
     * Null until setLastModified is called, so callers of getLastModified must handle null.
     */
    private Date m_lastModified = null;
    /*
     *  docTypes - list of document types (Authoring Template, Presentation Template or Component)
     *             allowed in this folder
     */
    private FolderDocumentType[] m_documentTypes = null;

    public Folder()
        {}

    /**
     * Constructor used when loading from persistence.
     */
    protected Folder(final PersistencyConstructorArgument persistencyArg)
        {
        super(persistencyArg);
        }

    /**
     * @return Returns a list of the document types allowed by the folder
     */
    public FolderDocumentType[] getFolderDocumentTypes()
        {
        // Returns the stored array itself. It may be null, and after
        // setFolderDocumentTypesAsStringArray it may hold null slots for entries that were not
        // numbers.
        return m_documentTypes;
        }

    /**
     * Getter to be used when pushing the Folder type to JCR. This
     * will return a String[] of ordinals for the FolderDocumentTypes.
     * @return String[] of ordinals for FolderDocumentTypes.
     */
    public String[] getFolderDocumentTypesAsStringArray()
        {
        String strResults[] = null;
        // Null and empty both give an empty array, so the JCR side never receives null. The values
        // are enum ordinals in the same order: two types give two strings. Reordering the
        // FolderDocumentType constants changes what stored values mean.
        if (m_documentTypes != null && m_documentTypes.length > 0)
            {
            strResults = new String[m_documentTypes.length];
            for (int i = 0; i < m_documentTypes.length; i++)
                strResults[i] = Integer.toString(m_documentTypes[i].ordinal());
            }
        else
            strResults = new String[0];

        return strResults;
        }

    /**
     * Sets the array of document types which can be contained in this folder.
     * @param i_documentTypes FolderDocumentType[] Array of document types the folder allows
     */
    public void setFolderDocumentTypes(final FolderDocumentType i_documentTypes[])
        {
        m_documentTypes = i_documentTypes;
        }

    /**
     * Setter to be used when reading the Folder off JCR. This
     * will accept a String[] of ordinals for the FolderDocumentTypes.
     * @param i_documentTypes String Array of ordinals representing FolderDocumentTypes.
     */
    public void setFolderDocumentTypesAsStringArray(final String i_documentTypes[])
        {
        // Null input leaves the current types unchanged. An empty array replaces them with an
        // empty array.
        if (i_documentTypes != null)
            {
            final FolderDocumentType[] l_ftDocumentType = new FolderDocumentType[i_documentTypes.length];
            for (int i = 0; i < i_documentTypes.length; i++)
                {
                try
                    {
                    // Each slot matches its input position, and the result always has the input's
                    // length.
                    l_ftDocumentType[i] = FolderDocumentType.getFolderDocumentTypeByOrdinal(Integer.parseInt(i_documentTypes[i]));
                    }
                catch (NumberFormatException nfe)
                    {
                    // an invalid entry is left null
                    }
                }
            m_documentTypes = l_ftDocumentType;
            }
        }


    public Date getLastModified()
        {
        return m_lastModified;
        }

    public void setLastModified(final Date lastModified)
        {
        m_lastModified = lastModified;
        }

    /**
     * No-op for folders.
     */
    @Override
    public void forceLoad()
        {
        // do nothing
        }

    @Override
    public void notifySaveComplete()
        {
        // make sure parent handles this action
        super.notifySaveComplete();
        }

    /**
     * Get the sort order for this type of controllable
     * @return A String containing the sort order
     */
    @Override
    public String getSortClassification()
        {
        // Every folder, preset or not, returns the same key, "0_Folders".
        return Integer.toString(0) + "_Folders";
        }

    /**
     * A plain folder is never preset. PresetFolder overrides this.
     */
    public boolean isPresetFolder()
        {
        return false;
        }

    /**
     * @return Controllable Class
     */
    @Override
    public Class<Folder> getControllableType()
        {
        return Folder.class;
        }

    }
