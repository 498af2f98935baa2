/*
 * Builds client stubs for the ScheduledActivityAPIWebService port of a JAX-RPC service. The
 * endpoint URL comes from the service context's overriding endpoint map, or from the fixed default
 * address when no override exists. The typed getter hands the port name, the namespace from the
 * lazily built port map, the interface class and the stub class name to the inherited getStub. The
 * generic getPort methods, getPorts and getCalls all resolve to this single port.
 * setPortNamePrefix and the WSDD setter only affect stubs created after they are called.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.AgnosticService;
import com.ibm.ws.webservices.multiprotocol.GeneratedService;
import com.ibm.ws.webservices.multiprotocol.ServiceContext;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;

/**
* This is the Service Locator class for the Web Service.
* Each port in the WSDL file has a separate port name attribute.
* For example, if there were foox and fooy ports specified in the WSDL, 
* there would be separate foox and fooy port name attributes with 
* getter and setter methods.
*/
public class ScheduledActivityAPIServiceLocator extends AgnosticService implements GeneratedService,
		ScheduledActivityAPIService {
	/**
	 * Default endpoint address of the ScheduledActivityAPIWebService port,
	 * used when the service context does not override it.
	 */
	private final String scheduledActivityAPIWebService_address = "http://localhost:10038/learning.lms/scheduledactivities.internal.webservices"
			+ "/2006-03/ScheduledActivityAPIWebService";

	/**
	 * A port name string for port named: 'ScheduledActivityAPIWebService'.
	 * Used as the key of the port namespace map when creating the stub.
	 */
	private String scheduledActivityAPIWebServicePortName = "ScheduledActivityAPIWebService";

	/**
	 * A port name string for port named: 'ScheduledActivityAPIWebService'
	 * appended with the context prefix.
	 */
	private String scheduledActivityAPIWebServiceWSDDPortName = "ScheduledActivityAPIWebService";

	/**
	 * Port-name to binding-namespace map, created on the first getPort2NamespaceMap call and
	 * holding a single entry.
	 */
	private Map port2NamespaceMap = null;

	/**
	 * Port QNames built by the first getPorts call and reused by later calls.
	 */
	private HashSet ports = null;

	/**
	 * Builds the service QName itself, with the same namespace and local part that getServiceName
	 * returns.
	 */
	public ScheduledActivityAPIServiceLocator() {
		super(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning"
				+ "/scheduledactivities/internal/interface/2006/03", "ScheduledActivityAPIService"));
		this.context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.ScheduledActivityAPIServiceLocator");
	}

	/**
	 * Uses the caller's context as given; only the locator name is set on it afterwards.
	 */
	public ScheduledActivityAPIServiceLocator(ServiceContext context) {
		super(context);
		this.context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.ScheduledActivityAPIServiceLocator");
	}

	public String getScheduledActivityAPIWebServiceAddress() {
		// Three outcomes: no override map gives the default address; a map with an entry for the
		// port name gives that entry; a map without that key falls through to the default at the
		// end.
		if (this.context.getOverriddingEndpointURIs() == null) {
			return scheduledActivityAPIWebService_address;
		}

		// Overrides are keyed by the plain port name, not the WSDD name, so setPortNamePrefix does
		// not change this lookup.
		String add = (String) this.context.getOverriddingEndpointURIs().get(scheduledActivityAPIWebServicePortName);
		if (add != null)
			return add;
		return scheduledActivityAPIWebService_address;
	}

	public String getScheduledActivityAPIWebServiceWSDDPortName() {
		return scheduledActivityAPIWebServiceWSDDPortName;
	}

	public void setScheduledActivityAPIWebServiceWSDDPortName(String name) {
		this.scheduledActivityAPIWebServiceWSDDPortName = name;
	}

	public ScheduledActivityAPI getScheduledActivityAPIWebService() throws ServiceException {
		URL endpoint;
		try {
			endpoint = new URL(getScheduledActivityAPIWebServiceAddress());
		}
		catch (MalformedURLException e) {
			// A malformed address yields null rather than a ServiceException, so callers must test
			// the result for null.
			return null;
		}

		return getScheduledActivityAPIWebService(endpoint);
	}

	public ScheduledActivityAPI getScheduledActivityAPIWebService(URL portAddress) throws ServiceException {
		// The interface class is loaded once into the static field and reused. The namespace is
		// looked up by port name, so this key must match the one stored in getPort2NamespaceMap.
		ScheduledActivityAPI s = (ScheduledActivityAPI) getStub(scheduledActivityAPIWebServicePortName,
				(String) getPort2NamespaceMap().get(scheduledActivityAPIWebServicePortName),
				ScheduledActivityAPIServiceLocator.scheduledActivityAPIClass == null
						? (ScheduledActivityAPIServiceLocator.scheduledActivityAPIClass = ScheduledActivityAPIServiceLocator
								.loadClass("com.ibm.workplace.learning.lms.service.webservice.ScheduledActivityAPI"))
						: ScheduledActivityAPIServiceLocator.scheduledActivityAPIClass,
				"com.ibm.workplace.learning.lms.service.webservice.ScheduledActivityAPIWebServiceSoapBindingStub",
				portAddress.toString());
		// Only Stub instances receive the WSDD port name. It stays the plain port name unless the
		// setter or setPortNamePrefix changed it.
		if (s instanceof Stub) {
			((Stub) s).setPortName(scheduledActivityAPIWebServiceWSDDPortName);
		}
		return s;
	}

	/**
	 * This method returns the stub for the given service endpoint
	 * interface for example:
	 * getPort(com.ibm.workplace.learning.lms.service.webservice
	 * .ScheduledActivityAPI.class)
	 */
	public java.rmi.Remote getPort(Class serviceEndpointInterface) throws ServiceException {
		try {
			// isAssignableFrom is called on the API class, so the argument must be that interface
			// or one of its subtypes. A null argument, or a class that fails to load, throws
			// inside the try and is wrapped in a ServiceException.
			if ((ScheduledActivityAPIServiceLocator.scheduledActivityAPIClass == null
					? (ScheduledActivityAPIServiceLocator.scheduledActivityAPIClass = ScheduledActivityAPIServiceLocator
							.loadClass("com.ibm.workplace.learning.lms.service.webservice.ScheduledActivityAPI"))
					: ScheduledActivityAPIServiceLocator.scheduledActivityAPIClass)
					.isAssignableFrom(serviceEndpointInterface)) {
				return getScheduledActivityAPIWebService();
			}
		}
		catch (Throwable t) {
			throw new ServiceException(t);
		}

		// Reached only when the argument is not assignable to the API interface.
		throw new ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  "
				+ (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
	}

	public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface)
			throws ServiceException {
		// Only the local part is compared, so the namespace of portName and the interface argument
		// are ignored.
		if ("ScheduledActivityAPIWebService".equals(portName.getLocalPart())) {
			return getScheduledActivityAPIWebService();
		}

		throw new ServiceException();
	}

	public void setPortNamePrefix(String prefix) {
		// Always built from the plain port name, so calling it twice does not stack prefixes:
		// prefix "app" gives "app/ScheduledActivityAPIWebService" each time.
		this.scheduledActivityAPIWebServiceWSDDPortName = (prefix + "/" + this.scheduledActivityAPIWebServicePortName);
	}

	public javax.xml.namespace.QName getServiceName() {
		return QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning"
				+ "/scheduledactivities/internal/interface/2006/03", "ScheduledActivityAPIService");
	}

	/**
	 * Synchronized so concurrent first calls create and fill the map only once.
	 */
	protected synchronized Map getPort2NamespaceMap() {
		if (this.port2NamespaceMap == null) {
			this.port2NamespaceMap = new HashMap();

			this.port2NamespaceMap.put("ScheduledActivityAPIWebService",
					"http://schemas.xmlsoap.org/wsdl/soap/");
		}
		return this.port2NamespaceMap;
	}

	public Iterator getPorts() {
		if (this.ports == null) {
			this.ports = new HashSet();
			// Each map key becomes a QName in the service namespace; the single key here yields
			// one port QName.
			String workingNamespace = getServiceName().getNamespaceURI();
			for (Iterator it = getPort2NamespaceMap().keySet().iterator(); it.hasNext();) {
				this.ports.add(QNameTable.createQName(workingNamespace, (String) it.next()));
			}
		}
		return this.ports.iterator();
	}

	public Call[] getCalls(QName jaxrpcPortName) throws ServiceException {
		if (jaxrpcPortName == null) {
			throw new ServiceException("WSWS3062E: Error: portName should not be null.");
		}
		// Only this port local part has calls: three of them, each pairing an operation name with
		// its request name.
		if (jaxrpcPortName.getLocalPart().equals("ScheduledActivityAPIWebService")) {
			Call[] calls = new Call[3];
			calls[0] = createCall(jaxrpcPortName, "getOfferingScheduledActivities",
									"getOfferingScheduledActivitiesRequest");
			calls[1] = createCall(jaxrpcPortName, "getOfferingScheduledActivitiesByDate",
									"getOfferingScheduledActivitiesByDateRequest");
			calls[2] = createCall(jaxrpcPortName, "getScheduledActivities", "getScheduledActivitiesRequest");
			return calls;
		}
		// Any other non-null local part also ends here, with the same message as the null case.
		throw new ServiceException("WSWS3062E: Error: portName should not be null.");
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an Error rather than a ServiceException, so
	 * it escapes callers unless they catch Throwable as getPort(Class) does.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Lazily loaded ScheduledActivityAPI interface class.
	 */
	static Class scheduledActivityAPIClass;

}
