/*
 * Command-line check of the repository wrapper. main gets the shared instance from
 * WPConfigRepositoryFactory without a platform repository or Admin and prints the attribute
 * metadata of CommunityServer. It then reads one server object whose id is built from the
 * local.cell and local.node system properties. It tries a save, which the wrapper is expected to
 * reject, and discards the session. The printing helpers recurse into each other to render nested
 * values as braces.
 */
package com.ibm.workplace.admin.service.wpconfigservice;

import com.ibm.websphere.management.Session;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

// Referenced classes of package com.ibm.workplace.admin.service.wpconfigservice:
//			WPConfigRepositoryFactory

public class AdminTest {

	public AdminTest() {
	}

	public static void main(String args[]) {
		System.out.println("Starting AdminTest");
		try {
			String nodeName = null;
			String serverName = null;
			// With both arguments null, the name getters return null and no change listener is
			// registered; later factory calls hand back this same instance.
			com.ibm.websphere.management.configservice.ConfigService configService = com.ibm.workplace.admin.service.wpconfigservice.WPConfigRepositoryFactory.createWPConfigRepository(null, null);
			printAttributeList(configService.getAttributesMetaInfo("CommunityServer"));
			com.ibm.websphere.management.Session session = new Session();
			nodeName = System.getProperty("local.node");
			// serverName actually holds the cell property, and it fills the cells/ segment of the
			// id below.
			serverName = System.getProperty("local.cell");
			System.out.println((new StringBuffer("cell: ")).append(serverName).append(" node: ").append(nodeName).toString());
			// With local.cell=cellA and local.node=nodeA this yields
			// cells/cellA/nodes/nodeA/servers/server1:im-servers.xml#CommunityServer_1.
			String configId = (new StringBuffer("cells/")).append(serverName).append("/nodes/").append(nodeName).append("/servers/server1").append(":im-servers.xml").append("#CommunityServer_1").toString();
			javax.management.ObjectName objName = createConfigID(configId);
			printServerAttributes(session, objName, configService);
			System.out.println();
			try {
				// Reaching the next line means save returned normally, when it was expected to
				// throw ConfigServiceException.
				configService.save(session, true);
				System.out.println("uh oh... save should not be implemented");
			}
			catch (com.ibm.websphere.management.exception.ConfigServiceException e) {
				System.out.println((new StringBuffer("Caught exception: ")).append(e.getMessage()).toString());
			}
			// Runs only if nothing in the outer try threw first.
			configService.discard(session);
		}
		catch (com.ibm.websphere.management.exception.ConfigServiceException e) {
			System.out.println("Config Service error: ");
			e.printStackTrace();
		}
		catch (com.ibm.websphere.management.exception.ConnectorException e) {
			System.out.println((new StringBuffer("Exception creating admin client: ")).append(e).toString());
		}
	}

	private static void printServerAttributes(com.ibm.websphere.management.Session session, javax.management.ObjectName objName, com.ibm.websphere.management.configservice.ConfigService configService) throws com.ibm.websphere.management.exception.ConfigServiceException, com.ibm.websphere.management.exception.ConnectorException {
		String netName = (String) configService.getAttribute(session, objName, "webServerNetworkAddress");
		System.out.println((new StringBuffer("\n\nServer webServerNetworkAddress=")).append(netName).toString());
		System.out.println();
		// Assumes the attribute comes back as an ArrayList of Strings; the loop prints each name
		// in its update clause, after next() has assigned it.
		java.util.ArrayList names = (java.util.ArrayList) configService.getAttribute(session, objName, "trustedNetworkAddresses");
		String name;
		for (java.util.Iterator iter = names.iterator(); iter.hasNext(); System.out.println((new StringBuffer("attrlist: ")).append(name).toString()))
			name = (String) iter.next();

		System.out.println("All available types: \n");
		String objTypes[] = configService.getSupportedConfigObjectTypes();
		for (int i = 0; i < objTypes.length; i++)
			System.out.println(objTypes[i]);

		System.out.println("\nquery config objs:");
		String cellProp1 = System.getProperty("local.cell");
		// For cell cellA this gives cells/cellA:im-cell.xml#LDAPSettings_1, used as the query
		// pattern.
		String argID = (new StringBuffer("cells/")).append(cellProp1).append(":im-cell.xml#LDAPSettings_1").toString();
		javax.management.ObjectName argCSID = createConfigID(argID);
		// Session, scope and query are null, so only the pattern narrows the result.
		javax.management.ObjectName objNames[] = configService.queryConfigObjects(null, null, argCSID, null);
		for (int i = 0; i < objNames.length; i++)
			System.out.println(objNames[i]);

	}

	/**
	 * Wraps the id as the quoted value of key _Websphere_Config_Data_Id in domain Websphere; a
	 * malformed name prints a trace and yields null.
	 */
	private static javax.management.ObjectName createConfigID(String arg) {
		javax.management.ObjectName config = null;
		try {
			config = new ObjectName("Websphere", "_Websphere_Config_Data_Id", ObjectName.quote(arg)); // the id holds ':', which only a quoted value may
		}
		catch (MalformedObjectNameException e) {
			e.printStackTrace();
		}
		return config;
	}

	private static void printAttributeList(javax.management.AttributeList list) {
		StringBuffer sb = new StringBuffer("\nAttribute list: \n");
		printAttributeList(list, sb);
		System.out.println(sb);
	}

	/**
	 * Each attribute becomes {name,value}, with the closing brace added in the loop's update
	 * clause. Example: a=1 and b=[x,y] give {{a,1}{b,{x,y}}}; an empty list gives {}.
	 */
	private static StringBuffer printAttributeList(javax.management.AttributeList list, StringBuffer sb) {
		sb.append('{');
		javax.management.Attribute attr;
		for (java.util.Iterator it = list.iterator(); it.hasNext(); sb.append('}')) {
			attr = (javax.management.Attribute) it.next();
			sb.append('{').append(attr.getName()).append(',');
			printAttributeValue(attr.getValue(), sb);
		}

		sb.append('}');
		return sb;
	}

	private static StringBuffer printAttributeValue(Object value, StringBuffer sb) {
		// AttributeList is tested first because it is also a java.util.List. Otherwise nested
		// attributes would print as raw Attribute objects, not as name,value pairs.
		if (value instanceof javax.management.AttributeList) {
			printAttributeList((javax.management.AttributeList) value, sb);
		}
		else
		if (value instanceof java.util.List) {
			sb.append('{');
			java.util.List list = (java.util.List) value;
			for (java.util.Iterator it = list.iterator(); it.hasNext();) {
				printAttributeValue(it.next(), sb);
				if (it.hasNext())
					sb.append(',');
			}

			sb.append('}');
		}
		else {
			// StringBuffer.append(Object) writes "null" for a null value.
			sb.append(value);
		}
		return sb;
	}
}
