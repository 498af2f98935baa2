/* Stand-in for the full-text search engine library (com.ibm.hrl.juru, no public artifact): called members only. */
package com.ibm.hrl.juru;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Groups properties by name, listing each name once in first-added order; getProperties returns
 * the live Vector, or a new empty one for an unknown name.
 */
public class Document {
    private String name;
    private String contents;
    private Date date;
    private List fieldNames = new ArrayList();
    private Map properties = new HashMap();

    public Document(String name, String contents, Date date) {
        this.name = name;
        this.contents = contents;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getContents() throws JuruException {
        return contents;
    }

    public Date getDate() {
        return date;
    }

    public void addProperty(DocumentProperty property) {
        Vector values = (Vector) properties.get(property.getName());
        if (values == null) {
            values = new Vector();
            properties.put(property.getName(), values);
            fieldNames.add(property.getName());
        }
        values.add(property);
    }

    public String[] getDocFieldNames() {
        return (String[]) fieldNames.toArray(new String[fieldNames.size()]);
    }

    public Vector getProperties(String name) {
        Vector values = (Vector) properties.get(name);
        return (values == null) ? new Vector() : values;
    }
}
