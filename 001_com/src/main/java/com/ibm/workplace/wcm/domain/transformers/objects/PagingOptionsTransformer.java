/*
 * Copies four paging settings of a PagingOptions (start page, maximum pages, elements per page and
 * read-ahead pages) to and from properties of a JCR node, using one private store or load helper
 * per setting. Explode writes all four, while implode starts from a new PagingOptions and
 * overwrites only the settings whose property exists, so absent ones keep the constructor
 * defaults. A RepositoryException ends the remaining steps and goes to handle, which logs it at
 * WARNING, and both methods then return normally.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.cmpnt.PagingOptions;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.IndexCmpntTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class PagingOptionsTransformer implements ObjectTransformer<PagingOptions> {
	private static final Logger s_log = WCMLogger.getLogger(IndexCmpntTransformer.class,
			"com.ibm.workplace.wcm.domain.transformers.transformers");

	/**
	 * These property names are shared by the store and load helpers, so renaming one changes both
	 * sides, and nodes written under the old name would then read as absent.
	 */
	private static final String PROPERTY_RESULTS_PER_PAGE = "ibmcontentwcm:resultsPerPage";
	private static final String PROPERTY_START_PAGE = "ibmcontentwcm:startPage";
	private static final String PROPERTY_MAX_PAGES = "ibmcontentwcm:maxPages";
	private static final String PROPERTY_READ_AHEAD_PAGES = "ibmcontentwcm:readAheadPages";

	/** {@inheritDoc} */
	@Override
	public Node explode(Node jcrNode, PagingOptions pagingOptions) {
		// The helpers run in sequence inside one try, so the first RepositoryException skips the
		// stores after it. For example, a failure in storeMaxPages leaves elements per page and
		// read-ahead unwritten.
		try {
			storeStartPage(jcrNode, pagingOptions);
			storeMaxPages(jcrNode, pagingOptions);
			storeElementsPerPage(jcrNode, pagingOptions);
			storeReadAhead(jcrNode, pagingOptions);
		} catch (RepositoryException e) {
			handle(e);
		}

		return jcrNode;
	}

	private void storeReadAhead(Node jcrNode, PagingOptions pagingOptions)
			throws RepositoryException {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.finest("Storing " + PROPERTY_READ_AHEAD_PAGES + " = "
					+ pagingOptions.getDefaultReadAhead());
		}
		// There is no null check: the getter's value goes straight to setProperty, and its static
		// type picks the setProperty overload and so the stored property type.
		jcrNode.setProperty(PROPERTY_READ_AHEAD_PAGES, pagingOptions
				.getDefaultReadAhead());
	}

	private void storeElementsPerPage(Node jcrNode,
			PagingOptions pagingOptions) throws RepositoryException {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.finest("Storing " + PROPERTY_RESULTS_PER_PAGE + " = "
					+ pagingOptions.getDefaultElementsPerPage());
		}
		jcrNode.setProperty(PROPERTY_RESULTS_PER_PAGE, pagingOptions
				.getDefaultElementsPerPage());
	}

	private void storeMaxPages(Node jcrNode, PagingOptions pagingOptions)
			throws RepositoryException {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.finest("Storing " + PROPERTY_MAX_PAGES + " = "
					+ pagingOptions.getDefaultMaxPages());
		}
		jcrNode.setProperty(PROPERTY_MAX_PAGES, pagingOptions
				.getDefaultMaxPages());
	}

	private void storeStartPage(Node jcrNode, PagingOptions pagingOptions)
			throws RepositoryException {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.finest("Storing " + PROPERTY_START_PAGE + " = "
					+ pagingOptions.getStartPage());
		}
		jcrNode.setProperty(PROPERTY_START_PAGE, pagingOptions.getStartPage());
	}

	/** {@inheritDoc} */
	@Override
	public PagingOptions implode(Node jcrNode) {
		PagingOptions pagingOptions = new PagingOptions();

		try {
			// The load order differs from the store order, but each helper reads only its own
			// property, so the order only decides which settings are already loaded when one
			// throws.
			implodeStartPage(jcrNode, pagingOptions);
			loadMaxPages(jcrNode, pagingOptions);
			loadReadAhead(jcrNode, pagingOptions);
			loadElementsPerPage(jcrNode, pagingOptions);
		} catch (RepositoryException e) {
			handle(e);
		}

		return pagingOptions;
	}

	private void loadElementsPerPage(Node jcrNode, PagingOptions pagingOptions)
			throws RepositoryException {
		try {
			// The stored long is narrowed to int, so a value beyond the int range wraps:
			// 4294967297 becomes 1. The setter runs before logging, so a value is only logged once
			// it has been applied.
			int elementsPerPage = (int) jcrNode
					.getProperty(PROPERTY_RESULTS_PER_PAGE).getLong();
			pagingOptions.setDefaultElementsPerPage(elementsPerPage);
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Loaded " + PROPERTY_RESULTS_PER_PAGE + " = "
						+ elementsPerPage);
			}
		} catch (PathNotFoundException e) {
			// ignore absent properties
		}
	}

	private void loadReadAhead(Node jcrNode, PagingOptions pagingOptions)
			throws RepositoryException {
		try {
			int readAheadPages = (int) jcrNode
					.getProperty(PROPERTY_READ_AHEAD_PAGES).getLong();
			pagingOptions.setDefaultReadAhead(readAheadPages);
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Loaded " + PROPERTY_READ_AHEAD_PAGES + " = "
						+ readAheadPages);
			}
		} catch (PathNotFoundException e) {
			// ignore absent properties
		}
	}

	private void loadMaxPages(Node jcrNode, PagingOptions pagingOptions)
			throws RepositoryException {
		try {
			int maxPages = (int) jcrNode.getProperty(PROPERTY_MAX_PAGES)
					.getLong();
			pagingOptions.setDefaultMaxPages(maxPages);
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Loaded " + PROPERTY_MAX_PAGES + " = " + maxPages);
			}
		} catch (PathNotFoundException e) {
			// ignore absent properties
		}
	}

	private void implodeStartPage(Node jcrNode, PagingOptions pagingOptions)
			throws RepositoryException {
		try {
			int startPage = (int) jcrNode.getProperty(PROPERTY_START_PAGE)
					.getLong();
			pagingOptions.setStartPage(startPage);
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Loaded " + PROPERTY_START_PAGE + " = "
						+ startPage);
			}
		} catch (PathNotFoundException e) {
			// ignore absent properties
		}
	}

	/**
	 * Picks the message key from the exception's concrete type and falls back to the generic key
	 * for any other RepositoryException. The three JCR subclasses do not extend one another, so
	 * their order here does not change the result, but each must come before the fallback. Nothing
	 * is logged, not even the stack trace, when WARNING is disabled.
	 */
	public void handle(RepositoryException e) {
		if (s_log.isLoggable(Level.WARNING)) {
			final String key;
			if (e instanceof ItemExistsException) {
				key = "JCR_ITEM_ALREADY_EXISTS_1";
			} else if (e instanceof PathNotFoundException) {
				key = "JCR_PATH_NOT_FOUND_1";
			} else if (e instanceof NoSuchNodeTypeException) {
				key = "JCR_NO_SUCH_NODETYPE_1";
			} else {
				key = "JCR_REPOSITORY_EXCEPTION_CAUGHT_1";
			}
			s_log.log(Level.WARNING, key,
					new Object[] { e.getMessage() });
			s_log.log(Level.WARNING, "", e);
		}
	}

}
