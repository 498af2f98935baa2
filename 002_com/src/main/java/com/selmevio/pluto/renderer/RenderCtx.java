/*
 * Declares RenderCtx as an empty interface with no members.
 */
package com.selmevio.pluto.renderer;

public interface RenderCtx
{
}
