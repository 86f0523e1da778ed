package io.ralvotro.crash.common.JsonObj;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonInterface {
    JSONObject toJSONObject() throws JSONException;
}
