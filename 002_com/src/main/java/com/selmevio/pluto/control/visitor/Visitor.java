/*
 * Declares the single visit entry point, which AbstractDispatchingVisitor implements reflectively.
 */
package com.selmevio.pluto.control.visitor;

public interface Visitor {

  public void visit(Visitable visitable) throws IllegalStateException ;
}
