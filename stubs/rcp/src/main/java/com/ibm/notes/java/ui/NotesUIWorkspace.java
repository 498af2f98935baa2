/*
 * Stand-in for the desktop mail client's UI API (com.ibm.notes.java.ui): opens a URL in the mail
 * client. Without the client, the URL goes to the program the desktop registers for it.
 */
package com.ibm.notes.java.ui;

import lotus.domino.NotesException;

import org.eclipse.swt.program.Program;

public class NotesUIWorkspace
{
    public static final int NOTES_ERR_OPEN_URL = 4001;

    public void openUrl(String url) throws NotesException
    {
        if (url == null || !Program.launch(url))
        {
            throw new NotesException(NOTES_ERR_OPEN_URL, "Cannot open " + url); //$NON-NLS-1$
        }
    }
}
