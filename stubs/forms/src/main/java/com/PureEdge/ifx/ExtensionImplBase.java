/*
 * Stand-in for the forms viewer's API (com.PureEdge), which no registry serves.
 * Called members only; the viewer itself supplies the real objects.
 */
package com.PureEdge.ifx;

/** Base class of extensions. */
public abstract class ExtensionImplBase implements Extension {
}
