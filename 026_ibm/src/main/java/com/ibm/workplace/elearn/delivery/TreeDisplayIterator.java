package com.ibm.workplace.elearn.delivery;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * This is a convenience iterator for performing a tree/activity display among
 * other things. It handles walking across branch/leaf nodes, returning the next
 * node and keeping track of the indent level to display.
 */
public abstract class TreeDisplayIterator implements Iterator, DeliveryConstants {

   private static Logger s_logger = Logger.getLogger(TreeDisplayIterator.class.getName(), "com.ibm.workplace.elearn.delivery.delivery");

   /**
    * The candidate node that started this iterator. Will contain the one node
    * to iterate as a loop if it is a leaf, or the root node of a branch that
    * will need to be traversed.
    */
   protected ActivityTreeNode mCandidate = null;

   protected HttpDeliveryContext mContext = null;

   /**
    * The current indent level for this when displaying a tree. This complements
    * any existing stack of iterators.
    */
   protected int mIndentLevel = 0;

   /**
    * Creates an iterator to itereate over the tree node parameter. If that
    * node is null, iterates over the displayable portion of the tree.
    * 
    * @param inContext
    * @param inCandidateNode
    */
   public TreeDisplayIterator(HttpDeliveryContext inContext, ActivityTreeNode inCandidateNode) {
      // With a null context only a warning is logged. Both fields stay null, and subclasses must
      // cope with a null candidate.
      if (inContext != null) {
         mContext = inContext;
         if (inCandidateNode != null) {
            mCandidate = inCandidateNode;
         } else {
            // With no explicit node, the walk starts at the context's display root.
            String id = inContext.getDisplayRootNodeID();
            mCandidate = inContext.getActivityTreeNode(id);
         }
      } else {
         s_logger.warning("warn_inv_del_context"); //$NON-NLS-1$
      }
   }

   /**
    * @return the current indent for the loop. If there is a branch at the top
    *         of the stack, it will return the indent position of that branch's
    *         current iterator (which is also what this.mIndentLevel should be
    *         set to).
    */
   protected int getCurrentIteratorIndentLevel() {
      int level = 0;
      if (mIterators != null && mIterators.size() > 0) {
         // The top of the stack is the innermost branch being walked. An empty stack means indent
         // 0.
         level = ((IteratorBlock) mIterators.peek()).getIndentLevel();
      }
      return level;
   }

   /**
    * @return the current indent level
    */
   public int getIndentLevel() {
      return mIndentLevel;
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.util.Iterator#hasNext()
    */
   public boolean hasNext() {
      // The lookahead is computed once. Repeated calls return the same answer without advancing
      // until nextTreeNode consumes it.
      if (!mProcessedNext) {
         processNext();
      }
      return mNext != null;
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.util.Iterator#next()
    */
   public Object next() {
      return nextTreeNode();
   }

   /**
    * Returns the next tree node in the sequence. Behavior is described in the
    * class description.
    * 
    * @return the next node in the branch/leaf sequence.
    * @throws NoSuchElementException when there are no more entries
    */
   public ActivityTreeNode nextTreeNode() {
      if (!mProcessedNext) {
         processNext();
      }
      // The flag is cleared before the null check, so once the walk has ended every call runs
      // processNext again and throws again.
      mProcessedNext = false;
      if (mNext == null) {
         throw new NoSuchElementException();
      }
      return mNext;
   }

   /**
    * Processes the next item to return.
    */
   protected abstract void processNext();

   /*
    * (non-Javadoc)
    * 
    * @see java.util.Iterator#remove()
    */
   public void remove() {
      throw new UnsupportedOperationException();
   }

   /**
    * If the iterator has started iterating over a branch node, this contains
    * that branch and its status.
    */
   protected Stack mIterators = new Stack();

   /**
    * If processing the next node of this sequence was requested explicitly, the
    * next node is stored here and the flag is set until that is returned.
    */
   protected ActivityTreeNode mNext = null;

   /**
    * True while mNext holds a result from processNext that nextTreeNode has not yet returned.
    */
   protected boolean mProcessedNext = false;

   /**
    * Pairs a branch's child iterator with the indent level at which its children are shown.
    */
   class IteratorBlock {

      private int mIndentLevel = 0;

      private Iterator mIterator = null;

      /**
       * @param inIterator
       * @param inIndentLevel
       */
      IteratorBlock(Iterator inIterator, int inIndentLevel) {
         mIterator = inIterator;
         mIndentLevel = inIndentLevel;
      }

      /**
       * @return int
       */
      int getIndentLevel() {
         return mIndentLevel;
      }

      /**
       * @return Iterator
       */
      Iterator getIterator() {
         return mIterator;
      }

   }

}
