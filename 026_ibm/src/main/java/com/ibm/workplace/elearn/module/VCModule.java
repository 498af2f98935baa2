package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.VCDeliveryHelper;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.permissions.MethodCheckException;

import java.sql.SQLException;
import java.util.List;

/**
 * Service contract for VC sessions within offerings. The create, update and delete calls take an
 * OfferingHelper because it selects the engine JDBC connection and the offering. deleteVCSession
 * declares no ApplicationBusinessException, unlike create and update. checkCalendarChanged is the
 * only method that lets MappingException and SQLException through. flagVCSessionConflicts returns
 * the helper, so callers should use the returned instance. addVCEventListener can throw
 * SystemBusinessException, while removeVCEventListener declares nothing.
 */
public interface VCModule
{
  /**
   * Service lookup key. It equals the interface's fully qualified name as a literal, so it must be
   * updated if the interface moves.
   */
  public static final String SERVICE_NAME = "com.ibm.workplace.elearn.module.VCModule";

  /**
   * Create a VC session. The VC session data is required.
   * @param offeringHelper a valid instance of <code>OfferingHelper</code> that identifies the
   * engine JDBC connection to use and the offering in which this session is being created.
   * @param vcSession a valid instance of <code>VCSessionHelper</code> for which the property
   * <code>Generate Meeting Id</code> indicates whether a meeting id is to be auto-generated
   * (<code>true</code>) or required as part of the session data (<code>false</code>).
   * @throws MethodCheckException if the user is not authorized to perform this operation.
   * @throws SystemBusinessException
   * @throws ApplicationBusinessException
   */
  public void createVCSession(OfferingHelper offeringHelper, VCSessionHelper vcSession)
    throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;
  
  /**
   * Update a VC session. The VC session data is required.
   * @param offeringHelper a valid instance of <code>OfferingHelper</code> that identifies the
   * engine JDBC connection to use and the offering in which the session is being updated.
   * @param vcSession a valid instance of <code>VCSessionHelper</code>.
   * @throws MethodCheckException if the user is not authorized to perform this operation.
   * @throws SystemBusinessException
   * @throws ApplicationBusinessException
   */
  public void updateVCSession(OfferingHelper offeringHelper, VCSessionHelper vcSession)
    throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;
  
  /**
   * Delete a VC session.
   * @param offeringHelper a valid instance of <code>OfferingHelper</code> that identifies the
   * engine JDBC connection to use and the offering in which the session is being deleted.
   * @param vcSession a valid instance of <code>VCSessionHelper</code>.
   * @throws MethodCheckException if the user is not authorized to perform this operation.
   * @throws SystemBusinessException
   */
  public void deleteVCSession(OfferingHelper offeringHelper, VCSessionHelper vcSession)
    throws MethodCheckException, SystemBusinessException;
  
  /**
   * Delete various VC sessions that are associated with the offering OID.
   * @param offeringOid
   * @throws MethodCheckException
   * @throws SystemBusinessException
   */
  public void deleteVCSessionsByOfferingOid(String offeringOid)
    throws MethodCheckException, SystemBusinessException;
  
  /**
   * Find a VC session either for update or for read only (decided by the read-only flag
   * in the VCSessionBean)
   * @param vcSessionOid the session's oid
   * @return a new <code>VCSessionHelper</code> instance.
   * @throws MethodCheckException
   * @throws SystemBusinessException
   */  
  public VCSessionHelper findVCSessionByOid(String vcSessionOid)
    throws MethodCheckException, SystemBusinessException;

  /**
   * Find (read only) all VC sessions that are associated with an offering.
   * @param offeringOid
   * @return a list of VC sessions that are associated with the offering.
   * @throws MethodCheckException
   * @throws SystemBusinessException
   */
  public List findVCSessionsByOfferingOid(String offeringOid)
    throws MethodCheckException, SystemBusinessException;
  
  /**
   * Find a vc delivery given the activity id and offering oid.
   * @param offeringOid
   * @param activityId
   * @return <code>VCDeliveryHelper</code> instance or <code>null</code> if no vc delivery was found.
   * @throws SystemBusinessException
   * @throws MethodCheckException
   */
  public VCDeliveryHelper findVCDeliveryHelperByOfferingOidAndActivity(String offeringOid, String activityId)
      throws SystemBusinessException, MethodCheckException;
  
  /**
   * Flag vc instructor booking conflicts.
   * @param offeringHelper an <code>OfferingHelper</code>.
   * @return an (updated) <code>OfferingHelper</code>.
   * @throws MethodCheckException
   * @throws SystemBusinessException
   */
  public OfferingHelper flagVCSessionConflicts(OfferingHelper offeringHelper)
    throws MethodCheckException, SystemBusinessException;
  
  /**
   * Add a VC event listener to this component.
   * @param listener the listener to be added
   * @throws SystemBusinessException
   */
  public void addVCEventListener(VCEventListener listener) throws SystemBusinessException;
  
  /**
   * Remove a VC event listener from this component.
   * @param listener the listener to be removed
   */
  public void removeVCEventListener(VCEventListener listener);

  /**
   * Check a VC session to check if the calendar was saved and finalized in its VC provider.
   * @param vcSession
   * @return true, if the calendar was updated, i.e., was saved and finalized.
   * @throws MappingException
   * @throws SQLException
   * @throws SystemBusinessException
   * @throws MethodCheckException
   */
  public boolean checkCalendarChanged(VCSessionHelper vcSession)
      throws MappingException, SQLException, SystemBusinessException, MethodCheckException;
  
}
