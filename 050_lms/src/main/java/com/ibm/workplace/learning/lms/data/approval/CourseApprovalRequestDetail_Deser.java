/*
 * Fills a CourseApprovalRequestDetail from XML through three routes, chosen by the kind of value
 * the engine has for each child. Plain-text children go through tryElementSetFromString: the
 * course code, oid, title and type, the approval request oid, and the approver-list flag, which is
 * parsed to a boolean. The already-built approval request type goes through
 * tryElementSetFromObject, and the repeated approver display names arrive as a list. Each route
 * sets its field and returns true on a match, or defers to the base deserializer. createValue must
 * run first, because every setter casts value.
 */
package com.ibm.workplace.learning.lms.data.approval;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;

public class CourseApprovalRequestDetail_Deser extends BaseLearningDataObject_Deser 
{
    public CourseApprovalRequestDetail_Deser(java.lang.Class javaType,
                                             javax.xml.namespace.QName xmlType,
                                             com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)  
    {
        super(javaType,xmlType,typeDesc);
    }

    public void createValue()
    {
        value = new CourseApprovalRequestDetail();
    }

    protected boolean tryElementSetFromString(javax.xml.namespace.QName child,
                                              String val)
    {
        // The checks run in sequence and the first match returns. Names are matched by reference
        // against the static constants, and any unmatched name falls through to super.
        if (child == COURSE_CODE_ELEMENT_QNAME) 
        {
            ((CourseApprovalRequestDetail) value).setCourseCode(val);
            return true;
        }
        if (child == COURSE_OID_ELEMENT_QNAME) 
        {
            ((CourseApprovalRequestDetail) value).setCourseOid(val);
            return true;
        }
        if (child == COURSE_TITLE_ELEMENT_QNAME) 
        {
            ((CourseApprovalRequestDetail) value).setCourseTitle(val);
            return true;
        }
        if (child == COURSE_TYPE_ELEMENT_QNAME) 
        {
            ((CourseApprovalRequestDetail) value).setCourseType(val);
            return true;
        }
        if (child == APPROVAL_REQUEST_OID_ELEMENT_QNAME) 
        {
            ((CourseApprovalRequestDetail) value).setApprovalRequestOid(val);
            return true;
        }
        // This is the only string child converted before it is stored;
        // SimpleDeserializer.parseboolean turns the text into a primitive boolean.
        if (child == CURRENT_USER_IN_APPROVER_LIST_ELEMENT_QNAME) 
        {
            ((CourseApprovalRequestDetail) value).setCurrentUserInApproverList(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseboolean(val));
            return true;
        }
        return super.tryElementSetFromString(child,val);
    }

    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName attrName,
                                                String val)
    {
        return super.tryAttributeSetFromString(attrName,val);
    }

    protected boolean tryElementSetFromObject(javax.xml.namespace.QName child,
                                              Object val)
    {
        // A null value is reported as handled, so the approval request type is left unset instead
        // of being cast.
        if (val == null)  // Ignore missing/invalid elements
        {
               return true;
        }
        // The cast assumes the engine has already built an ApprovalRequestType for this element;
        // an object of any other class would throw ClassCastException.
        if (child == APPROVAL_REQUEST_TYPE_ELEMENT_QNAME) 
        {
            ((CourseApprovalRequestDetail) value).setApprovalRequestType((ApprovalRequestType)val);
            return true;
        }
        return super.tryElementSetFromObject(child,val);
    }

    protected boolean tryElementSetFromList(javax.xml.namespace.QName child,
                                            java.util.List list)
    {
        // All collected approverDisplayNames entries arrive here together as one list.
        if (child == APPROVER_DISPLAY_NAMES_ELEMENT_QNAME) 
        {
            String[] array ;
            // Sizing the array to the list lets toArray fill it in place. An empty list gives a
            // zero-length array, and a non-String entry would make toArray throw
            // ArrayStoreException.
            array = new String[list.size()];
            list.toArray(array);
            ((CourseApprovalRequestDetail) value).setApproverDisplayNames(array);
            return true;
        }
        return super.tryElementSetFromList(child,list);
    }

    private static final javax.xml.namespace.QName CURRENT_USER_IN_APPROVER_LIST_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "currentUserInApproverList");

    private static final javax.xml.namespace.QName APPROVAL_REQUEST_OID_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "approvalRequestOid");

    private static final javax.xml.namespace.QName COURSE_OID_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "courseOid");

    private static final javax.xml.namespace.QName APPROVAL_REQUEST_TYPE_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "approvalRequestType");

    private static final javax.xml.namespace.QName COURSE_TYPE_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "courseType");

    private static final javax.xml.namespace.QName COURSE_TITLE_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "courseTitle");

    private static final javax.xml.namespace.QName APPROVER_DISPLAY_NAMES_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "approverDisplayNames");

    private static final javax.xml.namespace.QName COURSE_CODE_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "courseCode");
 }
