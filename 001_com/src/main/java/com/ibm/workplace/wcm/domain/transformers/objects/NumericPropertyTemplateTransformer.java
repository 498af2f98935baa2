/*
 * Converts a numeric property template to and from a JCR node. In explode, the superclass first
 * writes the shared property-template fields. This class then stores a classification string plus
 * min, max, whole-number flag, decimal places and grouping flag as ibmcontentwcm properties.
 * Implode reverses this on the object the superclass builds, reading the whole-number flag before
 * the bounds because the flag decides whether they come back as int or Double. Repository errors
 * are logged at WARNING and swallowed, so both methods return their node or object even if it was
 * only partly written or filled.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.presentation.NumericPropertyTemplate;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class NumericPropertyTemplateTransformer extends AbstractPropertyTemplateTransformer {

    /**
     * One logger for the class, and every call on it below is guarded by isLoggable so that
     * message strings and argument arrays are built only when that level is enabled.
     */
    private static Logger s_log = WCMLogger.getLogger(NumericPropertyTemplateTransformer.class,
            "com.ibm.workplace.wcm.domain.transformers.transformers");

    @Override
    public Node explode(Node jcrNode, Object object) {

        //delegate to the superclass to write out the base PropertyTemplate fields
        super.explode(jcrNode, object);

        // The cast sits outside the try and needs object to be a NumericPropertyTemplate. Any
        // other type throws ClassCastException here, after the superclass has already written its
        // fields.
        NumericPropertyTemplate template = (NumericPropertyTemplate) object;

        // One try covers every write below, so the first RepositoryException stops the rest. For
        // example, a failure setting maxValue leaves classification and minValue stored, but
        // wholeNumberOnly, decimalPlaces and useGrouping are left as they were on the node.
        try {

            //------------------------------ Write Out Metadata -------------------------------
            String classificationValue = DataLayerManager.getTransformerUtils().getClassificationForWCMClass(object.getClass());
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'classification' = " + classificationValue);
            }
            // The classification is looked up from the runtime class of object, so it depends on
            // the concrete template type passed in, not on any template field.
            jcrNode.setProperty("ibmcontentwcm:classification", classificationValue);

            //------------------------------ Write Out Min Value -------------------------------
            Number minValue = template.getMinNumber();
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'minValue' = " + minValue);
            }
            // Bounds are written as doubles whatever Number subtype the template holds, so an
            // Integer 5 is stored as 5.0. A null removes the stored property instead, so a value
            // from an earlier save cannot linger, and the hasProperty guard means remove is only
            // called on a property that exists.
            if (minValue != null)
                jcrNode.setProperty("ibmcontentwcm:minValue", minValue.doubleValue());
            else
                if (jcrNode.hasProperty("ibmcontentwcm:minValue"))
                    jcrNode.remove("ibmcontentwcm:minValue");

            //------------------------------ Write Out Max Value -------------------------------
            Number maxValue = template.getMaxNumber();
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'maxValue' = " + maxValue);
            }
            if (maxValue != null)
                jcrNode.setProperty("ibmcontentwcm:maxValue", maxValue.doubleValue());
            else
                if (jcrNode.hasProperty("ibmcontentwcm:maxValue"))
                    jcrNode.remove("ibmcontentwcm:maxValue");

            //------------------------------ Write Out Whole Number Only -------------------------------
            Boolean wholeNumberOnly = template.isWholeNumberOnly();
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'wholeNumberOnly' = " + wholeNumberOnly);
            }
            // The flag is unboxed only after the null check, because booleanValue on a null
            // Boolean would throw NullPointerException.
            if (wholeNumberOnly != null)
                jcrNode.setProperty("ibmcontentwcm:wholeNumberOnly", wholeNumberOnly.booleanValue());
            else
                if (jcrNode.hasProperty("ibmcontentwcm:wholeNumberOnly"))
                    jcrNode.remove("ibmcontentwcm:wholeNumberOnly");

            //------------------------------ Write Out Decimal Places -------------------------------
            Number decimalPlaces = template.getDecimalPlaces();
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'decimalPlaces' = " + decimalPlaces);
            }
            // Decimal places go through longValue, so a fractional Number is truncated toward
            // zero: 2.9 is stored as 2.
            if (decimalPlaces != null)
                jcrNode.setProperty("ibmcontentwcm:decimalPlaces", decimalPlaces.longValue());
            else
                if (jcrNode.hasProperty("ibmcontentwcm:decimalPlaces"))
                    jcrNode.remove("ibmcontentwcm:decimalPlaces");

            //------------------------------ Write Out Use Grouping -------------------------------
            Boolean useGrouping = template.useGrouping();
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'useGrouping' = " + useGrouping);
            }
            if (useGrouping != null)
                jcrNode.setProperty("ibmcontentwcm:useGrouping", useGrouping.booleanValue());
            else
                if (jcrNode.hasProperty("ibmcontentwcm:useGrouping"))
                    jcrNode.remove("ibmcontentwcm:useGrouping");

        } catch (javax.jcr.ItemExistsException e) {
            // The subtype catches come before RepositoryException because Java rejects a subclass
            // catch placed after its superclass. Each one logs a message key with the exception
            // text as its single parameter, then the stack trace under an empty message, and
            // rethrows nothing.
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        } catch (javax.jcr.PathNotFoundException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        } catch (javax.jcr.nodetype.NoSuchNodeTypeException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        } catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        // Returned even after a caught failure, so the result does not show whether the write was
        // partial or complete.
        return jcrNode;
    }

    @Override
    public Class getObjectClass(Node jcrNode) {
        // The concrete class is decided from the node by the shared transformer utilities rather
        // than being fixed to NumericPropertyTemplate.
        return DataLayerManager.getTransformerUtils().getWCMClassForNode(jcrNode);
    }

    @Override
    public Object implode(Node jcrNode) {

        // The superclass builds the object and fills the base fields. The cast is outside the try,
        // so a node that maps to another type fails with ClassCastException.
        NumericPropertyTemplate numericPropertyTemplate = (NumericPropertyTemplate) super.implode(jcrNode);

        try {

            //------------------------------ Get Whole Number Only -------------------------------
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'wholeNumberOnly'");
            }
            // Each property gets its own inner try, so a missing one (PathNotFoundException from
            // getProperty) is skipped without stopping the reads after it. Any other
            // RepositoryException reaches the outer catch and ends the remaining reads.
            try {
                Property property = jcrNode.getProperty("ibmcontentwcm:wholeNumberOnly");
                Value value = property.getValue();
                if (value != null) {
                    // If the property is absent, the flag keeps the value super.implode left on
                    // the object, and that is what the branch below tests.
                    Boolean wholeNumberOnly = new Boolean(value.getBoolean());
                    numericPropertyTemplate.setWholeNumberOnly(wholeNumberOnly);
                }
            } catch (javax.jcr.PathNotFoundException e) {
                //Ignore. The property is not set.
            }

            // Only an explicit true takes the int path; null or false reads the bounds as Double.
            // For example, a stored minValue is read with getLong and cast to int when the flag is
            // true, but comes back as a Double when it is false.
            if (numericPropertyTemplate.isWholeNumberOnly() != null && numericPropertyTemplate.isWholeNumberOnly().booleanValue()) {

                //------------------------------ Get Min Value -------------------------------
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Getting 'minValue'");
                }
                try {
                    Property property = jcrNode.getProperty("ibmcontentwcm:minValue");
                    Value value = property.getValue();
                    if (value != null) {
                        // The long from getLong is narrowed to int, so a value outside the int
                        // range wraps rather than failing.
                        int minNumber = (int) value.getLong();
                        numericPropertyTemplate.setMinNumber(minNumber);
                    }
                } catch (javax.jcr.PathNotFoundException e) {
                    //Ignore. The property is not set.
                }

                //------------------------------ Get Max Value -------------------------------
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Getting 'maxValue'");
                }
                try {
                    Property property = jcrNode.getProperty("ibmcontentwcm:maxValue");
                    Value value = property.getValue();
                    if (value != null) {
                        int maxNumber = (int) value.getLong();
                        numericPropertyTemplate.setMaxNumber(maxNumber);
                    }
                } catch (javax.jcr.PathNotFoundException e) {
                    //Ignore. The property is not set.
                }
            } else {

                //------------------------------ Get Min Value -------------------------------
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Getting 'minValue'");
                }
                try {
                    Property property = jcrNode.getProperty("ibmcontentwcm:minValue");
                    Value value = property.getValue();
                    if (value != null) {
                        // Reading as Double keeps any fraction explode wrote, so a stored 2.5
                        // returns as 2.5.
                        Double minNumber = new Double(value.getDouble());
                        numericPropertyTemplate.setMinNumber(minNumber);
                    }
                } catch (javax.jcr.PathNotFoundException e) {
                    //Ignore. The property is not set.
                }

                //------------------------------ Get Max Value -------------------------------
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Getting 'maxValue'");
                }
                try {
                    Property property = jcrNode.getProperty("ibmcontentwcm:maxValue");
                    Value value = property.getValue();
                    if (value != null) {
                        Double maxNumber = new Double(value.getDouble());
                        numericPropertyTemplate.setMaxNumber(maxNumber);
                    }
                } catch (javax.jcr.PathNotFoundException e) {
                    //Ignore. The property is not set.
                }
            }

            //------------------------------ Get Decimal Places -------------------------------
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'decimalPlaces'");
            }
            try {
                Property property = jcrNode.getProperty("ibmcontentwcm:decimalPlaces");
                Value value = property.getValue();
                if (value != null) {
                    // Explode wrote this as a long, and it is read back as a long and narrowed to
                    // int, so a stored 3 returns as 3.
                    int decimalPlaces = (int) value.getLong();
                    numericPropertyTemplate.setDecimalPlaces(decimalPlaces);
                }
            } catch (javax.jcr.PathNotFoundException e) {
                //Ignore. The property is not set.
            }

            //------------------------------ Get Use Grouping -------------------------------
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'useGrouping'");
            }
            try {
                Property property = jcrNode.getProperty("ibmcontentwcm:useGrouping");
                Value value = property.getValue();
                if (value != null) {
                    Boolean useGrouping = new Boolean(value.getBoolean());
                    numericPropertyTemplate.setUseGrouping(useGrouping);
                }
            } catch (javax.jcr.PathNotFoundException e) {
                //Ignore. The property is not set.
            }

        } catch (PathNotFoundException e) {
            // Failures other than the per-property PathNotFoundException land here and are logged
            // and swallowed. The object is returned with whatever fields were set before the
            // failure.
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        } catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        return numericPropertyTemplate;
    }
}
