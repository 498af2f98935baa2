/*
 * Checks that a paged source over an int array yields boxed values a page at a time.
 */
package com.ibm.workplace.util.portal.taglib;

import junit.framework.TestCase;

/**
 * A data list's source read page by page.
 */
public class PagedDataSourceTest extends TestCase {

	public void testArrayOfNumbersIsReadPageByPage() {
		PagedDataSource source = new PagedDataSource();
		source.setPageSize(2);
		source.setDataSourceObject(new int[] { 3, 5, 8 });
		assertEquals(Integer.valueOf(3), source.next());
		assertEquals(Integer.valueOf(5), source.next());
		// Page size 2 over three values: the first page ends after 5, which leaves 8 for page two.
		assertFalse(source.hasNext());
		source.resetDataSource();
		assertTrue(source.nextPage());
		assertEquals(Integer.valueOf(8), source.next());
	}
}
