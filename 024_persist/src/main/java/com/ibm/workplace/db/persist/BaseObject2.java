package com.ibm.workplace.db.persist;

public class BaseObject2 extends BaseObject
{
    private long mBits2;
    private transient long mBackupBits2;
    
    
    public BaseObject2()
    {
        mBackupBits2 = mBits2;
    }
    
    public BaseObject2(String id)
    {
        // super() leaves bit 0 set and setOid sets it again. Unlike BaseObject(String), the flag
        // is not cleared, so this object stays new.
        setOid(id);
        mBackupBits2 = mBits2;
    }
    
    public void setAllBitsDirty()
    {
        super.setAllBitsDirty();
        mBits2 = 0xFFFFFFFFFFFFFFFFL;
        mBackupBits2 = mBits2;                
    }

    protected boolean getBit(int i) throws ArrayIndexOutOfBoundsException
    {
	   if (i >=128)
	   {
		  //throw an IndexOutofBounds
		  throw new ArrayIndexOutOfBoundsException(i);
	   }
	   else if (i < 64)
	   {
		  // Zero and negative indexes reach the base class, which rejects them.
		  return super.getBit(i);
	   }
	   else
	   {
	       // Get the raw bit
	       i = i-64;
    	   // Indexes 64..127 map to bits 0..63 of mBits2, so raw bit 0 is usable here, unlike in
    	   // the base word.
    	   if ((mBits2 & (1L << i)) != 0L)
               return true;
           else
               return false;
	   }
    }
    
    /*
     * The superclass is using 1-63, so
     * in this class we are using 64-127.  So, if the index passed is a number
     * below 64, pass the arg to the superclass. Otherwise, adjust my index by subtracting 64,
     * so that we eventually pass in a number 0-63.  This allows us
     * to treat the secondary long as if it started at zero.
     */
    protected void setBit(int i, boolean flag) throws ArrayIndexOutOfBoundsException
    {
	   if (i < 64)
	   {
		  super.setBit(i, flag);
	   }
	   else if (i >= 128)
	   {
		  //throw an IndexOutofBounds
		  throw new ArrayIndexOutOfBoundsException(i);
	   }
	   else
	   {
		  // Get the raw bit
		  i = i-64;
		  long n = 1L << i;
		  // first clear bit, then set if requested
		  mBits2 &= ~n;
		  if (flag)
			 mBits2 |= n;
		  mBackupBits2 = mBits2;
       }
    }
    
    public boolean isDirty()
    {
        if(super.isDirty() || mBits2 != 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    public void clearDirty()
    {
        super.clearDirty();
        mBits2 = (long)0;
        mBackupBits2 = mBits2;
    }
    
    public void prepareCommit()
    {
        super.prepareCommit();
        // The backup is left as is so that resetState can restore both words after a failed save.
        mBits2 = (long)0;    
    }
    
    public void resetState()
    {
        super.resetState();
        mBits2 = mBackupBits2;
    }
    
    /**
     * This overloads copyTo(BaseObject) rather than overriding it, so mBits2 is copied only when
     * the call resolves to this signature.
     */
    protected void copyTo( BaseObject2 dest)
    {
        super.copyTo(dest);
        dest.mBits2 = this.mBits2;
        dest.mBackupBits2 = this.mBackupBits2;
    }
}
