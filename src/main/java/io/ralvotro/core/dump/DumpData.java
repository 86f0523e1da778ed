package io.ralvotro.core.dump;

import org.json.JSONObject;

/**
 * One entry of the MPM dump, serialized for upload.
 */
public interface DumpData {
    JSONObject getDumpData();
}
