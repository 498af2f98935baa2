/*
 * Adapts LocalObjectID to the ObjectIDHelper contract. Each incoming ObjectID is cast to
 * LocalObjectID, and creation, string and JDBC writing, and reading are delegated to it.
 */
package com.ibm.workplace.util.uuid;

import com.ibm.workplace.util.global.GlobalResources;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class LocalObjectIDHelper
implements ObjectIDHelper {
    public ObjectID createObjectID(ResourceType resourceType) {
        return new LocalObjectID(resourceType);
    }

    /**
     * A non-LocalObjectID argument throws ClassCastException; a null id or buffer writes nothing.
     * Output uses the gupid form with a leading '_'.
     */
    public void write(ObjectID oid, StringBuffer sb) {
        LocalObjectID loid = (LocalObjectID)oid;
        if (loid == null || sb == null) {
            return;
        }
        loid.write(sb);
    }

    /**
     * A null id returns before LocalObjectID.write, so no SQL NULL is set on the statement.
     */
    public void write(ObjectID oid, PreparedStatement stmt, int paramNumber) throws SQLException {
        LocalObjectID loid = (LocalObjectID)oid;
        if (loid == null || stmt == null) {
            return;
        }
        LocalObjectID.write(loid, stmt, paramNumber);
    }

    /**
     * Returns null for a string without three '_'-separated tokens.
     */
    public ObjectID read(String raw) throws ObjectIDException {
        return LocalObjectID.read(raw);
    }

    public ObjectID read(ResultSet rs, int colNumber, ResourceType rt) throws SQLException {
        return LocalObjectID.read(rs, colNumber, rt);
    }

    public static void main(String[] args) throws Exception {
        StringBuffer sb;
        // Fetches the helper registered under the notportal key and round-trips a new id through
        // its string form.
        ObjectIDHelper oidHelper = (ObjectIDHelper)GlobalResources.getResource("workplace.uuid.helper.notportal");
        ObjectID oid = oidHelper.createObjectID(ResourceType.UNSPECIFIED);
        sb = new StringBuffer();
        oidHelper.write(oid, sb);
        System.out.println(new StringBuffer().append("oidHelper.write():").append(sb).toString());
        ObjectID oid2 = oidHelper.read(sb.toString());
        sb.setLength(0);
        oidHelper.write(oid2, sb);
        System.out.println(new StringBuffer().append("oid2.write():").append(sb).toString());
        System.out.println(new StringBuffer().append("oid == oid2 = ").append(oid.equals(oid2)).toString());
    }
}
