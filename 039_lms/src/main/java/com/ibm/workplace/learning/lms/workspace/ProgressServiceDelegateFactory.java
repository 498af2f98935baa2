/*
 * Holds a shared factory instance, fetched from BaseDelegateFactory under this class's own name
 * during class initialization, whose subclasses implement create to build a Delegate.
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.BaseDelegateFactory;
import com.ibm.learning.common.delegate.Delegate;

public abstract class ProgressServiceDelegateFactory
extends BaseDelegateFactory
{
    
    public static ProgressServiceDelegateFactory INSTANCE = (ProgressServiceDelegateFactory)BaseDelegateFactory.getInstance(classForName("com.ibm.workplace.learning.lms.workspace.ProgressServiceDelegateFactory").getName());
    
    public abstract Delegate create();
    
    static Class classForName(String className)
    {
        Class pClass = null;
        try {
            pClass = Class.forName(className);
        } catch (ClassNotFoundException cnfEx) {
            // initCause returns Throwable, hence the cast; the lookup failure stays attached as
            // the cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfEx);
        }
        return pClass;
    }
    
}
