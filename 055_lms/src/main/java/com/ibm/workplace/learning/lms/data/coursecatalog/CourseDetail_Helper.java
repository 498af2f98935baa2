/*
 * Builds one web-services type description for the CourseDetail bean when the class is
 * initialized, then hands it to each custom serializer and deserializer that is requested. The
 * static block resolves the bean class, sets one option on the description, and registers twenty
 * element descriptors, one per bean property. Each descriptor pairs a Java property name with a
 * qualified XML element name and an XML Schema or application type. A failure to find the bean
 * class stops initialization, because loadClass turns it into a NoClassDefFoundError.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class CourseDetail_Helper {
	/**
	 * Assigned exactly once in the static block below, and shared by getTypeDesc and by every
	 * serializer and deserializer these factory methods create.
	 */
	private static final TypeDesc typeDesc;

    // Cached CourseDetail class, resolved on first use
  static Class  courseDetailClass;
	
	static{ 
    // The cached class field is package-visible, so it is reused if already set and otherwise
    // filled by loadClass. A NoClassDefFoundError thrown here is an Error, so it escapes the
    // initializer unwrapped and leaves this helper class unusable.
    typeDesc = new TypeDesc((courseDetailClass == null) ? (courseDetailClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail")) : courseDetailClass);
    // The option value is passed through unchanged and is not read anywhere in this class.
    typeDesc.setOption("buildNum","cf160638.12");
        
    // Every descriptor block follows the same three steps: set the bean property name, then the
    // element QName in the course catalog data namespace, then the XML type QName, and finally add
    // it to the type description. The property name and the element local name match in all twenty
    // blocks.
    FieldDesc elemFieldDesc1 = new  ElementDesc ();
    elemFieldDesc1.setFieldName("hasWaitList");
    elemFieldDesc1.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","hasWaitList"));
    // The boolean fields (hasWaitList, discussionNcs, selfEnrollmentAllowed,
    // selfUnenrollmentAllowed, studentWaitListed, approverApprovalRequired,
    // managerApprovalRequired) all map to the XML Schema boolean type.
    elemFieldDesc1.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","boolean"));
    typeDesc.addFieldDesc(elemFieldDesc1);
    
    FieldDesc  elemFieldDesc2  = new ElementDesc();
    elemFieldDesc2.setFieldName("contactEmail");
    elemFieldDesc2.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","contactEmail"));
    elemFieldDesc2.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"));
    typeDesc.addFieldDesc(elemFieldDesc2);

    FieldDesc  elemFieldDesc3 = new ElementDesc();
    elemFieldDesc3.setFieldName("discussionName");
    elemFieldDesc3.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","discussionName"));
    elemFieldDesc3.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"));
    typeDesc.addFieldDesc(elemFieldDesc3);
           
    FieldDesc elemFieldDesc4 = new ElementDesc();
    elemFieldDesc4.setFieldName("discussionUrl");
    elemFieldDesc4.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","discussionUrl"));
    elemFieldDesc4.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"));
    typeDesc.addFieldDesc(elemFieldDesc4);
           
    FieldDesc elemFieldDesc5 = new ElementDesc ();
    elemFieldDesc5.setFieldName("duration");
    elemFieldDesc5.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","duration"));
    elemFieldDesc5.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"));
    typeDesc.addFieldDesc(elemFieldDesc5);
          
    FieldDesc elemFieldDesc6 = new  ElementDesc();
    elemFieldDesc6.setFieldName("instructors");
    elemFieldDesc6.setXmlName( QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","instructors"));
	// Unlike the string and boolean fields, this type comes from the common data namespace rather
	// than the course catalog namespace, so it must be resolvable under that QName.
	elemFieldDesc6.setXmlType(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03","Instructor"));
    // Setting minOccurs to zero together with maxOccurs lets the element be absent or repeat. Only
    // instructors, keywords, offerings and customFields get this treatment; every other element
    // keeps the descriptor's default occurrence settings.
    elemFieldDesc6.setMinOccursIs0(true);
    elemFieldDesc6.setMaxOccurs(true);
    typeDesc.addFieldDesc(elemFieldDesc6);
       
    FieldDesc elemFieldDesc7  = new  ElementDesc();
    elemFieldDesc7.setFieldName("discussionNcs");
    elemFieldDesc7.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","discussionNcs"));
    elemFieldDesc7.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","boolean"));
    typeDesc.addFieldDesc(elemFieldDesc7);
           
    FieldDesc elemFieldDesc8  = new ElementDesc();
    elemFieldDesc8.setFieldName("keywords");
    elemFieldDesc8.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","keywords"));
    elemFieldDesc8.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"));
    elemFieldDesc8.setMinOccursIs0(true);
    elemFieldDesc8.setMaxOccurs(true);
    typeDesc.addFieldDesc(elemFieldDesc8);
           
    FieldDesc elemFieldDesc9 = new ElementDesc();
    // The capitalised property name is used as given for both the field name and the XML element
    // name, so renaming the bean accessor means changing both strings here.
    elemFieldDesc9.setFieldName("MContact");
    elemFieldDesc9.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","MContact"));
    elemFieldDesc9.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"));
    typeDesc.addFieldDesc(elemFieldDesc9);
           
    FieldDesc elemFieldDesc10 = new ElementDesc();
    elemFieldDesc10.setFieldName("offerings");
    elemFieldDesc10.setXmlName (QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","offerings"));
    // Offerings are typed by a complex type in the same course catalog namespace, not by an XML
    // Schema simple type.
    elemFieldDesc10.setXmlType(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","Offering"));
    elemFieldDesc10.setMinOccursIs0(true);
    elemFieldDesc10.setMaxOccurs(true);
    typeDesc.addFieldDesc(elemFieldDesc10);
           
    FieldDesc elemFieldDesc11 = new ElementDesc();
    elemFieldDesc11.setFieldName("selfEnrollmentAllowed");
    elemFieldDesc11.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","selfEnrollmentAllowed"));
    elemFieldDesc11.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","boolean"));
    typeDesc.addFieldDesc(elemFieldDesc11);
           
    FieldDesc elemFieldDesc12 = new   ElementDesc();
    elemFieldDesc12.setFieldName("selfUnenrollmentAllowed");
    elemFieldDesc12.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","selfUnenrollmentAllowed"));
    elemFieldDesc12.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","boolean"));
    typeDesc.addFieldDesc(elemFieldDesc12);
           
    FieldDesc elemFieldDesc13 = new ElementDesc();
    elemFieldDesc13.setFieldName("previewUrl");
    elemFieldDesc13.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","previewUrl"));
    elemFieldDesc13.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"));
    typeDesc.addFieldDesc(elemFieldDesc13);
      
    FieldDesc elemFieldDesc14 = new ElementDesc ();
    elemFieldDesc14.setFieldName("customFields");
    elemFieldDesc14.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","customFields"));
    // Custom fields, like offerings, repeat zero or more times and use a complex type from the
    // course catalog namespace.
    elemFieldDesc14.setXmlType(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","CustomField"));
    elemFieldDesc14.setMinOccursIs0(true);
    elemFieldDesc14.setMaxOccurs(true);
    typeDesc.addFieldDesc(elemFieldDesc14);
           
    FieldDesc elemFieldDesc15 = new ElementDesc();
    elemFieldDesc15.setFieldName("contactLdapId");
    elemFieldDesc15.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","contactLdapId"));
    elemFieldDesc15.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"));
    typeDesc.addFieldDesc(elemFieldDesc15);    
      
    FieldDesc elemFieldDesc16 = new   ElementDesc();
    elemFieldDesc16.setFieldName("contactDistinguishedName");
    elemFieldDesc16.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","contactDistinguishedName"));
    elemFieldDesc16.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"));
    typeDesc.addFieldDesc(elemFieldDesc16);
         
    FieldDesc  elemFieldDesc17 = new   ElementDesc();
    elemFieldDesc17.setFieldName("studentWaitListed");
    elemFieldDesc17.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","studentWaitListed"));
    elemFieldDesc17.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","boolean"));
    typeDesc.addFieldDesc(elemFieldDesc17);
           
    FieldDesc  elemFieldDesc18 = new   ElementDesc();
    elemFieldDesc18.setFieldName("chatServerUrl");
    elemFieldDesc18.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","chatServerUrl"));
    elemFieldDesc18.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"));
    typeDesc.addFieldDesc(elemFieldDesc18);
           
    FieldDesc elemFieldDesc19  = new    ElementDesc();
    elemFieldDesc19.setFieldName("approverApprovalRequired");
    elemFieldDesc19.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","approverApprovalRequired"));
    elemFieldDesc19.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","boolean"));
    typeDesc.addFieldDesc(elemFieldDesc19);
           
    FieldDesc  elemFieldDesc20  = new   ElementDesc();
    elemFieldDesc20.setFieldName("managerApprovalRequired");
    elemFieldDesc20.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","managerApprovalRequired"));
    elemFieldDesc20.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","boolean"));
    // This is the last registration. The description is not modified again anywhere in this class
    // after the static block finishes.
    typeDesc.addFieldDesc(elemFieldDesc20);}
  
  /**
   * Returns the shared instance itself, so any change a caller makes to it is seen by every
   * serializer and deserializer built from it.
   */
  public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static Serializer getSerializer(
           String mechType, 
           Class xmiClass, 
           QName xmiQName) {
        // A new serializer is built on every call. It gets the caller's class and QName but always
        // the same static type description, so the field mappings above drive how CourseDetail is
        // written.
        return new CourseDetail_Ser(xmiClass, xmiQName, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static Deserializer getDeserializer(
           String mechType, 
           Class xmiClass, 
           QName xmiQName) {
        // The deserializer is the reading counterpart of getSerializer, built fresh each time from
        // the same shared type description, so both directions agree on element names and types.
        return new CourseDetail_Deser(xmiClass, xmiQName, typeDesc);
    }

    /**
     * Used only by the static initializer to resolve the bean class by its fully qualified name.
     */
    static Class loadClass(String clazz)
    {
        try
        {
            // Class.forName with one argument uses the class loader of this helper and also
            // initializes the loaded class.
            return Class.forName(clazz);
        }
        catch(java.lang.ClassNotFoundException e)
        {
            // Converting the checked exception into an Error lets the static initializer call this
            // without a try block. Only the message is carried over; the original exception is not
            // attached as a cause.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
 
}
