/*
 * Keeps three user identifiers (id, email, name) in static fields and also stores each one in the
 * JSON meta file that MetaInfo reads and writes through the app context. Each setter reads the
 * whole file, puts one key, writes the whole object back and then keeps the value in memory. Each
 * getter returns the in-memory value once it is set and otherwise falls back to the file. Neither
 * side touches the file until CoreContext reports that it is initialized.
 */
package io.ralvotro.core.logs;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.util.Logger;
import io.ralvotro.core.util.MetaInfo;

import org.json.JSONObject;

public class IdentifierCollector {
    /**
     * Null until the matching setter runs after initialization; the file fallback in the getter
     * never fills it.
     */
    private static String userId;
    private static String userMail;
    private static String userName;

    /* Read user Identifier from file when not set yet */
    public static String getCustomUserId() {
        // When the context is not initialized, the else branch returns the field, which is null if
        // no setter has run. When it is initialized but the field is unset, the value is read from
        // the file on every call, and a missing file or key gives the empty string.
        if (CoreContext.getInstance().isInit() && userId == null) {
            JSONObject metaInfo = MetaInfo.readDataFromFile(CoreContext.getInstance().getAppContext());
            if (metaInfo != null) {
                try {
                    // getString throws when the key is absent; the catch logs it and control falls
                    // through to the empty string below.
                    return metaInfo.getString("imqa_user_id");
                } catch (Exception e) {
                    Logger.d("Common", "Failed to get userID from meta file");
                }
            }
            return "";
        } else {
            return userId;
        }
    }

    /* Read user Identifier from file when not set yet */
    public static String getCustomUserMail() {
        // Same fallback as the id getter, reading the email key.
        if (CoreContext.getInstance().isInit() && userMail == null) {
            JSONObject metaInfo = MetaInfo.readDataFromFile(CoreContext.getInstance().getAppContext());
            if (metaInfo != null) {
                try {
                    return metaInfo.getString("imqa_user_email");
                } catch (Exception e) {
                    Logger.d("Common", "Failed to get useremail from meta file");
                }
            }
            return "";
        } else {
            return userMail;
        }
    }

    /* Read user Identifier from file when not set yet */
    public static String getCustomUserName() {
        // Same fallback as the id getter, reading the name key.
        if (CoreContext.getInstance().isInit() && userName == null) {
            JSONObject metaInfo = MetaInfo.readDataFromFile(CoreContext.getInstance().getAppContext());
            if (metaInfo != null) {
                try {
                    return metaInfo.getString("imqa_user_name");
                } catch (Exception e) {
                    Logger.d("Common", "Failed to get username from meta file");
                }
            }
            return "";
        } else {
            return userName;
        }
    }

    /* Save user Identifier to file */
    public static void setCustomUserId(String val) {
        if (CoreContext.getInstance().isInit()) {
            // Reading before writing keeps the other keys already in the file, such as the email
            // and name written by the sibling setters. A missing or unreadable file starts from an
            // empty object.
            JSONObject metaInfo = MetaInfo.readDataFromFile(CoreContext.getInstance().getAppContext());
            if (metaInfo == null) {
                metaInfo = new JSONObject();
            }
            try {
                metaInfo.put("imqa_user_id", val);
            } catch (Exception e) {
                Logger.d("Common", "Failed to get userID from meta file");
            }
            MetaInfo.writeDataToFile(CoreContext.getInstance().getAppContext(), metaInfo);
            // Set after the write, so later getters answer from memory without reading the file.
            userId = val;
        }
    }

    /* Save user Identifier to file */
    public static void setCustomUserMail(String val) {
        if (CoreContext.getInstance().isInit()) {
            // Same read, put and write cycle as the id setter, so the id and name keys survive.
            JSONObject metaInfo = MetaInfo.readDataFromFile(CoreContext.getInstance().getAppContext());
            if (metaInfo == null) {
                metaInfo = new JSONObject();
            }
            try {
                metaInfo.put("imqa_user_email", val);
            } catch (Exception e) {
                Logger.d("Common", "Failed to get useremail from meta file");
            }
            MetaInfo.writeDataToFile(CoreContext.getInstance().getAppContext(), metaInfo);
            userMail = val;
        }
    }

    /* Save user Identifier to file */
    public static void setCustomUserName(String val) {
        if (CoreContext.getInstance().isInit()) {
            // Same read, put and write cycle as the id setter, so the id and email keys survive.
            JSONObject metaInfo = MetaInfo.readDataFromFile(CoreContext.getInstance().getAppContext());
            if (metaInfo == null) {
                metaInfo = new JSONObject();
            }
            try {
                metaInfo.put("imqa_user_name", val);
            } catch (Exception e) {
                Logger.d("Common", "Failed to get username from meta file");
            }
            MetaInfo.writeDataToFile(CoreContext.getInstance().getAppContext(), metaInfo);
            userName = val;
        }
    }
}
