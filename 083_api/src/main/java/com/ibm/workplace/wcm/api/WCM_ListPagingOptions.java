package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.PagingOptions;

/**
 * The paging options of a list presentation, kept by its formatter.
 */
class WCM_ListPagingOptions implements ListPagingOptions
{
    private PagingOptions m_options;

    WCM_ListPagingOptions( PagingOptions p_options )
    {
        m_options = p_options;
    }
}
