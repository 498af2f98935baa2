package com.ibm.workplace.wcm.services.workmanager;

import com.ibm.websphere.security.auth.WSSubject;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * All WCM WorkManager work items that need to run with a particular user subject must extend
 * AbstractWcmUserWork<p>

 * The concrete class should implement the getSubject method to return a non null subject for this
 * operation. The runImpl() method of this class will honour that subject.
 * 
 */
abstract public class AbstractWcmUserWork extends AbstractWcmWork
{
    public AbstractWcmUserWork()
    {
        super();
    }

    /**
     * Must return a non-null subject, because runImpl runs the work as this subject.
     */
    abstract public Subject getSubject();

    @Override
    protected void runImpl()
    {
        final PrivilegedAction<Object> action = new PrivilegedAction<Object>()
        {
            public Object run()
            {
                AbstractWcmUserWork.super.runImpl();
                return null;
            }
        };
        // Only runImpl, and so runWork, runs as the subject. preWork and postWork from run() stay
        // outside the doAs.
        WSSubject.doAs(this.getSubject(), action);

    }
}
