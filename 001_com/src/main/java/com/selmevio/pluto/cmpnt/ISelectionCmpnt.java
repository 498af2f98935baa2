package com.selmevio.pluto.cmpnt;

/**
 * This interface can be implemented to any <code>Cmpnt</code> to denote
 * selection style cmpnts.
 */
public interface ISelectionCmpnt
{
    /**
     * Retrieves the number of items to be selected in a <code>Cmpnt</code>.
     *
     * @return The number of items to select.
     */
    public int getSelectionCount ();
}
