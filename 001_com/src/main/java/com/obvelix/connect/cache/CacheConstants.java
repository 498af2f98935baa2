/*
 * Integer cache location codes, with string names for none, site and session; default (-1) has no
 * name.
 */
package com.obvelix.connect.cache;

public interface CacheConstants
{
    int CACHE_LOCATION_DEFAULT = -1;
    int CACHE_LOCATION_NONE = 0;
    int CACHE_LOCATION_SITE = 1;
    int CACHE_LOCATION_SESSION = 2;

    String CACHE_LOCATION_NONE_STR = "NONE";
    String CACHE_LOCATION_SITE_STR = "SITE";
    String CACHE_LOCATION_SESSION_STR = "SESSION";
}
