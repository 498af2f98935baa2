/*
 * Holds a set of on/off retrieval flags as a BitSet kept under one property key, sized by the
 * constructor argument.
 */
package com.ibm.workplace.interfaces.value;

import java.util.BitSet;

public class RetrievalOptionsVo extends AbstractVo {

    static final long serialVersionUID = 2L;

    private static final String ATTRIB_FLAGS = "_flags";

    /**
     * The initializer of 20 is overwritten by the only constructor, so the count always comes from
     * the caller.
     */
    private int _numberOfFlags = 20;

    public RetrievalOptionsVo(int numberOfFlags)
    {
        _numberOfFlags = numberOfFlags;
        setProperty(ATTRIB_FLAGS,new BitSet(_numberOfFlags));
    }

    public BitSet getFlags()
    {
        return (BitSet)getProperty(ATTRIB_FLAGS);
    }

    public void reset()
    {
        super.reset();
        resetFlags();
    }

    public void resetFlags()
    {
        setProperty(ATTRIB_FLAGS, new BitSet(_numberOfFlags));
    }

    public void setFlags()
    {
        BitSet flags = getFlags();
        // Sets bits 0 through _numberOfFlags-1. With 5 flags, bits 0 to 4 become true and
        // getFlag(5) stays false.
        for(int i=0;i<_numberOfFlags;i++)
        {
            flags.set(i);
        }
    }

    public boolean getFlag(int index)
    {
        return getFlags().get(index);
    }

    public void setFlag(int index)
    {
        getFlags().set(index);
    }

    public void clearFlag(int index)
    {
        getFlags().clear(index);
    }

}
