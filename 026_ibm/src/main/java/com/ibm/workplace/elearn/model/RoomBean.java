/*
 * Holds one room of a location: its name and a lower-cased copy, type, capacity, PC count,
 * comments, phone numbers, contact details, an equipment string and a deletion status. Each setter
 * writes only on a change, or for int fields also when isNew() holds, and raises a dirty bit from
 * 1 to 16 through BaseObject, which the isXDirty methods read back. validate() runs the rule
 * arrays and length limits through ValidationUtil and returns a Hashtable of error lists keyed by
 * field name. Equipment is stored as one '~'-joined string and converted to and from an array.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

public class RoomBean extends BaseObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Status values for setStatus; the setter itself does not restrict mStatus to these two.
     */
    public final static int STATUS_NOTDELETED = 0;
    public final static int STATUS_DELETED = 1;

    private String mLocationOid;
    private String mContactUserOid;
    private String mName;
    /**
     * Lower-cased copy of mName, filled by setName(String, Locale) but not by the one-argument
     * setName; it has its own dirty bit 15.
     */
    private String mNameLower;
    private String mRoomtype;
    private Integer mCapacity;
    private Integer mNumPcs;
    private String mRoomcomment;
    private String mContactName;
    private String mContactEmail;
    private String mPhoneNum1;
    private String mPhoneNum2;
    private String mEquipment;
    private String mContactPhone;
    private String mContactComment;
    private int mStatus;
    
    /**
     * Length limits for validate(); a string longer than its limit, such as a 201-character name
     * against 200, gets an error.FIELD_EXCEED_LENGTH entry under its field key.
     */
    public final static int NAME_LEN = 200;
    public final static int CAPACITY_LEN = 100000;
    public final static int NUMPCS_LEN = 100000;
    public final static int ROOMCOMMENT_LEN = 2000;
    public final static int CONTACTNAME_LEN = 128;
    public final static int CONTACTEMAIL_LEN = 256;
    public final static int PHONENUM1_LEN = 128;
    public final static int PHONENUM2_LEN = 128;
    public final static int EQUIPMENT_LEN = 2000;
    public final static int CONTACTPHONE_LEN = 128;
    public final static int CONTACTCOMMENT_LEN = 2000;
    
    /**
     * Whether each field must be filled; validate() takes its required checks from the rule arrays
     * below, for example "required" in nameRules.
     */
    public static final boolean NAME_REQ = true;
    public static final boolean LOCATION_OID_REQ = true;
    public static final boolean TYPE_REQ = true;
    public static final boolean CAPACITY_REQ = false;
    public static final boolean NUM_PCS_REQ = false;
    public static final boolean ROOMCOMMENT_REQ = false;
    public static final boolean CONTACT_NAME_REQ = false;
    public static final boolean CONTACT_EMAIL_REQ = false;
    public static final boolean PHONE_NUM1_REQ = false;
    public static final boolean PHONE_NUM2_REQ = false;
    public static final boolean EQUIPMENT_REQ = false;
    public static final boolean CONTACT_PHONE_REQ = false;
    public static final boolean CONTACT_COMMENT_REQ = false;

    /**
     * Rule names passed to ValidationUtil.validate for each field; an empty array names no rule,
     * so those fields are checked only by the length tests in validate().
     */
    private String[] locationRules = new String[] {"notNull", "required"};
    private String[] nameRules = new String[] {"notNull", "required", "notWhitespace"};

    private String[] capacityRules = new String[] {"isIntPositiveOrZero"};
    private String[] numPcsRules = new String[] {"isIntPositiveOrZero"};

    private String[] phoneNum1Rules = new String[] { };
    private String[] phoneNum2Rules = new String[] { };
    private String[] roomcommentRules = new String[] { };

    private String[] equipmentRules = new String[] { };

    private String[] contactNameRules = new String[] { };
    private String[] contactEmailRules = new String[] { "isEmailAddress" };
    private String[] contactPhoneRules = new String[] { };
    private String[] contactCommentRules = new String[] { };
    
    /**
     * One above bit 16, the highest bit raised by the setters in this class.
     */
    public final static int UNUSEDBIT = 17;
    
    public RoomBean() { super(); }

    public RoomBean(String oid)
    {
        super(oid);
    }

    public String getLocationOid()
    {
        return mLocationOid;
    }

    public boolean isLocationOidDirty()
    {
        return getBit(1);
    }

    public void setLocationOid(String mLocationOid)
    {
        if ((mLocationOid == null && this.mLocationOid != null)
                || (mLocationOid != null && !mLocationOid.equals(this.mLocationOid)))
        {
            this.mLocationOid = mLocationOid;
            setBit(1, true);
        }
    }

    public String getContactUserOid()
    {
        return mContactUserOid;
    }

    public boolean isContactUserOidDirty()
    {
        return getBit(2);
    }

    public void setContactUserOid(String mContactUserOid)
    {
        if ((mContactUserOid == null && this.mContactUserOid != null)
                || (mContactUserOid != null && !mContactUserOid.equals(this.mContactUserOid)))
        {
            this.mContactUserOid = mContactUserOid;
            setBit(2, true);
        }
    }

    public String getName()
    {
        return mName;
    }

    public boolean isNameDirty()
    {
        return getBit(3);
    }

    /**
     * Raises bit 3 but leaves mNameLower as it was; the Locale overload is the one that keeps the
     * lower-cased copy in step.
     */
    public void setName(String mName)
    {
        if ((mName == null && this.mName != null) ||
                (mName != null && !mName.equals(this.mName)))
        {
            this.mName = mName;
            setBit(3, true);
        }
    }
    
    /**
     * Lower-cases with the given locale, or the default locale when locale is null, and stores the
     * result through setNameLower; a null or empty name is passed on unchanged. Example: "Room A"
     * gives "room a". All of this sits inside the change test, so passing a name equal to the
     * stored one does not refresh mNameLower.
     */
    public void setName(String mName, Locale locale)
    {
        if ((mName == null && this.mName != null) ||
                (mName != null && !mName.equals(this.mName)))
        {
            this.mName = mName;
            setBit(3, true);
            String lowername = mName;
            if (lowername != null && !lowername.equals("")) {
                if (null != locale) {
                    lowername = lowername.toLowerCase(locale);
                } else {
                    lowername = lowername.toLowerCase();
                }
            }
            setNameLower(lowername);
        }
    }

    public String getRoomtype()
    {
        return mRoomtype;
    }

    public boolean isRoomtypeDirty()
    {
        return getBit(4);
    }

    public void setRoomtype(String mRoomtype)
    {
        if ((mRoomtype == null && this.mRoomtype != null) ||
                (mRoomtype != null && !mRoomtype.equals(this.mRoomtype)))
        {
            this.mRoomtype = mRoomtype;
            setBit(4, true);
        }
    }

    public Integer getCapacity()
    {
        return mCapacity;
    }

    public boolean isCapacityDirty()
    {
        return getBit(5);
    }

    /**
     * Compares with Integer.equals, and also writes and raises bit 5 whenever isNew() is true,
     * even for an equal value.
     */
    public void setCapacity(Integer mCapacity)
    {
        if (!mCapacity.equals(this.mCapacity) || isNew())
        {
            this.mCapacity = mCapacity;
            setBit(5, true);
        }
    }

    public Integer getNumPcs()
    {
        return mNumPcs;
    }

    public boolean isNumPcsDirty()
    {
        return getBit(6);
    }

    public void setNumPcs(Integer mNumPcs)
    {
        if (!mNumPcs.equals(this.mNumPcs) || isNew())
        {
            this.mNumPcs = mNumPcs;
            setBit(6, true);
        }
    }

    public String getRoomcomment()
    {
        return mRoomcomment;
    }

    public boolean isRoomcommentDirty()
    {
        return getBit(7);
    }

    public void setRoomcomment(String mRoomcomment)
    {
        if ((mRoomcomment == null && this.mRoomcomment != null)
                || (mRoomcomment != null && !mRoomcomment.equals(this.mRoomcomment)))
        {
            this.mRoomcomment = mRoomcomment;
            setBit(7, true);
        }
    }

    public String getContactName()
    {
        return mContactName;
    }

    public boolean isContactNameDirty()
    {
        return getBit(8);
    }

    public void setContactName(String mContactName)
    {
        if ((mContactName == null && this.mContactName != null)
                || (mContactName != null && !mContactName.equals(this.mContactName)))
        {
            this.mContactName = mContactName;
            setBit(8, true);
        }
    }

    public String getContactEmail()
    {
        return mContactEmail;
    }

    public boolean isContactEmailDirty()
    {
        return getBit(9);
    }

    public void setContactEmail(String mContactEmail)
    {
        if ((mContactEmail == null && this.mContactEmail != null)
                || (mContactEmail != null && !mContactEmail.equals(this.mContactEmail)))
        {
            this.mContactEmail = mContactEmail;
            setBit(9, true);
        }
    }

    public String getPhoneNum1()
    {
        return mPhoneNum1;
    }

    public boolean isPhoneNum1Dirty()
    {
        return getBit(10);
    }

    public void setPhoneNum1(String mPhoneNum1)
    {
        if ((mPhoneNum1 == null && this.mPhoneNum1 != null) ||
                (mPhoneNum1 != null && !mPhoneNum1.equals(this.mPhoneNum1)))
        {
            this.mPhoneNum1 = mPhoneNum1;
            setBit(10, true);
        }
    }

    public String getPhoneNum2()
    {
        return mPhoneNum2;
    }

    public boolean isPhoneNum2Dirty()
    {
        return getBit(11);
    }

    public void setPhoneNum2(String mPhoneNum2)
    {
        if ((mPhoneNum2 == null && this.mPhoneNum2 != null) ||
                (mPhoneNum2 != null && !mPhoneNum2.equals(this.mPhoneNum2)))
        {
            this.mPhoneNum2 = mPhoneNum2;
            setBit(11, true);
        }
    }

    public String getEquipment()
    {
        return mEquipment;
    }

    public boolean isEquipmentDirty()
    {
        return getBit(12);
    }

    public void setEquipment(String mEquipment)
    {
        if ((mEquipment == null && this.mEquipment != null) ||
                (mEquipment != null && !mEquipment.equals(this.mEquipment)))
        {
            this.mEquipment = mEquipment;
            setBit(12, true);
        }
    }

    public String getContactPhone()
    {
        return mContactPhone;
    }

    public boolean isContactPhoneDirty()
    {
        return getBit(13);
    }

    public void setContactPhone(String mContactPhone)
    {
        if ((mContactPhone == null && this.mContactPhone != null)
                || (mContactPhone != null && !mContactPhone.equals(this.mContactPhone)))
        {
            this.mContactPhone = mContactPhone;
            setBit(13, true);
        }
    }

    public String getContactComment()
    {
        return mContactComment;
    }

    public boolean isContactCommentDirty()
    {
        return getBit(14);
    }

    public void setContactComment(String mContactComment)
    {
        if ((mContactComment == null && this.mContactComment != null)
                || (mContactComment != null && !mContactComment.equals(this.mContactComment)))
        {
            this.mContactComment = mContactComment;
            setBit(14, true);
        }
    }
    
    public String getNameLower()
    {
        return mNameLower;
    }

    public boolean isNameLowerDirty()
    {
        return getBit(15);
    }

    /**
     * Public, so a caller can store a lowered name that does not match mName; setName(String,
     * Locale) is the path that keeps the two consistent.
     */
    public void setNameLower(String mNameLower)
    {
        if ((mNameLower == null && this.mNameLower != null)
                || (mNameLower != null && !mNameLower.equals(this.mNameLower)))
        {
            this.mNameLower = mNameLower;
            setBit(15, true);
        }
    }
    public int getStatus()
    {
        return mStatus;
    }

    public boolean isStatusDirty()
    {
        return getBit(16);
    }

    public void setStatus(int mStatus)
    {
        if (mStatus != this.mStatus || isNew())
        {
            this.mStatus = mStatus;
            setBit(16, true);
        }
    }
    
    /**
     * Each step passes in the Hashtable returned by the step before, so errors collect in one
     * table keyed by field name (NAME, LOCATION_OID, CAPACITY and so on), each key holding an
     * ArrayList of ValidationError. Rule checks come from the arrays above, and length limits are
     * checked here by hand.
     */
    public Hashtable validate()
    {
        Hashtable errorsName = ValidationUtil.validate(new Hashtable(), mName, nameRules, "NAME");
        // An over-long value adds error.FIELD_EXCEED_LENGTH to that field's list, creating the
        // list first if the rules put none there; a null value skips the length test.
        if (mName != null && mName.length() > NAME_LEN) {
            ArrayList strError = (ArrayList)errorsName.get("NAME");
            if (strError == null) {
                strError = new ArrayList();
                errorsName.put("NAME", strError);
            }
            strError.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
        }
        
        // LOCATION_OID gets the notNull and required rules and no length limit.
        Hashtable errorsLocation = ValidationUtil.validate(errorsName, mLocationOid, locationRules, "LOCATION_OID");
        
        // Capacity is optional; only validated when set
        if (mCapacity != null) {
            // Capacity is turned into its decimal text, so 30 becomes "30", and
            // isIntPositiveOrZero checks that string.
            errorsLocation = ValidationUtil.validate(errorsLocation, String.valueOf (mCapacity), capacityRules, "CAPACITY");
        }
        
        // Number of PCs is optional; only validated when set
        if (mNumPcs != null) {
            errorsLocation = ValidationUtil.validate(errorsLocation, String.valueOf (mNumPcs), numPcsRules, "NUM_PCS");
        }
                        
        Hashtable errorsPhone1 = ValidationUtil.validate(errorsLocation, mPhoneNum1, phoneNum1Rules, "PHONE_NUM1");
        // Phone numbers, room comment and equipment follow the same pattern: rules from their
        // arrays, then limits of 128, 128, 2000 and 2000 characters.
        if (mPhoneNum1 != null && mPhoneNum1.length() > PHONENUM1_LEN) {
            ArrayList strError = (ArrayList)errorsPhone1.get("PHONE_NUM1");
            if (strError == null) {
                strError = new ArrayList();
                errorsPhone1.put("PHONE_NUM1", strError);
            }
            strError.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
        }
                        
        Hashtable errorsPhone2 = ValidationUtil.validate(errorsPhone1, mPhoneNum2, phoneNum2Rules, "PHONE_NUM2");
        if (mPhoneNum2 != null && mPhoneNum2.length() > PHONENUM2_LEN) {
            ArrayList strError = (ArrayList)errorsPhone2.get("PHONE_NUM2");
            if (strError == null) {
                strError = new ArrayList();
                errorsPhone2.put("PHONE_NUM2", strError);
            }
            strError.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
        }
        
        Hashtable errorsRoomComment = ValidationUtil.validate(errorsPhone2, mRoomcomment, roomcommentRules, "ROOMCOMMENT");
        if (mRoomcomment != null && mRoomcomment.length() > ROOMCOMMENT_LEN) {
            ArrayList strError = (ArrayList)errorsRoomComment.get("ROOMCOMMENT");
            if (strError == null) {
                strError = new ArrayList();
                errorsRoomComment.put("ROOMCOMMENT", strError);
            }
            strError.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
        }
        
        Hashtable errorsEquipment = ValidationUtil.validate(errorsRoomComment, mEquipment, equipmentRules, "EQUIPMENT");
        if (mEquipment != null && mEquipment.length() > EQUIPMENT_LEN) {
            ArrayList strError = (ArrayList)errorsEquipment.get("EQUIPMENT");
            if (strError == null) {
                strError = new ArrayList();
                errorsEquipment.put("EQUIPMENT", strError);
            }
            strError.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
        }

        // Contact name, email and phone are checked only when no contact user OID is set, meaning
        // null or empty; with a linked user these fields are not validated here.
        if (mContactUserOid == null || mContactUserOid.equals(""))
        {
            ValidationUtil.validate(errorsEquipment, mContactName, contactNameRules, "CONTACT_NAME");
            if (mContactName != null && mContactName.length() > CONTACTNAME_LEN) {
                ArrayList strError = (ArrayList)errorsEquipment.get("CONTACT_NAME");
                if (strError == null) {
                    strError = new ArrayList();
                    errorsEquipment.put("CONTACT_NAME", strError);
                }
                strError.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
            }
        }

        if (mContactUserOid == null || mContactUserOid.equals(""))
        {
            ValidationUtil.validate(errorsEquipment, mContactEmail, contactEmailRules, "CONTACT_EMAIL");
            if (mContactEmail != null && mContactEmail.length() > CONTACTEMAIL_LEN) {
                ArrayList strError = (ArrayList)errorsEquipment.get("CONTACT_EMAIL");
                if (strError == null) {
                    strError = new ArrayList();
                    errorsEquipment.put("CONTACT_EMAIL", strError);
                }
                strError.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
            }
    
            if (mContactEmail != null && !mContactEmail.equals(""))
                errorsEquipment = ValidationUtil.validate(errorsEquipment, mContactEmail, contactEmailRules, "CONTACT_EMAIL");
        }

        if (mContactUserOid == null || mContactUserOid.equals(""))
        {
            ValidationUtil.validate(errorsEquipment, mContactPhone, contactPhoneRules, "CONTACT_PHONE");
            if (mContactPhone != null && mContactPhone.length() > CONTACTPHONE_LEN) {
                ArrayList strError = (ArrayList)errorsEquipment.get("CONTACT_PHONE");
                if (strError == null) {
                    strError = new ArrayList();
                    errorsEquipment.put("CONTACT_PHONE", strError);
                }
                strError.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
            }
        }

        // Contact comment is checked whatever the contact user OID is, and this table is the one
        // returned to the caller.
        Hashtable errorsContactComment = ValidationUtil.validate(errorsEquipment, mContactComment, contactCommentRules, "CONTACT_COMMENT");
        if (mContactComment != null && mContactComment.length() > CONTACTCOMMENT_LEN) {
            ArrayList strError = (ArrayList)errorsContactComment.get("CONTACT_COMMENT");
            if (strError == null) {
                strError = new ArrayList();
                errorsContactComment.put("CONTACT_COMMENT", strError);
            }
            strError.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
        }
        
        return errorsContactComment;
    }

    /**
     * Splits mEquipment on '~'. StringTokenizer skips empty tokens, so "Projector~~Screen" gives
     * two entries and an empty string gives an empty array. A null field is replaced by ""
     * directly, not through setEquipment, so no dirty bit is raised.
     */
    public String[] getEquipmentArray()
    {
        if (mEquipment == null)
            mEquipment = "";
        StringTokenizer st = new StringTokenizer(mEquipment, "~");
        String[] equipment = new String[st.countTokens()];
        for (int si=0; st.hasMoreTokens(); si++) {
            equipment[si] = st.nextToken();
        }
        return equipment;
    }

    /**
     * Joins the entries with '~' between them and stores the result through setEquipment, which
     * raises bit 12 only on a change. Example: {"Projector","Screen"} becomes "Projector~Screen",
     * and an empty array stores "". An entry that itself contains '~' comes back from
     * getEquipmentArray as two entries.
     */
    public void setEquipmentArray(String[] equip)
    {
        StringBuffer equipStr = new StringBuffer(200);
        int i=0;
        for (i=0; i<(equip.length-1); i++) {
            equipStr.append(equip[i]).append("~");
        }
        // Appends the last entry without a trailing separator; after the loop i already equals
        // length-1.
        if (equip.length > 0) {
            equipStr.append(equip[i]);
        }
        setEquipment(equipStr.toString());
    }

    /**
     * Builds "R <oid> <location oid>" from the inherited mOid and mLocationOid, so oid "A1" and
     * location "L2" give "R A1 L2"; a null part is appended as the text "null".
     */
    public String getPosition()
    {
        String position = new StringBuffer("R ").append(mOid).append(" ").append(mLocationOid).toString();
        return position;
    }
}
