/*
 * Stores learner tracking data for an enrollment through the progress and objective managers, then
 * rolls the changes up through the sequencing activity tree. The collaborators are static fields
 * that init fills from the ServiceLocator, so init must run before any other method. The
 * enrollment-keyed progress, attempt, remark, interaction and user objective saves first lock the
 * enrollment through ensureExclusiveAccess and then write. They turn SQLException and
 * MappingException into SystemBusinessException with a message looked up by key. Only
 * saveProgressData triggers performRollup, which groups the touched metadata nodes by tree root,
 * builds one activity tree per root in a shared delivery context and runs rollup on each node.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.delivery.ActivityTreeModule;
import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.DeliveryContext;
import com.ibm.workplace.elearn.delivery.DeliveryException;
import com.ibm.workplace.elearn.delivery.SOAPDeliveryContextImpl;
import com.ibm.workplace.elearn.delivery.StaticTreeModule;
import com.ibm.workplace.elearn.manager.EnrollmentMgr;
import com.ibm.workplace.elearn.manager.ObjectiveMgr;
import com.ibm.workplace.elearn.manager.ProgressMgr;
import com.ibm.workplace.elearn.manager.TreeManager;
import com.ibm.workplace.elearn.manager.TreeManagerFactory;
import com.ibm.workplace.elearn.model.AttemptBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.InteractionBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeBean;
import com.ibm.workplace.elearn.model.ObjectiveBean;
import com.ibm.workplace.elearn.model.ProgressBean;
import com.ibm.workplace.elearn.model.TrackingRemarkBean;
import com.ibm.workplace.elearn.model.UserObjectiveBean;
import com.ibm.workplace.elearn.sequencing.rollupprocess.RollupProcess;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProgressUpdateModuleImpl extends BaseModule
        implements
        ProgressUpdateModule
{

    /**
     * Used only to resolve message keys into the text of the SystemBusinessException instances
     * this class throws.
     */
    private static LogMgr _logger = ModuleLogMgr.get();

    /**
     * The collaborator fields are static, so the values init sets are shared by every instance of
     * this class, and each stays null until init has run.
     */
    private static EnrollmentMgr mEnrollmentMgr = null;

    private static ProgressMgr mProgressMgr = null;
    
    private static ObjectiveMgr mObjectiveMgr = null;

    private static TreeManagerFactory mTreeMgrFactory = null;

    /**
     * Tree manager for metadata tree nodes, used by performRollup to find the root of the tree
     * that holds a changed node.
     */
    private static TreeManager mMetaDataTreeMgr = null;

    private static StaticTreeModule mStaticTreeModule = null;

    /**
     * Builds the activity tree for a root inside a delivery context, so rollup can then look up
     * that tree's nodes.
     */
    private static ActivityTreeModule mActivityTreeModule = null;

    public void init() throws Exception
    {
        super.init();
        // The enrollment manager is looked up by its class name written out as a string, where the
        // other services use their SERVICE_NAME constants.
        mEnrollmentMgr = (EnrollmentMgr) ServiceLocator
                .getService("com.ibm.workplace.elearn.manager.EnrollmentMgr");
        mProgressMgr = (ProgressMgr) ServiceLocator
                .getService(ProgressMgr.SERVICE_NAME);
        mObjectiveMgr = (ObjectiveMgr) ServiceLocator
                .getService(ObjectiveMgr.SERVICE_NAME);
        mTreeMgrFactory = (TreeManagerFactory) ServiceLocator
                .getService(TreeManagerFactory.SERVICE_NAME);
        // Comes from the factory rather than the locator, keyed by the MetaDataTreeNodeBean class,
        // so the factory lookup just above must come first.
        mMetaDataTreeMgr = mTreeMgrFactory
                .getTreeManager(MetaDataTreeNodeBean.class);
        mStaticTreeModule = (StaticTreeModule) ServiceLocator
                .getService(StaticTreeModule.SERVICE_NAME);
        
        mActivityTreeModule = (ActivityTreeModule) ServiceLocator.getService(
                ActivityTreeModule.SERVICE_NAME);
    }

    /**
     * Writes each non-empty list with one manager call per list and then runs rollup. With all
     * lists null it still takes the lock and reaches performRollup, which then returns without
     * work.
     */
    public void saveProgressData(String enrollmentOid,
                                 List progressList,
                                 List attemptList,
                                 List trackingRemarkList,
                                 List interactionList,
                                 List objectiveList,
                                 List userObjectiveList,
                                 Short modifiedState)
            throws BusinessException
    {
        // Locks the enrollment once for the whole batch, before any write.
        ensureExclusiveAccess(enrollmentOid);

        try
        {
            if (progressList != null
                    && progressList.size() > 0)
            {
                mProgressMgr.updateProgress(progressList, modifiedState);
            }

            if (attemptList != null
                    && attemptList.size() > 0)
            {
                // Attempts, tracking remarks and interactions go through the same list-based
                // updateProgress call as progress beans, while the single-bean methods below use a
                // dedicated manager call for each type.
                mProgressMgr.updateProgress(attemptList, modifiedState);
            }

            if (trackingRemarkList != null
                    && trackingRemarkList.size() > 0)
            {
                mProgressMgr.updateProgress(trackingRemarkList, modifiedState);
            }

            if (interactionList != null
                    && interactionList.size() > 0)
            {
                mProgressMgr.updateProgress(interactionList, modifiedState);
            }

            if (objectiveList != null
                    && objectiveList.size() > 0)
            {
                // Objectives and user objectives both go through the list form of updateObjective
                // here, not updateUserObjective.
                mObjectiveMgr.updateObjective(objectiveList, modifiedState);
            }

            if (userObjectiveList != null
                    && userObjectiveList.size() > 0)
            {
                mObjectiveMgr.updateObjective(userObjectiveList, modifiedState);
            }
        } catch (SQLException e)
        {
            // Failures are wrapped with the cause kept. Any list after the failing one is left
            // unwritten, and rollup does not run.
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_SQL_ERROR"), e);
        } catch (MappingException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_MAPPING_ERROR"), e);
        }

        // Rollup runs outside the try, after all writes, and looks only at progress and user
        // objective beans; attempts, remarks, interactions and objectives never trigger it. Its
        // own failures come back with the send-progress-failure message.
        performRollup(enrollmentOid, progressList, userObjectiveList);
    }

    /**
     * Saves one bean at a time through saveProgressBean, so the lock is requested again for each
     * element and no rollup follows. The list must not be null, and each element must be a
     * ProgressBean or the cast throws ClassCastException.
     */
    public void saveProgressList(String enrollmentOid,
                                 List progressList,
                                 Short modifiedState)
            throws BusinessException
    {

        Iterator it = progressList.iterator();

        while (it.hasNext())
        {
            ProgressBean progressBean = (ProgressBean) it.next();

            saveProgressBean(enrollmentOid, progressBean, modifiedState);
        }
    }

    public void saveProgressBean(String enrollmentOid,
                                 ProgressBean progressBean,
                                 Short modifiedState)
            throws BusinessException
    {

        // The lock is requested even when progressBean is null and nothing gets written.
        ensureExclusiveAccess(enrollmentOid);

        try
        {
            if (progressBean != null)
            {
                mProgressMgr.updateProgress(progressBean, modifiedState);
            }
        } catch (SQLException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_SQL_ERROR"), e);
        } catch (MappingException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_MAPPING_ERROR"), e);
        }
    }

    public void saveAttemptList(String enrollmentOid,
                                List attemptList,
                                Short modifiedState)
            throws BusinessException
    {

        // Same per-element pattern as saveProgressList: one saveAttemptBean call, and so one lock
        // request, for each AttemptBean, with no rollup.
        Iterator it = attemptList.iterator();

        while (it.hasNext())
        {
            AttemptBean attemptBean = (AttemptBean) it.next();

            saveAttemptBean(enrollmentOid, attemptBean, modifiedState);
        }
    }

    public void saveAttemptBean(String enrollmentOid,
                                AttemptBean attemptBean,
                                Short modifiedState)
            throws BusinessException
    {

        ensureExclusiveAccess(enrollmentOid);

        try
        {
            if (attemptBean != null)
            {
                // Single attempts use updateAttempt, whereas the batch path in saveProgressData
                // hands attempts to updateProgress.
                mProgressMgr.updateAttempt(attemptBean, modifiedState);
            }
        } catch (SQLException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_SQL_ERROR"), e);
        } catch (MappingException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_MAPPING_ERROR"), e);
        }
    }

    /**
     * Locks the enrollment, then writes one tracking remark through updateTrackingRemark; for a
     * null bean only the lock request happens.
     */
    public void saveTrackingRemarkBean(String enrollmentOid,
                                 TrackingRemarkBean bean,
                                 Short modifiedState)
            throws BusinessException
    {
        ensureExclusiveAccess(enrollmentOid);

        try
        {
            if (bean != null)
            {
                mProgressMgr.updateTrackingRemark(bean, modifiedState);
            }
        } catch (SQLException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_SQL_ERROR"), e);
        } catch (MappingException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_MAPPING_ERROR"), e);
        }
    }

    /**
     * Same lock-then-write pattern for a single interaction, through updateInteraction.
     */
    public void saveInteractionBean(String enrollmentOid,
                                 InteractionBean bean,
                                 Short modifiedState)
            throws BusinessException
    {
        ensureExclusiveAccess(enrollmentOid);

        try
        {
            if (bean != null)
            {
                mProgressMgr.updateInteraction(bean, modifiedState);
            }
        } catch (SQLException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_SQL_ERROR"), e);
        } catch (MappingException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_MAPPING_ERROR"), e);
        }
    }
    
    /**
     * Saves each user objective through saveUserObjectiveBean, each with its own lock request. The
     * list must be non-null and hold only UserObjectiveBean elements, and no rollup runs here.
     */
    public void saveUserObjectiveList(String enrollmentOid,
                                List list,
                                Short modifiedState)
            throws BusinessException
    {

        Iterator it = list.iterator();

        while (it.hasNext())
        {
            UserObjectiveBean bean = (UserObjectiveBean) it.next();

            saveUserObjectiveBean(enrollmentOid, bean, modifiedState);
        }
    }
    
    public void saveUserObjectiveBean(String enrollmentOid,
                                 UserObjectiveBean bean,
                                 Short modifiedState)
            throws BusinessException
    {
        ensureExclusiveAccess(enrollmentOid);

        try
        {
            if (bean != null)
            {
                // Single user objectives use updateUserObjective, whereas saveProgressData writes
                // its user objective list through updateObjective.
                mObjectiveMgr.updateUserObjective(bean, modifiedState);
            }
        } catch (SQLException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_SQL_ERROR"), e);
        } catch (MappingException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_MAPPING_ERROR"), e);
        }
    }
    
    /**
     * Takes no enrollment oid and does not call ensureExclusiveAccess; a null bean is ignored.
     */
    public void createOrUpdateUserObjectiveBean(UserObjectiveBean bean,
                                            Short modifiedState)
        throws BusinessException
    {
        try
        {
            if (bean != null)
            {
                mObjectiveMgr.createOrUpdateUserObjective(bean, modifiedState);
            }
        } catch (SQLException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_SQL_ERROR"), e);
        } catch (MappingException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_MAPPING_ERROR"), e);
        }
    }

    /**
     * Unlike the progress saves, does not call ensureExclusiveAccess. A non-empty list is written
     * in one updateObjective call, and a null or empty list is ignored.
     */
    public void saveObjectiveList(String enrollmentOid, List list, Short modifiedState)
        throws BusinessException
    {
        try
        {
            if (list != null && list.size()> 0)
            {
                mObjectiveMgr.updateObjective(list, modifiedState);
            }
        } catch (SQLException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_SQL_ERROR"), e);
        } catch (MappingException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_MAPPING_ERROR"), e);
        }
    }
    
    /**
     * Writes one objective through the single-bean overload of updateObjective, again without the
     * enrollment lock.
     */
    public void saveObjectiveBean(String enrollmentOid, ObjectiveBean bean, Short modifiedState)
        throws BusinessException
    {
        try
        {
            if (bean != null)
            {
                mObjectiveMgr.updateObjective(bean, modifiedState);
            }
        } catch (SQLException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_SQL_ERROR"), e);
        } catch (MappingException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_MAPPING_ERROR"), e);
        }
    }
    
    /**
     * Delegates to createOrUpdateObjective; null is ignored and no lock is taken.
     */
    public void createOrUpdateObjectiveBean(ObjectiveBean bean, Short modifiedState)
        throws BusinessException
    {
        try
        {
            if (bean != null)
            {
                mObjectiveMgr.createOrUpdateObjective(bean, modifiedState);
            }
        } catch (SQLException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_SQL_ERROR"), e);
        } catch (MappingException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_MAPPING_ERROR"), e);
        }
    }

    /**
     * Delegates to EnrollmentMgr.getLockOnEnrollment. saveProgressData and the single-bean
     * progress, attempt, remark, interaction and user objective saves call this before writing.
     */
    public void ensureExclusiveAccess(String enrollmentOid)
            throws SystemBusinessException
    {
        try
        {
            mEnrollmentMgr.getLockOnEnrollment(enrollmentOid);
        } catch (SQLException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_SQL_ERROR"), e);
        } catch (MappingException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_MAPPING_ERROR"), e);
        }

    }

    /**
     * Runs sequencing rollup once for each saved node that can be placed in a metadata tree.
     * Example: progress beans on nodes A and B under root R, plus a user objective whose objective
     * sits on node C under root S, give the map R to [A, B] and S to [C]. Two activity trees are
     * initialized and rollup runs three times. A node saved twice is listed twice and rolled up
     * twice.
     */
    private void performRollup(String enrollmentOid, List progressList, List userObjectiveList) 
        throws SystemBusinessException
    {
        // Get the metadata root oids of each progress node.
        Map rootToMetadataOids = new HashMap();
        
        try
        {
            // Merges progress and user objective beans into one list so a single loop maps both
            // kinds to metadata node oids.
            List beans = new ArrayList();
            if (progressList != null)
            {
                beans.addAll(progressList);
            }
            if (userObjectiveList != null)
            {
                beans.addAll(userObjectiveList);
            }

            for (Object bean : beans)
            {
                String metadataTreeOid = null;
                if (bean instanceof ProgressBean)
                {
                    metadataTreeOid = ((ProgressBean)bean).getMetadataTreeOid();
                }
                else if (bean instanceof UserObjectiveBean)
                {
                    // A user objective carries no metadata oid of its own, so it is read from its
                    // objective; if no objective is found, the oid stays null and the bean is
                    // skipped.
                    String objectiveOid = ((UserObjectiveBean)bean).getObjectiveOid();
                    ObjectiveBean objective = mObjectiveMgr.findObjectiveByOid(objectiveOid);
                    if (objective != null)
                    {
                        metadataTreeOid = objective.getMetadataTreeOid();
                    }
                }

                if (metadataTreeOid != null)
                {
                    // The first entry of the returned path is used as the tree root and grouping
                    // key; an empty path or a null first entry drops the node.
                    List oidPathToRoot = mMetaDataTreeMgr.getOidPathToRoot(metadataTreeOid);
                    if (!oidPathToRoot.isEmpty())
                    {
                        String rootOid = (String) oidPathToRoot.get(0);
                        if (rootOid != null)
                        {
                            List oids = null;
                            // Creates the per-root list the first time a root appears, so later
                            // nodes of the same tree are appended to it.
                            if (rootToMetadataOids.containsKey(rootOid))
                            {
                                oids = (List) rootToMetadataOids.get(rootOid);
                            }
                            else
                            {
                                oids = new ArrayList();
                                rootToMetadataOids.put(rootOid, oids);
                            }
                            oids.add(metadataTreeOid);
                        }
                    }
                }
            }
            
            // Returning here when no node could be mapped skips loading the enrollment and
            // building a delivery context.
            if (rootToMetadataOids == null || rootToMetadataOids.isEmpty())
            {
                return;
            }

            EnrollmentBean enrollment = 
                    mEnrollmentMgr.findEnrollmentByOID(enrollmentOid);
            // One delivery context, built from the enrollment, is shared by every root processed
            // below.
            DeliveryContext context = new SOAPDeliveryContextImpl(enrollment);

            // HashMap key order is unspecified, so the roots are rolled up in no fixed order.
            Set rootOids = rootToMetadataOids.keySet();
            for (Iterator iterRootOids = rootOids.iterator(); iterRootOids.hasNext(); )
            {
                String rootOid = (String) iterRootOids.next();

                // The root's activity tree must be initialized in the context before its nodes can
                // be found by metadata oid.
                mActivityTreeModule.initializeActivityTree(context, rootOid, enrollmentOid);

                List metadataOids = (List) rootToMetadataOids.get(rootOid);
                for (Iterator iterMetadataOids = metadataOids.iterator(); 
                    iterMetadataOids.hasNext(); )
                {
                    String metadataOid = (String) iterMetadataOids.next();

                    // Nodes the context cannot find are skipped without error.
                    ActivityTreeNode activityTreeNode = context.getActivityTreeNode(metadataOid);
                    if (activityTreeNode != null)
                    {
                        RollupProcess.handleRollup(context, activityTreeNode);
                    }
                }
            }
        } catch (SQLException e)
        {
            // Every failure here, including unchecked exceptions such as a ClassCastException
            // caught by the final catch, is reported with the same send-progress-failure message
            // and the cause attached.
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_SEND_PROGRESS_FAILURE"), e);
        } catch (MappingException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_SEND_PROGRESS_FAILURE"), e);
        } catch (DeliveryException e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_SEND_PROGRESS_FAILURE"), e);
        }  catch (Exception e)
        {
            throw new SystemBusinessException(
                    _logger.getString("err_NLSID_SEND_PROGRESS_FAILURE"), e);
        }
    }
}
