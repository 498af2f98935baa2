package com.obvelix.connect.wmmcomms;

/**
 * Interface to support a virtual principal, i.e. not a user, and not an external
 * group This is useful when identifying a collection of object which are unique
 * to the system.
 * 
 * There are several virtual {@link PrincipalInformation} that extend this
 * interface:
 * <ul>
 * <li>{@link AnonymousPrincipalInformation}</li>
 * <li>{@link AuthorPrincipalInformation}</li>
 * <li>{@link CreatorPrincipalInformation}</li>
 * <li>{@link OwnerPrincipalInformation}</li>
 * <li>{@link AllUsersPrincipalInformation}</li>
 * </ul>
 * 
 */
public interface VirtualPrincipal {

}
