package com.ibm.workplace.wcm.api.editions.query;

import com.ibm.workplace.wcm.api.query.Selector;

/**
 * Selects editions in a query.
 */
public interface EditionSelector extends Selector
{
}
