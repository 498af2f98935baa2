/*
 * Names the configuration keys for the SMTP client's connection caches. The long and short groups
 * each have a domain list, a timeout and a maximum connection count; the default group has only a
 * timeout and a connection count. Two further keys name blocked domains and domains that skip
 * caching.
 */
package com.ibm.workplace.net.smtp.client;

/* This Interface contains the constants used by the SmtpClient
 * 
 */
public
interface SmtpClientConstants {
  public static final String KEY_LONG_CACHE_DOMAIN_LIST      = "smtp.client.cache.long.domains"; 
  public static final String KEY_LONG_CACHE_TIMEOUT          = "smtp.client.cache.long.timeout";
  public static final String KEY_LONG_CACHE_MAX_CONNECTIONS  = "smtp.client.cache.long.max.connections";
  public static final String KEY_SHORT_CACHE_DOMAIN_LIST     = "smtp.client.cache.short.domains"; 
  public static final String KEY_SHORT_CACHE_TIMEOUT         = "smtp.client.cache.short.timeout";
  public static final String KEY_SHORT_CACHE_MAX_CONNECTIONS = "smtp.client.cache.short.max.connections";
  /**
   * The default group has no domain-list key, since it covers domains that no list names.
   */
  public static final String KEY_DEFAULT_CACHE_TIMEOUT      	 = "smtp.client.cache.default.timeout";
  public static final String KEY_DEFAULT_CACHE_MAX_CONNECTIONS= "smtp.client.cache.default.max.connections";
  public static final String KEY_BLOCKED_DOMAIN_LIST         = "smtp.client.blocked.domains";
  public static final String KEY_NO_CACHE_DOMAIN_LIST        = "smtp.client.cache.none.domains"; 
}
