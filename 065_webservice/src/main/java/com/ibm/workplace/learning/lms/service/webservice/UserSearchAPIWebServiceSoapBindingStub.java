/*
 * Client-side SOAP proxy for a user search service, with a plain search and a sorted search. Each
 * search method packs its arguments into an array and sends them through the web services engine
 * as a literal, wrapped request. The reply is turned into a UserSearchResult, or into one of the
 * two declared LMS exceptions. When the class loads, it builds one static operation descriptor per
 * operation, naming the XML elements for parameters, return value and faults. The constructor
 * binds a service, engine, type mapping and connection for one endpoint. On each call, a
 * per-instance template message context for the operation is created once, then cloned and handed
 * to an Invoke that performs the exchange.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.common.SortOrder;
import com.ibm.workplace.learning.lms.data.usersearch.SearchUsersCriteria;
import com.ibm.workplace.learning.lms.data.usersearch.UserSearchResult;
import com.ibm.workplace.learning.lms.data.usersearch.UserSortField;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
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
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.encoding.TypeMapping;

/**
 * Implements UserSearchAPI by turning each interface call into a SOAP exchange. The Stub
 * superclass supplies the service, engine, connection, messageContexts array, primeMessageContext
 * and convert used below.
 */
public class UserSearchAPIWebServiceSoapBindingStub extends Stub implements UserSearchAPI {

  /**
   * Shared descriptor for the sorted search, filled by the static block. The static block comes
   * after this initializer, so the null here is overwritten. If the static block were moved above
   * this line, the descriptor would be reset to null after being built.
   */
  private static OperationDesc _sortedSearchUsersByCriteriaOperation0 = null;
  /**
   * Index of the sorted search's template context in messageContexts. It must stay below the array
   * length of 2 set in the constructor, and differ from the other operation's index.
   */
  private int _sortedSearchUsersByCriteriaIndex0 = 0;
  /**
   * Shared descriptor for the plain search. Like the field above, it is assigned by the static
   * block, which runs after this null initializer.
   */
  private static OperationDesc _searchUsersByCriteriaOperation1 = null;
  /**
   * Slot 1 of messageContexts, so the two operations never share or overwrite each other's
   * template context.
   */
  private int _searchUsersByCriteriaIndex1 = 1;

  /**
   * The URL may be null; construction still succeeds, but both search methods then throw
   * NoEndPointException before sending anything.
   */
  public UserSearchAPIWebServiceSoapBindingStub(URL cachedURL, Service service)
      throws WebServicesFault {
    // A null service is replaced by a fresh engine Service, so the engine and connection calls
    // below always have an object to use. A non-null service must be the engine's own Service
    // type, or the casts that follow throw ClassCastException.
    if (service == null) {
      super.service = new com.ibm.ws.webservices.engine.client.Service();
    } else {
      super.service = service;
    }
    // The engine must be set before initTypeMapping, and before any message context is built from
    // super.engine in the invoke helpers.
    super.engine = ((com.ibm.ws.webservices.engine.client.Service)super.service).getEngine();
    // Registers the XML mappings before the first call, so request arguments can be serialized and
    // the reply deserialized into the right Java classes.
    initTypeMapping();
    this.cachedEndpoint = cachedURL;
    // The connection is fixed to the URL given here. The Invoke objects built later reuse this
    // connection rather than reading cachedEndpoint again.
    super.connection = ((com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(cachedURL);
    // One slot per operation, indexed by the two index fields above. Adding an operation would
    // need a larger array and a new index.
    super.messageContexts = new MessageContext[2];
  }


  /**
   * Registers nine Java-to-XML type bindings in the default type mapping: seven as bean classes
   * and two, UserSortField and SortOrder, as enumerations carried as XML Schema strings. Each
   * class and each factory class is looked up through the lazily filled static Class fields, so
   * repeated stubs reuse the same Class objects.
   */
  private void initTypeMapping() {
    // The empty string selects the default type mapping. Every binding below is added to this one
    // mapping.
    TypeMapping tm = super.getTypeMapping("");
    SerializerFactory sf = null;
    DeserializerFactory df = null;
    java.lang.Class cls = null;

    // Type mapping for BaseLearningDataObject
    cls = ((baseLearningDataObjectClass==null) ?
        (baseLearningDataObjectClass = loadClass("com.ibm.learning.common.data.BaseLearningDataObject")) : 
        baseLearningDataObjectClass);
    // The XML name pairs a namespace with a local name. The server's messages must use the same
    // pair for this type to be recognised on the way back in.
    javax.xml.namespace.QName qname = QNameTable.createQName("http://data.common.learning.ibm.com", "BaseLearningDataObject");
    // Bean factories map the class's properties to child elements of the named XML type. The
    // factory class is loaded once and then reused for every bean type below.
    sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass==null?beanSerializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"):beanSerializerFactoryClass, cls, qname);
    df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass==null?beanDeserializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"):beanDeserializerFactoryClass, cls, qname);
    // A type is registered if either direction has a factory, so a type that can only be written,
    // or only read, is still mapped.
    if ((sf != null) || (df != null)) {
      tm.register(cls, qname, sf, df);
    }

    // Type mapping for SearchUsersCriteria
    cls = ((searchUsersCriteriaClass==null) ?
        (searchUsersCriteriaClass = loadClass("com.ibm.workplace.learning.lms.data.usersearch.SearchUsersCriteria")) : 
        searchUsersCriteriaClass);
    // Request criteria type. It is placed in the usersearch data namespace, unlike the common
    // types such as User, which use the common data namespace.
    qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/data/2006/03", "SearchUsersCriteria");
    sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass==null?beanSerializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"):beanSerializerFactoryClass, cls, qname);
    df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass==null?beanDeserializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"):beanDeserializerFactoryClass, cls, qname);
    if ((sf != null) || (df != null)) {
      tm.register(cls, qname, sf, df);
    }

    // Type mapping for UserSortField
    cls = ((userSortFieldClass==null)?
      (userSortFieldClass = loadClass("com.ibm.workplace.learning.lms.data.usersearch.UserSortField"))
      : userSortFieldClass);
    // UserSortField is mapped as an enumeration. Its factories below receive the XML Schema string
    // name as the base type, so values travel as plain text.
    qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/data/2006/03",
      "UserSortField");
    javax.xml.namespace.QName qname2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    // The enum factory overload takes two extra arguments. The null here and the string type name
    // in qname2 are passed through unchanged to the engine.
    sf = BaseSerializerFactory.createFactory(enumSerializerFactoryClass==null?enumSerializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory"):enumSerializerFactoryClass, cls, qname, null, qname2);
    df = BaseDeserializerFactory.createFactory(enumDeserializerFactoryClass==null?enumDeserializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory"):enumDeserializerFactoryClass, cls, qname, null, qname2);
    if ((sf != null) || (df != null)) {
      tm.register(cls, qname, sf, df);
    }

    // Type mapping for BaseSearchResult
    cls = ((baseSearchResultClass==null) ?
        (baseSearchResultClass = loadClass("com.ibm.workplace.learning.lms.data.common.BaseSearchResult")) :
        baseSearchResultClass);
    // Registered separately from UserSearchResult, so the base result type has its own XML name
    // when it appears on the wire.
    qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "BaseSearchResult");
    sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass==null?beanSerializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"):beanSerializerFactoryClass, cls, qname);
    df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass==null?beanDeserializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"):beanDeserializerFactoryClass, cls, qname);
    if ((sf != null) || (df != null)) {
      tm.register(cls, qname, sf, df);
    }

    // Type mapping for UserSearchResult
    cls = ((userSearchResultClass==null)?
      (userSearchResultClass = loadClass("com.ibm.workplace.learning.lms.data.usersearch.UserSearchResult"))
      : userSearchResultClass);
    // This is the type that both operations return. The return descriptors and the convert
    // fallback in the search methods rely on this binding.
    qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/data/2006/03",
      "UserSearchResult");
    sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass==null?beanSerializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"):beanSerializerFactoryClass, cls, qname);
    df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass==null?beanDeserializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"):beanDeserializerFactoryClass, cls, qname);
    if ((sf != null) || (df != null)) {
      tm.register(cls, qname, sf, df);
    }

    // Type mapping for User
    cls = ((userDataClass==null) ?
        (userDataClass = loadClass("com.ibm.workplace.learning.lms.data.common.User")) :
        userDataClass);
    // Bean binding for User, kept in the common data namespace alongside BaseSearchResult and
    // SortOrder.
    qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "User");
    sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass==null?beanSerializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"):beanSerializerFactoryClass, cls, qname);
    df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass==null?beanDeserializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"):beanDeserializerFactoryClass, cls, qname);
    if ((sf != null) || (df != null)) {
      tm.register(cls, qname, sf, df);
    }

    // Type mapping for SortOrder
    cls = ((sortOrderClass==null)?
      (sortOrderClass = loadClass("com.ibm.workplace.learning.lms.data.common.SortOrder"))
      : sortOrderClass);
    qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03",
      "SortOrder");
    // Reassigns the same string base-type name used for UserSortField, so SortOrder is also
    // carried as text.
    qname2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    sf = BaseSerializerFactory.createFactory(enumSerializerFactoryClass==null?enumSerializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory"):enumSerializerFactoryClass, cls, qname, null, qname2);
    df = BaseDeserializerFactory.createFactory(enumDeserializerFactoryClass==null?enumDeserializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory"):enumDeserializerFactoryClass, cls, qname, null, qname2);
    if ((sf != null) || (df != null)) {
      tm.register(cls, qname, sf, df);
    }

    // Type mapping for LmsServiceException
    cls = ((lmsServiceExceptionClass==null)?
      (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
      : lmsServiceExceptionClass);
    // The exception classes are bound as beans, so a fault's detail element can be rebuilt into a
    // LmsServiceException or LmsSecurityException object.
    qname = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
      "LmsServiceException");
    sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass==null?beanSerializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"):beanSerializerFactoryClass, cls, qname);
    df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass==null?beanDeserializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"):beanDeserializerFactoryClass, cls, qname);
    if ((sf != null) || (df != null)) {
      tm.register(cls, qname, sf, df);
    }

    // Type mapping for LmsSecurityException
    cls = ((lmsSecurityExceptionClass==null)?
      (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
      : lmsSecurityExceptionClass);
    qname = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
      "LmsSecurityException");
    sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass==null?beanSerializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"):beanSerializerFactoryClass, cls, qname);
    df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass==null?beanDeserializerFactoryClass=loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"):beanDeserializerFactoryClass, cls, qname);
    if ((sf != null) || (df != null)) {
      tm.register(cls, qname, sf, df);
    }

  }

  /**
   * Builds the sorted search descriptor. It holds four input parts in the order criteria,
   * sortField, sortOrder, language, one return part of type UserSearchResult, and two fault
   * mappings. It stores the descriptor in the static field and also returns it; _staticInit
   * assigns that same value to the field again.
   */
  private static OperationDesc _getsortedSearchUsersByCriteriaOperation0 ()
  {
    // The order of this array must match the order of the arguments packed by
    // sortedSearchUsersByCriteria. For example, inputArgs[2] (the sortOrder) is written using
    // parms[2]'s element name and SortOrder type.
    ParameterDesc[] parms = new ParameterDesc[] {
      new ParameterDesc(QNameTable.createQName("","criteria"), (byte)1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/data/2006/03","SearchUsersCriteria"), (searchUsersCriteriaClass==null)?(searchUsersCriteriaClass=loadClass("com.ibm.workplace.learning.lms.data.usersearch.SearchUsersCriteria")):searchUsersCriteriaClass, false, false, false, false, true, false),
      new ParameterDesc(QNameTable.createQName("","sortField"), (byte)1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/data/2006/03","UserSortField"), (userSortFieldClass==null)?(userSortFieldClass=loadClass("com.ibm.workplace.learning.lms.data.usersearch.UserSortField")):userSortFieldClass, false, false, false, false, true, false),
      new ParameterDesc(QNameTable.createQName("","sortOrder"), (byte)1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03","SortOrder"), (sortOrderClass==null)?(sortOrderClass=loadClass("com.ibm.workplace.learning.lms.data.common.SortOrder")):sortOrderClass, false, false, false, false, true, false),
      new ParameterDesc(QNameTable.createQName("","language"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, false, false, false, false, true, false),
    };
    // Each parameter carries the name and type of its message part as options, alongside the
    // element name given in its constructor.
    parms[0].setOption("partQNameString","{http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/data/2006/03}SearchUsersCriteria");
    parms[0].setOption("partName","SearchUsersCriteria");
    parms[1].setOption("partQNameString","{http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/data/2006/03}UserSortField");
    parms[1].setOption("partName","UserSortField");
    parms[2].setOption("partQNameString","{http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03}SortOrder");
    parms[2].setOption("partName","SortOrder");
    parms[3].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
    parms[3].setOption("partName","string");
    
    // The return value is read from an element named sortedSearchUsersByCriteriaReturn and typed
    // as UserSearchResult. The calling method reads it as the first ParamValue in the reply.
    ParameterDesc param = new ParameterDesc(QNameTable.createQName("","sortedSearchUsersByCriteriaReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/data/2006/03","UserSearchResult"), (userSearchResultClass==null)?(userSearchResultClass=loadClass("com.ibm.workplace.learning.lms.data.usersearch.UserSearchResult")):userSearchResultClass, true, false, false, false, true, false);
    param.setOption("partQNameString","{http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/data/2006/03}UserSearchResult");
    param.setOption("partName","UserSearchResult");

    // Each entry links a fault's XML names to an exception class name. This lets the engine
    // rebuild the fault as that exception, which getUserException later hands back to the search
    // method.
    FaultDesc[] faults = new FaultDesc[] {
      new FaultDesc(
        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
        ),
      new FaultDesc(
        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
        ),
    };
    // The empty last argument matches the empty SOAPAction URI that the invoke helper sets on the
    // message context.
    _sortedSearchUsersByCriteriaOperation0 = new OperationDesc("sortedSearchUsersByCriteria", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/interface/2006/03", "sortedSearchUsersByCriteria"), parms, param, faults,"");
    _sortedSearchUsersByCriteriaOperation0.setOption("targetNamespace",
         "http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/interface/2006/03");
    _sortedSearchUsersByCriteriaOperation0.setOption("ServiceQName",
         QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/interface/2006/03",
                  "UserSearchAPIService"));
    _sortedSearchUsersByCriteriaOperation0.setOption("portTypeQName",
         QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/interface/2006/03",
                  "UserSearchAPI"));
    // The Response options name the wrapper element expected around the reply. A reply with
    // another wrapper name would not match this operation.
    _sortedSearchUsersByCriteriaOperation0.setOption("ResponseLocalPart", "sortedSearchUsersByCriteriaResponse");
    _sortedSearchUsersByCriteriaOperation0.setOption("outputMessageQName",
               QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/interface/2006/03",
                  "sortedSearchUsersByCriteriaResponse"));
    _sortedSearchUsersByCriteriaOperation0.setOption("ResponseNamespace",
         "http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/interface/2006/03");
   _sortedSearchUsersByCriteriaOperation0.setOption("inputMessageQName",
               QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/interface/2006/03",
                  "sortedSearchUsersByCriteriaRequest"));
    _sortedSearchUsersByCriteriaOperation0.setOption("outputName",
               "sortedSearchUsersByCriteriaResponse");
    _sortedSearchUsersByCriteriaOperation0.setOption("inputName",
               "sortedSearchUsersByCriteriaRequest");
    _sortedSearchUsersByCriteriaOperation0.setOption("buildNum","cf160638.12");
  // Literal use with wrapped style means the parameters travel as child elements of one wrapper
  // element named after the operation, with no encoding-style type attributes. This agrees with
  // send_type_attr being turned off in the invoke helper.
  _sortedSearchUsersByCriteriaOperation0.setUse(Use.LITERAL);
  _sortedSearchUsersByCriteriaOperation0.setStyle(Style.WRAPPED);

    return _sortedSearchUsersByCriteriaOperation0;

  }

  /**
   * Synchronized, so two threads on the same stub cannot both see an empty slot and build two
   * template contexts. The lock is held only while the context is prepared and cloned, not while
   * the network call runs, because invoke() is called by the caller after this returns.
   */
  private synchronized Invoke _getsortedSearchUsersByCriteriaInvoke0( Object[] inputs )
   throws WebServicesFault
   {
    // The template is per stub instance, while the operation descriptor it points to is shared by
    // all instances.
    MessageContext msgContext = (MessageContext)super.messageContexts[_sortedSearchUsersByCriteriaIndex0];
    // Built only on first use. Later calls skip straight to cloning, so settings made here apply
    // to every later sorted search on this stub.
    if (msgContext == null) {
      msgContext = new MessageContext(super.engine);
      msgContext.setOperation(_sortedSearchUsersByCriteriaOperation0);
      msgContext.setUseSOAPAction(true);
      msgContext.setSOAPActionURI("");
      msgContext.setEncodingStyle("");
      // Turning off type attributes and multi-reference output fits the literal use set on the
      // operation descriptor.
      msgContext.setProperty("send_type_attr", Boolean.FALSE);
      msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
      // Lets the Stub superclass add its own stub-level settings to the template before it is
      // stored and reused.
      super.primeMessageContext(msgContext);
      super.messageContexts[_sortedSearchUsersByCriteriaIndex0] = msgContext;
    }

    // Every call works on a clone, so per-call changes made during the exchange do not leak into
    // the stored template.
    MessageContext clonedMessageContext;
    try {
      clonedMessageContext = (MessageContext)msgContext.clone();
    } catch (CloneNotSupportedException e) {
      // A failed clone is wrapped as a WebServicesFault. The search method then rethrows it as is,
      // because such a fault carries no LMS user exception.
      throw WebServicesFault.makeFault(e);
    }
    // The Invoke is built with this stub, the connection fixed in the constructor, the per-call
    // context and the raw argument array.
    return  new Invoke(this, connection, clonedMessageContext, inputs);
  }


  /**
   * Sends one sorted search and returns its result. Engine faults that carry a declared LMS
   * exception are thrown as that exception; any other WebServicesFault is rethrown unchanged.
   */
  public UserSearchResult sortedSearchUsersByCriteria(SearchUsersCriteria criteria, UserSortField sortField, SortOrder sortOrder, String language) throws RemoteException, LmsServiceException, LmsSecurityException {
    // This is checked before any message context is built, so a stub made with a null URL fails
    // fast on every call.
    if (cachedEndpoint == null)
      throw new NoEndPointException();
    Object resp = null;
    try {
      // Packed in the same order as the parameter descriptors. Null entries are passed through,
      // and whether they are accepted depends on the engine and the server.
      Object[] inputArgs = new Object[] { criteria, sortField, sortOrder, language };
       Vector elements = _getsortedSearchUsersByCriteriaInvoke0( inputArgs ).invoke();
       // Only the first returned element is read. An empty reply vector would make get(0) throw an
       // index exception, which the WebServicesFault handler below does not catch.
       resp = ((ParamValue)elements.get(0)).getValue();
    } catch (WebServicesFault webServicesFault )  {
       // getUserException is non-null when a fault matched one of the descriptor's FaultDesc
       // entries and was rebuilt as an exception object.
       Exception fault = webServicesFault.getUserException();
       if (fault != null) {
         if (fault instanceof LmsServiceException) {
           throw (LmsServiceException)fault;
         }
         if (fault instanceof LmsSecurityException) {
           throw (LmsSecurityException)fault;
         }
       }
       // Reached both when there is no user exception and when it is of some other type. In either
       // case the original fault, with its detail, goes to the caller.
       throw webServicesFault;
    }

    // A direct cast handles the usual case, where the bean deserializer already produced a
    // UserSearchResult. A null response also passes through here and is returned as null.
    try {
      return (UserSearchResult)resp;
    } catch (Exception e)  {
      // On a ClassCastException, the superclass convert is asked to coerce the value into
      // UserSearchResult. Any failure it raises propagates to the caller.
      return (UserSearchResult)super.convert(resp, (userSearchResultClass==null)?(userSearchResultClass=UserSearchAPIWebServiceSoapBindingStub.loadClass("com.ibm.workplace.learning.lms.data.usersearch.UserSearchResult")):userSearchResultClass);
    }
  }

  /**
   * Builds the plain search descriptor. It matches the sorted one except that it has a single
   * criteria input, and different operation, request and response names.
   */
  private static OperationDesc _getsearchUsersByCriteriaOperation1 ()
  {
    // Only one part, so searchUsersByCriteria must pack exactly one argument, the criteria.
    ParameterDesc[] parms = new ParameterDesc[] {
      new ParameterDesc(QNameTable.createQName("","criteria"), (byte)1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/data/2006/03","SearchUsersCriteria"), (searchUsersCriteriaClass==null)?(searchUsersCriteriaClass=loadClass("com.ibm.workplace.learning.lms.data.usersearch.SearchUsersCriteria")):searchUsersCriteriaClass, false, false, false, false, true, false),
    };
    parms[0].setOption("partQNameString","{http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/data/2006/03}SearchUsersCriteria");
    parms[0].setOption("partName","SearchUsersCriteria");
    
    // The reply element here is searchUsersByCriteriaReturn, so each operation needs its own
    // descriptor even though both return UserSearchResult.
    ParameterDesc param = new ParameterDesc(QNameTable.createQName("","searchUsersByCriteriaReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/data/2006/03","UserSearchResult"), (userSearchResultClass==null)?(userSearchResultClass=loadClass("com.ibm.workplace.learning.lms.data.usersearch.UserSearchResult")):userSearchResultClass, true, false, false, false, true, false);
    param.setOption("partQNameString","{http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/data/2006/03}UserSearchResult");
    param.setOption("partName","UserSearchResult");

    // Declares the same two fault mappings as the sorted search, so both operations surface the
    // same exception types.
    FaultDesc[] faults = new FaultDesc[] {
      new FaultDesc(
        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
        ),
      new FaultDesc(
        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
        ),
    };
    // Declared under the same service and port type names as the sorted search, with its own
    // operation element name.
    _searchUsersByCriteriaOperation1 = new OperationDesc("searchUsersByCriteria", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/interface/2006/03", "searchUsersByCriteria"), parms, param, faults,"");
    _searchUsersByCriteriaOperation1.setOption("targetNamespace",
         "http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/interface/2006/03");
    _searchUsersByCriteriaOperation1.setOption("ServiceQName",
         QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/interface/2006/03",
                  "UserSearchAPIService"));
    _searchUsersByCriteriaOperation1.setOption("portTypeQName",
         QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/interface/2006/03",
                  "UserSearchAPI"));
    _searchUsersByCriteriaOperation1.setOption("ResponseLocalPart", "searchUsersByCriteriaResponse");
    _searchUsersByCriteriaOperation1.setOption("outputMessageQName",
               QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/interface/2006/03",
                  "searchUsersByCriteriaResponse"));
    _searchUsersByCriteriaOperation1.setOption("ResponseNamespace",
         "http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/interface/2006/03");
   _searchUsersByCriteriaOperation1.setOption("inputMessageQName",
               QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/usersearch/internal/interface/2006/03",
                  "searchUsersByCriteriaRequest"));
    _searchUsersByCriteriaOperation1.setOption("outputName",
               "searchUsersByCriteriaResponse");
    _searchUsersByCriteriaOperation1.setOption("inputName",
               "searchUsersByCriteriaRequest");
    _searchUsersByCriteriaOperation1.setOption("buildNum","cf160638.12");
  _searchUsersByCriteriaOperation1.setUse(Use.LITERAL);
  _searchUsersByCriteriaOperation1.setStyle(Style.WRAPPED);

    return _searchUsersByCriteriaOperation1;

  }

  /**
   * Same steps as the sorted search helper, but it uses slot 1 and the plain search descriptor, so
   * the two operations keep separate templates.
   */
  private synchronized Invoke _getsearchUsersByCriteriaInvoke1( Object[] inputs )
   throws WebServicesFault
   {
    // The synchronized lock is the stub instance, shared with the sorted search helper, so
    // preparing either operation briefly blocks the other on the same stub.
    MessageContext msgContext = (MessageContext)super.messageContexts[_searchUsersByCriteriaIndex1];
    if (msgContext == null) {
      msgContext = new MessageContext(super.engine);
      msgContext.setOperation(_searchUsersByCriteriaOperation1);
      msgContext.setUseSOAPAction(true);
      msgContext.setSOAPActionURI("");
      msgContext.setEncodingStyle("");
      msgContext.setProperty("send_type_attr", Boolean.FALSE);
      msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
      super.primeMessageContext(msgContext);
      super.messageContexts[_searchUsersByCriteriaIndex1] = msgContext;
    }

    MessageContext clonedMessageContext;
    try {
      // Cloning keeps the stored template untouched across concurrent and repeated plain searches.
      clonedMessageContext = (MessageContext)msgContext.clone();
    } catch (CloneNotSupportedException e) {
      throw WebServicesFault.makeFault(e);
    }
    return  new Invoke(this, connection, clonedMessageContext, inputs);
  }


  /**
   * Sends one unsorted search with only the criteria. The endpoint check, fault unwrapping and
   * result conversion are the same as in the sorted search.
   */
  public UserSearchResult searchUsersByCriteria(SearchUsersCriteria criteria) throws RemoteException, LmsServiceException, LmsSecurityException {
    if (cachedEndpoint == null)
      throw new NoEndPointException();
    Object resp = null;
    try {
      // A single-element array that matches the one parameter descriptor of this operation.
      Object[] inputArgs = new Object[] { criteria };
       Vector elements = _getsearchUsersByCriteriaInvoke1( inputArgs ).invoke();
       resp = ((ParamValue)elements.get(0)).getValue();
    } catch (WebServicesFault webServicesFault )  {
       // Checked in the same order as the sorted search: LmsServiceException first, then
       // LmsSecurityException.
       Exception fault = webServicesFault.getUserException();
       if (fault != null) {
         if (fault instanceof LmsServiceException) {
           throw (LmsServiceException)fault;
         }
         if (fault instanceof LmsSecurityException) {
           throw (LmsSecurityException)fault;
         }
       }
       throw webServicesFault;
    }

    // A cast failure falls back to convert with the cached UserSearchResult class, loading it
    // first if no earlier path has done so.
    try {
      return (UserSearchResult)resp;
    } catch (Exception e)  {
      return (UserSearchResult)super.convert(resp, (userSearchResultClass==null)?(userSearchResultClass=UserSearchAPIWebServiceSoapBindingStub.loadClass("com.ibm.workplace.learning.lms.data.usersearch.UserSearchResult")):userSearchResultClass);
    }
  }

  static {
    // Builds both operation descriptors once, when the class is initialised. A descriptor class
    // that cannot be found fails class initialisation here, through loadClass, rather than on the
    // first call.
    _staticInit();
  }
  
  /**
   * Lazily filled Class caches, checked for null before each load. They have no initializers, so
   * values stored during the earlier static block are kept. A concurrent first use may load a
   * class twice, and both loads give the same Class.
   */
  static Class baseLearningDataObjectClass;
  static Class beanSerializerFactoryClass;
  static Class beanDeserializerFactoryClass;
  
  /**
   * Filled during static initialisation by the parameter descriptors, or later by initTypeMapping,
   * whichever runs first.
   */
  static Class searchUsersCriteriaClass;
  static Class userSortFieldClass;
  static Class enumSerializerFactoryClass;
  static Class enumDeserializerFactoryClass;
  
  /**
   * Also read by the fallback convert in both search methods.
   */
  static Class baseSearchResultClass;
  static Class userSearchResultClass;
  
  static Class userDataClass;
  static Class sortOrderClass;
  
  /**
   * Loaded by initTypeMapping. The fault descriptors name these classes by string instead.
   */
  static Class lmsServiceExceptionClass;
  static Class lmsSecurityExceptionClass;
  
  /**
   * Used only for the language parameter of the sorted search.
   */
  static Class stringClass;
  
  /**
   * Both descriptors are fully built before any constructor runs, so every message context can
   * point at a ready operation.
   */
  private static void _staticInit() { 
    _sortedSearchUsersByCriteriaOperation0 = _getsortedSearchUsersByCriteriaOperation0();
    _searchUsersByCriteriaOperation1 = _getsearchUsersByCriteriaOperation1();
  }

  /**
   * Resolves a class by name using Class.forName. The results are stored by the callers in the
   * static caches above.
   */
  static Class loadClass(String className) {
    Class clazz;
    try {
      clazz = Class.forName(className);
    } catch (ClassNotFoundException e){
      // Turns the checked ClassNotFoundException into an Error. This lets loadClass be used inside
      // field initializers and conditional expressions without a throws clause. The error carries
      // only the original message.
      throw new NoClassDefFoundError(e.getMessage());
    }
    return clazz;
  }
}
