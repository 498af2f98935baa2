/* Stand-in for the portal server's resolution framework (no public artifact): the base of the parsed
   URIs that resolvers work with. Called members only. */
package com.ibm.portal.resolver.uri;

public abstract class BaseURI {
}
