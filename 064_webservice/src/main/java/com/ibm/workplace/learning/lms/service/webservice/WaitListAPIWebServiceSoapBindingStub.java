/*
 * Carries the wait-list operations over SOAP: each public method puts its arguments into an Object
 * array in descriptor order, sends them through the engine, and returns the decoded reply or
 * rethrows a declared LMS exception taken from the fault. A static block builds one OperationDesc
 * per operation, giving element names, XML types, wrapped literal style and allowed faults. The
 * constructor binds an endpoint, registers bean serializers and allocates one message-context slot
 * per operation. Each call lazily fills its slot with a template MessageContext and sends a clone,
 * so the template is shared while per-call state stays on the copy.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState;
import com.ibm.workplace.learning.lms.data.waitlist.MoveUser;
import com.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses;
import com.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers;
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
 * All per-instance state lives in fields inherited from Stub: service, engine, cachedEndpoint,
 * connection and messageContexts. The eleven OperationDesc fields are static and shared by every
 * instance, while the index fields and the message-context array belong to one stub, so two stubs
 * never share cached templates.
 */
public class WaitListAPIWebServiceSoapBindingStub
    extends Stub
    implements WaitListAPI
{

    /**
     * A null endpoint still yields a usable object, but every public method then throws
     * NoEndPointException before building any message. A null service makes the stub create its
     * own engine Service instead of sharing one with other stubs.
     */
    public WaitListAPIWebServiceSoapBindingStub(URL endpoint, Service service)
        throws WebServicesFault
    {
        // The cast below requires any supplied Service to be the engine's own client Service
        // class; any other javax.xml.rpc.Service implementation fails here with ClassCastException
        // before the stub is usable.
        super.service = service != null ? service : new com.ibm.ws.webservices.engine.client.Service();
        // The engine taken from the service is the one every lazily built MessageContext is
        // created against, so all operations of this stub run on the same engine.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        // Bean registrations happen once per stub, inside the constructor, so they are in place
        // before any public method can serialize a request bean or decode a reply, a MoveUser
        // array or an exception detail.
        initTypeMapping();
        // Every public method tests this field first; it is the only place the stub records
        // whether an endpoint was given.
        super.cachedEndpoint = endpoint;
        // The connection is fetched once here and handed to every Stub.Invoke, so all eleven
        // operations send to this one endpoint.
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(endpoint);
        // The array starts with eleven null slots, one per operation index from 0 to 10; a slot
        // stays null until the first call of its operation. The index fields used to address it
        // are instance initializers, which Java runs before this constructor body, so they already
        // hold their values here.
        super.messageContexts = new MessageContext[NumberOfOperations];
    }

    /**
     * Pairs each Java bean class with its XML type QName and registers bean serializer and
     * deserializer factories for it, so the engine can write request beans and rebuild response
     * beans and fault details. Eleven classes are registered: five in the wait-list data
     * namespace, one in the common learning data namespace, three in the lms common data namespace
     * and the two exception classes in the exception namespace.
     */
    private void initTypeMapping()
    {
        // All eleven registrations below go into this single mapping object obtained from the base
        // stub.
        TypeMapping tm = super.getTypeMapping("");
        // These locals are overwritten at the start of every block, and each register call reads
        // them at once, so nothing carries over from one class to the next.
        Class cls = null;
        QName qName = null;
        SerializerFactory beansf = null;
        ///
        /// AdminEnrollUserState
        ///
        cls = class$com$ibm$workplace$learning$lms$data$waitlist$AdminEnrollUserState == null ? (class$com$ibm$workplace$learning$lms$data$waitlist$AdminEnrollUserState = class$("com.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState")) : class$com$ibm$workplace$learning$lms$data$waitlist$AdminEnrollUserState;
        // The namespace and local part given here are what this bean is matched against on the
        // wire, so both must match the service schema exactly; AdminEnrollUserState is the element
        // type returned by both add operations.
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03", "AdminEnrollUserState");
        // The factory class is looked up through the class$ cache: the first use loads it by name
        // and stores it in a static field, later uses read that field.
        beansf = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        // Declared here and reused by every later block, so later blocks assign it without a type.
        DeserializerFactory beandf = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        // Registration is skipped only when both factories came back null; then the class has no
        // entry in this mapping and nothing reports the gap.
        if(beansf != null || beandf != null)
        {
            tm.register(cls, qName, beansf, beandf);
        }
        ///
        /// WaitListedUsers
        ///
        cls = class$com$ibm$workplace$learning$lms$data$waitlist$WaitListedUsers == null ? (class$com$ibm$workplace$learning$lms$data$waitlist$WaitListedUsers = class$("com.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers")) : class$com$ibm$workplace$learning$lms$data$waitlist$WaitListedUsers;
        // WaitListedUsers is the array element type returned by getWaitListedUsersForOffering, so
        // its deserializer is what turns that reply into Java objects.
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03", "WaitListedUsers");
        beansf = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        beandf = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if(beansf != null || beandf != null)
        {
            tm.register(cls, qName, beansf, beandf);
        }
        ///
        /// WaitListedCourses
        ///
        cls = class$com$ibm$workplace$learning$lms$data$waitlist$WaitListedCourses == null ? (class$com$ibm$workplace$learning$lms$data$waitlist$WaitListedCourses = class$("com.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses")) : class$com$ibm$workplace$learning$lms$data$waitlist$WaitListedCourses;
        // WaitListedCourses is the element type returned by both getCoursesForWaitListedUser and
        // getCoursesForWaitListedUserByInstructor, so one registration serves both replies.
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03", "WaitListedCourses");
        beansf = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        beandf = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if(beansf != null || beandf != null)
        {
            tm.register(cls, qName, beansf, beandf);
        }
        ///
        /// MoveUser
        ///
        cls = class$com$ibm$workplace$learning$lms$data$waitlist$MoveUser == null ? (class$com$ibm$workplace$learning$lms$data$waitlist$MoveUser = class$("com.ibm.workplace.learning.lms.data.waitlist.MoveUser")) : class$com$ibm$workplace$learning$lms$data$waitlist$MoveUser;
        // MoveUser travels in the request of changeWaitListOrder, so here it is the serializer
        // side that matters when the array of moves is written into the message.
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03", "MoveUser");
        beansf = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        beandf = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if(beansf != null || beandf != null)
        {
            tm.register(cls, qName, beansf, beandf);
        }
        ///
        /// BaseLearningDataObject
        ///
        cls = class$com$ibm$learning$common$data$BaseLearningDataObject == null ? (class$com$ibm$learning$common$data$BaseLearningDataObject = class$("com.ibm.learning.common.data.BaseLearningDataObject")) : class$com$ibm$learning$common$data$BaseLearningDataObject;
        // Unlike the others this type sits in the common learning data namespace, and no
        // OperationDesc below names it as a parameter or return type.
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/common/internal/data/2006/03", "BaseLearningDataObject");
        beansf = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        beandf = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if(beansf != null || beandf != null)
        {
            tm.register(cls, qName, beansf, beandf);
        }
        ///
        /// UnmetPrerequisites
        ///
        cls = class$com$ibm$workplace$learning$lms$data$waitlist$UnmetPrerequisites == null ? (class$com$ibm$workplace$learning$lms$data$waitlist$UnmetPrerequisites = class$("com.ibm.workplace.learning.lms.data.waitlist.UnmetPrerequisites")) : class$com$ibm$workplace$learning$lms$data$waitlist$UnmetPrerequisites;
        // Registered in the wait-list data namespace; no OperationDesc below names
        // UnmetPrerequisites as a parameter or return type.
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03", "UnmetPrerequisites");
        beansf = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        beandf = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if(beansf != null || beandf != null)
        {
            tm.register(cls, qName, beansf, beandf);
        }
        ///
        /// User
        ///
        cls = class$com$ibm$workplace$learning$lms$data$common$User == null ? (class$com$ibm$workplace$learning$lms$data$common$User = class$("com.ibm.workplace.learning.lms.data.common.User")) : class$com$ibm$workplace$learning$lms$data$common$User;
        // User, Course and CatalogEntry share the lms common data namespace, separate from the
        // wait-list data namespace used above.
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "User");
        beansf = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        beandf = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if(beansf != null || beandf != null)
        {
            tm.register(cls, qName, beansf, beandf);
        }
        ///
        /// Course
        ///
        cls = class$com$ibm$workplace$learning$lms$data$common$Course == null ? (class$com$ibm$workplace$learning$lms$data$common$Course = class$("com.ibm.workplace.learning.lms.data.common.Course")) : class$com$ibm$workplace$learning$lms$data$common$Course;
        // Same namespace as User; like User, no operation descriptor names Course directly.
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Course");
        beansf = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        beandf = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if(beansf != null || beandf != null)
        {
            tm.register(cls, qName, beansf, beandf);
        }
        ///
        /// LmsServiceException
        ///
        cls = class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null ? (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")) : class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
        // This QName is the same one each LmsServiceException FaultDesc below uses, which links
        // the fault detail element to this class when the engine rebuilds the exception that the
        // public methods rethrow.
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
        beansf = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        beandf = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if(beansf != null || beandf != null)
        {
            tm.register(cls, qName, beansf, beandf);
        }
        ///
        /// LmsSecurityException
        ///
        cls = class$com$ibm$workplace$learning$lms$exception$LmsSecurityException == null ? (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")) : class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
        // Matches the QName in every LmsSecurityException FaultDesc, including the one on the
        // instructor query, which lists only this fault.
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
        beansf = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        beandf = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if(beansf != null || beandf != null)
        {
            tm.register(cls, qName, beansf, beandf);
        }
        ///
        /// CatalogEntry
        ///
        cls = class$com$ibm$workplace$learning$lms$data$common$CatalogEntry == null ? (class$com$ibm$workplace$learning$lms$data$common$CatalogEntry = class$("com.ibm.workplace.learning.lms.data.common.CatalogEntry")) : class$com$ibm$workplace$learning$lms$data$common$CatalogEntry;
        // CatalogEntry is the last of the eleven registrations and uses the lms common data
        // namespace.
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "CatalogEntry");
        beansf = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        beandf = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if(beansf != null || beandf != null)
        {
            tm.register(cls, qName, beansf, beandf);
        }
    }

    /**
     * Builds the descriptor for addUserToWaitLists, taking one user id and an array of offering
     * ids and returning an AdminEnrollUserState array. Like every _get...Operation method it both
     * stores the result in its static field and returns it; the static block then assigns the same
     * object again.
     */
    private static OperationDesc _getaddUserToWaitListsOperation0()
    {
        // Parameter order here fixes the order the public method must use in its Object array:
        // userOID first, then the offeringOID array. The element names come from these QNames, not
        // from Java parameter names.
        ParameterDesc _myOpParams[] = {
            new ParameterDesc(QNameTable.createQName("", "userOID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("", "offeringOID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String, false, false, false, true, false, false)
        };
        // Scalar parts are tagged plain xsd string, while the array part below carries the
        // [0,unbounded] suffix; the same pairing of array class and suffix appears in every
        // descriptor.
        _myOpParams[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _myOpParams[0].setOption("partName", "string");
        // The array-valued offeringOID part is marked [0,unbounded], so the part may hold any
        // number of ids, including none.
        _myOpParams[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        _myOpParams[1].setOption("partName", "string[0,unbounded]");
        // The return element is addUserToWaitListsReturn with XML type AdminEnrollUserState; the
        // Java class given is the array class, which the public method also uses as the target
        // when it has to convert the reply.
        ParameterDesc _myOpReturn = new ParameterDesc(QNameTable.createQName("", "addUserToWaitListsReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03", "AdminEnrollUserState"), array$Lcom$ibm$workplace$learning$lms$data$waitlist$AdminEnrollUserState == null ? (array$Lcom$ibm$workplace$learning$lms$data$waitlist$AdminEnrollUserState = class$("[Lcom.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState;")) : array$Lcom$ibm$workplace$learning$lms$data$waitlist$AdminEnrollUserState, true, false, false, true, false, false);
        _myOpReturn.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03}AdminEnrollUserState[0,unbounded]");
        _myOpReturn.setOption("partName", "AdminEnrollUserState[0,unbounded]");
        // Each FaultDesc ties a fault QName to the exception class name; these are the same two
        // classes the public method tests for when it unpacks a WebServicesFault.
        FaultDesc _myFaults[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // The operation name and its qualified name in the interface namespace identify the call;
        // params, return and faults built above are attached here in one object.
        _addUserToWaitListsOperation0 = new OperationDesc("addUserToWaitLists", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "addUserToWaitLists"), _myOpParams, _myOpReturn, _myFaults, "");
        _addUserToWaitListsOperation0.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        // Service and port type QNames are fixed per operation; every descriptor in this class
        // sets the same two values.
        _addUserToWaitListsOperation0.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPIService"));
        _addUserToWaitListsOperation0.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPI"));
        // ResponseLocalPart and ResponseNamespace together name the wrapper element expected
        // around the reply.
        _addUserToWaitListsOperation0.setOption("ResponseLocalPart", "addUserToWaitListsResponse");
        _addUserToWaitListsOperation0.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "addUserToWaitListsResponse"));
        _addUserToWaitListsOperation0.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        // Input and output message QNames and names are derived from the operation name with
        // Request and Response suffixes; renaming the operation means changing all of them
        // together.
        _addUserToWaitListsOperation0.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "addUserToWaitListsRequest"));
        _addUserToWaitListsOperation0.setOption("outputName", "addUserToWaitListsResponse");
        _addUserToWaitListsOperation0.setOption("inputName", "addUserToWaitListsRequest");
        _addUserToWaitListsOperation0.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style means the parameters travel as child elements of one
        // wrapper element named after the operation.
        _addUserToWaitListsOperation0.setUse(Use.LITERAL);
        _addUserToWaitListsOperation0.setStyle(Style.WRAPPED);
        return _addUserToWaitListsOperation0;
    }

    /**
     * Returns a ready Stub.Invoke for addUserToWaitLists. The method is synchronized on the stub,
     * so only one thread at a time can find the slot empty and build its template; without that,
     * two threads could each build and store a template for the same slot.
     */
    private synchronized Stub.Invoke _getaddUserToWaitListsInvoke0(Object myObjects[])
        throws WebServicesFault
    {
        // Slot 0 of the per-stub array holds the cached template for this operation.
        MessageContext mc = super.messageContexts[_addUserToWaitListsIndex0];
        // Only the first call on this stub takes this branch; later calls reuse the stored
        // template.
        if(mc == null)
        {
            mc = new MessageContext(super.engine);
            // The template is bound to the static descriptor, which the static block has already
            // set, so it is never null here.
            mc.setOperation(_addUserToWaitListsOperation0);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            // Both properties are fixed to false on the template, so every clone made from it
            // inherits the same settings.
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // The base stub's primeMessageContext sees the template before it is cached, so
            // whatever it adds becomes part of every clone.
            super.primeMessageContext(mc);
            // Storing the template is what makes the null check above fail on every later call.
            super.messageContexts[_addUserToWaitListsIndex0] = mc;
        }
        Stub.Invoke invoke;
        try
        {
            // Each call gets its own clone, so anything the engine writes into the context during
            // one call does not land in the shared template.
            invoke = new Stub.Invoke(this, connection, (MessageContext)mc.clone(), myObjects);
        }
        catch(CloneNotSupportedException e)
        {
            // A template that cannot be cloned is reported as a WebServicesFault, which the public
            // method then handles like any other fault.
            throw WebServicesFault.makeFault(e);
        }
        return invoke;
    }

    /**
     * Adds one user to several offerings' wait lists and returns the server's AdminEnrollUserState
     * array. Flow is the same for every public method here: endpoint check, invoke, fault
     * unpacking, then, for non-void operations, reading the first response value.
     */
    public AdminEnrollUserState[] addUserToWaitLists(String userOID, String offeringOID[])
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        Vector _resp;
        // The endpoint test comes first so that a stub built without an endpoint fails before any
        // message context is created.
        if(super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        _resp = null;
        try
        {
            // The array must list values in the descriptor's parameter order, userOID then
            // offeringOID, or values land in the wrong elements.
            _resp = _getaddUserToWaitListsInvoke0(new Object[] {
                userOID, offeringOID
            }).invoke();
        }
        catch(WebServicesFault ex)
        {
            // The engine may have rebuilt a declared exception from the fault detail; if so it is
            // reachable here.
            Exception ex1 = ex.getUserException();
            if(ex1 != null)
            {
                // The two declared LMS exceptions are rethrown as themselves, so callers can catch
                // them by type instead of inspecting a fault.
                if(ex1 instanceof LmsServiceException)
                {
                    throw (LmsServiceException)ex1;
                }
                if(ex1 instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)ex1;
                }
            }
            // Anything else, including a user exception of another class, leaves as the original
            // fault object.
            throw ex;
        }
        AdminEnrollUserState _obj[];
        try
        {
            // The reply value sits in the first element of the response vector, wrapped in a
            // ParamValue; the direct cast works when the engine already produced the array type.
            _obj = (AdminEnrollUserState[])((ParamValue)_resp.get(0)).getValue();
        }
        catch(Exception exception1)
        {
            // The catch is broad: any exception from the direct path sends the value through the
            // base stub's convert with the AdminEnrollUserState array class as target; if that
            // fails too, the exception escapes the method.
            _obj = (AdminEnrollUserState[])super.convert(((ParamValue)_resp.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$waitlist$AdminEnrollUserState == null ? (array$Lcom$ibm$workplace$learning$lms$data$waitlist$AdminEnrollUserState = class$("[Lcom.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState;")) : array$Lcom$ibm$workplace$learning$lms$data$waitlist$AdminEnrollUserState);
        }
        return _obj;
    }

    /**
     * Builds the descriptor for addUsersToWaitList: an array of user ids and one offering id,
     * mirroring operation 0 with the array on the other parameter, and the same
     * AdminEnrollUserState array as return.
     */
    private static OperationDesc _getaddUsersToWaitListOperation1()
    {
        // Here userOID is the array and offeringOID the scalar, so the Object array in the public
        // method is ordered userOID array first.
        ParameterDesc _myOpParams[] = {
            new ParameterDesc(QNameTable.createQName("", "userOID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String, false, false, false, true, false, false), 
            new ParameterDesc(QNameTable.createQName("", "offeringOID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)
        };
        // The [0,unbounded] tag sits on the first part this time, matching the array-typed
        // userOID.
        _myOpParams[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        _myOpParams[0].setOption("partName", "string[0,unbounded]");
        _myOpParams[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _myOpParams[1].setOption("partName", "string");
        // The return element addUsersToWaitListReturn differs from operation 0's only in name;
        // type and Java class are the same.
        ParameterDesc _myOpReturn = new ParameterDesc(QNameTable.createQName("", "addUsersToWaitListReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03", "AdminEnrollUserState"), array$Lcom$ibm$workplace$learning$lms$data$waitlist$AdminEnrollUserState == null ? (array$Lcom$ibm$workplace$learning$lms$data$waitlist$AdminEnrollUserState = class$("[Lcom.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState;")) : array$Lcom$ibm$workplace$learning$lms$data$waitlist$AdminEnrollUserState, true, false, false, true, false, false);
        _myOpReturn.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03}AdminEnrollUserState[0,unbounded]");
        _myOpReturn.setOption("partName", "AdminEnrollUserState[0,unbounded]");
        // Both declared LMS faults are allowed, the same pair used by every operation except the
        // instructor query.
        FaultDesc _myFaults[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Stored in the static field read by the matching invoke method; if this were null, that
        // method would bind a null operation into its template.
        _addUsersToWaitListOperation1 = new OperationDesc("addUsersToWaitList", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "addUsersToWaitList"), _myOpParams, _myOpReturn, _myFaults, "");
        _addUsersToWaitListOperation1.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        _addUsersToWaitListOperation1.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPIService"));
        _addUsersToWaitListOperation1.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPI"));
        // The reply wrapper is addUsersToWaitListResponse in the interface namespace.
        _addUsersToWaitListOperation1.setOption("ResponseLocalPart", "addUsersToWaitListResponse");
        _addUsersToWaitListOperation1.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "addUsersToWaitListResponse"));
        _addUsersToWaitListOperation1.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        _addUsersToWaitListOperation1.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "addUsersToWaitListRequest"));
        _addUsersToWaitListOperation1.setOption("outputName", "addUsersToWaitListResponse");
        _addUsersToWaitListOperation1.setOption("inputName", "addUsersToWaitListRequest");
        _addUsersToWaitListOperation1.setOption("buildNum", "cf160638.12");
        // Literal wrapped, as for every operation of this stub.
        _addUsersToWaitListOperation1.setUse(Use.LITERAL);
        _addUsersToWaitListOperation1.setStyle(Style.WRAPPED);
        return _addUsersToWaitListOperation1;
    }

    /**
     * Same lazy template pattern as operation 0, using slot 1 and the addUsersToWaitList
     * descriptor; synchronization keeps the first build of the slot to one thread.
     */
    private synchronized Stub.Invoke _getaddUsersToWaitListInvoke1(Object myObjects[])
        throws WebServicesFault
    {
        // Slot 1 holds this operation's template; the index field value must stay below
        // NumberOfOperations.
        MessageContext mc = super.messageContexts[_addUsersToWaitListIndex1];
        if(mc == null)
        {
            mc = new MessageContext(super.engine);
            // The template is bound to operation 1's descriptor, so calls through this method
            // always carry addUsersToWaitList element names.
            mc.setOperation(_addUsersToWaitListOperation1);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming happens once, before caching, so later clones skip it.
            super.primeMessageContext(mc);
            super.messageContexts[_addUsersToWaitListIndex1] = mc;
        }
        Stub.Invoke invoke;
        try
        {
            // The clone and the caller's argument array go into a new Stub.Invoke; the caller then
            // runs invoke on it.
            invoke = new Stub.Invoke(this, connection, (MessageContext)mc.clone(), myObjects);
        }
        catch(CloneNotSupportedException e)
        {
            // Clone failure becomes a WebServicesFault, which the public method rethrows unchanged
            // since it holds no LMS exception.
            throw WebServicesFault.makeFault(e);
        }
        return invoke;
    }

    /**
     * Adds several users to one offering's wait list and returns one AdminEnrollUserState array
     * for the batch.
     */
    public AdminEnrollUserState[] addUsersToWaitList(String userOID[], String offeringOID)
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        Vector _resp;
        // No endpoint means NoEndPointException before any template or clone is built.
        if(super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        _resp = null;
        try
        {
            // Order is userOID array then offeringOID, matching the descriptor built for operation
            // 1.
            _resp = _getaddUsersToWaitListInvoke1(new Object[] {
                userOID, offeringOID
            }).invoke();
        }
        catch(WebServicesFault ex)
        {
            // A fault carrying a rebuilt LmsServiceException or LmsSecurityException is unwrapped
            // to that exception below.
            Exception ex1 = ex.getUserException();
            if(ex1 != null)
            {
                if(ex1 instanceof LmsServiceException)
                {
                    throw (LmsServiceException)ex1;
                }
                if(ex1 instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)ex1;
                }
            }
            // Faults without one of the two declared exceptions leave as the original fault.
            throw ex;
        }
        AdminEnrollUserState _obj[];
        try
        {
            // First response element holds the return; a matching array type passes the cast
            // directly.
            _obj = (AdminEnrollUserState[])((ParamValue)_resp.get(0)).getValue();
        }
        catch(Exception exception1)
        {
            // Otherwise the value is converted to the AdminEnrollUserState array class; a second
            // failure propagates.
            _obj = (AdminEnrollUserState[])super.convert(((ParamValue)_resp.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$waitlist$AdminEnrollUserState == null ? (array$Lcom$ibm$workplace$learning$lms$data$waitlist$AdminEnrollUserState = class$("[Lcom.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState;")) : array$Lcom$ibm$workplace$learning$lms$data$waitlist$AdminEnrollUserState);
        }
        return _obj;
    }

    /**
     * Builds the descriptor for getWaitListedUsersForOffering: one offering id in, a
     * WaitListedUsers array out.
     */
    private static OperationDesc _getgetWaitListedUsersForOfferingOperation2()
    {
        // A single scalar parameter, so the public method sends a one-element Object array.
        ParameterDesc _myOpParams[] = {
            new ParameterDesc(QNameTable.createQName("", "offeringOID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)
        };
        _myOpParams[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _myOpParams[0].setOption("partName", "string");
        // The return type is WaitListedUsers, which initTypeMapping registered with a bean
        // deserializer so the reply can be rebuilt.
        ParameterDesc _myOpReturn = new ParameterDesc(QNameTable.createQName("", "getWaitListedUsersForOfferingReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03", "WaitListedUsers"), array$Lcom$ibm$workplace$learning$lms$data$waitlist$WaitListedUsers == null ? (array$Lcom$ibm$workplace$learning$lms$data$waitlist$WaitListedUsers = class$("[Lcom.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers;")) : array$Lcom$ibm$workplace$learning$lms$data$waitlist$WaitListedUsers, true, false, false, true, false, false);
        _myOpReturn.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03}WaitListedUsers[0,unbounded]");
        _myOpReturn.setOption("partName", "WaitListedUsers[0,unbounded]");
        // Both LMS faults are declared, matching the two instanceof tests in the public method.
        FaultDesc _myFaults[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Assigned here and again by the static block with the same object.
        _getWaitListedUsersForOfferingOperation2 = new OperationDesc("getWaitListedUsersForOffering", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "getWaitListedUsersForOffering"), _myOpParams, _myOpReturn, _myFaults, "");
        _getWaitListedUsersForOfferingOperation2.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        _getWaitListedUsersForOfferingOperation2.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPIService"));
        _getWaitListedUsersForOfferingOperation2.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPI"));
        // Reply wrapper element is getWaitListedUsersForOfferingResponse.
        _getWaitListedUsersForOfferingOperation2.setOption("ResponseLocalPart", "getWaitListedUsersForOfferingResponse");
        _getWaitListedUsersForOfferingOperation2.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "getWaitListedUsersForOfferingResponse"));
        _getWaitListedUsersForOfferingOperation2.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        _getWaitListedUsersForOfferingOperation2.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "getWaitListedUsersForOfferingRequest"));
        _getWaitListedUsersForOfferingOperation2.setOption("outputName", "getWaitListedUsersForOfferingResponse");
        _getWaitListedUsersForOfferingOperation2.setOption("inputName", "getWaitListedUsersForOfferingRequest");
        _getWaitListedUsersForOfferingOperation2.setOption("buildNum", "cf160638.12");
        // Literal use, wrapped style.
        _getWaitListedUsersForOfferingOperation2.setUse(Use.LITERAL);
        _getWaitListedUsersForOfferingOperation2.setStyle(Style.WRAPPED);
        return _getWaitListedUsersForOfferingOperation2;
    }

    /**
     * Lazily builds and caches the template for slot 2, then returns an Invoke on a fresh clone;
     * synchronized for the same reason as the other invoke builders.
     */
    private synchronized Stub.Invoke _getgetWaitListedUsersForOfferingInvoke2(Object myObjects[])
        throws WebServicesFault
    {
        // Slot 2 is dedicated to getWaitListedUsersForOffering.
        MessageContext mc = super.messageContexts[_getWaitListedUsersForOfferingIndex2];
        if(mc == null)
        {
            mc = new MessageContext(super.engine);
            // Binding operation 2's descriptor fixes the request wrapper and the expected reply
            // element for every clone.
            mc.setOperation(_getWaitListedUsersForOfferingOperation2);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Primed once by the base stub, then reused for every later call on this stub.
            super.primeMessageContext(mc);
            super.messageContexts[_getWaitListedUsersForOfferingIndex2] = mc;
        }
        Stub.Invoke invoke;
        try
        {
            // Per-call clone plus caller arguments.
            invoke = new Stub.Invoke(this, connection, (MessageContext)mc.clone(), myObjects);
        }
        catch(CloneNotSupportedException e)
        {
            // Clone failure surfaces as a WebServicesFault.
            throw WebServicesFault.makeFault(e);
        }
        return invoke;
    }

    /**
     * Lists the users on an offering's wait list as a WaitListedUsers array.
     */
    public WaitListedUsers[] getWaitListedUsersForOffering(String offeringOID)
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        Vector _resp;
        // Without an endpoint, no request is attempted.
        if(super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        _resp = null;
        try
        {
            // One argument only, offeringOID, in descriptor position 0.
            _resp = _getgetWaitListedUsersForOfferingInvoke2(new Object[] {
                offeringOID
            }).invoke();
        }
        catch(WebServicesFault ex)
        {
            // Declared LMS exceptions carried by the fault are unwrapped below.
            Exception ex1 = ex.getUserException();
            if(ex1 != null)
            {
                if(ex1 instanceof LmsServiceException)
                {
                    throw (LmsServiceException)ex1;
                }
                if(ex1 instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)ex1;
                }
            }
            // Other faults are rethrown unchanged.
            throw ex;
        }
        WaitListedUsers _obj[];
        try
        {
            // Read the first response element; a WaitListedUsers array passes the cast.
            _obj = (WaitListedUsers[])((ParamValue)_resp.get(0)).getValue();
        }
        catch(Exception exception1)
        {
            // Fallback conversion to the WaitListedUsers array class; failure there propagates.
            _obj = (WaitListedUsers[])super.convert(((ParamValue)_resp.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$waitlist$WaitListedUsers == null ? (array$Lcom$ibm$workplace$learning$lms$data$waitlist$WaitListedUsers = class$("[Lcom.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers;")) : array$Lcom$ibm$workplace$learning$lms$data$waitlist$WaitListedUsers);
        }
        return _obj;
    }

    /**
     * Builds the descriptor for getCoursesForWaitListedUser: one user id in, a WaitListedCourses
     * array out.
     */
    private static OperationDesc _getgetCoursesForWaitListedUserOperation3()
    {
        // The element name is userOID here; the instructor variant below uses a different spelling
        // for its only parameter.
        ParameterDesc _myOpParams[] = {
            new ParameterDesc(QNameTable.createQName("", "userOID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)
        };
        _myOpParams[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _myOpParams[0].setOption("partName", "string");
        // Return type WaitListedCourses is the same type the instructor query returns.
        ParameterDesc _myOpReturn = new ParameterDesc(QNameTable.createQName("", "getCoursesForWaitListedUserReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03", "WaitListedCourses"), array$Lcom$ibm$workplace$learning$lms$data$waitlist$WaitListedCourses == null ? (array$Lcom$ibm$workplace$learning$lms$data$waitlist$WaitListedCourses = class$("[Lcom.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses;")) : array$Lcom$ibm$workplace$learning$lms$data$waitlist$WaitListedCourses, true, false, false, true, false, false);
        _myOpReturn.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03}WaitListedCourses[0,unbounded]");
        _myOpReturn.setOption("partName", "WaitListedCourses[0,unbounded]");
        // Both LMS faults are listed for this operation.
        FaultDesc _myFaults[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Stored in the static field that slot 3's template binds to.
        _getCoursesForWaitListedUserOperation3 = new OperationDesc("getCoursesForWaitListedUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "getCoursesForWaitListedUser"), _myOpParams, _myOpReturn, _myFaults, "");
        _getCoursesForWaitListedUserOperation3.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        _getCoursesForWaitListedUserOperation3.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPIService"));
        _getCoursesForWaitListedUserOperation3.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPI"));
        // Reply wrapper element is getCoursesForWaitListedUserResponse.
        _getCoursesForWaitListedUserOperation3.setOption("ResponseLocalPart", "getCoursesForWaitListedUserResponse");
        _getCoursesForWaitListedUserOperation3.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "getCoursesForWaitListedUserResponse"));
        _getCoursesForWaitListedUserOperation3.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        _getCoursesForWaitListedUserOperation3.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "getCoursesForWaitListedUserRequest"));
        _getCoursesForWaitListedUserOperation3.setOption("outputName", "getCoursesForWaitListedUserResponse");
        _getCoursesForWaitListedUserOperation3.setOption("inputName", "getCoursesForWaitListedUserRequest");
        _getCoursesForWaitListedUserOperation3.setOption("buildNum", "cf160638.12");
        // Literal wrapped, like the rest.
        _getCoursesForWaitListedUserOperation3.setUse(Use.LITERAL);
        _getCoursesForWaitListedUserOperation3.setStyle(Style.WRAPPED);
        return _getCoursesForWaitListedUserOperation3;
    }

    /**
     * Builds and caches slot 3's template on first use, then returns an Invoke on a clone.
     */
    private synchronized Stub.Invoke _getgetCoursesForWaitListedUserInvoke3(Object myObjects[])
        throws WebServicesFault
    {
        // Slot 3 holds this operation's template.
        MessageContext mc = super.messageContexts[_getCoursesForWaitListedUserIndex3];
        if(mc == null)
        {
            mc = new MessageContext(super.engine);
            // The template is tied to operation 3's descriptor.
            mc.setOperation(_getCoursesForWaitListedUserOperation3);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming and caching happen together, once per stub.
            super.primeMessageContext(mc);
            super.messageContexts[_getCoursesForWaitListedUserIndex3] = mc;
        }
        Stub.Invoke invoke;
        try
        {
            // Clone keeps per-call state off the template.
            invoke = new Stub.Invoke(this, connection, (MessageContext)mc.clone(), myObjects);
        }
        catch(CloneNotSupportedException e)
        {
            // Wrapped clone failure.
            throw WebServicesFault.makeFault(e);
        }
        return invoke;
    }

    /**
     * Lists the courses a user is wait-listed for as a WaitListedCourses array.
     */
    public WaitListedCourses[] getCoursesForWaitListedUser(String userOID)
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        Vector _resp;
        // Endpoint check precedes any engine work.
        if(super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        _resp = null;
        try
        {
            // The single userOID argument fills descriptor position 0.
            _resp = _getgetCoursesForWaitListedUserInvoke3(new Object[] {
                userOID
            }).invoke();
        }
        catch(WebServicesFault ex)
        {
            // LMS exceptions hidden in the fault are unwrapped below.
            Exception ex1 = ex.getUserException();
            if(ex1 != null)
            {
                if(ex1 instanceof LmsServiceException)
                {
                    throw (LmsServiceException)ex1;
                }
                if(ex1 instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)ex1;
                }
            }
            // Faults of any other kind are rethrown as they came.
            throw ex;
        }
        WaitListedCourses _obj[];
        try
        {
            // Direct cast of the first response value to the WaitListedCourses array.
            _obj = (WaitListedCourses[])((ParamValue)_resp.get(0)).getValue();
        }
        catch(Exception exception1)
        {
            // Fallback conversion to the WaitListedCourses array class.
            _obj = (WaitListedCourses[])super.convert(((ParamValue)_resp.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$waitlist$WaitListedCourses == null ? (array$Lcom$ibm$workplace$learning$lms$data$waitlist$WaitListedCourses = class$("[Lcom.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses;")) : array$Lcom$ibm$workplace$learning$lms$data$waitlist$WaitListedCourses);
        }
        return _obj;
    }

    /**
     * Builds the descriptor for removeUserFromWaitList: a user id and an offering id, no return
     * value.
     */
    private static OperationDesc _getremoveUserFromWaitListOperation4()
    {
        // Both parameters are scalar strings, userOID then offeringOID.
        ParameterDesc _myOpParams[] = {
            new ParameterDesc(QNameTable.createQName("", "userOID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("", "offeringOID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)
        };
        _myOpParams[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _myOpParams[0].setOption("partName", "string");
        _myOpParams[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _myOpParams[1].setOption("partName", "string");
        // A null QName with Void.TYPE marks the operation as returning nothing, so no return
        // element is read and the public method discards the invoke result.
        ParameterDesc _myOpReturn = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);
        // Both LMS faults are declared for the removal.
        FaultDesc _myFaults[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // The operation name is the only thing that tells this descriptor apart from
        // removeCourseFromWaitList, which has the same parameter shape.
        _removeUserFromWaitListOperation4 = new OperationDesc("removeUserFromWaitList", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "removeUserFromWaitList"), _myOpParams, _myOpReturn, _myFaults, "");
        _removeUserFromWaitListOperation4.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        _removeUserFromWaitListOperation4.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPIService"));
        _removeUserFromWaitListOperation4.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPI"));
        // Reply wrapper is removeUserFromWaitListResponse even though it carries no value.
        _removeUserFromWaitListOperation4.setOption("ResponseLocalPart", "removeUserFromWaitListResponse");
        _removeUserFromWaitListOperation4.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "removeUserFromWaitListResponse"));
        _removeUserFromWaitListOperation4.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        _removeUserFromWaitListOperation4.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "removeUserFromWaitListRequest"));
        _removeUserFromWaitListOperation4.setOption("outputName", "removeUserFromWaitListResponse");
        _removeUserFromWaitListOperation4.setOption("inputName", "removeUserFromWaitListRequest");
        _removeUserFromWaitListOperation4.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        _removeUserFromWaitListOperation4.setUse(Use.LITERAL);
        _removeUserFromWaitListOperation4.setStyle(Style.WRAPPED);
        return _removeUserFromWaitListOperation4;
    }

    /**
     * Builds and caches slot 4's template on first use and returns an Invoke on a clone.
     */
    private synchronized Stub.Invoke _getremoveUserFromWaitListInvoke4(Object myObjects[])
        throws WebServicesFault
    {
        // Slot 4 holds the removeUserFromWaitList template.
        MessageContext mc = super.messageContexts[_removeUserFromWaitListIndex4];
        if(mc == null)
        {
            mc = new MessageContext(super.engine);
            // Operation 4's descriptor is bound once and inherited by every clone.
            mc.setOperation(_removeUserFromWaitListOperation4);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Primed and cached once per stub.
            super.primeMessageContext(mc);
            super.messageContexts[_removeUserFromWaitListIndex4] = mc;
        }
        Stub.Invoke invoke;
        try
        {
            // Clone plus the two string arguments.
            invoke = new Stub.Invoke(this, connection, (MessageContext)mc.clone(), myObjects);
        }
        catch(CloneNotSupportedException e)
        {
            // Clone failure reported as a WebServicesFault.
            throw WebServicesFault.makeFault(e);
        }
        return invoke;
    }

    /**
     * Removes one user from one offering's wait list; returns normally on success and reports
     * problems only through exceptions.
     */
    public void removeUserFromWaitList(String userOID, String offeringOID)
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        // Missing endpoint fails fast.
        if(super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        try
        {
            // The Vector returned by invoke is ignored because the descriptor declares a void
            // return.
            _getremoveUserFromWaitListInvoke4(new Object[] {
                userOID, offeringOID
            }).invoke();
        }
        catch(WebServicesFault ex)
        {
            // Declared LMS exceptions are pulled out of the fault.
            Exception ex1 = ex.getUserException();
            if(ex1 != null)
            {
                if(ex1 instanceof LmsServiceException)
                {
                    throw (LmsServiceException)ex1;
                }
                if(ex1 instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)ex1;
                }
            }
            // Anything else rethrown unchanged.
            throw ex;
        }
    }

    /**
     * Builds the descriptor for removeUsersFromWaitList: an array of user ids and one offering id,
     * no return value.
     */
    private static OperationDesc _getremoveUsersFromWaitListOperation5()
    {
        // userOID is the array here, so the public method's first argument must be the String
        // array.
        ParameterDesc _myOpParams[] = {
            new ParameterDesc(QNameTable.createQName("", "userOID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String, false, false, false, true, false, false), 
            new ParameterDesc(QNameTable.createQName("", "offeringOID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)
        };
        // The array part takes the [0,unbounded] suffix; the offering part stays plain xsd string.
        _myOpParams[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        _myOpParams[0].setOption("partName", "string[0,unbounded]");
        _myOpParams[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _myOpParams[1].setOption("partName", "string");
        // Void return, as for every remove operation.
        ParameterDesc _myOpReturn = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);
        // Both LMS faults are declared.
        FaultDesc _myFaults[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Stored in the static field used by slot 5's template.
        _removeUsersFromWaitListOperation5 = new OperationDesc("removeUsersFromWaitList", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "removeUsersFromWaitList"), _myOpParams, _myOpReturn, _myFaults, "");
        _removeUsersFromWaitListOperation5.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        _removeUsersFromWaitListOperation5.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPIService"));
        _removeUsersFromWaitListOperation5.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPI"));
        // Reply wrapper is removeUsersFromWaitListResponse.
        _removeUsersFromWaitListOperation5.setOption("ResponseLocalPart", "removeUsersFromWaitListResponse");
        _removeUsersFromWaitListOperation5.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "removeUsersFromWaitListResponse"));
        _removeUsersFromWaitListOperation5.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        _removeUsersFromWaitListOperation5.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "removeUsersFromWaitListRequest"));
        _removeUsersFromWaitListOperation5.setOption("outputName", "removeUsersFromWaitListResponse");
        _removeUsersFromWaitListOperation5.setOption("inputName", "removeUsersFromWaitListRequest");
        _removeUsersFromWaitListOperation5.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        _removeUsersFromWaitListOperation5.setUse(Use.LITERAL);
        _removeUsersFromWaitListOperation5.setStyle(Style.WRAPPED);
        return _removeUsersFromWaitListOperation5;
    }

    /**
     * Lazily builds slot 5's template and returns an Invoke on a clone; synchronization serializes
     * the first build.
     */
    private synchronized Stub.Invoke _getremoveUsersFromWaitListInvoke5(Object myObjects[])
        throws WebServicesFault
    {
        // Slot 5 holds this operation's template.
        MessageContext mc = super.messageContexts[_removeUsersFromWaitListIndex5];
        if(mc == null)
        {
            mc = new MessageContext(super.engine);
            // Operation 5's descriptor is bound to the template.
            mc.setOperation(_removeUsersFromWaitListOperation5);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Primed once, then cached.
            super.primeMessageContext(mc);
            super.messageContexts[_removeUsersFromWaitListIndex5] = mc;
        }
        Stub.Invoke invoke;
        try
        {
            // Clone per call.
            invoke = new Stub.Invoke(this, connection, (MessageContext)mc.clone(), myObjects);
        }
        catch(CloneNotSupportedException e)
        {
            // Clone failure becomes a fault.
            throw WebServicesFault.makeFault(e);
        }
        return invoke;
    }

    /**
     * Removes several users from one offering's wait list in a single call.
     */
    public void removeUsersFromWaitList(String userOID[], String offeringOID)
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        // Endpoint required before sending.
        if(super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        try
        {
            // Arguments in descriptor order: the userOID array, then offeringOID; the reply vector
            // is not used.
            _getremoveUsersFromWaitListInvoke5(new Object[] {
                userOID, offeringOID
            }).invoke();
        }
        catch(WebServicesFault ex)
        {
            // Declared LMS exceptions are unwrapped from the fault.
            Exception ex1 = ex.getUserException();
            if(ex1 != null)
            {
                if(ex1 instanceof LmsServiceException)
                {
                    throw (LmsServiceException)ex1;
                }
                if(ex1 instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)ex1;
                }
            }
            // Other faults rethrown unchanged.
            throw ex;
        }
    }

    /**
     * Builds the descriptor for removeCourseFromWaitList: user id and offering id, no return
     * value.
     */
    private static OperationDesc _getremoveCourseFromWaitListOperation6()
    {
        // Same two scalar parameters, in the same order, as removeUserFromWaitList.
        ParameterDesc _myOpParams[] = {
            new ParameterDesc(QNameTable.createQName("", "userOID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("", "offeringOID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)
        };
        _myOpParams[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _myOpParams[0].setOption("partName", "string");
        _myOpParams[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _myOpParams[1].setOption("partName", "string");
        // Void return, so nothing is read from the reply.
        ParameterDesc _myOpReturn = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);
        // Both LMS faults are declared.
        FaultDesc _myFaults[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // The operation name removeCourseFromWaitList is what the server dispatches on, since the
        // parameters match operation 4.
        _removeCourseFromWaitListOperation6 = new OperationDesc("removeCourseFromWaitList", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "removeCourseFromWaitList"), _myOpParams, _myOpReturn, _myFaults, "");
        _removeCourseFromWaitListOperation6.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        _removeCourseFromWaitListOperation6.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPIService"));
        _removeCourseFromWaitListOperation6.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPI"));
        // Reply wrapper is removeCourseFromWaitListResponse.
        _removeCourseFromWaitListOperation6.setOption("ResponseLocalPart", "removeCourseFromWaitListResponse");
        _removeCourseFromWaitListOperation6.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "removeCourseFromWaitListResponse"));
        _removeCourseFromWaitListOperation6.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        _removeCourseFromWaitListOperation6.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "removeCourseFromWaitListRequest"));
        _removeCourseFromWaitListOperation6.setOption("outputName", "removeCourseFromWaitListResponse");
        _removeCourseFromWaitListOperation6.setOption("inputName", "removeCourseFromWaitListRequest");
        _removeCourseFromWaitListOperation6.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        _removeCourseFromWaitListOperation6.setUse(Use.LITERAL);
        _removeCourseFromWaitListOperation6.setStyle(Style.WRAPPED);
        return _removeCourseFromWaitListOperation6;
    }

    /**
     * Builds and caches slot 6's template, then returns an Invoke on a clone.
     */
    private synchronized Stub.Invoke _getremoveCourseFromWaitListInvoke6(Object myObjects[])
        throws WebServicesFault
    {
        // Slot 6 holds this operation's template.
        MessageContext mc = super.messageContexts[_removeCourseFromWaitListIndex6];
        if(mc == null)
        {
            mc = new MessageContext(super.engine);
            // Operation 6's descriptor is bound to the template.
            mc.setOperation(_removeCourseFromWaitListOperation6);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Primed and cached once.
            super.primeMessageContext(mc);
            super.messageContexts[_removeCourseFromWaitListIndex6] = mc;
        }
        Stub.Invoke invoke;
        try
        {
            // Per-call clone.
            invoke = new Stub.Invoke(this, connection, (MessageContext)mc.clone(), myObjects);
        }
        catch(CloneNotSupportedException e)
        {
            // Clone failure wrapped as a fault.
            throw WebServicesFault.makeFault(e);
        }
        return invoke;
    }

    /**
     * Removes one offering from a user's wait lists; void, failures come only as exceptions.
     */
    public void removeCourseFromWaitList(String userOID, String offeringOID)
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        // No endpoint means NoEndPointException.
        if(super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        try
        {
            // userOID then offeringOID, as the descriptor lists them; the result is ignored.
            _getremoveCourseFromWaitListInvoke6(new Object[] {
                userOID, offeringOID
            }).invoke();
        }
        catch(WebServicesFault ex)
        {
            // LMS exceptions in the fault are unwrapped.
            Exception ex1 = ex.getUserException();
            if(ex1 != null)
            {
                if(ex1 instanceof LmsServiceException)
                {
                    throw (LmsServiceException)ex1;
                }
                if(ex1 instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)ex1;
                }
            }
            // Other faults rethrown as they are.
            throw ex;
        }
    }

    /**
     * Builds the descriptor for removeCoursesFromWaitList: one user id and an array of offering
     * ids, no return value.
     */
    private static OperationDesc _getremoveCoursesFromWaitListOperation7()
    {
        // Here the offeringOID part is the array, the reverse of removeUsersFromWaitList.
        ParameterDesc _myOpParams[] = {
            new ParameterDesc(QNameTable.createQName("", "userOID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("", "offeringOID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String, false, false, false, true, false, false)
        };
        _myOpParams[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _myOpParams[0].setOption("partName", "string");
        // The [0,unbounded] suffix goes on the second part to match the array class.
        _myOpParams[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        _myOpParams[1].setOption("partName", "string[0,unbounded]");
        // Void return.
        ParameterDesc _myOpReturn = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);
        // Both LMS faults are declared.
        FaultDesc _myFaults[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Stored in the static field bound by slot 7's template.
        _removeCoursesFromWaitListOperation7 = new OperationDesc("removeCoursesFromWaitList", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "removeCoursesFromWaitList"), _myOpParams, _myOpReturn, _myFaults, "");
        _removeCoursesFromWaitListOperation7.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        _removeCoursesFromWaitListOperation7.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPIService"));
        _removeCoursesFromWaitListOperation7.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPI"));
        // Reply wrapper is removeCoursesFromWaitListResponse.
        _removeCoursesFromWaitListOperation7.setOption("ResponseLocalPart", "removeCoursesFromWaitListResponse");
        _removeCoursesFromWaitListOperation7.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "removeCoursesFromWaitListResponse"));
        _removeCoursesFromWaitListOperation7.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        _removeCoursesFromWaitListOperation7.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "removeCoursesFromWaitListRequest"));
        _removeCoursesFromWaitListOperation7.setOption("outputName", "removeCoursesFromWaitListResponse");
        _removeCoursesFromWaitListOperation7.setOption("inputName", "removeCoursesFromWaitListRequest");
        _removeCoursesFromWaitListOperation7.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        _removeCoursesFromWaitListOperation7.setUse(Use.LITERAL);
        _removeCoursesFromWaitListOperation7.setStyle(Style.WRAPPED);
        return _removeCoursesFromWaitListOperation7;
    }

    /**
     * Builds and caches slot 7's template on first use and returns an Invoke on a clone.
     */
    private synchronized Stub.Invoke _getremoveCoursesFromWaitListInvoke7(Object myObjects[])
        throws WebServicesFault
    {
        // Slot 7 holds this operation's template.
        MessageContext mc = super.messageContexts[_removeCoursesFromWaitListIndex7];
        if(mc == null)
        {
            mc = new MessageContext(super.engine);
            // Operation 7's descriptor is bound to the template.
            mc.setOperation(_removeCoursesFromWaitListOperation7);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Primed and cached once per stub.
            super.primeMessageContext(mc);
            super.messageContexts[_removeCoursesFromWaitListIndex7] = mc;
        }
        Stub.Invoke invoke;
        try
        {
            // Per-call clone.
            invoke = new Stub.Invoke(this, connection, (MessageContext)mc.clone(), myObjects);
        }
        catch(CloneNotSupportedException e)
        {
            // Clone failure wrapped as a fault.
            throw WebServicesFault.makeFault(e);
        }
        return invoke;
    }

    /**
     * Removes several offerings from one user's wait lists in a single call.
     */
    public void removeCoursesFromWaitList(String userOID, String offeringOID[])
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        // Endpoint check first.
        if(super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        try
        {
            // userOID then the offeringOID array; the reply vector is unused.
            _getremoveCoursesFromWaitListInvoke7(new Object[] {
                userOID, offeringOID
            }).invoke();
        }
        catch(WebServicesFault ex)
        {
            // LMS exceptions are unwrapped from the fault.
            Exception ex1 = ex.getUserException();
            if(ex1 != null)
            {
                if(ex1 instanceof LmsServiceException)
                {
                    throw (LmsServiceException)ex1;
                }
                if(ex1 instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)ex1;
                }
            }
            // Other faults rethrown unchanged.
            throw ex;
        }
    }

    /**
     * Builds the descriptor for reorderWaitList: offering id, user id and an int relativeMove, no
     * return value.
     */
    private static OperationDesc _getreorderWaitListOperation8()
    {
        // Unlike the remove operations, offeringOID comes before userOID here, so the public
        // method's array must follow this order.
        ParameterDesc _myOpParams[] = {
            new ParameterDesc(QNameTable.createQName("", "offeringOID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("", "userOID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("", "relativeMove"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"), Integer.TYPE, false, false, false, false, true, false)
        };
        _myOpParams[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _myOpParams[0].setOption("partName", "string");
        _myOpParams[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _myOpParams[1].setOption("partName", "string");
        // The third part is xsd int; its Java type is the primitive int class, so the value
        // travels boxed in the argument array.
        _myOpParams[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}int");
        _myOpParams[2].setOption("partName", "int");
        // Void return.
        ParameterDesc _myOpReturn = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);
        // Both LMS faults are declared.
        FaultDesc _myFaults[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Stored in the static field bound by slot 8's template.
        _reorderWaitListOperation8 = new OperationDesc("reorderWaitList", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "reorderWaitList"), _myOpParams, _myOpReturn, _myFaults, "");
        _reorderWaitListOperation8.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        _reorderWaitListOperation8.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPIService"));
        _reorderWaitListOperation8.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPI"));
        // Reply wrapper is reorderWaitListResponse.
        _reorderWaitListOperation8.setOption("ResponseLocalPart", "reorderWaitListResponse");
        _reorderWaitListOperation8.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "reorderWaitListResponse"));
        _reorderWaitListOperation8.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        _reorderWaitListOperation8.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "reorderWaitListRequest"));
        _reorderWaitListOperation8.setOption("outputName", "reorderWaitListResponse");
        _reorderWaitListOperation8.setOption("inputName", "reorderWaitListRequest");
        _reorderWaitListOperation8.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        _reorderWaitListOperation8.setUse(Use.LITERAL);
        _reorderWaitListOperation8.setStyle(Style.WRAPPED);
        return _reorderWaitListOperation8;
    }

    /**
     * Builds and caches slot 8's template on first use, then returns an Invoke on a clone.
     */
    private synchronized Stub.Invoke _getreorderWaitListInvoke8(Object myObjects[])
        throws WebServicesFault
    {
        // Slot 8 holds this operation's template.
        MessageContext mc = super.messageContexts[_reorderWaitListIndex8];
        if(mc == null)
        {
            mc = new MessageContext(super.engine);
            // Operation 8's descriptor is bound to the template.
            mc.setOperation(_reorderWaitListOperation8);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Primed and cached once.
            super.primeMessageContext(mc);
            super.messageContexts[_reorderWaitListIndex8] = mc;
        }
        Stub.Invoke invoke;
        try
        {
            // Per-call clone with the three arguments.
            invoke = new Stub.Invoke(this, connection, (MessageContext)mc.clone(), myObjects);
        }
        catch(CloneNotSupportedException e)
        {
            // Clone failure wrapped as a fault.
            throw WebServicesFault.makeFault(e);
        }
        return invoke;
    }

    /**
     * Moves one user within an offering's wait list by relativeMove positions as the server
     * applies it; void.
     */
    public void reorderWaitList(String offeringOID, String userOID, int relativeMove)
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        // Endpoint check first.
        if(super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        try
        {
            // The int is boxed because the argument array holds objects; for example
            // reorderWaitList("o1", "u1", -2) sends {"o1", "u1", Integer -2} in descriptor order.
            _getreorderWaitListInvoke8(new Object[] {
                offeringOID, userOID, new Integer(relativeMove)
            }).invoke();
        }
        catch(WebServicesFault ex)
        {
            // LMS exceptions are unwrapped from the fault.
            Exception ex1 = ex.getUserException();
            if(ex1 != null)
            {
                if(ex1 instanceof LmsServiceException)
                {
                    throw (LmsServiceException)ex1;
                }
                if(ex1 instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)ex1;
                }
            }
            // Other faults rethrown unchanged.
            throw ex;
        }
    }

    /**
     * Builds the descriptor for changeWaitListOrder: an offering id and an array of MoveUser
     * beans, no return value.
     */
    private static OperationDesc _getchangeWaitListOrderOperation9()
    {
        // The moveUsers part uses the MoveUser XML type registered in initTypeMapping, which
        // supplies the serializer for each array element.
        ParameterDesc _myOpParams[] = {
            new ParameterDesc(QNameTable.createQName("", "offeringOID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("", "moveUsers"), (byte)1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03", "MoveUser"), array$Lcom$ibm$workplace$learning$lms$data$waitlist$MoveUser == null ? (array$Lcom$ibm$workplace$learning$lms$data$waitlist$MoveUser = class$("[Lcom.ibm.workplace.learning.lms.data.waitlist.MoveUser;")) : array$Lcom$ibm$workplace$learning$lms$data$waitlist$MoveUser, false, false, false, true, false, false)
        };
        _myOpParams[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _myOpParams[0].setOption("partName", "string");
        // The MoveUser array part carries the [0,unbounded] suffix, so an empty array is allowed
        // by the descriptor.
        _myOpParams[1].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03}MoveUser[0,unbounded]");
        _myOpParams[1].setOption("partName", "MoveUser[0,unbounded]");
        // Void return.
        ParameterDesc _myOpReturn = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);
        // Both LMS faults are declared.
        FaultDesc _myFaults[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Stored in the static field bound by slot 9's template.
        _changeWaitListOrderOperation9 = new OperationDesc("changeWaitListOrder", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "changeWaitListOrder"), _myOpParams, _myOpReturn, _myFaults, "");
        _changeWaitListOrderOperation9.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        _changeWaitListOrderOperation9.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPIService"));
        _changeWaitListOrderOperation9.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPI"));
        // Reply wrapper is changeWaitListOrderResponse.
        _changeWaitListOrderOperation9.setOption("ResponseLocalPart", "changeWaitListOrderResponse");
        _changeWaitListOrderOperation9.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "changeWaitListOrderResponse"));
        _changeWaitListOrderOperation9.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        _changeWaitListOrderOperation9.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "changeWaitListOrderRequest"));
        _changeWaitListOrderOperation9.setOption("outputName", "changeWaitListOrderResponse");
        _changeWaitListOrderOperation9.setOption("inputName", "changeWaitListOrderRequest");
        _changeWaitListOrderOperation9.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        _changeWaitListOrderOperation9.setUse(Use.LITERAL);
        _changeWaitListOrderOperation9.setStyle(Style.WRAPPED);
        return _changeWaitListOrderOperation9;
    }

    /**
     * Builds and caches slot 9's template on first use, then returns an Invoke on a clone.
     */
    private synchronized Stub.Invoke _getchangeWaitListOrderInvoke9(Object myObjects[])
        throws WebServicesFault
    {
        // Slot 9 holds this operation's template.
        MessageContext mc = super.messageContexts[_changeWaitListOrderIndex9];
        if(mc == null)
        {
            mc = new MessageContext(super.engine);
            // Operation 9's descriptor is bound to the template.
            mc.setOperation(_changeWaitListOrderOperation9);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Primed and cached once per stub.
            super.primeMessageContext(mc);
            super.messageContexts[_changeWaitListOrderIndex9] = mc;
        }
        Stub.Invoke invoke;
        try
        {
            // Per-call clone with the offering id and MoveUser array.
            invoke = new Stub.Invoke(this, connection, (MessageContext)mc.clone(), myObjects);
        }
        catch(CloneNotSupportedException e)
        {
            // Clone failure wrapped as a fault.
            throw WebServicesFault.makeFault(e);
        }
        return invoke;
    }

    /**
     * Applies a batch of moves to one offering's wait list in a single call; void.
     */
    public void changeWaitListOrder(String offeringOID, MoveUser moveUsers[])
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        // Endpoint check first.
        if(super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        try
        {
            // offeringOID then the MoveUser array, matching descriptor order.
            _getchangeWaitListOrderInvoke9(new Object[] {
                offeringOID, moveUsers
            }).invoke();
        }
        catch(WebServicesFault ex)
        {
            // LMS exceptions are unwrapped from the fault.
            Exception ex1 = ex.getUserException();
            if(ex1 != null)
            {
                if(ex1 instanceof LmsServiceException)
                {
                    throw (LmsServiceException)ex1;
                }
                if(ex1 instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)ex1;
                }
            }
            // Other faults rethrown unchanged.
            throw ex;
        }
    }

    /**
     * Builds the descriptor for getCoursesForWaitListedUserByInstructor: one user id in, a
     * WaitListedCourses array out, with only LmsSecurityException as a declared fault.
     */
    private static OperationDesc _getgetCoursesForWaitListedUserByInstructorOperation10()
    {
        // The element name is userOid, spelled differently from the userOID used elsewhere; the
        // wire element follows this QName, so it must match what the service expects.
        ParameterDesc _myOpParams[] = {
            new ParameterDesc(QNameTable.createQName("", "userOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)
        };
        _myOpParams[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _myOpParams[0].setOption("partName", "string");
        // Same WaitListedCourses array return type as getCoursesForWaitListedUser.
        ParameterDesc _myOpReturn = new ParameterDesc(QNameTable.createQName("", "getCoursesForWaitListedUserByInstructorReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03", "WaitListedCourses"), array$Lcom$ibm$workplace$learning$lms$data$waitlist$WaitListedCourses == null ? (array$Lcom$ibm$workplace$learning$lms$data$waitlist$WaitListedCourses = class$("[Lcom.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses;")) : array$Lcom$ibm$workplace$learning$lms$data$waitlist$WaitListedCourses, true, false, false, true, false, false);
        _myOpReturn.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03}WaitListedCourses[0,unbounded]");
        _myOpReturn.setOption("partName", "WaitListedCourses[0,unbounded]");
        // A single FaultDesc: this is the one operation that does not declare LmsServiceException,
        // and its public method matches that.
        FaultDesc _myFaults[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Stored in the static field bound by slot 10's template.
        _getCoursesForWaitListedUserByInstructorOperation10 = new OperationDesc("getCoursesForWaitListedUserByInstructor", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "getCoursesForWaitListedUserByInstructor"), _myOpParams, _myOpReturn, _myFaults, "");
        _getCoursesForWaitListedUserByInstructorOperation10.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        _getCoursesForWaitListedUserByInstructorOperation10.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPIService"));
        _getCoursesForWaitListedUserByInstructorOperation10.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPI"));
        // Reply wrapper is getCoursesForWaitListedUserByInstructorResponse.
        _getCoursesForWaitListedUserByInstructorOperation10.setOption("ResponseLocalPart", "getCoursesForWaitListedUserByInstructorResponse");
        _getCoursesForWaitListedUserByInstructorOperation10.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "getCoursesForWaitListedUserByInstructorResponse"));
        _getCoursesForWaitListedUserByInstructorOperation10.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
        _getCoursesForWaitListedUserByInstructorOperation10.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "getCoursesForWaitListedUserByInstructorRequest"));
        _getCoursesForWaitListedUserByInstructorOperation10.setOption("outputName", "getCoursesForWaitListedUserByInstructorResponse");
        _getCoursesForWaitListedUserByInstructorOperation10.setOption("inputName", "getCoursesForWaitListedUserByInstructorRequest");
        _getCoursesForWaitListedUserByInstructorOperation10.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        _getCoursesForWaitListedUserByInstructorOperation10.setUse(Use.LITERAL);
        _getCoursesForWaitListedUserByInstructorOperation10.setStyle(Style.WRAPPED);
        return _getCoursesForWaitListedUserByInstructorOperation10;
    }

    /**
     * Builds and caches slot 10, the last slot, on first use and returns an Invoke on a clone.
     */
    private synchronized Stub.Invoke _getgetCoursesForWaitListedUserByInstructorInvoke10(Object myObjects[])
        throws WebServicesFault
    {
        // Index 10 is the highest valid slot in the eleven-element array.
        MessageContext mc = super.messageContexts[_getCoursesForWaitListedUserByInstructorIndex10];
        if(mc == null)
        {
            mc = new MessageContext(super.engine);
            // Operation 10's descriptor is bound to the template.
            mc.setOperation(_getCoursesForWaitListedUserByInstructorOperation10);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Primed and cached once per stub.
            super.primeMessageContext(mc);
            super.messageContexts[_getCoursesForWaitListedUserByInstructorIndex10] = mc;
        }
        Stub.Invoke invoke;
        try
        {
            // Per-call clone with the single argument.
            invoke = new Stub.Invoke(this, connection, (MessageContext)mc.clone(), myObjects);
        }
        catch(CloneNotSupportedException e)
        {
            // Clone failure wrapped as a fault.
            throw WebServicesFault.makeFault(e);
        }
        return invoke;
    }

    /**
     * Returns the WaitListedCourses array for a user through the instructor-side operation; its
     * throws clause omits LmsServiceException, matching the descriptor.
     */
    public WaitListedCourses[] getCoursesForWaitListedUserByInstructor(String userOid)
        throws RemoteException, LmsSecurityException
    {
        Vector _resp;
        // Endpoint check first.
        if(super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        _resp = null;
        try
        {
            // The single userOid argument fills descriptor position 0.
            _resp = _getgetCoursesForWaitListedUserByInstructorInvoke10(new Object[] {
                userOid
            }).invoke();
        }
        catch(WebServicesFault ex)
        {
            // Only an LmsSecurityException is unwrapped here; an LmsServiceException in the fault
            // would leave inside the original fault.
            Exception ex1 = ex.getUserException();
            if(ex1 != null)
            {
                if(ex1 instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)ex1;
                }
            }
            // Everything except LmsSecurityException is rethrown as the original fault.
            throw ex;
        }
        WaitListedCourses _obj[];
        try
        {
            // Direct cast of the first response value.
            _obj = (WaitListedCourses[])((ParamValue)_resp.get(0)).getValue();
        }
        catch(Exception exception1)
        {
            // Fallback conversion to the WaitListedCourses array class.
            _obj = (WaitListedCourses[])super.convert(((ParamValue)_resp.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$waitlist$WaitListedCourses == null ? (array$Lcom$ibm$workplace$learning$lms$data$waitlist$WaitListedCourses = class$("[Lcom.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses;")) : array$Lcom$ibm$workplace$learning$lms$data$waitlist$WaitListedCourses);
        }
        return _obj;
    }

    /**
     * Fills all eleven static descriptors; the order of the calls does not matter because each
     * builder depends only on constants and the class$ cache, not on another descriptor.
     */
    private static void _staticInit()
    {
        _changeWaitListOrderOperation9 = _getchangeWaitListOrderOperation9();
        _removeCoursesFromWaitListOperation7 = _getremoveCoursesFromWaitListOperation7();
        _getCoursesForWaitListedUserByInstructorOperation10 = _getgetCoursesForWaitListedUserByInstructorOperation10();
        _removeCourseFromWaitListOperation6 = _getremoveCourseFromWaitListOperation6();
        _removeUserFromWaitListOperation4 = _getremoveUserFromWaitListOperation4();
        _getCoursesForWaitListedUserOperation3 = _getgetCoursesForWaitListedUserOperation3();
        _addUsersToWaitListOperation1 = _getaddUsersToWaitListOperation1();
        _addUserToWaitListsOperation0 = _getaddUserToWaitListsOperation0();
        _reorderWaitListOperation8 = _getreorderWaitListOperation8();
        _removeUsersFromWaitListOperation5 = _getremoveUsersFromWaitListOperation5();
        _getWaitListedUsersForOfferingOperation2 = _getgetWaitListedUsersForOfferingOperation2();
    }

    /**
     * Runs once at class initialization, before any constructor, so every invoke builder finds its
     * descriptor already set.
     */
    static 
    {
        _staticInit();
    }

    /**
     * Loads a class by name for the class$ caches; ClassNotFoundException becomes
     * NoClassDefFoundError, an unchecked error, so callers need no throws clause. Raised during
     * the static block, it leaves the class uninitialized and later uses fail too.
     */
    static Class class$(String s)
    {
        try
        {
            // Class.forName with one argument uses this class's own loader, so the named classes
            // must be visible to it.
            return Class.forName(s);
        }
        catch(ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    // No initializers here: they would run after the static block above and reset the descriptors.
    private static OperationDesc _addUserToWaitListsOperation0;
    /**
     * Each index field is an instance field holding its operation's slot number, 0 through 10; for
     * example _reorderWaitListIndex8 is 8, so reorderWaitList calls use messageContexts[8].
     */
    private int _addUserToWaitListsIndex0 = 0;
    private static OperationDesc _addUsersToWaitListOperation1;
    private int _addUsersToWaitListIndex1 = 1;
    private static OperationDesc _getWaitListedUsersForOfferingOperation2;
    private int _getWaitListedUsersForOfferingIndex2 = 2;
    private static OperationDesc _getCoursesForWaitListedUserOperation3;
    private int _getCoursesForWaitListedUserIndex3 = 3;
    private static OperationDesc _removeUserFromWaitListOperation4;
    private int _removeUserFromWaitListIndex4 = 4;
    private static OperationDesc _removeUsersFromWaitListOperation5;
    private int _removeUsersFromWaitListIndex5 = 5;
    private static OperationDesc _removeCourseFromWaitListOperation6;
    private int _removeCourseFromWaitListIndex6 = 6;
    private static OperationDesc _removeCoursesFromWaitListOperation7;
    private int _removeCoursesFromWaitListIndex7 = 7;
    private static OperationDesc _reorderWaitListOperation8;
    private int _reorderWaitListIndex8 = 8;
    private static OperationDesc _changeWaitListOrderOperation9;
    private int _changeWaitListOrderIndex9 = 9;
    private static OperationDesc _getCoursesForWaitListedUserByInstructorOperation10;
    private int _getCoursesForWaitListedUserByInstructorIndex10 = 10;
    /**
     * Sizes the per-stub message-context array; it must stay greater than the highest index field,
     * 10, or the last slot would be out of bounds.
     */
    static final int NumberOfOperations = 11;
    /**
     * Each class$ cache field starts null and is filled by the first ternary that needs it; a
     * later ternary reads the stored Class instead of calling class$ again.
     */
    static Class class$com$ibm$workplace$learning$lms$data$waitlist$AdminEnrollUserState;
    /**
     * The serializer and deserializer factory classes are looked up once and shared by all eleven
     * registrations.
     */
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
    static Class class$com$ibm$workplace$learning$lms$data$waitlist$WaitListedUsers;
    static Class class$com$ibm$workplace$learning$lms$data$waitlist$WaitListedCourses;
    static Class class$com$ibm$workplace$learning$lms$data$waitlist$MoveUser;
    static Class class$com$ibm$learning$common$data$BaseLearningDataObject;
    static Class class$com$ibm$workplace$learning$lms$data$waitlist$UnmetPrerequisites;
    static Class class$com$ibm$workplace$learning$lms$data$common$User;
    static Class class$com$ibm$workplace$learning$lms$data$common$Course;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
    static Class class$com$ibm$workplace$learning$lms$data$common$CatalogEntry;
    /**
     * Used as the Java type of every scalar string parameter descriptor.
     */
    static Class class$java$lang$String;
    /**
     * The array of String class backs every array-valued id parameter, such as the offeringOID
     * array of addUserToWaitLists.
     */
    static Class array$Ljava$lang$String;
    /**
     * Used both in the return descriptors of the two add operations and as the conversion target
     * in their public methods.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$waitlist$AdminEnrollUserState;
    /**
     * Target array class for getWaitListedUsersForOffering's return and conversion.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$waitlist$WaitListedUsers;
    /**
     * Shared by both course queries for their return descriptors and conversions.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$waitlist$WaitListedCourses;
    /**
     * Java type of the moveUsers parameter of changeWaitListOrder.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$waitlist$MoveUser;
}
