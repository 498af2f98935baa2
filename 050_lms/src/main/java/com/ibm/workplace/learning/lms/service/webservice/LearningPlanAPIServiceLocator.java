/*
 * Builds client stubs for the one learning-plan SOAP port. An override in the service context's
 * endpoint map takes priority over a fixed default address. That address becomes a URL, which the
 * inherited getStub receives along with the port's binding namespace, the cached interface class
 * and the stub class name. The generic getPort, getPorts and getCalls methods all recognise only
 * that port name. Each stub is stamped with the WSDD port name that is current when it is built.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.AgnosticService;
import com.ibm.ws.webservices.multiprotocol.GeneratedService;
import com.ibm.ws.webservices.multiprotocol.ServiceContext;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;

public class LearningPlanAPIServiceLocator extends AgnosticService implements GeneratedService, LearningPlanAPIService {

    /**
     * Uses the same namespace and local name that getServiceName returns, then records this class
     * as the locator in the inherited context.
     */
    public LearningPlanAPIServiceLocator() {
        super(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03",
                "LearningPlanAPIService"));
        context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPIServiceLocator");
    }

    public LearningPlanAPIServiceLocator(
            ServiceContext context) {
        super(context);
        this.context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPIServiceLocator");
    }

    private final String learningPlanAPIWebService_address = "http://localhost:10038/learning.lms/learningplan.internal.webservices/2006-03/LearningPlanAPIWebService";

    /**
     * Returns the override registered under the port name when both the map and its entry are
     * non-null; otherwise it returns the default.
     */
    public String getLearningPlanAPIWebServiceAddress() {
        if (context.getOverriddingEndpointURIs() != null) {
            String address = (String) context.getOverriddingEndpointURIs().get("LearningPlanAPIWebService");
            if (address != null) {
                return address;
            }
        }
        return learningPlanAPIWebService_address;
    }

    private String learningPlanAPIWebServicePortName = "LearningPlanAPIWebService";

    /**
     * Read once per stub at creation; setPortNamePrefix and the setter both replace it.
     */
    private String learningPlanAPIWebServiceWSDDPortName = "LearningPlanAPIWebService";

    public String getLearningPlanAPIWebServiceWSDDPortName() {
        return learningPlanAPIWebServiceWSDDPortName;
    }

    public void setLearningPlanAPIWebServiceWSDDPortName(
            String name) {
        this.learningPlanAPIWebServiceWSDDPortName = name;
    }

    /**
     * Returns null, not an exception, when the address cannot be parsed as a URL.
     */
    public LearningPlanAPI getLearningPlanAPIWebService() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(getLearningPlanAPIWebServiceAddress());
        } catch (MalformedURLException e) {
            return null;
        }
        return getLearningPlanAPIWebService(endpoint);
    }

    /**
     * The port name is both the first argument and the key for the binding namespace. The
     * interface class is loaded once into the static cache. The port name is set only when the
     * result is a Stub.
     */
    public LearningPlanAPI getLearningPlanAPIWebService(
            URL endpointURL) throws ServiceException {
        LearningPlanAPI _stub =
                (LearningPlanAPI) getStub(
                        learningPlanAPIWebServicePortName,
                        (String) getPort2NamespaceMap().get(learningPlanAPIWebServicePortName),
                        (learningPlanAPIClass == null)
                                ? (learningPlanAPIClass = classForName("com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPI"))
                                : learningPlanAPIClass,
                        "com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPIWebServiceSoapBindingStub",
                        endpointURL.toString());
        if (_stub instanceof Stub)
            ((Stub) _stub).setPortName(learningPlanAPIWebServiceWSDDPortName);
        return _stub;
    }

    /**
     * Succeeds only if LearningPlanAPI is assignable from the requested type, meaning that type is
     * LearningPlanAPI or a subtype of it. Any Throwable in the try block is rewrapped as a
     * ServiceException, including a null argument, a missing class and a ServiceException from
     * stub creation.
     */
    public Remote getPort(
            Class serviceEndpointInterface) throws ServiceException {
        try {
            if (((learningPlanAPIClass == null)
                    ? (learningPlanAPIClass =
                    classForName("com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPI"))
                    : learningPlanAPIClass).isAssignableFrom(serviceEndpointInterface))
                return getLearningPlanAPIWebService();
        } catch (Throwable t) {
            throw new ServiceException(t);
        }
        throw new ServiceException(
                "WSWS3273E: Error: There is no stub implementation for the interface:  "
                        + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * Matches on the QName's local part alone; any other name leads to a ServiceException with no
     * message.
     */
    public Remote getPort(
            QName aQName,
            Class serviceEndpointInterface) throws ServiceException {
        String inputPortName = aQName.getLocalPart();
        if ("LearningPlanAPIWebService".equals(inputPortName)) {
            return getLearningPlanAPIWebService();
        } else {
            throw new ServiceException();
        }
    }

    /**
     * Example: prefix "node1" sets the WSDD name to "node1/LearningPlanAPIWebService". Call this
     * before creating stubs, because existing stubs keep their old name.
     */
    public void setPortNamePrefix(
            String prefix) {
        learningPlanAPIWebServiceWSDDPortName = prefix + "/" + learningPlanAPIWebServicePortName;
    }

    public QName getServiceName() {
        return QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03",
                        "LearningPlanAPIService");
    }

    private HashSet ports = null;

    private Map port2NamespaceMap = null;

    /**
     * Synchronized lazy creation of the single port-to-namespace entry, which both the stub path
     * and getPorts read.
     */
    protected synchronized Map getPort2NamespaceMap() {
        if (port2NamespaceMap == null) {
            port2NamespaceMap = new HashMap();
            port2NamespaceMap.put("LearningPlanAPIWebService", "http://schemas.xmlsoap.org/wsdl/soap/");
        }
        return port2NamespaceMap;
    }

    /**
     * Caches a set of QNames made from the service namespace and each map key, one entry here, and
     * returns a fresh iterator over it each time.
     */
    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            String namespace = getServiceName().getNamespaceURI();
            Iterator namespacePortNames = getPort2NamespaceMap().keySet().iterator();
            while (namespacePortNames.hasNext()) {
                String portName = (String) namespacePortNames.next();
                ports.add(QNameTable.createQName(namespace, portName));
            }
        }
        return ports.iterator();
    }

    /**
     * Builds four Calls, one per learning-plan operation, each named by its operation and request
     * element. A null QName or an unknown local part throws a ServiceException.
     */
    public Call[] getCalls(
            QName aQName) throws ServiceException {
        if (aQName == null) {
            throw new ServiceException("WSWS3062E: Error: portName should not be null.");
        } else {
            String portName = aQName.getLocalPart();
            if (portName.equals("LearningPlanAPIWebService")) {
                return new Call[] {createCall(aQName, "findLearningPlanByUserOid", "findLearningPlanByUserOidRequest"),
                createCall(aQName, "findLearningPlanItemsByLearningPlanOid",
                        "findLearningPlanItemsByLearningPlanOidRequest"),
                createCall(aQName, "updateLearningPlanItems", "updateLearningPlanItemsRequest"),
                createCall(aQName, "getRecommendedCourses", "getRecommendedCoursesRequest") };
            } else {
                throw new ServiceException("WSWS3062E: Error: portName should not be null.");
            }
        }
    }

    /**
     * Rethrows ClassNotFoundException as an unchecked NoClassDefFoundError carrying the same
     * message.
     */
    static Class classForName(
            String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Static, so the loaded interface class is shared by every locator instance.
     */
    static Class learningPlanAPIClass;
}
