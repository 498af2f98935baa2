/*
 * Holds one instructor group's language, name and description, and records which fields were
 * changed through numbered dirty bits. validate checks the name and description and reports
 * problems per field.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public class InstructorGroupBean extends BaseObject {
    private static final long serialVersionUID = 1L;

    private String mLang;
    private String mName;
    private String mDescription;

    // Constructors.
    public InstructorGroupBean() {
    }

    public InstructorGroupBean(String oid) {
        super(oid);
    }

    // lang (Lang) 
    public String getLang() {
        return mLang;
    }

    public boolean isLangDirty() {
        return getBit(1);
    }

    /**
     * Sets the value and bit 1 only on a real change, null included. Setting null over null or
     * "en" over "en" leaves the bit as it was, while null over "en" sets it. The name and
     * description setters follow the same rule with bits 2 and 3.
     */
    public void setLang(String lang) {
        if (lang == null && mLang != null ||
            lang != null && !lang.equals(mLang))
        {
            mLang = lang;
            setBit(1, true);
        }
    }

    // name (Name) 
    public String getName() {
        return mName;
    }

    public boolean isNameDirty() {
        return getBit(2);
    }

    public void setName(String name) {
        if (name == null && mName != null ||
            name != null && !name.equals(mName))
        {
            mName = name;
            setBit(2, true);
        }
    }

    // description (Description) 
    public String getDescription() {
        return mDescription;
    }

    public boolean isDescriptionDirty() {
        return getBit(3);
    }

    public void setDescription(String description) {
        if (description == null && mDescription != null ||
            description != null && !description.equals(mDescription))
        {
            mDescription = description;
            setBit(3, true);
        }
    }

    // validation
// FOR VALIDATION PURPOSE ONLY
    public static final int NAME_LEN = 200;
    public static final int DESCRIPTION_LEN = 1000;
    /**
     * Rule names handed to ValidationUtil for the name. The description gets none, so its only
     * check in this class is the length limit.
     */
    private String[] nameRules = {"notNull","required", "notWhitespace"};
    private String[] descriptionRules = {}; 


    /**
     * Builds a table from field key ("NAME", "DESCRIPTION") to a list of ValidationError objects.
     * Each length check runs after the rule checks and reuses any list the rules already started,
     * so a 201-character name ends with one error.FIELD_EXCEED_LENGTH entry under NAME plus any
     * rule errors.
     */
    public Hashtable validate() { 
        Hashtable errCodes = new Hashtable();
        errCodes =  ValidationUtil.validate (errCodes, mName, nameRules, "NAME");
        if (mName != null && mName.length() > NAME_LEN) {
            // The cast assumes ValidationUtil stores each field's errors as an ArrayList.
            ArrayList errors = (ArrayList)errCodes.get("NAME");
            if (errors == null) {
                errors = new ArrayList();
                errCodes.put("NAME", errors);
            }
            errors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
        }
       errCodes = ValidationUtil.validate (errCodes, mDescription, descriptionRules, "DESCRIPTION");
       if (mDescription != null && mDescription.length() > DESCRIPTION_LEN) {
           ArrayList errors = (ArrayList)errCodes.get("DESCRIPTION");
           if (errors == null) {
               errors = new ArrayList();
               errCodes.put("DESCRIPTION", errors);
           }
           errors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
       }
       return errCodes;
     }
    public static final boolean NAME_REQ = true;
    public static final boolean DESCRIPTION_REQ = false;
    
    /**
     * Bits 1 to 3 are taken by the three fields, so 4 is the first free number.
     */
    public static final int UNUSEDBIT = 4;
}
