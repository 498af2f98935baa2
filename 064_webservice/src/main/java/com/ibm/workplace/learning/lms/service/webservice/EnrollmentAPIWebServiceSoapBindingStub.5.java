package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;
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
 * Client stub for the EnrollmentAPI port. Each operation keeps its own slot in the inherited
 * messageContexts array and its own static OperationDesc built by the matching _getget...Operation
 * method.
 */
public class EnrollmentAPIWebServiceSoapBindingStub extends Stub implements EnrollmentAPI {

	private static OperationDesc _getEnrolledCertificatesOperation4 = null;

   	/**
   	 * Slot in super.messageContexts for this operation. It must differ from every other
   	 * operation's index, and the array must have more than 5 entries, or the lookup throws
   	 * ArrayIndexOutOfBoundsException.
   	 */
   	private int _getEnrolledCertificatesIndex4 = 4;

	private static OperationDesc _getEnrolledCurriculumsOperation5 = null;

   	private int _getEnrolledCurriculumsIndex5 = 5;

	// cached Class objects, resolved lazily through class$(String)
	static Class class$java$lang$String;
	static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate;
	static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum;

  	 /**
  	  * Synchronized so that two threads hitting an empty slot cannot both build and store a
  	  * template context.
  	  */
  	 private synchronized Stub.Invoke _getgetEnrolledCertificatesInvoke4( Object[] inputs) throws WebServicesFault  {
		 Object[] callSetup=null;
		 MessageContext[] messageContexts = super.messageContexts;
		MessageContext context = messageContexts[_getEnrolledCertificatesIndex4];
		if (context == null) { // only create and initialize each instance once
		    context = new MessageContext(super.engine);
		    // The context keeps whatever this static field holds now, so
		    // _getgetEnrolledCertificatesOperation4 must have run before the first call.
		    context.setOperation(_getEnrolledCertificatesOperation4);
		    context.setUseSOAPAction(true);
		    context.setSOAPActionURI("");
		    context.setEncodingStyle("");
		    // Literal use: values go out without xsi:type attributes and each object is written
		    // inline rather than as a multi-ref.
		    context.setProperty("send_type_attr", Boolean.FALSE);
		    context.setProperty("sendMultiRefs", Boolean.FALSE);
		    super.primeMessageContext(context);
		    // The cached context is only a template. The clone below is what a call uses.
		    messageContexts[_getEnrolledCertificatesIndex4] = context;
		}
		try {
		    // Each call works on its own copy, so per-call state set during invoke never reaches
		    // the shared template or another thread.
		    context = (MessageContext) context.clone();
		} catch (CloneNotSupportedException cnse) {
		    throw WebServicesFault.makeFault(cnse);
		}
     	callSetup = ( Object[]) inputs;
 	   	Stub.Invoke invoke = new  Invoke(this, super.connection, context, (Object[])callSetup);
  		return invoke;
	}
 
    /**
	 * Retrieves the enrolled certificates.
	 * @param lang the locale to determine the locale specific strings.
	 * @return An array of EnrolledCertificate.
	 */
  	public EnrolledCertificate[] getEnrolledCertificates(String lang) throws RemoteException, LmsServiceException, LmsSecurityException {
		Object[] inputs = new Object[] { lang };
 		  // Fail before any context is built or message is sent when no endpoint has been set.
 		  if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector result = null;

		try {
     		result = _getgetEnrolledCertificatesInvoke4( inputs).invoke();
 		} catch (WebServicesFault fault) {
 			// When the engine matched the fault to a FaultDesc declared for this operation, the
 			// checked service exception is rethrown as itself. Any other fault, or one with no
 			// user exception, leaves as the WebServicesFault.
 			Exception userException = fault.getUserException();

			if (userException != null){
				//specific exception checking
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
			// The wrapped response carries one return part, read from index 0. If the deserialized
			// value is not already an EnrolledCertificate[], the fallback converts it to that
			// array type. The fallback reads the same element again, so an empty result still ends
			// in the exception from get(0).
			return  ( EnrolledCertificate[]  ) ((ParamValue)result.get(0)).getValue();
		} catch (Exception e) {
			
			// The array Class is resolved once by name and then reused from the static field.
			return ( EnrolledCertificate[] ) super.convert(((ParamValue)result.get(0)).getValue(),
					array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate == null ? ( array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate);
		}
	}
 		
		/**
		 * Builds the operation description, stores it in the static field read when the message
		 * context is first created, and returns it. Each call replaces the stored instance.
		 */
		private static OperationDesc _getgetEnrolledCertificatesOperation4 () {
        ParameterDesc langParam =
            new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                    "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false);
        // The lang part is a plain xsd:string.
        langParam.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        langParam.setOption("partName", "string");
        ParameterDesc returnParam =
            new ParameterDesc(QNameTable.createQName("", "getEnrolledCertificatesReturn"), (byte) 2, QNameTable.createQName(
                    "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCertificate"),
                array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate =
                    class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate, true, false, false,
                true, false, false);
        returnParam
            .setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledCertificate[0,unbounded]");
        // [0,unbounded] lets the return hold zero or more EnrolledCertificate elements, so an
        // empty array is a valid answer.
        returnParam.setOption("partName", "EnrolledCertificate[0,unbounded]");
        // These entries let a SOAP fault with one of these names come back as an
        // LmsServiceException or LmsSecurityException through getUserException.
        FaultDesc[] faults =
            new FaultDesc[] { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                    "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        _getEnrolledCertificatesOperation4 =
            new OperationDesc("getEnrolledCertificates", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCertificates"), new ParameterDesc[] {
                langParam }, returnParam, faults, "");
        _getEnrolledCertificatesOperation4.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCertificatesOperation4.setOption("ServiceQName", QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _getEnrolledCertificatesOperation4.setOption("portTypeQName", QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        _getEnrolledCertificatesOperation4.setOption("ResponseLocalPart", "getEnrolledCertificatesResponse");
        _getEnrolledCertificatesOperation4.setOption("outputMessageQName", QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCertificatesResponse"));
        _getEnrolledCertificatesOperation4.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCertificatesOperation4.setOption("inputMessageQName", QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCertificatesRequest"));
        _getEnrolledCertificatesOperation4.setOption("outputName", "getEnrolledCertificatesResponse");
        _getEnrolledCertificatesOperation4.setOption("inputName", "getEnrolledCertificatesRequest");
        _getEnrolledCertificatesOperation4.setOption("buildNum", "cf160638.12");
        // Document/literal wrapped: the request element getEnrolledCertificates wraps lang, and
        // getEnrolledCertificatesResponse wraps the return part.
        _getEnrolledCertificatesOperation4.setUse(Use.LITERAL);
        _getEnrolledCertificatesOperation4.setStyle(Style.WRAPPED);
        return _getEnrolledCertificatesOperation4;
    }

  	/**
  	 * Same scheme as _getgetEnrolledCertificatesInvoke4, using slot 5 and the curriculum operation
  	 * description.
  	 */
  	private synchronized Stub.Invoke _getgetEnrolledCurriculumsInvoke5( Object[] inputs) throws WebServicesFault  {
		 Object[] callSetup=null;
		 MessageContext[] messageContexts = super.messageContexts;
		 MessageContext context = messageContexts[_getEnrolledCurriculumsIndex5];
		// Only the first call fills the slot. Later calls clone the stored template.
		if (context == null) { // only create and initialize each instance once
		    context = new MessageContext(super.engine);
		    // The context keeps whatever this static field holds now, so
		    // _getgetEnrolledCurriculumsOperation5 must have run before the first call.
		    context.setOperation(_getEnrolledCurriculumsOperation5);
		    context.setUseSOAPAction(true);
		    context.setSOAPActionURI("");
		    context.setEncodingStyle("");
		    context.setProperty("send_type_attr", Boolean.FALSE);
		    context.setProperty("sendMultiRefs", Boolean.FALSE);
		    super.primeMessageContext(context);
		    messageContexts[_getEnrolledCurriculumsIndex5] = context;
		}
		try {
		    // Each call gets its own copy, so per-call state never reaches the shared template.
		    context = (MessageContext) context.clone();
		} catch (CloneNotSupportedException cnse) {
		    throw WebServicesFault.makeFault(cnse);
		}
     	callSetup = ( Object[]) inputs;
 	   	Stub.Invoke invoke = new  Invoke(this, super.connection, context, (Object[])callSetup);
  		return invoke;
	}

	/**
     * Returns the enrolled curriculums.
     * @param lang the locale to determine the locale specific strings.
     * @return An array of EnrolledCurriculum.
     */
 	public EnrolledCurriculum[] getEnrolledCurriculums(String lang) throws RemoteException, LmsServiceException, LmsSecurityException {
    	Object[] inputs = new Object[] { lang };
 		  // Fail before any context is built when no endpoint has been set.
 		  if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector result = null;

		try {
     		result = _getgetEnrolledCurriculumsInvoke5( inputs).invoke();  
 		} catch (WebServicesFault fault) {
			// Declared service exceptions are rethrown as themselves. All other faults leave as
			// the WebServicesFault.
			Exception userException = fault.getUserException();

			if (userException != null){
				//specific exception checking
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
			// If the single return part is not already an EnrolledCurriculum[], it is converted to
			// that array type. An empty result still ends in the exception from get(0).
			return  ( EnrolledCurriculum[]  ) ((ParamValue)result.get(0)).getValue();
		} catch (Exception e) {
			
			return ( EnrolledCurriculum[] ) super.convert(((ParamValue)result.get(0)).getValue(),
					array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum == null ? ( array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum);
		}
	}
 
		/**
		 * Builds the curriculum operation description, stores it in the static field used when the
		 * context is first created, and returns it.
		 */
		private static OperationDesc _getgetEnrolledCurriculumsOperation5() {
        ParameterDesc langParam =
            new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                    "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false);
        langParam.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        langParam.setOption("partName", "string");
        ParameterDesc returnParam =
            new ParameterDesc(QNameTable.createQName("", "getEnrolledCurriculumsReturn"), (byte) 2, QNameTable.createQName(
                    "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCurriculum"),
                array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum =
                    class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum, true, false, false,
                true, false, false);
        returnParam
            .setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledCurriculum[0,unbounded]");
        // Zero or more EnrolledCurriculum elements may come back, so an empty array is valid.
        returnParam.setOption("partName", "EnrolledCurriculum[0,unbounded]");
        // These entries map the two declared SOAP faults back to LmsServiceException and
        // LmsSecurityException for getEnrolledCurriculums.
        FaultDesc[] faults =
            new FaultDesc[] { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                    "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        _getEnrolledCurriculumsOperation5 =
            new OperationDesc("getEnrolledCurriculums", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                    "getEnrolledCurriculums"), new ParameterDesc[] { langParam }, returnParam, faults, "");
        _getEnrolledCurriculumsOperation5.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCurriculumsOperation5.setOption("ServiceQName", QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _getEnrolledCurriculumsOperation5.setOption("portTypeQName", QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        _getEnrolledCurriculumsOperation5.setOption("ResponseLocalPart", "getEnrolledCurriculumsResponse");
        _getEnrolledCurriculumsOperation5.setOption("outputMessageQName", QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCurriculumsResponse"));
        _getEnrolledCurriculumsOperation5.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCurriculumsOperation5.setOption("inputMessageQName", QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCurriculumsRequest"));
        _getEnrolledCurriculumsOperation5.setOption("outputName", "getEnrolledCurriculumsResponse");
        _getEnrolledCurriculumsOperation5.setOption("inputName", "getEnrolledCurriculumsRequest");
        _getEnrolledCurriculumsOperation5.setOption("buildNum", "cf160638.12");
        // Literal use and wrapped style must match the template context, which sends no encoding
        // style and no type attributes.
        _getEnrolledCurriculumsOperation5.setUse(Use.LITERAL);
        _getEnrolledCurriculumsOperation5.setStyle(Style.WRAPPED);
        return _getEnrolledCurriculumsOperation5;
    }

}
