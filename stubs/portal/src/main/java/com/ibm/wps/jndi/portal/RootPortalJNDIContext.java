/* Stand-in for the portal server's root JNDI context: binds and unbinds the services that the
   plug-ins publish under "portal:..." names in the naming service that new InitialContext() opens,
   where their callers look them up. Called members only. */
package com.ibm.wps.jndi.portal;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public class RootPortalJNDIContext {

    private RootPortalJNDIContext() {
    }

    /** Binds o under name, replacing an earlier binding and creating missing parent contexts. */
    public static void bindObject(String name, Object o) throws NamingException {
        bindObject(new CompositeName(name), o);
    }

    public static void bindObject(Name name, Object o) throws NamingException {
        Context ctx = new InitialContext();
        try {
            Context parent = ctx;
            for (int i = 0; i < name.size() - 1; i++) {
                Name part = name.getPrefix(i + 1).getSuffix(i);
                try {
                    parent = (Context) parent.lookup(part);
                } catch (NameNotFoundException e) {
                    parent = parent.createSubcontext(part);
                }
            }
            parent.rebind(name.getSuffix(name.size() - 1), o);
        } finally {
            ctx.close();
        }
    }

    public static void unbindObject(String name) throws NamingException {
        unbindObject(new CompositeName(name));
    }

    public static void unbindObject(Name name) throws NamingException {
        Context ctx = new InitialContext();
        try {
            ctx.unbind(name);
        } finally {
            ctx.close();
        }
    }
}
