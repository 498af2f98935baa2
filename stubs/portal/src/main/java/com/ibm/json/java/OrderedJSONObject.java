/* Stand-in for the ordered JSON object of the portal's JSON library (no public artifact): read with
   the parse() of JSONObject; this stand-in does not keep the order of the keys. */
package com.ibm.json.java;

public class OrderedJSONObject extends JSONObject {
}
