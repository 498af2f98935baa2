/*
 * Iterates lazily over the children of an activity-tree node's static node, yielding only those
 * whose metadata has activity type 1 and is marked visible. The constructor preloads the first
 * child as a candidate. processNext scans forward from that candidate to the next match and
 * records that it has done so. hasNext and nextTopic share this look-ahead, so repeated hasNext
 * calls do not skip entries.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.model.MetaDataBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Helper class for enumerating metadata topics.
 */
class TopicIterator
    implements Iterator
{

    private Iterator mIterator = null;
    /**
     * The next child not yet examined; it is null once the children are exhausted or when the
     * child list was null.
     */
    private MetaDataTreeNodeHelper mCandidate = null;
    /**
     * True while mNext holds a look-ahead result that nextTopic has not yet handed out.
     */
    private boolean mProcessedNext = false;
    private MetaDataTreeNodeHelper mNext = null;
    
    TopicIterator(ActivityTreeNode activityTreeNode)
    {
        List childList = activityTreeNode.getStaticNode().getChildren();
        if (childList != null)
        {
            mIterator = childList.iterator();
            if (mIterator.hasNext())
            {
                mCandidate = (MetaDataTreeNodeHelper)mIterator.next();
            }
        }
    }
    
    /**
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext()
    {
        if (!mProcessedNext)
        {
            processNext();
        }
        return (mNext != null);
    }

    /**
     * @see java.util.Iterator#next()
     */
    public Object next()
    {
        return nextTopic();
    }
    
    public MetaDataTreeNodeHelper nextTopic()
    {
        if (!mProcessedNext)
        {
            processNext();
        }
        
        // Clearing the flag before the null check makes the following call scan again instead of
        // returning the same topic twice.
        mProcessedNext = false;

        if (mNext == null)
        {
            throw new NoSuchElementException();
        }
        return mNext;
    }

    private void processNext()
    {
        mNext = null;
        // Example: for children of type 1 hidden, type 1 visible and type 2, the loop stops at the
        // second child and leaves the third as the candidate.
        while ((mCandidate != null) && (mNext == null))
        {
            MetaDataBean metaDataBean = mCandidate.getMetaData();
            // activity type 1: topic
            if ((metaDataBean.getIbmActivityType() == 1)
            		&& metaDataBean.getItemIsVisible())
            {
                mNext = mCandidate;
            }        
            mCandidate = null;
            if (mIterator.hasNext())
            {
                mCandidate = (MetaDataTreeNodeHelper)mIterator.next();
            }
        }
        mProcessedNext = true;
    }

    /**
     * This method is not implemented because the iterator does not
     * allow the underlying collection to be
     *         changed.
     */
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

}
