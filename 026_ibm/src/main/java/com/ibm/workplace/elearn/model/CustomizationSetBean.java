/*
 * Holds one customization set record: a name, a match type, value and string, web and resource
 * directories for two areas, logo and logoff URLs, six use flags, a status and an update time.
 * Each property has a getter, a dirty check and a setter. A setter stores the value only when it
 * differs from the current one, and then sets that property's own bit through setBit. The dirty
 * checks read those bits, so callers can see which properties changed. isActive derives a flag
 * from the status, and validate gathers name and match errors from ValidationUtil into one
 * Hashtable.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.db.persist.Cacheable;
import com.ibm.workplace.elearn.user.Matchable;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.sql.Timestamp;
import java.util.Hashtable;

/*******************************************************************************
 * This bean represents a customization set for E-Learning
 ******************************************************************************/
public class CustomizationSetBean extends BaseObject implements Cacheable, Matchable  {

    private static final long serialVersionUID = 1L;

    public CustomizationSetBean() {
        super();
    }
    
    public CustomizationSetBean(String OID) {
        super(OID);
    }

    /**
     * Dirty bit 1; every property below owns a distinct bit, numbered 2 to 18 in declaration
     * order, so adding a property means taking UNUSEDBIT and raising it.
     */
    private String mName;

    public String getName()
    {
        return mName;
    }
    public boolean isNameDirty()
    {
        return getBit(1);
    }
    public void setName(String val)
    {
        // Null-aware change test: null to null and equal strings leave the field and bit
        // untouched. For example, with mName "Base", setName("Base") does nothing, while
        // setName(null) stores null and sets bit 1.
        if (((val==null)&&(mName!=null)) || ((val!=null)&&(!val.equals(mName))))
        {
            mName=val;
            setBit(1, true);
        }
    }

    /**
     * Primitive int, so it starts at 0 and can never be null; its setter compares with != instead
     * of equals.
     */
    private int mMatchType;

    public int getMatchType()
    {
        return mMatchType;
    }
    public boolean isMatchTypeDirty()
    {
        return getBit(2);
    }
    public void setMatchType(int val)
    {
        // The isNew() clause stores the value and marks it dirty on a new object even when it
        // equals the current value. On a new bean, setMatchType(0) still sets bit 2 although the
        // field was already 0.
        if (val != mMatchType || isNew()) {
            mMatchType=val;
            setBit(2, true);
        }
    }

    /**
     * Match value and match string both carry the notNull and required rules in validate below.
     */
    private String mMatchValue;

    public String getMatchValue()
    {
        return mMatchValue;
    }
    public boolean isMatchValueDirty()
    {
        return getBit(3);
    }
    public void setMatchValue(String val)
    {
        if (((val==null)&&(mMatchValue!=null))|| ((val!=null)&&(!val.equals(mMatchValue))))
        {
            mMatchValue=val;
            setBit(3, true);
        }
    }

    private String mMatchString;

    public String getMatchString()
    {
        return mMatchString;
    }
    public boolean isMatchStringDirty()
    {
        return getBit(4);
    }
    public void setMatchString(String val)
    {
        if (((val==null)&&(mMatchString!=null))|| ((val!=null)&&(!val.equals(mMatchString))))
        {
            mMatchString=val;
            setBit(4, true);
        }
    }

    /**
     * These four directory fields keep the same null-aware change test as the name, each on its
     * own bit, 5 to 8.
     */
    private String mLmmWebDir;

    public String getLmmWebDir()
    {
        return mLmmWebDir;
    }
    public boolean isLmmWebDirDirty()
    {
        return getBit(5);
    }
    public void setLmmWebDir(String val)
    {
        if (((val==null)&&(mLmmWebDir!=null))|| ((val!=null)&&(!val.equals(mLmmWebDir))))
        {
            mLmmWebDir=val;
            setBit(5, true);
        }
    }

    private String mLmmResourceDir;

    public String getLmmResourceDir()
    {
        return mLmmResourceDir;
    }
    public boolean isLmmResourceDirDirty()
    {
        return getBit(6);
    }
    public void setLmmResourceDir(String val)
    {
        if (((val==null)&&(mLmmResourceDir!=null))|| ((val!=null)&&(!val.equals(mLmmResourceDir))))
        {
            mLmmResourceDir=val;
            setBit(6, true);
        }
    }

    private String mDsWebDir;

    public String getDsWebDir()
    {
        return mDsWebDir;
    }
    public boolean isDsWebDirDirty()
    {
        return getBit(7);
    }
    public void setDsWebDir(String val)
    {
        if (((val==null)&&(mDsWebDir!=null))|| ((val!=null)&&(!val.equals(mDsWebDir))))
        {
            mDsWebDir=val;
            setBit(7, true);
        }
    }

    private String mDsResourceDir;

    public String getDsResourceDir()
    {
        return mDsResourceDir;
    }
    public boolean isDsResourceDirDirty()
    {
        return getBit(8);
    }
    public void setDsResourceDir(String val)
    {
        if (((val==null)&&(mDsResourceDir!=null))|| ((val!=null)&&(!val.equals(mDsResourceDir))))
        {
            mDsResourceDir=val;
            setBit(8, true);
        }
    }

    /**
     * Logo and logoff URLs use bits 9 and 10 and follow the same change test.
     */
    private String mLogoUrl;

    public String getLogoUrl()
    {
        return mLogoUrl;
    }
    public boolean isLogoUrlDirty()
    {
        return getBit(9);
    }
    public void setLogoUrl(String val)
    {
        if (((val==null)&&(mLogoUrl!=null))|| ((val!=null)&&(!val.equals(mLogoUrl))))
        {
            mLogoUrl=val;
            setBit(9, true);
        }
    }

    private String mLogoffUrl;

    public String getLogoffUrl()
    {
        return mLogoffUrl;
    }
    public boolean isLogoffUrlDirty()
    {
        return getBit(10);
    }
    public void setLogoffUrl(String val)
    {
        if (((val==null)&&(mLogoffUrl!=null))|| ((val!=null)&&(!val.equals(mLogoffUrl))))
        {
            mLogoffUrl=val;
            setBit(10, true);
        }
    }

    /**
     * The six use flags default to false. Like the match type, each setter also marks its bit
     * whenever isNew() is true, so false can be recorded as a change on a new object.
     */
    private boolean mUseImages;

    public boolean getUseImages()
    {
        return mUseImages;
    }
    public boolean isUseImagesDirty()
    {
        return getBit(11);
    }
    public void setUseImages(boolean val)
    {
        if (val != mUseImages || isNew()) {
            mUseImages=val;
            setBit(11, true);
        }
    }

    private boolean mUseHelp;

    public boolean getUseHelp()
    {
        return mUseHelp;
    }
    public boolean isUseHelpDirty()
    {
        return getBit(12);
    }
    public void setUseHelp(boolean val)
    {
        if (val != mUseHelp || isNew()) {
            mUseHelp=val;
            setBit(12, true);
        }
    }

    private boolean mUseCss;

    public boolean getUseCss()
    {
        return mUseCss;
    }
    public boolean isUseCssDirty()
    {
        return getBit(13);
    }
    public void setUseCss(boolean val)
    {
        if (val != mUseCss || isNew()) {
            mUseCss=val;
            setBit(13, true);
        }
    }

    private boolean mUseJsp;

    public boolean getUseJsp()
    {
        return mUseJsp;
    }
    public boolean isUseJspDirty()
    {
        return getBit(14);
    }
    public void setUseJsp(boolean val)
    {
        if (val != mUseJsp || isNew()) {
            mUseJsp=val;
            setBit(14, true);
        }
    }

    private boolean mUseTemplates;

    public boolean getUseTemplates()
    {
        return mUseTemplates;
    }
    public boolean isUseTemplatesDirty()
    {
        return getBit(15);
    }
    public void setUseTemplates(boolean val)
    {
        if (val != mUseTemplates || isNew()) {
            mUseTemplates=val;
            setBit(15, true);
        }
    }

    private boolean mUseText;

    public boolean getUseText()
    {
        return mUseText;
    }
    public boolean isUseTextDirty()
    {
        return getBit(16);
    }
    public void setUseText(boolean val)
    {
        if (val != mUseText || isNew()) {
            mUseText=val;
            setBit(16, true);
        }
    }

    /**
     * Status string, read by isActive; only STATUS_ACTIVE, in either case, counts as active.
     */
    private String mStatus;
    public static final String STATUS_ACTIVE = "A";

    public String getStatus()
    {
        return mStatus;
    }
    public boolean isStatusDirty()
    {
        return getBit(17);
    }
    public void setStatus(String val)
    {
        if (((val==null)&&(mStatus!=null)) || ((val!=null)&&(!val.equals(mStatus))))
        {
            mStatus=val;
            setBit(17, true);
        }
    }

    /**
     * Check to see if this customization set is active or not
     * @return true if status = "A"<br>
     * 		false, otherwise
     * @see #mStatus
     */
    public boolean isActive()
    {
        boolean active = false;
        
        String status = getStatus();
        // A null status gives false, and equalsIgnoreCase lets both "A" and "a" count as active.
        // Any other code, such as "I", leaves active false.
        if ((null != status) && STATUS_ACTIVE.equalsIgnoreCase(status)) {
            active = true;
        }
        
        return active;
    }

    /**
     * Update time uses bit 18; the setter below compares with Timestamp.equals, so two times that
     * differ only in nanoseconds still count as a change.
     */
    private Timestamp mUpdatetime;


    public Timestamp getUpdatetime()
    {
        return mUpdatetime;
    }
    public boolean isUpdatetimeDirty()
    {
        return getBit(18);
    }
    public void setUpdatetime(Timestamp val)
    {
        if (((val==null)&&(mUpdatetime!=null))|| ((val!=null)&&(!val.equals(mUpdatetime))))
        {
            mUpdatetime=val;
            setBit(18, true);
        }
    }

    /**
     * Next free dirty-bit index, one past bit 18 used by the update time.
     */
    public final static int UNUSEDBIT = 19;
    
    // Field length maxima
    public final static int NAME_LEN = 60;
    public final static int MATCH_TYPE_LNE = 4;
    public final static int MATCH_VALUE_LEN = 256;
    public final static int MATCH_STRING_LEN = 256;
    public final static int MATCH_LMMDIR_LEN = 512;
    public final static int MATCH_DSDIR_LEN = 512;
    public final static int MATCH_LOGO_URL_LEN = 512;
    public final static int MATCH_LOGOFF_URL_LEN = 512;
    // Field required specification
    public static final boolean NAME_REQ = true;
    public static final boolean MATCH_TYPE_REQ = true;
    public static final boolean MATCH_VALUE_REQ = false;
    public static final boolean MATCH_STRING_REQ = true;
    public static final boolean LMM_WEB_DIR_REQ = false;
    public static final boolean LMM_RESOURCE_DIR_REQ = false;
    public static final boolean DS_WEB_DIR_REQ = false;
    public static final boolean DS_RESOURCE_DIR_REQ = false;
    public static final boolean LOGO_URL_REQ = false;
    public static final boolean LOGOFF_URL_REQ = false;
    public static final boolean USE_IMAGES_REQ = false;
    public static final boolean USE_HELP_REQ = false;
    public static final boolean USE_CSS_REQ = false;
    public static final boolean USE_JSP_REQ = false;
    public static final boolean USE_TEMPLATES_REQ = false;
    public static final boolean USE_TEXT_REQ = false;
    
    // Field validation rules
    private String[] mNameRules = {"notNull", "required"};
    /**
     * Rule names are handed to ValidationUtil.validate as they stand; the same two rules apply to
     * the name and to both match fields.
     */
    private String[] mMatchValueRules = {"notNull", "required"};
    private String[] mMatchStringRules = {"notNull", "required"};

    /**
     * Error keys in the Hashtable returned by validate. The match value and the match string both
     * report under this one key, while the name reports under VALIDATION_PROPERTY_TITLE.
     */
    public static final String VALIDATION_PROPERTY_MATCH = "match_String";
    public static final String VALIDATION_PROPERTY_TITLE = "name";
    
    /**
    * Validate the fields of this object with special attention to
    * display all validation errors at the same time
    * @return list of validation error messages associated with properties
    */
   public Hashtable validate()
   {
       // Starts empty, so a bean whose name, match value and match string all pass returns an
       // empty table rather than null.
       Hashtable errorCollection = new Hashtable();
       
       // Each call is given the table and its result is assigned back, so the next check works on
       // the table this call returned.
       errorCollection = ValidationUtil.validate(errorCollection, this.mName, mNameRules, VALIDATION_PROPERTY_TITLE);
       // Validate both match fields so that all REQUIRED errors appear at once
       errorCollection = ValidationUtil.validate(errorCollection, this.mMatchValue, mMatchValueRules, VALIDATION_PROPERTY_MATCH);
       // Runs even when the match value failed, so a caller gets every failing field from one
       // validate call instead of stopping at the first error.
       errorCollection = ValidationUtil.validate(errorCollection, this.mMatchString, mMatchStringRules, VALIDATION_PROPERTY_MATCH);
       
       // Only the name, match value and match string are checked here; the other properties add no
       // entries.
       return errorCollection;
   }
}
