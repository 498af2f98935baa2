/*
 * Gives access to a user's jobs through the user job module. Each public call first runs
 * initialiseLmsApiCall and then delegates to the module. A MethodCheckException becomes an
 * LmsSecurityException and a business exception becomes an LmsServiceException, both carrying the
 * same NLS id. findJobsByUser also copies each returned category bean into a Job.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.workplace.elearn.model.UserProfileCategoryBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.UserJobModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.service.pojo.UserJobsService;

import java.util.Iterator;
import java.util.List;

/**
 * A POJO implementation of the user jobs service over the user job module; a job is a user
 * profile category.
 */
public class UserJobsServiceImpl extends BaseServiceImpl implements UserJobsService {
  /**
   * Set by initServices from the module's service name; every public call goes through it.
   */
  private UserJobModule userJobModule;

  public UserJobsServiceImpl() throws LmsServiceException {
    super();
  }

  protected void initServices() throws LmsServiceException {
    userJobModule = (UserJobModule) locateService("com.ibm.workplace.elearn.module.UserJobModule");
  }

  public void addJobsToUsers(String[] userIds, String[] jobIds) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      userJobModule.addJobsToUsers(userIds, jobIds);
    } catch (MethodCheckException e) {
      throw new LmsSecurityException(e.getNLSID(), e);
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    } catch (ApplicationBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  public void removeJobsFromUsers(String[] userIds, String[] jobIds) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      userJobModule.removeJobsFromUsers(userIds, jobIds);
    } catch (MethodCheckException e) {
      throw new LmsSecurityException(e.getNLSID(), e);
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  public Job[] findJobsByUser(String userId) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      // The module returns a list of UserProfileCategoryBean, which createJobs converts in list
      // order.
      return createJobs(userJobModule.findJobsByUser(userId));
    } catch (MethodCheckException e) {
      throw new LmsSecurityException(e.getNLSID(), e);
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  /**
   * @param categories UserProfileCategoryBeans
   * @return the jobs, in the list's order
   */
  static Job[] createJobs(List categories) {
    // The array is sized from the list, so an empty list yields an empty array rather than null.
    // The index advances in the loop header together with the iterator, so three beans fill
    // jobs[0] to jobs[2].
    Job[] jobs = new Job[categories.size()];
    int i = 0;
    for (Iterator iter = categories.iterator(); iter.hasNext(); ++i) {
      // Each element is cast, so a list holding any other type throws ClassCastException here.
      jobs[i] = createJob((UserProfileCategoryBean) iter.next());
    }
    return jobs;
  }

  static Job createJob(UserProfileCategoryBean category) {
    Job job = new Job();
    // Only oid, job id, vendor id, name and description are copied; every other Job field keeps
    // its default.
    job.setOid(category.getOid());
    job.setJobId(category.getJobId());
    job.setVendorId(category.getVendorId());
    job.setName(category.getName());
    job.setDescription(category.getDescription());
    return job;
  }
}
