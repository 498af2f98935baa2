package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.sequencing.Activity;

import java.util.ListIterator;

/**
 * Static checks that decide which navigation controls a node offers.
 */
public class SequencingUIHelper {

    /*
     * Set this boolean if the *root* cluster can have choice against its
     * children. Typically, when a user hits "continue" button, he expects to
     * branch to the children of the root and display content. Therefore, the
     * root *cluster* shall NOT have choice associated with.
     */
    private static final boolean ALLOW_CHOICE_FOR_ROOT = false;

    /*
     * Determines whether a tree node in the navigation pane can be chosen.
     * 
     * The logic to return true: 1. Has tree control mode -- entire sequence has
     * choice set; NOT taken. 2. Has children control mode -- parent has choice
     * set.
     */
    public static boolean isChoiceValid(HttpDeliveryContext ctx,
            ActivityTreeNode currentNode) {
        // currentNode must not be null. The root has no parent, so it is never choosable.
        boolean choiceValid = false;
        Activity parent = currentNode.getParent();
        boolean parentHasChoice = parent == null ? false : parent
                .isControlModeChoice();

        if (parentHasChoice) {
            if (currentNode.isLeafNode()) {
                // Leaf node has choice if it has content associated
                // with.
                String url = currentNode.getContentURL();
                // An empty URL counts as having no content.
                choiceValid = url != null && url.length() > 0;
            } else {
                // If current node is cluster, it has choice only
                // when it has flow set.
                choiceValid = currentNode.isControlModeFlow();
            }
        }

        return choiceValid;
    }

    /*
     * Determines whether to display the "Continue" button at a tree node in the
     * navigation pane.
     * 
     * The logic to return true: 1. a. if root -- the node itself has flow set.
     * b. otherwise -- parent has flow set. 2. there is leaf node in the
     * sub-tree.
     */
    public static boolean isContinueValid(HttpDeliveryContext ctx,
            Activity currentActivity) {
        boolean valid = false;

        if (currentActivity != null) {
            Activity parent = currentActivity.getParent();
            // The root is judged by its own flow flag, because it has no parent to ask.
            if (parent == null)
                valid = currentActivity.isControlModeFlow();
            else
                // Non-root
                valid = parent.isControlModeFlow();

            if (valid) {
                valid = false;
                /*
                 * Need at least one leaf node in the sub tree rooted at the
                 * continue-able node.
                 */
                ListIterator lit = ctx.getPreorderTreeIterator(
                        currentActivity, true);
                // Stops at the first leaf found scanning forward; a subtree with no leaf gets no
                // Continue.
                while (lit.hasNext()) {
                    Activity node = (Activity) lit.next();
                    if (node.isLeafNode()) {
                        valid = true;
                        break;
                    }
                }
            }
        }
        return valid;
    }

    /*
     * Determines whether to display the "Previous" button at a tree node in the
     * navigation pane.
     * 
     * The logic to return true: 1. a. if Has no tree control mode -- parent has
     * flow set. AND b. current parent is not forward-only. 2. there is leaf
     * node in the sub-tree.
     */
    public static boolean isPreviousValid(HttpDeliveryContext ctx,
            Activity currentActivity)
    {
        boolean valid = false;

        if (currentActivity != null) {
            Activity parent = currentActivity.getParent();

            // The root never gets Previous. A forward-only parent disables it even when flow is
            // set.
            if (parent != null && parent.isControlModeFlow()
                    && !parent.isControlModeForwardOnly())
                valid = true;

            if (valid) {
                valid = false;
                /*
                 * Need at least one leaf node in the sub tree rooted at the
                 * previous-able node.
                 */
                ListIterator lit = ctx.getPreorderTreeIterator(
                        currentActivity, false);
                // Walks the iterator backwards from its starting position, so only nodes before
                // that point can satisfy the leaf check.
                while (lit.hasPrevious()) {
                    Activity node = (Activity) lit.previous();
                    if (node.isLeafNode()) {
                        valid = true;
                        break;
                    }
                }
            }
        }
        return valid;
    }

}
