/*
 * Fills a UserApprovalRequestDetail from XML. createValue makes the empty bean, and then the
 * engine routes each child by the kind of value it has. Text children go through
 * tryElementSetFromString: the approval request oid, first and last name, user oid, user id, and
 * the approver-list flag parsed as a boolean. The already-built request type goes through
 * tryElementSetFromObject, and the repeated approver display names arrive as a list. A matching
 * branch sets the field and returns true; anything else is passed to the base deserializer.
 */
package com.ibm.workplace.learning.lms.data.approval;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;

public class UserApprovalRequestDetail_Deser extends BaseLearningDataObject_Deser 
{
    public UserApprovalRequestDetail_Deser(java.lang.Class javaType,
                                          javax.xml.namespace.QName xmlType,
                                          com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)  
    {
        super(javaType,xmlType,typeDesc);
    }

    public void createValue()
    {
        value = new UserApprovalRequestDetail();
    }

    protected boolean tryElementSetFromString(javax.xml.namespace.QName child,
                                              String val)
    {
        // Names are compared by reference, not equals, against the static constants; the first
        // match returns, and an unmatched name reaches super.
        if (child == APPROVAL_REQUEST_OID_ELEMENT_QNAME) 
        {
            ((UserApprovalRequestDetail) value).setApprovalRequestOid(val);
            return true;
        }
        if (child == FIRST_NAME_ELEMENT_QNAME) 
        {
            ((UserApprovalRequestDetail) value).setFirstName(val);
            return true;
        }
        if (child == LAST_NAME_ELEMENT_QNAME) 
        {
            ((UserApprovalRequestDetail) value).setLastName(val);
            return true;
        }
        if (child == USER_OID_ELEMENT_QNAME) 
        {
            ((UserApprovalRequestDetail) value).setUserOid(val);
            return true;
        }
        if (child == USER_ID_ELEMENT_QNAME) 
        {
            ((UserApprovalRequestDetail) value).setUserId(val);
            return true;
        }
        // The text is converted by SimpleDeserializer.parseboolean before being stored as a
        // primitive boolean.
        if (child == CURRENT_USER_IN_APPROVER_LIST_ELEMENT_QNAME) 
        {
            ((UserApprovalRequestDetail) value).setCurrentUserInApproverList(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseboolean(val));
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
        // A null value is reported as handled without a cast, so requestType keeps its default.
        if (val == null)  // Ignore missing/invalid elements
        {
               return true;
        }
        // The value must already be an ApprovalRequestType built by the engine; any other class
        // causes ClassCastException at the cast.
        if (child == REQUEST_TYPE_ELEMENT_QNAME) 
        {
            ((UserApprovalRequestDetail) value).setRequestType((ApprovalRequestType)val);
            return true;
        }
        return super.tryElementSetFromObject(child,val);
    }

    protected boolean tryElementSetFromList(javax.xml.namespace.QName child,
                                            java.util.List list)
    {
        // All approverDisplayNames entries arrive together in one list rather than one call per
        // element.
        if (child == APPROVER_DISPLAY_NAMES_ELEMENT_QNAME) 
        {
            String[] array ;
            // Sizing the array to the list lets toArray fill it directly. An empty list yields a
            // zero-length array rather than null, and a non-String entry makes toArray throw
            // ArrayStoreException.
            array = new String[list.size()];
            list.toArray(array);
            ((UserApprovalRequestDetail) value).setApproverDisplayNames(array);
            return true;
        }
        return super.tryElementSetFromList(child,list);
    }

    private static final javax.xml.namespace.QName CURRENT_USER_IN_APPROVER_LIST_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "currentUserInApproverList");

    private static final javax.xml.namespace.QName REQUEST_TYPE_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "requestType");

    private static final javax.xml.namespace.QName APPROVAL_REQUEST_OID_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "approvalRequestOid");

    private static final javax.xml.namespace.QName LAST_NAME_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "lastName");

    private static final javax.xml.namespace.QName USER_ID_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "userId");

    private static final javax.xml.namespace.QName FIRST_NAME_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "firstName");

    private static final javax.xml.namespace.QName APPROVER_DISPLAY_NAMES_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "approverDisplayNames");

    private static final javax.xml.namespace.QName USER_OID_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "userOid");
}
