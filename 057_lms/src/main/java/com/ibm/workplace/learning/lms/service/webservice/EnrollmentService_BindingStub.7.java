package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;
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
 * Client stub for the enrollment web service; each operation pairs a static descriptor with an
 * index into the stub's cached message contexts.
 */
public class EnrollmentService_BindingStub extends Stub implements EnrollmentAPI {
    private static OperationDesc _getEnrolledCoursesForUserByInstructorOperation9 = null;

    private int _getEnrolledCoursesForUserByInstructorIndex9 = 9;

    private static OperationDesc _getEnrolledCurriculumsOperation10 = null;

    private int _getEnrolledCurriculumsIndex10 = 10;

    /**
     * Class objects are looked up lazily on first use and cached in these fields.
     */
    static Class class$java$lang$String;

    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse;

    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum;

    /**
     * Builds the descriptor for getEnrolledCoursesForUserByInstructor, stores it in the static
     * field and returns that same instance.
     */
    private static OperationDesc _getgetEnrolledCoursesForUserByInstructorOperation9() {
        // The order of these descriptors fixes the order of the child elements in the request and
        // must stay aligned with the argument array built by the public method.
        ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                    : class$java$lang$String, false, false, false, false,
                    true, false),
            new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                    : class$java$lang$String, false, false, false, false,
                    true, false),
            new ParameterDesc(QNameTable.createQName("", "filterCompletedCourses"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false, false, false,
                    true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[2].setOption("partName", "boolean");

        ParameterDesc param = new ParameterDesc(QNameTable.createQName("", "getEnrolledCoursesForUserByInstructorReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCourse"),
                array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse == null
                ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;"))
                : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse, true, false, false, true,
                false, false);
        // The [0,unbounded] bound means the response may hold no EnrolledCourse elements at all.
        param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCourse[0,unbounded]");
        param.setOption("partName", "EnrolledCourse[0,unbounded]");

        // These descriptors let the engine rebuild LmsServiceException and LmsSecurityException
        // from SOAP fault details, which the public method then rethrows.
        FaultDesc[] fault = new FaultDesc[2];
        fault[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                 QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"),
                                 "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                                 QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),
                                 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
        fault[1] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                 QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"),
                                 "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                 QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),
                                 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        _getEnrolledCoursesForUserByInstructorOperation9 = new OperationDesc("getEnrolledCoursesForUserByInstructor",
                                                                             QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCoursesForUserByInstructor"),
                                                                             params,
                                                                             param,
                                                                             fault,
                                                                             "");
        // The service namespace here differs from the port type and params namespaces; each must
        // match the deployed service exactly, or requests will not be routed.
        _getEnrolledCoursesForUserByInstructorOperation9.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCoursesForUserByInstructorOperation9.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _getEnrolledCoursesForUserByInstructorOperation9.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        _getEnrolledCoursesForUserByInstructorOperation9.setOption("ResponseLocalPart", "getEnrolledCoursesForUserByInstructorResponse");
        _getEnrolledCoursesForUserByInstructorOperation9.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCoursesForUserByInstructorResponse"));
        _getEnrolledCoursesForUserByInstructorOperation9.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _getEnrolledCoursesForUserByInstructorOperation9.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCoursesForUserByInstructorRequest"));
        _getEnrolledCoursesForUserByInstructorOperation9.setOption("outputName", "getEnrolledCoursesForUserByInstructorResponse");
        _getEnrolledCoursesForUserByInstructorOperation9.setOption("inputName", "getEnrolledCoursesForUserByInstructorRequest");
        _getEnrolledCoursesForUserByInstructorOperation9.setOption("buildNum", "cf160638.12");
        // Literal wrapped style: the request element is named after the operation in the params
        // namespace, and each parameter becomes a child element.
        _getEnrolledCoursesForUserByInstructorOperation9.setUse(Use.LITERAL);
        _getEnrolledCoursesForUserByInstructorOperation9.setStyle(Style.WRAPPED);

        return _getEnrolledCoursesForUserByInstructorOperation9;
    }

    /**
     * Returns an invocation bound to a fresh copy of this operation's message context, creating
     * and caching the template on first use.
     */
    private synchronized Stub.Invoke _getgetEnrolledCoursesForUserByInstructorInvoke9(Object[] objArray) throws WebServicesFault {
        // Slot 9 of the shared messageContexts array belongs to this operation only; reusing an
        // index already taken by another operation would send requests with the wrong operation
        // descriptor.
        MessageContext _msgContext = super.messageContexts[_getEnrolledCoursesForUserByInstructorIndex9];
        if (_msgContext == null) {
            _msgContext = new MessageContext(super.engine);
            _msgContext.setOperation(_getEnrolledCoursesForUserByInstructorOperation9);
            _msgContext.setUseSOAPAction(true);
            // The empty SOAPAction matches the empty action given to the operation descriptor.
            _msgContext.setSOAPActionURI("");
            // An empty encoding style fits literal use, where no SOAP encoding is applied.
            _msgContext.setEncodingStyle("");
            // Literal messages carry neither xsi:type attributes nor multi-reference hrefs, so
            // both are switched off.
            _msgContext.setProperty("send_type_attr", Boolean.FALSE);
            _msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // The context is primed before it is stored, so a later call never finds a
            // half-configured template in the slot.
            super.primeMessageContext(_msgContext);
            super.messageContexts[_getEnrolledCoursesForUserByInstructorIndex9] = _msgContext;
        }
        try {
            // Each call works on its own clone, so per-call state never leaks into the cached
            // template or into another thread's call; the clone is taken inside the synchronized
            // method, so no thread can observe the slot while it is being filled.
            _msgContext = (MessageContext) _msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, super.connection, _msgContext, objArray);
    }

    /**
     * Fetches the courses enrolled for the given user through the remote service, optionally
     * filtering out completed ones.
     */
    public EnrolledCourse[] getEnrolledCoursesForUserByInstructor(String userOid, String lang, boolean filterCompletedCourses) throws RemoteException, LmsServiceException,
            LmsSecurityException {
        // Without a configured endpoint the call fails at once, before any request is built.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        // The array order must match the ParameterDesc order: userOid, lang,
        // filterCompletedCourses. The boolean is boxed because arguments travel as Objects.
        Object[] objArray = new Object[] {
            userOid, lang, new Boolean(filterCompletedCourses)
        };
        Object result = null;

        Vector vector;
        try {
            vector = _getgetEnrolledCoursesForUserByInstructorInvoke9(objArray).invoke();
        } catch (WebServicesFault fault) {
            // Only faults the engine could map to a declared exception carry a user exception;
            // those are rethrown as the checked types the interface declares, and every other
            // fault propagates unchanged.
            Exception userException = fault.getUserException();
            if (userException != null) {
                if ((userException instanceof LmsServiceException)) {
                    throw ((LmsServiceException) userException);
                }
                if ((userException instanceof LmsSecurityException)) {
                    throw ((LmsSecurityException) userException);
                }
            }
            throw fault;
        }

        // A direct cast is tried first; if the engine returned some other representation, the
        // catch converts it to the array type. A null value casts cleanly and is returned as null,
        // while an empty result vector throws in both branches.
        try {
            return (EnrolledCourse[]) ((ParamValue) vector.get(0)).getValue();
        } catch (Exception e) {
            return (EnrolledCourse[]) super.convert(((ParamValue) vector.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;"))
                    : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse);
        }
    }

    /**
     * Builds the getEnrolledCurriculums descriptor, which takes only the language, and stores it
     * in the static field.
     */
    private static OperationDesc _getgetEnrolledCurriculumsOperation10() {
        ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                    : class$java$lang$String, false, false, false, false,
                    true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");

        ParameterDesc param = new ParameterDesc(QNameTable.createQName("", "getEnrolledCurriculumsReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCurriculum"),
                array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum == null
                ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;"))
                : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum, true, false, false, true,
                false, false);
        // The [0,unbounded] bound allows a response with no EnrolledCurriculum elements.
        param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCurriculum[0,unbounded]");
        param.setOption("partName", "EnrolledCurriculum[0,unbounded]");

        // Same two declared faults as the enrolled-course operation, so both calls surface errors
        // the same way.
        FaultDesc[] fault = new FaultDesc[2];
        fault[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                 QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"),
                                 "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                                 QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),
                                 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
        fault[1] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                 QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"),
                                 "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                 QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),
                                 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        _getEnrolledCurriculumsOperation10 = new OperationDesc("getEnrolledCurriculums",
                                                               QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCurriculums"),
                                                               params,
                                                               param,
                                                               fault,
                                                               "");
        _getEnrolledCurriculumsOperation10.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCurriculumsOperation10.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _getEnrolledCurriculumsOperation10.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        _getEnrolledCurriculumsOperation10.setOption("ResponseLocalPart", "getEnrolledCurriculumsResponse");
        _getEnrolledCurriculumsOperation10.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCurriculumsResponse"));
        _getEnrolledCurriculumsOperation10.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _getEnrolledCurriculumsOperation10.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCurriculumsRequest"));
        _getEnrolledCurriculumsOperation10.setOption("outputName", "getEnrolledCurriculumsResponse");
        _getEnrolledCurriculumsOperation10.setOption("inputName", "getEnrolledCurriculumsRequest");
        _getEnrolledCurriculumsOperation10.setOption("buildNum", "cf160638.12");
        _getEnrolledCurriculumsOperation10.setUse(Use.LITERAL);
        _getEnrolledCurriculumsOperation10.setStyle(Style.WRAPPED);

        return _getEnrolledCurriculumsOperation10;
    }

    /**
     * Returns an invocation for getEnrolledCurriculums, creating its cached template on the first
     * call.
     */
    private synchronized Stub.Invoke _getgetEnrolledCurriculumsInvoke10(Object[] objArray) throws WebServicesFault {
        // Slot 10 holds the cached template for getEnrolledCurriculums and must not collide with
        // any other operation's index.
        MessageContext _msgContext = super.messageContexts[_getEnrolledCurriculumsIndex10];
        if (_msgContext == null) {
            _msgContext = new MessageContext(super.engine);
            _msgContext.setOperation(_getEnrolledCurriculumsOperation10);
            _msgContext.setUseSOAPAction(true);
            _msgContext.setSOAPActionURI("");
            _msgContext.setEncodingStyle("");
            _msgContext.setProperty("send_type_attr", Boolean.FALSE);
            _msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_msgContext);
            super.messageContexts[_getEnrolledCurriculumsIndex10] = _msgContext;
        }
        try {
            // Each call clones the cached template, as in getEnrolledCoursesForUserByInstructor,
            // so concurrent calls never share one context.
            _msgContext = (MessageContext) _msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, super.connection, _msgContext, objArray);
    }

    /**
     * Fetches enrolled curriculums, with lang as the only argument sent.
     */
    public EnrolledCurriculum[] getEnrolledCurriculums(String lang) throws RemoteException, LmsServiceException, LmsSecurityException {
        // The call is refused before building a request when no endpoint is set.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Object[] objArray = new Object[] {
            lang
        };
        Object result = null;

        Vector vector;
        try {
            vector = _getgetEnrolledCurriculumsInvoke10(objArray).invoke();
        } catch (WebServicesFault fault) {
            // Declared faults are unwrapped to LmsServiceException or LmsSecurityException;
            // anything else is rethrown as the original fault.
            Exception userException = fault.getUserException();
            if (userException != null) {
                if ((userException instanceof LmsServiceException)) {
                    throw ((LmsServiceException) userException);
                }
                if ((userException instanceof LmsSecurityException)) {
                    throw ((LmsSecurityException) userException);
                }
            }
            throw fault;
        }

        // Same cast-then-convert order as for enrolled courses, and null passes through as null.
        try {
            return (EnrolledCurriculum[]) ((ParamValue) vector.get(0)).getValue();
        } catch (Exception e) {
            return (EnrolledCurriculum[]) super.convert(((ParamValue) vector.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;"))
                    : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum);
        }
    }

}
