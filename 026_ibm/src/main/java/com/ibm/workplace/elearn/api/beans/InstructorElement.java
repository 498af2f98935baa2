/*
 * Wraps one instructor row for output. The RowSet constructor copies the OID and three name
 * columns into plain fields, and getElement turns them into a JDOM "Instructor" element with an Id
 * attribute and FirstName, SecondName and LastName children. Unlike the sibling classes, it keeps
 * values in its own fields rather than in registered BaseElement slots.
 */
package com.ibm.workplace.elearn.api.beans;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.RowSet;

import org.jdom.Element;

public class InstructorElement extends BaseElement
{
    private static final long serialVersionUID = 1L;
    
    public static final String ELEMENT_INSTRUCTORS = "Instructors";
    
    public static final String ELEMENT_INSTRUCTOR = "Instructor";
    
    private static final String INSTRUCTOR_ID = "Id";
    
    private static final String INSTRUCTOR_FIRSTNAME = "FirstName";
    
    private static final String INSTRUCTOR_SECONDNAME = "SecondName";
    
    private static final String INSTRUCTOR_LASTNAME = "LastName";
    
    private String mId;
    
    private String mFirstName;
    
    private String mSecondName;
    
    private String mLastName;
    
    /**
     * Being private, this constructor makes a RowSet the only way to create an instance from
     * outside the class.
     */
    private InstructorElement(){}
    
    public InstructorElement(RowSet aRs) throws MappingException
    {
        mId = aRs.getString("OID");
        mFirstName = aRs.getString("FIRST_NAME");
        mSecondName = aRs.getString("SECOND_NAME");
        mLastName = aRs.getString("LAST_NAME");
    }
    
    /**
     * Builds a new element on each call from the stored fields, using toElement for each name
     * child.
     */
    public Element getElement()
    {
        Element element = new Element(ELEMENT_INSTRUCTOR);
        element.setAttribute(INSTRUCTOR_ID, mId);
        element.addContent(toElement(INSTRUCTOR_FIRSTNAME, mFirstName));
        element.addContent(toElement(INSTRUCTOR_SECONDNAME, mSecondName));
        element.addContent(toElement(INSTRUCTOR_LASTNAME, mLastName));
        return element;
    }
}
