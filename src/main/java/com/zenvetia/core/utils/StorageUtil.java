/*
 * Hands out one shared instance whose getDirectory gives the public Pictures directory on external
 * storage.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Where the app keeps the files it saves for the user: the shared pictures directory. */
public class StorageUtil {
    private static StorageUtil instance;

    public static synchronized StorageUtil getInstance(Context context) {
        if (instance == null) {
            instance = new StorageUtil();
        }
        return instance;
    }

    public File getDirectory() {
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs creates the directory and any missing parents and does nothing when it exists;
        // the path is returned either way.
        directory.mkdirs();
        return directory;
    }
}
