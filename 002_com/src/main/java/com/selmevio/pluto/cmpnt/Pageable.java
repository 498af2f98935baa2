/*
 * Supplies paging options plus the current max pages, read-ahead, page size and page for a render
 * context, and the read-ahead for a given page.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.renderer.RenderCtx;

public interface Pageable {

	public PagingOptions getPagingOptions();

	public int getCurrentMaxPages(RenderCtx ctx);
	public int getCurrentReadAhead(RenderCtx ctx);
	public int getCurrentPageSize(RenderCtx ctx);
	public int getCurrentPage(RenderCtx ctx);
	public int calculateReadAheadForPage(int page, RenderCtx ctx);

}
