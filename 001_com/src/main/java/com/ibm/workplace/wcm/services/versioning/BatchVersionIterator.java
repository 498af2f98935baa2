package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is an abstract class which provides a mechanism to iterate over
 * the libraries and the object types to be versioned.
 *
 */
public abstract class BatchVersionIterator implements Serializable
{
	private static Logger s_log = WCMLogger.getLogger(BatchVersionIterator.class);

	/**
	 * The types of objects to version over, in the order they are processed.
	 */
	protected static List<Class<? extends Controllable>> s_types = new ArrayList<Class<? extends Controllable>>(11);
	
	/**
	 * List of base object types that needs to be versionned (indirectly)
	 * but against the first library only.
	 */
	protected static List<Class<? extends Controllable>> s_baseTypes;
	
	/**
	 * Order matters: moveOnIterators hands out types in list order, and the base types come only
	 * after every entry here.
	 */
	static 
	{	
		s_types.add(WorkflowAction.class);
		s_types.add(WorkflowStage.class);
		s_types.add(Workflow.class);
		s_types.add(Taxonomy.class);
		s_types.add(Category.class);
		s_types.add(Cmpnt.class);
		s_types.add(Template.class);
		s_types.add(Style.class);
		s_types.add(SiteArea.class);
		s_types.add(PortalPage.class);
		s_types.add(Content.class);

		//PlutoSubscriber and PlutoSyndicator need to be done only against the first library.
		s_baseTypes = new ArrayList<Class<? extends Controllable>>(2);
		s_baseTypes.add(PlutoSubscriber.class);
		s_baseTypes.add(PlutoSyndicatorImpl.class);
	}
	
	/**
	 * Counter of base types objects versionned.
	 */
	protected int m_baseTypesCount;
	
	/**
	 * The class object associated with the next type of objects to version,
	 */
	protected Class m_nextType;
	
	/**
	 * Counter of types of objects versionned.
	 */
	protected int m_typesCount;
	
	/**
	 * The library to iterate over.
	 */
	protected Library m_library;
	
	/**
	 * List of the libraries to iterate over, starting with the root library.
	 * We use a list object preferably to an iterator so that we can access and retreive
	 * the length of the list.
	 */
	protected List m_localizedLibraries = new ArrayList(10);
	
	/**
	 * The next library to iterate over.
	 */
	protected Library m_nextLibrary;
	
	/**
	 * Counter to keep track of the number of localized libraries done.
	 */
	protected int m_localizedLibrariesCount;
	
	/**
	 * Indicator on whether we still have more objects to version.
	 */
	protected boolean m_hasNext = true;
	
	/**
	 * Starts on the first type and the root library. Libraries added later to m_localizedLibraries
	 * are visited once per type.
	 */
	public BatchVersionIterator(Library p_libraryToIterate)
	{
		m_library = p_libraryToIterate;
		
		//set the next controllable type
		m_nextType = s_types.get(0);
		// Each counter holds the index of the next entry to take, so 1 means index 0 is already
		// current.
		m_typesCount = 1;
		
		//start with the root library
		m_localizedLibraries.add(m_library);
		
		//set first library
		m_nextLibrary = (Library)m_localizedLibraries.get(0);
		m_localizedLibrariesCount = 1;

	}
	
	public boolean hasNext()
	{
		// Stays true until moveOnIterators runs past the last base type. The current library and
		// type are still readable after that.
		return m_hasNext;
	}
	
	public Library getNextLibrary()
	{
		return m_nextLibrary;
	}
	
	public Class getNextType()
	{
		return m_nextType;
	}

	/**
	 * Moves the library/type iterators one step forward.
	 */
	protected void moveOnIterators()
	{
		//try next localized library first
		if (m_localizedLibrariesCount < m_localizedLibraries.size())
		{		
			// Libraries are the inner loop and types the outer one. With one library the sequence
			// is 11 types then 2 base types, 13 positions in all. With n libraries it is 11n + 2.
			m_nextLibrary = (Library)m_localizedLibraries.get(m_localizedLibrariesCount);
			m_localizedLibrariesCount++;
			if (s_log.isLoggable(Level.FINER)) s_log.log(Level.FINER, "moveOnIterators() has got the next localized library: " + m_nextLibrary);
		}
		//now try next controllable type
		else if (m_typesCount < s_types.size())
		{
			
			m_nextType = s_types.get(m_typesCount);
			m_typesCount++;
			if (s_log.isLoggable(Level.FINER)) s_log.log(Level.FINER, "moveOnIterators() has got the next type: " + m_nextType);

			//go back to first library
			m_nextLibrary = (Library)m_localizedLibraries.get(0);
			// Reset to 1, not 0, because index 0 becomes current on the line above.
			m_localizedLibrariesCount = 1;
		}
		//try base type objects (ie: PlutoSubscriber and PlutoSyndicator impl.)
		else if (m_baseTypesCount < s_baseTypes.size())
		{

			m_nextType = s_baseTypes.get(m_baseTypesCount);
			m_baseTypesCount++;
			if (s_log.isLoggable(Level.FINER)) s_log.log(Level.FINER, "moveOnIterators() has got the next base type: " + m_nextType);

			//go back to first library
			m_nextLibrary = (Library)m_localizedLibraries.get(0);
			
			//since base types are only done against the root library,
			//we must set the localized libraries count to end so that we don't
			//execute the same code against all localized libs
			m_localizedLibrariesCount = m_localizedLibraries.size();
		}
		else
		{
			// Reached only after every type and base type. Nothing sets the flag back to true.
			m_hasNext = false;
			if (s_log.isLoggable(Level.FINER)) s_log.log(Level.FINER, "moveOnIterators() has set m_hasNext as false");
		}
	}
}
