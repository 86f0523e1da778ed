package io.ralvotro.core.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A small JSON file in the app's files directory holding the SDK's user identifiers.
 */
public class MetaInfo {
    private static final String FILE_NAME = "imqa_meta_info";

    /**
     * null when the file is missing or does not hold a JSON object.
     */
    public static synchronized JSONObject readDataFromFile(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Logger.e("Common", "Failed to read meta file");
            return null;
        }
    }

    public static synchronized void writeDataToFile(Context context, JSONObject data) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.e("Common", "Failed to write meta file");
        }
    }
}
