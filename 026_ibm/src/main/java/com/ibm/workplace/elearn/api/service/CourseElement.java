package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jdom.Element;

/**
 * Builds a Course, Certificate or Curriculum element from one catalog row or catalog entry helper,
 * optionally with the list of instructor oids.
 */
public class CourseElement
{
    // names of the 3 supported types of entries 
    public static  final String  ELEMENT_COURSES          = "Courses";
    private static final String  ELEMENT_COURSE           = "Course";
    private static final String  ELEMENT_CERTIFICATE      = "Certificate";
    private static final String  ELEMENT_CURRICULUM       = "Curriculum";
   
    // an element used to indicate Search output is too large
    public  static  final String  ELEMENT_TRUNCATED   = "ResponseTruncated";

    // an element used to indicate that instructors of a course must be reported
    public  static  final String  ELEMENT_INSTRUCTORS = "Instructors";
    public  static  final String  ELEMENT_INSTRUCTOR_OID = "InstructorOid";

    // attributes of course objects 
    private static final String  COURSE_ID       = "Id";
    private static final String  COURSE_DETAILS  = "DetailsURL";
    private static final String  COURSE_CODE     = "Code";
    private static final String  COURSE_TITLE    = "Title";

    // the html needed to form a course launch link
    private static final String  COURSE_NAV = "/courseDetails.do?catOid=";
    /**
     * Certificates and curricula share this page. A curriculum also appends CURRICULUM_NAV, where
     * "%26" is the percent-encoded "&".
     */
    private static final String  CERTIFICATE_NAV = "/certificateDetails.do?oid=";

    // curriculum is displayed as a cert, but marked as curr
    private static final String CURRICULUM_NAV = "%26curriculum=true";
    
    private ArrayList errors = new ArrayList(0);
    private int      mCourseType;
    private String   mId;
    private String   mCode;
    private String   mTitle;
    /**
     * Starts out empty. The three-argument constructor may replace it with whatever the caller
     * passes, including null, so getElement checks for null.
     */
    private List     mInstructorOids = new LinkedList();

    /** Default constructor
     */
    public CourseElement()
    {
        // default constructor does nothing
    }

    /** Constructor that parses the elements
     * @param rs  - MQB row set
      * @param oidColName - name of the oid column
     */
    public CourseElement(RowSet rs, String oidColName )
    throws MappingException
    {
        // TYPE, CODE and TITLE are fixed column names. Only the oid column name varies, so a
        // joined row can be read, as EnrollmentElement does with "CATALOGENTRY_OID".
        mCourseType = rs.getInt("TYPE");

        mId    = rs.getString( oidColName );
        mCode  = rs.getString( "CODE" );
        mTitle = rs.getString( "TITLE");
      
    }
    
    public CourseElement(RowSet rs, String oidColName, List instructorOids )
    throws MappingException
    {
        mCourseType = rs.getInt("TYPE");

        mId    = rs.getString( oidColName );
        mCode  = rs.getString( "CODE" );
        mTitle = rs.getString( "TITLE");
        // The caller's list is stored by reference, so later changes to it show up in the next
        // getElement output.
        mInstructorOids = instructorOids;
      
    }

    /** Constructor that parses the elements
     * @param courseHelper  - the entry to be parsed
     */
    public CourseElement(CatalogEntryHelper courseHelper )
    {
        mCourseType = courseHelper.getType();   // 1=cs, 3=cert, else curric

        mId    = courseHelper.getOid();
        mCode  = courseHelper.getCode();
        mTitle = courseHelper.getTitle();
      
    }

    /**
     * @return true if the object creation resulted in errors
     */
    public boolean hasErrors()
    {
        return (errors.size() > 0);
    }

    /**
     * Return a list of errors that occured during the course of parsing the
     * response elements.
     */
    public List getErrors()
    {
        return errors;
    }


    /**
     * Create an Element from the catalog entry object.
     */
    public Element getElement(String context )
    throws Exception
    {
        Element courseElement; 
        String  detailsUrl; 

        // Type 1 gives Course, type 3 gives Certificate, and any other value, including 0, gives
        // Curriculum. With context "/lms" and id "X1" the course URL is
        // "/lms/courseDetails.do?catOid=X1".
        if ( mCourseType == 1 )
        {
            // create a Course element for a CS 
            courseElement = new Element( ELEMENT_COURSE );

            // the URLfor course details is <server>+</context>+/courseDetails.do?catOid=
            detailsUrl = new StringBuffer().append( context )
                         .append( COURSE_NAV ).append( mId ).toString();
        }

        else if ( mCourseType == 3 )
        {
            // create a Certificate element for a CERT
            courseElement = new Element( ELEMENT_CERTIFICATE );

            // the URLfor cert is form <server>+</context>+/certificateDetails.do?oid=
            detailsUrl = new StringBuffer().append( context )
                         .append( CERTIFICATE_NAV ).append( mId ).toString();
        }

        else // CurrculumType - create a Curriculum element for a CURR
        {
            // With context "/lms" and id "X1" the curriculum URL is
            // "/lms/certificateDetails.do?oid=X1%26curriculum=true".
            courseElement = new Element( ELEMENT_CURRICULUM );

            // the URLfor cert is form <server>+</context>+/certificateDetails.do?oid=
            detailsUrl = new StringBuffer().append( context )
                         .append( CERTIFICATE_NAV ).append( mId )
                         .append( CURRICULUM_NAV ).toString();
        }

            // Id is an attribute rather than an element
            courseElement.setAttribute( COURSE_ID, mId );

            // details and other attribute are string data
            courseElement.addContent( new Element( COURSE_DETAILS )
                                      .addContent( detailsUrl ));
            // Children follow DetailsURL in the order Code, Title, then Instructors when the list
            // is non-empty.
            courseElement.addContent( new Element( COURSE_CODE    ).addContent( mCode      ) );
            courseElement.addContent( new Element( COURSE_TITLE   ).addContent( mTitle     ) );
      
            // add instructors if any
            if ( ( mInstructorOids != null ) && ( mInstructorOids.size() > 0 ) )
              courseElement.addContent( createInstructorsElement() );

        return courseElement;
    }

/**
 * Adds one InstructorOid child per list entry, in list order. mInstructorOids must be non-null and
 * must hold only Strings, or the cast fails.
 */
public Element createInstructorsElement()
{
      Element ins = new Element( ELEMENT_INSTRUCTORS );

            // return list of oids of instructors
            Iterator insIterator = mInstructorOids.iterator();
             
             while ( insIterator.hasNext() )
                ins.addContent( new Element( ELEMENT_INSTRUCTOR_OID )
                                .addContent( (String)insIterator.next() ) );
      
      return ins;
}
}
