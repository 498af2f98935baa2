/*
 * Keeps an ordered list of compensation pairs whose actions have completed and can undo them all
 * on request. Pairs add themselves after a successful action and remove themselves when undone, so
 * undoActions walks a clone of the list in the order the pairs were added.
 */
package com.ibm.workplace.util.compensation;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Iterator;
import java.util.LinkedList;

public class CompensationCoordinator
{
    private static LogMgr c_logger =
        Log.get(CompensationCoordinator.class);

    private LinkedList _compensationPairUndoList;

    public CompensationCoordinator()
    {
        reset();
    }

    public void undoActions()
    {
        // We always work on an isolated copy of the list, the original can
        // be modified during the undoAction calls.
        LinkedList compensationPairUndoListCopy = 
            (LinkedList) _compensationPairUndoList.clone();
        Iterator iter = compensationPairUndoListCopy.iterator();
        while (iter.hasNext()) 
        {
            CompensationPair pair = (CompensationPair) iter.next();
            pair.undoAction();
        }
    }

    protected void reset()
    {
        _compensationPairUndoList = new LinkedList();
    }

    protected void addUndoCompensationPair(CompensationPair pair)
    {
        // Undo runs in this insertion order, so the earliest action is undone first.
        _compensationPairUndoList.addLast(pair);
    }

    protected void removeUndoCompensationPair(CompensationPair pair)
    {
        _compensationPairUndoList.remove(pair);
    }
}
