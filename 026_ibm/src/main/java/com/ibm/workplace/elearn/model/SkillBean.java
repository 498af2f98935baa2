/*
 * Holds a skill's language, name and description, and marks each change in a dirty bit inherited
 * from BaseObject (bits 1, 2 and 3). Each setter writes its field and sets the bit only when the
 * new value differs from the current one, with null counted as a value. validate() builds a
 * Hashtable of errors keyed by field token: ValidationUtil applies the named rules first, then a
 * length check adds to the same token's list.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public class SkillBean extends BaseObject {

    private static final long serialVersionUID = 1L;

    /**
     * Rule names handed to ValidationUtil under the token NAME. The description gets an empty rule
     * list, so only its length limit applies to it.
     */
    private String[] nameRules = {"notNull", "required", "notWhitespace"};
    private String[] descriptionRules = {};


    // -------------------------------------------------
    // Constructors (no-arg)
    // -------------------------------------------------
    public SkillBean() {}

    // -------------------------------------------------
    // Create w/OID
    // -------------------------------------------------
    public SkillBean(String oid) {
        super(oid);
    }

    private String mLang;

    public String getLang() {
        return mLang;
    }

    public boolean isLangDirty() {
        return getBit(1);
    }

    public void setLang(String value) {
        // Storing an equal value, or null over null, leaves both the field and bit 1 untouched, so
        // only real changes show as dirty.
        if ((value == null && mLang != null) || 
            (value != null && !value.equals(mLang))) {
            mLang = value;
            setBit(1, true);
        }
    }

    private String mName;

    public String getName() {
        return mName;
    }

    public boolean isNameDirty() {
        return getBit(2);
    }

    public void setName(String value) {
        if ((value == null && mName != null) || 
            (value != null && !value.equals(mName))) {
            mName = value;
            setBit(2, true);
        }
    }

    /** nullable persistent field */
    private String mDescription;

    public String getDescription() {
        return mDescription;
    }

    public boolean isDescriptionDirty() {
        return getBit(3);
    }

    public void setDescription(String value) {
        if ((value == null && mDescription != null) || 
            (value != null && !value.equals(mDescription))) {
            mDescription = value;
            setBit(3, true);
        }
    }

    /**
     * Limits are counted in String.length() characters: a 201-character name or a 1001-character
     * description each add FIELD_EXCEED_LENGTH.
     */
    public static final int NAME_LEN = 200;
    public static final int DESCRIPTION_LEN = 1000;

    public static final boolean NAME_REQ = true;
    public static final boolean DESCRIPTION_REQ = false;

    /**
     * One past bit 3, the highest dirty bit this class sets.
     */
    public static final int UNUSEDBIT = 4; 
    /**
     * Validates the state of this object
     * 
     * @return a Hashtable mapping each invalid field's token to an ArrayList of
     * ValidationError objects.
     */
    public Hashtable validate() {
        Hashtable errors = new Hashtable();
        String token = "NAME";
        errors = ValidationUtil.validate(errors, mName, nameRules, token);
	if (mName != null) {
	    if (mName.length() > NAME_LEN) {
		// Reuses any list the rule check already stored under NAME, so a name that fails both a
		// rule and the length keeps all its errors under one key.
		ArrayList list = (ArrayList) errors.get(token);
		if (list == null) {
		    list = new ArrayList();
		    errors.put(token, list);
		}
		list.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
	    }
	}
	token = "DESCRIPTION";
        errors = ValidationUtil.validate(errors, mDescription, descriptionRules, token);
	if (mDescription != null) {
	    if (mDescription.length() > DESCRIPTION_LEN) {
		ArrayList list = (ArrayList) errors.get(token);
		if (list == null) {
		    list = new ArrayList();
		    errors.put(token, list);
		}
		list.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
	    }
	}
	
        return errors;
    }
}
