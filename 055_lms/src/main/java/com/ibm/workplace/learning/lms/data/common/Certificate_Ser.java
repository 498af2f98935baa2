/*
 * Writes a Certificate as an XML element. serialize wraps addElements between startElement and
 * endElement. addElements lets CatalogEntry_Ser write the base and catalog-entry children, then
 * appends collaboration, language, certificateOid, renewable and certificateStatus, and finally
 * one element for each item of the groupRequirements and requirements arrays. The static QName
 * constants supply both the element names and the declared XML Schema or service types passed to
 * serializeChild.
 */
package com.ibm.workplace.learning.lms.data.common;

public class Certificate_Ser
    extends CatalogEntry_Ser
{
    public Certificate_Ser(Class javaType, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    public void serialize(
        javax.xml.namespace.QName qName, org.xml.sax.Attributes attributes,
        Object object,
        com.ibm.ws.webservices.engine.encoding.SerializationContext
            serializationContext) throws java.io.IOException
    {
        // Attributes are computed before the element opens. Children go between start and end, so
        // these calls must stay in this order.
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
        // super.addElements runs first, so the output order is: the base children, then code,
        // description, catalogEntryOid and title, then the certificate fields below.
        super.addElements(object, serializationContext);
        // The object must be a Certificate. Any other type throws ClassCastException after the
        // catalog-entry children have already been written.
        Certificate certificate = (Certificate) object;
        /*
              *-kind: Element
              *-name: collaboration
              *-type: xsd:string
              *-qname: {}collaboration
              */
        {
            javax.xml.namespace.QName collaborationQName = COLLABORATION_QNAME;
            Object collaborationValue =
                certificate.getCollaboration();
            // A non-null String with no xsi:type requested is written directly as a simple
            // element. A null value, or a request for type information, goes to serializeChild
            // with xsd:string.
            if (collaborationValue != null &&
                collaborationValue instanceof java.lang.String &&
                    !serializationContext.shouldSendXSIType())
            {
                serializationContext.simpleElement(collaborationQName, null,
                                                   collaborationValue.toString());
            }
            else
            {
                // This branch is also where a null collaboration ends up, so the context decides
                // how an absent value is written.
                serializeChild(collaborationQName, null,
                               collaborationValue,
                               XSD_STRING_QNAME, true
                               , null, serializationContext);
            }
        }
        /*
              *-kind: Element
              *-name: language
              *-type: xsd:string
              *-qname: {}language
              */
        {
            javax.xml.namespace.QName languageQName = LANGUAGE_QNAME;
            Object languageValue =
                certificate.getLanguage();
            // language uses the same two-way choice. A value such as "en" is written through
            // simpleElement unless the context wants xsi:type.
            if (languageValue != null &&
                languageValue instanceof java.lang.String &&
                    !serializationContext.shouldSendXSIType())
            {
                serializationContext.simpleElement(languageQName, null,
                                                   languageValue.toString());
            }
            else
            {
                serializeChild(languageQName, null,
                               languageValue,
                               XSD_STRING_QNAME, true
                               , null, serializationContext);
            }
        }
        /*
              *-kind: Element
              *-name: certificateOid
              *-type: xsd:string
              *-qname: {}certificateOid
              */
        {
            javax.xml.namespace.QName certificateOidQName = CERTIFICATE_OID_QNAME;
            Object certificateOidValue =
                certificate.getCertificateOid();
            // The null check comes before toString, so a missing certificateOid never dereferences
            // null on the fast path.
            if (certificateOidValue != null &&
                certificateOidValue instanceof java.lang.String &&
                    !serializationContext.shouldSendXSIType())
            {
                serializationContext.simpleElement(certificateOidQName, null,
                                                   certificateOidValue.toString());
            }
            else
            {
                serializeChild(certificateOidQName, null,
                               certificateOidValue,
                               XSD_STRING_QNAME, true
                               , null, serializationContext);
            }
        }
        /*
              *-kind: Element
              *-name: renewable
              *-type: xsd:boolean
              *-qname: {}renewable
              */
        {
            javax.xml.namespace.QName renewableQName = RENEWABLE_QNAME;
            // A primitive cannot be null, so renewable is boxed and written on every call, and
            // false appears as its own element.
            boolean renewable = certificate.isRenewable();
            serializeChild(renewableQName, null, new Boolean(renewable), XSD_BOOLEAN_QNAME,
                           true
                           , null, serializationContext);
        }
        /*
              *-kind: Element
              *-name: certificateStatus
              *-type: xsd:int
              *-qname: {}certificateStatus
              */
    {
            javax.xml.namespace.QName certificateStatusQName = CERTIFICATE_STATUS_QNAME;
            // certificateStatus is always written as xsd:int. For example, a status of 0 still
            // produces a certificateStatus element containing 0.
            int certificateStatus =  certificate.getCertificateStatus();
            serializeChild(certificateStatusQName, null, new Integer(certificateStatus),
                           XSD_INT_QNAME,
                           true, null, serializationContext);

        }
        /*
              *-kind: Array
              *-name: groupRequirements
              *-type: tns:GroupRequirement
              *-qname: {}groupRequirements
              */
        {
            javax.xml.namespace.QName groupRequirementsQName = GROUP_REQUIREMENTS_QNAME;
            GroupRequirement[] groupRequirements =
                certificate.getGroupRequirements();
            // A null array writes nothing, and so does an empty one, so the two cases produce the
            // same output.
            if (groupRequirements != null)
            {
                // Each item becomes its own sibling element named groupRequirements, with no
                // wrapper. Three items produce three consecutive groupRequirements elements, which
                // matches the list form Certificate_Deser reads back.
                for (int i = 0; i < java.lang.reflect.Array.getLength(groupRequirements); i++)
                {
                    // Each item is handed over with GroupRequirement as its declared type, so the
                    // item's own serializer writes its content.
                    serializeChild(groupRequirementsQName, null,
                                   java.lang.reflect.Array.get(groupRequirements, i),
                                   GROUP_REQUIREMENT_QNAME, true
                                   , null, serializationContext);
                }
            }
        }
        /*
                 *-kind: Array
                 *-name: requirements
                 *-type: tns:Course
                 *-qname: {}requirements
                 */
        {
            javax.xml.namespace.QName requirementsQName = REQUIREMENTS_QNAME;
            Course[] requirements =
                certificate.getRequirements();
            // Same rule for requirements: null or empty produces no elements.
            if (requirements != null)
            {
                for (int i = 0; i < java.lang.reflect.Array.getLength(requirements); i++)
                {
                    // Each Course item is written as a separate requirements element whose
                    // declared type is Course.
                    serializeChild(requirementsQName, null,
                                   java.lang.reflect.Array.get(requirements, i),
                                   COURSE_QNAME, true
                                   , null, serializationContext);
                }
            }
        }

    }

    /**
     * Unqualified element names. They must match those in Certificate_Deser for the written XML to
     * be read back.
     */
    private static final javax.xml.namespace.QName CERTIFICATE_STATUS_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "certificateStatus");

    private static final javax.xml.namespace.QName COLLABORATION_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "collaboration");

    /**
     * XML Schema string type, the declared type for the string fields when they take the
     * serializeChild path.
     */
    private static final javax.xml.namespace.QName XSD_STRING_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "string");

    private static final javax.xml.namespace.QName GROUP_REQUIREMENTS_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "groupRequirements");

    private static final javax.xml.namespace.QName REQUIREMENTS_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "requirements");

    /**
     * Service schema type Course, passed as the declared type of each requirements item.
     */
    private static final javax.xml.namespace.QName COURSE_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03",
            "Course");

    private static final javax.xml.namespace.QName RENEWABLE_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "renewable");

    private static final javax.xml.namespace.QName CERTIFICATE_OID_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "certificateOid");

    private static final javax.xml.namespace.QName LANGUAGE_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "language");

    /**
     * XML Schema int type, used for certificateStatus.
     */
    private static final javax.xml.namespace.QName XSD_INT_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "int");

    /**
     * XML Schema boolean type, used for renewable.
     */
    private static final javax.xml.namespace.QName XSD_BOOLEAN_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "boolean");

    /**
     * Service schema type GroupRequirement, passed as the declared type of each groupRequirements
     * item.
     */
    private static final javax.xml.namespace.QName GROUP_REQUIREMENT_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03",
            "GroupRequirement");

}
