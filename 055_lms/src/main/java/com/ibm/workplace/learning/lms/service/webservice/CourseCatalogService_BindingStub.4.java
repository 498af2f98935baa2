package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.ws.webservices.engine.MessageContext;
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
 *  Binding Stub for the CourseCatalog Service
 */
public class CourseCatalogService_BindingStub extends Stub implements CourseCatalogAPI {

    /**
     * Each operation pairs a shared static description with an index into the per-stub context
     * cache.
     */
    private static OperationDesc _getCourseDetailAndOfferingOperation2 = null;
    private int _getCourseDetailAndOfferingIndex2 = 2;
    private static OperationDesc _getCourseDetailAndOfferingsOperation3 = null;
    private int _getCourseDetailAndOfferingsIndex3 = 3;
    private static OperationDesc _getCourseDetailsOperation4 = null;
    private int _getCourseDetailsIndex4 = 4;
    /**
     * Filled lazily on first use by the class-literal lookups below, then reused.
     */
    static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail;
    static Class class$java$lang$String;

    /**
     * Synchronized so that two threads cannot both see an empty slot and build competing
     * templates. The lazy setup and the clone happen as one step per stub instance.
     */
    private synchronized Invoke _getgetCourseDetailAndOfferingInvoke2 (Object [] args) throws WebServicesFault
    {
        // The index selects this operation's slot in the inherited context array. Each operation
        // keeps its own slot (2, 3 and 4 here), so the indices must stay distinct.
        MessageContext msgContext = super.messageContexts[_getCourseDetailAndOfferingIndex2];
        if (msgContext == null)
        {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(
                // Get the operation description.
                _getCourseDetailAndOfferingOperation2);
            // A SOAPAction header is sent, but its URI is empty, so the server cannot dispatch on
            // it. Dispatch relies on the wrapped element name instead.
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            // No xsi:type attributes and no multi-ref encoding, which is consistent with the
            // literal use set on the operation.
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming happens once, before the template is cached, so every later clone inherits
            // the primed settings without repeating this work.
            super.primeMessageContext(msgContext);
            super.messageContexts[_getCourseDetailAndOfferingIndex2] = msgContext;
        }
        MessageContext newMsgContext = null;
        try
        {
            // Each call gets its own clone of the cached template, so per-call state set during
            // invoke never leaks into the shared context or into another thread's call.
            newMsgContext = (MessageContext)msgContext.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // The clone failure is wrapped so that the method only ever throws WebServicesFault.
            throw WebServicesFault.makeFault(e);
        }

        return ( new Invoke(this, connection, newMsgContext, args) );
    }

    /**
     * 
     * @param String language
     * @param String courseOid
     * @param String offeringOid
     * @return com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail
     * @throws java.rmi.RemoteException
     * @throws com.ibm.workplace.learning.lms.exception.LmsServiceException
     * @throws com.ibm.workplace.learning.lms.exception.LmsSecurityException
     */
    public CourseDetail getCourseDetailAndOffering(String language,
            String courseOid, String offeringOid) throws
            java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException
    {
        // Fail before any context is built or cached when the stub has no endpoint to send to.
        if (super.cachedEndpoint == null)
        {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }

        Object objResp = null;
        Vector _resp = null;
        try
        {
            // The argument order must match the order of the parameter descriptions for this
            // operation, because values are bound by position.
            _resp = _getgetCourseDetailAndOfferingInvoke2 (new Object[] { language,
                        courseOid, offeringOid}).invoke ( );
        }

        catch (WebServicesFault e)
        {
            // A fault that carries one of the two declared service exceptions is rethrown as that
            // exception, so callers can catch it by type. Any other user exception is not
            // unwrapped.
            Exception e2 = (Exception)e.getUserException();
            if (e2 != null)
            {
                if (e2 instanceof LmsServiceException) {
                    throw (LmsServiceException)e2;
                }

                if (e2 instanceof LmsSecurityException) {
                    throw (LmsSecurityException)e2;
                }

            }

            // Anything not matched above propagates as the original fault, unchanged.
            throw e;
        }

        // Get the return object.
        try
        {
            // The first ParamValue carries the return value. A direct cast is tried first, and any
            // failure falls through to a conversion into CourseDetail. If the vector is empty,
            // get(0) fails in both places and that exception leaves the method.
            return (CourseDetail) ((ParamValue) _resp.get(0)).getValue ( );
        }
        catch (Exception e)
        {
            // The Class object is looked up by name once and then kept in the static field for
            // later calls.
            return (CourseDetail) super.convert ( ((ParamValue) _resp.get(0)).getValue ( ), (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail == null ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail")) : class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail) );
        }

    }

    /**
     * Same lazy, synchronized template-and-clone scheme as the other operations, using slot 3.
     */
    private synchronized Invoke _getgetCourseDetailAndOfferingsInvoke3 (Object [] args) throws WebServicesFault
    {
        MessageContext msgContext = super.messageContexts[_getCourseDetailAndOfferingsIndex3];
        if (msgContext == null)
        {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(
                // Get the operation description.
                _getCourseDetailAndOfferingsOperation3);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[_getCourseDetailAndOfferingsIndex3] = msgContext;
        }
        MessageContext newMsgContext = null;
        try
        {
            newMsgContext = (MessageContext)msgContext.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }

        return ( new Invoke(this, connection, newMsgContext, args) );
    }

    /**
     * 
     * @param String language
     * @param String courseOid
     * @return com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail
     * @throws java.rmi.RemoteException
     * @throws com.ibm.workplace.learning.lms.exception.LmsServiceException
     * @throws com.ibm.workplace.learning.lms.exception.LmsSecurityException
     */
    public CourseDetail getCourseDetailAndOfferings(String language,
            String courseOid) throws
            java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException
    {
        if (super.cachedEndpoint == null)
        {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }

        Object objResp = null;
        Vector _resp = null;
        try
        {
            // The argument order must match the parameter array built in the matching
            // operation-description method: language first, then courseOid.
            _resp = _getgetCourseDetailAndOfferingsInvoke3 (new Object[] { language,
                        courseOid}).invoke ( );
        }

        catch (WebServicesFault e)
        {
            // Same unwrapping rule as in getCourseDetailAndOffering: the two declared service
            // exceptions are rethrown by type, and everything else keeps the original fault.
            Exception e2 = (Exception)e.getUserException();
            if (e2 != null)
            {
                if (e2 instanceof LmsServiceException) {
                    throw (LmsServiceException)e2;
                }

                if (e2 instanceof LmsSecurityException) {
                    throw (LmsSecurityException)e2;
                }

            }

            throw e;
        }

        // Get the return object.
        try
        {
            // The first ParamValue holds the result. Conversion is used only if the direct cast
            // fails.
            return (CourseDetail) ((ParamValue) _resp.get(0)).getValue ( );
        }
        catch (Exception e)
        {
            return (CourseDetail) super.convert ( ((ParamValue) _resp.get(0)).getValue ( ), (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail == null ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail")) : class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail) );
        }

    }

    /**
     * Same lazy, synchronized template-and-clone scheme, using slot 4.
     */
    private synchronized Invoke _getgetCourseDetailsInvoke4 (Object [] args) throws WebServicesFault
    {
        MessageContext msgContext = super.messageContexts[_getCourseDetailsIndex4];
        if (msgContext == null)
        {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(
                // Get the operation description.
                _getCourseDetailsOperation4);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[_getCourseDetailsIndex4] = msgContext;
        }
        MessageContext newMsgContext = null;
        try
        {
            newMsgContext = (MessageContext)msgContext.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }

        return ( new Invoke(this, connection, newMsgContext, args) );
    }

    /**
     * 
     * @param String language
     * @param String courseOid
     * @return com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail
     * @throws java.rmi.RemoteException
     * @throws com.ibm.workplace.learning.lms.exception.LmsServiceException
     * @throws com.ibm.workplace.learning.lms.exception.LmsSecurityException
     */
    public CourseDetail getCourseDetails(String language, String courseOid) throws
            java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException
    {
        if (super.cachedEndpoint == null)
        {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }

        Object objResp = null;
        Vector _resp = null;
        try
        {
            // Same positional rule as above: language, then courseOid.
            _resp = _getgetCourseDetailsInvoke4 (new Object[] { language,
                        courseOid}).invoke ( );
        }

        catch (WebServicesFault e)
        {
            // Same unwrapping rule: the declared service exceptions by type, otherwise the
            // original fault.
            Exception e2 = (Exception)e.getUserException();
            if (e2 != null)
            {
                if (e2 instanceof LmsServiceException) {
                    throw (LmsServiceException)e2;
                }

                if (e2 instanceof LmsSecurityException) {
                    throw (LmsSecurityException)e2;
                }

            }

            throw e;
        }

        // Get the return object.
        try
        {
            // The first ParamValue holds the result. Conversion is used only if the direct cast
            // fails.
            return (CourseDetail) ((ParamValue) _resp.get(0)).getValue ( );
        }
        catch (Exception e)
        {
            return (CourseDetail) super.convert ( ((ParamValue) _resp.get(0)).getValue ( ), (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail == null ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail")) : class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail) );
        }

    }

    /**
     * Builds the description for getCourseDetailAndOfferings: two string inputs, one CourseDetail
     * output and two declared faults.
     */
    private static OperationDesc _getgetCourseDetailAndOfferingsOperation3 () {
        OperationDesc oper;
        ParameterDesc param;
        // Array order defines the order of the wrapped request elements and has to match the
        // Object[] passed to invoke.
        ParameterDesc[] params = new ParameterDesc[] {
                new ParameterDesc(QNameTable.createQName("", "language"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false), 
                new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false), };
        // Both inputs are plain schema strings, so they share the same part name.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // Return description: a single CourseDetail element whose local name is the operation name
        // followed by "Return".
        param = new ParameterDesc(QNameTable.createQName("", "getCourseDetailAndOfferingsReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CourseDetail"), (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail == null ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail")) : class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail), true, false, false, false, true, false);
        param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CourseDetail");
        param.setOption("partName", "CourseDetail");
        // These fault entries name the exception classes that the catch blocks in the public
        // methods test for. They connect a returned fault to LmsServiceException or
        // LmsSecurityException.
        oper = new OperationDesc("getCourseDetailAndOfferings", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getCourseDetailAndOfferings"), params, 
                param, 
                new FaultDesc[] {
                        new FaultDesc ( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException") ),
                        new FaultDesc ( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException") )
                }, "");
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface"));
        // The response and message names must match the service's WSDL, or the reply cannot be
        // matched to this operation.
        oper.setOption("ResponseLocalPart", "getCourseDetailAndOfferingsResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCourseDetailAndOfferingsResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCourseDetailAndOfferingsRequest"));
        oper.setOption("outputName", "getCourseDetailAndOfferingsResponse");
        oper.setOption("inputName", "getCourseDetailAndOfferingsRequest");
        oper.setOption("buildNum", "cf160638.12");
        // Literal use together with wrapped style means the parameters travel as children of one
        // element named after the operation, with no encoding attributes.
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        // The operation is stored in the static field as well as returned. The invoke helper reads
        // that field when it first builds its context, so the field has to be set before the first
        // call.
        _getCourseDetailAndOfferingsOperation3 = oper;
        return _getCourseDetailAndOfferingsOperation3;
    }

    /**
     * Builds the description for getCourseDetails. Its shape matches getCourseDetailAndOfferings,
     * but the element and message names differ.
     */
    private static OperationDesc _getgetCourseDetailsOperation4 () {
        OperationDesc oper;
        ParameterDesc param;
        ParameterDesc[] params = new ParameterDesc[] {
                new ParameterDesc(QNameTable.createQName("", "language"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false), 
                new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false), };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        param = new ParameterDesc(QNameTable.createQName("", "getCourseDetailsReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CourseDetail"), (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail == null ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail")) : class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail), true, false, false, false, true, false);
        param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CourseDetail");
        param.setOption("partName", "CourseDetail");
        oper = new OperationDesc("getCourseDetails", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getCourseDetails"), params, 
                param, 
                new FaultDesc[] {
                        new FaultDesc ( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException") ),
                        new FaultDesc ( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException") )
                }, "");
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface"));
        // The response and message names must match the service's WSDL, or the reply cannot be
        // matched to this operation.
        oper.setOption("ResponseLocalPart", "getCourseDetailsResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCourseDetailsResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCourseDetailsRequest"));
        oper.setOption("outputName", "getCourseDetailsResponse");
        oper.setOption("inputName", "getCourseDetailsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        // Stored as well as returned, because the invoke helper reads the static field when it
        // builds its first context.
        _getCourseDetailsOperation4 = oper;
        return _getCourseDetailsOperation4;
    }

}
