package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.query.WorkflowSelectors;
import com.ibm.workplace.wcm.services.query.object.xpath.EqualsPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.InPredicate;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class WorkflowStatusIn extends InSelector {
    private static Logger s_log = WCMLogger.getLogger(WorkflowStatusIn.class);

    /**
     * Serialized as repeated "workflowStatus" elements.
     */
    @XmlElement(name = "workflowStatus")
    private WorkflowSelectors.Status[] m_status;

    private WorkflowStatusIn() {
        // Defined for JAXB
    }

    /**
     * Constructor.
     * 
     * @param status
     *            status to match
     */
    public WorkflowStatusIn(WorkflowSelectors.Status... status) {
        m_status = status;
    }

    @Override
    protected int length() {
        return m_status == null ? 0 : m_status.length;
    }

    @Override
    protected InPredicate createInPredicate() {
        return new InPredicate("ibmcontentwcm:workflowStatus", statusToInternalStatus(m_status));
    }

    @Override
    protected EqualsPredicate createEqualsPredicate() {
        // Uses only the first status, converted to its internal integer; an unknown status gives
        // -1.
        return new EqualsPredicate("ibmcontentwcm:workflowStatus", Integer.valueOf(getInternalStatus(m_status[0])));
    }

    /**
     * Converts a Status to its corresponding internal WorkflowInstance status
     * value.
     * 
     * @param status
     *            WorkflowInstance Status
     * @return equivalent internal status value (or -1 if status is unknown)
     */
    public static int getInternalStatus(WorkflowSelectors.Status status) {
        // Mapping: DRAFT 0, PUBLISHED 1, EXPIRED 2, DELETED 3, and any other status -1. A null
        // status throws NullPointerException at the switch.
        int value;
        switch (status) {
        case DRAFT:
            value = 0;
            break;
        case PUBLISHED:
            value = 1;
            break;
        case EXPIRED:
            value = 2;
            break;
        case DELETED:
            value = 3;
            break;
        default:
            value = -1;
            break;
        }
        return value;
    }

    /**
     * Converts an array of WorkflowInstance status types to corresponding
     * internal values.
     * 
     * @param statuses
     *            WorkflowInstance status objects
     * @return equivalent internal status values
     */
    public static int[] statusToInternalStatus(WorkflowSelectors.Status... statuses) {
        // A null array throws NullPointerException; elements are converted in order, so values[i]
        // corresponds to statuses[i].
        int[] values = new int[statuses.length];
        int i = 0;
        for (WorkflowSelectors.Status status : statuses) {
            values[i++] = getInternalStatus(status);
        }
        return values;
    }
}
