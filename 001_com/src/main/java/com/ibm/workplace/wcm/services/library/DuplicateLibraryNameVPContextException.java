package com.ibm.workplace.wcm.services.library;

import com.selmevio.pluto.PlutoException;
import com.selmevio.util.ResourceBundleUtils;

/**
 * Thrown when attempting to add a Library to a VP Context and an
 * existing Library with the same name has already been added to the
 * VP Context.
 */
public class DuplicateLibraryNameVPContextException extends PlutoException
{

     /** The library name */
    private String m_libraryName;

    /**
     * Creates an instance of <code>DuplicateLibraryNameVPContextException</code> with the
     * given library name.
     * @param p_libraryName The given library name
     */
    public DuplicateLibraryNameVPContextException(final String p_libraryName)
    {
        // The message comes from the resource bundle key, with the library name as its first
        // format argument. Renaming the key means updating the bundle too.
        super(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.library.library", "LIBRARY_NAME_ERROR_VP_CONTEXT_ALREADY_EXISTS_1", new Object[] { p_libraryName }));

        // The name is also kept on its own, so callers can read it without parsing the localized
        // message.
        m_libraryName = p_libraryName;
    }

    /**
     * Returns the library name.
     * @return the library name
     */
    public String getLibraryName() {
        return m_libraryName;
    }
}
