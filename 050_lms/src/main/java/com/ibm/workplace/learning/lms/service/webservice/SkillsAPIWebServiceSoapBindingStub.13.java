package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.common.Job;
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
import java.rmi.RemoteException;

/**
 * Client stub: each SkillsAPI call becomes one SOAP operation, described by a static OperationDesc
 * and sent through a per-call clone of a cached MessageContext.
 */
public class SkillsAPIWebServiceSoapBindingStub extends Stub implements SkillsAPI 
{

    /**
     * Each descriptor stays null until _staticInit runs.
     */
    private static OperationDesc _searchUsersByNameOperation0 = null;
    private static OperationDesc _searchSkillsByNameOperation1 = null;
    private static OperationDesc _searchSkillsByCriteriaOperation2 = null;
    private static OperationDesc _createSkillOperation3 = null;
    private static OperationDesc _updateSkillOperation4 = null;
    private static OperationDesc _deleteSkillOperation5 = null;
    private static OperationDesc _createCatalogEntryInSkillOperation6 = null;
    private static OperationDesc _updateCatalogEntryInSkillOperation7 = null;
    private static OperationDesc _deleteCatalogEntryInSkillOperation8 = null;
    private static OperationDesc _assignSkillsOperation9 = null;
    private static OperationDesc _saveSkillAssignmentsOperation10 = null;
    private static OperationDesc _unassignSkillsOperation11 = null;
    private static OperationDesc _getAdditionalSkillsOperation12 = null;
    private static OperationDesc _getAllProficiencySetsOperation13 = null;
    private static OperationDesc _getProficiencySetOperation14 = null;
    private static OperationDesc _getProficiencyLevelsOperation15 = null;
    private static OperationDesc _createProficiencySetOperation16 = null;
    private static OperationDesc _updateProficiencySetOperation17 = null;
    private static OperationDesc _deleteProficiencySetOperation18 = null;
    private static OperationDesc _searchJobsByNameOperation19 = null;
    private static OperationDesc _searchJobsByCriteriaOperation20 = null;
    private static OperationDesc _getJobOperation21 = null;
    private static OperationDesc _getAllJobsOperation22 = null;
    private static OperationDesc _getJobRecommendedCoursesOperation23 = null;
    private static OperationDesc _getSkillsForUserByJobOperation24 = null;
    private static OperationDesc _getSkillsInJobOperation25 = null;
    private static OperationDesc _getAssociatedCoursesOperation26 = null;
    private static OperationDesc _findJobsBySkillOidOperation27 = null;
    private static OperationDesc _createJobOperation28 = null;

    public void createJob(final Job job) throws RemoteException, LmsServiceException, LmsSecurityException
    {
        // A stub with no endpoint fails here before any context is built or message sent.
        if (super.cachedEndpoint == null) {throw new NoEndPointException();}
        try
        {
            _getcreateJobInvoke28(new Object[] {job}).invoke();
        }
        catch (WebServicesFault e)
        {
            // Faults the engine maps to one of the declared exceptions, through the FaultDesc
            // entries in the descriptor, are rethrown as that checked type. Any other fault,
            // including one with no user exception, is rethrown unchanged below.
            Exception userExc = e.getUserException();
            if (userExc != null)
            {
                if (userExc instanceof LmsServiceException)
                {
                    throw (LmsServiceException)userExc;
                }
                if (userExc instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)userExc;
                }
            }
            throw e;
        }
    }

    /**
     * Builds the updateJob descriptor, stores it in the static field and returns the same object,
     * which _staticInit then assigns again.
     */
    private static OperationDesc _getupdateJobOperation29()
    {

        // There is one input parameter, the Job, bound to the internal common data namespace
        // rather than the interface namespace.
        ParameterDesc[] _params = new ParameterDesc[]
        {
          new ParameterDesc(QNameTable.createQName("", "job"), (byte) 0x01,
              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Job"),
              Job.class,
              false, false, false, false, true, false),
        };
        // The part name and QName string must match the Job element type given in the parameter
        // descriptor just above.
        _params[0].setOption("partQNameString",
            "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job");
        _params[0].setOption("partName", "Job");

        // The return descriptor uses the engine's Void type with void.class, so the response
        // element carries no value and invoke's result is ignored.
        ParameterDesc _param = new ParameterDesc(null, (byte) 0x02,
            QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"),
            void.class, true, false, false, false, true, true);

        // Each entry ties a fault QName to an exception class name. The stub's catch block can
        // only unwrap these two types, so a fault added here also needs a matching branch in
        // updateJob.
        FaultDesc[] _fault = 
        new FaultDesc[] 
        {new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                   "com.ibm.workplace.learning.lms.exception.LmsServiceException",
 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
 new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                   "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        
        _updateJobOperation29= new OperationDesc("updateJob", 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateJob"), _params, _param, _fault, "");
        _updateJobOperation29.setOption("targetNamespace", 
            "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _updateJobOperation29.setOption("ServiceQName",
 QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        // ResponseLocalPart is set on the same line. It must agree with outputMessageQName and
        // outputName, all of which are updateJobResponse.
        _updateJobOperation29.setOption("portTypeQName", 
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));            _updateJobOperation29.setOption("ResponseLocalPart", 
            "updateJobResponse");
        _updateJobOperation29.setOption("outputMessageQName",
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateJobResponse"));
        _updateJobOperation29.setOption("ResponseNamespace", 
            "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _updateJobOperation29.setOption("inputMessageQName",
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateJobRequest"));
        _updateJobOperation29.setOption("outputName", "updateJobResponse");
        _updateJobOperation29.setOption("inputName", "updateJobRequest");
        _updateJobOperation29.setOption("buildNum", "cf160638.12");        
        // Literal use with wrapped style means the request body is an updateJob element that wraps
        // the single job part, and the reply is expected as updateJobResponse, matching the names
        // set above.
        _updateJobOperation29.setUse(Use.LITERAL);
        _updateJobOperation29.setStyle(Style.WRAPPED);
        return _updateJobOperation29;
    }

    private static OperationDesc _updateJobOperation29 = null;
    /**
     * This is the slot for updateJob in the inherited messageContexts array. It must stay unique
     * among operations and inside the array bounds; sharing a slot would hand one operation
     * another's cached context.
     */
    private int _updateJobIndex29 = 29;

    /**
     * Synchronized because the template context is built lazily and stored in the shared
     * messageContexts array. Without the lock, two first calls could each build and store a
     * context for slot 29. Every call gets a clone, so per-call state never reaches the cached
     * template.
     */
    private synchronized Invoke _getupdateJobInvoke29(Object[] _myargValues) throws WebServicesFault
    {
        MessageContext _mc =  super.messageContexts[_updateJobIndex29];
        if(_mc == null)
        {
            _mc = new MessageContext(super.engine);
            // This captures whatever _updateJobOperation29 holds when the template is first built.
            // The template is cached for the life of the stub, so the descriptor has to be
            // assigned before any updateJob call.
            _mc.setOperation(_updateJobOperation29);
            // SOAPAction use is on but the URI is empty, the same empty value passed to the
            // OperationDesc constructor.
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            // Objects are sent without type attributes and without multi-reference encoding, as
            // the literal use above requires.
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming runs before the context is stored, so every clone starts from the primed
            // state.
            super.primeMessageContext(_mc);
            super.messageContexts[_updateJobIndex29] = _mc;
        }
        MessageContext _mcClone;
        try
        {
            // Each invocation works on a copy, so setting arguments or response data never changes
            // the cached template that later calls clone.
            _mcClone = (MessageContext)_mc.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, super.connection, _mcClone, _myargValues);
    }

    public void updateJob(final Job job) throws RemoteException, LmsServiceException, LmsSecurityException
    {
        if (super.cachedEndpoint == null) {throw new NoEndPointException();}
        try
        {
            _getupdateJobInvoke29(new Object[] {job}).invoke();
        }
        catch (WebServicesFault e)
        {
            Exception userExc = e.getUserException();
            if (userExc != null)
            {
                if (userExc instanceof LmsServiceException)
                {
                    throw (LmsServiceException)userExc;
                }
                if (userExc instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)userExc;
                }
            }
            throw e;
        }
    }

    /**
     * Same construction as updateJob, with a string oid instead of a Job.
     */
    private static OperationDesc _getdeleteJobOperation30()
    {

        // jobOid travels as a plain xsd:string with part name string, so an empty or unknown oid
        // is not rejected here.
        ParameterDesc[] _params = new ParameterDesc[]
        {
          new ParameterDesc(QNameTable.createQName("", "jobOid"), (byte) 0x01,
              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
              String.class,
              false, false, false, false, true, false),
        };
        _params[0].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");

        ParameterDesc _param = new ParameterDesc(null, (byte) 0x02,
            QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"),
            void.class, true, false, false, false, true, true);

        FaultDesc[] _fault = 
        new FaultDesc[] 
        {new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                   "com.ibm.workplace.learning.lms.exception.LmsServiceException",
 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
 new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                   "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        
        _deleteJobOperation30= new OperationDesc("deleteJob", 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteJob"), _params, _param, _fault, "");
        _deleteJobOperation30.setOption("targetNamespace", 
            "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _deleteJobOperation30.setOption("ServiceQName",
 QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        _deleteJobOperation30.setOption("portTypeQName", 
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));            _deleteJobOperation30.setOption("ResponseLocalPart", 
            "deleteJobResponse");
        _deleteJobOperation30.setOption("outputMessageQName",
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteJobResponse"));
        _deleteJobOperation30.setOption("ResponseNamespace", 
            "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _deleteJobOperation30.setOption("inputMessageQName",
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteJobRequest"));
        _deleteJobOperation30.setOption("outputName", "deleteJobResponse");
        _deleteJobOperation30.setOption("inputName", "deleteJobRequest");
        _deleteJobOperation30.setOption("buildNum", "cf160638.12");        
        _deleteJobOperation30.setUse(Use.LITERAL);
        _deleteJobOperation30.setStyle(Style.WRAPPED);
        return _deleteJobOperation30;
    }

    private static OperationDesc _deleteJobOperation30 = null;
    private int _deleteJobIndex30 = 30;

    private synchronized Invoke _getdeleteJobInvoke30(Object[] _myargValues) throws WebServicesFault
    {
        MessageContext _mc =  super.messageContexts[_deleteJobIndex30];
        if(_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_deleteJobOperation30);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_deleteJobIndex30] = _mc;
        }
        MessageContext _mcClone;
        try
        {
            _mcClone = (MessageContext)_mc.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, super.connection, _mcClone, _myargValues);
    }

    /**
     * A missing endpoint, mapped fault unwrapping and the rethrow of other faults work exactly as
     * in createJob.
     */
    public void deleteJob(final String jobOid) throws RemoteException, LmsServiceException, LmsSecurityException
    {
        if (super.cachedEndpoint == null) {throw new NoEndPointException();}
        try
        {
            _getdeleteJobInvoke30(new Object[] {jobOid}).invoke();
        }
        catch (WebServicesFault e)
        {
            Exception userExc = e.getUserException();
            if (userExc != null)
            {
                if (userExc instanceof LmsServiceException)
                {
                    throw (LmsServiceException)userExc;
                }
                if (userExc instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)userExc;
                }
            }
            throw e;
        }
    }

    /**
     * Builds the description of every operation.
     */
    private static void _staticInit()
    {
		// Each descriptor must be assigned here before its operation is first invoked, because the
		// invoke builders copy the static field into a cached context only once. The numeric
		// suffixes match the messageContexts slot indices, 0 to 30.
		_searchUsersByNameOperation0 = _getsearchUsersByNameOperation0();
        _searchSkillsByNameOperation1 = _getsearchSkillsByNameOperation1();
        _searchSkillsByCriteriaOperation2 = _getsearchSkillsByCriteriaOperation2();
        _createSkillOperation3 = _getcreateSkillOperation3();
        _updateSkillOperation4 = _getupdateSkillOperation4();
        _deleteSkillOperation5 = _getdeleteSkillOperation5();
        _createCatalogEntryInSkillOperation6 = _getcreateCatalogEntryInSkillOperation6();
        _updateCatalogEntryInSkillOperation7 = _getupdateCatalogEntryInSkillOperation7();
        _deleteCatalogEntryInSkillOperation8 = _getdeleteCatalogEntryInSkillOperation8();
        _assignSkillsOperation9 = _getassignSkillsOperation9();
        _saveSkillAssignmentsOperation10 = _getsaveSkillAssignmentsOperation10();
        _unassignSkillsOperation11 = _getunassignSkillsOperation11();
        _getAdditionalSkillsOperation12 = _getgetAdditionalSkillsOperation12();
        _getAllProficiencySetsOperation13 = _getgetAllProficiencySetsOperation13();
        _getProficiencySetOperation14 = _getgetProficiencySetOperation14();
        _getProficiencyLevelsOperation15 = _getgetProficiencyLevelsOperation15();
        _createProficiencySetOperation16 = _getcreateProficiencySetOperation16();
        _updateProficiencySetOperation17 = _getupdateProficiencySetOperation17();
        _deleteProficiencySetOperation18 = _getdeleteProficiencySetOperation18();
        _searchJobsByNameOperation19 = _getsearchJobsByNameOperation19();
        _searchJobsByCriteriaOperation20 = _getsearchJobsByCriteriaOperation20();
        _getJobOperation21 = _getgetJobOperation21();
        _getAllJobsOperation22 = _getgetAllJobsOperation22();
        _getJobRecommendedCoursesOperation23 = _getgetJobRecommendedCoursesOperation23();
        _getSkillsForUserByJobOperation24 = _getgetSkillsForUserByJobOperation24();
        _getSkillsInJobOperation25 = _getgetSkillsInJobOperation25();
        _getAssociatedCoursesOperation26 = _getgetAssociatedCoursesOperation26();
        _findJobsBySkillOidOperation27 = _getfindJobsBySkillOidOperation27();
        _createJobOperation28 = _getcreateJobOperation28();
        _updateJobOperation29 = _getupdateJobOperation29();
        _deleteJobOperation30 = _getdeleteJobOperation30();
    }

}
