/*
 * Writes a Course as an XML element. serialize wraps addElements between startElement and
 * endElement. addElements lets CatalogEntry_Ser write the base and catalog-entry children, then
 * appends launchUrl, courseType, enrollmentStatus, onlineStatus, language, collaboration and
 * isRequired in that order. String fields use either a direct simple element or serializeChild,
 * while the numeric fields are always boxed and sent through serializeChild with their XML Schema
 * type.
 */
package com.ibm.workplace.learning.lms.data.common;

public class Course_Ser
    extends CatalogEntry_Ser
{
    public Course_Ser(Class javaType, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    public void serialize(
        javax.xml.namespace.QName qName, org.xml.sax.Attributes attributes,
        Object object,
        com.ibm.ws.webservices.engine.encoding.SerializationContext
            serializationContext) throws java.io.IOException
    {
        // Attributes have to exist before the element opens, and children must be written between
        // start and end, so the order of these calls is fixed.
        serializationContext.startElement(qName, addAttributes(attributes, object,
                                                               serializationContext));
        addElements(object, serializationContext);
        serializationContext.endElement();
    }

    protected org.xml.sax.Attributes addAttributes(
        org.xml.sax.Attributes attributes, Object object,
        com.ibm.ws.webservices.engine.encoding.SerializationContext serializationContext)
        throws java.io.IOException
    {
        return super.addAttributes(attributes, object, serializationContext);
    }

    protected void addElements(
        Object object,
        com.ibm.ws.webservices.engine.encoding.SerializationContext serializationContext)
        throws java.io.IOException
    {
        // Calling super first puts the base children and code, description, catalogEntryOid and
        // title ahead of the course fields.
        super.addElements(object, serializationContext);
        // Only Course instances are accepted. Other types throw ClassCastException after the
        // parent's children have already been written.
        Course course = (Course) object;
        /*
              *-kind: Element
              *-name: launchUrl
              *-type: xsd:string
              *-qname: {}launchUrl
              */
        {
            javax.xml.namespace.QName launchUrlQName = LAUNCH_URL_QNAME;
            Object launchUrlValue = course.getLaunchUrl();
            // A non-null String with no xsi:type requested goes out as a plain element. A null
            // launchUrl, or a context that wants type information, uses serializeChild with
            // xsd:string.
            if (launchUrlValue != null &&
                launchUrlValue instanceof java.lang.String &&
                    !serializationContext.shouldSendXSIType())
            {
                serializationContext.simpleElement(launchUrlQName, null,
                                                   launchUrlValue.toString());
            }
            else
            {
                serializeChild(launchUrlQName, null, launchUrlValue, XSD_STRING_QNAME,
                               true
                               , null, serializationContext);
            }
        }
        /*
              *-kind: Element
              *-name: courseType
              *-type: xsd:string
              *-qname: {}courseType
              */
        {
            javax.xml.namespace.QName courseTypeQName = COURSE_TYPE_QNAME;
            Object courseTypeValue = course.getCourseType();
            // courseType follows the same choice, so a null value is routed to serializeChild and
            // never reaches toString.
            if (courseTypeValue != null &&
                courseTypeValue instanceof java.lang.String &&
                    !serializationContext.shouldSendXSIType())
            {
                serializationContext.simpleElement(courseTypeQName, null,
                                                   courseTypeValue.toString());
            }
            else
            {
                serializeChild(courseTypeQName, null, courseTypeValue, XSD_STRING_QNAME,
                               true
                               , null, serializationContext);
            }
        }
        /*
              *-kind: Element
              *-name: enrollmentStatus
              *-type: xsd:int
              *-qname: {}enrollmentStatus
              */
        {
            javax.xml.namespace.QName enrollmentStatusQName = ENROLLMENT_STATUS_QNAME;
            // The int is boxed and always written as xsd:int. A status of 0 still produces an
            // enrollmentStatus element.
            int enrollmentStatus = course.getEnrollmentStatus();
            serializeChild(enrollmentStatusQName, null, new Integer(enrollmentStatus),
                           XSD_INT_QNAME,
                           true, null, serializationContext);
        }
        /*
                *-kind: Element
                *-name: onlineStatus
                *-type: xsd:int
                *-qname: {}onlineStatus
                */
        {
            javax.xml.namespace.QName onlineStatusQName = ONLINE_STATUS_QNAME;
            // onlineStatus is likewise always present in the output, even when it is 0.
            int onlineStatus = course.getOnlineStatus();
            serializeChild(onlineStatusQName, null, new Integer(onlineStatus), XSD_INT_QNAME,
                           true, null, serializationContext);
        }
        /*
              *-kind: Element
              *-name: language
              *-type: xsd:string
              *-qname: {}language
              */
        {
            javax.xml.namespace.QName languageQName = LANGUAGE_QNAME;
            Object languageValue = course.getLanguage();
            // language uses the same null and xsi:type test as the other string fields.
            if (languageValue != null &&
                languageValue instanceof java.lang.String &&
                    !serializationContext.shouldSendXSIType())
            {
                serializationContext.simpleElement(languageQName, null,
                                                   languageValue.toString());
            }
            else
            {
                serializeChild(languageQName, null, languageValue, XSD_STRING_QNAME,
                               true
                               , null, serializationContext);
            }
        }
        /*
              *-kind: Element
              *-name: collaboration
              *-type: xsd:string
              *-qname: {}collaboration
              */
        {
            javax.xml.namespace.QName collaborationQName = COLLABORATION_QNAME;
            Object collaborationValue =
                course.getCollaboration();
            // collaboration is the last string field. It is written on the fast path only when
            // non-null and untyped.
            if (collaborationValue != null &&
                collaborationValue instanceof java.lang.String &&
                    !serializationContext.shouldSendXSIType())
            {
                serializationContext.simpleElement(collaborationQName, null,
                                                   collaborationValue.toString());
            }
            else
            {
                serializeChild(collaborationQName, null,
                               collaborationValue,
                               XSD_STRING_QNAME, true
                               , null, serializationContext);
            }
        }
        /*
              *-kind: Element
              *-name: isRequired
              *-type: xsd:short
              *-qname: {}isRequired
              */
        {
            javax.xml.namespace.QName isRequiredQName = IS_REQUIRED_QNAME;
            // isRequired is a short and is boxed as Short with the xsd:short type. Course_Deser
            // reads it back with parseshort.
            short isRequired = course.getIsRequired();
            serializeChild(isRequiredQName, null, new Short(isRequired), XSD_SHORT_QNAME,
                           true, null, serializationContext);
        }
    }

    /**
     * Unqualified element names. They mirror those in Course_Deser, so renaming one side alone
     * would stop the value from being read back.
     */
    private static final javax.xml.namespace.QName ONLINE_STATUS_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "onlineStatus");

    private static final javax.xml.namespace.QName ENROLLMENT_STATUS_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "enrollmentStatus");

    private static final javax.xml.namespace.QName COURSE_TYPE_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "courseType");

    private static final javax.xml.namespace.QName IS_REQUIRED_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "isRequired");

    private static final javax.xml.namespace.QName LANGUAGE_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "language");

    private static final javax.xml.namespace.QName COLLABORATION_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "collaboration");

    /**
     * XML Schema short type, used only for isRequired.
     */
    private static final javax.xml.namespace.QName XSD_SHORT_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "short");

    /**
     * XML Schema int type, shared by enrollmentStatus and onlineStatus.
     */
    private static final javax.xml.namespace.QName XSD_INT_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "int");

    /**
     * XML Schema string type, the declared type of the string fields on the serializeChild path.
     */
    private static final javax.xml.namespace.QName XSD_STRING_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "string");

    private static final javax.xml.namespace.QName LAUNCH_URL_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "launchUrl");

}
