/*
 * Parses one Set element into a set id, a vendor id, a display name and an ordered list of parsed
 * Level children, recording problems in the inherited errors list. Each Level child is handed to
 * ProficiencyLevellInputElement with a running index as its sort order. Errors found while parsing
 * a Level stay on that level object, not on this one. The getters expose the ids, the list of
 * levels, and a ProficiencySetBean filled with the scalar fields.
 */
package com.ibm.workplace.elearn.skillsimport;

import com.ibm.workplace.elearn.model.ProficiencySetBean;
import com.ibm.workplace.elearn.service.ServiceException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class ProficiencySetInputElement extends BaseElement
{
    /**
     * Package-visible so the import service can select the Set children of a RatingScale by this
     * name.
     */
    static final String ELEMENT_PROFSETINPUT = "Set";
    private static final String PROFSET_NAME = "Name";
    private static final String PROFSET_ID = "Id";
    private static final String PROFSET_VENDORID = "VendorId";
    private static final String PROFSET_LEVEL = "Level";
    
    private String mName;
    private String mSetId;
    private String mVendorId;
    /**
     * Holds ProficiencyLevellInputElement objects in document order; only the constructor fills
     * it.
     */
    private ArrayList mLevels = new ArrayList(0);
 
    private ProficiencySetInputElement() throws ServiceException
    {
        super();
    }

    public ProficiencySetInputElement(org.jdom.Element set)
        throws IllegalArgumentException, ServiceException
    {
        this();

        // validate this is a Set element
        if (! set.getName().equals(ELEMENT_PROFSETINPUT))
        {
            errors.add(new IllegalArgumentException("Incorrect Set: " + set.getName()));
        }
        
        List mSetElements = set.getChildren();
        
        // check if I have data
        if (mSetElements.size() == 0)
        {
            errors.add(new IllegalArgumentException("Missing Set data"));
        }
        
        // Counts only Level children, so sort orders stay 0, 1, 2 even when Name or Id elements
        // sit between the levels.
        int index = 0;
        for (Iterator iter = mSetElements.iterator(); iter.hasNext();)
        {
            org.jdom.Element child = (org.jdom.Element) iter.next();
            
            // Level children have structure of their own, so they skip validateSimpleElement;
            // every other child must be a text-only leaf.
            if (! child.getName().equals(PROFSET_LEVEL))
            {
                validateSimpleElement(child);
            
                String name = child.getName();
                String value = child.getTextTrim();
            
            
                // Name, Id and VendorId are each taken from their first occurrence; a repeat adds
                // an "Extra ... data" error and is ignored.
                if (name.equals(PROFSET_NAME))    
                {
                    if (mName == null)
                    {
                        this.mName = value;
                    }
                    else
                    {
                        errors.add(new IllegalArgumentException("Extra Name data"));
                    }
                }
                else if (name.equals(PROFSET_ID))              
                {
                    if (mSetId == null)
                    {
                        this.mSetId = value;
                    }
                    else
                    {
                        errors.add(new IllegalArgumentException("Extra Id data"));
                    }
                }
                else if (name.equals(PROFSET_VENDORID))               
                {
                    if (mVendorId == null)
                    {
                        this.mVendorId = value;
                    }
                    else
                    {
                        errors.add(new IllegalArgumentException("Extra VendorId data"));
                    }
                }
                else
                {
                    errors.add(new IllegalArgumentException("Incorrect element: " + name));
                }
            }
            else 
            {
                // A Level with errors is still added here. Its problems stay in its own errors
                // list, which hasErrors on this set does not read.
                ProficiencyLevellInputElement profLevel= new ProficiencyLevellInputElement(child, index++);

                mLevels.add(profLevel);
            }
                
        }
        
        if (null == mName) 
        {
            errors.add(new IllegalArgumentException("Missing Name data"));
        }
        
        if (null == mSetId) 
        {
            errors.add(new IllegalArgumentException("Missing Id data"));
        }        
        
        if (null == mVendorId) 
        {
            errors.add(new IllegalArgumentException("Missing VendorId data"));
        }
        
        // Every field here is required, and the set needs at least one Level child; for example, a
        // Set holding only Name, Id and VendorId gets "Missing Level data".
        if (mLevels.size() <= 0) 
        {
            errors.add(new IllegalArgumentException("Missing Level data"));
        }
        
    }

    public String getSetId()
    {
        return mSetId;
    }

    public String getVendorId()
    {
        return mVendorId;
    }
    
    public List getLevels()
    {
        return mLevels;
    }
    
    public ProficiencySetBean getProficiencySetBean()
    {
        return getProficiencySetBean(new ProficiencySetBean());
    }

    /**
     * Copies only the id, vendor id and name; the caller stores the levels separately, using
     * getLevels.
     */
    public ProficiencySetBean getProficiencySetBean(ProficiencySetBean bean)
    {
        bean.setSetId(mSetId);
        bean.setVendorId(mVendorId);
        bean.setName(mName);
        
        return bean;
    }
    
}
