package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.services.query.object.xpath.NodeTest;

/**
 * An XPath selector that also exposes the node tests it uses.
 */
public interface NodeTestSelector extends XPathSelector
{

    /**
     *  The NodeTests used by this selector.
     */
    public NodeTest[] getNodeTests();

}
