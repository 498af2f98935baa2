/*
 * Stand-in for the application server's web services (com.ibm.ws.webservices.multiprotocol): base of
 * the generated service locators; makes the generated SOAP stub of a port.
 */
package com.ibm.ws.webservices.multiprotocol;

import com.ibm.ws.webservices.engine.client.Service;

import java.net.URL;
import java.rmi.Remote;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;

public class AgnosticService extends Service {

    protected ServiceContext context;

    public AgnosticService(QName serviceName) {
        super(serviceName);
        this.context = new ServiceContext(serviceName);
    }

    public AgnosticService(ServiceContext context) {
        super(context.getServiceName());
        this.context = context;
    }

    /**
     * A new stub of the given class for the endpoint, running under this service.
     * @param portName the port's name
     * @param bindingNamespace the namespace of the port's binding (SOAP)
     * @param serviceEndpointInterface the interface the stub implements
     * @param stubClassName the generated stub class
     * @param address the endpoint address
     */
    protected Remote getStub(String portName, String bindingNamespace, Class serviceEndpointInterface, String stubClassName,
            String address) throws ServiceException {
        try {
            ClassLoader loader = serviceEndpointInterface.getClassLoader();
            Class stubClass = Class.forName(stubClassName, true, loader);
            return (Remote) stubClass.getConstructor(new Class[] {URL.class, javax.xml.rpc.Service.class})
                    .newInstance(new Object[] {new URL(address), this});
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new ServiceException(e.getTargetException());
        } catch (Exception e) {
            throw new ServiceException(e);
        }
    }

    /**
     * A dynamic call of an operation of the port.
     * @param inputName the name of the operation's input message
     */
    protected Call createCall(QName portName, String operationName, String inputName) throws ServiceException {
        return createCall(portName, operationName);
    }
}
