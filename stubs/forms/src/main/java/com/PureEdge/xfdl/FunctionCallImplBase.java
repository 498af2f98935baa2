/*
 * Stand-in for the forms viewer's API (com.PureEdge), which no registry serves.
 * Called members only; the viewer itself supplies the real objects.
 */
package com.PureEdge.xfdl;

/** Base class of function call packages. */
public abstract class FunctionCallImplBase implements FunctionCall {
}
