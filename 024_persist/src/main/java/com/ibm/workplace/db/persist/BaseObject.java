package com.ibm.workplace.db.persist;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * Base for all the persistable class objects.
 */
public class BaseObject implements Persistable, Serializable, Cloneable, Resettable
{
	 private static final long serialVersionUID = -7978453491107510337L;
	 
	 // All the bits we use are packed into one long.
     // Bit 0 is the new bit.
     // rest of the bits are used as dirty bits in derived classes of BaseObject
     private long mBits = 1L;

     protected String mOid;
     
     /**
      * When saving an object and its sub-graph, sometimes it's necessary to restore 
      * the state of the object if a save fails.  This variable remembers the state 
      * of the 'dirty bits' every time you set them, so
      * you can roll them back to a point in time. 
      * It is only used after a failed save - this class assumes that if we are
      * in that situation, we will eventually, after resetting, all the dirty bits will
      * be cleared (or set the same way again).
      */
     private transient long mBackupBits;
     
     public BaseObject()
     {
         mBackupBits = mBits;
     }
     
     public void setAllBitsDirty()
     {
         // Bit 0 is set as well, so the object also becomes new.
         mBits = 0xFFFFFFFFFFFFFFFFL;
         mBackupBits = mBits;
     }

     public BaseObject(String id)
     {
          setOid(id);
          // setOid marks the object new, so the flag is cleared right after and an object built
          // with an id counts as stored. With a null id it still reports new, because isNew checks
          // the oid.
          setNew(false);
     }

     protected boolean getBit(int i) throws ArrayIndexOutOfBoundsException
     {
          // Index 0 is the new bit and is reserved, so only 1..63 are accepted.
          if ((i <= 0) || (i >= 64))
               throw new ArrayIndexOutOfBoundsException(i);
          else
          {
              if ((mBits & (1L << i)) != 0L) return true;
        	  return false;
          }
     }

     protected void setBit(int i, boolean flag) throws ArrayIndexOutOfBoundsException
     {
          if ((i <= 0) || (i >= 64))
               throw new ArrayIndexOutOfBoundsException(i);
          long n = 1L << i;
          // first clear bit, then set if requested
          mBits &= ~n;
          if (flag)
               mBits |= n;
          mBackupBits = mBits;
      }

     /**
      * Returns true if any fields in this object have been 'touched' and need updating in 
      * the database.
      * @return boolean
      */
     public boolean isDirty()
     {
    	 // Bit 0 counts here, so a new object is always dirty.
    	 if (mBits != 0)
    	 {
    		 return true;
    	 }
    	 else
    	 {
    		 return false;
    	 }
     }

     /**
      * Clears all of the object's bits, including the new bit.
      */
     public void clearDirty()
     {
    	 mBits = 0L;
    	 mBackupBits = mBits;
     }

     /**
      * is this object new ?
      * @return boolean
      */
     public boolean isNew()
     {
          // A null oid makes the object new whatever bit 0 holds.
          if ((mOid != null) && ((mBits & 1) == 0))
               return false;
          return true;
     }

     /**
      * Set the state of the 'isNew' bit. Set to 'true'
      * if we wish to create a new entry in the db at commit time
      * @param flag boolean
      */
     public void setNew(boolean flag)
     {
          mBits &= ~1;
          if (flag)
               mBits |= 1;
          mBackupBits = mBits;
     }

     /**
      * This method is invoked before a  commit is done.
      */
     public void prepareCommit()
     {
          // Only the live bits are cleared, not the backup. This lets resetState after a failed
          // save restore the bits as they were before the commit.
          mBits = 0L;
     }
     
     /**
      * Implementation of Resettable interface - simply copies the backup
      * of the current dirty bits into the current dirty bits.
      * See mBackupBits for comments.
      */
    public void resetState() 
    {
        // mBackupBits is transient, so on a deserialized object it is 0 until a setter runs, and
        // this call then clears every bit.
        mBits = mBackupBits;
    }

    /**
      * Return the id. Id cannot be changed ... one and only OID.
      * @return string
      */
     public String getOid()
     {
          return mOid;
     }

     public void setOid(String id)
     {
          // The id is only set once.
          if (mOid == null)
          {
               // Once an oid is set, later calls are ignored.
               mOid = id;
               setNew(true); // new object
          }
     }

     /**
      * This method is invoked to initialize new objects.
      * @param input ObjectMapper
      * @return ObjectMapper
      */
     public ObjectMapper initObjectMapper(ObjectMapper input)
     {
          // override if you wish to implement multiple captions in your objects.
        return null;
     }

     /**
      * Sub class should call super.copyTo when it implements this method.
      */
    protected void copyTo(BaseObject dest ) 
    {
    	// The backup bits are copied too, so dest rolls back to the same point as this object.
    	dest.mOid = this.mOid;
    	dest.mBits = this.mBits;
    	dest.mBackupBits = this.mBackupBits;
    }

    public static void resetState(List listOfObjects)
    {
    	// Every element must be Persistable. A null or empty list does nothing.
    	if (listOfObjects != null && listOfObjects.size() >0)
    	{
    		Iterator i = listOfObjects.iterator();
    		while (i.hasNext())
    		{
    			Persistable next = (Persistable)i.next();
    			next.resetState();
    		}
    	}
    }
}
