package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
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
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Client stub for the EnrollmentAPI port. Each operation has a static OperationDesc built by its
 * _get...Operation method. Each also has an instance index that picks the slot in
 * super.messageContexts where its prepared context is cached.
 */
public class EnrollmentAPIWebServiceSoapBindingStub extends Stub implements EnrollmentAPI {

    private static OperationDesc _enrollInLearningObjectOperation6 = null;
    /**
     * Slot in super.messageContexts for enrollInLearningObject. The three indexes (6, 7, 8) must
     * stay distinct, or one operation would reuse another's cached context and send the wrong
     * OperationDesc.
     */
    private int _enrollInLearningObjectIndex6 = 6;
    private static OperationDesc _addUsersToNoShowListOperation7 = null;
    private int _addUsersToNoShowListIndex7 = 7;
    private static OperationDesc _removeUsersFromNoShowListOperation8 = null;
    private int _removeUsersFromNoShowListIndex8 = 8;
    /**
     * These Class fields start null and are filled on first use by the "== null ? assign : reuse"
     * checks below. They are then reused for every later descriptor and conversion.
     */
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult;
    static Class class$java$lang$String;
    static Class array$Ljava$lang$String;

    private static OperationDesc _getenrollInLearningObjectOperation6() {
        // The order here is the wire and argument order. enrollInLearningObject passes catOid then
        // offeringOid in the same order.
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "catOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "offeringOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)
        };
        // Both input parts are typed as plain XML Schema strings.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // The return part uses mode (byte) 2 where the two inputs use (byte) 1. It maps the
        // EnrollmentResult element of the response to the EnrollmentResult class.
        ParameterDesc param = new ParameterDesc(QNameTable.createQName("", "enrollInLearningObjectReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrollmentResult"), class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null ? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult")) : class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult, true, false, false, false, true, false);
        param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrollmentResult");
        param.setOption("partName", "EnrollmentResult");
        // Only these two faults are declared. They match the two exception types that the public
        // methods unwrap and rethrow.
        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // The empty last argument is the SOAPAction. It matches the setSOAPActionURI("") call made
        // when the context is built.
        _enrollInLearningObjectOperation6 = new OperationDesc("enrollInLearningObject", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollInLearningObject"), params, param, faults, "");
        _enrollInLearningObjectOperation6.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _enrollInLearningObjectOperation6.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _enrollInLearningObjectOperation6.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        _enrollInLearningObjectOperation6.setOption("ResponseLocalPart", "enrollInLearningObjectResponse");
        _enrollInLearningObjectOperation6.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollInLearningObjectResponse"));
        _enrollInLearningObjectOperation6.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _enrollInLearningObjectOperation6.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollInLearningObjectRequest"));
        _enrollInLearningObjectOperation6.setOption("outputName", "enrollInLearningObjectResponse");
        _enrollInLearningObjectOperation6.setOption("inputName", "enrollInLearningObjectRequest");
        _enrollInLearningObjectOperation6.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style: the request body is one enrollInLearningObject element
        // whose children are the catOid and offeringOid parts.
        _enrollInLearningObjectOperation6.setUse(Use.LITERAL);
        _enrollInLearningObjectOperation6.setStyle(Style.WRAPPED);
        return _enrollInLearningObjectOperation6;
    }

    /**
     * Synchronized because the null check and the store into super.messageContexts must happen
     * together. Without it, two threads could each build and store a context for the same slot.
     * The static operation descriptor must already be set before the first call, because the
     * cached context keeps whatever it held at that moment.
     */
    private synchronized Stub.Invoke _getenrollInLearningObjectInvoke6(Object[] params) throws WebServicesFault {
        MessageContext _context = super.messageContexts[_enrollInLearningObjectIndex6];
        // set up and cache the message context on first use
        if (_context == null) {
            _context = new MessageContext(super.engine);
            _context.setOperation(_enrollInLearningObjectOperation6);
            // The SOAPAction header is still sent, but with an empty value.
            _context.setUseSOAPAction(true);
            _context.setSOAPActionURI("");
            _context.setEncodingStyle("");
            // No xsi:type attributes and no multi-reference serialization, in keeping with the
            // literal use declared on the operation.
            _context.setProperty("send_type_attr", Boolean.FALSE);
            _context.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming happens before the context is stored, so every later call starts from the
            // primed template rather than a bare one.
            super.primeMessageContext(_context);
            super.messageContexts[_enrollInLearningObjectIndex6] = _context;
        }
        // each invocation works on its own copy of the cached context
        MessageContext callContext;
        try {
            callContext = (MessageContext) _context.clone();
        } catch (CloneNotSupportedException e) {
            // A clone failure is reported as a WebServicesFault, the same type the invocation
            // itself throws.
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, connection, callContext, params);
    }

    /**
     * Fails with NoEndPointException before any message is built if the stub has no endpoint.
     */
    public EnrollmentResult enrollInLearningObject(String catOid, String offeringOid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Object result = null;
        Vector _resp;
        try {
            _resp = _getenrollInLearningObjectInvoke6(new Object[]{catOid, offeringOid}).invoke();
        } catch (WebServicesFault fault) {
            // A fault carrying a declared service exception is rethrown as that typed exception. A
            // fault with no user exception, or with any other type, is rethrown unchanged.
            Exception userException = fault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException) userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException) userException;
                }
            }
            throw fault;
        }
        try {
            // The return value is the first entry of the response vector. If the direct cast
            // fails, the value is converted to EnrollmentResult instead. An empty vector makes
            // get(0) fail in both places, so that error reaches the caller.
            return (EnrollmentResult) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception _exception) {
            return (EnrollmentResult) super.convert(((ParamValue) _resp.get(0)).getValue(), class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null ? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult")) : class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult);
        }
    }

    private static OperationDesc _getaddUsersToNoShowListOperation7() {
        // Same layout as enrollInLearningObject. The second part is a String array rather than a
        // single string, and its flags differ to match.
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "offeringOID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String, false, false, false, true, false, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // userOids is a repeated string element with zero or more occurrences, so an empty array
        // fits the descriptor.
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[1].setOption("partName", "string[0,unbounded]");
        // A null name with void.class and the Void type means the operation returns no value.
        ParameterDesc param = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        _addUsersToNoShowListOperation7 = new OperationDesc("addUsersToNoShowList", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "addUsersToNoShowList"), params, param, faults, "");
        _addUsersToNoShowListOperation7.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _addUsersToNoShowListOperation7.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _addUsersToNoShowListOperation7.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        _addUsersToNoShowListOperation7.setOption("ResponseLocalPart", "addUsersToNoShowListResponse");
        _addUsersToNoShowListOperation7.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "addUsersToNoShowListResponse"));
        _addUsersToNoShowListOperation7.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _addUsersToNoShowListOperation7.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "addUsersToNoShowListRequest"));
        _addUsersToNoShowListOperation7.setOption("outputName", "addUsersToNoShowListResponse");
        _addUsersToNoShowListOperation7.setOption("inputName", "addUsersToNoShowListRequest");
        _addUsersToNoShowListOperation7.setOption("buildNum", "cf160638.12");
        _addUsersToNoShowListOperation7.setUse(Use.LITERAL);
        _addUsersToNoShowListOperation7.setStyle(Style.WRAPPED);
        return _addUsersToNoShowListOperation7;
    }

    /**
     * Same caching scheme as _getenrollInLearningObjectInvoke6, on slot 7 with the
     * addUsersToNoShowList descriptor.
     */
    private synchronized Stub.Invoke _getaddUsersToNoShowListInvoke7(Object[] params) throws WebServicesFault {
        MessageContext _context = super.messageContexts[_addUsersToNoShowListIndex7];
        // set up and cache the message context on first use
        if (_context == null) {
            _context = new MessageContext(super.engine);
            _context.setOperation(_addUsersToNoShowListOperation7);
            _context.setUseSOAPAction(true);
            _context.setSOAPActionURI("");
            _context.setEncodingStyle("");
            _context.setProperty("send_type_attr", Boolean.FALSE);
            _context.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_context);
            super.messageContexts[_addUsersToNoShowListIndex7] = _context;
        }
        // each invocation works on its own copy of the cached context
        MessageContext callContext;
        try {
            callContext = (MessageContext) _context.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, connection, callContext, params);
    }

    /**
     * Same endpoint check and fault unwrapping as enrollInLearningObject. Arguments are passed in
     * descriptor order: offeringOID, then userOids.
     */
    public void addUsersToNoShowList(String offeringOID, String[] userOids) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            // The response is not read because the operation is declared void.
            _getaddUsersToNoShowListInvoke7(new Object[]{offeringOID, userOids}).invoke();
            return;
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException) userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException) userException;
                }
            }
            throw fault;
        }
    }

    /**
     * Same descriptor shape as addUsersToNoShowList, differing only in the operation and message
     * names.
     */
    private static OperationDesc _getremoveUsersFromNoShowListOperation8() {
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "offeringOID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String, false, false, false, true, false, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[1].setOption("partName", "string[0,unbounded]");
        ParameterDesc param = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        _removeUsersFromNoShowListOperation8 = new OperationDesc("removeUsersFromNoShowList", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "removeUsersFromNoShowList"), params, param, faults, "");
        _removeUsersFromNoShowListOperation8.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _removeUsersFromNoShowListOperation8.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _removeUsersFromNoShowListOperation8.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        _removeUsersFromNoShowListOperation8.setOption("ResponseLocalPart", "removeUsersFromNoShowListResponse");
        _removeUsersFromNoShowListOperation8.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "removeUsersFromNoShowListResponse"));
        _removeUsersFromNoShowListOperation8.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _removeUsersFromNoShowListOperation8.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "removeUsersFromNoShowListRequest"));
        _removeUsersFromNoShowListOperation8.setOption("outputName", "removeUsersFromNoShowListResponse");
        _removeUsersFromNoShowListOperation8.setOption("inputName", "removeUsersFromNoShowListRequest");
        _removeUsersFromNoShowListOperation8.setOption("buildNum", "cf160638.12");
        _removeUsersFromNoShowListOperation8.setUse(Use.LITERAL);
        _removeUsersFromNoShowListOperation8.setStyle(Style.WRAPPED);
        return _removeUsersFromNoShowListOperation8;
    }

    /**
     * Same caching scheme on slot 8 with the removeUsersFromNoShowList descriptor.
     */
    private synchronized Stub.Invoke _getremoveUsersFromNoShowListInvoke8(Object[] params) throws WebServicesFault {
        MessageContext _context = super.messageContexts[_removeUsersFromNoShowListIndex8];
        // set up and cache the message context on first use
        if (_context == null) {
            _context = new MessageContext(super.engine);
            _context.setOperation(_removeUsersFromNoShowListOperation8);
            _context.setUseSOAPAction(true);
            _context.setSOAPActionURI("");
            _context.setEncodingStyle("");
            _context.setProperty("send_type_attr", Boolean.FALSE);
            _context.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_context);
            super.messageContexts[_removeUsersFromNoShowListIndex8] = _context;
        }
        // each invocation works on its own copy of the cached context
        MessageContext callContext;
        try {
            callContext = (MessageContext) _context.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, connection, callContext, params);
    }

}
