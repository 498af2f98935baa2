/*
 * Holds static descriptions of the AnnouncementAPIService web service: a map of operation
 * descriptions keyed by service name and then operation name, and a map from XML type QNames to
 * Java classes. Both maps are built once, in order, by the static initializer and then wrapped as
 * unmodifiable, so every instance's getters share the same read-only outer maps. The single
 * described operation, getMyAnnouncements, takes no parameters, returns an Announcement array and
 * may fault with LmsSecurityException.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.ServiceInformation;

import java.util.HashMap;
import java.util.Map;

public class AnnouncementAPIServiceInformation implements ServiceInformation {
    /**
     * Two levels: service name to a map of operation name to a list of OperationDesc, so
     * getOperationDescriptions can answer for a whole service or for one operation.
     */
    private static Map operationDescriptions;
    private static Map typeMappings;

    static {
        // Runs once when the class is initialized; a class that cannot be loaded during
        // initTypeMappings makes the whole class fail to initialize.
        initOperationDescriptions();
        initTypeMappings();
    }

    private static void initOperationDescriptions() {
        operationDescriptions = new HashMap();
        java.util.Map methodDescMap = new java.util.HashMap();
        java.util.List operationDescList = new java.util.ArrayList();
        methodDescMap.put("getMyAnnouncements", operationDescList);
        operationDescList.add(_getMyAnnouncements0Op());
        operationDescriptions.put("AnnouncementAPIWebService", methodDescMap);
        // Only the outer map is wrapped, so puts on it after this point throw
        // UnsupportedOperationException.
        operationDescriptions = java.util.Collections.unmodifiableMap(operationDescriptions);
    }


    private static OperationDesc _getMyAnnouncements0Op() {
        OperationDesc oper;
        ParameterDesc param;
        // Empty because the request message carries no parts.
        ParameterDesc[] params = new ParameterDesc[0];
        // mode 2: output parameter
        param = new ParameterDesc(QNameTable.createQName("", "getMyAnnouncementsReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/data/2006/03", "Announcement"), com.ibm.workplace.learning.lms.data.announcement.Announcement[].class, true, false, false, true, false, false);
        // Records the part's element QName with the occurrence range [0,unbounded], consistent
        // with the array class given as the return type.
        param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/data/2006/03}Announcement[0,unbounded]");
        param.setOption("partName", "Announcement[0,unbounded]");
        // The one declared fault, tying the LmsSecurityException fault QNames to that Java
        // exception class by name.
        FaultDesc[] faults = {new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        // Takes the empty parameter list, the return descriptor built above and the fault list.
        oper = new OperationDesc("getMyAnnouncements", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/interface/2006/03", "getMyAnnouncements"), params, param, faults, null);
        oper.setOption("buildNum", "cf160638.12");
        oper.setOption("inputName", "getMyAnnouncementsRequest");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/interface/2006/03", "getMyAnnouncementsRequest"));
        oper.setOption("outputName", "getMyAnnouncementsResponse");
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/interface/2006/03");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/interface/2006/03", "getMyAnnouncementsResponse"));
        oper.setOption("ResponseLocalPart", "getMyAnnouncementsResponse");
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/interface/2006/03", "AnnouncementAPI"));
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/interface/2006/03", "AnnouncementAPIService"));
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/interface/2006/03");
        // Wrapped style, so request and response bodies sit inside the getMyAnnouncementsRequest
        // and getMyAnnouncementsResponse elements named above.
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /** Fills the map from XML types to their Java classes.
     */
    private static void initTypeMappings() {
        typeMappings = new HashMap();
        // The ternary loads the class only when the cache field is null and stores it there for
        // later reads.
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/data/2006/03", "Announcement"), (announcementClass == null) ? (announcementClass = loadClassByName("com.ibm.workplace.learning.lms.data.announcement.Announcement")) : announcementClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/common/internal/data/2006/03", "BaseLearningDataObject"), (baseLearningDataObjectClass == null) ? (baseLearningDataObjectClass = loadClassByName("com.ibm.learning.common.data.BaseLearningDataObject")) : baseLearningDataObjectClass);
        typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), (lmsServiceExceptionClass == null) ? (lmsServiceExceptionClass = loadClassByName("com.ibm.workplace.learning.lms.exception.LmsServiceException")) : lmsServiceExceptionClass);
        typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), (lmsSecurityExceptionClass == null) ? (lmsSecurityExceptionClass = loadClassByName("com.ibm.workplace.learning.lms.exception.LmsSecurityException")) : lmsSecurityExceptionClass);
        // Wrapped after all four puts, so the mapping is fixed for the life of the class.
        typeMappings = java.util.Collections.unmodifiableMap(typeMappings);
    }
    /**
     * These four fields have no initializers, so declaring them after the static block does not
     * reset the classes it has just loaded back to null.
     */
    static Class announcementClass;
    static Class baseLearningDataObjectClass;
    static Class lmsServiceExceptionClass;
    static Class lmsSecurityExceptionClass;

    public Map getTypeMappings() {
        return typeMappings;
    }

    public Class getJavaType(javax.xml.namespace.QName xmlType) {
        // Returns null for any XML type that is not one of the four mapped QNames.
        return (Class) typeMappings.get(xmlType);
    }

    public Map getOperationDescriptions(String serviceName) {
        // Returns null for an unknown service name.
        return (java.util.Map) operationDescriptions.get(serviceName);
    }

    /**
     * Returns null both when the service is unknown and when the operation is not in its map.
     */
    public java.util.List getOperationDescriptions(String serviceName, String operationName) {
        java.util.Map methodDescMap = (java.util.Map) operationDescriptions.get(serviceName);
        if (methodDescMap != null)
            return (java.util.List) methodDescMap.get(operationName);
        return null;
    }
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps
     * the message, so it can be used inside the static initializer and in expressions.
     */
    static Class loadClassByName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
