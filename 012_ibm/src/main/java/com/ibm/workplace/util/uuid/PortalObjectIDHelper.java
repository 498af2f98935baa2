/*
 * Implements ObjectIDHelper with each operation throwing UnsupportedOperationException. That
 * exception is unchecked, so the declared ObjectIDException and SQLException are never thrown;
 * callers reaching this helper need to catch the runtime exception instead.
 */
package com.ibm.workplace.util.uuid;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

// None of the operations are supported by this helper.
public class PortalObjectIDHelper implements ObjectIDHelper
{
    public PortalObjectIDHelper()
    {
    }

    public ObjectID createObjectID(ResourceType type) throws ObjectIDException
    {
        // Each message names the class and the method that was called.
        throw (new UnsupportedOperationException("PortalObjectIDHelper.createObjectID(ResourceType)"));
    }


    public void write(ObjectID oid, StringBuffer buf) throws ObjectIDException
    {
        throw (new UnsupportedOperationException("PortalObjectIDHelper.write(StringBuffer)"));
    }

    public void write(ObjectID oid, PreparedStatement ps, int offset) throws SQLException
    {
        throw (new UnsupportedOperationException("PortalObjectIDHelper.write(PreparedStatement)"));
    }

    public ObjectID read(String s) throws ObjectIDException
    {
        throw (new UnsupportedOperationException("PortalObjectIDHelper.read(String)"));
    }

    public ObjectID read(ResultSet rs, int offset, ResourceType type) throws SQLException
    {
        throw (new UnsupportedOperationException("PortalObjectIDHelper.read(ResultSet)"));
    }

    /**
     * Does nothing, unlike the other helpers' round-trip harnesses.
     */
    public static void main(String[] args)
    {

    }

}
