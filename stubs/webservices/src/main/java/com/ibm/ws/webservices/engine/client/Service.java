/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.client):
 * the JAX-RPC service that generated stubs run under. Calls are carried out by an Apache Axis client
 * engine.
 */
package com.ibm.ws.webservices.engine.client;

import java.io.Serializable;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.TypeMappingRegistry;
import javax.xml.rpc.handler.HandlerRegistry;

public class Service implements javax.xml.rpc.Service, Serializable {

    private QName serviceName;
    private transient org.apache.axis.client.Service axisService;

    public Service() {
    }

    public Service(QName serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * The Axis client service that carries out the calls.
     */
    protected synchronized org.apache.axis.client.Service getAxisService() {
        if (axisService == null) {
            axisService = new org.apache.axis.client.Service();
        }
        return axisService;
    }

    /**
     * The engine that carries out the calls.
     */
    public org.apache.axis.AxisEngine getEngine() {
        return getAxisService().getEngine();
    }

    /**
     * The connection to an endpoint: its address.
     */
    public URL getConnection(URL endpoint) {
        return endpoint;
    }

    /**
     * Every getPort here throws ServiceException, whereas a javax.xml.rpc.Service returns a stub
     * or dynamic proxy that implements the given endpoint interface.
     */
    public java.rmi.Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        throw new ServiceException("No stub for port " + portName);
    }

    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        throw new ServiceException("No stub for " + (serviceEndpointInterface == null ? null : serviceEndpointInterface.getName()));
    }

    public Call[] getCalls(QName portName) throws ServiceException {
        throw new ServiceException("No calls for port " + portName);
    }

    public Call createCall(QName portName) throws ServiceException {
        return getAxisService().createCall(portName);
    }

    public Call createCall(QName portName, QName operationName) throws ServiceException {
        return getAxisService().createCall(portName, operationName);
    }

    public Call createCall(QName portName, String operationName) throws ServiceException {
        return getAxisService().createCall(portName, operationName);
    }

    public Call createCall() throws ServiceException {
        return getAxisService().createCall();
    }

    public QName getServiceName() {
        return serviceName;
    }

    /**
     * An empty iterator in this stub; the JAX-RPC interface instead gives the QNames of the ports
     * that the service's WSDL describes.
     */
    public Iterator getPorts() throws ServiceException {
        return Collections.EMPTY_LIST.iterator();
    }

    public URL getWSDLDocumentLocation() {
        return null;
    }

    public TypeMappingRegistry getTypeMappingRegistry() {
        return getAxisService().getTypeMappingRegistry();
    }

    public HandlerRegistry getHandlerRegistry() {
        return getAxisService().getHandlerRegistry();
    }
}
