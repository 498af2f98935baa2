/*
 * Loads the Notes client native library from the Notes install directory once, when the class is
 * initialized, and declares one native method that the library backs.
 */
package com.ibm.lotus.notes.internal.security;

import com.ibm.workplace.noteswc.NotesBootstrap;

public final class BSAFE
{
    private static NotesBootstrap notes_boot = null;

    static
    {
        notes_boot = NotesBootstrap.getNotesBootstrap();
        String sNotesInstallLocation = notes_boot.getNotesPath();
        String sOSName = System.getProperty("os.name");
        // Matching "indows" or "inux" works whatever the case of the first letter; on any other
        // system nothing is loaded, so calling the native method cannot link.
        if (sOSName.indexOf("indows") != -1)
        {
            System.load(sNotesInstallLocation + System.getProperty("file.separator") + "nnoteswc.dll");
        }
        else if (sOSName.indexOf("inux") != -1)
        {
            System.load(sNotesInstallLocation + System.getProperty("file.separator") + "libnoteswc.so");
        }

    }

    public static native long SECReAttachToRootID();
}
