package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchCatalogEntry;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.enum_.Use;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

/**
 * Client stub for the course catalog web service. Each public method checks the endpoint, sends
 * its arguments through a per-operation message context, maps declared faults back to LMS
 * exceptions and casts the first return value.
 */
public class CourseCatalogService_BindingStub extends Stub implements CourseCatalogAPI {
    /**
     * Descriptor fields start null and are filled by _staticInit, one per operation, numbered to
     * match the messageContexts slot used by that operation.
     */
    private static OperationDesc _getAllScheduledOfferingsOperation0 = null;
    private static OperationDesc _getCertificateDetailsOperation1 = null;
    private static OperationDesc _getCourseDetailAndOfferingOperation2 = null;
    private static OperationDesc _getCourseDetailAndOfferingsOperation3 = null;
    private static OperationDesc _getCourseDetailsOperation4 = null;
    private static OperationDesc _getCoursesImTeachingOperation5 = null;
    private static OperationDesc _getCurriculumDetailsOperation6 = null;
    private static OperationDesc _getCustomFieldsOperation7 = null;
    private static OperationDesc _getOfferingCatalogRootCategoriesOperation8 = null;
    private static OperationDesc _getOfferingCatalogRootCoursesOperation9 = null;
    private static OperationDesc _getOfferingCatalogSubCategoriesOperation10 = null;
    private static OperationDesc _getOfferingCatalogSubCategoryCoursesOperation11 = null;
    private static OperationDesc _getOfferingsAndBookingDetailsOperation12 = null;
    private static OperationDesc _isCourseInstructorOperation13 = null;
    private static OperationDesc _searchMastersOperation14 = null;
    private static OperationDesc _searchOfferingCatalogOperation15 = null;


    public SearchResponse searchMasters(SearchRequest searchRequest) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // Fails before any message is built when the stub has no endpoint.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        java.lang.Object _object;
        java.util.Vector _returnObj = null;
        try {
        Invoke _interface = _getsearchMastersInvoke14(new Object[] {searchRequest});
        _returnObj = _interface.invoke();
    } catch (WebServicesFault wsFault) {
        // Hand the catches the Exception
        Exception fault = (Exception) wsFault.getUserException();
        if (fault != null) {
          if (fault instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException){throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)fault;}
          if (fault instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException){throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)fault;}
        }
        throw wsFault; // otherwise just re-throw it
     }
        try {
            // Same pattern as searchOfferingCatalog: cast first, then fall back to convert into
            // SearchResponse.
            return (SearchResponse) ((ParamValue)_returnObj.get(0)).getValue();
        }catch (Exception e) {
            return (SearchResponse) (SearchResponse) super.convert(((ParamValue)_returnObj.get(0)).getValue(),SearchResponse.class);
        }
  }


    private static OperationDesc _getsearchOfferingCatalogOperation15 () {
        ParameterDesc[] params = {
            new ParameterDesc(QNameTable.createQName("","siapiQuery"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    String.class,
                    false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("","language"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    String.class,
                    false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("","enableInstructorFilter"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"),
                    boolean.class, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("","enableExpirationDateFilter"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"),
                    boolean.class, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("","includeEnrollmentData"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"),
                    boolean.class, false, false, false, false, true, false)
        };
        // Options are set by index, so each entry here must stay aligned with the matching
        // ParameterDesc above.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[2].setOption("partName", "boolean");
        params[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[3].setOption("partName", "boolean");
        params[4].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[4].setOption("partName", "boolean");
        ParameterDesc p =new ParameterDesc(QNameTable.createQName("","searchOfferingCatalogReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchCatalogEntry"),
          SearchCatalogEntry[].class,
                true, false, false, true, false, false);
        // The return part is declared as zero or more SearchCatalogEntry elements, so an empty
        // array is a valid result.
        p.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}SearchCatalogEntry[0,unbounded]");
        p.setOption("partName", "SearchCatalogEntry[0,unbounded]");
        // Assigns the static field as well as returning the descriptor, so _staticInit's
        // assignment stores the same object.
        OperationDesc oper = _searchOfferingCatalogOperation15 = new OperationDesc("searchOfferingCatalog",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "searchOfferingCatalog"),
                params,
                p,
                new FaultDesc[] {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                  QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                  QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
          },
                "");
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface"));
        oper.setOption("ResponseLocalPart", "searchOfferingCatalogResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "searchOfferingCatalogResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "searchOfferingCatalogRequest"));
        oper.setOption("outputName", "searchOfferingCatalogResponse");
        oper.setOption("inputName", "searchOfferingCatalogRequest");
        oper.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style: parameters travel as child elements of the
        // searchOfferingCatalog wrapper element, without type attributes. This matches
        // send_type_attr being false in the message context.
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Must match both this operation's slot in messageContexts and the descriptor numbering (15),
     * or calls would pick up another operation's context.
     */
    private int _searchOfferingCatalogIndex15 = 15;

    /**
     * Synchronized so two threads calling at the same time cannot both build and store a template
     * for slot 15.
     */
    private synchronized Invoke _getsearchOfferingCatalogInvoke15 (Object[] parts) throws WebServicesFault {

        // Each operation keeps one template MessageContext in its own slot of the shared
        // messageContexts array. The slot is built and primed on the first call only, and later
        // calls reuse it.
        MessageContext mc = super.messageContexts[_searchOfferingCatalogIndex15];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            // Reads the static descriptor, which stays null until _staticInit has assigned it.
            // Once cached, the template keeps whatever value it had on the first call.
            mc.setOperation(_searchOfferingCatalogOperation15);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_searchOfferingCatalogIndex15] = mc;
        }
        {
        try {
            // Each call works on a clone of the template, so settings made during one invocation
            // never leak into the cached context or into concurrent calls.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cloneexc) {
                throw WebServicesFault.makeFault(cloneexc); //throw WSFault
        }

    }
    return new Invoke(this,super.connection,mc,parts);
    }

    public SearchCatalogEntry[] searchOfferingCatalog(String siapiQuery,String language,boolean enableInstructorFilter,boolean enableExpirationDateFilter,boolean includeEnrollmentData
          ) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
    // Fails before any message is built when the stub has no endpoint.
    if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        java.lang.Object _object;
        java.util.Vector _returnObj = null;
        try {
        // The order of the parts must follow the ParameterDesc array of this operation. The
        // booleans are boxed because parts is an Object array.
        Invoke _interface = _getsearchOfferingCatalogInvoke15(new Object[] {siapiQuery,language,new java.lang.Boolean(enableInstructorFilter),new java.lang.Boolean(enableExpirationDateFilter),new java.lang.Boolean(includeEnrollmentData)});
        _returnObj = _interface.invoke();
    } catch (WebServicesFault wsFault) {
        // Hand the catches the Exception
        Exception fault = (Exception) wsFault.getUserException();
        if (fault != null) {
          if (fault instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException){throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)fault;}
          if (fault instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException){throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)fault;}
        }
        throw wsFault; // otherwise just re-throw it
     }
        // The direct cast works when the engine already deserialized the value to
        // SearchCatalogEntry[]. If it fails, the raw value is converted to the declared type
        // instead.
        try {
            return (SearchCatalogEntry[]) ((ParamValue)_returnObj.get(0)).getValue();
        }catch (Exception e) {
            return (SearchCatalogEntry[]) (SearchCatalogEntry[]) super.convert(((ParamValue)_returnObj.get(0)).getValue(),SearchCatalogEntry[].class);
        }
  }


    /**
     * Fills every operation descriptor. It has to run before any Invoke builder first caches a
     * MessageContext, because those builders read these fields.
     */
    private static void _staticInit() {
        _getCertificateDetailsOperation1 = _getgetCertificateDetailsOperation1();
        _getCourseDetailAndOfferingsOperation3 = _getgetCourseDetailAndOfferingsOperation3();
        _getOfferingCatalogRootCategoriesOperation8 = _getgetOfferingCatalogRootCategoriesOperation8();
        _getOfferingCatalogRootCoursesOperation9 = _getgetOfferingCatalogRootCoursesOperation9();
        _searchOfferingCatalogOperation15 = _getsearchOfferingCatalogOperation15();
        _getCoursesImTeachingOperation5 = _getgetCoursesImTeachingOperation5();
        _getOfferingCatalogSubCategoryCoursesOperation11 = _getgetOfferingCatalogSubCategoryCoursesOperation11();
        _getOfferingCatalogSubCategoriesOperation10 = _getgetOfferingCatalogSubCategoriesOperation10();
        _searchMastersOperation14 = _getsearchMastersOperation14();
        _isCourseInstructorOperation13 = _getisCourseInstructorOperation13();
        _getAllScheduledOfferingsOperation0 = _getgetAllScheduledOfferingsOperation0();
        _getCourseDetailsOperation4 = _getgetCourseDetailsOperation4();
        _getOfferingsAndBookingDetailsOperation12 = _getgetOfferingsAndBookingDetailsOperation12();
        _getCourseDetailAndOfferingOperation2 = _getgetCourseDetailAndOfferingOperation2();
        _getCurriculumDetailsOperation6 = _getgetCurriculumDetailsOperation6();
        _getCustomFieldsOperation7 = _getgetCustomFieldsOperation7();
    }

}
