/*
 * Principal whose name is the Notes distinguished name given at construction, returned unchanged
 * even if null.
 */
package com.ibm.workplace.notes.security;

import java.security.Principal;

public class NotesPrincipal implements Principal {

	private String m_notesDN;

    public NotesPrincipal(String notesDN)
    {
        this.m_notesDN = notesDN;
    }

    public String getName()
    {
    	return m_notesDN;
    }
}
