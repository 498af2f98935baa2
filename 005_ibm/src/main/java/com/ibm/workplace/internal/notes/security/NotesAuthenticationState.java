/*
 * Defines a fixed set of ten authentication states as singleton constants, compared by identity,
 * each with a display name from toString and an ordinal in ord.
 */
package com.ibm.workplace.internal.notes.security;

public final class NotesAuthenticationState {
	
	/**
	 * Static initializers run in text order, so this counter starts at zero before the constants
	 * below are built; ord follows their order, from 0 for STATE_Unknown to 9 for
	 * STATE_SetupInProgress.
	 */
	private static int upperBounds = 0;
	
	// Implementation of the "typesafe enum" pattern
	public final int ord;
	private String id;

	/**
	 * Private, so the constants below are the only instances and == comparison is enough.
	 */
	private NotesAuthenticationState(String s) {
		id = s;
		ord = upperBounds++;
	}
	
	// to String
	public String toString() {
		return id;
	}
	
    
	public final static NotesAuthenticationState STATE_Unknown = new NotesAuthenticationState("Unknown");
	public final static NotesAuthenticationState STATE_StartupInProgress = new NotesAuthenticationState("StartupInProgress");
	public final static NotesAuthenticationState STATE_LoginInProgress = new NotesAuthenticationState("LoginInProgress");
	public final static NotesAuthenticationState STATE_LoginCancelled = new NotesAuthenticationState("LoginCancelled");
	public final static NotesAuthenticationState STATE_LoginSuccess = new NotesAuthenticationState("LoginSuccess");
	public final static NotesAuthenticationState STATE_Logout = new NotesAuthenticationState("Logout");
	public final static NotesAuthenticationState STATE_PreSwitchID = new NotesAuthenticationState("PreSwitchID");
	public final static NotesAuthenticationState STATE_PostSwitchID = new NotesAuthenticationState("PostSwitchID");
	public final static NotesAuthenticationState STATE_SwitchIDInProgress = new NotesAuthenticationState("SwitchIDInProgress");
	public final static NotesAuthenticationState STATE_SetupInProgress = new NotesAuthenticationState("SetupInProgress");

    
}
