/*
 * Client proxy that carries the three UserJobAPI calls (assigning jobs to users, removing them,
 * and listing a user's jobs) as wrapped, literal SOAP messages through the web services engine.
 * When the class loads, it builds one static OperationDesc per call, describing that call's XML
 * parameters, return part and the two LMS exception faults. Each constructor then binds an engine
 * and a connection and registers bean serializers for the exchanged data types. A public call
 * checks for an endpoint, gets a clone of that operation's cached MessageContext from a
 * synchronized helper, invokes it, and turns faults carrying LmsServiceException or
 * LmsSecurityException back into those typed exceptions.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.enum_.Use;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.encoding.TypeMapping;

/**
 * Extends the engine's Stub, which supplies the service, engine, connection, cachedEndpoint and
 * messageContexts fields and the primeMessageContext and convert methods used below. It implements
 * UserJobAPI, so callers can hold it through that interface.
 */
public class UserJobAPIWebServiceSoapBindingStub extends Stub implements UserJobAPI {
  /**
   * Static descriptor for addJobsToUsers, filled by _staticInit. Java runs this null initializer
   * first because it appears earlier in the text than the static block. If the static block were
   * moved above these fields, their initializers would reset the descriptors to null.
   */
  private static OperationDesc _addJobsToUsersOperation0 = null;
  /**
   * Slot in messageContexts that holds the cached template context for addJobsToUsers. The three
   * index fields (0, 1 and 2) must stay distinct and below the array length of 3 set in the
   * constructor.
   */
  private int _addJobsToUsersIndex0 = 0;
  /**
   * Static descriptor for removeJobsFromUsers. The textual-order rule noted for the addJobsToUsers
   * descriptor applies here too.
   */
  private static OperationDesc _removeJobsFromUsersOperation1 = null;
  private int _removeJobsFromUsersIndex1 = 1;
  /**
   * Static descriptor for findJobsByUser, built during static initialization like the other two.
   */
  private static OperationDesc _findJobsByUserOperation2 = null;
  private int _findJobsByUserIndex2 = 2;
  
  /**
   * Class objects cached once for all instances. Each use site fills its field through loadClass
   * on first need with the pattern field==null ? (field=loadClass(name)) : field, so later uses
   * skip the lookup. stringArrayClass, stringClass and jobArrayClass are filled during static
   * initialization; the rest are filled when the first instance registers its type mapping.
   */
  static Class jobClass;
  static Class beanSerializerFactoryClass;
  static Class beanDeserializerFactoryClass;
  static Class lmsServiceExceptionClass;
  static Class lmsSecurityExceptionClass;
  static Class baseLearningDataObjectClass;
  static Class skillInJobClass;
  static Class skillClass;
  static Class stringArrayClass;
  static Class stringClass;
  static Class jobArrayClass;

  /**
   * A null cachedEndpoint is stored as is, and every public call then throws NoEndPointException
   * before building any message.
   */
  public UserJobAPIWebServiceSoapBindingStub(URL cachedEndpoint, Service service) throws com.ibm.ws.webservices.engine.WebServicesFault {
    // With no Service supplied, a fresh engine client Service is created, so the casts that follow
    // always have an object to work on. A supplied Service must be the engine's client Service
    // class, or those casts throw ClassCastException.
    if (service == null) {
      super.service = new com.ibm.ws.webservices.engine.client.Service();
    } else {
      super.service = service;
    }
    // engine is assigned before any MessageContext can exist, because each template context in the
    // _get...Invoke helpers is constructed from super.engine.
    super.engine = (( com.ibm.ws.webservices.engine.client.Service)super.service).getEngine();
    // Runs on every construction. The Class lookups it uses are cached statically, but the
    // registration itself is repeated for each instance.
    initTypeMapping();
    super.cachedEndpoint = cachedEndpoint;
    // This connection, opened for the stored endpoint, is the one handed to every Invoke that this
    // instance creates.
    super.connection = (( com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(cachedEndpoint);
    // One slot per operation, addressed by the _...Index fields. Slots start null and are filled
    // lazily by the matching _get...Invoke helper, so each new instance builds its own templates.
    super.messageContexts = new com.ibm.ws.webservices.engine.MessageContext[3];
  }

  /**
   * Pairs each exchanged Java class with its XML qualified name and registers a bean serializer
   * factory and a bean deserializer factory for it. Six classes are handled this way: Job,
   * LmsServiceException, LmsSecurityException, BaseLearningDataObject, SkillInJob and Skill.
   */
  private void initTypeMapping() {
    TypeMapping tm = getTypeMapping( "" );
    {
      Class _cls0 = null, _cls1 = null;
      Object _so = null, _dsf = null, _bsf = null;
      Object _ss = null, _ds = null;
      // Job is the element type of the array that findJobsByUser returns. Its qualified name is
      // the same one the findJobsByUser return descriptor uses.
      _cls0 = jobClass==null ? (jobClass=loadClass("com.ibm.workplace.learning.lms.data.common.Job")) : jobClass;
      QName _qname0 = QNameTable.createQName(
      "http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03",
      "Job" );
      // Both factory calls receive the same class and qualified name, so writing and reading agree
      // on one XML name per Java class.
      _bsf =  BaseSerializerFactory.createFactory(
        beanSerializerFactoryClass==null ? (beanSerializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass, 
        _cls0, _qname0 );
      _dsf =  BaseDeserializerFactory.createFactory(
        beanDeserializerFactoryClass==null ? (beanDeserializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, 
        _cls0, _qname0 );
      // The pair is registered when at least one factory was created. If both createFactory calls
      // return null, the class is left out of the mapping instead of being registered with two
      // null factories.
      if (_bsf!=null || _dsf!= null){
        tm.register(_cls0,_qname0,
                    (SerializerFactory)_bsf,
                    (DeserializerFactory)_dsf	);
      }
      // _cls1 is reused for every remaining class, and each block also overwrites the shared _bsf
      // and _dsf locals. Each block must therefore finish its register call before the next block
      // reassigns them.
      _cls1 = lmsServiceExceptionClass==null ? (lmsServiceExceptionClass=loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")) : lmsServiceExceptionClass;
      QName _qname1 = QNameTable.createQName(
      "http://exception.lms.learning.workplace.ibm.com",
      "LmsServiceException" );
      _bsf =  BaseSerializerFactory.createFactory(
        beanSerializerFactoryClass==null ? (beanSerializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass, 
        _cls1, _qname1 );
      _dsf =  BaseDeserializerFactory.createFactory(
        beanDeserializerFactoryClass==null ? (beanDeserializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, 
        _cls1, _qname1 );
      if (_bsf!=null || _dsf!= null){
        tm.register(_cls1,_qname1,
                    (SerializerFactory)_bsf,
                    (DeserializerFactory)_dsf	);
      }
      // Both exception classes share one XML namespace. Their qualified names equal the first
      // QName of the matching FaultDesc entry in each operation descriptor below.
      _cls1 = lmsSecurityExceptionClass==null ? (lmsSecurityExceptionClass=loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")) : lmsSecurityExceptionClass;
      QName _qname2 = QNameTable.createQName(
      "http://exception.lms.learning.workplace.ibm.com",
      "LmsSecurityException" );
      _bsf =  BaseSerializerFactory.createFactory(
        beanSerializerFactoryClass==null ? (beanSerializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass, 
        _cls1, _qname2 );
      _dsf =  BaseDeserializerFactory.createFactory(
        beanDeserializerFactoryClass==null ? (beanDeserializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, 
        _cls1, _qname2 );
      if (_bsf!=null || _dsf!= null){
        tm.register(_cls1,_qname2,
                    (SerializerFactory)_bsf,
                    (DeserializerFactory)_dsf	);
      }
      // BaseLearningDataObject, SkillInJob and Skill are not named in any operation descriptor
      // here, yet they get bean factories in exactly the same way as Job.
      _cls1 = baseLearningDataObjectClass==null ? (baseLearningDataObjectClass=loadClass("com.ibm.learning.common.data.BaseLearningDataObject")) : baseLearningDataObjectClass;
      QName _qname3 = QNameTable.createQName(
      "http://data.common.learning.ibm.com",
      "BaseLearningDataObject" );
      _bsf =  BaseSerializerFactory.createFactory(
        beanSerializerFactoryClass==null ? (beanSerializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass, 
        _cls1, _qname3 );
      _dsf =  BaseDeserializerFactory.createFactory(
        beanDeserializerFactoryClass==null ? (beanDeserializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, 
        _cls1, _qname3 );
      if (_bsf!=null || _dsf!= null){
        tm.register(_cls1,_qname3,
                    (SerializerFactory)_bsf,
                    (DeserializerFactory)_dsf	);
      }
      _cls1 = skillInJobClass==null ? (skillInJobClass=loadClass("com.ibm.workplace.learning.lms.data.skill.SkillInJob")) : skillInJobClass;
      QName _qname4 = QNameTable.createQName(
      "http://skill.data.lms.learning.workplace.ibm.com",
      "SkillInJob" );
      _bsf =  BaseSerializerFactory.createFactory(
        beanSerializerFactoryClass==null ? (beanSerializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass, 
        _cls1, _qname4 );
      _dsf =  BaseDeserializerFactory.createFactory(
        beanDeserializerFactoryClass==null ? (beanDeserializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, 
        _cls1, _qname4 );
      if (_bsf!=null || _dsf!= null){
        tm.register(_cls1,_qname4,
                    (SerializerFactory)_bsf,
                    (DeserializerFactory)_dsf	);
      }
      _cls1 = skillClass==null ? (skillClass=loadClass("com.ibm.workplace.learning.lms.data.skill.Skill")) : skillClass;
      QName _qname5 = QNameTable.createQName(
      "http://skill.data.lms.learning.workplace.ibm.com",
      "Skill" );
      _bsf =  BaseSerializerFactory.createFactory(
        beanSerializerFactoryClass==null ? (beanSerializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass, 
        _cls1, _qname5 );
      _dsf =  BaseDeserializerFactory.createFactory(
        beanDeserializerFactoryClass==null ? (beanDeserializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, 
        _cls1, _qname5 );
      if (_bsf!=null || _dsf!= null){
        tm.register(_cls1,_qname5,
                    (SerializerFactory)_bsf,
                    (DeserializerFactory)_dsf	);
      }
    }
  }

  /**
   * Builds the static descriptor for addJobsToUsers: two inputs, userOids and jobOids, each a
   * String[] mapped to an unqualified repeated xsd:string element, a void return descriptor and
   * two faults. It declares wrapped style and literal use, with addJobsToUsersRequest and
   * addJobsToUsersResponse as the input and output message names.
   */
  private static OperationDesc _getaddJobsToUsersOperation0() {
    OperationDesc oper;
    ParameterDesc param;
    // The order of this array fixes the order of the Object[] that addJobsToUsers passes to
    // Invoke: index 0 is userOids and index 1 is jobOids.
    ParameterDesc[] params = new ParameterDesc[]{
                                                 new ParameterDesc(
                                                         QNameTable.createQName(
            			"",
            			"userOids"
                                                                       ),
          			(byte) 1,
          			QNameTable.createQName(
            			"http://www.w3.org/2001/XMLSchema",
            			"string"
                                                                       ),
          			stringArrayClass==null ? (stringArrayClass=loadClass("[Ljava.lang.String;")) : stringArrayClass,
          			false,
          			false,
					false,
                                        true,
					false,
                                        false    ),
                                                 new ParameterDesc(
                                                         QNameTable.createQName(
            			"",
            			"jobOids"
                                                                       ),
          			(byte) 1,
          			QNameTable.createQName(
            			"http://www.w3.org/2001/XMLSchema",
            			"string"
                                                                       ),
          			stringArrayClass==null ? (stringArrayClass=loadClass("[Ljava.lang.String;")) : stringArrayClass,
          			false,
          			false,
					false,
                                        true,
					false,
                                        false    ),
                                               };
    // The [0,unbounded] suffix marks each part as a sequence of zero or more string items, which
    // matches the String[] parameter type.
    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
    params[0].setOption("partName", "string[0,unbounded]");
    params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
    params[1].setOption("partName", "string[0,unbounded]");
    // The return descriptor has no element name and uses void.class, which is why addJobsToUsers
    // never reads the result of invoke.
    param = new ParameterDesc(
                              null,
       			(byte) 2,
       			QNameTable.createQName(
            		"http://websphere.ibm.com/webservices/",
            		"Void"
                                             ),
       			void.class,
       			true,
       			false,
				false,
                                false,
				true,
				true
               );
    // Each FaultDesc ties a fault's qualified name to an exception class name. This is the mapping
    // through which a fault can come back as LmsServiceException or LmsSecurityException, and the
    // public method then reads it through getUserException.
    FaultDesc[] fault = new FaultDesc[]{
                new FaultDesc(
                        QNameTable.createQName(
                            "http://exception.lms.learning.workplace.ibm.com",
                            "LmsServiceException"
                        ),
                        QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03",
                            "LmsServiceException"
                        ),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable.createQName(
        				"http://exception.lms.learning.workplace.ibm.com",
        				"LmsServiceException"
                		),
                		QNameTable.createQName(
        				"http://exception.lms.learning.workplace.ibm.com",
        				"LmsServiceException"
                		)
                ),new FaultDesc(
                        QNameTable.createQName(
                            "http://exception.lms.learning.workplace.ibm.com",
                            "LmsSecurityException"
                        ),
                        QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03",
                            "LmsSecurityException"
                        ),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName(
        				"http://exception.lms.learning.workplace.ibm.com",
        				"LmsSecurityException"
                		),
                		QNameTable.createQName(
        				"http://exception.lms.learning.workplace.ibm.com",
        				"LmsSecurityException"
                		)
                )
                };
    oper = new OperationDesc(
                             "addJobsToUsers",
                             QNameTable.createQName(
                            	"http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03",
                            	"addJobsToUsers"
                                ),
                             params,
                             param,
                             fault,
                             ""
                   );
    // The service and port type names are the same for all three operations; only the operation
    // name, message names and response local part differ per call.
    oper.setOption("targetNamespace","http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03");
    oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03","UserJobAPIService"));
    oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03","UserJobAPI"));
    oper.setOption("ResponseLocalPart", "addJobsToUsersResponse");
    oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03","addJobsToUsersResponse"));
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03");
    oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03","addJobsToUsersRequest"));
    oper.setOption("outputName", "addJobsToUsersResponse");
    oper.setOption("inputName", "addJobsToUsersRequest");
    oper.setOption("buildNum", "cf160638.12");
    oper.setUse(Use.LITERAL);
    // Together with LITERAL use above, this is the style each call's MessageContext receives
    // through setOperation.
    oper.setStyle(Style.WRAPPED);
     return oper;
  }

  /**
   * Returns a ready Invoke for one addJobsToUsers call. The first call on an instance builds the
   * template context, sets the operation, the SOAP action and the encoding properties, primes it
   * through the Stub and stores it in its slot. Every call, including the first, then works on a
   * clone. Because the method is synchronized, two threads cannot both find the slot empty and
   * store two templates.
   */
  private synchronized Invoke _getaddJobsToUsersInvoke0(Object[] _params) throws WebServicesFault {
    MessageContext _mc = super.messageContexts[_addJobsToUsersIndex0];
    if (_mc == null) {
      _mc = new MessageContext(super.engine);
      // The static initializer has already set _addJobsToUsersOperation0 by now, since class
      // initialization completes before any instance exists.
      _mc.setOperation(_addJobsToUsersOperation0);
      _mc.setUseSOAPAction(true);
      _mc.setSOAPActionURI("");
      _mc.setEncodingStyle("");
      _mc.setProperty("send_type_attr",Boolean.FALSE);
      _mc.setProperty("sendMultiRefs",Boolean.FALSE);
 // Priming comes after the operation-specific settings and before caching, so the stored template
 // carries both.
 super.primeMessageContext(_mc);
      super.messageContexts[_addJobsToUsersIndex0] = _mc;
    }
    try {
      // Each call gets its own clone, leaving the cached template as configured for later calls. A
      // clone failure is rethrown wrapped in a WebServicesFault.
      _mc = (MessageContext) _mc.clone();
    }
    catch (CloneNotSupportedException e) {
      throw WebServicesFault.makeFault(e);
    }
    // The Invoke binds this stub, the instance's connection, the per-call context and the argument
    // array in parameter order.
    return new Invoke(this, super.connection, _mc, _params);
  }

  /**
   * Sends userOids and jobOids in one request and returns nothing. Errors surface as
   * NoEndPointException when no endpoint is set, as LmsServiceException or LmsSecurityException
   * when the fault carries one of them, and otherwise as the WebServicesFault itself.
   */
  public void addJobsToUsers(String[] userOids, String[] jobOids) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException {
    // This check runs before the helper is called, so a stub built with a null endpoint never
    // fills its message context slots.
    if (super.cachedEndpoint == null) {
      throw new com.ibm.ws.webservices.engine.NoEndPointException();
    }
    try {
      // The value returned by invoke is discarded, matching the void return descriptor.
      _getaddJobsToUsersInvoke0(new Object[] {
                                   userOids,
                                   jobOids
 }).invoke();
    }
    catch (WebServicesFault e) {
      // getUserException yields the exception object attached to the fault. Only the two declared
      // LMS types are unwrapped, tested in this order. Any other type, or none at all, leaves the
      // original fault to be rethrown below.
      Exception userExc = e.getUserException();
      if (userExc != null) {
        if (userExc instanceof LmsServiceException) {
          throw (LmsServiceException)userExc;
        }
        if (userExc instanceof LmsSecurityException) {
          throw (LmsSecurityException)userExc;
        }
      }
      throw e;
    }
  }

  /**
   * Same layout as the addJobsToUsers descriptor: two String[] inputs ordered userOids then
   * jobOids, a void return and the same two faults. It is named removeJobsFromUsers and has its
   * own request and response message names.
   */
  private static OperationDesc _getremoveJobsFromUsersOperation1() {
    OperationDesc oper;
    ParameterDesc param;
    ParameterDesc[] params = new ParameterDesc[]{
                                                 new ParameterDesc(
                                                         QNameTable.createQName(
            			"",
            			"userOids"
                                                                       ),
          			(byte) 1,
          			QNameTable.createQName(
            			"http://www.w3.org/2001/XMLSchema",
            			"string"
                                                                       ),
          			stringArrayClass==null ? (stringArrayClass=loadClass("[Ljava.lang.String;")) : stringArrayClass,
          			false,
          			false,
					false,
                                        true,
					false,
                                        false    ),
                                                 new ParameterDesc(
                                                         QNameTable.createQName(
            			"",
            			"jobOids"
                                                                       ),
          			(byte) 1,
          			QNameTable.createQName(
            			"http://www.w3.org/2001/XMLSchema",
            			"string"
                                                                       ),
          			stringArrayClass==null ? (stringArrayClass=loadClass("[Ljava.lang.String;")) : stringArrayClass,
          			false,
          			false,
					false,
                                        true,
					false,
                                        false    ),
                                               };
    // Both array parameters carry the same [0,unbounded] part options as in the addJobsToUsers
    // descriptor.
    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
    params[0].setOption("partName", "string[0,unbounded]");
    params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
    params[1].setOption("partName", "string[0,unbounded]");
    param = new ParameterDesc(
                              null,
       			(byte) 2,
       			QNameTable.createQName(
            		"http://websphere.ibm.com/webservices/",
            		"Void"
                                             ),
       			void.class,
       			true,
       			false,
				false,
                                false,
				true,
				true
               );
    FaultDesc[] fault = new FaultDesc[]{
                new FaultDesc(
                        QNameTable.createQName(
                            "http://exception.lms.learning.workplace.ibm.com",
                            "LmsServiceException"
                        ),
                        QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03",
                            "LmsServiceException"
                        ),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable.createQName(
        				"http://exception.lms.learning.workplace.ibm.com",
        				"LmsServiceException"
                		),
                		QNameTable.createQName(
        				"http://exception.lms.learning.workplace.ibm.com",
        				"LmsServiceException"
                		)
                ),new FaultDesc(
                        QNameTable.createQName(
                            "http://exception.lms.learning.workplace.ibm.com",
                            "LmsSecurityException"
                        ),
                        QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03",
                            "LmsSecurityException"
                        ),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName(
        				"http://exception.lms.learning.workplace.ibm.com",
        				"LmsSecurityException"
                		),
                		QNameTable.createQName(
        				"http://exception.lms.learning.workplace.ibm.com",
        				"LmsSecurityException"
                		)
                )
                };
    oper = new OperationDesc(
                             "removeJobsFromUsers",
                             QNameTable.createQName(
                            	"http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03",
                            	"removeJobsFromUsers"
                                ),
                             params,
                             param,
                             fault,
                             ""
                   );
    oper.setOption("targetNamespace","http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03");
    oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03","UserJobAPIService"));
    oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03","UserJobAPI"));
    oper.setOption("ResponseLocalPart", "removeJobsFromUsersResponse");
    oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03","removeJobsFromUsersResponse"));
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03");
    oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03","removeJobsFromUsersRequest"));
    oper.setOption("outputName", "removeJobsFromUsersResponse");
    oper.setOption("inputName", "removeJobsFromUsersRequest");
    oper.setOption("buildNum", "cf160638.12");
    oper.setUse(Use.LITERAL);
    oper.setStyle(Style.WRAPPED);
     return oper;
  }

  /**
   * Same template-then-clone scheme as the addJobsToUsers helper, but using slot 1 and the
   * removeJobsFromUsers descriptor. The slot index and the descriptor must change together, or
   * calls would run under another operation's cached context.
   */
  private synchronized Invoke _getremoveJobsFromUsersInvoke1(Object[] _params) throws WebServicesFault {
    MessageContext _mc = super.messageContexts[_removeJobsFromUsersIndex1];
    if (_mc == null) {
      _mc = new MessageContext(super.engine);
      _mc.setOperation(_removeJobsFromUsersOperation1);
      _mc.setUseSOAPAction(true);
      _mc.setSOAPActionURI("");
      _mc.setEncodingStyle("");
      _mc.setProperty("send_type_attr",Boolean.FALSE);
      _mc.setProperty("sendMultiRefs",Boolean.FALSE);
 super.primeMessageContext(_mc);
      super.messageContexts[_removeJobsFromUsersIndex1] = _mc;
    }
    try {
      _mc = (MessageContext) _mc.clone();
    }
    catch (CloneNotSupportedException e) {
      throw WebServicesFault.makeFault(e);
    }
    return new Invoke(this, super.connection, _mc, _params);
  }

  /**
   * Mirrors addJobsToUsers: it returns no result and rethrows the fault's user exception when that
   * is one of the two LMS types.
   */
  public void removeJobsFromUsers(String[] userOids, String[] jobOids) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException {
    if (super.cachedEndpoint == null) {
      throw new com.ibm.ws.webservices.engine.NoEndPointException();
    }
    try {
      _getremoveJobsFromUsersInvoke1(new Object[] {
                                   userOids,
                                   jobOids
 }).invoke();
    }
    catch (WebServicesFault e) {
      // Same unwrapping order as in addJobsToUsers; an exception of neither type leaves the
      // WebServicesFault to propagate.
      Exception userExc = e.getUserException();
      if (userExc != null) {
        if (userExc instanceof LmsServiceException) {
          throw (LmsServiceException)userExc;
        }
        if (userExc instanceof LmsSecurityException) {
          throw (LmsSecurityException)userExc;
        }
      }
      throw e;
    }
  }

  /**
   * Describes findJobsByUser: a single scalar userOid string in, and a named return part,
   * findJobsByUserReturn, holding zero or more Job elements carried as Job[]. The faults are the
   * same two as in the other operations.
   */
  private static OperationDesc _getfindJobsByUserOperation2() {
    OperationDesc oper;
    ParameterDesc param;
    ParameterDesc[] params = new ParameterDesc[]{
                                                 new ParameterDesc(
                                                         QNameTable.createQName(
            			"",
            			"userOid"
                                                                       ),
          			(byte) 1,
          			QNameTable.createQName(
            			"http://www.w3.org/2001/XMLSchema",
            			"string"
                                                                       ),
          			stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass,
          			false,
          			false,
					false,
                                        false,
				        true,
                                        false    ),
                                               };
    // Unlike the array parameters of the other two operations, this part has no [0,unbounded]
    // suffix, matching the single String parameter.
    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[0].setOption("partName", "string");
    param = new ParameterDesc(
                                                         QNameTable.createQName(
            			"",
            			"findJobsByUserReturn"
                                                                    ),
       			(byte) 2,
       			QNameTable.createQName(
            		"http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03",
            		"Job"
                                             ),
       			jobArrayClass==null ? (jobArrayClass=loadClass("[Lcom.ibm.workplace.learning.lms.data.common.Job;")) : jobArrayClass,
       			true,
       			false,
				false,
                                true,
				false,
				false
               );
    // The return part is a repeated Job element under the same qualified name that initTypeMapping
    // registers with the bean factories.
    param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03}Job[0,unbounded]");
    param.setOption("partName", "Job[0,unbounded]");
    FaultDesc[] fault = new FaultDesc[]{
                new FaultDesc(
                        QNameTable.createQName(
                            "http://exception.lms.learning.workplace.ibm.com",
                            "LmsServiceException"
                        ),
                        QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03",
                            "LmsServiceException"
                        ),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable.createQName(
        				"http://exception.lms.learning.workplace.ibm.com",
        				"LmsServiceException"
                		),
                		QNameTable.createQName(
        				"http://exception.lms.learning.workplace.ibm.com",
        				"LmsServiceException"
                		)
                ),new FaultDesc(
                        QNameTable.createQName(
                            "http://exception.lms.learning.workplace.ibm.com",
                            "LmsSecurityException"
                        ),
                        QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03",
                            "LmsSecurityException"
                        ),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName(
        				"http://exception.lms.learning.workplace.ibm.com",
        				"LmsSecurityException"
                		),
                		QNameTable.createQName(
        				"http://exception.lms.learning.workplace.ibm.com",
        				"LmsSecurityException"
                		)
                )
                };
    oper = new OperationDesc(
                             "findJobsByUser",
                             QNameTable.createQName(
                            	"http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03",
                            	"findJobsByUser"
                                ),
                             params,
                             param,
                             fault,
                             ""
                   );
    oper.setOption("targetNamespace","http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03");
    oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03","UserJobAPIService"));
    oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03","UserJobAPI"));
    oper.setOption("ResponseLocalPart", "findJobsByUserResponse");
    oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03","findJobsByUserResponse"));
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03");
    oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03","findJobsByUserRequest"));
    oper.setOption("outputName", "findJobsByUserResponse");
    oper.setOption("inputName", "findJobsByUserRequest");
    oper.setOption("buildNum", "cf160638.12");
    oper.setUse(Use.LITERAL);
    oper.setStyle(Style.WRAPPED);
     return oper;
  }

  /**
   * Uses slot 2 and the findJobsByUser descriptor; otherwise identical to the other two helpers,
   * including the clone on every call.
   */
  private synchronized Invoke _getfindJobsByUserInvoke2(Object[] _params) throws WebServicesFault {
    MessageContext _mc = super.messageContexts[_findJobsByUserIndex2];
    if (_mc == null) {
      _mc = new MessageContext(super.engine);
      _mc.setOperation(_findJobsByUserOperation2);
      _mc.setUseSOAPAction(true);
      _mc.setSOAPActionURI("");
      _mc.setEncodingStyle("");
      _mc.setProperty("send_type_attr",Boolean.FALSE);
      _mc.setProperty("sendMultiRefs",Boolean.FALSE);
 super.primeMessageContext(_mc);
      super.messageContexts[_findJobsByUserIndex2] = _mc;
    }
    try {
      _mc = (MessageContext) _mc.clone();
    }
    catch (CloneNotSupportedException e) {
      throw WebServicesFault.makeFault(e);
    }
    return new Invoke(this, super.connection, _mc, _params);
  }

  /**
   * Returns the Job array from the response, which the engine hands back as a Vector whose first
   * element is a ParamValue wrapping the return part. A null value passes the cast and is returned
   * as null. A value that is not already a Job[] fails the cast and is passed to the Stub's
   * convert with the Job[] class.
   */
  public com.ibm.workplace.learning.lms.data.common.Job[] findJobsByUser(java.lang.String userOid) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException {
    if (super.cachedEndpoint == null) {
      throw new com.ibm.ws.webservices.engine.NoEndPointException();
    }
    java.util.Vector _resp = null;
    try {
      // The Vector cast is outside the fault handling. If invoke returned anything else, the
      // resulting ClassCastException would escape as is, since it is not a WebServicesFault.
      _resp = (java.util.Vector)_getfindJobsByUserInvoke2(new Object[] {userOid}).invoke();
    }
    catch (WebServicesFault e) {
      // Same two-step unwrapping as the other public calls; other faults are rethrown unchanged.
      Exception userExc = e.getUserException();
      if (userExc != null) {
        if (userExc instanceof LmsServiceException) {
          throw (LmsServiceException)userExc;
        }
        if (userExc instanceof LmsSecurityException) {
          throw (LmsSecurityException)userExc;
        }
      }
      throw e;
    }
    try {
      // The direct cast is tried first. Any exception here, not only ClassCastException, sends
      // control to the conversion in the catch block.
      return (com.ibm.workplace.learning.lms.data.common.Job[]) ((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resp.get(0)).getValue();
    }
    catch (Exception e) {
      // The fallback repeats _resp.get(0), so an empty response Vector throws again inside the
      // catch block and that exception reaches the caller. jobArrayClass was already filled when
      // the findJobsByUser descriptor was built during static initialization.
      return (com.ibm.workplace.learning.lms.data.common.Job[]) convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resp.get(0)).getValue(), jobArrayClass==null ? (jobArrayClass=loadClass("[Lcom.ibm.workplace.learning.lms.data.common.Job;")) : jobArrayClass);
    }
  }

  /** 
   *  load the class with the specified name.
   *  @param _className class name
   *  @return Class
   */
  static Class loadClass(String _className) {
    // Class.forName resolves the name with this class's own loader and initializes it. Array names
    // such as [Ljava.lang.String; are accepted and yield the array class.
    try {
       Class _class= Class.forName( _className );
       return _class;
    } catch(ClassNotFoundException e) {
      // A missing class becomes a NoClassDefFoundError carrying the original message. It is an
      // Error, so none of the callers in this class catch it.
      throw new NoClassDefFoundError( e.getMessage() ); 
    }
  }

  static {
        // Runs once, at class initialization, after the static field initializers above, so the
        // three descriptors exist before any constructor or call uses them. A NoClassDefFoundError
        // thrown from loadClass here stops class initialization, and the stub cannot then be used.
        _staticInit();
  }

  /**
   * The build order of the three descriptors does not matter, because each builder relies only on
   * loadClass and the lazily filled Class fields, and each of those fields fills itself on first
   * use.
   */
  private static void _staticInit() {
    _removeJobsFromUsersOperation1 = _getremoveJobsFromUsersOperation1();
    _findJobsByUserOperation2 = _getfindJobsByUserOperation2();
    _addJobsToUsersOperation0 = _getaddJobsToUsersOperation0();
  }

}
