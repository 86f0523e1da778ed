/*
 * Verifies that the app can write under its files directory. It builds imqa_dump and a
 * subdirectory named after the process name from ProcessManager, then creates and deletes a probe
 * file there. Results show only in ALWAYS-level debug log lines; nothing is returned or thrown to
 * the caller.
 */
package io.ralvotro.core.checker;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.ProcessManager;
import io.ralvotro.core.util.LogOption;
import io.ralvotro.core.util.Logger;

import java.io.File;
import java.io.IOException;

public class FileWriteChecker {

    private static final String TAG = "FileWriteChecker";

    /**
     * imqa_dump 디렉터리 생성 체크
     * /files/imqa_dump : 정보들이 들어오게되는 디렉터리
     * /files/imqa_dump/io.ralvotro.sample : 프로세스 이름으로 분류된 디렉터리
     * /files/imqa_dump/io.ralvotro.sample/CheckFile : 정보들이 들어오기 전 파일이 생성되고 있는지 확인하는 파일
     */
    public static void fileCheck() {
        String filesDir = CoreContext.getInstance().getAppContext().getFilesDir().toString();
        Logger.d("Common", LogOption.Type.ALWAYS, TAG, "App File Dir : " + filesDir);
        StringBuilder sb = new StringBuilder();
        sb.append(filesDir);
        sb.append("/imqa_dump");
        String imqaRootDir = sb.toString();
        Logger.d("Common", LogOption.Type.ALWAYS, TAG, "IMQA root Dir : " + imqaRootDir);
        File imqaDir = new File(imqaRootDir);
        // mkdir creates one level only, so the root has to exist before the process directory
        // below it is made; its boolean result is not checked, and the same holds for the later
        // mkdir, createNewFile and delete calls.
        if (imqaDir.exists() == false) {
            Logger.d("Common", LogOption.Type.ALWAYS, TAG, "IMQA root Dir Make");
            imqaDir.mkdir();
        }
        sb.setLength(0);
        sb.append(imqaRootDir);
        // If the process name is empty, the path ends in a slash, which File normalizes to the
        // root itself, so the probe file lands directly in imqa_dump.
        sb.append("/").append(ProcessManager.getInstance().getProcessName());
        String imqaDirPath = sb.toString();
        Logger.d("Common", LogOption.Type.ALWAYS, TAG, "IMQA File Dir : " + imqaDirPath);
        File file = new File(imqaDirPath);
        if (file.exists() == false) {
            Logger.d("Common", LogOption.Type.ALWAYS, TAG, "IMQA File Dir Make");
            file.mkdir();
        }
        file = new File(imqaDirPath + "/CheckFile");
        Logger.d("Common", LogOption.Type.ALWAYS, TAG, "IMQA File : " + file.getAbsolutePath());
        if (file.exists() == false) {
            try {
                Logger.d("Common", LogOption.Type.ALWAYS, TAG, "Do make file");
                file.createNewFile();
                Logger.d("Common", LogOption.Type.ALWAYS, TAG, "File can write");
            } catch (IOException e) {
                Logger.d("Common", LogOption.Type.ALWAYS, TAG, "Error during make file");
                e.printStackTrace();
            }
        }
        // Deleting right after creation leaves no trace behind; a CheckFile that already existed
        // before the check is removed here too.
        if (file.exists()) {
            Logger.d("Common", LogOption.Type.ALWAYS, TAG, "Do delete file");
            file.delete();
            Logger.d("Common", LogOption.Type.ALWAYS, TAG, "Check File removed");
        }
    }
}
