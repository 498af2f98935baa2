package com.ibm.workplace.wcm.services.task;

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
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base class for iterating through different object types and libraries in
 * the repository for batch versioning. Subclasses override the initial types
 * to iterate through other objects.
 * 
 */
public abstract class BatchVersionIterator
	implements
		Serializable,
		Iterator
{
	private static Logger s_log =
		   WCMLogger.getLogger(BatchVersionIterator.class);

	protected List<Class<? extends Controllable>> m_types;
	protected List<Class<? extends Controllable>> m_baseTypes;

	/**
	 * Starts at 0, unlike m_typesCount, because no base type is taken in the constructor.
	 */
	protected int m_baseTypesCount;
	protected Class m_nextType;
	/**
	 * Number of types already taken. It starts at 1 because the constructor takes index 0.
	 */
	protected int m_typesCount;

	protected Library m_library;
	protected List<Library> m_localizedLibraries = new ArrayList<Library>(10);
	protected Library m_nextLibrary;
	/**
	 * Number of libraries already taken for the current type. It starts at 1 because the
	 * constructor takes index 0.
	 */
	protected int m_localizedLibrariesCount;

	protected boolean m_hasNext = true;


	/**
	 * @param library the library to iterate through
	 */
	public BatchVersionIterator(final Library library)
	{
		m_library = library;

		// Get the list of types to iterate through
		m_types = getInitialTypes();

		// Get list of derived base types
		m_baseTypes = getInitialBaseTypes();

		// getInitialTypes must return at least one type, or this throws IndexOutOfBoundsException.
		m_nextType = m_types.get(0);
		m_typesCount = 1;

		// Add the given library
		m_localizedLibraries.add(m_library);

		m_nextLibrary = m_localizedLibraries.get(0);
		m_localizedLibrariesCount = 1;
	}


	/**
	 * Returns the types to iterate through.
	 */
	public List<Class<? extends Controllable>> getInitialTypes() {
		List<Class<? extends Controllable>> types = new ArrayList<Class<? extends Controllable>>(11);
		types.add(WorkflowAction.class);
		types.add(WorkflowStage.class);
		types.add(Workflow.class);
		types.add(Taxonomy.class);
		types.add(Category.class);
		types.add(Cmpnt.class);
		types.add(Template.class);
		types.add(Style.class);
		types.add(SiteArea.class);
		types.add(PortalPage.class);
		types.add(Content.class);
		return types;
	}

	/**
	 * Returns the base types to iterate through; none by default.
	 */
	public List<Class<? extends Controllable>> getInitialBaseTypes() {
		// An immutable empty list, so by default moveOnIterators never reaches the base-type
		// branch.
		return Collections.emptyList();
	}


	public boolean hasNext()
	{
		return m_hasNext;
	}


	public abstract Object next();


	public void remove()
	{
		throw new java.lang.UnsupportedOperationException();
	}


	/**
	 * Return the next library to be batch versioned.
	 *
	 * @return the next library
	 */
	public Library getNextLibrary()
	{
		return m_nextLibrary;
	}


	/**
	 * Return the next type to be batch versioned.
	 *
	 * @return the next type
	 */
	public Class<? extends Controllable> getNextType()
	{
		return m_nextType;
	}


	/**
	 * Order: every library for each type in turn, then each base type with only the first library.
	 * For example, with the 11 default types and one library, the first 10 calls each advance the
	 * type and the 11th sets m_hasNext to false. m_nextType and m_nextLibrary keep their last
	 * values.
	 */
	protected void moveOnIterators()
	{
		// Get the next library
		if (m_localizedLibrariesCount < m_localizedLibraries.size())
		{
			m_nextLibrary = m_localizedLibraries.get(m_localizedLibrariesCount);
			m_localizedLibrariesCount++;
			if ( s_log.isLoggable( Level.FINER ) ) {
				s_log.log( Level.FINER, "moveOnIterators() has got the next localized library: " + m_nextLibrary );
			}
		}
		// Get the next type
		else if (m_typesCount < m_types.size())
		{
			m_nextType = m_types.get(m_typesCount);
			m_typesCount++;
			if ( s_log.isLoggable( Level.FINER ) ) {
				s_log.log( Level.FINER, "moveOnIterators() has got the next type: " + m_nextType );
			}

			// Each new type starts again at the first library.
			m_nextLibrary = m_localizedLibraries.get(0);
			m_localizedLibrariesCount = 1;
		}
		else if (m_baseTypesCount < m_baseTypes.size())
		{
			m_nextType = m_baseTypes.get(m_baseTypesCount);
			m_baseTypesCount++;
			if ( s_log.isLoggable( Level.FINER ) ) {
				s_log.log( Level.FINER, "moveOnIterators() has got the next base type: " + m_nextType );
			}

			// Reset localized libraries count so next iterator knows to skip all libraries
			m_nextLibrary = m_localizedLibraries.get(0);
			// Setting the count to the list size makes the next call skip the library branch, so
			// each base type gets only the first library.
			m_localizedLibrariesCount = m_localizedLibraries.size();
		}
		// Go no further
		else
		{
			m_hasNext = false;
			if ( s_log.isLoggable( Level.FINER ) ) {
				s_log.log( Level.FINER, "moveOnIterators() has set m_hasNext as false" );
			}
		}
	}
}
