/*
 * Adapts LocalObjectID to the ObjectIDHelper interface by casting each ObjectID argument to
 * LocalObjectID and delegating. Strings written by write(ObjectID, StringBuffer) use
 * LocalObjectID's delimiter-led form, which read(String) parses back into an equal id.
 */
package com.ibm.workplace.util.uuid;

import com.ibm.workplace.util.global.GlobalResources;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class LocalObjectIDHelper implements ObjectIDHelper
{
    public LocalObjectIDHelper()
    {
    }

    public ObjectID createObjectID(ResourceType type)
    {
        return new LocalObjectID(type);
    }


    public void write(ObjectID oid, StringBuffer buf)
    {
        // A non-LocalObjectID argument fails here with ClassCastException, while null passes the
        // cast.
        LocalObjectID loid = (LocalObjectID)oid;

        // A null id or buffer leaves the buffer unchanged instead of failing.
        if (loid == null || buf == null)
            return;

        loid.write(buf);
    }

    public void write(ObjectID oid, PreparedStatement ps, int offset) throws SQLException
    {
        LocalObjectID loid = (LocalObjectID)oid;

        // A null id is passed on to LocalObjectID.write, which sets SQL NULL.
        if (ps == null)
            return;

        LocalObjectID.write(loid, ps, offset);
    }

    public ObjectID read(String s) throws ObjectIDException
    {
        // Returns null unless the string splits into exactly three segments; bad characters raise
        // IllegalArgumentException, not ObjectIDException.
        return LocalObjectID.read(s);
    }

    public ObjectID read(ResultSet rs, int offset, ResourceType type) throws SQLException
    {
        return LocalObjectID.read(rs, offset, type);
    }

    // A test harness. Creates some LocalObjectIDs and does a round-trip
    // through the IO routines in this class
    public static void main(String[] args) throws Exception
    {
        // Uses the same resource key that ObjectIDHelperFactory picks outside the portal.
        ObjectIDHelper oidHelper = (ObjectIDHelper) GlobalResources.getResource("workplace.uuid.helper.notportal");
        ObjectID oid = oidHelper.createObjectID(ResourceType.UNSPECIFIED);
        ObjectID oid2;
        StringBuffer buf = new StringBuffer();

        oidHelper.write(oid, buf);

        System.out.println("oidHelper.write():" + buf);

        oid2 = oidHelper.read(buf.toString());
        buf.setLength(0);
        oidHelper.write(oid2, buf);

        System.out.println("oid2.write():" + buf);

        // True when the values match, since UNSPECIFIED types allow a value-only match.
        System.out.println("oid == oid2 = " + oid.equals(oid2));
    }
}
