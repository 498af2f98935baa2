/*
 * Adapts a syndication summary bean to the SyndicationSummary API. The session id and status pass
 * straight through to the bean. getChanges turns the bean's change iterator into a list of typed
 * Change objects through BeanMapper, which picks a class from the bean's kind and the referenced
 * type. The list is built on the first call and then cached.
 */
package com.ibm.workplace.wcm.api.syndication;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.api.DocumentId;
import com.ibm.workplace.wcm.api.extensions.syndication.Change;
import com.ibm.workplace.wcm.api.extensions.syndication.SyndicationSummary;
import com.ibm.workplace.wcm.domain.model.Project;
import com.ibm.workplace.wcm.domain.syndication.AddedBean;
import com.ibm.workplace.wcm.domain.syndication.ChangeBean;
import com.ibm.workplace.wcm.domain.syndication.Identifier;
import com.ibm.workplace.wcm.domain.syndication.MovedBean;
import com.ibm.workplace.wcm.domain.syndication.RemovedBean;
import com.ibm.workplace.wcm.domain.syndication.SyndicationSummaryBean;
import com.ibm.workplace.wcm.domain.syndication.UpdatedBean;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.util.function.Function;
import com.ibm.workplace.wcm.util.function.OneShotSequence;
import com.ibm.workplace.wcm.util.function.Sequence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SyndicationSummaryImpl implements SyndicationSummary {
	/**
	 * The mapper turns syndication identifiers into document ids; the summary only hands it on to
	 * the changes it builds.
	 */
	public SyndicationSummaryImpl(SyndicationSummaryBean bean, Function<Identifier, DocumentId<?>> aMapper) {
		super();
		this.bean = bean;
		this.idMapper = aMapper;
	}
	
	
	@Override
	public String getSessionId() {
		return getBean().getSessionId();
	}
	

	@Override
	@SuppressWarnings("unchecked")
	public List<Change> getChanges() {
		// The bean's iterator is drained on the first call, so later calls return the cached list
		// instead of asking the bean again.
		if (cachedChanges==null) {
			final Iterator<ChangeBean> changeIterator = getBean().getChanges();
			
			// A null iterator means no changes, and an empty immutable list is cached for it.
			if (changeIterator==null) {
				cachedChanges = Collections.emptyList();
				return cachedChanges; //empty
			}
			
			final Sequence<ChangeBean> beans = new OneShotSequence<ChangeBean>(changeIterator);
			
			
			// If a bean is of an unsupported kind, the exception escapes before the assignment, so
			// the cache stays null.
			final Sequence<Change> changeSequence = beans.map(new BeanMapper());
			final List<Change> lst = new ArrayList<Change>();
			cachedChanges = (List<Change>) changeSequence.toCollection(lst);
		}
		
		return cachedChanges;
	}
	
	/**
	 * Maps a {@link ChangeBean} into {@link Change}. 
	 *
	 */
	private class BeanMapper implements Function<ChangeBean, Change> {

		@Override
		public Change map(ChangeBean bean) {
			//uuid and type are both stored as strings in the bean,
			//so they are combined here into one IdentityReference instance
			IdentityReference aId = new IdentityReference(bean.getUuid(), bean.getType());

			// Library is tested before Project, so a type matching both becomes a library change;
			// library changes are built without the id mapper.
			if (bean instanceof AddedBean) {
				//promotes bean into typed bean
				if (Library.class.isAssignableFrom(aId.getTypeClass())) {
					final LibraryAddedChange libraryAddedChange = new LibraryAddedChange((AddedBean) bean);
					return libraryAddedChange;
				}
				if (Project.class.isAssignableFrom(aId.getTypeClass())) {
					return new ProjectAddedChange((AddedBean) bean, idMapper);
				}
				return new AddedChange((AddedBean) bean, idMapper);
			}
			if (bean instanceof UpdatedBean) {
				//promotes bean into typed bean
				if (Library.class.isAssignableFrom(aId.getTypeClass())) {
					return new LibraryUpdatedChange((UpdatedBean) bean);
				}
				if (Project.class.isAssignableFrom(aId.getTypeClass())) {
					return new ProjectUpdatedChange((UpdatedBean) bean, idMapper);
				}
				return new UpdatedChange((UpdatedBean) bean, idMapper);
			}
			// Moves have only a library-specific form, a rename; any other moved type becomes a
			// plain MovedChange.
			if (bean instanceof MovedBean) {
				//promotes bean into typed bean
				if (Library.class.isAssignableFrom(aId.getTypeClass())) {
					final LibraryRenameChange libraryRenameChange = new LibraryRenameChange((MovedBean) bean);
					return libraryRenameChange;
				}
				return new MovedChange((MovedBean) bean, idMapper);
			}
			// Removals are specialised only for projects; removed libraries fall through to
			// RemovedChange.
			if (bean instanceof RemovedBean) {
				//promotes bean into typed bean
				if (Project.class.isAssignableFrom(aId.getTypeClass())) {
					return new ProjectRemovedChange((RemovedBean) bean, idMapper);
				}
				return new RemovedChange((RemovedBean) bean, idMapper);
			}
			
			// Reached by any ChangeBean that is none of the four kinds above.
			throw new IllegalArgumentException("not supported: " + bean);
		}
		
	}

	@Override
	public Status getStatus() {
		return getBean().getStatus();
	}
	
	private SyndicationSummaryBean getBean() {
		return this.bean;
	}

	
	private SyndicationSummaryBean bean;
	private final Function<Identifier, DocumentId<?>> idMapper;

	/**
	 * Null until getChanges first runs.
	 */
	private transient List<Change> cachedChanges = null;
}
