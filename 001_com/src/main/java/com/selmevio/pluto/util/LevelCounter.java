/*
 * Tracks a position in a tree walk as a path of 1-based sibling numbers, one per depth, and
 * renders it as a dotted number, a zero-padded key, or a per-depth flag string. Callers keep both
 * arrays in step: goDown on entering a node's children, goNext/goPrev between siblings, goUp on
 * leaving. m_levels and m_siblingCount always have the same length, starting at depth 1 with
 * position 1 of 1.
 */
package com.selmevio.pluto.util;

import com.selmevio.tree.SelmevioTreeNode;

import java.text.DecimalFormat;

public class LevelCounter
{
    public final static String DEFAULT_LEVEL_PAD = "0000";
    private final static int DEFAULT_LEVEL_0_NUM = 1;
    private final static int DEFAULT_LEVEL_START_NUM = 1;
    private final static String LEVEL_DELIMITER = ".";

    /**
     * Position of the current node among its siblings at each depth; the last entry is the one
     * goNext and goPrev change.
     */
    private int[] m_levels = {DEFAULT_LEVEL_0_NUM};
    /**
     * Entry i holds the child count of the node passed to the goDown call that created depth i,
     * which is the number of siblings at that depth.
     */
    private int[] m_siblingCount = {DEFAULT_LEVEL_0_NUM};

    /**
     * Constructor.
     */
    public LevelCounter()
    {
        // do nothing
    }

    /**
     * At depth 1 this leaves both arrays empty, after which the string methods throw on index 0; a
     * further call throws because the new length is negative.
     */
    public void goUp()
    {
        int[] tmpArray = new int[m_levels.length - 1];
        System.arraycopy(m_levels, 0, tmpArray, 0, tmpArray.length);
        m_levels = tmpArray;

        tmpArray = new int[m_siblingCount.length - 1];
        System.arraycopy(m_siblingCount, 0, tmpArray, 0, tmpArray.length);
        m_siblingCount = tmpArray;
    }

    public void goDown( SelmevioTreeNode node )
    {
        // extend the level array
        int[] tmpArray = new int[m_levels.length + 1];
        System.arraycopy(m_levels, 0, tmpArray, 0, m_levels.length);

        m_levels = tmpArray;

        // goDown assumes you are on a node
        m_levels[m_levels.length - 1] = DEFAULT_LEVEL_START_NUM;

        // add the siblingCount
        tmpArray = new int[m_siblingCount.length + 1];
        System.arraycopy(m_siblingCount, 0, tmpArray, 0, m_siblingCount.length);

        m_siblingCount = tmpArray;

        // extract the number of children and add as the number of siblings
        int childCount = node.getChildCount();
        // The children of node are the siblings at the new depth, so a later toSiblingString can
        // tell whether more of them follow.
        m_siblingCount[m_siblingCount.length - 1] = childCount;
    }

    public void goNext()
    {
        m_levels[m_levels.length - 1]++;
    }

    public void goPrev()
    {
        m_levels[m_levels.length - 1]--;
    }

    public int getDepth()
    {
        return m_levels.length;
    }

    public String toPadString()
    {
        DecimalFormat dFormat = new DecimalFormat( DEFAULT_LEVEL_PAD );
        // Capacity of 16 characters per level, enough for a padded level of 4 digits or more.
        StringBuilder sb = new StringBuilder( m_levels.length << 4 );

        sb.append( dFormat.format(m_levels[0]) );

        // No delimiter, so levels 1, 2, 13 give "000100020013"; a level above 9999 gives more than
        // four digits, which shifts later fields.
        for(int i = 1; i < m_levels.length; i++)
        {
            sb.append( dFormat.format(m_levels[i]) );
        }

        return sb.toString();
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder( m_levels.length << 4 );

        sb.append( m_levels[0] );

        for(int i = 1; i < m_levels.length; i++)
        {
            sb.append( LEVEL_DELIMITER );
            sb.append( m_levels[i] );
        }

        return sb.toString();
    }

    public String toSiblingString()
    {
        StringBuilder sb = new StringBuilder( m_levels.length << 4 );

        // iterate over the levels deciding if they need to have a
        // vertical line or not
        for(int i = 0; i < m_levels.length; i++)
        {
            // 1 means more siblings follow at this depth; levels {1, 2} with counts {1, 3} give
            // "01".
            if( m_levels[i] < m_siblingCount[i] )
            {
                sb.append(1);
            }
            else
            {
                sb.append(0);
            }
        }

        return sb.toString();
    }
}
