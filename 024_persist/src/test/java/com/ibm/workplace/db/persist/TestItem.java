package com.ibm.workplace.db.persist;

/**
 * Mapped object of the tests: table ITEM with the columns OID, NAME and QTY.
 */
public class TestItem extends BaseObject
{
    private String mName;
    private int mQty;

    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        mName = name;
        setBit(1, true);
    }

    public boolean isNameDirty()
    {
        return getBit(1);
    }

    public int getQty()
    {
        return mQty;
    }

    public void setQty(int qty)
    {
        mQty = qty;
        setBit(2, true);
    }

    public boolean isQtyDirty()
    {
        return getBit(2);
    }
}
