/* Stand-in for the content repository server's JCR implementation (no public artifact): the import visitor
   that the settings name for the version properties. The repository keeps the version properties an
   item is imported with, so it passes each item on unchanged. Called members only. */
package com.ibm.icm.jcr.serialization.visitor;

public class VersionPropertyItemVisitorImpl extends ChainableItemVisitor {
}
