/*
 * Holds the filters for a user search, and has two separate modes of use. The (int, boolean)
 * constructor makes a holder that stores criteria lists grouped by type through addCriteria,
 * together with a simple-search flag. The other constructors fill named string fields, such as
 * name, department, email and LDAP attribute, from the first row of a ValuesList or from the
 * children of a DOM SearchCriteria element, and they collect reading problems in an error list.
 * Callers check hasErrors, then read the getters.
 */
package com.ibm.workplace.elearn.learningapi.beans;

import com.ibm.workplace.db.persist.ValuesList;
import com.ibm.workplace.db.persist.XMLUtil;
import com.ibm.workplace.elearn.learningapi.DefConst;
import com.ibm.workplace.elearn.learningapi.LMSAPIUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

    


public class SearchUserCriteriaElement implements DefConst {
    
    /**
     * These public names are used as XML element names when reading, and some of them also serve
     * as ValuesList keys.
     */
    public static final String ELEMENT_FIRSTNAME = "FirstName";

    public static final String ELEMENT_LASTNAME = "LastName";

    public static final String ELEMENT_DEPARTMENTNO = "DepartmentNumber";

    public static final String ELEMENT_COMMONNAME = "CommonName";

    public static final String ELEMENT_ORGANIZATION = "Organization";

    public static final String ELEMENT_EMAIL = "EmailAddress";

    public static final String ELEMENT_USERID = "UserId";

    public static final String ELEMENT_ROLE = "Role";

    public static final String ELEMENT_JOBDESP = "JobDesp";

    public static final String ELEMENT_SKILLDESP = "SkillDesp";

    public static final String ELEMENT_SEARCHALL = "SearchAll";
    
    public static final String ELEMENT_CITY = "City";

    public static final String ELEMENT_STATE = "State";

    public static final String ELEMENT_COUNTRY = "Country";

    public static final String ELEMENT_PHONENUMBER = "PhoneNumber";

    public static final String ELEMENT_BUSINESSCAT = "BusinessCategory";

    public static final String ELEMENT_DESCRIPTION = "Description";

    public static final String ELEMENT_DISPNAME = "DisplayName";

    public static final String ELEMENT_EMPLOYEETYPE = "EmployeeType";

    public static final String ELEMENT_INITIALS = "Initials";
    
    public static final String ELEMENT_LDAPID = "LdapId";

    public static final String ELEMENT_ORGUNIT = "OrganizationalUnit";

    public static final String ELEMENT_TITLE = "Title";

    /**
     * Static, so a single table is shared by every instance and every thread that uses this class.
     */
    public static Hashtable CAT_MAPPINGS = new Hashtable(23);

    private int mNbCriteria = 0;

    /**
     * Stays true unless the (int, boolean) constructor sets it; every other constructor keeps this
     * default.
     */
    private boolean mSimpleSearch = true;

    /**
     * Maps a criteria type to its list. It is null unless the (int, boolean) constructor created
     * it, so addCriteria and getCriteria need an object built by that constructor.
     */
    private Hashtable mCriteria = null;

    private static final String ELEMENT_SEARCHCRITERIA = "SearchCriteria";

    private static final String ELEMENT_LDAPATTRIBUTE = "LdapAttribute";
    
    private static final String ELEMENT_LDAPATTRIBUTEVALUE = "LdapAttributeOffSet";

   
   
    private String mfirstName;
    private String mlastName;
    private String mdepartNo;
    private String mcommonUser;
    private String morganization;
    private String meMail;
    private String muserId;
    
    private String mJobDesp;
    
    private String mSkillDesp;
    /**
     * LDAP attribute name paired with mLdapAttributeValue; XML supplies these values as
     * LdapAttribute and LdapAttributeOffSet.
     */
    private String mLdapAttribute;
    private String mLdapAttributeValue;

    private String msearchAll;

    /**
     * Package-private, and created only by the no-arg constructor, which the ValuesList and
     * Element constructors call first.
     */
    ArrayList errors;

    /**
     * size is only the Hashtable's initial capacity, not a limit; more types can still be added.
     */
    public SearchUserCriteriaElement(int size, boolean simpleSearch) {
        this.mCriteria = new Hashtable(size);
        mSimpleSearch = simpleSearch;
    }

    /**
     * Stores critList under type; a second call with the same type replaces the earlier list.
     */
    public void addCriteria(String type, ArrayList critList) {
        mCriteria.put(type, critList);
    }

    public boolean getSimpleSearch() {
        return mSimpleSearch;
    }

    public Hashtable getCriteria() {
        return mCriteria;
    }

    public SearchUserCriteriaElement() {
        errors = new ArrayList(0);
    }
    
    /**
     * Moves to the first row and reads its values. Several keys are shorter than the XML names:
     * "DeptNo", "CommName", "Org", "Email" and "LdapAttributeValue". The other keys use the public
     * element-name constants.
     */
    public SearchUserCriteriaElement(ValuesList vlist)
    {
        this();
        vlist.first();
        
        String firstName = vlist.getString(ELEMENT_FIRSTNAME);
        String lastName = vlist.getString(ELEMENT_LASTNAME);
        String deptNo = vlist.getString("DeptNo");
        String commName = vlist.getString("CommName");
        String org = vlist.getString("Org");
        String email = vlist.getString("Email");
        String userId = vlist.getString(ELEMENT_USERID);        
        String jobDesp = vlist.getString(ELEMENT_JOBDESP);
        String skillDesp = vlist.getString(ELEMENT_SKILLDESP); 
        String ldapAttribute = vlist.getString(ELEMENT_LDAPATTRIBUTE);  
        String ldapAttributeValue = vlist.getString("LdapAttributeValue");         
        String searchAll = vlist.getString(ELEMENT_SEARCHALL);

        // A null or empty value leaves its field null, so "" is never stored.
        if ((firstName!=null) && !"".equals(firstName)) {
            mfirstName = firstName;
        }
        if ((lastName!=null) && !"".equals(lastName)) {
            mlastName = lastName;
        }
        if ((deptNo!=null) && !"".equals(deptNo)) {
            mdepartNo = deptNo;
        }
        if ((commName!=null) && !"".equals(commName)) {
            mcommonUser = commName;
        }
        if ((org!=null) && !"".equals(org)) {
            morganization = org;
        }
        if ((email!=null) && !"".equals(email)) {
            meMail = email;
        }
        if ((userId!=null) && !"".equals(userId)) {
            muserId = userId;
        }             
        if ((jobDesp!=null) && !"".equals(jobDesp)) {
            mJobDesp = jobDesp;
        }
        if ((skillDesp!=null) && !"".equals(skillDesp)) {
            mSkillDesp = skillDesp;
        }                
        if ((ldapAttribute!=null) && !"".equals(ldapAttribute)) {
            mLdapAttribute = ldapAttribute;
        }                
        if ((ldapAttributeValue!=null) && !"".equals(ldapAttributeValue)) {
            mLdapAttributeValue = ldapAttributeValue;
        }                
        // length() > 0 is the same non-empty test that the equals("") checks above perform.
        if ((searchAll!=null) && (searchAll.length()>0)) {
            msearchAll = searchAll;
        }        
    }

    
    /**
     * Reads only direct element children, and a repeated name keeps its last value. Only the
     * eleven names in the chain below are accepted, and LdapAttributeOffSet fills
     * mLdapAttributeValue. Any other child, including SearchAll and public constants such as City
     * or Title, adds an "Incorrect SearchCriteria data" error, and reading continues. Text and
     * comment nodes are skipped.
     */
    public SearchUserCriteriaElement(Element elem) {
        this();
        String name = elem.getLocalName();
        // A wrong root name is recorded, but the children are still read.
        if (!name.equals(ELEMENT_SEARCHCRITERIA)) {
            errors.add(new IllegalArgumentException(
                    "Incorrect SearchCriteria: " + name));
        }
        Node node = elem.getFirstChild();
        // Only a root with no child nodes at all gets this error; whitespace-only content passes,
        // and every field stays null.
        if (node == null)
            errors.add(new IllegalArgumentException("Missing SearchCriteria data"));
        while (node != null) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                // The shared list is passed in, so problems found in this child by LMSAPIUtil are
                // recorded alongside the ones added here.
                LMSAPIUtil.validateSimpleElement(errors, (Element) node);
                name = node.getLocalName();

                String value = XMLUtil.getText((Element) node);

                if (name.equals(ELEMENT_FIRSTNAME)) {
                    mfirstName = value;
                } else if (name.equals(ELEMENT_LASTNAME)) { 
                    mlastName = value;
                } else if (name.equals(ELEMENT_DEPARTMENTNO)) {
                    mdepartNo = value;
                } else if (name.equals(ELEMENT_COMMONNAME)) {
                    mcommonUser = value;
                } else if (name.equals(ELEMENT_ORGANIZATION)) {
                    morganization = value;
                } else if (name.equals(ELEMENT_EMAIL)) {
                    meMail = value;
                } else if (name.equals(ELEMENT_USERID)) {
                    muserId = value;
                } else if (name.equals(ELEMENT_JOBDESP)) {
                    mJobDesp = value;
                } else if (name.equals(ELEMENT_SKILLDESP)) {
                    mSkillDesp = value;
                } else if (name.equals(ELEMENT_LDAPATTRIBUTE)) {
                    mLdapAttribute = value;
                } else if (name.equals(ELEMENT_LDAPATTRIBUTEVALUE)) {
                    mLdapAttributeValue = value;                    
                } else {
                    errors.add(new IllegalArgumentException(
                            "Incorrect SearchCriteria data: " + name));
                }
            }
            node = node.getNextSibling();
        }
    }

    /**
     * Relies on the error list that the no-arg constructor creates, so it applies to objects built
     * by the parsing constructors.
     */
    public boolean hasErrors() {
        return (errors.size() > 0);
    }

    /**
     * Returns the list itself rather than a copy, so changes a caller makes to it also change what
     * hasErrors reports.
     */
    public List getErrors() {
        return errors;
    }

   
    public String getMdepartNo() {
        return mdepartNo;
    }

    public String getMfirstName() {
        return mfirstName;
    }

    public String getMlastName() {
        return mlastName;
    }

    public void setMdepartNo(String mdepartNo) {
        this.mdepartNo = mdepartNo;
    }

    public void setMfirstName(String mfirstName) {
        this.mfirstName = mfirstName;
    }

    public void setMlastName(String mlastName) {
        this.mlastName = mlastName;
    }

    public String getMcommonUser() {
        return mcommonUser;
    }

    public String getMeMail() {
        return meMail;
    }

    public String getMorganization() {
        return morganization;
    }

    public void setMcommonUser(String mcommonUser) {
        this.mcommonUser = mcommonUser;
    }

    

    public void setMeMail(String meMail) {
        this.meMail = meMail;
    }

    
    public void setMorganization(String morganization) {
        this.morganization = morganization;
    }

    public void setMuserId(String muserId) {
        this.muserId = muserId;
    }
    public String getMuserId() {
        return muserId;
    }
    public String getMJobDesp() {
        return mJobDesp;
    }
    public String getMLdapAttribute() {
        return mLdapAttribute;
    }
    public String getMLdapAttributeValue() {
        return mLdapAttributeValue;
    }
    public String getMSkillDesp() {
        return mSkillDesp;
    }
    public void setMJobDesp(String jobDesp) {
        mJobDesp = jobDesp;
    }

    public void setMLdapAttribute(String ldapAttribute) {
        mLdapAttribute = ldapAttribute;
    }

    public void setMLdapAttributeValue(String ldapAttributeValue) {
        mLdapAttributeValue = ldapAttributeValue;
    }
    
    public void setMSkillDesp(String skillDesp) {
        mSkillDesp = skillDesp;
    }
    public String getMsearchAll() {
        return msearchAll;
    }
    public void setMsearchAll(String msearchAll) {
        this.msearchAll = msearchAll;
    }

}
