package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria;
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

public class SkillsAPIWebServiceSoapBindingStub extends Stub implements SkillsAPI {

    /**
     * Operation descriptions are static and stay null until their builder runs. Each builder call
     * replaces the stored object.
     */
    private static OperationDesc _getJobOperation21 = null;
    /**
     * Index into messageContexts for this operation's template. Indexes 21 and 22 must stay
     * distinct from every other operation's slot.
     */
    private int _getJobIndex21 = 21;
    private static OperationDesc _getAllJobsOperation22 = null;
    private int _getAllJobsIndex22 = 22;
    private static OperationDesc _getJobRecommendedCoursesOperation23 = null;

    public Job[] searchJobsByCriteria(SearchJobsCriteria searchjobscriteria)
        throws RemoteException, LmsServiceException, LmsSecurityException {
        // Fails before any context is built when no endpoint has been set.
        if(cachedEndpoint == null)
            throw new NoEndPointException();
        Invoke invoke = null;
        Vector vector;
        try
        {
            // Follows the same steps as getJob, using this operation's own invoke builder.
            invoke = _getsearchJobsByCriteriaInvoke20(new Object[] {
            searchjobscriteria
            });
            vector = invoke.invoke();
        }
        catch(WebServicesFault webservicesfault) {
            Exception exception = webservicesfault.getUserException();
            if(exception != null)
            {
                if(exception instanceof LmsServiceException)
                {
                    throw (LmsServiceException)exception;
                } else
                if(exception instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)exception;
                } else
                {
                    throw webservicesfault;
                }
            } else
            {
                throw webservicesfault;
            }
        }
        try
        {
            return (Job[])((ParamValue)vector.get(0)).getValue();
        }
        catch(Exception exception1)
        {
            return (Job[])super.convert(((ParamValue)vector.get(0)).getValue(), (array$Lcom$ibm$workplace$learning$lms$data$common$Job == null ? (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;")) : array$Lcom$ibm$workplace$learning$lms$data$common$Job));
        }
    }

    /**
     * Describes getJob to the engine: one string input "oid", a Job return and the two mapped
     * faults. With wrapped literal style, the request and response travel as the getJobRequest and
     * getJobResponse elements in the interface namespace. The method assigns the static field as
     * well as returning it.
     */
    private static OperationDesc _getgetJobOperation21() {
        ParameterDesc aparameterdesc[] = {
            new ParameterDesc(QNameTable.createQName("", "oid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false)
        };
        aparameterdesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        aparameterdesc[0].setOption("partName", "string");
        ParameterDesc parameterdesc = new ParameterDesc(QNameTable.createQName("", "getJobReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Job"), (class$com$ibm$workplace$learning$lms$data$common$Job == null ? (class$com$ibm$workplace$learning$lms$data$common$Job = class$("com.ibm.workplace.learning.lms.data.common.Job")) : class$com$ibm$workplace$learning$lms$data$common$Job), true, false, false, false, true, false);
        parameterdesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job");
        parameterdesc.setOption("partName", "Job");
        // Each FaultDesc ties a fault element to an exception class name. This mapping is what
        // lets getUserException hand back LmsServiceException or LmsSecurityException instead of a
        // bare fault.
        FaultDesc afaultdesc[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        _getJobOperation21 = new OperationDesc("getJob", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getJob"), aparameterdesc, parameterdesc, afaultdesc, "");
        _getJobOperation21.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getJobOperation21.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        _getJobOperation21.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        _getJobOperation21.setOption("ResponseLocalPart", "getJobResponse");
        _getJobOperation21.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getJobResponse"));
        _getJobOperation21.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getJobOperation21.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getJobRequest"));
        _getJobOperation21.setOption("outputName", "getJobResponse");
        _getJobOperation21.setOption("inputName", "getJobRequest");
        _getJobOperation21.setOption("buildNum", "cf160638.12");
        _getJobOperation21.setUse(Use.LITERAL);
        _getJobOperation21.setStyle(Style.WRAPPED);
        return _getJobOperation21;
    }

    /**
     * Builds the per-call invocation for getJob. It is synchronized because the template context
     * in messageContexts is created lazily and then stored. Without the lock, two threads could
     * each build and store their own template.
     */
    private synchronized Stub.Invoke _getgetJobInvoke21(Object aobj[])
        throws WebServicesFault {
        // Slot _getJobIndex21 holds the template for this operation only. Each operation's index
        // must be distinct, or two operations would share one context and send with the wrong
        // OperationDesc.
        MessageContext messagecontext = messageContexts[_getJobIndex21];
        if (messagecontext == null) {
            messagecontext = new MessageContext(engine);
            // The description is read from the static field, so _getgetJobOperation21 must have
            // run before the first call. Otherwise the template is built with a null operation.
            messagecontext.setOperation(_getJobOperation21);
            // A SOAPAction header is sent but left empty, matching the empty action given to the
            // OperationDesc.
            messagecontext.setUseSOAPAction(true);
            messagecontext.setSOAPActionURI("");
            // An empty encoding style and the two flags below are in line with the literal use set
            // on the operation.
            messagecontext.setEncodingStyle("");
            messagecontext.setProperty("send_type_attr", Boolean.FALSE);
            messagecontext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming happens once, before the template is stored, so every later clone starts
            // from the primed state.
            primeMessageContext(messagecontext);
            messageContexts[_getJobIndex21] = messagecontext;
        }
        MessageContext messagecontext1;
        try {
            // Each call works on a clone, so per-call state never lands in the shared template
            // that later calls and other threads start from.
            messagecontext1 = (MessageContext) messagecontext.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception) {
            // A clone failure becomes a WebServicesFault, which getJob catches like any other
            // fault. With no user exception inside, it is rethrown as is.
            throw WebServicesFault.makeFault(clonenotsupportedexception);
        }
        return new Stub.Invoke(this, connection, messagecontext1, aobj);
    }

    public Job getJob(String s)
        throws RemoteException, LmsServiceException, LmsSecurityException {
        if(cachedEndpoint == null)
            throw new NoEndPointException();
        Invoke invoke = null;
        Vector vector;
        try
        {
            invoke = _getgetJobInvoke21(new Object[] {
            s
            });
            vector = invoke.invoke();
        }
        catch(WebServicesFault webservicesfault) {
            // Only the two faults declared for the operation are unwrapped to their own types. Any
            // other user exception, or none at all, leaves the original fault to be thrown.
            Exception exception = webservicesfault.getUserException();
            if(exception != null)
            {
                if(exception instanceof LmsServiceException)
                {
                    throw (LmsServiceException)exception;
                } else
                if(exception instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)exception;
                } else
                {
                    throw webservicesfault;
                }
            } else
            {
                throw webservicesfault;
            }
        }
        try
        {
            // The first entry of the result vector holds the return part. The direct cast is tried
            // first, and if it throws, convert turns the value into a Job. An empty vector makes
            // the first get(0) throw, and the fallback's get(0) then throws again, uncaught.
            return (Job)((ParamValue)vector.get(0)).getValue();
        }
        catch(Exception exception1)
        {
            // The Class object is looked up on the first call and kept in the static field. Later
            // calls reuse it.
            return (Job)super.convert(((ParamValue)vector.get(0)).getValue(), (class$com$ibm$workplace$learning$lms$data$common$Job == null ? (class$com$ibm$workplace$learning$lms$data$common$Job = class$("com.ibm.workplace.learning.lms.data.common.Job")) : class$com$ibm$workplace$learning$lms$data$common$Job));
        }
    }

    /**
     * There are no input parts, which is why getAllJobs passes new Object[0]. The return is a Job
     * array whose part allows zero or more elements, so an empty array is a valid answer.
     */
    private static OperationDesc _getgetAllJobsOperation22() {
        ParameterDesc aparameterdesc[] = new ParameterDesc[0];
        ParameterDesc parameterdesc = new ParameterDesc(QNameTable.createQName("", "getAllJobsReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Job"), (array$Lcom$ibm$workplace$learning$lms$data$common$Job == null ? (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;")) : array$Lcom$ibm$workplace$learning$lms$data$common$Job), true, false, false, true, false, false);
        parameterdesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job[0,unbounded]");
        parameterdesc.setOption("partName", "Job[0,unbounded]");
        FaultDesc afaultdesc[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        _getAllJobsOperation22 = new OperationDesc("getAllJobs", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getAllJobs"), aparameterdesc, parameterdesc, afaultdesc, "");
        _getAllJobsOperation22.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getAllJobsOperation22.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        _getAllJobsOperation22.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        _getAllJobsOperation22.setOption("ResponseLocalPart", "getAllJobsResponse");
        _getAllJobsOperation22.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getAllJobsResponse"));
        _getAllJobsOperation22.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getAllJobsOperation22.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getAllJobsRequest"));
        _getAllJobsOperation22.setOption("outputName", "getAllJobsResponse");
        _getAllJobsOperation22.setOption("inputName", "getAllJobsRequest");
        _getAllJobsOperation22.setOption("buildNum", "cf160638.12");
        _getAllJobsOperation22.setUse(Use.LITERAL);
        _getAllJobsOperation22.setStyle(Style.WRAPPED);
        return _getAllJobsOperation22;
    }

    private synchronized Stub.Invoke _getgetAllJobsInvoke22(Object aobj[])
        throws WebServicesFault {
        MessageContext messagecontext = messageContexts[_getAllJobsIndex22];
        if (messagecontext == null) {
            messagecontext = new MessageContext(engine);
            messagecontext.setOperation(_getAllJobsOperation22);
            messagecontext.setUseSOAPAction(true);
            messagecontext.setSOAPActionURI("");
            messagecontext.setEncodingStyle("");
            messagecontext.setProperty("send_type_attr", Boolean.FALSE);
            messagecontext.setProperty("sendMultiRefs", Boolean.FALSE);
            primeMessageContext(messagecontext);
            messageContexts[_getAllJobsIndex22] = messagecontext;
        }
        MessageContext messagecontext1;
        try {
            messagecontext1 = (MessageContext) messagecontext.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception) {
            throw WebServicesFault.makeFault(clonenotsupportedexception);
        }
        return new Stub.Invoke(this, connection, messagecontext1, aobj);
    }

    public Job[] getAllJobs()
        throws RemoteException, LmsServiceException, LmsSecurityException {
        if(cachedEndpoint == null)
            throw new NoEndPointException();
        Invoke invoke = null;
        Vector vector;
        try  {
            // This empty argument array has to match the zero ParameterDesc entries of the
            // operation.
            invoke = _getgetAllJobsInvoke22(new Object[0]);
            vector = invoke.invoke();
        }
        catch(WebServicesFault webservicesfault) {
            Exception exception = webservicesfault.getUserException();
            if(exception != null) {
                if(exception instanceof LmsServiceException) {
                    throw (LmsServiceException)exception;
                } else
                if(exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException)exception;
                } else {
                    throw webservicesfault;
                }
            } else {
                throw webservicesfault;
            }

        }
        try {
            // Same result handling as getJob, with a Job array as the target type of the fallback
            // conversion.
            return (Job[])((ParamValue)vector.get(0)).getValue();
        }
        catch(Exception exception1)
        {
            return (Job[])super.convert(((ParamValue)vector.get(0)).getValue(), (array$Lcom$ibm$workplace$learning$lms$data$common$Job == null ? (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;")) : array$Lcom$ibm$workplace$learning$lms$data$common$Job));
        }
    }

    /**
     * Same shape as getJob, but with input "jobOid" and a Course array return of zero or more
     * entries.
     */
    private static OperationDesc _getgetJobRecommendedCoursesOperation23() {
        ParameterDesc aparameterdesc[] = {
            new ParameterDesc(QNameTable.createQName("", "jobOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false)
        };
        aparameterdesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        aparameterdesc[0].setOption("partName", "string");
        ParameterDesc parameterdesc = new ParameterDesc(QNameTable.createQName("", "getJobRecommendedCoursesReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Course"), (array$Lcom$ibm$workplace$learning$lms$data$common$Course == null ? (array$Lcom$ibm$workplace$learning$lms$data$common$Course = class$("[Lcom.ibm.workplace.learning.lms.data.common.Course;")) : array$Lcom$ibm$workplace$learning$lms$data$common$Course), true, false, false, true, false, false);
        parameterdesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Course[0,unbounded]");
        parameterdesc.setOption("partName", "Course[0,unbounded]");
        FaultDesc afaultdesc[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        _getJobRecommendedCoursesOperation23 = new OperationDesc("getJobRecommendedCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getJobRecommendedCourses"), aparameterdesc, parameterdesc, afaultdesc, "");
        _getJobRecommendedCoursesOperation23.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getJobRecommendedCoursesOperation23.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        _getJobRecommendedCoursesOperation23.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        _getJobRecommendedCoursesOperation23.setOption("ResponseLocalPart", "getJobRecommendedCoursesResponse");
        _getJobRecommendedCoursesOperation23.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getJobRecommendedCoursesResponse"));
        _getJobRecommendedCoursesOperation23.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getJobRecommendedCoursesOperation23.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getJobRecommendedCoursesRequest"));
        _getJobRecommendedCoursesOperation23.setOption("outputName", "getJobRecommendedCoursesResponse");
        _getJobRecommendedCoursesOperation23.setOption("inputName", "getJobRecommendedCoursesRequest");
        _getJobRecommendedCoursesOperation23.setOption("buildNum", "cf160638.12");
        _getJobRecommendedCoursesOperation23.setUse(Use.LITERAL);
        _getJobRecommendedCoursesOperation23.setStyle(Style.WRAPPED);
        return _getJobRecommendedCoursesOperation23;
    }

    /**
     * Class objects are cached by the null checks at each use and stay null until first needed.
     */
    static Class class$com$ibm$workplace$learning$lms$data$common$Job;
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Job;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Course;
}
