/*
 * Describes where a new item goes: a target identity plus either an absolute placement within that
 * target or a placement before or after it. Instances are converted to and from a delimited
 * target/position string. resolveParentId turns the target into the container that receives the
 * item: the target itself for absolute placements and the target's parent for relative ones. The
 * default placement for strings that lack one comes from configuration and is read once, when the
 * class loads.
 */
package com.selmevio.children;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.query.IdentityUtil;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.RepositoryException;

/**
 * The position of a new item, comprised of its targetId and positions relative to or absolute from that item.
 */
public class ChildPosition implements Serializable {
    private static Logger s_log = WCMLogger.getLogger(ChildPosition.class);

    private Position      m_position          = AbsolutePosition.NONE;
    private IdentityReference m_targetId          = null;
    /**
     * This value matters only when the position is SPECIFIED, and equals compares it only in that
     * case.
     */
    private double        m_specifiedPosition = 0;
    private boolean       m_isSiblingDraft    = false;

    public static AbsolutePosition DEFAULT_POSITION;

    static {
        // Only a case-insensitive match on START's string selects START. A missing or unrecognised
        // value, including the string for NONE, falls back to END.
        final String defaultPositionStr =
            WCMConfig.getString("wcm.authoringui.childPlacementDefault");
        if (AbsolutePosition.START.toString().equalsIgnoreCase(defaultPositionStr)) {
            DEFAULT_POSITION = AbsolutePosition.START;
        } else {
            // default if not a valid setting
            DEFAULT_POSITION = AbsolutePosition.END;
        }
    }

    /**
     * Accepts any Position, absolute or relative; the specified index stays 0 and sibling draft
     * stays false.
     */
    public ChildPosition(IdentityReference mp_targetId, Position mp_position) {
        m_targetId = mp_targetId;
        m_position = mp_position;
    }

    public ChildPosition(IdentityReference mp_targetId, double mp_specifiedPosition) {
        m_targetId = mp_targetId;
        m_position = AbsolutePosition.SPECIFIED;
        m_specifiedPosition = mp_specifiedPosition;
    }

    public ChildPosition(IdentityReference mp_targetId, RelativePosition mp_position, boolean mp_isSiblingDraft) {
        m_targetId = mp_targetId;
        m_position = mp_position;
        m_isSiblingDraft = mp_isSiblingDraft;
    }

    public static final String CHILD_POSITION_SERIALIZATION_DELIMITER = "/";

    /**
     * Writes only the target ID, the delimiter and the position's serialized name. The specified
     * index and the sibling-draft flag are not written, so deserialize cannot restore them.
     */
    public String serialize() {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Entering serialize(): childPosition: " + this);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(m_targetId.getID());
        sb.append(CHILD_POSITION_SERIALIZATION_DELIMITER);
        sb.append(m_position.serialize());
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Entering serialize(): sb.toString(): " + sb.toString());
        }
        return sb.toString();
    }

    /**
     * Returns null when no target identity can be parsed. A position string that
     * Position.deserialize does not recognise still yields an instance, but one whose position is
     * null.
     */
    public static ChildPosition deserialize(String p_serializedChildPosition) throws RepositoryException {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Entering deserialize(): p_serializedChildPosition: " + p_serializedChildPosition);
        }
        ChildPosition childPosition = null;

        // Split drops trailing empty parts, so "id1/after/" gives two parts and the target falls
        // back to id1. "id1/before/id2" targets id2 with BEFORE, and a bare "id1" takes the
        // configured default.
        String[] splitPositionStr = p_serializedChildPosition.split(CHILD_POSITION_SERIALIZATION_DELIMITER);

        // If this does not have a position, use the default position.
        String positionStr = (splitPositionStr.length > 1 ? splitPositionStr[1] : DEFAULT_POSITION.toString());

        // Absolute positions use the first ID as target. For 'before' or 'after' (relative positions), the third
        // part is used as target when present and non-empty, otherwise the first ID.
        String targetIdStr = null;
        if (positionStr.equalsIgnoreCase(RelativePosition.BEFORE.toString())
            || positionStr.equalsIgnoreCase(RelativePosition.AFTER.toString())) {
            if (splitPositionStr.length > 2 && splitPositionStr[2] != null && splitPositionStr[2].length() > 0) {
                targetIdStr = splitPositionStr[2];
            } else {
                targetIdStr = splitPositionStr[0];
            }
        } else {
            targetIdStr = splitPositionStr[0];
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("deserialize(): targetIdStr: " + targetIdStr + ", positionStr: " + positionStr);
        }

        // Need targetId to deserialize the childPosition
        if (targetIdStr != null) {
            IdentityReference targetIdRef = IdentityUtil.deserialize(targetIdStr);
            if (targetIdRef != null) {
                Position position = Position.deserialize(positionStr);
                // Uses the two-argument constructor, so the result always has sibling draft false
                // and a specified index of 0.
                childPosition = new ChildPosition(targetIdRef, position);
            }
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Entering deserialize(): childPosition: " + childPosition);
        }

        return childPosition;
    }

    /**
     * Returns the item's parent's {@link IdentityReference}.
     * 
     * @return the parent {@link IdentityReference}
     */
    public IdentityReference resolveParentId() {
        IdentityReference parentId = null;
        // A null position, which deserialize can produce, is not relative and takes the else
        // branch, so the target itself is returned.
        if (isRelative()) {
            /*
             * Only if the relative position's targetId is NOT already a library, it needs to be resolved
             */
            IdentityReference targetId = m_targetId;
            // This is true when the target's type class is Library or a supertype of it; no parent
            // is looked up then, and the method returns null.
            boolean isServer = targetId.getTypeClass().isAssignableFrom(Library.class);
            if (!isServer) {
                parentId = ServiceLayerManager.getContentServiceUtils().getParentID(targetId, true);
            }
        } else {
            /* for absolute positions modify in place */
            parentId = m_targetId;
        }
        return parentId;
    }

    public IdentityReference getTargetId() {
        return m_targetId;
    }

    public boolean equals(Object o) {
        boolean result = false;
        if (this == o) {
            result = true;
        } else if (o != null) {
            if (o instanceof ChildPosition) {
                ChildPosition that = (ChildPosition) o;

                result = this.m_position.equals(that.getPosition());
                if (result) {
                    result = this.m_targetId.equals(that.getTargetId());
                    // Position and target are compared first, and the specified index counts only
                    // for SPECIFIED. Two START positions with different stored indexes are
                    // therefore still equal.
                    if (result && this.isSpecified()) {
                        result = this.m_specifiedPosition == that.getSpecifiedPosition();
                    }
                }
            }
        }
        return result;
    }

    public int hashCode() {
        // Leaves out the specified index because equals may ignore it, which keeps equal instances
        // on equal hash codes.
        int hashCode = 31 * this.m_position.hashCode() + this.m_targetId.hashCode();

        return hashCode;
    }

    public String toString() {
        return ChildPosition.class.getName() + ": position: " + m_position + ", targetId: " + m_targetId
            + ", specifiedPosition: " + m_specifiedPosition;
    }

    public boolean isAbsolute() {
        return (m_position instanceof AbsolutePosition);
    }

    public boolean isRelative() {
        return (m_position instanceof RelativePosition);
    }

    public boolean isSiblingDraft() {
        return m_isSiblingDraft;
    }

    /**
     * AbsolutePosition and RelativePosition only ever create their static constants, so == is
     * enough to identify a position.
     */
    public boolean isStart() {
        return (m_position == AbsolutePosition.START);
    }

    public boolean isEnd() {
        return (m_position == AbsolutePosition.END);
    }

    public boolean isNone() {
        return (m_position == AbsolutePosition.NONE);
    }

    public boolean isSpecified() {
        return (m_position == AbsolutePosition.SPECIFIED);
    }

    public double getSpecifiedPosition() {
        return m_specifiedPosition;
    }

    public boolean isBefore() {
        return (m_position == RelativePosition.BEFORE);
    }

    public boolean isAfter() {
        return (m_position == RelativePosition.AFTER);
    }

    public Position getPosition() {
        return m_position;
    }
}
