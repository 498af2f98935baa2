package com.ibm.workplace.util.lightpersist;

/** This is a non-fatal exception that is thrown when there is nothing to be modified.
 * This can happen on update or delete operations.
 */
public class NothingModifiedException extends PersistenceException
{
    public NothingModifiedException() { super(); }

    public NothingModifiedException(String desc)
    {
        super(desc);
    }

    /**
     * The message stays unset here; only the annotation describes the cause.
     */
    public NothingModifiedException(Object annotation)
    {
        addAnnotation(annotation);
    }

    public NothingModifiedException(String desc, Object annotation)
    {
        super(desc);
        addAnnotation(annotation);
    }

}
