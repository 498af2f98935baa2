package com.ibm.workplace.internal.notes.security;

/**
 * Base class with a no-op callback, so subclasses override only what they need.
 */
public abstract class NotesAuthenticationStateListener {

	public void notifyStateChange(NotesAuthenticationState state)
	{
		//do nothing. subclasses may override this
	}

}
