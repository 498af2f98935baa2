/*
 * Overrides nothing, so every enter or leave call throws UnsupportedOperationException.
 */
package com.ibm.workplace.wcm.services.query.object.interpreter;

public class SplitPathsVisitor
	extends AbstractVisitor
{
}
