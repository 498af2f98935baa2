/*
 * Exception for the persistence layer; beyond the inherited constructors, it extends annotation
 * handling so an SQLException also contributes its chained exception's message.
 */
package com.ibm.workplace.util.lightpersist;

import com.ibm.workplace.util.exception.ProductException;

import java.sql.SQLException;

public class PersistenceException extends ProductException
{
    public PersistenceException()
    {
        super();
    }

    public PersistenceException(Throwable t)
    {
        super(t);
    }
    
    public PersistenceException(String s) 
    {
        super(s);
    }

    public PersistenceException(String s, Throwable t)
    {
        super(s,t);
    }

    public void addAnnotation(Object a) 
    {
        super.addAnnotation(a);

        // Only the first chained exception's message is added; later links in the chain are not
        // followed.
        if (a instanceof SQLException)
        {
            SQLException next = ((SQLException)a).getNextException();
            if (next != null)
            {
                _annotations.add(next.getMessage());
            }
        }
    }
}
