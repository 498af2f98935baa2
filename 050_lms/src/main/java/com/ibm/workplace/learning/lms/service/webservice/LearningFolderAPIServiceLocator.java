/*
 * Builds client stubs for the one learning-folder SOAP port. The endpoint address comes from the
 * service context's override map when that map has an entry under the port name, and otherwise
 * from a fixed default. getLearningFolderAPIWebService turns the address into a URL and passes the
 * inherited getStub four things: the port's binding namespace, the lazily loaded endpoint
 * interface, the stub class name and the URL. getPort, getPorts and getCalls all key on that
 * single port name. Each new stub gets the WSDD port name that is current when it is created, so
 * set that name first.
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

public class LearningFolderAPIServiceLocator extends AgnosticService implements GeneratedService, LearningFolderAPIService {

    public LearningFolderAPIServiceLocator() {
        super(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03",
                "LearningFolderAPIService"));
        context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.LearningFolderAPIServiceLocator");
    }

    /**
     * Uses the context the caller supplies instead of creating one, and still writes this
     * locator's name into that context.
     */
    public LearningFolderAPIServiceLocator(
            ServiceContext context) {
        super(context);
        this.context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.LearningFolderAPIServiceLocator");
    }

    private final String learningFolderAPIWebService_address = "http://localhost:10038/learning.lms/learningfolder.internal.webservices/2006-03/LearningFolderAPIWebService";

    /**
     * Falls back to the default both when the override map is null and when it has no entry for
     * this port.
     */
    public String getLearningFolderAPIWebServiceAddress() {
        if (context.getOverriddingEndpointURIs() != null) {
            String address = (String) context.getOverriddingEndpointURIs().get("LearningFolderAPIWebService");
            if (address != null) {
                return address;
            }
        }
        return learningFolderAPIWebService_address;
    }

    private String learningFolderAPIWebServicePortName = "LearningFolderAPIWebService";

    /**
     * Copied onto each stub when the stub is created, so later changes affect only stubs created
     * afterwards.
     */
    private String learningFolderAPIWebServiceWSDDPortName = "LearningFolderAPIWebService";

    public String getLearningFolderAPIWebServiceWSDDPortName() {
        return learningFolderAPIWebServiceWSDDPortName;
    }

    public void setLearningFolderAPIWebServiceWSDDPortName(
            String name) {
        this.learningFolderAPIWebServiceWSDDPortName = name;
    }

    /**
     * A malformed address makes this return null instead of throwing, so callers of this method
     * and of both getPort methods may receive null.
     */
    public LearningFolderAPI getLearningFolderAPIWebService() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(getLearningFolderAPIWebServiceAddress());
        } catch (MalformedURLException e) {
            return null;
        }
        return getLearningFolderAPIWebService(endpoint);
    }

    /**
     * endpointURL must be non-null because its toString is passed on. The interface class is
     * loaded on first use and cached in the static field. The WSDD port name is applied only when
     * the returned object is a Stub.
     */
    public LearningFolderAPI getLearningFolderAPIWebService(
            URL endpointURL) throws ServiceException {
        LearningFolderAPI _stub =
                (LearningFolderAPI) getStub(
                        learningFolderAPIWebServicePortName,
                        (String) getPort2NamespaceMap().get(learningFolderAPIWebServicePortName),
                        (learningFolderAPIClass == null)
                                ? (learningFolderAPIClass = classForName("com.ibm.workplace.learning.lms.service.webservice.LearningFolderAPI"))
                                : learningFolderAPIClass,
                        "com.ibm.workplace.learning.lms.service.webservice.LearningFolderAPIWebServiceSoapBindingStub",
                        endpointURL.toString());
        if (_stub instanceof Stub)
            ((Stub) _stub).setPortName(learningFolderAPIWebServiceWSDDPortName);
        return _stub;
    }

    /**
     * Matches only when the requested type is LearningFolderAPI or a subtype of it. Every
     * Throwable thrown while loading the class or building the stub is wrapped in a new
     * ServiceException. This includes the NoClassDefFoundError from classForName, an existing
     * ServiceException, and the NullPointerException that isAssignableFrom throws for a null
     * argument.
     */
    public Remote getPort(
            Class serviceEndpointInterface) throws ServiceException {
        try {
            if (((learningFolderAPIClass == null)
                    ? (learningFolderAPIClass =
                    classForName("com.ibm.workplace.learning.lms.service.webservice.LearningFolderAPI"))
                    : learningFolderAPIClass).isAssignableFrom(serviceEndpointInterface))
                return getLearningFolderAPIWebService();
        } catch (Throwable t) {
            throw new ServiceException(t);
        }
        throw new ServiceException(
                "WSWS3273E: Error: There is no stub implementation for the interface:  "
                        + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * Compares only the local part of the QName, so any namespace is accepted; any other name
     * throws a ServiceException with no message.
     */
    public Remote getPort(
            QName aQName,
            Class serviceEndpointInterface) throws ServiceException {
        String inputPortName = aQName.getLocalPart();
        if ("LearningFolderAPIWebService".equals(inputPortName)) {
            return getLearningFolderAPIWebService();
        } else {
            throw new ServiceException();
        }
    }

    /**
     * Overwrites any name set through the setter; for example, prefix "cell1" gives
     * "cell1/LearningFolderAPIWebService".
     */
    public void setPortNamePrefix(
            String prefix) {
        learningFolderAPIWebServiceWSDDPortName = prefix + "/" + learningFolderAPIWebServicePortName;
    }

    public QName getServiceName() {
        return QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03",
                        "LearningFolderAPIService");
    }

    private HashSet ports = null;

    private Map port2NamespaceMap = null;

    /**
     * Creates the one-entry map from port name to SOAP binding namespace on first call;
     * synchronized so that concurrent first calls share a single map.
     */
    protected synchronized Map getPort2NamespaceMap() {
        if (port2NamespaceMap == null) {
            port2NamespaceMap = new HashMap();
            port2NamespaceMap.put("LearningFolderAPIWebService", "http://schemas.xmlsoap.org/wsdl/soap/");
        }
        return port2NamespaceMap;
    }

    /**
     * Builds the port QNames once from the service namespace and the map's keys, giving a
     * one-element set, then returns a new iterator over that cached set on every call.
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
     * Returns one Call per operation, each built from the port QName, the operation name and its
     * request element name, in a fixed order. A null QName and any other local part both raise a
     * ServiceException.
     */
    public Call[] getCalls(
            QName aQName) throws ServiceException {
        if (aQName == null) {
            throw new ServiceException("WSWS3062E: Error: portName should not be null.");
        } else {
            String portName = aQName.getLocalPart();
            if (portName.equals("LearningFolderAPIWebService")) {
                return new Call[] {createCall(aQName, "createLearningFolder", "createLearningFolderRequest"),
                createCall(aQName, "deleteLearningFolders", "deleteLearningFoldersRequest"),
                createCall(aQName, "updateLearningFolders", "updateLearningFoldersRequest"),
                createCall(aQName, "getLearningFolderWithLearningObjects",
                        "getLearningFolderWithLearningObjectsRequest"),
                createCall(aQName, "getAllLearningFoldersWithLearningObjectsForUser",
                        "getAllLearningFoldersWithLearningObjectsForUserRequest"),
                createCall(aQName, "findCanBeDeletedLearningFoldersByUserOid",
                        "findCanBeDeletedLearningFoldersByUserOidRequest"),
                createCall(aQName, "addLearningObjectToFolder", "addLearningObjectToFolderRequest"),
                createCall(aQName, "removeLearningObjectFromFolder", "removeLearningObjectFromFolderRequest") };
            } else {
                throw new ServiceException("WSWS3062E: Error: portName should not be null.");
            }
        }
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the lazy lookups
     * can sit inside expressions without a try block.
     */
    static Class classForName(
            String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class learningFolderAPIClass;
}
