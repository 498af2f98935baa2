package com.ibm.workplace.typeahead.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.rcp.search.ui.actions.SearchQueryAction;
import com.ibm.rcp.search.ui.internal.SearchPlugin;
import com.ibm.rcp.search.ui.internal.bar.SearchBarContribution;
import com.ibm.rcp.search.ui.internal.bar.SearchBarItem;

import org.junit.Test;

/**
 * The UNID of the application that the search bar's selected scope searches, taken from the
 * scope's URL.
 */
public class SearchBarTypeaheadUtilsTest {

	private static String unidForScopeUrl(String url) {
		if (SearchPlugin.getDefault().getSearchBarContributions().length == 0) {
			new SearchBarContribution();
		}
		SearchPlugin.getDefault().getSearchBarContributions()[0].setSelectedScope(
				new SearchBarItem("scope", new SearchQueryAction("Mail", url))); //$NON-NLS-1$ //$NON-NLS-2$
		return SearchBarTypeaheadUtils.getApplicationUNIDforSelectedScope();
	}

	@Test
	public void unidComesFromTheReplicaIdAndNotFromAFilePath() {
		assertEquals("85257A3B00123456", unidForScopeUrl("notes://srv/__85257A3B00123456.nsf/($All)?OpenView")); //$NON-NLS-1$ //$NON-NLS-2$
		// a database named by its file path has no UNID in its URL
		assertNull(unidForScopeUrl("notes://srv/alee.nsf/($All)?OpenView")); //$NON-NLS-1$
	}
}
