/*
 * Parses one Level element of a rating scale into a name, an integer value, a description and a
 * sort order given by the caller. Problems go into the inherited errors list rather than being
 * thrown. The constructor walks the children once and accepts Name, Value and Description one time
 * each. The getters then copy the parsed fields onto a ProficiencyLevelBean, either a new one or
 * one passed in for updating.
 */
package com.ibm.workplace.elearn.skillsimport;

import com.ibm.workplace.elearn.model.ProficiencyLevelBean;
import com.ibm.workplace.elearn.service.ServiceException;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class ProficiencyLevellInputElement extends BaseElement
{
    private static final String ELEMENT_PROFLEVELINPUT = "Level";
    private static final String PROFLEVEL_NAME = "Name";
    private static final String PROFLEVEL_VALUE = "Value";
    private static final String PROFLEVEL_DESCRIPTION = "Description";
    
    private String mProfLevelName;
    /**
     * -1 means no Value has been parsed yet. It decides both whether a later Value child counts as
     * a duplicate and whether "Missing Value data" is reported after the loop.
     */
    private int mProfLevel = -1;
    /**
     * Position of this level within its set, as set by the caller; ProficiencySetInputElement
     * passes 0, 1, 2 in document order.
     */
    private int mSortOrder;
    private String mDescription;
 
    private ProficiencyLevellInputElement() throws ServiceException
    {
        super();
    }

    /**
     * Problems are recorded and parsing goes on, so one Level can report several problems, for
     * example both a wrong element name and a missing Name. Callers must check hasErrors before
     * they trust the getters.
     */
    public ProficiencyLevellInputElement(org.jdom.Element level, int sortOrder)
        throws IllegalArgumentException, ServiceException
    {
        this();

        // validate this is a Level element
        if (! level.getName().equals(ELEMENT_PROFLEVELINPUT))
        {
            errors.add(new IllegalArgumentException("Incorrect Level: " + level.getName()));
        }
        
        mSortOrder = sortOrder;
        List mLevelElements = level.getChildren();
        
        // check if I have data
        if (mLevelElements.size() == 0)
        {
            errors.add(new IllegalArgumentException("Missing Level data"));
        }
        
        for (Iterator iter = mLevelElements.iterator(); iter.hasNext();)
        {
            org.jdom.Element child = (org.jdom.Element) iter.next();
            
            // Each child must be a text-only leaf; nested elements or attributes add an error, but
            // the child's text is still read below.
            validateSimpleElement(child);
            
            String name = child.getName();
            // getTextTrim drops surrounding whitespace, so " Expert " is stored as "Expert".
            String value = child.getTextTrim();

            if (name.equals(PROFLEVEL_NAME))    
            {
                // The first Name wins; any later Name is reported as extra and its text is
                // dropped.
                if (mProfLevelName == null)
                {
                    mProfLevelName = value;
                }
                else
                {
                    errors.add(new IllegalArgumentException("Extra Name data"));
                }
            }
            else if (name.equals(PROFLEVEL_VALUE))              
            {
                if (mProfLevel == -1)
                {
                    // Text such as "3" gives 3. Non-numeric text adds to errors and leaves the
                    // value unset.
                    try
                    {
                        this.mProfLevel = new Integer(value).intValue();
                    }
                    catch (NumberFormatException e)
                    {
                        errors.add(new IllegalArgumentException("Invalid Value data: " + value));
                    }
                }
                else
                {
                    errors.add(new IllegalArgumentException("Extra Value data"));
                }
            }
            else if (name.equals(PROFLEVEL_DESCRIPTION))               
            {
                if (mDescription == null)
                {
                    mDescription = value;
                }
                else
                {
                    errors.add(new IllegalArgumentException("Extra Description data"));
                }
            }
            else
            {
                // Any child other than the three known names is an error; for example a Label
                // child yields "Incorrect element: Label".
                errors.add(new IllegalArgumentException("Incorrect element: " + name));
            }
                
        }
        
        // Description is optional: when it is absent it becomes an empty string, so the bean is
        // never given null for it.
        if (null == mDescription) 
        {
            mDescription = "";
        }
        
        // Name and Value are required, and their absence can only be known after the loop has seen
        // every child.
        if (null == mProfLevelName)
        {
            errors.add(new IllegalArgumentException("Missing Name data"));
        }
        
        if (-1 == mProfLevel) 
        {
            errors.add(new IllegalArgumentException("Missing Value data"));
        }        
        
        if (null == mDescription) 
        {
            errors.add(new IllegalArgumentException("Missing Description data"));
        }
        
    }

    /**
     * Get the ProficiencyLevel level
     */
    public int getProfLevel() {
        return mProfLevel;
    }
    
    public ProficiencyLevelBean getProficiencyLevelBean()
    {
        return getProficiencyLevelBean(new ProficiencyLevelBean());
    }

    /**
     * Overwrites only name, value, sort order and description, then returns the same bean. Other
     * properties, such as the owning set's oid, are left for the caller.
     */
    public ProficiencyLevelBean getProficiencyLevelBean(ProficiencyLevelBean bean)
    {
        bean.setProfLevelName(mProfLevelName);
        bean.setProfLevel(mProfLevel);
        bean.setSortOrder(mSortOrder);
        bean.setDescription(mDescription);
        
        return bean;
    }

}
