package com.ibm.workplace.elearn.permissions;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.db.persist.Cacheable;

import java.sql.Timestamp;
import java.util.List;

public class  Permission
                extends BaseObject
                implements  Cacheable {
	private static final long serialVersionUID = 1L;
	private int mId;
    private String mName;
    private Timestamp   mUpdatetime;
    private String mActive;
    private String mDescription;
    private int mCategory;
    
    public static final int UNUSEDBIT= 7;

    public Permission()
    { setPermId(0); }
    
    public      Permission(final String oid)
    { super(oid); }
    
    public      Permission( final String name, final int permId )
    { setName(name);
      setPermId( permId );
      setBit( 1, true );
      setStatus("A");
      setBit( 3, true); }


	
	/**
     * @return Returns the column id.
     */
    public int getPermId(){
        return(mId);
    }
    public boolean isPermIdDirty(){
        return(getBit(1));
    }
    /**
     * @param argId The column id to set.
     */
    public void setPermId(final int argId){
        if (argId!=mId || isNew()){
            mId=argId;
            setBit(1, true);
        }
    }
    /**
     * @return Returns the column name.
     */
    public String getName(){
        return(mName);
    }
    public boolean isNameDirty(){
        return(getBit(2));
    }
    /**
     * @param argName The column name to set.
     */
    public void setName(final String argName){
        if ((argName==null&&mName!=null)
            ||(argName!=null&&!argName.equals(mName))){
            mName = argName;
            setBit(2, true);
        }
    } // end of setName(..)
    /**
     * @return Returns the time when this row was last updated.
     */
    public Timestamp getUpdatetime(){
        return(mUpdatetime);
    }
    public boolean isUpdatetimeDirty(){
        return(getBit(3));
    }
    /**
     * @param argTs The mark for the time of row-update.
     */
    public void setUpdatetime(final java.sql.Timestamp argTs){
        if (argTs!=mUpdatetime){
            mUpdatetime=argTs;
            setBit(3, true);
        }
    } // end of setUpdatetime(..)
    /**
     * @return Returns the code for whether this row is active.
     */
    public String getStatus(){
        return(mActive);
    }
    public boolean isStatusDirty(){
        return(getBit(4));
    }
    /**
     * @param argActive The code for whether active.
     */
    public void setStatus(final String argActive){
        if ((argActive==null&&mActive!=null)
            ||(argActive!=null&&!argActive.equals(mActive))){
            mActive = argActive;
            setBit(4, true);
        }
    } // end of setStatus(..)
    
    public void processChildren(List children)
    { ; }
    
    /**
     * @return Returns the mDescription.
     */
    public String getDescription(){
        return mDescription;
    }
    public boolean isDescriptionDirty(){
        return(getBit(5));
    }
    /**
     * @param argDescription The mDescription to set.
     */
    public void setDescription(final String argDescription){
        if ((argDescription==null&&mDescription!=null)
            ||(argDescription!=null&&!argDescription.equals(mDescription))){
            mDescription = argDescription;
            setBit(5, true);
        }
    } // end of setDescription(..)
    
    /**
     * @return Returns the mCategory.
     */
    public int getCategory(){
        return mCategory;
    }
    public boolean isCategoryDirty(){
        return(getBit(6));
    }
    /**
     * @param argCategory The mCategory to set.
     */
    public void setCategory(final int argCategory){
        if ((argCategory!=mCategory) || isNew()){
            mCategory = argCategory;
            setBit(6, true);
        }
    } // end of setCategory(..)
    
    
    
    /**
    * @return boolean
    */
   public boolean isActive(){
       return("A".equalsIgnoreCase(mActive));
   }

    
    
    /**
     * Return the name of this object's table.
     */
    public String getTableName(){
        return "PERM";
    }


    
}
