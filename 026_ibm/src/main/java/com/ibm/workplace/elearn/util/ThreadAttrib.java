/*
 * Stores the current user and named context objects through AttribMgr under string keys; a context
 * key is CONTEXT followed by the given name.
 */
package com.ibm.workplace.elearn.util;

import com.ibm.workplace.elearn.user.User;

public class ThreadAttrib
{
	
	public static final String USER = "user";
	public static final String CONTEXT = "context_";
    public static void setUser( final User u )
    {
    	AttribMgr.set(USER, u);
    }
    public static User getUser( )
    {
        return (User) AttribMgr.get(USER);
    }
    public static Object getThreadContext(String name)
    {
    	// A null name and an empty name give the same key, "context_", so they share one slot.
    	name = CONTEXT + (name != null ? name : "");
        return AttribMgr.get(name);
    }
    public static void setThreadContext(final Object context, String name)
    {
    	name = CONTEXT + (name != null ? name : "");
    	AttribMgr.set(name, context);
    }
}
