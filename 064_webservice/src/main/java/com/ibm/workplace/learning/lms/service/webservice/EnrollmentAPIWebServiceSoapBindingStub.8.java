package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;
import com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult;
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
 * SOAP client stub for the enrollment port. Each operation has a static OperationDesc, a
 * per-instance slot index into messageContexts, a synchronized factory for Invoke objects and a
 * public method that unwraps declared faults and the return value.
 */
public class EnrollmentAPIWebServiceSoapBindingStub extends Stub implements EnrollmentAPI {

    //////////////////////////////////////////////////////////////////////////
    // Operations Start
    //////////////////////////////////////////////////////////////////////////
    private static OperationDesc _unEnrollUserFromCoursesOperation11 = null;
    /**
     * Slot in messageContexts for this operation's cached template. Slot indices must stay
     * distinct across operations, or one operation would reuse another's configured context.
     */
    private int _unEnrollUserFromCoursesIndex11 = 11;

    /**
     * Builds the template context once per stub instance, then hands each call a clone. The method
     * is synchronized so two first calls cannot both create and store a template.
     */
    private synchronized Invoke _getunEnrollUserFromCoursesInvoke11(Object[] args) throws WebServicesFault {
        MessageContext messageContext = this.messageContexts[_unEnrollUserFromCoursesIndex11];
        if (messageContext == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(_unEnrollUserFromCoursesOperation11);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // The template is fully configured before it is stored in the slot, so a later call
            // never sees a half-built context.
            primeMessageContext(messageContext);
            this.messageContexts[_unEnrollUserFromCoursesIndex11] = messageContext;
        }

        try {
            // Each call gets its own copy, so per-call state set during invoke never leaks into
            // the cached template or into concurrent calls.
            messageContext = (MessageContext) ((MessageContext) messageContext).clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        return new Invoke(this, this.connection, messageContext, args);
    }

    /**
     * Returns one result per course. Fails fast with NoEndPointException when no endpoint is set,
     * before any message is built.
     */
    public UnEnrollmentResult[] unEnrollUserFromCourses(String[] courseOids, String userOid, boolean forceUnenroll) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Object result = null;
        Invoke _invoke;
        Vector v;
        try {
        	// The argument order must match the ParameterDesc order of the operation. The
        	// primitive flag is boxed because the arguments travel as Object[].
        	_invoke = _getunEnrollUserFromCoursesInvoke11(new Object[] {courseOids, userOid, new Boolean(forceUnenroll)});
            v = _invoke.invoke();
        } catch (WebServicesFault wsf) {
            // The engine attaches a deserialized application exception here when the fault matches
            // a FaultDesc. Only the two declared LMS exception types are rethrown as themselves.
            Exception fault = wsf.getUserException();
            if (fault != null) {
                if (fault instanceof LmsServiceException) {
                    throw (LmsServiceException) fault;
                } else if (fault instanceof LmsSecurityException) {
                    throw(LmsSecurityException) fault;
                }
            }
            // Any other fault, or a fault with no user exception, propagates unchanged.
            throw wsf;
		}
        try {
            // The return value is the first element of the response vector. It is cast directly
            // when the engine already produced the requested type.
            return (UnEnrollmentResult[]) ((ParamValue) v.get(0)).getValue();
		} catch (Exception e) {
			// If the direct cast fails, the value is converted to the declared return type
			// instead.
			return (UnEnrollmentResult[]) super.convert(((ParamValue)v.get(0)).getValue(),UnEnrollmentResult[].class);
		}
    }


    /**
     * Describes the unEnrollUsersFromCourse operation and stores it in the static field as well as
     * returning it. It must run before the first call, or the message context is built with a null
     * operation.
     */
    private static OperationDesc _getunEnrollUsersFromCourseOperation12() {
        ParameterDesc[] parms = new ParameterDesc[] {
        		new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
        		new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String[].class, false, false, false, true, false, false),
        		new ParameterDesc(QNameTable.createQName("", "forceUnenroll"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, false, false, false, false, true, false)
        };
        parms[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parms[0].setOption("partName", "string");
        // The "[0,unbounded]" suffix marks userOids as a repeated element that may occur zero
        // times, matching the String[] class above. The scalar parameters carry no suffix.
        parms[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        parms[1].setOption("partName", "string[0,unbounded]");
        parms[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        parms[2].setOption("partName", "boolean");
 
        // This operation returns a single UnEnrollmentResult, unlike unEnrollUserFromCourses,
        // which returns an array.
        ParameterDesc retn = new ParameterDesc(QNameTable
                        .createQName("", "unEnrollUsersFromCourseReturn"),
                (byte) 2, QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03",
                        "UnEnrollmentResult"), UnEnrollmentResult.class, true, false, false, false, true, false);
		retn.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}UnEnrollmentResult");
        retn.setOption("partName", "UnEnrollmentResult");
 
        // Maps the server's LmsServiceException fault to the Java class named here. Without it,
        // getUserException would not yield an LmsServiceException and callers would see a bare
        // WebServicesFault.
        FaultDesc faultdesc1 = new FaultDesc(QNameTable
                .createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                        "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                        .createQName("http://exception.lms.learning.workplace.ibm.com",
                                "LmsServiceException"));
 
        FaultDesc faultdesc2 = new FaultDesc(QNameTable.createQName(
                "http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                                "LmsSecurityException"),
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"), QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"));
        _unEnrollUsersFromCourseOperation12 = new OperationDesc("unEnrollUsersFromCourse", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollUsersFromCourse"),
                parms, retn, new FaultDesc[] { faultdesc1, faultdesc2 }, "");
        _unEnrollUsersFromCourseOperation12.setOption("targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _unEnrollUsersFromCourseOperation12.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _unEnrollUsersFromCourseOperation12.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        _unEnrollUsersFromCourseOperation12.setOption("ResponseLocalPart", "unEnrollUsersFromCourseResponse");
        _unEnrollUsersFromCourseOperation12.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollUsersFromCourseResponse"));
        _unEnrollUsersFromCourseOperation12.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _unEnrollUsersFromCourseOperation12.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollUsersFromCourseRequest"));
        _unEnrollUsersFromCourseOperation12.setOption("outputName", "unEnrollUsersFromCourseResponse");
        _unEnrollUsersFromCourseOperation12.setOption("inputName", "unEnrollUsersFromCourseRequest");
        _unEnrollUsersFromCourseOperation12.setOption("buildNum", "cf160638.12");
        _unEnrollUsersFromCourseOperation12.setUse(Use.LITERAL);
        // Wrapped literal style: parameters are child elements of a wrapper named after the
        // operation, and the response wrapper is the ResponseLocalPart element in
        // ResponseNamespace.
        _unEnrollUsersFromCourseOperation12.setStyle(Style.WRAPPED);
        return _unEnrollUsersFromCourseOperation12;
    }

    /**
     * Static initializers run in textual order, so this assignment to null would overwrite a value
     * stored by any static call to the builder that appears earlier in the class.
     */
    private static OperationDesc _unEnrollUsersFromCourseOperation12 = null;
 
    /**
     * Must differ from the slots used by the other operations in this stub.
     */
    private int _unEnrollUsersFromCourseIndex12 = 12;


    /**
     * Same caching and cloning scheme as the other operations, using this operation's own slot and
     * descriptor.
     */
    private synchronized Invoke _getunEnrollUsersFromCourseInvoke12(Object[] args) throws WebServicesFault {
        MessageContext messageContext = this.messageContexts[_unEnrollUsersFromCourseIndex12];
        if (messageContext == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(_unEnrollUsersFromCourseOperation12);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            primeMessageContext(messageContext);
            this.messageContexts[_unEnrollUsersFromCourseIndex12] = messageContext;
        }

        try {
            messageContext = (MessageContext) ((MessageContext) messageContext).clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        return new Invoke(this, this.connection, messageContext, args);
    }

    /**
     * One course, many users. Endpoint check, fault unwrapping and return conversion follow the
     * same rules as unEnrollUserFromCourses.
     */
    public UnEnrollmentResult unEnrollUsersFromCourse(String courseOid, String[] userOids, boolean forceUnenroll) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Object result = null;
        Invoke _invoke;
        Vector v;
        try {
        	_invoke = _getunEnrollUsersFromCourseInvoke12(new Object[] {courseOid, userOids, new Boolean(forceUnenroll)});
            v = _invoke.invoke();
        } catch (WebServicesFault wsf) {
            Exception fault = wsf.getUserException();
            if (fault != null) {
                if (fault instanceof LmsServiceException) {
                    throw (LmsServiceException) fault;
                } else if (fault instanceof LmsSecurityException) {
                    throw(LmsSecurityException) fault;
                }
            }
            throw wsf;
		}
        try {
            return (UnEnrollmentResult) ((ParamValue) v.get(0)).getValue();
		} catch (Exception e) {
			return (UnEnrollmentResult) super.convert(((ParamValue)v.get(0)).getValue(),com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult.class);
		}
    }

    /**
     * Describes enrollUserInCourses. Here the array is the first parameter (courseOids) and the
     * flag is named forceEnrollment, so the argument order in the public method must follow this
     * layout.
     */
    private static OperationDesc _getenrollUserInCoursesOperation13() {
        ParameterDesc[] parms = new ParameterDesc[] {
        		new ParameterDesc(QNameTable.createQName("", "courseOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String[].class, false, false, false, true, false, false),
        		new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
        		new ParameterDesc(QNameTable.createQName("", "forceEnrollment"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, false, false, false, false, true, false)
        };
        parms[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        parms[0].setOption("partName", "string[0,unbounded]");
        parms[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parms[1].setOption("partName", "string");
        parms[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        parms[2].setOption("partName", "boolean");
 
        ParameterDesc retn = new ParameterDesc(QNameTable
                .createQName("", "enrollUserInCoursesReturn"),
                (byte) 2, QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03",
                        "EnrollmentResult"), com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult[].class,
                true, false, false, true, false, false);
		// The response is a repeated EnrollmentResult element that may be empty. It is paired with
		// the EnrollmentResult[] class so it deserializes as an array.
		retn.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrollmentResult[0,unbounded]");
        retn.setOption("partName", "EnrollmentResult[0,unbounded]");
 
        FaultDesc faultdesc1 = new FaultDesc(QNameTable
                .createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                        "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                        .createQName("http://exception.lms.learning.workplace.ibm.com",
                                "LmsServiceException"));
 
        FaultDesc faultdesc2 = new FaultDesc(QNameTable.createQName(
                "http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                                "LmsSecurityException"),
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"), QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"));
        _enrollUserInCoursesOperation13 = new OperationDesc("enrollUserInCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollUserInCourses"),
                parms, retn, new FaultDesc[] { faultdesc1, faultdesc2 }, "");
        _enrollUserInCoursesOperation13.setOption("targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _enrollUserInCoursesOperation13.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _enrollUserInCoursesOperation13.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        _enrollUserInCoursesOperation13.setOption("ResponseLocalPart", "enrollUserInCoursesResponse");
        _enrollUserInCoursesOperation13.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollUserInCoursesResponse"));
        _enrollUserInCoursesOperation13.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _enrollUserInCoursesOperation13.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollUserInCoursesRequest"));
        _enrollUserInCoursesOperation13.setOption("outputName", "enrollUserInCoursesResponse");
        _enrollUserInCoursesOperation13.setOption("inputName", "enrollUserInCoursesRequest");
        _enrollUserInCoursesOperation13.setOption("buildNum", "cf160638.12");
        _enrollUserInCoursesOperation13.setUse(Use.LITERAL);
        _enrollUserInCoursesOperation13.setStyle(Style.WRAPPED);
        return _enrollUserInCoursesOperation13;
    }

    /**
     * Assigned only by the builder above; it stays null until that builder runs.
     */
    private static OperationDesc _enrollUserInCoursesOperation13 = null;
 
    private int _enrollUserInCoursesIndex13 = 13;


    /**
     * Same template-then-clone scheme, using slot 13 and the enrollUserInCourses descriptor.
     */
    private synchronized Invoke _getenrollUserInCoursesInvoke13(Object[] args) throws WebServicesFault {
        MessageContext messageContext = this.messageContexts[_enrollUserInCoursesIndex13];
        if (messageContext == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(_enrollUserInCoursesOperation13);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            primeMessageContext(messageContext);
            this.messageContexts[_enrollUserInCoursesIndex13] = messageContext;
        }

        try {
            messageContext = (MessageContext) ((MessageContext) messageContext).clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        return new Invoke(this, this.connection, messageContext, args);
    }

    /**
     * Returns one EnrollmentResult per course. The force flag is passed through as the third
     * wrapped parameter.
     */
    public EnrollmentResult[] enrollUserInCourses(String[] courseOids, String userOid, boolean forceEnrollment) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Object result = null;
        Invoke _invoke;
        Vector v;
        try {
            _invoke = _getenrollUserInCoursesInvoke13(new Object[] {courseOids, userOid, new Boolean(forceEnrollment)});
            v = _invoke.invoke();
        } catch (WebServicesFault wsf) {
            Exception fault = wsf.getUserException();
            if (fault != null) {
                if (fault instanceof LmsServiceException) {
                    throw (LmsServiceException) fault;
                } else if (fault instanceof LmsSecurityException) {
                    throw(LmsSecurityException) fault;
                }
            }
            throw wsf;
		}
        try {
            return (EnrollmentResult[])((ParamValue)v.get(0)).getValue();
		} catch (Exception e) {
			return (EnrollmentResult[]) super.convert(((ParamValue)v.get(0)).getValue(),com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult[].class);
		}
    }
}
