package com.obvelix.connect.user;

import com.obvelix.connect.utils.EnumeratedType;

/** This class is an enumeration for authentication prompt actions
 *
 */

public final class AuthenticationCode extends EnumeratedType
{
	/**
	 * The constructor is public, so instances besides the three constants below can be created.
	 */
	public AuthenticationCode(String name)
	{
		super(name);
	}

	/** Constant for unauthenticated users */
	public static final AuthenticationCode kUNAUTHENTICATED = new AuthenticationCode("Unauthenticated");
	/** Constant for users who should retry authentication */
	public static final AuthenticationCode kRETRY = new AuthenticationCode("Retry");
	/** Constant for users who are authenticated */
	public static final AuthenticationCode kAUTHENTICATED = new AuthenticationCode("Authenticated");
}
