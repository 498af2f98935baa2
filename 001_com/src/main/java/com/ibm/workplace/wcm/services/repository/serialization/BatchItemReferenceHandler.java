/*
 * Rewrites repository paths so the part after icm:libraries hangs under the target library's
 * absolute node path, which is also handed to ReferenceHandler.
 */
package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * Reference handler that rewrites library paths to point into the target library.
 */
public class BatchItemReferenceHandler extends ReferenceHandler
{
    // ************************************************************
    // member variables.
    // ************************************************************

    private static Logger s_log = WCMLogger.getLogger(BatchItemReferenceHandler.class);
    private static final String LOG_CLASS = BatchItemReferenceHandler.class.getName();

    private Library m_library;
    /**
     * Cached once in the constructor from the same library path given to the superclass.
     */
    private String m_targetLibAbsPath;

    // ************************************************************
    // methods.
    // ************************************************************

    public BatchItemReferenceHandler(
            Library p_library)
    {
        super(p_library.getAbsoluteNodePath());
        m_library = p_library;
        m_targetLibAbsPath = m_library.getAbsoluteNodePath();
    }

    public String translatePath(
            final Workspace p_workspace,
            final String    p_path)
            throws ItemNotFoundException, RepositoryException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(LOG_CLASS, "translatePath(p_workspace, p_path)", new Object[] { p_workspace, p_path });
        }

        // Example: target "/r/icm:libraries/T" and p_path "/r/icm:libraries/S/a" give the sub path
        // "/S/a", taken from the slash after icm:libraries, so the result is
        // "/r/icm:libraries/T/S/a".
        int libPathIndex = p_path.indexOf("icm:libraries");
        StringBuilder newPath = new StringBuilder(m_targetLibAbsPath);    

        // When icm:libraries is absent the index is -1, which indexOf treats as 0, so the first
        // slash of the path is used; a path with no slash then makes substring throw
        // StringIndexOutOfBoundsException.
        String libSubPath = p_path.substring(p_path.indexOf("/", libPathIndex));
        newPath.append(libSubPath);

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(LOG_CLASS, "translatePath(p_workspace, p_path)", newPath.toString());
        }
        
        return newPath.toString();
    }
}
