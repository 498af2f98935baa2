/*
 * Marks an object that can be handed a Visitor through accept.
 */
package com.selmevio.pluto.control.visitor;

public interface Visitable {

    public void accept(Visitor visitor);
}
