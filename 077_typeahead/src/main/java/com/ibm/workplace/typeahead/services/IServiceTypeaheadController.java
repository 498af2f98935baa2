package com.ibm.workplace.typeahead.services;

import com.ibm.workplace.typeahead.ITypeaheadService;
import com.ibm.workplace.typeahead.ui.IQueryListController;

import java.util.List;

/**
 * Query list controller that works on a list of services.
 */
public interface IServiceTypeaheadController extends IQueryListController
{
    /**
    * @param services The services to set.
    */
    void setServices(List services);

    /**
     * Sets the text to search for.
     * @param nameFragment The name fragment to search for.
     * @param immediate Whether the search should run immediately.
     * @param mirror The index at which the selected name is inserted into the text.
     * @param sourceName A string describing the source of the query.
     * @param refreshCache Whether the service should refresh its cached data.
     */
    void setNameFragment(String nameFragment, boolean immediate, int mirror, String sourceName, boolean refreshCache);

    /**
     * @return The services.
     */
    ITypeaheadService[] getServices();
}
