/*
 * Stand-in for the desktop mail client's federated login on macOS
 * (com.ibm.notes.internal.federated.manager): starts the native client from the workbench after a
 * federated login. The native client is not part of this host, so it cannot be started.
 */
package com.ibm.notes.internal.federated.manager;

public class NotesFederatedLoginManagerForMAC
{
    private static final NotesFederatedLoginManagerForMAC INSTANCE = new NotesFederatedLoginManagerForMAC();

    public static NotesFederatedLoginManagerForMAC getInstance()
    {
        return INSTANCE;
    }

    /**
     * @return whether the native client was started
     */
    public boolean initializeNotesfromWCT(boolean interactive)
    {
        return false;
    }
}
