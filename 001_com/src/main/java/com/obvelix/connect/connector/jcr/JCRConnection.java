package com.obvelix.connect.connector.jcr;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.AbstractConnection;
import com.obvelix.connect.connector.ConnectException;
import com.obvelix.connect.connector.ConnectionException;
import com.obvelix.connect.connector.ConnectionParam;
import com.obvelix.connect.connector.Message;
import com.obvelix.connect.utils.ConnectResponse;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Credentials;
import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.Repository;
import javax.jcr.RepositoryException;
import javax.jcr.Ticket;
import javax.jcr.Workspace;
import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.QueryManager;
import javax.jcr.query.QueryResult;
import javax.jcr.query.QueryResultIterator;
import javax.jcr.query.UnsupportedQueryLanguageException;

/**
 * This class represents a JCR connection.  A connection object is required
 * when working with connectors.
 * <p>
 */
public class JCRConnection extends AbstractConnection {

	/**
	 * Definition for the SERVER_TYPE
	 */
	public static final String SERVER_TYPE = "JCR";
	/**
	 * Class description
	 */
	public static final String CLASS_DESCRIPTION = "JCRConnection: ";

	/**
	 * JCRWorkspace object reference
	 */
	private Workspace m_workspace;
	/**
	 * Connection timeout
	 */
	private Calendar m_connectionExpires;
	/**
	 * Log instance
	 */
	private static Logger s_log = WCMLogger.getLogger(JCRConnection.class,"com.obvelix.connect.connector.connector");

	/**
	 * Create Connection with given parameters
	 *
	 * @param   connectionParam    The required parameters for obtaining a JCR WCMConnection.
	 */
	public JCRConnection(ConnectionParam connectionParam) {
		super(connectionParam);
	}

	/**
	 * Perform the native connection
	 *
	 * @return   Object
	 * @exception ConnectionException    Unable to connect to server.
	 */
	protected Object createNativeConnection() throws ConnectionException {
		// The cast requires the connection to have been created from a JCRConnectionParam.
		JCRConnectionParam param = (JCRConnectionParam)getConnectionParam();
		try {
			if(s_log.isLoggable(Level.FINER))  {
				s_log.log(Level.FINER,CLASS_DESCRIPTION+"Establishing system wide connection for user: "+param.getJCRUsername());
				s_log.log(Level.FINER,CLASS_DESCRIPTION+"Connection parameters: \n\tRepository: "+param.getJCRRepository()+"\n\tWorkspace: "+param.getJCRWorkspaceName());
			}			
			setStatus(0);
			Repository repository = WPSWCMServiceManager.getRepository();
			Credentials creds = param.getCredentials();
			// System credentials replace any supplied ones. The cast requires the repository to be
			// the com.ibm.icm.jcr implementation, otherwise ClassCastException ends up in the
			// catch below.
			if (param.useSystemCredentials()) {
				creds = ((com.ibm.icm.jcr.Repository) repository).createSystemCredentials();
			}
			setStatus(2);
			Ticket ticket = repository.login(creds);
			String workSpaceName = param.getJCRWorkspaceName();
            // A null or empty name selects the default workspace of the ticket. This matches
            // DEFAULT_WORKSPACE_NAME "" in JCRConnectionManager.
            if(workSpaceName == null || workSpaceName.length() == 0) {
                m_workspace = ticket.getWorkspace();
            }
            else {
                m_workspace = ticket.getWorkspace(workSpaceName);
            }
			// Expiry is fixed at login and is not extended by use. A timeout of 300 makes
			// testNativeConnection report false five minutes after login.
			m_connectionExpires = Calendar.getInstance();
			m_connectionExpires.add(Calendar.SECOND, param.getJCRConnectionTimeout());
			if(s_log.isLoggable(Level.FINER))  {
				s_log.log(Level.FINER,CLASS_DESCRIPTION+"Connected for user: "+param.getJCRUsername());
			}
			setStatus(3);
			return this;
		}
		catch (Exception e) {
			// Every failure becomes a ConnectionException carrying only the message text. The
			// original exception and stack trace appear only in the FINER log.
			if(s_log.isLoggable(Level.FINER))  {
				s_log.log(Level.FINER,CLASS_DESCRIPTION+"Connect failed: "+e.getMessage());
				s_log.log(Level.FINER,"",e);
			}
			setStatus(-1);                      
			throw new ConnectionException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.connector", "FRAM_COULDNT_CONNECT_TO_SERVER_2", new Object[] {SERVER_TYPE, e.getMessage() } ));
		}
	}

	/**
	 * Deliver a message to target(s) described in message
	 *
	 * @param msg        Message to be delivered
	 * @return Response object that error or success status from delivery
	 * @exception ConnectionException    Always thrown, delivery is not implemented
	 */
	public ConnectResponse deliverMessage(Message msg) throws ConnectionException {
		String errorMessage = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.connector", "FRAM_METHOD_NOT_IMPLEMENTED_1", new Object[] {"deliverMessage"});
		if ( s_log.isLoggable(Level.FINE) ) {  //create log message
			s_log.log(Level.SEVERE, errorMessage);
		}
		throw new ConnectionException(errorMessage);
	}

	/**
	 * Force a disconnect
	 */
	protected void forceNativeDisconnect() {
		// Dropping the workspace is enough for testNativeConnection and getWorkspace to treat the
		// connection as closed.
		m_workspace = null;
	}

	/**
	 * Non-implemented method.
	 */
	protected void nativeConnect() throws Exception {

	}

	/**
	 * Disconnect a specific connection
	 *
	 * @exception ConnectException    Unable to disconnect from server
	 */
	protected void nativeDisconnect() throws ConnectException {
		setStatus(10);
		m_workspace = null;
		setStatus(11);
	}

	/**
	 * Check to see if the native connection is operational and has not expired.
	 *
	 * @return   Native connection status
	 */
	protected boolean testNativeConnection() throws Exception {
		// Operational means a workspace is held and, if an expiry was set, that expiry has not yet
		// passed.
		boolean isOperational = (m_workspace != null);
		if (isOperational) {
			if (m_connectionExpires != null) {
				Calendar now = Calendar.getInstance();
				if (now.after(m_connectionExpires)) {
					if(s_log.isLoggable(Level.FINER))  {
						s_log.log(Level.FINER,CLASS_DESCRIPTION+"testNativeConnection: Connection expired dropping");
					}
					isOperational = false;
				}
			}
		}
		return isOperational;
	}

	/**
	 * Get Workspace object from JCR.  This is the object that must be used within subsequent JCR calls.
	 *
	 * @return Workspace object.
	 * @throws ConnectionException If the Workspace object is not available.
	 */
	public Workspace getWorkspace() throws ConnectionException {
		if (m_workspace == null) {
			throw new ConnectionException(ResourceBundleUtils.getString("com.obvelix.connect.connector.jcr.jcr", "FRAM_WORKSPACE_NOT_AVAILABLE"));
		}
		return m_workspace;
	}

	/**
	 * Retrieve JCRItem retrieved from the JCR using the provided nodePath.
	 *
	 * @param nodePath JCR path to the node wanting to be retrieved.
	 */
	public JCRItem getItem(String nodePath) throws ConnectionException {
		return (getItem(nodePath, null));
	}

	/**
	 * Retrieve JCRItem retrieved from the JCR using the provided nodePath and version.
	 *
	 * @param nodePath JCR path to the node wanting to be retrieved.
	 * @param versionLabel Version of the node wanting to be retrieved; only used for logging.
	 */
	public JCRItem getItem(String nodePath, String versionLabel) throws ConnectionException {
		Node resultNode = null;
		try {
			if(s_log.isLoggable(Level.FINER))  {
				s_log.log(Level.FINER,CLASS_DESCRIPTION+"getItem: retrieving item path: "+nodePath+"  version: "+versionLabel);
			}
			resultNode = this.m_workspace.getRootNode().getNode(nodePath);
			if(s_log.isLoggable(Level.FINER))  {
				s_log.log(Level.FINER,CLASS_DESCRIPTION+"getItem: path: "+nodePath+"  version: "+versionLabel+" retrieved");
			}
		} catch (ItemNotFoundException e) {
			// ItemNotFoundException is caught before its superclass RepositoryException. Otherwise
			// a missing node would be reported as a general connection failure.
			throw new ItemDoesNotExistException(nodePath,e);
		} catch (RepositoryException e) {
			throw new ConnectionException("getItem", e);
		}
		// Covers a repository that returns null instead of throwing, so callers always get
		// ItemDoesNotExistException for a missing node.
		if (resultNode == null) {
			throw new ItemDoesNotExistException(nodePath);
		}
		return new JCRItem(resultNode);
	}

	/**
	 * Retrieve JCRItem retrieved from the JCR using the provided UUID.
	 *
	 * @param uuid The unique identifier of the node that is returned.
	 */
	public JCRItem findItemByUUID(String uuid) throws ConnectionException {
		StringBuilder queryRoot = new StringBuilder();
		// Builds e.g. //element(*)[@jcr:uuid = "abc"]. The first match is returned, or null when
		// none is found.
		queryRoot.append("//element(*)[@jcr:uuid = \"");
		// double quotes inside an XPath string literal are escaped by doubling them
		queryRoot.append(uuid == null ? null : uuid.replace("\"", "\"\""));
		queryRoot.append("\"]");
		Iterator<JCRItem> it = executeQuery(queryRoot.toString());
		if (it.hasNext()) {
			return it.next();
		} else {
			return null;
		}
	}

	/**
	 * Retrieve an iterator of all the the JCRItems retrieved from the JCR using the provided type of node.
	 *
	 * @param nodeType The type of node that is returned.
	 */
	public Iterator findAllItemsByNodeType(String nodeType) throws ConnectionException {
		StringBuilder queryRoot = new StringBuilder();
		// "nt:file" becomes //element(*,nt:file). The node type is inserted as given, without
		// escaping.
		queryRoot.append("//element(*,");
		queryRoot.append(nodeType);
		queryRoot.append(")");
		return executeQuery(queryRoot.toString());

	}

    /**
     * An empty set returns an empty iterator without querying, since "()" is not a valid query.
     * Types are joined as a union, e.g. {a, b} gives (element(*,a) | element(*,b)). A null set
     * throws NullPointerException.
     */
    public Iterator findAllItemsByNodeType(Set nodeTypes) throws ConnectionException {
        if (nodeTypes.isEmpty()) {
            return new HashSet<JCRItem>().iterator();
        } else {
            StringBuilder queryRoot = new StringBuilder();
            queryRoot.append("(");

            Iterator nodeTypesIt = nodeTypes.iterator();
            boolean isFirst = true;

            while (nodeTypesIt.hasNext()) {
                if (!isFirst) {
                    queryRoot.append(" | ");
                }

                queryRoot.append("element(*,");
                queryRoot.append(nodeTypesIt.next());
                queryRoot.append(")");

                isFirst = false;
            }

            queryRoot.append(")");
            return executeQuery(queryRoot.toString());
        }
    }


	/**
	 * Run the given XPath query and return an iterator over the JCR items found.
	 */
	private Iterator<JCRItem> executeQuery(String query) throws ConnectionException {
		if (s_log.isLoggable(Level.FINER))  {
			s_log.log(Level.FINER, "JCRConnection: executeQuery: Performing query: " + query);
		}
		Set<JCRItem>resultSet = new HashSet<JCRItem>();
		QueryManager queryManager;
		try {
			queryManager = this.m_workspace.getQueryManager();
			QueryResultIterator results = queryManager.createQuery(query, 1).execute();
			if (s_log.isLoggable(Level.FINER))  {
				s_log.log(Level.FINER, "JCRConnection: executeQuery: Query found "+results.getSize()+" nodes/properties that match the query");
			}
                        // This cast ties the method to the com.ibm.icm.jcr implementation. A
                        // failed query reports its error here, not from execute(), so the error is
                        // rethrown to reach the catches below.
                        RepositoryException error = ((com.ibm.icm.jcr.query.QueryResultIterator) results).getError();
                        if (error != null) {
                            throw error;
                        }

                        if (results != null) {
                            for (long i = 0, n = results.getSize(); i < n; i++) {
                                QueryResult result = results.nextQueryResult();
                                resultSet.add(new JCRItem(result.getNode()));
                            }
                        }
		} catch (UnsupportedQueryLanguageException e) {
			// All three failures become a ConnectionException with the original kept as cause.
			throw new ConnectionException(e.getMessage(), e);
		} catch (InvalidQueryException e) {
			throw new ConnectionException(e.getMessage(), e);
		} catch (RepositoryException e) {
			throw new ConnectionException(e.getMessage(), e);
		}
		return resultSet.iterator();

	}
}
