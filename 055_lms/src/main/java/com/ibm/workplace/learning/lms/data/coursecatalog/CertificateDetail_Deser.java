/*
 * Turns XML into a CertificateDetail and extends the catalog-entry deserializer, so the shared
 * catalog fields are handled by the parent class. createValue supplies the empty object. Text
 * elements are matched by qualified name and converted to String, int or boolean before the setter
 * runs. Three repeated elements, groupRequirements, requirements and keywords, arrive as lists and
 * are copied into typed arrays. Any name not listed falls through to CatalogEntry_Deser, and every
 * try method casts the shared value field, so createValue must have run first.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.CatalogEntry_Deser;
import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Deserializer of the CertificateDetail class.
 */
public class CertificateDetail_Deser extends CatalogEntry_Deser
{

    /**
     * Hands the class, XML type and type description to CatalogEntry_Deser unchanged.
     */
    public CertificateDetail_Deser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    public void createValue()
    {
        // Fields with no matching element keep whatever a new CertificateDetail starts with.
        value = new CertificateDetail();
    }

    protected boolean tryElementSetFromString(QName qname, String val)
    {
        // Each branch compares by reference with ==, so the incoming QName must be the same
        // instance as the QNameTable-built constant; an equal but distinct QName reaches super
        // instead. Seventeen names are handled here, each returning true once its setter has run.
        // Status, validity period, maximum time and enrollment status go through parseint. The
        // allowed, required, renewable, re-enroll and discussionNcs flags go through parseboolean.
        // Ids, URL, names, language and collaboration are stored as the raw string.
        if (qname == COLLABORATION)
        {
            ((CertificateDetail) value).setCollaboration(val);
            return true;
        }
        else if (qname == LANGUAGE)
        {
            ((CertificateDetail) value).setLanguage(val);
            return true;
        }
        else if (qname == CERTIFICATE_OID)
        {
            ((CertificateDetail) value).setCertificateOid(val);
            return true;
        }
        else if (qname == RENEWABLE)
        {
            ((CertificateDetail) value).setRenewable(SimpleDeserializer.parseboolean(val));
            return true;
        }
        else if (qname == CERTIFICATE_STATUS)
        {
            ((CertificateDetail) value).setCertificateStatus(SimpleDeserializer.parseint(val));
            return true;
        }
        else if (qname == DISCUSSION_URL)
        {
            ((CertificateDetail) value).setDiscussionUrl(val);
            return true;
        }
        else if (qname == DISCUSSION_NAME)
        {
            ((CertificateDetail) value).setDiscussionName(val);
            return true;
        }
        else if (qname == CERTIFICATE_VALIDITY_PERIOD)
        {
            ((CertificateDetail) value).setCertificateValidityPeriod(SimpleDeserializer.parseint(val));
            return true;
        }
        else if (qname == MAX_TIME_TO_COMPLETE)
        {
            ((CertificateDetail) value).setMaxTimeToComplete(SimpleDeserializer.parseint(val));
            return true;
        }
        else if (qname == SELF_UNENROLLMENT_ALLOWED)
        {
            ((CertificateDetail) value).setSelfUnenrollmentAllowed(SimpleDeserializer.parseboolean(val));
            return true;
        }
        else if (qname == SELF_ENROLLMENT_ALLOWED)
        {
            ((CertificateDetail) value).setSelfEnrollmentAllowed(SimpleDeserializer.parseboolean(val));
            return true;
        }
        else if (qname == ENROLLMENT_STATUS)
        {
            ((CertificateDetail) value).setEnrollmentStatus(SimpleDeserializer.parseint(val));
            return true;
        }
        else if (qname == ENROLLMENT_OID)
        {
            ((CertificateDetail) value).setEnrollmentOid(val);
            return true;
        }
        else if (qname == DISCUSSION_NCS)
        {
            ((CertificateDetail) value).setDiscussionNcs(SimpleDeserializer.parseboolean(val));
            return true;
        }
        else if (qname == APPROVER_APPROVAL_REQUIRED)
        {
            ((CertificateDetail) value).setApproverApprovalRequired(SimpleDeserializer.parseboolean(val));
            return true;
        }
        else if (qname == MANAGER_APPROVAL_REQUIRED)
        {
            ((CertificateDetail) value).setManagerApprovalRequired(SimpleDeserializer.parseboolean(val));
            return true;
        }
        else if (qname == CAN_RE_ENROLL)
        {
            ((CertificateDetail) value).setCanReEnroll(SimpleDeserializer.parseboolean(val));
            return true;
        }
        else
        {
            // Catalog-entry fields and any other unlisted name are left to CatalogEntry_Deser, and
            // its answer is returned unchanged.
            return super.tryElementSetFromString(qname, val);
        }
    }

    protected boolean tryAttributeSetFromString(QName qname, String val)
    {
        // Adds no attribute handling of its own beyond the parent's.
        return super.tryAttributeSetFromString(qname, val);
    }

    protected boolean tryElementSetFromObject(QName qname, Object val)
    {
        // A null object value counts as handled, so the field keeps its initial value and the
        // parent is not consulted.
        if (val == null)
            return true;
        else
            return super.tryElementSetFromObject(qname, val);
    }

    protected boolean tryElementSetFromList(QName qname, List vals)
    {
        // Each list branch sizes the array to the list, so toArray fills it in place. Two
        // groupRequirements elements produce a length-2 CourseGroupRequirement array, and an empty
        // list yields a zero-length array, not null. A list element of the wrong type makes
        // toArray throw ArrayStoreException.
        if (qname == GROUP_REQUIREMENTS)
        {
            CourseGroupRequirement[] groupRequirements = new CourseGroupRequirement[vals.size()];
            vals.toArray(groupRequirements);
            ((CertificateDetail) value).setGroupRequirements(groupRequirements);
            return true;
        }
        else if (qname == REQUIREMENTS)
        {
            Course[] requirements = new Course[vals.size()];
            vals.toArray(requirements);
            ((CertificateDetail) value).setRequirements(requirements);
            return true;
        }
        else if (qname == KEYWORDS)
        {
            // The keywords list holds one string per repeated keywords element, and it is stored
            // as a String array in the same order.
            String[] keywords = new String[vals.size()];
            vals.toArray(keywords);
            ((CertificateDetail) value).setKeywords(keywords);
            return true;
        }
        else
        {
            return super.tryElementSetFromList(qname, vals);
        }
    }

    /**
     * Every element name here is in the course-catalog namespace. The constants are built once,
     * when the class is loaded, and are shared by all instances.
     */
    private static final QName REQUIREMENTS = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "requirements");

    private static final QName DISCUSSION_NAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionName");

    private static final QName DISCUSSION_URL = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionUrl");

    private static final QName SELF_UNENROLLMENT_ALLOWED = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "selfUnenrollmentAllowed");

    private static final QName CERTIFICATE_STATUS = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "certificateStatus");

    private static final QName LANGUAGE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "language");

    private static final QName ENROLLMENT_OID = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "enrollmentOid");

    private static final QName ENROLLMENT_STATUS = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "enrollmentStatus");

    private static final QName SELF_ENROLLMENT_ALLOWED = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "selfEnrollmentAllowed");

    private static final QName APPROVER_APPROVAL_REQUIRED = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "approverApprovalRequired");

    private static final QName COLLABORATION = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "collaboration");

    private static final QName CERTIFICATE_OID = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "certificateOid");

    private static final QName GROUP_REQUIREMENTS = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "groupRequirements");

    private static final QName KEYWORDS = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "keywords");

    private static final QName RENEWABLE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "renewable");

    private static final QName MAX_TIME_TO_COMPLETE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "maxTimeToComplete");

    private static final QName MANAGER_APPROVAL_REQUIRED = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "managerApprovalRequired");

    private static final QName DISCUSSION_NCS = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionNcs");

    private static final QName CERTIFICATE_VALIDITY_PERIOD = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "certificateValidityPeriod");

    private static final QName CAN_RE_ENROLL = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "canReEnroll");
}
