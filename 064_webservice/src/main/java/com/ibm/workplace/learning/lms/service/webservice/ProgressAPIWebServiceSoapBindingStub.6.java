package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.progress.CourseResultData;
import com.ibm.workplace.learning.lms.data.progress.Result;
import com.ibm.workplace.learning.lms.data.progress.StudentTranscript;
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

public class ProgressAPIWebServiceSoapBindingStub extends Stub implements ProgressAPI {
	/**
	 * The descriptor statics start null and are filled by the matching builder methods. The
	 * instance index fields pick each operation's messageContexts slot.
	 */
	private static OperationDesc _updateResultOfCourseForUserOperation8 = null;
    private int _updateResultOfCourseForUserIndex8 = 8;
	private static OperationDesc _updateResultsOfCourseForUsersOperation9 = null;
    private int _updateResultsOfCourseForUsersIndex9 = 9;
	private static OperationDesc _getStudentTranscriptOperation10 = null;
    private int _getStudentTranscriptIndex10 = 10;
	private static OperationDesc _getStudentTranscriptForUserOperation11 = null;
    private int _getStudentTranscriptForUserIndex11 = 11;
    static Class class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript;
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$progress$CourseResultData;
	/**
	 * Builds the message template for this operation once, caches it in its messageContexts slot,
	 * and returns a clone for each call. The method is synchronized so two threads cannot both see
	 * an empty slot and store competing templates.
	 */
	private synchronized Stub.Invoke _getupdateResultOfCourseForUserInvoke8(Object [] binding)  throws WebServicesFault {
        // The slot comes from the instance index field and must stay unique per operation. Two
        // operations sharing a slot would send messages carrying the wrong operation descriptor.
        MessageContext mc = super.messageContexts[_updateResultOfCourseForUserIndex8];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            // The template keeps whatever the static descriptor holds at first use and is never
            // rebuilt. The descriptor therefore has to be built before the first call of this
            // operation.
            mc.setOperation(_updateResultOfCourseForUserOperation8);

            mc.setUseSOAPAction(true);
            // The SOAPAction header is sent but left empty. The encoding style is also empty
            // because the operations use literal encoding.
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");

            // Type attributes and multi-reference serialization are both switched off, so values
            // are written inline as plain literal elements.
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming happens before the template is stored, so every later clone inherits the
            // primed state.
            super.primeMessageContext(mc);
            super.messageContexts[_updateResultOfCourseForUserIndex8] = mc;
        }
        try {
            // The cached template is cloned so per-call state never reaches the shared copy. Every
            // later call starts from the same primed settings.
            mc = (MessageContext) mc.clone();
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, connection, mc, binding);
    }

    public void updateResultOfCourseForUser(Result result) throws RemoteException, LmsServiceException, LmsSecurityException {
        // Without an endpoint the call fails at once with NoEndPointException, before any message
        // is built or the template cache is touched.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            Invoke inv = _getupdateResultOfCourseForUserInvoke8(new Object [] {
                result});
            // Success is signalled only by invoke returning without a fault.
            inv.invoke();
        }
        catch(WebServicesFault wsf){
            // The fault descriptors let a server fault come back as a typed user exception. Only
            // the two declared checked exceptions are rethrown as themselves.
            Exception e = wsf.getUserException();
            if (e != null) {


                if(e instanceof LmsServiceException)
                    throw (LmsServiceException)e;

                if(e instanceof LmsSecurityException)
                    throw (LmsSecurityException)e;
            }
            // Any other fault, including one with no user exception, propagates as the original
            // WebServicesFault.
            throw wsf;
        }
    }

    /**
     * Builds the descriptor for updateResultsOfCourseForUsers and stores it in the static field as
     * a side effect. The invoke builder reads that field, not the return value.
     */
    private static OperationDesc _getupdateResultsOfCourseForUsersOperation9() {
        OperationDesc operdesc = null;
        ParameterDesc [] paramdesc = {
            (
                new ParameterDesc(QNameTable.createQName("", "crd"), (byte) 1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "CourseResultData"), array$Lcom$ibm$workplace$learning$lms$data$progress$CourseResultData == null
					? ( array$Lcom$ibm$workplace$learning$lms$data$progress$CourseResultData = ProgressAPIWebServiceSoapBindingStub.class$("[Lcom.ibm.workplace.learning.lms.data.progress.CourseResultData;"))
					: array$Lcom$ibm$workplace$learning$lms$data$progress$CourseResultData ,false, false, false, true, false, false)
            )
        };
        // The part name marks the array as zero or more CourseResultData elements, so an empty
        // array is a valid request.
        paramdesc[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}CourseResultData[0,unbounded]");
        paramdesc[0].setOption("partName", "CourseResultData[0,unbounded]");
        // The operation returns nothing. The return descriptor is typed as Void so the response is
        // read without any value being bound.
        ParameterDesc returnParam9 = (
            new ParameterDesc(null, (byte) 2,
                              QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"),
                              void.class,
                              true,
                              false,
                              false,
                              false,
                              true,
                              true)
        );
        // Each entry maps a fault's element and type names to an exception class name. This
        // mapping is what turns a server fault into LmsServiceException or LmsSecurityException on
        // the client.
        FaultDesc [] fault = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
        };
        operdesc = _updateResultsOfCourseForUsersOperation9 = new OperationDesc("updateResultsOfCourseForUsers", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateResultsOfCourseForUsers"), paramdesc, returnParam9, fault, "");
        operdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        operdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        operdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        operdesc.setOption("ResponseLocalPart", "updateResultsOfCourseForUsersResponse");
        operdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateResultsOfCourseForUsersResponse"));
        operdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        operdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateResultsOfCourseForUsersRequest"));
        operdesc.setOption("outputName", "updateResultsOfCourseForUsersResponse");
        operdesc.setOption("inputName", "updateResultsOfCourseForUsersRequest");
        operdesc.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style means the request and response are single wrapper
        // elements. They are named by inputName and outputName and must match the service's
        // message names exactly.
        operdesc.setUse(Use.LITERAL);
        operdesc.setStyle(Style.WRAPPED);
        return operdesc;
    }

    /**
     * Same lazy template and clone scheme, using slot 9 and the updateResultsOfCourseForUsers
     * descriptor.
     */
    private synchronized Stub.Invoke _getupdateResultsOfCourseForUsersInvoke9(Object [] binding)  throws WebServicesFault {
        MessageContext mc = super.messageContexts[_updateResultsOfCourseForUsersIndex9];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_updateResultsOfCourseForUsersOperation9);

            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");

            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_updateResultsOfCourseForUsersIndex9] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, connection, mc, binding);
    }

    /**
     * The whole array is sent as the single bound argument in one request.
     */
    public void updateResultsOfCourseForUsers(CourseResultData[] crd) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            Invoke inv = _getupdateResultsOfCourseForUsersInvoke9(new Object [] {
                crd});
            // The operation returns nothing, so the response from invoke is ignored.
            inv.invoke();
        }
        catch(WebServicesFault wsf){
            Exception e = wsf.getUserException();
            if (e != null) {


                if(e instanceof LmsServiceException)
                    throw (LmsServiceException)e;

                if(e instanceof LmsSecurityException)
                    throw (LmsSecurityException)e;
            }
            throw wsf;
        }
    }

    /**
     * Builds the descriptor for getStudentTranscript, which takes no parameters, and stores it in
     * its static field.
     */
    private static OperationDesc _getgetStudentTranscriptOperation10() {
        OperationDesc operdesc = null;
        ParameterDesc [] paramdesc = {
        };
        // The return value is bound to StudentTranscript. getStudentTranscript falls back to
        // converting into this same class when the direct cast fails.
        ParameterDesc returnParam6 = (
            new ParameterDesc(QNameTable.createQName("", "getStudentTranscriptReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "StudentTranscript"), class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript == null
					? (class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript = ProgressAPIWebServiceSoapBindingStub.class$("com.ibm.workplace.learning.lms.data.progress.StudentTranscript"))
					: class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript ,true, false, false, false, true, false)
        );
        returnParam6.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}StudentTranscript");
        returnParam6.setOption("partName", "StudentTranscript");
        FaultDesc [] fault = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
        };
        operdesc = _getStudentTranscriptOperation10 = new OperationDesc("getStudentTranscript", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getStudentTranscript"), paramdesc, returnParam6, fault, "");
        operdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        operdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        operdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        operdesc.setOption("ResponseLocalPart", "getStudentTranscriptResponse");
        operdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getStudentTranscriptResponse"));
        operdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        operdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getStudentTranscriptRequest"));
        operdesc.setOption("outputName", "getStudentTranscriptResponse");
        operdesc.setOption("inputName", "getStudentTranscriptRequest");
        operdesc.setOption("buildNum", "cf160638.12");
        operdesc.setUse(Use.LITERAL);
        operdesc.setStyle(Style.WRAPPED);
        return operdesc;
    }

    /**
     * Same lazy template and clone scheme, using slot 10 and the getStudentTranscript descriptor.
     */
    private synchronized Stub.Invoke _getgetStudentTranscriptInvoke10(Object [] binding)  throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getStudentTranscriptIndex10];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getStudentTranscriptOperation10);

            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");

            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getStudentTranscriptIndex10] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, connection, mc, binding);
    }

    public StudentTranscript getStudentTranscript() throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        // Stays null unless invoke returns. Every fault path leaves by throwing, so the read below
        // only runs after a successful call.
        Vector _resp = null;
        try {
            Invoke inv = _getgetStudentTranscriptInvoke10(new Object [] {
            });
            _resp = inv.invoke();
        }
        catch(WebServicesFault wsf){
            Exception e = wsf.getUserException();
            if (e != null) {


                if(e instanceof LmsServiceException)
                    throw (LmsServiceException)e;

                if(e instanceof LmsSecurityException)
                    throw (LmsSecurityException)e;
            }
            throw wsf;
        }
        try {
            // The first response value is cast directly when it already has the target type. Any
            // failure, including a failed cast, falls through to conversion.
            return (StudentTranscript) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            // Conversion to StudentTranscript is tried on the same first value. A response with no
            // values fails in both branches.
            return (StudentTranscript) super.convert(((ParamValue) _resp.get(0)).getValue(), class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript == null
					? (class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript = ProgressAPIWebServiceSoapBindingStub.class$("com.ibm.workplace.learning.lms.data.progress.StudentTranscript"))
					: class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript);
        }
    }

    /**
     * Builds the descriptor for getStudentTranscriptForUser, whose single userId argument is sent
     * as an XML Schema string.
     */
    private static OperationDesc _getgetStudentTranscriptForUserOperation11() {
        OperationDesc operdesc = null;
        ParameterDesc [] paramdesc = {
            (
                new ParameterDesc(QNameTable.createQName("", "userId"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null
					? (class$java$lang$String = ProgressAPIWebServiceSoapBindingStub.class$("java.lang.String"))
					: class$java$lang$String, false, false, false, false, true, false)
            )
        };
        paramdesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        paramdesc[0].setOption("partName", "string");
        ParameterDesc returnParam7 = (
            new ParameterDesc(QNameTable.createQName("", "getStudentTranscriptForUserReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "StudentTranscript"), class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript == null
					? (class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript = ProgressAPIWebServiceSoapBindingStub.class$("com.ibm.workplace.learning.lms.data.progress.StudentTranscript"))
					: class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript ,true, false, false, false, true, false)
        );
        returnParam7.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}StudentTranscript");
        returnParam7.setOption("partName", "StudentTranscript");
        FaultDesc [] fault = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
        };
        operdesc = _getStudentTranscriptForUserOperation11 = new OperationDesc("getStudentTranscriptForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getStudentTranscriptForUser"), paramdesc, returnParam7, fault, "");
        operdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        operdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        operdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        operdesc.setOption("ResponseLocalPart", "getStudentTranscriptForUserResponse");
        operdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getStudentTranscriptForUserResponse"));
        operdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        operdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getStudentTranscriptForUserRequest"));
        operdesc.setOption("outputName", "getStudentTranscriptForUserResponse");
        operdesc.setOption("inputName", "getStudentTranscriptForUserRequest");
        operdesc.setOption("buildNum", "cf160638.12");
        operdesc.setUse(Use.LITERAL);
        operdesc.setStyle(Style.WRAPPED);
        return operdesc;
    }

    /**
     * Same lazy template and clone scheme as the other operations, using slot 11 and the
     * getStudentTranscriptForUser descriptor.
     */
    private synchronized Stub.Invoke _getgetStudentTranscriptForUserInvoke11(Object [] binding)  throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getStudentTranscriptForUserIndex11];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getStudentTranscriptForUserOperation11);

            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");

            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getStudentTranscriptForUserIndex11] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, connection, mc, binding);
    }

}
