package com.selmevio.pluto.renderer;

import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * Simple holder for Workspace objects used in rendering.
 *
 */
public class DefaultWorkspaceRetriever implements WorkspaceRetriever {

	private	static final Logger	s_log	= WCMLogger.getLogger( DefaultWorkspaceRetriever.class );

	Workspace	m_workspace;
	Workspace	m_systemWorkspace;
	/**
	 * When true, every lookup returns the system workspace, whatever the caller asks for.
	 */
	boolean 	m_forceSystemWorkspace;

	/**
	 * Private constructor, use static factory methods to obtain an instance.
	 * @param workspace		the regular workspace instance
	 * @param systemWorkspace		the system workspace instance
	 */
	private DefaultWorkspaceRetriever( Workspace workspace, Workspace systemWorkspace, boolean forceSystemWorkspace ) {
		m_workspace	= workspace;
		m_systemWorkspace	= systemWorkspace;
		m_forceSystemWorkspace = forceSystemWorkspace;
	}

	/**
	 * Looks up the correct workspace or systemworkspace and returns it.
	 * @param isSystemWorkSpace true if the system workspace should be returned
	 * @return the correct workspace or systemworkspace
	 */
	public Workspace getWorkspace( boolean isSystemWorkSpace) {
		Workspace returnValue = null;
		
		if( isSystemWorkSpace || m_forceSystemWorkspace ) {
			returnValue = getSystemWorkspace();
		} else {
			returnValue = getWorkspace();
		}
		
		if( s_log.isLoggable( Level.FINEST ) )
			s_log.log( Level.FINEST, "getWorkspace( " + isSystemWorkSpace + ") returning " + returnValue );
		
		return returnValue;
	}

	/**
	 * Lazily loads the system workspace.
	 * @return the system workspace
	 */
	private Workspace getSystemWorkspace() {
		// Fetched once and then reused; if the manager returns null, the next call looks it up
		// again.
		if( m_systemWorkspace == null ) {
			m_systemWorkspace	= ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
		}
		return	m_systemWorkspace;
	}

	/**
	 * Lazily loads the workspace.
	 * @return the workspace
	 */
	private Workspace getWorkspace() {
		if( m_workspace == null ) {
			m_workspace	= ServiceLayerManager.getWorkspaceManager().getWorkspace();
		}
		return	m_workspace;
	}

	/**
	 * Creates a WorkspaceRetriever set up with the given workspace.
	 * If this is a system workspace then it will also be used for the systemworkspace,
	 * otherwise the Workspace will be used for non-system workspace and systemworkspace will
	 * be lazily retrieved
	 * @param workspace	the regular or system workspace to retrieve
	 * @return an instance of WorkspaceRetriever
	 */
	public static WorkspaceRetriever get( Workspace workspace ) {
		Workspace systemWorkspace = null;
		DefaultWorkspaceRetriever retriever;
		// A system workspace that is passed in serves both roles and forces system lookups, so
		// getWorkspace(false) also returns it.
		if( ServiceLayerManager.getWorkspaceManager().isSystemWorkspace( workspace ) ) {
			systemWorkspace	= workspace;
			retriever	= new DefaultWorkspaceRetriever( workspace, systemWorkspace, true );
		} else {
			// The system workspace stays null here and is fetched from the manager on first
			// request.
			retriever	= new DefaultWorkspaceRetriever( workspace, systemWorkspace, false );
		}
		
		if( s_log.isLoggable( Level.FINEST ) )
			s_log.log( Level.FINEST, "get(Workspace): returning " + retriever );
		
		return retriever;
	}

	/**
	 * Creates a WorkspaceRetriever set up with the given workspaces.
	 * @param workspace the workspace to use in future
	 * @param systemWorkspace the system workspace to use in future
	 * @return an instance of WorkspaceRetriever
	 */
	public static WorkspaceRetriever get( Workspace workspace, Workspace systemWorkspace ) {
		// Either argument may be null; a null workspace is fetched lazily when first needed.
		// System lookups are not forced.
		DefaultWorkspaceRetriever retriever = new DefaultWorkspaceRetriever( workspace, systemWorkspace, false );
		
		if( s_log.isLoggable( Level.FINEST ) )
			s_log.log( Level.FINEST, "get(Workspace, Workspace): returning " + retriever );
		
		return retriever;
	}

	/**
	 * Creates a WorkspaceRetriever that lazily retrieves both the regular workspace and
	 * the system workspace as required, using the WorkspaceManager.
	 * @return the instance of WorkspaceRetriever
	 */
	public static WorkspaceRetriever get() {
		// Both workspaces start null and each is fetched from the WorkspaceManager on first use.
		DefaultWorkspaceRetriever retriever = new DefaultWorkspaceRetriever( null, null, false );
		
		if( s_log.isLoggable( Level.FINEST ) )
			s_log.log( Level.FINEST, "get(): returning " + retriever );
		
		return retriever;
	}

	/**
	 * Creates a WorkspaceRetriever that forces the use of the system workspace
	 * @param forceSystem - always use system
	 * @return the instance of WorkspaceRetriever
	 */
	public static WorkspaceRetriever get( boolean forceSystem ) {
		// With forceSystem true, only the system workspace is ever fetched or returned.
		DefaultWorkspaceRetriever retriever = new DefaultWorkspaceRetriever( null, null, forceSystem );
		
		if( s_log.isLoggable( Level.FINEST ) )
			s_log.log( Level.FINEST, "get(" + forceSystem + "): returning " + retriever );
		
		return retriever;
	}

	public String toString() {
		StringBuilder	 sb	= new StringBuilder();
		sb.append( "WorkspaceRetriever [" );
		sb.append( "]" );
		sb.append( ", m_forceSystemWorkspace[" ).append( m_forceSystemWorkspace ).append( "]" );
		sb.append( ", m_workspace[" ).append( m_workspace ).append( "]" );
		sb.append( ", m_systemWorkspace[" ).append( m_systemWorkspace ).append( "]" );
		sb.append( "]" );
		return	sb.toString();
	}

}
