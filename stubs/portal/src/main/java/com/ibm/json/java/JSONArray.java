/* Stand-in for the JSON array of the portal's JSON library (no public artifact): a list of JSON values. */
package com.ibm.json.java;

import com.ibm.json.java.internal.Serializer;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public class JSONArray extends ArrayList {

    public String serialize() throws IOException {
        StringWriter writer = new StringWriter();
        JSONObject.write(new Serializer(writer), this);
        return writer.toString();
    }
}
