package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria;
import com.ibm.workplace.learning.lms.data.skill.Skill;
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
 * Generated SOAP client stub for the skills service.
 */
public class SkillsAPIWebServiceSoapBindingStub  extends Stub implements SkillsAPI {

    /* Operation 'searchSkillsByCriteria' */       
    private static OperationDesc _searchSkillsByCriteriaOperation2 = null;                
            
    /**
     * Slot of this operation in the shared messageContexts cache. Each operation needs its own
     * index, or two operations would share one prototype context and send each other's operation
     * descriptor.
     */
    private int         _searchSkillsByCriteriaIndex2 = 2;  
                      
        /**
         * Builds the prototype context for this operation on first use and returns an Invoke over
         * a fresh clone of it. It is synchronized so two threads cannot both find the slot empty
         * and race to fill it.
         */
        private synchronized Invoke _getsearchSkillsByCriteriaInvoke2 ( Object[] _args ) 
            throws WebServicesFault 
	{
	    // A null slot means no call to this operation has been made yet on this stub.
	    MessageContext _mc = messageContexts[_searchSkillsByCriteriaIndex2];
	    if ( _mc == null ) {
		_mc = new MessageContext(engine);
		// The static descriptor is read only here, when the prototype is built. It must already be
		// assigned by then, because later calls reuse the cached context and never read the field
		// again.
		_mc.setOperation(_searchSkillsByCriteriaOperation2);
		_mc.setUseSOAPAction(true);
		_mc.setSOAPActionURI("");               
		_mc.setEncodingStyle("");               
 		// Both properties are fixed to false for every call of this operation.
 		_mc.setProperty("send_type_attr",
				Boolean.FALSE);
		_mc.setProperty("sendMultiRefs",
				Boolean.FALSE);
                primeMessageContext(_mc);
		// Cache the prototype so later calls skip this setup.
		messageContexts[_searchSkillsByCriteriaIndex2] = _mc;
	    }
	    try {
		// Each call works on its own clone, so per-call state never leaks into the cached
		// prototype or into a concurrent call.
		_mc = (MessageContext)_mc.clone();
	    }
	    catch ( CloneNotSupportedException _cnse ) {
		// Clone failure is reported as a WebServicesFault, so callers see the same exception type
		// as a transport fault.
		throw WebServicesFault.makeFault(_cnse);
	    }
	    return new Invoke(this, connection, _mc, _args);
	}
  /**
   * Sends the criteria and returns the matching skills. Fails with NoEndPointException before
   * building any message when no endpoint has been set.
   */
  public Skill[] searchSkillsByCriteria(SearchSkillsCriteria criteria) throws RemoteException, LmsServiceException, LmsSecurityException {
	if (cachedEndpoint == null) {
	    throw new NoEndPointException();
	}
        Object[] _args = new Object[] { criteria };
	Vector _resp = null;
	try {
	    // The returned Vector holds the response parts. Only its first element is read below.
	    _resp = _getsearchSkillsByCriteriaInvoke2(_args).invoke();
	}
	catch ( WebServicesFault _fault ) {	    
	    // A fault may carry a declared service exception. Those are unwrapped so callers can catch
	    // them by their own types.
	    Exception _userException = _fault.getUserException();
	    if ( _userException != null ) {		
		if ( _userException instanceof LmsServiceException ) {		
		    throw (LmsServiceException) _userException;
		}
		if ( _userException instanceof LmsSecurityException ) {		
		    throw (LmsSecurityException) _userException;
		}
	    }
	    // Any other fault, including one whose user exception is of another type, is rethrown
	    // unchanged.
	    throw _fault;
	}
           		
		try {
		    // The fast path is a direct cast when the deserialized value is already a Skill[].
		    return (Skill[])((ParamValue)_resp.get(0)).getValue();
		}
		catch ( Exception _exception ) {
		    // On any exception from the cast, the value is converted to the Skill[] class instead.
		    // This repeats the same get(0), so an empty response or a part that is not a
		    // ParamValue fails here as well. The array class is looked up by its JVM binary name
		    // once, then kept in the static field.
		    return (Skill[]) super.convert(((ParamValue)_resp.get(0)).getValue(), (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill==null?array$Lcom$ibm$workplace$learning$lms$data$skill$Skill=class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;"):array$Lcom$ibm$workplace$learning$lms$data$skill$Skill));
		}       	
    }    
           
    /* Operation 'createSkill' */       
    private static OperationDesc _createSkillOperation3 = null;                

    /**
     * Describes createSkill as a document/literal wrapped call with one Skill part, a void return
     * and two declared faults. As a side effect it assigns the static field. Calling it again
     * replaces the descriptor, but contexts already cached keep the old one.
     */
    private static OperationDesc _getcreateSkillOperation3() {
		ParameterDesc[] _parameters = new ParameterDesc[] {                
		new ParameterDesc(QNameTable.createQName("", "skill"), (byte) 1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill"), 
                               (class$com$ibm$workplace$learning$lms$data$skill$Skill==null?class$com$ibm$workplace$learning$lms$data$skill$Skill=class$("com.ibm.workplace.learning.lms.data.skill.Skill"):class$com$ibm$workplace$learning$lms$data$skill$Skill), false, false, false, false, true, false)
		};
		// The part is typed by the Skill element in the data namespace, which must match the QName
		// in the parameter description above.
		_parameters[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}Skill");
		_parameters[0].setOption("partName", "Skill");

		// The return is declared void, so the call yields no value to read.
		ParameterDesc _returnDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), 
			void.class, true, false, false, false, true, true);

		// Each entry binds a fault element to an exception class name. These classes must match
		// the instanceof checks in createSkill, or a declared fault would reach the caller as a
		// plain WebServicesFault.
		FaultDesc[] _faults = new FaultDesc[] {
		new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),  
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), 
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
		new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),  
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), 
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
		};

		// The wrapper element is named after the operation in the interface namespace.
		_createSkillOperation3 = new OperationDesc("createSkill", 
				QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createSkill") , 
				_parameters,
				_returnDesc,
				_faults,
				"");

		_createSkillOperation3.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
		_createSkillOperation3.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
		_createSkillOperation3.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
		// The response wrapper element must be named createSkillResponse for the reply to be
		// matched to this operation.
		_createSkillOperation3.setOption("ResponseLocalPart", "createSkillResponse");
		_createSkillOperation3.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createSkillResponse"));
		_createSkillOperation3.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
		_createSkillOperation3.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createSkillRequest"));
		_createSkillOperation3.setOption("outputName", "createSkillResponse");
		_createSkillOperation3.setOption("inputName", "createSkillRequest");
		_createSkillOperation3.setOption("buildNum", "cf160638.12");

		// With literal use and wrapped style, the parameter is sent as a child of the createSkill
		// element, without encoding type attributes.
		_createSkillOperation3.setUse(Use.LITERAL);
		_createSkillOperation3.setStyle(Style.WRAPPED);

		return _createSkillOperation3;
    }
    /**
     * Slot of createSkill in messageContexts, distinct from the other operations' indices.
     */
    private int         _createSkillIndex3 = 3;  
                      
        /**
         * Same caching and cloning scheme as the searchSkillsByCriteria invoke, bound to the
         * createSkill descriptor.
         */
        private synchronized Invoke _getcreateSkillInvoke3 ( Object[] _args ) 
            throws WebServicesFault 
	{
	    MessageContext _mc = messageContexts[_createSkillIndex3];
	    if ( _mc == null ) {
		_mc = new MessageContext(engine);
		_mc.setOperation(_createSkillOperation3);
		_mc.setUseSOAPAction(true);
		_mc.setSOAPActionURI("");               
		_mc.setEncodingStyle("");               
 		_mc.setProperty("send_type_attr",
				Boolean.FALSE);
		_mc.setProperty("sendMultiRefs",
				Boolean.FALSE);
                primeMessageContext(_mc);
		messageContexts[_createSkillIndex3] = _mc;
	    }
	    try {
		_mc = (MessageContext)_mc.clone();
	    }
	    catch ( CloneNotSupportedException _cnse ) {
		throw WebServicesFault.makeFault(_cnse);
	    }
	    return new Invoke(this, connection, _mc, _args);
	}
  /**
   * Sends the skill and returns nothing. Fails with NoEndPointException before any work when no
   * endpoint is set.
   */
  public void createSkill(Skill skill) throws RemoteException, LmsServiceException, LmsSecurityException {
	if (cachedEndpoint == null) {
	    throw new NoEndPointException();
	}
        Object[] _args = new Object[] { skill };
	try {
	    // The response Vector is ignored because the operation returns void.
	    _getcreateSkillInvoke3(_args).invoke();
	}
	catch ( WebServicesFault _fault ) {	    
	    Exception _userException = _fault.getUserException();
	    if ( _userException != null ) {		
		if ( _userException instanceof LmsServiceException ) {		
		    throw (LmsServiceException) _userException;
		}
		if ( _userException instanceof LmsSecurityException ) {		
		    throw (LmsSecurityException) _userException;
		}
	    }
	    throw _fault;
	}
    }    
           
    /* Operation 'updateSkill' */       
    private static OperationDesc _updateSkillOperation4 = null;                

    /**
     * Same shape as the createSkill descriptor, under the updateSkill names. Also assigns its
     * static field as a side effect.
     */
    private static OperationDesc _getupdateSkillOperation4() {
		ParameterDesc[] _parameters = new ParameterDesc[] {                
		new ParameterDesc(QNameTable.createQName("", "skill"), (byte) 1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill"), 
                               (class$com$ibm$workplace$learning$lms$data$skill$Skill==null?class$com$ibm$workplace$learning$lms$data$skill$Skill=class$("com.ibm.workplace.learning.lms.data.skill.Skill"):class$com$ibm$workplace$learning$lms$data$skill$Skill), false, false, false, false, true, false)
		};
		_parameters[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}Skill");
		_parameters[0].setOption("partName", "Skill");

		ParameterDesc _returnDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), 
			void.class, true, false, false, false, true, true);

		FaultDesc[] _faults = new FaultDesc[] {
		new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),  
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), 
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
		new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),  
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), 
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
		};

		_updateSkillOperation4 = new OperationDesc("updateSkill", 
				QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateSkill") , 
				_parameters,
				_returnDesc,
				_faults,
				"");

		_updateSkillOperation4.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
		_updateSkillOperation4.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
		_updateSkillOperation4.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
		_updateSkillOperation4.setOption("ResponseLocalPart", "updateSkillResponse");
		_updateSkillOperation4.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateSkillResponse"));
		_updateSkillOperation4.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
		_updateSkillOperation4.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateSkillRequest"));
		_updateSkillOperation4.setOption("outputName", "updateSkillResponse");
		_updateSkillOperation4.setOption("inputName", "updateSkillRequest");
		_updateSkillOperation4.setOption("buildNum", "cf160638.12");

		_updateSkillOperation4.setUse(Use.LITERAL);
		_updateSkillOperation4.setStyle(Style.WRAPPED);

		return _updateSkillOperation4;
    }
    /**
     * Slot of updateSkill in messageContexts.
     */
    private int         _updateSkillIndex4 = 4;  
                      
        private synchronized Invoke _getupdateSkillInvoke4 ( Object[] _args ) 
            throws WebServicesFault 
	{
	    MessageContext _mc = messageContexts[_updateSkillIndex4];
	    if ( _mc == null ) {
		_mc = new MessageContext(engine);
		_mc.setOperation(_updateSkillOperation4);
		_mc.setUseSOAPAction(true);
		_mc.setSOAPActionURI("");               
		_mc.setEncodingStyle("");               
 		_mc.setProperty("send_type_attr",
				Boolean.FALSE);
		_mc.setProperty("sendMultiRefs",
				Boolean.FALSE);
                primeMessageContext(_mc);
		messageContexts[_updateSkillIndex4] = _mc;
	    }
	    try {
		_mc = (MessageContext)_mc.clone();
	    }
	    catch ( CloneNotSupportedException _cnse ) {
		throw WebServicesFault.makeFault(_cnse);
	    }
	    return new Invoke(this, connection, _mc, _args);
	}
  /**
   * Sends the updated skill. Declared service faults are unwrapped the same way as in createSkill.
   */
  public void updateSkill(Skill skill) throws RemoteException, LmsServiceException, LmsSecurityException {
	if (cachedEndpoint == null) {
	    throw new NoEndPointException();
	}
        Object[] _args = new Object[] { skill };
	try {
	    _getupdateSkillInvoke4(_args).invoke();
	}
	catch ( WebServicesFault _fault ) {	    
	    Exception _userException = _fault.getUserException();
	    if ( _userException != null ) {		
		if ( _userException instanceof LmsServiceException ) {		
		    throw (LmsServiceException) _userException;
		}
		if ( _userException instanceof LmsSecurityException ) {		
		    throw (LmsSecurityException) _userException;
		}
	    }
	    throw _fault;
	}
    }    
           
    /* Operation 'deleteSkill' */       
    private static OperationDesc _deleteSkillOperation5 = null;                

    /**
     * Describes deleteSkill with a single oid part typed as xsd:string, a void return and the same
     * two faults.
     */
    private static OperationDesc _getdeleteSkillOperation5() {
		ParameterDesc[] _parameters = new ParameterDesc[] {                
		new ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
                               (class$java$lang$String==null?class$java$lang$String=class$("java.lang.String"):class$java$lang$String), false, false, false, false, true, false)
		};
		// The part name comes from the XML Schema string type, not from the parameter name.
		_parameters[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_parameters[0].setOption("partName", "string");

		ParameterDesc _returnDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), 
			void.class, true, false, false, false, true, true);

		FaultDesc[] _faults = new FaultDesc[] {
		new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),  
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), 
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
		new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),  
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), 
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
		};

		_deleteSkillOperation5 = new OperationDesc("deleteSkill", 
				QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteSkill") , 
				_parameters,
				_returnDesc,
				_faults,
				"");

		_deleteSkillOperation5.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
		_deleteSkillOperation5.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
		_deleteSkillOperation5.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
		_deleteSkillOperation5.setOption("ResponseLocalPart", "deleteSkillResponse");
		_deleteSkillOperation5.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteSkillResponse"));
		_deleteSkillOperation5.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
		_deleteSkillOperation5.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteSkillRequest"));
		_deleteSkillOperation5.setOption("outputName", "deleteSkillResponse");
		_deleteSkillOperation5.setOption("inputName", "deleteSkillRequest");
		_deleteSkillOperation5.setOption("buildNum", "cf160638.12");

		_deleteSkillOperation5.setUse(Use.LITERAL);
		_deleteSkillOperation5.setStyle(Style.WRAPPED);

		return _deleteSkillOperation5;
    }
    /**
     * Slot of deleteSkill in messageContexts.
     */
    private int         _deleteSkillIndex5 = 5;  
                      
        private synchronized Invoke _getdeleteSkillInvoke5 ( Object[] _args ) 
            throws WebServicesFault 
	{
	    MessageContext _mc = messageContexts[_deleteSkillIndex5];
	    if ( _mc == null ) {
		_mc = new MessageContext(engine);
		_mc.setOperation(_deleteSkillOperation5);
		_mc.setUseSOAPAction(true);
		_mc.setSOAPActionURI("");               
		_mc.setEncodingStyle("");               
 		_mc.setProperty("send_type_attr",
				Boolean.FALSE);
		_mc.setProperty("sendMultiRefs",
				Boolean.FALSE);
                primeMessageContext(_mc);
		messageContexts[_deleteSkillIndex5] = _mc;
	    }
	    try {
		_mc = (MessageContext)_mc.clone();
	    }
	    catch ( CloneNotSupportedException _cnse ) {
		throw WebServicesFault.makeFault(_cnse);
	    }
	    return new Invoke(this, connection, _mc, _args);
	}
  /**
   * Sends only the oid string and returns nothing. Fails with NoEndPointException when no endpoint
   * is set.
   */
  public void deleteSkill(String oid) throws RemoteException, LmsServiceException, LmsSecurityException {
	if (cachedEndpoint == null) {
	    throw new NoEndPointException();
	}
        Object[] _args = new Object[] { oid };
	try {
	    _getdeleteSkillInvoke5(_args).invoke();
	}
	catch ( WebServicesFault _fault ) {	    
	    Exception _userException = _fault.getUserException();
	    if ( _userException != null ) {		
		if ( _userException instanceof LmsServiceException ) {		
		    throw (LmsServiceException) _userException;
		}
		if ( _userException instanceof LmsSecurityException ) {		
		    throw (LmsSecurityException) _userException;
		}
	    }
	    throw _fault;
	}
    }    
           
    /**
     * Class objects resolved by name on first use and kept here, so later descriptor builds and
     * conversions skip the lookup.
     */
    static Class  class$com$ibm$workplace$learning$lms$data$skill$Skill;
    
    static Class  class$java$lang$String;
    
    /**
     * Holds the Skill[] class used as the conversion target in searchSkillsByCriteria.
     */
    static Class  array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;
}
