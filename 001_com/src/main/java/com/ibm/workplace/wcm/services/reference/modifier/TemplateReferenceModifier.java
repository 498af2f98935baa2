/*
 * Carries out clear and replace of one reference inside a Template, dispatching on the property
 * name from the lineage. The style sheet, allowed parents and the template's own profile
 * categories are edited on the template itself. Metadata properties go to the child modifier with
 * the metadata template, and unrecognised properties go to the child with the template's
 * prototype. For element template references, a Style-compatible replacement class changes the
 * default presentation template; otherwise the inline option-selection elements, the workflow or
 * category selection template and, for restricted categories, the prototype's profile are updated,
 * with clearOrReplaceOptionSelection serving both operations. In test mode edits are printed
 * instead of made, but they are still reported as changes.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.OptionSelectionCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.OptionSelectionElementTemplate;
import com.selmevio.pluto.presentation.SelectionPropertyTemplate;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.util.ArrayUtils;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class TemplateReferenceModifier extends AbstractReferenceModifier
{
    /**
     * To comply with Serializable interface
     */
    private static final long serialVersionUID = 1L;
    /**
     * Every FINE log call in this class is guarded by isLoggable, so argument arrays are built
     * only when that level is enabled.
     */
    private static Logger s_log = WCMLogger.getLogger(TemplateReferenceModifier.class,"com.ibm.workplace.wcm.services.reference.reference");

    /**
     * Only forwards to AbstractReferenceModifier; the class is abstract, so a subclass supplies
     * the concrete instance.
     */
    public TemplateReferenceModifier(ReferenceLineage referenceLineage, ReferenceModifier childModifier) 
    {
        super(referenceLineage, childModifier);
    }

    /**
     * Returns true when any edit was made or printed; a property with no matching branch and no
     * child modifier returns false.
     */
    public boolean doClear(ControllableReference p_ctrlRef, Object p_controllable) 
    throws Exception 
    {
        //Manage debug and test mode so that the rest of the code does not rely on it
        debugClear(this,p_ctrlRef,p_controllable);

        // Every branch after this assumes p_controllable is a Template; any other type fails here
        // with ClassCastException.
        Template t = (Template)p_controllable;
        String property = getPropertyName();
        String referenceSet = new String();  // used for logging
        boolean objectChanged = false;
        // Clearing the style sheet just sets it to null; nothing checks whether it matched the
        // referee.
        if (property.equals("ibmcontentwcm:styleSheet"))
       {
            if (isTestMode()) {
               debugOut("                template.setStyleSheet(null);");
            } else {
               t.setStyleSheet(null);
            }
            objectChanged = true;
            referenceSet = "styleSheet";
            if (s_log.isLoggable(Level.FINE))
            	s_log.logp(Level.FINE,this.getClass().getName(),"doClear",
                        "MSG_CLEARING_CONTROLLABLE_REFERENCE_3",
                        new Object[] { referenceSet, p_controllable.getClass().getName(), t.getName() });
        }
        else if (property.equals("ibmcontentwcm:metaDataTemplates")) {
            // With no child modifier, the metadata template is left alone and false is returned;
            // otherwise the child edits the metadata template, not the template.
            if (getChild() != null)
                objectChanged = getChild().doClear(p_ctrlRef, t.getMetaDataTemplate()); 
        }
        else if(property.equals("ibmcontentwcm:allowedParents"))
        {        
               //Clear the allowed parents of the corresponding reference but we leave the 
               //the others intact.
               List allowedParents = ArrayUtils.toList(t.getAllowedParents());
               // The size is read once; this stays in range only because the loop breaks right
               // after the single removal.
               int size = allowedParents.size();
               for (int i=0;i<size;i++) {
                   // Only the first entry equal to the referee is removed. Example: parents [A, B,
                   // C] with referee B give [A, C]; parents [A] with referee A give an empty
                   // array.
                   if (p_ctrlRef.getRefereeID().equals(allowedParents.get(i))) {
                       allowedParents.remove(i);
                       IdentityReference[] newParents = (IdentityReference[])allowedParents.toArray(new IdentityReference[allowedParents.size()]);
                        if (isTestMode()) {
                               debugOut("                template.setAllowedParents(newParents);");
                        } else {
                               t.setAllowedParents(newParents);
                        }
                        // Removing the last allowed parent also switches the template to allow any
                        // parent; in the [A] example this runs.
                        if (newParents.length==0) {
                               if (isTestMode()) {
                                       debugOut("                template.setAllowAnyParent(true);");
                               } else {
                                       t.setAllowAnyParent(true);
                               }
                        }
                        objectChanged = true;
                        referenceSet = "allowedParents";
                        if (s_log.isLoggable(Level.FINE))
                        	s_log.logp(Level.FINE,this.getClass().getName(),"doClear",
                                "MSG_CLEARING_CONTROLLABLE_REFERENCE_3",
                                new Object[] { referenceSet, p_controllable.getClass().getName(), t.getName() });
                        break;
                            
                   }
               }
        }
        else if (property.equals("ibmcontentwcm:elementTemplatesReferences"))
        {
           // Only the first valid replacement class decides the case, so the array must have at
           // least one element.
           Class replacementClass = p_ctrlRef.getValidReplacementClasses()[0];
              // isAssignableFrom is true when the class is Style or a supertype of Style, so a
              // broad class such as Object also takes this branch.
              if (replacementClass.isAssignableFrom(Style.class)) {
                  if (isTestMode()) {
                    debugOut("                setDefaultPresentationTemplate(null);");
                  } else {
                    t.setDefaultPresentationTemplate(null);
                  }
                  objectChanged = true;
                  referenceSet = "elementTemplatesReferences";
                  if (s_log.isLoggable(Level.FINE))
                      s_log.logp(Level.FINE,this.getClass().getName(),"doClear",
                        "MSG_CLEARING_CONTROLLABLE_REFERENCE_3",
                        new Object[] { referenceSet, p_controllable.getClass().getName(), t.getName() });
              } else {
                  // Same test against Workflow, reached only when the Style test failed. The
                  // workflow case skips the inline elements and edits the workflow template; any
                  // other case edits the inline option lists and then the category selection
                  // template.
                  boolean isWorkflowCase = replacementClass.isAssignableFrom(Workflow.class);
                  if (!isWorkflowCase) {
                    // The helper's result is overwritten with true if the selection template also
                    // held the referee; otherwise it stands.
                    objectChanged = clearOrReplaceOptionSelection(p_ctrlRef, t, null);
                  }
                  SelectionPropertyTemplate selectionPropertyTemplate =
                      isWorkflowCase ? t.getMetaDataTemplate().getWorkflowTemplate() : t.getMetaDataTemplate().getCategorySelectionTemplate();
                  List newReferenceOptions = ArrayUtils.toList((IdentityReference[])selectionPropertyTemplate.getOptions());
                  int size = newReferenceOptions.size();
                  for (int i=0;i<size;i++) {
                      // Same single-match removal as for allowed parents: options [A, B] with
                      // referee A become [B].
                      if (p_ctrlRef.getRefereeID().equals(newReferenceOptions.get(i))) {
                          newReferenceOptions.remove(i);
                          IdentityReference[] referenceOptions = (IdentityReference[])newReferenceOptions.toArray(new IdentityReference[newReferenceOptions.size()]);
                          if (isTestMode()) {
                              debugOut("                selectionPropertyTemplate.setOptions(referenceOptions);");
                          } else {
                              selectionPropertyTemplate.setOptions(referenceOptions);
                              // The prototype's profile also loses the referee only when the
                              // metadata template restricts categories: from the explicit set if
                              // it holds the referee, otherwise through removeCategory. This is
                              // skipped entirely in test mode.
                              if (!t.getMetaDataTemplate().getAllowAnyCategory()) {
                                  // The profile comes from the template's prototype here, whereas
                                  // the icm:categories branch uses the template's own
                                  // ProfileControl.
                                  ProfileControl profileControl = t.getPrototype().getControl(ProfileControl.class);
                                  IdentityReference ir = p_ctrlRef.getRefereeID();
                                  if (profileControl.containsExplicitCategory(ir)) {
                                      profileControl.removeExplicitCategory(ir);
                                  } else {
                                      profileControl.removeCategory(ir);
                                  }
                              }
                          }
                          objectChanged = true;
                          referenceSet = "referenceOptions";
                          if (s_log.isLoggable(Level.FINE))
                              s_log.logp(Level.FINE,this.getClass().getName(),"doClear",
                                  "MSG_CLEARING_CONTROL_REFERENCE_2",
                                  new Object[] { referenceSet, selectionPropertyTemplate.getClass().getName() });
                          break;
                      }
                  }
              }
        }
        else if (property.equals("icm:categories")) {
            // Edits the ProfileControl of the template itself; since the referee is not looked up
            // first, objectChanged is always true in this branch.
            ProfileControl p = t.getControl(ProfileControl.class);
            if (isTestMode()) {
                debugOut("                profileControl.removeCategory(p_ctrlRef.getRefereeID());");
            } else {
                IdentityReference ir = p_ctrlRef.getRefereeID();
                // An explicit category is removed from the explicit set; anything else goes
                // through removeCategory.
                if (p.containsExplicitCategory(ir)) {
                    p.removeExplicitCategory(ir);
                } else {
                    p.removeCategory(ir);
                }
            }
            objectChanged = true;
            referenceSet = "categories";
            if (s_log.isLoggable(Level.FINE))
            	s_log.logp(Level.FINE,this.getClass().getName(),"doClear",
                    "MSG_CLEARING_CONTROLLABLE_REFERENCE_3",
                    new Object[] { referenceSet, p_controllable.getClass().getName(), t.getName() });
        }
        else if (getChild()!=null) { 
            // Any other property is passed down with the template's prototype as the object to
            // edit.
            Controllable templateProto = t.getPrototype();
            objectChanged = getChild().doClear(p_ctrlRef, templateProto); 
        }
        return objectChanged;
    }

    /**
     * Mirrors doClear property by property, putting p_ctrl's reference where the referee was
     * instead of dropping it.
     */
    public boolean doReplace(ControllableReference p_ctrlRef, Object p_controllable, 
            Controllable p_ctrl) throws Exception
    {
        //Manage debug and test mode so that the rest of the code does not rely on it
        debugReplace(this,p_ctrlRef,p_controllable,p_ctrl);

        Template t = (Template)p_controllable;
        String property = getPropertyName();
        String referenceSet = new String();  // used for logging
        boolean objectChanged = false;
        if (property.equals("ibmcontentwcm:styleSheet"))
       {
            if (isTestMode()) {
               debugOut("                template.setStyleSheet(p_ctrl.extractReference());");
            } else {
               // The style sheet is set to the new reference without checking that the old one was
               // the referee.
               t.setStyleSheet(p_ctrl.extractReference());
            }
            objectChanged = true;
            referenceSet = "styleSheet";
            if (s_log.isLoggable(Level.FINE))
            	s_log.logp(Level.FINE,this.getClass().getName(),"doClear",
                        "MSG_REPLACING_CONTROLLABLE_REFERENCE_3",
                        new Object[] { referenceSet, p_controllable.getClass().getName(), t.getName() });
        }
        else if (property.equals("ibmcontentwcm:metaDataTemplates")) {
            // Same child delegation as in doClear, with the metadata template as the object.
            if (getChild() != null)
                objectChanged = getChild().doReplace(p_ctrlRef, t.getMetaDataTemplate(),p_ctrl); 
        }
        else if(property.equals("ibmcontentwcm:allowedParents"))
        {        
	           //Replace the allowed parents of the corresponding reference.
	           IdentityReference[] allowedParents = t.getAllowedParents();
	           for (int i=0;i<allowedParents.length;i++) {
	               if (p_ctrlRef.getRefereeID().equals(allowedParents[i])) {
	                     // The matching slot is overwritten in the array obtained from
	                     // getAllowedParents, which is then checked for duplicates before it is
	                     // stored back.
	                     allowedParents[i] = p_ctrl.extractReference();
                       if (isTestMode()) {
                         debugOut("                template.setAllowedParents(parents);");
                       } else {
                         // We have to check that we don't end up with a duplicate.
                         boolean noDuplicates = true;
                         // Duplicates arise when the new reference was already a parent. Example:
                         // [A, B, C] with B replaced by C gives [A, C, C]; the set keeps first
                         // occurrences in order, so [A, C] is stored. This relies on
                         // IdentityReference equality and hash codes.
                         HashSet uniqueAllowedParents = new HashSet(allowedParents.length);
                         List parents = new ArrayList(allowedParents.length);
                         for (int j=0;j<allowedParents.length;j++) {
                           IdentityReference allowedParent = allowedParents[j];
                           if (uniqueAllowedParents.add(allowedParent)) {
                             parents.add(allowedParent);
                           } else {
                             noDuplicates = false;
                           }
                         }
                         if (!noDuplicates) {
                           t.setAllowedParents((IdentityReference[])parents.toArray(new IdentityReference[parents.size()]));
                         } else {
                           // With no duplicates the edited array itself is stored, not a copy.
                           t.setAllowedParents(allowedParents);
                         }
                       }
                       objectChanged = true;
                       referenceSet = "allowedParents";
                       if (s_log.isLoggable(Level.FINE))
                       	s_log.logp(Level.FINE,this.getClass().getName(),"doReplace",
                                "MSG_REPLACING_CONTROLLABLE_REFERENCE_3",
                                new Object[] { referenceSet, p_controllable.getClass().getName(), t.getName() });
	                     // Only the first matching parent is replaced.
	                     break;
	               }
	           }
        }
        else if (property.equals("ibmcontentwcm:elementTemplatesReferences"))
        {
           // Same single-class dispatch as in doClear; the array must not be empty.
           Class replacementClass = p_ctrlRef.getValidReplacementClasses()[0];
           if (replacementClass.isAssignableFrom(Style.class)) {
             if (isTestMode()) {
               debugOut("                template.setStyleSheet(null);");
             } else {
               // The default presentation template takes the new reference.
               t.setDefaultPresentationTemplate(p_ctrl.extractReference());
             }
             objectChanged = true;
             referenceSet = "elementTemplatesReferences";
             if (s_log.isLoggable(Level.FINE))
            	 s_log.logp(Level.FINE,this.getClass().getName(),"doReplace",
                        "MSG_CLEARING_CONTROLLABLE_REFERENCE_3",
                        new Object[] { referenceSet, p_controllable.getClass().getName(), t.getName() });
           }
           else {
             boolean isWorkflowCase = replacementClass.isAssignableFrom(Workflow.class);
             if (!isWorkflowCase) {
               // Passing p_ctrl puts the helper in replace mode.
               objectChanged = clearOrReplaceOptionSelection(p_ctrlRef, t, p_ctrl);
             }
             SelectionPropertyTemplate selectionPropertyTemplate =
               isWorkflowCase ? t.getMetaDataTemplate().getWorkflowTemplate() : t.getMetaDataTemplate().getCategorySelectionTemplate();
             // This array is edited in place when the new reference is not already listed;
             // otherwise a shorter array replaces it.
             IdentityReference[] referenceOptions = (IdentityReference[])selectionPropertyTemplate.getOptions();
             // Look for the old reference
             for (int i=0;i<referenceOptions.length;i++) {
               if (p_ctrlRef.getRefereeID().equals(referenceOptions[i])) {
                 List refIds = new ArrayList(Arrays.asList(referenceOptions));
                 // Example: options [A, B] with A replaced by C give [C, B]; with A replaced by B,
                 // B is already present, so index 0 is dropped, giving [B].
                 if (!refIds.contains(p_ctrl.extractReference())) {
                   referenceOptions[i] = p_ctrl.extractReference(); 
                 } else {
                   // remove(int) drops by position; refIds was built from referenceOptions in the
                   // same order, so index i is the old referee.
                   refIds.remove(i);  // The new reference is already present, so drop the old one
                   referenceOptions = (IdentityReference[])refIds.toArray(new IdentityReference[refIds.size()]);
                 }
                 
                 if (isTestMode()) {
                   debugOut("                selectionPropertyTemplate.setOptions(referenceOptions);");
                 } else {
                   selectionPropertyTemplate.setOptions(referenceOptions);
                   // With restricted categories the old referee is removed from the prototype's
                   // profile, from the explicit set too if it is there.
                   if (!t.getMetaDataTemplate().getAllowAnyCategory()) {
                     t.getPrototype().getControl(ProfileControl.class).removeExplicitCategory(p_ctrlRef.getRefereeID());
                   }
                 }
                 objectChanged = true;
                 referenceSet = "referenceOptions";
                 if (s_log.isLoggable(Level.FINE))
                     s_log.logp(Level.FINE,this.getClass().getName(),"doReplace",
                       "MSG_REPLACING_CONTROL_REFERENCE_2",
                       new Object[] { referenceSet, selectionPropertyTemplate.getClass().getName() });
                 break;
               }
             }
           }
        }
        else if (property.equals("icm:categories"))
        {
            // Uses the template's own ProfileControl, as in doClear.
            ProfileControl p = t.getControl(ProfileControl.class);
            if (isTestMode()) {
                debugOut("                profileControl.removeCategory(p_ctrlRef.getRefereeID());");
                debugOut("                profileControl.addCategory(p_ctrl.extractReference()));");
            } else {
                IdentityReference ir = p_ctrlRef.getRefereeID();
                // The new reference goes into the same kind of set the old one was in: explicit
                // replaces explicit, otherwise removeCategory is paired with addCategory.
                if (p.containsExplicitCategory(ir)) {
                    p.removeExplicitCategory(ir);
                    p.addExplicitCategory(p_ctrl.extractReference());
                } else {
                    p.removeCategory(ir);
                    p.addCategory(p_ctrl.extractReference());
                }
            }
            objectChanged = true;
            referenceSet = "categories";
            if (s_log.isLoggable(Level.FINE))
            	s_log.logp(Level.FINE,this.getClass().getName(),"doReplace",
                    "MSG_REPLACING_CONTROLLABLE_REFERENCE_3",
                    new Object[] { referenceSet, p_controllable.getClass().getName(), t.getName() });

        } else {
            Controllable templateProto = t.getPrototype();
            // Any other property is handed to the child with the template's prototype, as in
            // doClear's last branch.
            objectChanged = getChild().doReplace(p_ctrlRef, templateProto, p_ctrl);

        }
        return objectChanged;
    }
    
    /**
     * Scans the template's inline controllables for option-selection elements and looks up each
     * one's element template by its map key. It removes the referee from that element's selection
     * options and, with p_ctrl set, appends the new reference unless it is already present.
     * Returns true if at least one element held the referee, in test mode as well.
     */
    private boolean clearOrReplaceOptionSelection(ControllableReference p_ctrlRef, Template t, Controllable p_ctrl) {
      boolean optionsRemoved = false;
      // A null p_ctrl means clear; doClear passes null and doReplace passes its new controllable.
      boolean replacing = (p_ctrl!=null);
      List elements = t.getInlineControllables();
      for (Iterator itr = elements.iterator(); itr.hasNext();) {
        Controllable elementCtrl = (Controllable)itr.next();
        // isAssignableFrom matches OptionSelectionCmpnt and its subclasses; other inline elements
        // are ignored.
        if (OptionSelectionCmpnt.class.isAssignableFrom(elementCtrl.getClass())) {
          OptionSelectionElementTemplate elementTemplate =
              (OptionSelectionElementTemplate)t.getTemplatesMap().get(Template.getTemplateMapKeyForElement(elementCtrl));
          // Elements with no element template or no selection template have no options to edit and
          // are skipped, as are null option arrays below.
          if (elementTemplate==null || elementTemplate.getSelectionTemplate()==null)
            continue;
          IdentityReference[] referenceOptions = (IdentityReference[])elementTemplate.getSelectionTemplate().getOptions();
          if (referenceOptions==null)
            continue;
          // Copied into a new ArrayList so removing and appending work on a list independent of
          // the options array.
          List referenceOptionsList = new ArrayList(ArrayUtils.toList(referenceOptions));
          // remove(Object) drops only the first equal entry and returns false when the referee is
          // absent, in which case nothing is written back.
          if (referenceOptionsList.remove(p_ctrlRef.getRefereeID())) {
            // The new reference goes to the end, not the old position. Example: [A, B, C] with A
            // replaced by D gives [B, C, D]; with A replaced by C it gives [B, C].
            if (replacing && !referenceOptionsList.contains(p_ctrl.extractReference()))
              referenceOptionsList.add(p_ctrl.extractReference());
            if (isTestMode()) {
              debugOut("                elementTemplate.getSelectionTemplate().setOptions(referenceOptions);");
            } else {
              elementTemplate.getSelectionTemplate().setOptions((IdentityReference[])referenceOptionsList.toArray(new IdentityReference[referenceOptionsList.size()]));
              // The element template is stored back under the same key after its options are set.
              t.getTemplatesMap().put(Template.getTemplateMapKeyForElement(elementCtrl), elementTemplate);
            }
            if (s_log.isLoggable(Level.FINE)) {
              if (replacing)
                s_log.logp(Level.FINE,this.getClass().getName(),"doReplace",
                    "MSG_REPLACING_CONTROL_REFERENCE_2",
                    new Object[] { "referenceOptions", elementTemplate.getClass().getName() });
              else
                s_log.logp(Level.FINE,this.getClass().getName(),"doClear",
                    "MSG_CLEARING_CONTROL_REFERENCE_2",
                    new Object[] { "referenceOptions", elementTemplate.getClass().getName() });
            }
            // One element holding the referee is enough for true; the loop still goes on through
            // the remaining elements.
            optionsRemoved = true;
          }
        }
      }
      return optionsRemoved;
    }

}
