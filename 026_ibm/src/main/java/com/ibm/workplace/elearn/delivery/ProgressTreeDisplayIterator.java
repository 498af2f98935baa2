/*
 * Walks an activity tree depth first for progress display, returning only visible nodes. It still
 * descends into any node that reports displayable descendants, using the stack of child iterators
 * kept by TreeDisplayIterator.
 */
package com.ibm.workplace.elearn.delivery;

import java.util.Iterator;

public class ProgressTreeDisplayIterator extends TreeDisplayIterator {
    public ProgressTreeDisplayIterator(final HttpDeliveryContext ctx, final ActivityTreeNode treeNode) {
        super(ctx, treeNode);
    }
    
    /**
     * Finds the next visible node. A hidden node that has displayable descendants is not returned,
     * but its children are pushed so they appear in its place.
     */
    protected void processNext() {
        this.mNext = null;
        while (this.mCandidate != null && this.mNext == null) {
            boolean addSelf = this.mCandidate.isVisible();
            boolean addChildren = this.mCandidate.hasDisplayableDescendents();
            if (addSelf || addChildren) {
                if (addSelf) {
                    this.mNext = this.mCandidate;
                    this.mIndentLevel = this.getCurrentIteratorIndentLevel();
                }
                if (addChildren) {
                    final Iterator itor = this.mCandidate.children();
                    if (itor != null && itor.hasNext()) {
                        int childIndentLevel = this.getCurrentIteratorIndentLevel();
                        if (addSelf) {
                            // Children of a shown node are indented one level deeper; children of
                            // a hidden node stay at its level.
                            ++childIndentLevel;
                        }
                        this.mIterators.push(new TreeDisplayIterator.IteratorBlock(itor, childIndentLevel));
                    }
                }
            }
            this.mCandidate = null;
            // Pops exhausted iterators until one yields a candidate. An empty stack leaves mNext
            // null, which ends the walk.
            while (this.mCandidate == null && !this.mIterators.empty()) {
                final Iterator itor2 = ((TreeDisplayIterator.IteratorBlock) this.mIterators.peek()).getIterator();
                if (itor2 != null && itor2.hasNext()) {
                    this.mCandidate = (ActivityTreeNode) itor2.next();
                }
                else {
                    this.mIterators.pop();
                }
            }
        }
        this.mProcessedNext = true;
    }
}
