package io.ralvotro.core.http;

import org.json.JSONObject;

/**
 * Extra request details sent with a traced request when the option isHttpAddon is on.
 */
public class AddonData {
    private final JSONObject data;

    public AddonData(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }
}
