package com.ibm.workplace.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A command handler that dispatches a command to its public method named "on"
 * and the command ("help" goes to onHelp), found by reflection with the
 * parameter types given to the constructor. Command names are matched without
 * regard to case. The help text of a command is the public static String field
 * "HELP_" and the command in upper case, if the subclass declares one.
 */
public abstract class DynamicCommandHandler implements CommandHandler
{
    private static final String PREFIX = "on";
    private static final String HELP_PREFIX = "HELP_";

    private Class[] _paramTypes;

    protected DynamicCommandHandler(Class[] paramTypes)
    {
        _paramTypes = paramTypes;
    }

    public boolean invokeCommand(String id, Object[] data) throws Exception
    {
        Method m = findMethod(id);
        if (m == null)
            return false;
        m.invoke(this, data);
        return true;
    }

    public boolean isCommandHandled(String id)
    {
        return findMethod(id) != null;
    }

    /**
     * Returns the names of the commands handled, in lower case and sorted.
     */
    public List listCommands()
    {
        List list = new ArrayList();
        Method[] methods = getClass().getMethods();
        for (int i = 0; i < methods.length; i++)
        {
            String name = methods[i].getName();
            if (name.length() > PREFIX.length() && name.startsWith(PREFIX) && matches(methods[i]))
                list.add(name.substring(PREFIX.length()).toLowerCase());
        }
        Collections.sort(list);
        return list;
    }

    /**
     * Returns the help text of the command, or null if it has none.
     */
    public String getHelpString(String id)
    {
        try
        {
            Field f = getClass().getField(HELP_PREFIX + id.toUpperCase());
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class)
                return (String) f.get(null);
        }
        catch (Exception e)
        {
            // no help for this command
        }
        return null;
    }

    private Method findMethod(String id)
    {
        if (id == null)
            return null;
        String name = PREFIX + id;
        Method[] methods = getClass().getMethods();
        for (int i = 0; i < methods.length; i++)
        {
            if (methods[i].getName().equalsIgnoreCase(name) && matches(methods[i]))
                return methods[i];
        }
        return null;
    }

    private boolean matches(Method m)
    {
        Class[] types = m.getParameterTypes();
        if (types.length != _paramTypes.length)
            return false;
        for (int i = 0; i < types.length; i++)
        {
            if (types[i] != _paramTypes[i])
                return false;
        }
        return true;
    }
}
