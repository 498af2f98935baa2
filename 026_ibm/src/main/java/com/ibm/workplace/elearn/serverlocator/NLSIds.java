/*
 * Holds constant error-message keys, each prefixed "error.", for server add, update, remove and
 * find failures, and for validation of server data.
 */
package com.ibm.workplace.elearn.serverlocator;

public class NLSIds{
	public static final String SVRDUPNAME="error.svrDuplicateName";
	public static final String SVRUNSUPPORTED="error.svrUnsupported";
	public static final String SVRINIT="error.svrInitialization";
	public static final String SVRNULLID="error.svrNullID";
	public static final String SVRNULLOID="error.svrNullOID";
	public static final String SVRINVALTYPE="error.svrInvalidType";
	/**
	 * Holds the same key string as SVRDUPNAME, so a duplicate ID and a duplicate name give one
	 * message.
	 */
	public static final String SVRDUPID="error.svrDuplicateName";
	public static final String SVRADDFAIL="error.svrAddFail";
	public static final String SVRUPDFAIL="error.svrUpdateFail";
	public static final String SVRREMFAIL="error.svrRemoveFail";
	public static final String SVRFINDFAIL="error.svrFindFail";
	public static final String SVREXIST="error.svrExist";
}
