/*
 * Rewrites every principal reference held by one controllable by passing each group of principals
 * through PrincipalInfoProcessor.processInfo and writing the returned set back through the owning
 * setter or control. The entry method first runs the passes every controllable gets (identity,
 * security, lock and workflow controls, then user selection components) and then at most one pass
 * chosen by the controllable's type. Each call to processInfo shares the same MemberFixerContext
 * and the same outer controllable, even when a nested prototype or component is being rewritten.
 * The context's results also carry the dirty-item set and counters, which the creator handling
 * reads and adjusts.
 */
package com.ibm.workplace.wcm.services.memberfixer;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntMap;
import com.selmevio.pluto.cmpnt.CmpntMapper;
import com.selmevio.pluto.cmpnt.CmpntValues;
import com.selmevio.pluto.cmpnt.UserSelectionCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.AbstractSerialisableTemplate;
import com.selmevio.pluto.presentation.PropertyTemplate;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.LockControl;
import com.selmevio.pluto.security.MemberFixerInitializationException;
import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.actions.EmailAction;
import com.selmevio.pluto.workflow.stages.WorkflowPermission;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.ArrayUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.project.AbstractProject;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PrincipalInfoReferenceChecker
{
   /**
    * Shared with every processInfo call; it also supplies the results object (dirty items and
    * counters) and the locale used for the creator message.
    */
   private final MemberFixerContext m_context;
   /**
    * The item being fixed; passed to processInfo on every call, including calls made for a
    * template's prototype or a contained component.
    */
   private final Controllable m_controllable;

   private static final String CLASS_NAME = PrincipalInfoReferenceChecker.class.getSimpleName();
   private static Logger s_log = WCMLogger.getLogger(PrincipalInfoReferenceChecker.class);

   public PrincipalInfoReferenceChecker(Controllable p_controllable, MemberFixerContext p_context)
   {
      m_controllable = p_controllable;
      m_context = p_context;
   }

   /**
    * Generic passes run before the type-specific one, and an exception from processing stops the
    * walk with earlier groups already written back.
    */
   public void updatePrincipalInformationReferences() throws MemberFixerInitializationException
   {
      boolean isFiner = s_log.isLoggable(Level.FINER);

      if (isFiner)
         s_log.entering(CLASS_NAME, "updatePrincipalInformationReferences");

      processControls(m_controllable);
      processUserSelectionCmpnts(m_controllable);

      // process references specific to the type of the controllable
      if (m_controllable instanceof Template)
      {
         processTemplate((Template) m_controllable);
      }
      else if (m_controllable instanceof WorkflowStage)
      {
         processWorkflowStage((WorkflowStage) m_controllable);
      }
      else if (m_controllable instanceof EmailAction)
      {
         processEmailAction((EmailAction) m_controllable);
      }
      else if (m_controllable instanceof AbstractProject)
      {
         processAbstractProject((AbstractProject) m_controllable);
      }

      if (isFiner)
         s_log.exiting(CLASS_NAME, "updatePrincipalInformationReferences");
   }

   private void processAbstractProject(AbstractProject p_project) throws MemberFixerInitializationException
   {
      boolean isFiner = s_log.isLoggable(Level.FINER);
      if (isFiner)
         s_log.entering(CLASS_NAME, "processAbstractProject", p_project);

      // Update approvers
      p_project.setApprovers(processPrincipalInformation(p_project.approvers()));

      if (p_project instanceof Project)
      {
         Project l_project = (Project) p_project;

         if (isFiner)
            s_log.log(Level.FINER, "processAbstractProject", "instance of Project. processing approvals.");

         // Update approvalRequiredFrom
         l_project.setApprovalRequiredFrom(processPrincipalInformation(l_project.requiredApprovers()));
         // Update approvalReceivedFrom
         l_project.setApprovalReceivedFrom(processPrincipalInformation(l_project.approvalReceivedFrom()));
      }
      if (isFiner)
         s_log.exiting(CLASS_NAME, "processAbstractProject");
   }

   /**
    * Each of the four passes does nothing when its control is absent, so the fixed order matters
    * only for controllables carrying several controls.
    */
   private void processControls(Controllable p_controllable) throws MemberFixerInitializationException
   {
      boolean isFiner = s_log.isLoggable(Level.FINER);

      if (isFiner)
         s_log.entering(CLASS_NAME, "processControls", p_controllable);

      processIdentityControl(p_controllable);

      processSecurityControl(p_controllable);

      processLockControl(p_controllable);

      processWorkflowControl(p_controllable);

      if (isFiner)
         s_log.exiting(CLASS_NAME, "processControls");
   }

   /**
    * Updates all references of the creator, authors and owner.
    */
   private Controllable processIdentityControl(Controllable p_controllable)
         throws MemberFixerInitializationException
   {
      boolean isFiner = s_log.isLoggable(Level.FINER);
      if (isFiner)
         s_log.entering(CLASS_NAME, "processIdentityControl", p_controllable);

      IdentityControl l_identityControl = p_controllable.getControl(IdentityControl.class);

      MemberFixerResults l_results = m_context.getResults();

      if (l_identityControl != null)
      {
         IdentityReference l_identityRef = m_controllable.extractReference();
         // Copying into HashSets collapses duplicates before processing, so authors [a, a, b] are
         // processed as {a, b}.
         Set<PrincipalInformation> l_authors = new HashSet<PrincipalInformation>(l_identityControl.getAuthors());
         Set<PrincipalInformation> l_owners = new HashSet<PrincipalInformation>(l_identityControl.getOwners());

         // Taken before the creator is processed so the later check can tell whether this call is
         // what put the reference into the dirty set.
         boolean l_alreadyDirty = l_results.dirtyItems().contains(l_identityRef);

         Set<PrincipalInformation> l_creatorList = new HashSet<PrincipalInformation>(1);
         PrincipalInformation creator = l_identityControl.getCreator();

         // Unlike authors and owners, the creator is never removed.

         if (creator != null)
         {
            l_creatorList.add(creator);

            // Three outcomes: a null result leaves the creator untouched, an empty set keeps the
            // old creator and undoes any dirty mark, and a non-empty set supplies the new creator.
            Set<PrincipalInformation> l_processedCreator = processPrincipalInformation(l_creatorList);

            // If the processing was carried out but no replacement info could be
            // found, we can't remove the creator as we may lose information.
            if (l_processedCreator != null && l_processedCreator.size() == 0)
            {
               s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement",
                     "CREATORS_CANNOT_BE_REMOVED_1", new Object[] { l_identityControl
                           .getCreator() }, m_context.getLocale()));
               l_results.incrementUnremovedCreators();
               /**
                * We don't want to affect the dirty state of the page so, if the
                * page wasn't already dirty and we've added the page to the
                * dirty list, remove it from the dirty list as no changes to
                * this object can be made. The dirty flag is "global" for this
                * controllable.
                */
               if ((l_alreadyDirty == false) && l_results.dirtyItems().contains(l_identityRef))
               {
                  l_results.dirtyItems().remove(l_identityRef);
                  // Logically, since it wasn't already dirty and was not
                  // removed, we shouldn't increment the fixed counter.
                  l_results.decrementMemberReferencesRemoved();
               }
            }
            else if (l_processedCreator != null && l_processedCreator.size() > 0)
            {
               // Sets have no defined iteration order here, so if processing returns several
               // principals, which one becomes creator is not fixed.
               PrincipalInformation principal = l_processedCreator.iterator().next();

               if (isFiner)
                  s_log.log(Level.FINER, "processIdentityControl: Updating creator: "
                        + ArrayUtils.toString(l_processedCreator));

               l_identityControl.setCreator(principal);
            }

         }

         Set<PrincipalInformation> l_processedAuthors = processPrincipalInformation(l_authors);

         Set<PrincipalInformation> l_processedOwners = processPrincipalInformation(l_owners);

         if (isFiner)
         {
            s_log.log(Level.FINER,
                  "processIdentityControl: Updating authors: " + ArrayUtils.toString(l_processedAuthors));
            s_log
                  .log(Level.FINER, "processIdentityControl: Updating owners: "
                        + ArrayUtils.toString(l_processedOwners));
         }

         // The processed sets become lists via arrays, so the stored order follows set iteration
         // rather than the original list order.
         l_identityControl.setAuthors(Arrays.asList(l_processedAuthors
               .toArray(new PrincipalInformation[l_processedAuthors.size()])));
         l_identityControl.setOwners(Arrays.asList(l_processedOwners.toArray(new PrincipalInformation[l_processedOwners
               .size()])));

         p_controllable.putControl(l_identityControl);
      }

      return p_controllable;
   }

   private void processSecurityControl(Controllable p_controllable) throws MemberFixerInitializationException
   {
      boolean isFiner = s_log.isLoggable(Level.FINER);

      if (isFiner)
         s_log.entering(CLASS_NAME, "processSecurityControl", p_controllable);

      SecurityControl l_securityControl = p_controllable.getControl(SecurityControl.class);

      if (l_securityControl != null)
      {
         // Only these four keys are examined; any key the control does not contain is skipped.
         for (String l_permKey :
               new String[]
               { "SYSTEM_DEFINED_GLOBAL_KEY", "USER_DEFINED_GLOBAL_KEY",
               // permission entry for additional viewers on a component or
               // a template
               "ADDITIONAL_VIEWERS_GLOBAL_KEY",
               // permission entry from the workflow stage
               "WORKFLOW_SECURITY_GLOBAL_KEY" })
         {
            if (l_securityControl.containsPermission(l_permKey))
            {
               PermissionEntry l_permEntry = l_securityControl.getPermission(l_permKey);
               PermissionEntry l_permEntry_updated = null;

               // The workflow key gets a WorkflowPermission target so that approvers can be added
               // to it below.
               if ("WORKFLOW_SECURITY_GLOBAL_KEY".equals(l_permKey))
                  l_permEntry_updated = processPermissionEntry(l_permEntry, new WorkflowPermission(), m_context,
                        p_controllable);
               else
                  l_permEntry_updated = processPermissionEntry(l_permEntry, new PermissionEntry(), m_context,
                        p_controllable);

               // Approver is an additional attribute to permission set when
               // attached to a workflow
               if ("WORKFLOW_SECURITY_GLOBAL_KEY".equals(l_permKey))
               {
                  // Assumes the entry stored under the workflow key is a WorkflowPermission; any
                  // other type would fail this cast.
                  Set<PrincipalInformation> approvers = ((WorkflowPermission) l_permEntry).getApproverAccess();

                  Set<PrincipalInformation> l_update_approvers = processPrincipalInformation(approvers);

                  // Transfer the approvers
                  ((WorkflowPermission) l_permEntry_updated).addApprover(l_update_approvers);
               }

               // The rebuilt entry replaces the original under the same key.
               l_securityControl.putPermission(l_permKey, l_permEntry_updated);
            }

         }
         // The control is written back even when none of the four keys was present.
         p_controllable.putControl(l_securityControl);
         if (isFiner)
            s_log.exiting(CLASS_NAME, "processSecurityControl");
      }
   }

   /**
    * Fills the given empty target from the eight access levels of the source, processing each
    * level separately, and returns that target; the source is only read.
    */
   private PermissionEntry processPermissionEntry(PermissionEntry source_entry, PermissionEntry target_entry,
         MemberFixerContext context, Controllable controllable)
         throws MemberFixerInitializationException
   {
      boolean isFiner = s_log.isLoggable(Level.FINER);

      if (isFiner)
         s_log.entering(CLASS_NAME, "processPermissionEntry",
               new Object[]
               {  source_entry, target_entry, context, controllable});

      target_entry.addUser(processPrincipalInformation(source_entry.getUserAccess()));
      target_entry.addPrivilegedUser(processPrincipalInformation(source_entry.getPrivilegedUserAccess()));
      target_entry.addContributor(processPrincipalInformation(source_entry.getContributorAccess()));
      target_entry.addEditor(processPrincipalInformation(source_entry.getEditorAccess()));
      target_entry.addManager(processPrincipalInformation(source_entry.getManagerAccess()));
      target_entry.addMarkupEditor(processPrincipalInformation(source_entry.getMarkupEditorAccess()));
      target_entry.addSecurityAdmin(processPrincipalInformation(source_entry.getSecurityAdminAccess()));
      target_entry.addAdministrator(processPrincipalInformation(source_entry.getAdministratorAccess()));

      if (isFiner)
         s_log.exiting(CLASS_NAME, "processPermissionEntry", target_entry);
      return target_entry;
   }

   /**
    * Updates the reference of the locker.
    */
   private void processLockControl(Controllable p_controllable) throws MemberFixerInitializationException
   {
      boolean isFiner = s_log.isLoggable(Level.FINER);

      if (isFiner)
         s_log.entering(CLASS_NAME, "processLockControl", p_controllable);

      LockControl l_lockControl = p_controllable.getControl(LockControl.class);

      if (l_lockControl != null)
      {
         // The locker is read with system access.
         PrincipalInformation lockedBy = l_lockControl.getLocker(AccessContext.SYSTEM_ACCESS);

         if (lockedBy != null)
         {
            // Will only ever be one principal in this set...
            Set<PrincipalInformation> l_principalsList = new HashSet<PrincipalInformation>();
            l_principalsList.add(lockedBy);

            Set<PrincipalInformation> l_processedPrincipals = processPrincipalInformation(l_principalsList);

            // Lock with the replacement, or release the lock if none was found
            Iterator<PrincipalInformation> i = l_processedPrincipals.iterator();
            // If processing yields a replacement, the item is relocked by it; an empty result
            // releases the lock, so a locker with no replacement leaves the item unlocked.
            if (i.hasNext())
            {
               l_lockControl.lock(i.next());
            }
            else
            {
               l_lockControl.unlock();
            }
            p_controllable.putControl(l_lockControl);
         }
      }

      if (isFiner)
         s_log.exiting(CLASS_NAME, "processLockControl");
   }

   /**
    * Updates all references in the workflow control.
    */
   private void processWorkflowControl(Controllable p_controllable) throws MemberFixerInitializationException
   {
      boolean isFiner = s_log.isLoggable(Level.FINER);

      if (isFiner)
         s_log.entering(CLASS_NAME, "processWorkflowControl", p_controllable);

      WorkflowControl l_workflowControl = p_controllable.getControl(WorkflowControl.class);

      if (l_workflowControl != null)
      {
         // Additional viewers References need to be fixed
         Collection<PrincipalInformation> l_additionalViewers = l_workflowControl
               .getDocumentFields().getAdditionalViewerReferenceList();

         // Additional viewers are replaced with the processed set on the document fields.
         Set<PrincipalInformation> l_processedInfo = processPrincipalInformation(l_additionalViewers);
         l_workflowControl.getDocumentFields().setAdditionalViewers(l_processedInfo);

         // Process required and received approvals before updating the control
         Set<PrincipalInformation> l_approvalRequiredFrom = l_workflowControl
               .getApprovalRequired();

         Set<PrincipalInformation> l_approvalReceived = l_workflowControl
               .getApprovalReceived();

         Set<PrincipalInformation> l_processedRequiredInfo = processPrincipalInformation(l_approvalRequiredFrom);
         Set<PrincipalInformation> l_processedReceiveInfo = processPrincipalInformation(l_approvalReceived);

         // Required approvals are reinitialised from the processed set first, then each processed
         // received approval is added, so received approvals are applied after the joint approvers
         // are reset.
         l_workflowControl.initialiseJointApprovers(l_processedRequiredInfo);
         for (Iterator<PrincipalInformation> i = l_processedReceiveInfo.iterator(); i.hasNext();)
         {
            l_workflowControl.addApprovalReceived(i.next());
         }

         p_controllable.putControl(l_workflowControl);
      }
      if (isFiner)
         s_log.exiting(CLASS_NAME, "processWorkflowControl");
   }

   /**
    * Handle the principal information of the User Selection Component.
    */
   private void processUserSelectionCmpnts(Controllable p_controllable) throws MemberFixerInitializationException
   {
      boolean isFiner = s_log.isLoggable(Level.FINER);
      boolean isFinest = s_log.isLoggable(Level.FINEST);

      if (isFiner)
         s_log.entering(CLASS_NAME, "processUserSelectionCmpnts", p_controllable);

      if (p_controllable instanceof UserSelectionCmpnt)
      {
         if (isFinest)
         {
            s_log.log(Level.FINEST, "processUserSelectionCmpnts(): p_controllable is UserSelectionCmpnt");
         }

         UserSelectionCmpnt l_cmpnt = (UserSelectionCmpnt) p_controllable;

         PrincipalInformation[] l_cmpntValues = l_cmpnt.getSelections();
         // Components with null selections are left as they are.
         if (null != l_cmpntValues)
         {
            Set<PrincipalInformation> l_processedSelection = processPrincipalInformation(Arrays.asList(l_cmpntValues));

            // toArray fills a new array sized to the processed set, so the selections hold exactly
            // the processed principals.
            PrincipalInformation[] l_updated = l_processedSelection
                  .toArray(new PrincipalInformation[l_processedSelection.size()]);
            l_cmpnt.setSelections(l_updated);
         }
      }

      // Recursively process contained user selection components
      else if (p_controllable instanceof CmpntMapper)
      {
         if (isFinest)
         {
            s_log.log(Level.FINEST, "processUserSelectionCmpnts(): p_controllable is CmpntMapper");
         }

         CmpntMapper l_mapper = (CmpntMapper) p_controllable;

         Iterator i = l_mapper.cmpntIterator();

         // A null iterator is treated as having no entries.
         while (null != i && i.hasNext())
         {
            CmpntMap.Entry l_ime = (CmpntMap.Entry) i.next();

            Object l_value = l_ime.getValue();

            if (isFinest)
            {
               s_log.log(Level.FINEST, "processUserSelectionCmpnts(): CmpntMapper entry value: " + l_value);
            }

            if (l_value instanceof CmpntValues)
            {
               Cmpnt l_cmpmnt = ((CmpntValues) l_value).getCmpnt();

               if (l_cmpmnt instanceof UserSelectionCmpnt)
               {
                  processUserSelectionCmpnts(l_cmpmnt);
               }
            }
         }
      }

      if (isFiner)
         s_log.exiting(CLASS_NAME, "processUserSelectionCmpnts");
   }

   /**
    * Updates the prototype with new references.
    */
   private void processTemplate(Template p_template) throws MemberFixerInitializationException
   {
      boolean isFiner = s_log.isLoggable(Level.FINER);

      if (isFiner)
         s_log.entering(CLASS_NAME, "processTemplate", p_template);

      TemplatedControllable l_prototype = p_template.getPrototype();
      processControls(l_prototype);
      processUserSelectionCmpnts(l_prototype);
      p_template.setPrototype(l_prototype);

      if (isFiner)
         s_log.log(Level.FINER, "processTemplate", "processing TemplatesMap");
      processTemplateProperties(p_template, p_template.getTemplatesMap());

      if (isFiner)
         s_log.log(Level.FINER, "processTemplate", "processing MetaDataTemplate");
      processTemplateProperties(p_template, p_template.getMetaDataTemplate().attributes());

      if (isFiner)
         s_log.exiting(CLASS_NAME, "processTemplate");
   }

   /**
    * Walks a map of template values recursively; null values are skipped, and keys are cast to
    * String. The template argument is passed along only for logging.
    */
   private <V> void processTemplateProperties(Template p_template, Map<String, V> p_templatesMap)
         throws MemberFixerInitializationException
   {
      boolean isFiner = s_log.isLoggable(Level.FINER);

      if (isFiner)
         s_log.entering(CLASS_NAME, "processTemplateProperties", new Object[]
         { p_template, p_templatesMap });

      Iterator itr = p_templatesMap.entrySet().iterator();

      while (itr != null && itr.hasNext())
      {
         Map.Entry me = (Map.Entry) itr.next();

         Object meVal = me.getValue();

         String key = (String) me.getKey();

         if (isFiner)
            s_log.log(Level.FINER, "processTemplateProperties", "key[" + key + "]");

         if (meVal == null)
         {
            if (isFiner)
               s_log.log(Level.FINER, "processTemplateProperties", "value is null for key[" + key + "]");
         }
         else 
         {
            // The two checks are separate ifs, so a value that is both a PropertyTemplate and an
            // AbstractSerialisableTemplate has its own editors and viewers rewritten and its
            // attributes walked.
            if (meVal instanceof PropertyTemplate)
            {
               if (isFiner)
                  s_log.log(Level.FINER, "processTemplateProperties", "value is a PropertyTemplate");

               processTemplateProperty((PropertyTemplate) meVal, key);
            }

            if (meVal instanceof AbstractSerialisableTemplate)
            {
               if (isFiner)
                  s_log.log(Level.FINER, "processTemplateProperties", "value is an AbstractSerialisableTemplate");

               processTemplateProperties(p_template, ((AbstractSerialisableTemplate) meVal).attributes());
            }
         }
      }

      if (isFiner)
         s_log.exiting(CLASS_NAME, "processTemplateProperties");
   }

   /**
    * Updates all references in the PropertyTemplate.
    */
   private void processTemplateProperty(PropertyTemplate p_propertyTemplate, String p_key)
         throws MemberFixerInitializationException
   {
      boolean isFiner = s_log.isLoggable(Level.FINER);

      if (isFiner)
         s_log.entering(CLASS_NAME, "processTemplateProperty", new Object[]
         { p_propertyTemplate, p_key, m_context });

      boolean isFinest = s_log.isLoggable(Level.FINEST);

      // A null template is ignored, and null or empty editor and viewer sets are skipped without
      // calling processInfo.
      if (p_propertyTemplate != null)
      {
         Set<PrincipalInformation> l_editorsList = p_propertyTemplate.getEditorsSet();

         // Process the editors
         if (l_editorsList != null && !l_editorsList.isEmpty())
         {
            Set<PrincipalInformation> l_processedInfoEditors = processPrincipalInformation(l_editorsList);

            if (isFinest)
               s_log.log(Level.FINEST, "processTemplateProperty(): processing editors for Element " + p_key);

            // Clearing only after processing matters because the processed set is computed from
            // this same set; the set obtained from the getter is changed in place rather than
            // through a setter.
            l_editorsList.clear();
            l_editorsList.addAll(l_processedInfoEditors);
         }
         Set<PrincipalInformation> l_viewersList = p_propertyTemplate.getViewersSet();

         // Process the viewers
         if (l_viewersList != null && !l_viewersList.isEmpty())
         {
            Set<PrincipalInformation> l_processedInfoViewers = processPrincipalInformation(l_viewersList);

            if (isFinest)
               s_log.log(Level.FINEST, "processTemplateProperty(): processing viewers for Element " + p_key);

            // Same clear-after-processing order as for the editors.
            l_viewersList.clear();
            l_viewersList.addAll(l_processedInfoViewers);

         }
      }

      if (isFiner)
         s_log.exiting(CLASS_NAME, "processTemplateProperty", p_propertyTemplate);
   }

   /**
    * Updates all references in the workflow stage.
    */
   private void processWorkflowStage(WorkflowStage p_stage) throws MemberFixerInitializationException
   {
      boolean isFiner = s_log.isLoggable(Level.FINER);

      if (isFiner)
         s_log.entering(CLASS_NAME, "processWorkflowStage", p_stage);

      // The stage's security is replaced by a new WorkflowPermission holding the processed user,
      // contributor, editor, manager and approver sets; only these five levels are carried over.
      WorkflowPermission l_securityOrig = p_stage.getSecurity();
      WorkflowPermission l_securityUpdated = new WorkflowPermission();

      // Copy users etc into the new security object
      l_securityUpdated.addUser(processPrincipalInformation(l_securityOrig.getUserAccess()));
      l_securityUpdated.addContributor(processPrincipalInformation(l_securityOrig.getContributorAccess()));
      l_securityUpdated.addEditor(processPrincipalInformation(l_securityOrig.getEditorAccess()));
      l_securityUpdated.addManager(processPrincipalInformation(l_securityOrig.getManagerAccess()));
      l_securityUpdated.addApprover(processPrincipalInformation(l_securityOrig.getApproverAccess()));

      p_stage.setSecurity(l_securityUpdated);

      if (isFiner)
         s_log.exiting(CLASS_NAME, "processWorkflowStage");
   }

   /**
    * Updates all references in the EmailAction.
    */
   private void processEmailAction(EmailAction p_action) throws MemberFixerInitializationException
   {
      boolean isFiner = s_log.isLoggable(Level.FINER);

      if (isFiner)
         s_log.entering(CLASS_NAME, "processEmailAction", p_action);

      // Recipients are replaced by the processed set.
      p_action.setRecipients(processPrincipalInformation(p_action.getRecipients()));

      if (isFiner)
         s_log.exiting(CLASS_NAME, "processEmailAction");
   }

   /**
    * Every rewrite in this class goes through here, always with the shared context and the outer
    * controllable rather than the nested object being processed.
    */
   private Set<PrincipalInformation> processPrincipalInformation(Collection<PrincipalInformation> p_information)
         throws MemberFixerInitializationException
   {
      boolean isFiner = s_log.isLoggable(Level.FINER);

      if (isFiner)
         s_log.entering(CLASS_NAME, "processPrincipalInformation", p_information);

      Set<PrincipalInformation> l_info = PrincipalInfoProcessor.processInfo(p_information, m_context, m_controllable);

      if (isFiner)
         s_log.exiting(CLASS_NAME, "processPrincipalInformation", l_info);

      return l_info;
   }
}
