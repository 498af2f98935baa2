package com.selmevio.cacher;

/**
 * Indicates that a cacher is currently working on the site being cached.
 */
public class CacherActiveException extends CacherException
{
}// Class CacherActiveException
