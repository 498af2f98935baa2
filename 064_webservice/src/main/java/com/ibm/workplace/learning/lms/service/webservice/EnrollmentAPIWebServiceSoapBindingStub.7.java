package com.ibm.workplace.learning.lms.service.webservice;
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
 * Client stub for EnrollmentAPI over SOAP. Each operation has four parts: a static OperationDesc
 * built by its getter, a fixed slot index into messageContexts, a synchronized factory that clones
 * a cached template context, and the public method that checks the endpoint, invokes, and unwraps
 * declared faults.
 */
public class EnrollmentAPIWebServiceSoapBindingStub
extends Stub 
implements EnrollmentAPI {
	/**
	 * Stays null until _getunEnrollInLearningObjectOperation9 runs. The invoke factory reads it
	 * when it builds its template.
	 */
	private static OperationDesc _unEnrollInLearningObjectOperation9 = null;

    public void removeUsersFromNoShowList(String offeringOid, String[] userOids)
        throws RemoteException,
        LmsServiceException,
        LmsSecurityException {
            // Fails before any message is built when the stub has no endpoint.
            if (this.cachedEndpoint == null) {
                throw new NoEndPointException();
            }
            try {
                // The invoke result is discarded because this operation returns nothing.
                this._getremoveUsersFromNoShowListInvoke8(new Object[]{offeringOid,userOids}).invoke();
            }
            catch (WebServicesFault webServicesFault) {
                // Only the two declared LMS exceptions are unwrapped and rethrown as themselves.
                // Any other user exception, or none, leaves the original WebServicesFault to
                // propagate.
                Exception exception = webServicesFault.getUserException();
                if (exception != null) {
                    if (exception instanceof LmsServiceException) {
                        throw (LmsServiceException)exception;
                    }
                    if (exception instanceof LmsSecurityException) {
                        throw (LmsSecurityException)exception;
                    }
                }
                throw webServicesFault;
            }
    }

	private static OperationDesc _getunEnrollInLearningObjectOperation9() {
		// Order matters: the positional Object[] passed to the invoke factory must list catOid
		// then offeringOid, matching this array. Both elements are unqualified, with an empty
		// namespace.
		ParameterDesc[] parameterDescArray = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "catOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "offeringOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)};
		parameterDescArray[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		parameterDescArray[0].setOption("partName", "string");
		parameterDescArray[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		parameterDescArray[1].setOption("partName", "string");
		// The result is read as the element unEnrollInLearningObjectReturn and typed as a
		// primitive boolean, which the public method unboxes.
		ParameterDesc parameterDesc = new ParameterDesc(QNameTable.createQName("", "unEnrollInLearningObjectReturn"), (byte)2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, true, false, false, false, true, false);
		parameterDesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
		parameterDesc.setOption("partName", "boolean");
		// These fault descriptors map the service's fault QNames to the LMS exception classes.
		// That mapping is what lets getUserException in the public methods return a typed
		// LmsServiceException or LmsSecurityException.
		FaultDesc[] faultDescArray = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
		_unEnrollInLearningObjectOperation9 = new OperationDesc("unEnrollInLearningObject", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollInLearningObject"), parameterDescArray, parameterDesc, faultDescArray, "");
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setOption("ResponseLocalPart", "unEnrollInLearningObjectResponse");
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollInLearningObjectResponse"));
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollInLearningObjectRequest"));
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setOption("outputName", "unEnrollInLearningObjectResponse");
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setOption("inputName", "unEnrollInLearningObjectRequest");
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setOption("buildNum", "cf160638.12");
		// Literal use with wrapped style. The request and response wrapper names set above must
		// stay in step with the service's message definitions.
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setUse(Use.LITERAL);
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setStyle(Style.WRAPPED);
		return _unEnrollInLearningObjectOperation9;
	}

	/**
	 * Fixed index of this operation's template in messageContexts.
	 */
	private int _unEnrollInLearningObjectIndex9 = 9;

	/**
	 * Synchronized so two threads cannot both find the slot empty and create competing templates.
	 * Only template creation and cloning are guarded; the returned Invoke runs outside the lock.
	 */
	private synchronized Stub.Invoke _getunEnrollInLearningObjectInvoke9(Object[] params) throws WebServicesFault {
		// Slot 9 belongs to this operation alone. Sharing an index with another operation would
		// hand its template, and so its operation descriptor, to the wrong call.
		MessageContext messageContext = this.messageContexts[this._unEnrollInLearningObjectIndex9];
		if (messageContext == null) {
                    messageContext = new MessageContext(this.engine);
                    // The template captures whatever the static descriptor holds when the template
                    // is first created, and every later call reuses that template. The descriptor
                    // getter must therefore have run before the first call, or every call carries
                    // a null operation.
                    messageContext.setOperation(_unEnrollInLearningObjectOperation9);
                    messageContext.setUseSOAPAction(true);
                    // SOAPAction stays enabled but with an empty URI, matching the empty action
                    // given to the OperationDesc.
                    messageContext.setSOAPActionURI("");
                    messageContext.setEncodingStyle("");
                    // Type attributes and multi-reference serialization are switched off, matching
                    // the literal use set on the operation descriptor.
                    messageContext.setProperty("send_type_attr", Boolean.FALSE);
                    messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
                    // Priming happens before the template is stored, so every clone inherits the
                    // primed settings.
                    this.primeMessageContext(messageContext);
                    this.messageContexts[this._unEnrollInLearningObjectIndex9] = messageContext;
		}
		try {
			// Each call works on its own clone, so per-call state never leaks into the cached
			// template. A failure to clone surfaces as a WebServicesFault, which the public method
			// rethrows.
			messageContext = (MessageContext)messageContext.clone();
		}
		catch (CloneNotSupportedException cloneNotSupportedException) {
			throw WebServicesFault.makeFault(cloneNotSupportedException);
		}
		return new Stub.Invoke(this,this.connection,messageContext,params);
	}

	public boolean unEnrollInLearningObject(String catOid, String offeringOid) throws RemoteException, LmsServiceException, LmsSecurityException {
		if (this.cachedEndpoint == null) {
			throw new NoEndPointException();
		}
		Vector vector = null;
		try {
			// The argument order must match the parameter descriptors: catOid, then offeringOid.
			vector = this._getunEnrollInLearningObjectInvoke9(new Object[]{catOid, offeringOid}).invoke();
		}
		catch (WebServicesFault webServicesFault) {
			Exception exception = webServicesFault.getUserException();
			if (exception != null) {
				if (exception instanceof LmsServiceException) {
					throw (LmsServiceException)exception;
				}
				if (exception instanceof LmsSecurityException) {
					throw (LmsSecurityException)exception;
				}
			}
			throw webServicesFault;
		}
		try {
			// The fast path casts the first returned value directly. A value that is not a Boolean
			// throws ClassCastException, and a null value throws NullPointerException on unboxing.
			// Either one falls through to conversion below.
			return (Boolean)((ParamValue)vector.get(0)).getValue();
		}
		catch (Exception exception) {
			// The fallback repeats get(0). An empty result vector therefore throws from here as
			// well, and that exception is not caught.
			return (Boolean)this.convert(((ParamValue)vector.get(0)).getValue(), Boolean.TYPE);
		}
	}

	private static OperationDesc _getrenewCertificateOperation10() {
		ParameterDesc[] parameterDescArray = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "certOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "enrOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)};
		parameterDescArray[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		parameterDescArray[0].setOption("partName", "string");
		parameterDescArray[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		parameterDescArray[1].setOption("partName", "string");
		// No named return part and a Void type, because renewCertificate returns nothing. The
		// public method accordingly ignores the invoke result.
		ParameterDesc parameterDesc = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), Void.TYPE, true, false, false, false, true, true);
		FaultDesc[] faultDescArray = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10 = new OperationDesc("renewCertificate", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "renewCertificate"), parameterDescArray, parameterDesc, faultDescArray, "");
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setOption("ResponseLocalPart", "renewCertificateResponse");
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "renewCertificateResponse"));
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "renewCertificateRequest"));
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setOption("outputName", "renewCertificateResponse");
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setOption("inputName", "renewCertificateRequest");
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setOption("buildNum", "cf160638.12");
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setUse(Use.LITERAL);
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setStyle(Style.WRAPPED);
		return _renewCertificateOperation10;
	}

	/**
	 * Static field initializers run in textual order. Any static initializer that calls
	 * _getrenewCertificateOperation10 must appear after this declaration, or this explicit null
	 * would discard the descriptor it built.
	 */
	private static OperationDesc _renewCertificateOperation10 = null;

	/**
	 * Fixed index of this operation's template in messageContexts. It must not collide with
	 * another operation's index.
	 */
	private int _renewCertificateIndex10 = 10;

	private synchronized Stub.Invoke _getrenewCertificateInvoke10(Object[] params) throws WebServicesFault {
		MessageContext messageContext = this.messageContexts[this._renewCertificateIndex10];
		if (messageContext == null) {
                    messageContext = new MessageContext(this.engine);
                    messageContext.setOperation(_renewCertificateOperation10);
                    messageContext.setUseSOAPAction(true);
                    messageContext.setSOAPActionURI("");
                    messageContext.setEncodingStyle("");
                    messageContext.setProperty("send_type_attr", Boolean.FALSE);
                    messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
                    this.primeMessageContext(messageContext);
                    this.messageContexts[this._renewCertificateIndex10] = messageContext;
		}
		try {
			messageContext = (MessageContext)messageContext.clone();
		}
		catch (CloneNotSupportedException cloneNotSupportedException) {
			throw WebServicesFault.makeFault(cloneNotSupportedException);
		}
		return new Stub.Invoke(this,this.connection,messageContext,params);
	}

    public void renewCertificate(String certOid, String enrOid)
        throws RemoteException,
        LmsServiceException,
        LmsSecurityException {
            if (this.cachedEndpoint == null) {
                throw new NoEndPointException();
            }
            try {
                // The argument order must match the parameter descriptors: certOid, then enrOid.
                this._getrenewCertificateInvoke10(new Object[]{certOid,enrOid}).invoke();
            }
            catch (WebServicesFault webServicesFault) {
                Exception exception = webServicesFault.getUserException();
                if (exception != null) {
                    if (exception instanceof LmsServiceException) {
                        throw (LmsServiceException)exception;
                    }
                    if (exception instanceof LmsSecurityException) {
                        throw (LmsSecurityException)exception;
                    }
                }
                throw webServicesFault;
            }
    }

	private static OperationDesc _getunEnrollUserFromCoursesOperation11() {
		// courseOids is an array of strings with zero or more elements, per the [0,unbounded] part
		// options below. forceUnenroll is a primitive boolean, so it always has a value.
		ParameterDesc[] parameterDescArray = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "courseOids"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String, false, false, false, true, false, false), new ParameterDesc(QNameTable.createQName("", "userOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "forceUnenroll"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, false, false, false, false, true, false)};
		parameterDescArray[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
		parameterDescArray[0].setOption("partName", "string[0,unbounded]");
		parameterDescArray[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		parameterDescArray[1].setOption("partName", "string");
		parameterDescArray[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
		parameterDescArray[2].setOption("partName", "boolean");
		// The result is an array of UnEnrollmentResult with zero or more entries, in the data
		// namespace rather than the interface namespace.
		ParameterDesc parameterDesc = new ParameterDesc(QNameTable.createQName("", "unEnrollUserFromCoursesReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "UnEnrollmentResult"), array$Lcom$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult, true, false, false, true, false, false);
		parameterDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}UnEnrollmentResult[0,unbounded]");
		parameterDesc.setOption("partName", "UnEnrollmentResult[0,unbounded]");
		FaultDesc[] faultDescArray = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
		_unEnrollUserFromCoursesOperation11 = new OperationDesc("unEnrollUserFromCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollUserFromCourses"), parameterDescArray, parameterDesc, faultDescArray, "");
		_unEnrollUserFromCoursesOperation11.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		_unEnrollUserFromCoursesOperation11.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		_unEnrollUserFromCoursesOperation11.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		_unEnrollUserFromCoursesOperation11.setOption("ResponseLocalPart", "unEnrollUserFromCoursesResponse");
		_unEnrollUserFromCoursesOperation11.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollUserFromCoursesResponse"));
		_unEnrollUserFromCoursesOperation11.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		_unEnrollUserFromCoursesOperation11.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollUserFromCoursesRequest"));
		_unEnrollUserFromCoursesOperation11.setOption("outputName", "unEnrollUserFromCoursesResponse");
		_unEnrollUserFromCoursesOperation11.setOption("inputName", "unEnrollUserFromCoursesRequest");
		_unEnrollUserFromCoursesOperation11.setOption("buildNum", "cf160638.12");
		_unEnrollUserFromCoursesOperation11.setUse(Use.LITERAL);
		_unEnrollUserFromCoursesOperation11.setStyle(Style.WRAPPED);
		return _unEnrollUserFromCoursesOperation11;
	}

	/**
	 * Same ordering rule as for _renewCertificateOperation10: code that fills this field during
	 * class initialization must come after this initializer, or the field is reset to null.
	 */
	private static OperationDesc _unEnrollUserFromCoursesOperation11 = null;

	// Lazily resolved class literals shared by the operation descriptors.
	static Class class$java$lang$String;
	static Class array$Ljava$lang$String;
	static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult;
}
