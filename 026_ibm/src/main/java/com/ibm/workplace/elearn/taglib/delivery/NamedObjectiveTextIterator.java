package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.model.ObjectiveBean;
import com.ibm.workplace.elearn.model.ObjectiveTextHelper;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Iterator for obtaining a set of ObjectiveTextHelper objects that
 * have names for a given ActivityTreeNode.
 *
 */
class NamedObjectiveTextIterator
implements Iterator
{
    /**
     * mCandidate is kept one step ahead of mNext. mProcessedNext marks mNext as already computed
     * for the current position, so repeated hasNext calls do not skip entries.
     */
    private Iterator mIterator = null;
    private ObjectiveBean mCandidate = null;
    private boolean mProcessedNext = false;
    private HttpDeliveryContext mContext = null;
    private ObjectiveTextHelper mNext = null;

    /**
     * Create a new iterator 
     * @param context The delivery context used to access the content store.
     * @param activityTreeNode A node from the tree of activity nodes for a course.
     */
    NamedObjectiveTextIterator(HttpDeliveryContext context,ActivityTreeNode activityTreeNode)
    {
        mContext = context;
    
        // get objectives for activity tree:
        List objectives = activityTreeNode.getStaticNode().getObjectives();
        // Does the activity/course have any objective definitions?
        if (objectives != null) {
            // A null objectives list leaves mCandidate null, so the iterator is empty.
            // activityTreeNode itself must not be null.
            mIterator = objectives.iterator();
            if (mIterator.hasNext())
            {
                mCandidate = (ObjectiveBean)mIterator.next();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasNext()
    {
        if (! mProcessedNext)
        {
            processNext();
        }
        return (mNext != null);
    }

    /**
     * {@inheritDoc}
     */
    public Object next()
    {
        return nextNamedObjectiveText();
    }

    /**
     * Returns the next value in the collection as an Objective Text Helper.
     * @return The next Objective Text Helper in the collection of Objectives.
     */
    public ObjectiveTextHelper nextNamedObjectiveText()
    {
        if (! mProcessedNext)
        {
            processNext();
        }
        // Clearing the flag makes the following call advance. mNext is returned now and
        // overwritten only then.
        mProcessedNext = false;

        if (mNext == null)
        {
            // This is thrown once no named objective remains, as the Iterator contract requires.
            throw new NoSuchElementException();
        }
        return mNext;
    }

    /**
     * Process the next value in the collection.  If it has
     * a name, then set it for the next value. Otherwise, find the next
     * one until we either find one with a name, or the collection has
     * no more entries.
     */
    private void processNext()
    {
        mNext = null;
        while (mCandidate != null && mNext == null)
        {
            // A helper is built for every candidate, named or not, because the name is read
            // through the helper in the context's language.
            ObjectiveTextHelper otHelper = new ObjectiveTextHelper(mCandidate,mContext.getLanguage());
            
            String name = otHelper.getName();
            // Null or empty names are skipped, so a list of only unnamed objectives yields
            // nothing.
            if (name != null && name.length() > 0)
            {
                mNext = otHelper;
            }
            // The candidate advances even after a match, keeping it one ahead for the next call.
            mCandidate = null;
            if (mIterator.hasNext())
            {
                mCandidate = (ObjectiveBean)mIterator.next();
            }
        }
        mProcessedNext = true;
    }

    /**
     * NOT SUPPORTED.
     */
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

}
