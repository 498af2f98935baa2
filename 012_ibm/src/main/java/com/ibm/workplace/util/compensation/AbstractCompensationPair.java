/*
 * Base for an action that can be undone as part of a group run by a CompensationCoordinator.
 * doAction runs the subclass's doActionImpl and, on success, registers this pair with the
 * coordinator for later undo; on failure it asks the coordinator to undo every pair registered so
 * far, then rethrows the original exception. undoAction runs undoActionImpl, logs any failure, and
 * always deregisters the pair. A string-keyed attribute map is held per pair for subclasses to
 * use.
 */
package com.ibm.workplace.util.compensation;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.HashMap;

public abstract class AbstractCompensationPair implements CompensationPair
{
    private static LogMgr c_logger =
        Log.get(AbstractCompensationPair.class);

    private HashMap _attributes = new HashMap();
    private CompensationCoordinator _compensationCoordinator = null;

    public AbstractCompensationPair(CompensationCoordinator compensationCoordinator)
    {
        setCompensationCoordinator(compensationCoordinator);
    }

    /**
     * The coordinator may be set once; setting it again to the same object is allowed, but a
     * different one throws IllegalStateException.
     */
    public void setCompensationCoordinator(CompensationCoordinator compensationCoordinator)
    {
        // set a value only once
        if ((_compensationCoordinator != null) &&
            (compensationCoordinator != _compensationCoordinator))
            throw new IllegalStateException();
        _compensationCoordinator = compensationCoordinator;
    }

    public CompensationCoordinator getCompensationCoordinator()
    {
        return _compensationCoordinator;
    }

    public void addAttribute(String name, Object value)
    {
        _attributes.put(name, value);
    }

    public Object getAttribute(String name)
    {
        return _attributes.get(name);
    }

    public void removeAttribute(String name)
    {
        _attributes.remove(name);
    }

    public Object doAction()
        throws Exception
    {
        Object returnValue = null;
        try 
        {
            returnValue = doActionImpl();
            // Registration happens only after doActionImpl returns, so a failing action is not
            // itself undone.
            getCompensationCoordinator().addUndoCompensationPair(this);
            return returnValue;
        }
        catch (Exception e) 
        {
            try 
            {
                getCompensationCoordinator().undoActions();
            } 
            catch (Exception ex) 
            {
            }
            throw e;
        }
    }

    public void undoAction()
    {
        try 
        {
            undoActionImpl();
        }
        catch (Exception e) 
        {
            c_logger.error("err_undo_failure_0", "Other", new Object[] {}, e);
        }
        finally 
        {
            getCompensationCoordinator().removeUndoCompensationPair(this);
        }
    }

    protected abstract Object doActionImpl() throws Exception;
    protected abstract Object undoActionImpl() throws Exception;
}
