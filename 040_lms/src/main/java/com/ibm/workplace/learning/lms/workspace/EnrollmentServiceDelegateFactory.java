package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.BaseDelegateFactory;
import com.ibm.learning.common.delegate.Delegate;

/**
 * Extends the common <code>BaseDelegateFactory</code> to provide a factory 
 * for the {@link com.ibm.workplace.learning.lms.workspace.EnrollmentServiceDelegate}.  
 */
public abstract class EnrollmentServiceDelegateFactory
    extends BaseDelegateFactory
{
    /** The single available instance of the
     * <code>EnrollmentServiceDelegateFactory</code>.
     */
    public static EnrollmentServiceDelegateFactory INSTANCE 
        = (EnrollmentServiceDelegateFactory) getInstance(
            (EnrollmentServiceDelegateFactory.enrollmentServiceDelegateFactoryClass != null ? EnrollmentServiceDelegateFactory.enrollmentServiceDelegateFactoryClass : (enrollmentServiceDelegateFactoryClass = classForName("com.ibm.workplace.learning.lms.workspace.EnrollmentServiceDelegateFactory"))).getName()
            );    
    
    /** 
     * Creates a the default implementation for a <code>EnrollmentServiceDelegate</code>.
     * @return the delegate
     */
    public abstract Delegate create();
    /** Temporary holding place while <code>class</code> literal support is provided */
    static Class enrollmentServiceDelegateFactoryClass;
    /**
     * Looks up a class by name for the INSTANCE initializer, which runs before the cached field is
     * set and stores the result there.
     */
    static Class classForName(String className){
        try{
            return Class.forName(className);
        }catch (ClassNotFoundException _ex){
            // A static initializer cannot throw a checked exception, so this becomes an Error that
            // keeps the original cause. The cast is needed because initCause returns Throwable.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(_ex);
        }
    }
}
