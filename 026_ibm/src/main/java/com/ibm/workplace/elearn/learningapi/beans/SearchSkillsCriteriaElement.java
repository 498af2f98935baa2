/*
 * Holds the filter values for a skill search: proficiency set, vendor, skill id, name,
 * description, object id and a search-all value. One constructor fills them from a DOM
 * SearchCriteria element and collects problems in an error list rather than throwing. Another
 * fills them from the first row of a ValuesList, and the setters can change any value afterwards.
 * Callers check hasErrors before they use the getters.
 */
package com.ibm.workplace.elearn.learningapi.beans;

import com.ibm.workplace.db.persist.ValuesList;
import com.ibm.workplace.db.persist.XMLUtil;
import com.ibm.workplace.elearn.learningapi.DefConst;
import com.ibm.workplace.elearn.learningapi.LMSAPIUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;


public class SearchSkillsCriteriaElement implements DefConst
{

    private static final String ELEMENT_SEARCHCRITERIA   = "SearchCriteria";
    private static final String ELEMENT_PROFSETOID       = "ProfSetOid";
    private static final String ELEMENT_VENDORID         = "VendorId";
    private static final String ELEMENT_SKILLID          = "SkillId"; 
    private static final String ELEMENT_NAME             = "Name";
    private static final String ELEMENT_DESPCRIPTION     = "Description";
    private static final String ELEMENT_SEARCHALL        = "ValueForAll"; 
    private static final String ELEMENT_OID              = "Oid"; 
    

    /**
     * Reading problems, stored as IllegalArgumentException objects in the order they were found.
     */
    private ArrayList errors;
    private ArrayList criteria;
    
    private String mProfSetOid          = null; 
    private String mVendorId            = null;
    private String mSkillId             = null; 
    private String mName                = null;
    private String mDescription         = null;
    private String mOid                 = null;
    private String mValueForAll         = null;
  
    

    
    public SearchSkillsCriteriaElement()
    {
        errors = new ArrayList(0);
    }

    /**
     * A wrong root name is recorded, and the children are still read. Only direct element children
     * are examined; text and comment nodes are skipped. A repeated child keeps its last value. Any
     * child whose name is not among the seven accepted names adds an "Incorrect SearchCriteria
     * data" error, and the loop moves on.
     */
    public SearchSkillsCriteriaElement(Element elem)
    {
        this();
        String name = elem.getLocalName();
        if (!name.equals(ELEMENT_SEARCHCRITERIA)) 
        {
            errors.add(new IllegalArgumentException("Incorrect SearchCriteria: " + name));
        }
        Node node = elem.getFirstChild();
        // Only a root with no child nodes at all gets this error; one holding only whitespace
        // passes, and every field stays null.
        if (node == null)
            errors.add(new IllegalArgumentException("Missing SearchCriteria data"));
        while (node != null) 
        {
            if (node.getNodeType() == Node.ELEMENT_NODE) 
            {
                // The shared list is passed in, so problems LMSAPIUtil finds in this child land in
                // the same place as the ones added here.
                LMSAPIUtil.validateSimpleElement(errors, (Element)node);
                // The variable that held the root name is reused for each child's name; the root
                // check above has already used it.
                name = node.getLocalName();
                String value = XMLUtil.getText((Element)node);
                if (name.equals(ELEMENT_PROFSETOID)) {
                    mProfSetOid = value;
                } else if (name.equals(ELEMENT_VENDORID)) {
                    mVendorId = value;
                } else if (name.equals(ELEMENT_SKILLID)) {
                    mSkillId = value;
                } else if (name.equals(ELEMENT_NAME)) {
                    mName = value;
                } else if (name.equals(ELEMENT_DESPCRIPTION)) {
                    mDescription = value;
                } else if (name.equals(ELEMENT_OID)) {
                    mOid = value;
                } else if (name.equals(ELEMENT_SEARCHALL)) {
                    mValueForAll = value;
                } else {
                    errors.add(new IllegalArgumentException("Incorrect SearchCriteria data: " + name));
                }                
            }
            node = node.getNextSibling();
        }
    }
    
    /**
     * Moves to the first row and reads its values. Two keys differ from the XML names: "SkillOid"
     * fills mSkillId and "SearchAll" fills mValueForAll, whereas XML uses SkillId and ValueForAll.
     * A null or empty string leaves its field null.
     */
    public SearchSkillsCriteriaElement(ValuesList vlist)
    {
        this();
        vlist.first();

        if (vlist == null) {
            errors.add(new IllegalArgumentException("Missing SearchCriteria data"));
        }
        
        String oid              = vlist.getString("Oid");
        String profSetOid       = vlist.getString("ProfSetOid");
        String vendorId         = vlist.getString("VendorId");
        String skillOid         = vlist.getString("SkillOid");
        String name             = vlist.getString("Name");
        String description      = vlist.getString("Description");
        String searchAll        = vlist.getString("SearchAll");        

        // Each field is assigned only when its value is neither null nor "", so a blank column
        // never overwrites the null default.
        if ((oid!=null) && !"".equals(oid)) {
            mOid = oid;
        }
        if ((profSetOid!=null) && !"".equals(profSetOid)) {
            mProfSetOid = profSetOid;
        }
        if ((vendorId!=null) && !"".equals(vendorId)) {
            mVendorId = vendorId;
        }
        if ((skillOid!=null) && !"".equals(skillOid)) {
            mSkillId = skillOid;
        }
        if ((name!=null) && !"".equals(name)) {
            mName = name;
        }
        if ((description!=null) && !"".equals(description)) {
            mDescription = description;
        }
        
        if ((searchAll!=null) && !"".equals(searchAll)) {
            mValueForAll = searchAll;
        }
        
    }

    

    /**
     * True once any error has been recorded; parsing does not stop at the first bad child, so
     * several errors can build up.
     */
    public boolean hasErrors()
    {
        return (errors.size() > 0);
    }

    /**
     * Returns the list itself, so changes a caller makes to it also change what hasErrors reports.
     */
    public List getErrors()
    {
        return errors;
    }

    
    /**
     * Holds whatever list was last passed to setCriteria; none of the constructors fills it, so it
     * is null until that setter is called.
     */
    public ArrayList getCriteria()
    {
        return criteria;
    }

    
    public void setCriteria(ArrayList criteria)
    {
        this.criteria = criteria;
    }
    
 
    public String getMDescription()
    {
        return mDescription;
    }

    public String getMOid()
    {
        return mOid;
    }

    public String getMName()
    {
        return mName;
    }

    public String getMProfSetOid()
    {
        return mProfSetOid;
    }

    public String getMSkillId()
    {
        return mSkillId;
    }

    public String getMVendorId()
    {
        return mVendorId;
    }

    public void setMDescription(String mDescription)
    {
        this.mDescription = mDescription;
    }

    public void setMOid(String mOid)
    {
        this.mOid = mOid;
    }

    public void setMName(String mName)
    {
        this.mName = mName;
    }

    public void setMProfSetOid(String mProfSetOid)
    {
        this.mProfSetOid = mProfSetOid;
    }

    public void setMSkillId(String mSkillId)
    {
        this.mSkillId = mSkillId;
    }

    public void setMVendorId(String mVendorId)
    {
        this.mVendorId = mVendorId;
    }

    /**
     * Filled from ValueForAll in XML or from SearchAll in a ValuesList.
     */
    public String getMValueForAll() {
        return mValueForAll;
    }
    public void setMValueForAll(String valueForAll) {
        mValueForAll = valueForAll;
    }

    
}
