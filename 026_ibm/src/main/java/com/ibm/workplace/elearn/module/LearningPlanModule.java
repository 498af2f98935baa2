package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.LearningPlanBean;
import com.ibm.workplace.elearn.model.LearningPlanItemBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;

import java.util.List;

/**
 * The Learning Plan Module Interface Class. It provides the interface for managing learning
 * plans and their items.
 */
public interface LearningPlanModule {
    /**
     * The service name of LearningPlanModule.
     */
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.module.LearningPlanModule";

    // ***********************************************************************
    // LearningPlan Methods
    // ***********************************************************************
    /**
     * Create a new LearningPlanBean.
     * 
     * @param learningPlan
     * @throws MethodCheckException
     * @throws SystemBusinessException
     * @throws ApplicationBusinessException
     */
    void createLearningPlan(LearningPlanBean learningPlan) throws MethodCheckException,
            SystemBusinessException, ApplicationBusinessException;

    /**
     * This method updates the learning plan.
     * 
     * @param learningPlan
     * @throws MethodCheckException
     * @throws SystemBusinessException
     * @throws ApplicationBusinessException
     */
    void updateLearningPlan(LearningPlanBean learningPlan) throws MethodCheckException,
            SystemBusinessException, ApplicationBusinessException;

    /**
     * This method deletes the learning plan.
     * 
     * @param learningPlan
     * @throws MethodCheckException
     * @throws SystemBusinessException
     */
    void deleteLearningPlan(LearningPlanBean learningPlan) throws MethodCheckException,
            SystemBusinessException;

    // ***********************************************************************
    // LearningPlanItem Methods
    // ***********************************************************************
    /**
     * This method creates a new learningPlanItem.
     * 
     * @param learningPlanItem
     * @throws MethodCheckException
     * @throws SystemBusinessException
     * @throws ApplicationBusinessException
     */
    void createLearningPlanItem(LearningPlanItemBean learningPlanItem)
            throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * This method updates a learningPlanItem.
     * 
     * @param learningPlanItem
     * @throws MethodCheckException
     * @throws SystemBusinessException
     * @throws ApplicationBusinessException
     */
    void updateLearningPlanItem(LearningPlanItemBean learningPlanItem)
            throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Batch form of updateLearningPlanItem for a list of learning plan items. It declares the same
     * three checked exceptions as the single-item update, so callers handle method-check, system
     * and application failures the same way. The parameter is a raw List, so element types are not
     * checked at compile time. Whether an empty list is accepted, and whether a failure partway
     * through stops the remaining items, is left to the implementation.
     */
    void updateLearningPlanItems(List learningPlanItems) throws MethodCheckException,
            SystemBusinessException, ApplicationBusinessException;

    /**
     * This method deletes a learningPlanItem.
     * 
     * @param learningPlanItem
     * @throws MethodCheckException
     * @throws SystemBusinessException
     */
    void deleteLearningPlanItem(LearningPlanItemBean learningPlanItem)
            throws MethodCheckException, SystemBusinessException;

    /**
     * This method delete all the learningPlanItem under a learningPlan.
     * 
     * @param learningPlanOid
     *            the oid of the learning plan
     * @throws MethodCheckException
     * @throws SystemBusinessException
     */
    void deleteLearningPlanItemsByLearningPlanOid(String learningPlanOid)
            throws MethodCheckException, SystemBusinessException;

    /**
     * This method finds the learningPlan by oid.
     * 
     * @param oid
     *            the oid of the learning plan
     * @return LearningPlan the expected learning plan
     * @throws MethodCheckException
     * @throws SystemBusinessException
     */
    LearningPlanBean findLearningPlanByOid(String oid) throws MethodCheckException,
            SystemBusinessException;

    /**
     * This method finds the learningPlan by userOid.
     * 
     * @param userOid
     * @return LearningPlan the expected learning plan
     * @throws MethodCheckException
     * @throws SystemBusinessException
     */
    LearningPlanBean findLearningPlanByUserOid(String userOid) throws MethodCheckException,
            SystemBusinessException;

    /**
     * This method finds all the learningPlan of a certain user.
     * 
     * @param userOid
     *            the oid of the targetUser
     * @return List the expected list of the learningPlan
     * @throws MethodCheckException
     * @throws SystemBusinessException
     */
    List findLearningPlansByUserOid(String userOid) throws MethodCheckException,
            SystemBusinessException;

    /**
     * This method finds all the learningPlanItem of a certain learningPlan
     * 
     * @param learningPlanOid
     *            the oid of the specified learningPlan
     * @return List the expected List of learningPlanItem
     * @throws MethodCheckException
     * @throws SystemBusinessException
     */
    List findLearningPlanItemsByLearningPlanOid(String learningPlanOid)
            throws MethodCheckException, SystemBusinessException;
}
