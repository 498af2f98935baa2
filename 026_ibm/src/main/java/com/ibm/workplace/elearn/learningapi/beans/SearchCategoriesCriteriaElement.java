/*
 * Holds the filter values for a category search: an object id, a name, a description and a job id.
 * The values can come from the child elements of a DOM element, from the first row of a
 * ValuesList, or from the setters one field at a time. Problems found while reading XML are not
 * thrown. They are gathered in a list, so a caller builds the object first and then checks
 * hasErrors before it uses the getters.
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


public class SearchCategoriesCriteriaElement implements DefConst
{

    private static final String ELEMENT_SEARCHCRITERIA   = "SearchCriteria";
    private static final String ELEMENT_OID              = "Oid";
    private static final String ELEMENT_NAME             = "Name"; 
    private static final String ELEMENT_DESCRIPTION      = "Description";
    private static final String ELEMENT_JOBID            = "JobId";

    

    /**
     * Reading problems, as IllegalArgumentException objects in the order they were found; the list
     * stays empty when the input was read cleanly.
     */
    private ArrayList errors;
    private ArrayList criteria;
    
    private String moid                 = null;
    private String mname                = null;
    private String mdescription         = null;
    private String mjobid               = null;
   
    

    public SearchCategoriesCriteriaElement()
    {
        errors = new ArrayList(0);
    }

    /**
     * Walks only the direct children of elem, and does not check the root element's own name. A
     * repeated child keeps its last value: Name "a" followed by Name "b" leaves mname as "b". An
     * unknown child such as Code adds an error, and reading carries on with the next sibling.
     */
    public SearchCategoriesCriteriaElement(Element elem)
    {
        this();
        Node node = elem.getFirstChild();
        // Only an element with no children counts as missing; an element holding only whitespace
        // text passes this test, is read with no matches, and leaves every field null.
        if (node == null)
            errors.add(new IllegalArgumentException("Missing SearchCriteria data"));
        while (node != null) 
        {
            // Text, comment and other non-element nodes between children are skipped without
            // adding an error.
            if (node.getNodeType() == Node.ELEMENT_NODE) 
            {
                // The shared error list is passed in, so problems LMSAPIUtil finds in this child
                // are recorded alongside the ones added here.
                LMSAPIUtil.validateSimpleElement(errors, (Element)node);
                String name = node.getLocalName();
                String value = XMLUtil.getText((Element)node);
                if (name.equals(ELEMENT_OID)) {
                    moid       = value;
                } else if (name.equals(ELEMENT_NAME)) {
                    mname      = value;
                } else if (name.equals(ELEMENT_DESCRIPTION)) {
                    mdescription = value;
                } else if (name.equals(ELEMENT_JOBID)) {
                    mjobid      = value;
                } else {
                    errors.add(new IllegalArgumentException("Incorrect SearchCriteria data: " + name));
                }
            }
            node = node.getNextSibling();
        }
    }

    /**
     * Moves to the first row and reads its values under keys that match the XML element names.
     */
    public SearchCategoriesCriteriaElement(ValuesList vlist)
    {
        this();
        vlist.first();

        if (vlist == null) {
            errors.add(new IllegalArgumentException("Missing SearchCriteria data"));
        }
        
        String oid          = vlist.getString("Oid");
        String name         = vlist.getString("Name");
        String description  = vlist.getString("Description");
        String jobId        = vlist.getString("JobId");

        // An empty string is treated like a missing value, so the field stays null rather than
        // becoming "".
        if ((oid!=null) && !"".equals(oid)) {
            moid = oid;
        }
        if ((name!=null) && !"".equals(name)) {
            mname = name;
        }
        if ((description!=null) && !"".equals(description)) {
            mdescription = description;
        }
        if ((jobId!=null) && !"".equals(jobId)) {
            mjobid = jobId;
        }
    }

    /**
     * Parsing does not stop at a bad child, so callers should check this before they rely on the
     * getters.
     */
    public boolean hasErrors()
    {
        return (errors.size() > 0);
    }

    /**
     * Returns the list itself, not a copy, so anything a caller adds to it also changes what
     * hasErrors reports.
     */
    public List getErrors()
    {
        return errors;
    }

    
    public ArrayList getCriteria()
    {
        return criteria;
    }

    
    public void setCriteria(ArrayList criteria)
    {
        this.criteria = criteria;
    }

    public String getMdescription()
    {
        return mdescription;
    }

    public String getMjobid()
    {
        return mjobid;
    }

    public String getMname()
    {
        return mname;
    }

    public String getMoid()
    {
        return moid;
    }

    public void setMdescription(String mdescription)
    {
        this.mdescription = mdescription;
    }

    public void setMjobid(String mjobid)
    {
        this.mjobid = mjobid;
    }

    public void setMname(String mname)
    {
        this.mname = mname;
    }
    
    public void setMoid(String moid)
    {
        this.moid = moid;
    }

}
