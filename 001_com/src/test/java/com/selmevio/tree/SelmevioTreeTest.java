/*
 * Tests tree nodes through what they report. One case builds a tree whose root sorts children by
 * key, then checks the depth-first flattening, the tree numbers, the depth and the path. The other
 * case uses a root that keeps insertion order, then checks that it refuses a duplicate key and
 * refuses a node added to itself.
 */
package com.selmevio.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SelmevioTreeTest
{
    /**
     * Maps the flattened nodes to their keys, so a whole ordering can be compared in one
     * assertion.
     */
    private static List<Object> keys(List<SelmevioTreeNode> nodes)
    {
        List<Object> keys = new ArrayList<Object>();
        for (SelmevioTreeNode node : nodes)
        {
            keys.add(node.getKey());
        }
        return keys;
    }

    @Test
    public void sortedTreeFlattensInKeyOrderWithPositions()
    {
        SelmevioTreeNode root = new SortedNode();
        SelmevioTree tree = new SelmevioTree(root);
        SelmevioTreeNode b = root.newNode();
        SelmevioTreeNode a = root.newNode();
        // Adding b before a shows that the sorted root reorders its children instead of keeping
        // insertion order.
        root.addChild("b", b);
        root.addChild("a", a);
        SelmevioTreeNode x = a.newNode();
        a.addChild("x", x);

        List<SelmevioTreeNode> flat = tree.flatten();
        assertEquals(Arrays.asList("a", "x", "b"), keys(flat));
        // The root counts as 1, a is its first child and x is a's first child, which gives 1.1.1;
        // b, the second child, gets 1.2.
        assertEquals("1.1.1", x.toTreenum());
        // Each level is padded to four digits, so x's three levels give 0001 three times.
        assertEquals("000100010001", x.toPaddedTreenum());
        assertEquals("1.2", b.toTreenum());
        assertEquals(2, x.getDepth());
        assertEquals("[a, x]", x.getPath().toString());
    }

    @Test
    public void orderedTreeKeepsInsertionOrderAndRefusesDuplicates()
    {
        OrderedNode root = new OrderedNode();
        SelmevioTree tree = new SelmevioTree(root);
        root.addChild("b", root.newNode());
        root.addChild("a", root.newNode());
        assertEquals(Arrays.asList("b", "a"), keys(tree.flatten()));
        try
        {
            root.addChild("a", root.newNode());
            fail("a duplicate key was added");
        }
        catch (IllegalArgumentException expected)
        {
            assertEquals("A child with the key a already exists.", expected.getMessage());
        }
        try
        {
            root.addChild("c", root);
            fail("a node was added to itself");
        }
        catch (IllegalArgumentException expected)
        {
        }
    }
}
