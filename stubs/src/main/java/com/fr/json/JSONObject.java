// Stand-in for the host API: the host's JSON object is org.json's.
package com.fr.json;

public class JSONObject extends org.json.JSONObject {
}
