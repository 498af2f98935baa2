/*
 * Builds client stubs for the SkillsAPIWebService port of a JAX-RPC service, which covers skills,
 * proficiency sets, jobs and skill assignments. The address is taken from the context's overriding
 * endpoint URIs when an entry exists for the port name, otherwise from the built-in default. It is
 * then turned into a URL and passed, with the port's binding namespace and the lazily loaded
 * SkillsAPI class, to the inherited getStub. getPort, getPorts and getCalls recognize only this
 * one port. The WSDD port name, which can be set directly or through a prefix, is stamped on every
 * stub created later.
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
public class SkillsAPIServiceLocator extends AgnosticService implements GeneratedService, SkillsAPIService {
	/**
	 * Default endpoint address of the SkillsAPIWebService port, used when the
	 * service context does not override it.
	 */
	private final String skillsAPIWebService_address = "http://localhost:10038/learning.lms/skills.internal.webservices"
			+ "/2006-03/SkillsAPIWebService";

	/**
	 * A port name string for port named: 'SkillsAPIWebService'. Used as the
	 * key of the port namespace map when creating the stub.
	 */
	private String skillsAPIWebServicePortName = "SkillsAPIWebService";

	/**
	 * A port name string for port named: 'SkillsAPIWebService' appended with
	 * the context prefix.
	 */
	private String skillsAPIWebServiceWSDDPortName = "SkillsAPIWebService";

	/**
	 * Lazily filled port-name to namespace map with one entry; getStub and getPorts both read it.
	 */
	private Map port2NamespaceMap = null;

	/**
	 * Port QNames cached on the first getPorts call; later changes to the map would not be
	 * reflected.
	 */
	private HashSet ports = null;

	/**
	 * The service QName passed here matches the one getServiceName rebuilds on each call.
	 */
	public SkillsAPIServiceLocator() {
		super(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning"
				+ "/skills/internal/interface/2006/03", "SkillsAPIService"));
		this.context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.SkillsAPIServiceLocator");
	}

	/**
	 * Keeps the supplied context; the locator name is then written into it.
	 */
	public SkillsAPIServiceLocator(ServiceContext context) {
		super(context);
		this.context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.SkillsAPIServiceLocator");
	}

	public String getSkillsAPIWebServiceAddress() {
		// With no override map the default is returned at once; this avoids calling get on a null
		// map.
		if (this.context.getOverriddingEndpointURIs() == null) {
			return skillsAPIWebService_address;
		}

		// Looked up by the unprefixed port name, so the overriding map must use
		// "SkillsAPIWebService" as its key.
		String add = (String) this.context.getOverriddingEndpointURIs().get(skillsAPIWebServicePortName);
		if (add != null)
			return add;
		// The override map exists but has no entry for this port, so the default applies.
		return skillsAPIWebService_address;
	}

	public String getSkillsAPIWebServiceWSDDPortName() {
		return skillsAPIWebServiceWSDDPortName;
	}

	public void setSkillsAPIWebServiceWSDDPortName(String name) {
		this.skillsAPIWebServiceWSDDPortName = name;
	}

	/**
	 * Uses the resolved address; passing an explicit URL to the overload bypasses both the
	 * override map and the default.
	 */
	public SkillsAPI getSkillsAPIWebService() throws ServiceException {
		URL endpoint;
		try {
			endpoint = new URL(getSkillsAPIWebServiceAddress());
		}
		catch (MalformedURLException e) {
			// A malformed address makes this method return null instead of throwing.
			return null;
		}

		return getSkillsAPIWebService(endpoint);
	}

	public SkillsAPI getSkillsAPIWebService(URL portAddress) throws ServiceException {
		// The first call loads SkillsAPI into the static field and later calls reuse it. The
		// namespace argument is the map value for the port name, the SOAP WSDL binding namespace.
		SkillsAPI s = (SkillsAPI) getStub(skillsAPIWebServicePortName,
				(String) getPort2NamespaceMap().get(skillsAPIWebServicePortName),
				SkillsAPIServiceLocator.skillsAPIClass == null
						? (SkillsAPIServiceLocator.skillsAPIClass = SkillsAPIServiceLocator
							.loadClass("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI"))
						: SkillsAPIServiceLocator.skillsAPIClass,
				"com.ibm.workplace.learning.lms.service.webservice.SkillsAPIWebServiceSoapBindingStub",
				portAddress.toString());
		// Only Stub instances get the WSDD name; other objects are returned unchanged.
		if (s instanceof Stub) {
			((Stub) s).setPortName(skillsAPIWebServiceWSDDPortName);
		}
		return s;
	}

	/**
	 * This method returns the stub for the given service endpoint
	 * interface for example:
	 * getPort(com.ibm.workplace.learning.lms.service.webservice
	 * .SkillsAPI.class)
	 */
	public java.rmi.Remote getPort(Class serviceEndpointInterface) throws ServiceException {
		try {
			// True when the argument is SkillsAPI itself or any subtype of it. A null argument or
			// a class-loading error is caught below and rethrown as a ServiceException.
			if ((SkillsAPIServiceLocator.skillsAPIClass == null
					? (SkillsAPIServiceLocator.skillsAPIClass = SkillsAPIServiceLocator
							.loadClass("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI"))
					: SkillsAPIServiceLocator.skillsAPIClass)
					.isAssignableFrom(serviceEndpointInterface)) {
				return getSkillsAPIWebService();
			}
		}
		catch (Throwable t) {
			throw new ServiceException(t);
		}

		// Reached when the argument is not assignable; a null argument is shown as "null" in the
		// message.
		throw new ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  "
				+ (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
	}

	public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface)
			throws ServiceException {
		// Compares only the local part; any namespace, and the interface argument, are accepted.
		if ("SkillsAPIWebService".equals(portName.getLocalPart())) {
			return getSkillsAPIWebService();
		}

		throw new ServiceException();
	}

	public void setPortNamePrefix(String prefix) {
		// Example: prefix "tenant" gives "tenant/SkillsAPIWebService". It always starts from the
		// plain port name, so repeated calls replace the prefix rather than adding to it.
		this.skillsAPIWebServiceWSDDPortName = (prefix + "/" + this.skillsAPIWebServicePortName);
	}

	public javax.xml.namespace.QName getServiceName() {
		return QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning"
				+ "/skills/internal/interface/2006/03", "SkillsAPIService");
	}

	/**
	 * Synchronized so the map is created once even when the first calls overlap.
	 */
	protected synchronized Map getPort2NamespaceMap() {
		if (this.port2NamespaceMap == null) {
			this.port2NamespaceMap = new HashMap();

			this.port2NamespaceMap.put("SkillsAPIWebService", "http://schemas.xmlsoap.org/wsdl/soap/");
		}
		return this.port2NamespaceMap;
	}

	public Iterator getPorts() {
		if (this.ports == null) {
			this.ports = new HashSet();
			// Every port uses the service namespace, not the SOAP namespace stored as the map
			// value.
			String workingNamespace = getServiceName().getNamespaceURI();
			for (Iterator it = getPort2NamespaceMap().keySet().iterator(); it.hasNext();) {
				this.ports.add(QNameTable.createQName(workingNamespace, (String) it.next()));
			}
		}
		return this.ports.iterator();
	}

	/**
	 * The null check comes first because getLocalPart is called on the argument next.
	 */
	public Call[] getCalls(QName jaxrpcPortName) throws ServiceException {
		if (jaxrpcPortName == null) {
			throw new ServiceException("WSWS3062E: Error: portName should not be null.");
		}
		if (jaxrpcPortName.getLocalPart().equals("SkillsAPIWebService")) {
			// The array size must equal the number of assignments that follow: indexes 0 to 30
			// give 31 calls, each pairing an operation name with its request name.
			Call[] calls = new Call[31];
			calls[0] = createCall(jaxrpcPortName, "searchUsersByName", "searchUsersByNameRequest");
			calls[1] = createCall(jaxrpcPortName, "searchSkillsByName", "searchSkillsByNameRequest");
			calls[2] = createCall(jaxrpcPortName, "searchSkillsByCriteria", "searchSkillsByCriteriaRequest");
			calls[3] = createCall(jaxrpcPortName, "createSkill", "createSkillRequest");
			calls[4] = createCall(jaxrpcPortName, "updateSkill", "updateSkillRequest");
			calls[5] = createCall(jaxrpcPortName, "deleteSkill", "deleteSkillRequest");
			calls[6] = createCall(jaxrpcPortName, "createCatalogEntryInSkill", "createCatalogEntryInSkillRequest");
			calls[7] = createCall(jaxrpcPortName, "updateCatalogEntryInSkill", "updateCatalogEntryInSkillRequest");
			calls[8] = createCall(jaxrpcPortName, "deleteCatalogEntryInSkill", "deleteCatalogEntryInSkillRequest");
			calls[9] = createCall(jaxrpcPortName, "assignSkills", "assignSkillsRequest");
			calls[10] = createCall(jaxrpcPortName, "saveSkillAssignments", "saveSkillAssignmentsRequest");
			calls[11] = createCall(jaxrpcPortName, "unassignSkills", "unassignSkillsRequest");
			calls[12] = createCall(jaxrpcPortName, "getAdditionalSkills", "getAdditionalSkillsRequest");
			calls[13] = createCall(jaxrpcPortName, "getAllProficiencySets", "getAllProficiencySetsRequest");
			calls[14] = createCall(jaxrpcPortName, "getProficiencySet", "getProficiencySetRequest");
			calls[15] = createCall(jaxrpcPortName, "getProficiencyLevels", "getProficiencyLevelsRequest");
			calls[16] = createCall(jaxrpcPortName, "createProficiencySet", "createProficiencySetRequest");
			calls[17] = createCall(jaxrpcPortName, "updateProficiencySet", "updateProficiencySetRequest");
			calls[18] = createCall(jaxrpcPortName, "deleteProficiencySet", "deleteProficiencySetRequest");
			calls[19] = createCall(jaxrpcPortName, "searchJobsByName", "searchJobsByNameRequest");
			calls[20] = createCall(jaxrpcPortName, "searchJobsByCriteria", "searchJobsByCriteriaRequest");
			calls[21] = createCall(jaxrpcPortName, "getJob", "getJobRequest");
			calls[22] = createCall(jaxrpcPortName, "getAllJobs", "getAllJobsRequest");
			calls[23] = createCall(jaxrpcPortName, "getJobRecommendedCourses", "getJobRecommendedCoursesRequest");
			calls[24] = createCall(jaxrpcPortName, "getSkillsForUserByJob", "getSkillsForUserByJobRequest");
			calls[25] = createCall(jaxrpcPortName, "getSkillsInJob", "getSkillsInJobRequest");
			calls[26] = createCall(jaxrpcPortName, "getAssociatedCourses", "getAssociatedCoursesRequest");
			calls[27] = createCall(jaxrpcPortName, "findJobsBySkillOid", "findJobsBySkillOidRequest");
			calls[28] = createCall(jaxrpcPortName, "createJob", "createJobRequest");
			calls[29] = createCall(jaxrpcPortName, "updateJob", "updateJobRequest");
			calls[30] = createCall(jaxrpcPortName, "deleteJob", "deleteJobRequest");
			return calls;
		}
		// Any non-matching port name ends here, reusing the null-port message.
		throw new ServiceException("WSWS3062E: Error: portName should not be null.");
	}

	/**
	 * Errors from this helper are caught only by callers that catch Throwable, such as
	 * getPort(Class).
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
	 * Lazily loaded SkillsAPI interface class.
	 */
	static Class skillsAPIClass;

}
