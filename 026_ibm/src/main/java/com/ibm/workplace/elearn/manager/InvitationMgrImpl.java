/*
 * Handles course invitations in two ways: single-bean create, update, delete and lookup go
 * straight to the inherited mPM, while every status, listing and deactivation call runs a named
 * statement. Each named call builds a SqlQueryExt or SqlUpdateExt from a statement name and the
 * _statementFactory made in init. It binds its arguments under the parameter-name constants, then
 * hands the statement to mPM for a ValueList or an update. So init must finish before any named
 * call. A statement the factory cannot supply surfaces as a MappingException carrying the
 * ERR_RETRIEVING_STATEMENT text, keeping callers to the two exceptions the interface declares.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.InvitationBean;
import com.ibm.workplace.elearn.persistence.staticsql.SqlQueryExt;
import com.ibm.workplace.elearn.persistence.staticsql.SqlUpdateExt;
import com.ibm.workplace.elearn.persistence.staticsql.StatementFactory;
import com.ibm.workplace.elearn.persistence.staticsql.StatementNotFoundException;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;

public class InvitationMgrImpl extends BaseLmsMgr implements
        InvitationMgr
{
    /**
     * Keys given to set() as bind-variable names for the named statements.
     */
    private static String INVITEE_OID_PARAM = "inviteeOid";
    private static String INVITEE_OIDS_PARAM = "inviteeOids";
    private static String INVITER_OID_PARAM = "inviterOid";
    private static String INVITATION_OIDS_PARAM = "invitationOids";
    private static String CATALOGENTRY_OID_PARAM =
        "catalogentryOid";
    private static String OFFERING_OID_PARAM = "offeringOid";
    private static String CATALOGENTRY_OIDS_PARAM =
            "catalogentryOids";
    
    private static LogMgr _logger = ManagerLogMgr.get();

    /**
     * Resolved once, at class initialisation, through the logger's resource lookup, and reused as
     * the message of every wrapped StatementNotFoundException.
     */
    private static String ERR_RETRIEVING_STATEMENT =
        _logger.getString("err_retrieving_statement");

    /**
     * Null until init runs; every named-statement method passes it to a statement constructor.
     */
    private StatementFactory _statementFactory = null;

    public void init() throws Exception
    {
        super.init();
        // Runs after super.init(), and the factory is built from both this manager and mPM.
        _statementFactory = StatementFactory.create(this, mPM);
    }

    public void createInvitationBean(InvitationBean invitationBean)
            throws com.ibm.workplace.db.persist.MappingException,
            SQLException
    {
        // Same persistence call as updateInvitationBean; this class makes no distinction between
        // creating and updating.
        mPM.saveObject(invitationBean);
    }

    public void updateInvitationBean(InvitationBean invitationBean)
            throws MappingException, SQLException
    {
        mPM.saveObject(invitationBean);
    }

    public void deleteInvitationBean(String invitationOID)
        throws MappingException, SQLException
    {
        mPM.deleteByOID(InvitationBean.class, invitationOID);
    }
    public InvitationBean findInvitationBeanByOid(String invitationOID)
        throws MappingException, SQLException
    {
        // The cast applies to whatever findByKey returns; a null result would pass through the
        // cast unchanged.
        return  (InvitationBean)mPM.findByKey(InvitationBean.class, invitationOID);
    }

    public ValueList getCourseInvitationStatus(String catalogEntryOID,
            String inviteeOID) throws MappingException, SQLException
    {
        // Declared outside the try so it is still in scope after the catch; since the catch always
        // throws, query is set whenever execution reaches the return.
        SqlQueryExt query = null;

        try
        {
            // The constructor or either set call may raise StatementNotFoundException, which the
            // catch below handles.
            query = new SqlQueryExt("getCourseInvitationStatus",
                    _statementFactory);

            // Set bind variable values
            query.set(CATALOGENTRY_OID_PARAM, catalogEntryOID);
            query.set(INVITEE_OID_PARAM, inviteeOID);
        }
        catch (StatementNotFoundException e)
        {
            // Converts the lookup failure into one of the exception types the interface declares,
            // passing the original exception along.
            throw new MappingException(ERR_RETRIEVING_STATEMENT, e);
        }

        // Runs outside the try, so an SQLException from executing the statement reaches the caller
        // unconverted.
        return mPM.getListOfValues(query);
    }

    public ValueList getScheduledOfferingInvitationStatus(
            String offeringOID, String inviteeOID)
        throws MappingException, SQLException
    {
        SqlQueryExt query = null;

        try
        {
            // Same build, bind and run pattern as the course lookup, with an offering OID bound in
            // place of a catalog entry OID.
            query = new SqlQueryExt("getScheduledOfferingInvitationStatus",
                    _statementFactory);

            // Set bind variable values
            query.set(OFFERING_OID_PARAM, offeringOID);
            query.set(INVITEE_OID_PARAM, inviteeOID);
        }
        catch (StatementNotFoundException e)
        {
            throw new MappingException(ERR_RETRIEVING_STATEMENT, e);
        }

        return mPM.getListOfValues(query);
    }

    public ValueList getInvitationsActiveForInvitee(String inviteeOID)
            throws MappingException, SQLException
    {
        SqlQueryExt query = null;
        try
        {
            // Binds only the invitee OID, so the named statement alone decides which invitations
            // count as active.
            query = new SqlQueryExt("getInvitationsActiveForInvitee",
                    _statementFactory);

            // Set bind variable values
            query.set(INVITEE_OID_PARAM, inviteeOID);
        }
        catch (StatementNotFoundException e)
        {
            throw new MappingException(ERR_RETRIEVING_STATEMENT, e);
        }

        return mPM.getListOfValues(query);
    }

    public ValueList getInvitationsActiveForInviter(String inviterOID,
            String preferredLocale) throws MappingException, SQLException
    {
        SqlQueryExt query = null;
        try
        {
            query = new SqlQueryExt("getInvitationsActiveForInviter",
                    _statementFactory);

            // Set bind variable values
            query.set(INVITER_OID_PARAM, inviterOID);
            query.set(INVITEE_OID_PARAM, preferredLocale);
        }
        catch (StatementNotFoundException e)
        {
            throw new MappingException(ERR_RETRIEVING_STATEMENT, e);
        }

        return mPM.getListOfValues(query);
    }

    public ValueList getInviteesForCourseActiveForInviter(
            String inviterOID, String catalogEntryOID)
        throws MappingException, SQLException
    {
        SqlQueryExt query = null;
        try
        {
            // Binds the inviter and catalog entry OIDs; the result lists invitees per the
            // interface contract.
            query = new SqlQueryExt("getInviteesForCourseActiveForInviter",
                    _statementFactory);

            // Set bind variable values
            query.set(INVITER_OID_PARAM, inviterOID);
            query.set(CATALOGENTRY_OID_PARAM, catalogEntryOID);
        }
        catch (StatementNotFoundException e)
        {
            throw new MappingException(ERR_RETRIEVING_STATEMENT, e);
        }

        return mPM.getListOfValues(query);
    }

    public ValueList getInviteesForScheduledOfferingActiveForInviter(
            String inviterOID, String offeringOID)
            throws MappingException, SQLException
    {
        SqlQueryExt query = null;
        try
        {
            // Same as the course variant except for the offering OID bind.
            query = new SqlQueryExt(
                    "getInviteesForScheduledOfferingActiveForInviter",
                    _statementFactory);

            // Set bind variable values
            query.set(INVITER_OID_PARAM, inviterOID);
            query.set(OFFERING_OID_PARAM, offeringOID);
        }
        catch (StatementNotFoundException e)
        {
            throw new MappingException(ERR_RETRIEVING_STATEMENT, e);
        }

        return mPM.getListOfValues(query);
    }

    public void deactivateInvitationsForInvitee(String[] invitationOids)
        throws SQLException, MappingException
    {
        SqlUpdateExt query = null;
        try
        {
            query = new SqlUpdateExt("deactivateInvitationsForInvitee",
                    _statementFactory);
            // The whole array is bound as one value under a single name, not with one set call per
            // OID.
            query.set(INVITATION_OIDS_PARAM, invitationOids);
        }
        catch (StatementNotFoundException e)
        {
            throw new MappingException(ERR_RETRIEVING_STATEMENT, e);
        }
        // Executed after the try, so only statement lookup failures are wrapped and database
        // errors propagate as SQLException.
        mPM.executeUpdate(query);
    }

    public void deactivateInvitationsForInviter(String[] invitationOids)
        throws SQLException, MappingException
    {
        SqlUpdateExt query = null;
        try
        {
            // Mirrors the invitee deactivation and binds the same parameter name, differing only
            // in the named statement it runs.
            query = new SqlUpdateExt("deactivateInvitationsForInviter",
                    _statementFactory);
            query.set(INVITATION_OIDS_PARAM, invitationOids);
        }
        catch (StatementNotFoundException e)
        {
            throw new MappingException(ERR_RETRIEVING_STATEMENT, e);
        }
        mPM.executeUpdate(query);
    }
}
