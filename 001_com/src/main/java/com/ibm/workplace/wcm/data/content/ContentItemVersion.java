package com.ibm.workplace.wcm.data.content;

import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.content.model.Version;

import java.io.Serializable;
import java.util.Date;

/**
 * Denotes the version of the content item, not neseccarilly the most recent version.
 */
public class ContentItemVersion implements Serializable {

    private String m_name;
    private Date   m_date;
    private String m_comment;

    /**
     * Constructor used for persistence
     */
    private ContentItemVersion(PersistencyConstructorArgument m_pca_unused) {
    }

    /**
     * Default constructor
     */
    public ContentItemVersion() {
    }

    public ContentItemVersion(Version version) {

        // A null version leaves name, date and comment null. Otherwise the version needs at least
        // one label, since the last index is size minus one. Labels 1.0 and 1.1 give the name 1.1.
        if ( version != null ) {
            // the last label is used as the version name
            this.setName((String) version.getLabels().get((version.getLabels().size()) - 1));
            this.setDate(version.getCreated());
            this.setComment(version.getComments());
        }

    }

    public String getComment() {
        return m_comment;
    }

    public Date getDate() {
        return m_date;
    }

    public String getName() {
        return m_name;
    }

    public void setComment(String comment) {
        m_comment = comment;
    }

    public void setDate(Date date) {
        m_date = date;
    }

    public void setName(String name) {
        m_name = name;
    }
}
