/*
 * Stand-in for the desktop mail client's federated login (com.ibm.notes.internal.federated.manager):
 * whether the platform was already authenticated by a federated (identity provider) login. No
 * identity provider is configured in this host, so it never is.
 */
package com.ibm.notes.internal.federated.manager;

public class NotesFederatedLoginManager
{
    private static final NotesFederatedLoginManager INSTANCE = new NotesFederatedLoginManager();

    public static NotesFederatedLoginManager getInstance()
    {
        return INSTANCE;
    }

    public boolean isPlatformAuthenticated()
    {
        return false;
    }
}
