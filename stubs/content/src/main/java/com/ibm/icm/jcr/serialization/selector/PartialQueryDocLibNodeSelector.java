/* Stand-in for the content repository server's JCR implementation (no public artifact): the node selector
   of a part of a document library: the root node and everything below it. Called members only. */
package com.ibm.icm.jcr.serialization.selector;

public class PartialQueryDocLibNodeSelector extends QueryDocLibNodeSelector {

    public PartialQueryDocLibNodeSelector() {
        super(null, true);
    }
}
