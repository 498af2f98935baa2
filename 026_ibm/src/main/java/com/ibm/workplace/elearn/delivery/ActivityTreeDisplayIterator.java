package com.ibm.workplace.elearn.delivery;

import java.util.Iterator;

/**
 *  Iterator to find next (displayable) activities in tree, based on current expansion
 *  state of tree. This iterator considers nodes in the tree that are not visible if any descendants 
 *  are visible.
 */
public class ActivityTreeDisplayIterator extends TreeDisplayIterator
{
    /**
     * Construct iterator from specified node.
     * @param context delivery context.
     * @param current node from which to search.
     */
    public ActivityTreeDisplayIterator(HttpDeliveryContext context, 
            ActivityTreeNode current)
    {
        super(context, current); 
    }
    
    /**
     * Get next iterator candidate. Implementation performs a preorder 
     * traversal, visiting non-visible nodes that have some visible descendent.
     */
    protected void processNext()
    {
        // Loop until a visible node is found or the traversal runs out. mNext stays null at the
        // end.
        mNext = null;     
        while (mCandidate != null && mNext == null)
        {
            boolean nodeIsVisible = mCandidate.isVisible();
            boolean hasDisplayableDescendents = mCandidate.hasDisplayableDescendents();

            // A node that is neither visible nor has displayable descendants is skipped, and so is
            // its whole subtree.
            if (nodeIsVisible || hasDisplayableDescendents)
            {
                // mNext is set only for visible nodes. The expansion check below reads mNext only
                // when the node is visible, because the || stops first.
                if (nodeIsVisible)
                {
                    mNext = mCandidate;
                    
                    // Get indent level from iterator stack.
                    mIndentLevel = getCurrentIteratorIndentLevel();
                }
                    
                // Non-visible nodes are always descended into; visible ones only when expanded.
                if (!nodeIsVisible || mContext.isNodeExpanded(mNext.getID()))
                {
                    // Check children of mCandidate.
                    Iterator childrenIterator = mCandidate.children();
                    if (childrenIterator != null && childrenIterator.hasNext())
                    {
                        // Children are indented one level deeper only if
                        // the parent was displayed.
                        int nextLevel = getCurrentIteratorIndentLevel();
                        // Hidden ancestors add no indent, so visible children of a hidden node sit
                        // at that node's level.
                        if (nodeIsVisible)
                            ++nextLevel;
                        mIterators.push(new IteratorBlock(childrenIterator, nextLevel));
                    }
                }
            }
            
            // Advance to the next candidate, dropping exhausted iterators
            // from the stack.
            mCandidate = null;
            // Empty or null child iterators are popped until a candidate is found or the stack is
            // empty.
            while (mCandidate == null && !mIterators.empty())
            {
                Iterator iterator = ((IteratorBlock)mIterators.peek()).getIterator();
                if (iterator != null && iterator.hasNext())
                {
                    mCandidate = (ActivityTreeNode)iterator.next();
                }
                else
                {
                    // No more items left at this level, so go up a level.
                    mIterators.pop();
                }
            } // inner while loop
        } // outer while loop
        
        // Set even when mNext is null; that marks the end of iteration.
        mProcessedNext = true;
    }
}
