/*
 * Orders object summaries by a sequence of sorts, falling through to the next sort on ties, and
 * supplies recent-use dates from a RecentItemList for the RECENT_USE_DATE property.
 */
package com.ibm.workplace.wcm.domain.user;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummaryComparator;
import com.ibm.workplace.wcm.domain.transformers.summary.Sort;

import java.util.Date;
import java.util.List;

public class RecentItemSummaryComparator extends ObjectSummaryComparator
{
	private RecentItemList m_list;

	public static final String RECENT_USE_DATE = "RECENT_USE_DATE";

	public RecentItemSummaryComparator(RecentItemList list)
	{
		m_list = list;
	}

	public RecentItemSummaryComparator(RecentItemList list, Sort... sorts)
	{
		super(sorts);
		m_list = list;
	}

	public RecentItemSummaryComparator(RecentItemList list, List<Sort> sorts)
	{
		super(sorts);
		m_list = list;
	}

	@Override
	public int compare(ObjectSummary a, ObjectSummary b)
	{
		for (Sort sort : m_sorts)
		{
			// The dates are written onto both summaries before comparing, so compareField reads
			// them as ordinary values; an identity absent from the list gets null. The summaries
			// keep these values afterwards.
			if (sort.getProperty().equals(RECENT_USE_DATE))
			{
				IdentityReference aIdentityReference = a.getIdentityReference();
				IdentityReference bIdentityReference = b.getIdentityReference();

				Date aDate = m_list.getDate(aIdentityReference);
				Date bDate = m_list.getDate(bIdentityReference);

				a.setValue(RECENT_USE_DATE, aDate);
				b.setValue(RECENT_USE_DATE, bDate);
			}

			int n = compareField(a, b, sort);

			if (n != 0)
				return n;
		}

		return 0;
	}
}
