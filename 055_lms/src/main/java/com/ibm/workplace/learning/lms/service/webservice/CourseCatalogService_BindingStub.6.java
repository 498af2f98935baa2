package com.ibm.workplace.learning.lms.service.webservice;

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
import java.util.Vector;

/**
 * Client proxy for the course catalog service. Each operation has a static descriptor, a
 * per-instance slot index into messageContexts, a synchronized factory that fills and clones that
 * slot, and a public method that unwraps the reply.
 */
public class CourseCatalogService_BindingStub extends Stub implements CourseCatalogAPI {

    /**
     * Stays null until _getgetOfferingCatalogRootCategoriesOperation8 runs. It must be built
     * before the first call, because the cached context keeps whatever this field holds at that
     * moment.
     */
    private static OperationDesc _getOfferingCatalogRootCategoriesOperation8 = null;
    /**
     * Slot in the inherited messageContexts array. Every operation needs its own distinct index,
     * or two operations would share a cached context with the wrong descriptor.
     */
    private int _getOfferingCatalogRootCategoriesIndex8 = 8;

    private static OperationDesc _getOfferingCatalogRootCoursesOperation9 = null;
    private int _getOfferingCatalogRootCoursesIndex9 = 9;

    /**
     * These Class fields start null and are filled on first use by the conditional expressions
     * below. Later uses read the stored value.
     */
    static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse;
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$CustomField;
    static Class array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category;

    /**
     * Takes no arguments and returns the custom field definitions. Fault handling and result
     * conversion follow the same pattern as the other operations.
     */
    public com.ibm.workplace.learning.lms.data.coursecatalog.CustomField[] getCustomFields()
            throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // Fails before any message is built when no endpoint address is set.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector _resp = null;

        try {
            _resp = _getgetCustomFieldsInvoke7(new Object[] { }).invoke();
        } catch (WebServicesFault webServicesFault) {
            Exception _exception = webServicesFault.getUserException();
            if ((_exception != null)
                    && (_exception instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)) {
                throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _exception;
            }
            if ((_exception != null)
                    && (_exception instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _exception;
            }
            throw webServicesFault;
        }

        // Fast path: the deserializer usually produces the declared array type already. On any
        // exception the value is passed through convert to the array class instead.
        try {
            // An empty reply vector makes get(0) fail here and again inside the catch, so that
            // exception reaches the caller.
            return (com.ibm.workplace.learning.lms.data.coursecatalog.CustomField[]) ((ParamValue) _resp
                    .get(0)).getValue();
        } catch (Exception _exception) {
            // The string is the JVM binary name of CustomField[]; it must name the array type, not
            // the element type.
            return (com.ibm.workplace.learning.lms.data.coursecatalog.CustomField[]) super.convert(
                    ((ParamValue) _resp.get(0)).getValue(),
                    (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$CustomField == null) ? (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$CustomField = class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.CustomField;")) : array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$CustomField);
        }
    }

    /**
     * Builds and stores the static descriptor for getOfferingCatalogRootCategories. It returns the
     * same object it assigns.
     */
    private static OperationDesc _getgetOfferingCatalogRootCategoriesOperation8() {
        ParameterDesc[] _params = new ParameterDesc[] { new ParameterDesc(
                QNameTable.createQName("", "lang"),
                (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String,
                false,
                false,
                false,
                false,
                true,
                false) };
        // Describes the WSDL part behind the unqualified lang element as an XML Schema string.
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");

        ParameterDesc _param = new ParameterDesc(
                QNameTable.createQName("", "getOfferingCatalogRootCategoriesReturn"),
                (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "Category"),
                (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category == null) ? (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category = class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Category;")) : array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category,
                true,
                false,
                false,
                true,
                false,
                false);
        // The [0,unbounded] suffix declares a repeated Category element, consistent with the
        // Category[] Java type. A single-valued return carries no suffix.
        _param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}Category[0,unbounded]");
        _param.setOption("partName", "Category[0,unbounded]");

        // Maps the two SOAP fault QNames to the exception classes that the public method rethrows.
        // Class names here must stay in step with those catch blocks.
        FaultDesc[] _faultDescs = new FaultDesc[] { new FaultDesc(
                QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsServiceException"),
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                        "LmsServiceException"),
                QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsServiceException")),
                new FaultDesc(
                        QNameTable.createQName(
                                "http://exception.lms.learning.workplace.ibm.com",
                                "LmsSecurityException"),
                        QNameTable.createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                "LmsSecurityException"),
                        QNameTable.createQName(
                                "http://exception.lms.learning.workplace.ibm.com",
                                "LmsSecurityException")) };
        // In wrapped style the request element is named after the operation in the params
        // namespace. The last argument is the SOAPAction, empty as in the invoke factory.
        _getOfferingCatalogRootCategoriesOperation8 = new OperationDesc(
                "getOfferingCatalogRootCategories",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                        "getOfferingCatalogRootCategories"),
                _params,
                _param,
                _faultDescs,
                "");
        // The service target namespace uses the 2006/03 form while the port type and messages use
        // 2008-03. Both must match the deployed WSDL, so they are not interchangeable.
        _getOfferingCatalogRootCategoriesOperation8.setOption(
                "targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        _getOfferingCatalogRootCategoriesOperation8.setOption(
                "ServiceQName",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03",
                        "CourseCatalogAPIService"));
        _getOfferingCatalogRootCategoriesOperation8.setOption(
                "portTypeQName",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "CourseCatalogService_Interface"));
        _getOfferingCatalogRootCategoriesOperation8.setOption(
                "ResponseLocalPart",
                "getOfferingCatalogRootCategoriesResponse");
        _getOfferingCatalogRootCategoriesOperation8.setOption(
                "outputMessageQName",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "getOfferingCatalogRootCategoriesResponse"));
        // The response wrapper is expected in the params namespace under ResponseLocalPart. A
        // reply with another element name or namespace will not match.
        _getOfferingCatalogRootCategoriesOperation8.setOption(
                "ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        _getOfferingCatalogRootCategoriesOperation8.setOption(
                "inputMessageQName",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "getOfferingCatalogRootCategoriesRequest"));
        _getOfferingCatalogRootCategoriesOperation8.setOption(
                "outputName",
                "getOfferingCatalogRootCategoriesResponse");
        _getOfferingCatalogRootCategoriesOperation8.setOption(
                "inputName",
                "getOfferingCatalogRootCategoriesRequest");
        _getOfferingCatalogRootCategoriesOperation8.setOption(
                "buildNum",
                "cf160638.12");
        // Document/literal wrapped: arguments are serialized as children of the operation's
        // wrapper element, not as separate parts.
        _getOfferingCatalogRootCategoriesOperation8.setUse(Use.LITERAL);
        _getOfferingCatalogRootCategoriesOperation8.setStyle(Style.WRAPPED);
        return _getOfferingCatalogRootCategoriesOperation8;
    }

    /**
     * Synchronized so that two first calls cannot both build and store a context for slot 8.
     */
    private synchronized Stub.Invoke _getgetOfferingCatalogRootCategoriesInvoke8(Object[] args) throws WebServicesFault {
        MessageContext messageContext = super.messageContexts[_getOfferingCatalogRootCategoriesIndex8];
        if (messageContext == null) {
            messageContext = new MessageContext(super.engine);
            messageContext.setOperation(_getOfferingCatalogRootCategoriesOperation8);
            messageContext.setUseSOAPAction(true);
            // Empty SOAPAction, matching the empty action given to the OperationDesc constructor.
            messageContext.setSOAPActionURI("");
            // An empty encoding style matches Use.LITERAL; a SOAP encoding URI here would
            // contradict the descriptor.
            messageContext.setEncodingStyle("");
            // Literal use carries neither xsi:type attributes nor multi-ref references. These
            // flags keep the serializer from emitting either.
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming happens before the context is stored, so later calls only ever clone a fully
            // configured context.
            super.primeMessageContext(messageContext);
            super.messageContexts[_getOfferingCatalogRootCategoriesIndex8] = messageContext;
        }
        try {
            // The cached context is only a template. Each call works on its own clone, so per-call
            // state never changes the shared copy or reaches a concurrent call.
            messageContext = (MessageContext) messageContext.clone();
        } catch (CloneNotSupportedException cloneNotSupportedException) {
            throw WebServicesFault.makeFault(cloneNotSupportedException);
        }
        return new Stub.Invoke(this, connection, messageContext, args);
    }

    /**
     * lang is sent as the only wrapped argument and may be null. The reply is the root categories
     * as a Category array.
     */
    public com.ibm.workplace.learning.lms.data.coursecatalog.Category[] getOfferingCatalogRootCategories(String lang)
            throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector _resp = null;

        try {
            _resp = _getgetOfferingCatalogRootCategoriesInvoke8(new Object[] { lang }).invoke();
        } catch (WebServicesFault webServicesFault) {
            Exception _exception = webServicesFault.getUserException();
            if ((_exception != null)
                    && (_exception instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)) {
                throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _exception;
            }
            if ((_exception != null)
                    && (_exception instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _exception;
            }
            throw webServicesFault;
        }

        // Same cast-then-convert fallback as in getCustomFields, with the Category[] array class
        // as the target.
        try {
            return (com.ibm.workplace.learning.lms.data.coursecatalog.Category[]) ((ParamValue) _resp
                    .get(0)).getValue();
        } catch (Exception _exception) {
            return (com.ibm.workplace.learning.lms.data.coursecatalog.Category[]) super.convert(
                    ((ParamValue) _resp.get(0)).getValue(),
                    (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category == null) ? (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category = class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Category;")) : array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category);
        }
    }

    /**
     * Descriptor for getOfferingCatalogRootCourses. It has the same lang input and faults as
     * operation 8 but a single structured return.
     */
    private static OperationDesc _getgetOfferingCatalogRootCoursesOperation9() {
        ParameterDesc[] _params = new ParameterDesc[] { new ParameterDesc(
                QNameTable.createQName("", "lang"),
                (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String,
                false,
                false,
                false,
                false,
                true,
                false) };
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");

        ParameterDesc _param = new ParameterDesc(
                QNameTable.createQName("", "getOfferingCatalogRootCoursesReturn"),
                (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CourseDetailsResponse"),
                (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse == null) ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse")) : class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse,
                true,
                false,
                false,
                false,
                true,
                false);
        // No occurrence suffix: exactly one CourseDetailsResponse element is expected, not an
        // array.
        _param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CourseDetailsResponse");
        _param.setOption("partName", "CourseDetailsResponse");

        FaultDesc[] _faultDescs = new FaultDesc[] { new FaultDesc(
                QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsServiceException"),
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                        "LmsServiceException"),
                QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsServiceException")),
                new FaultDesc(
                        QNameTable.createQName(
                                "http://exception.lms.learning.workplace.ibm.com",
                                "LmsSecurityException"),
                        QNameTable.createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                "LmsSecurityException"),
                        QNameTable.createQName(
                                "http://exception.lms.learning.workplace.ibm.com",
                                "LmsSecurityException")) };
        _getOfferingCatalogRootCoursesOperation9 = new OperationDesc(
                "getOfferingCatalogRootCourses",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                        "getOfferingCatalogRootCourses"),
                _params,
                _param,
                _faultDescs,
                "");
        _getOfferingCatalogRootCoursesOperation9.setOption(
                "targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        _getOfferingCatalogRootCoursesOperation9.setOption(
                "ServiceQName",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03",
                        "CourseCatalogAPIService"));
        _getOfferingCatalogRootCoursesOperation9.setOption(
                "portTypeQName",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "CourseCatalogService_Interface"));
        _getOfferingCatalogRootCoursesOperation9.setOption(
                "ResponseLocalPart",
                "getOfferingCatalogRootCoursesResponse");
        _getOfferingCatalogRootCoursesOperation9.setOption(
                "outputMessageQName",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "getOfferingCatalogRootCoursesResponse"));
        _getOfferingCatalogRootCoursesOperation9.setOption(
                "ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        _getOfferingCatalogRootCoursesOperation9.setOption(
                "inputMessageQName",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "getOfferingCatalogRootCoursesRequest"));
        _getOfferingCatalogRootCoursesOperation9.setOption(
                "outputName",
                "getOfferingCatalogRootCoursesResponse");
        _getOfferingCatalogRootCoursesOperation9.setOption(
                "inputName",
                "getOfferingCatalogRootCoursesRequest");
        _getOfferingCatalogRootCoursesOperation9.setOption(
                "buildNum",
                "cf160638.12");
        _getOfferingCatalogRootCoursesOperation9.setUse(Use.LITERAL);
        _getOfferingCatalogRootCoursesOperation9.setStyle(Style.WRAPPED);
        return _getOfferingCatalogRootCoursesOperation9;
    }

    /**
     * Same lazy-fill-then-clone scheme as the operation 8 factory, using slot 9.
     */
    private synchronized Stub.Invoke _getgetOfferingCatalogRootCoursesInvoke9(Object[] args) throws WebServicesFault {
        MessageContext messageContext = super.messageContexts[_getOfferingCatalogRootCoursesIndex9];
        if (messageContext == null) {
            messageContext = new MessageContext(super.engine);
            messageContext.setOperation(_getOfferingCatalogRootCoursesOperation9);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(messageContext);
            super.messageContexts[_getOfferingCatalogRootCoursesIndex9] = messageContext;
        }
        try {
            messageContext = (MessageContext) messageContext.clone();
        } catch (CloneNotSupportedException cloneNotSupportedException) {
            throw WebServicesFault.makeFault(cloneNotSupportedException);
        }
        return new Stub.Invoke(this, connection, messageContext, args);
    }

    /**
     * Returns one CourseDetailsResponse for the root of the offering catalog in the given
     * language.
     */
    public com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse getOfferingCatalogRootCourses(String lang)
            throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector _resp = null;

        try {
            _resp = _getgetOfferingCatalogRootCoursesInvoke9(new Object[] { lang }).invoke();
        } catch (WebServicesFault webServicesFault) {
            // Same unwrapping order as the other operations: service exception, then security
            // exception, then the raw fault.
            Exception _exception = webServicesFault.getUserException();
            if ((_exception != null)
                    && (_exception instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)) {
                throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _exception;
            }
            if ((_exception != null)
                    && (_exception instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _exception;
            }
            throw webServicesFault;
        }

        try {
            return (com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse) ((ParamValue) _resp
                    .get(0)).getValue();
        } catch (Exception _exception) {
            // Fallback conversion targets the CourseDetailsResponse class itself, since this
            // return is not an array.
            return (com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse) super.convert(
                    ((ParamValue) _resp.get(0)).getValue(),
                    (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse == null) ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse")) : class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse);
        }
    }
}
