/* Stand-in for the member directory's identifier of a member (user or group). */
package com.ibm.websphere.wmm.datatype;

import java.io.Serializable;

public interface MemberIdentifier extends Serializable {
    String getMemberDN();

    void setMemberDN(String memberDN);

    String getMemberUniqueId();

    void setMemberUniqueId(String memberUniqueId);
}
