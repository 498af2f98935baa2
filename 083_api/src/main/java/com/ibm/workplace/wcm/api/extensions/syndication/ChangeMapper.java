/*
 * Visitor for syndication changes: Change.map takes a mapper and returns its T, and one overload
 * per kind gives each item, library or project change its own case.
 */
package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * Maps each kind of syndication change to a value.
 */
public interface ChangeMapper<T>
{
    public T map(Added change);

    public T map(Moved change);

    public T map(Removed change);

    public T map(Updated change);

    public T map(LibraryAdded change);

    public T map(LibraryRenamed change);

    public T map(LibraryUpdated change);

    public T map(ProjectAdded change);

    public T map(ProjectRemoved change);

    public T map(ProjectUpdated change);
}
