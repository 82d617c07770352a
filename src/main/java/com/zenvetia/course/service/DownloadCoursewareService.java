/*
 * Runs courseware downloads on a single worker thread, so they happen one at a time in the order
 * the start intents arrive. onStartCommand claims the server path in RUNNING, which the download
 * list also reads, and queues download. download resolves the path against the API base URL,
 * streams the body through save into a side file, renames it into place and announces it by
 * broadcast. The static save is shared with VideoDownloadService, which uses its step callback for
 * progress and stopping.
 */
package com.zenvetia.course.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.core.net.ApiUrls;
import com.zenvetia.core.net.http.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.LongPredicate;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads coursewares one after another to their localPath and broadcasts {@link #ACTION_DOWNLOAD_SUCCESS} with
 * the entity under "intent_data_key" for each one saved. RUNNING holds the server paths not yet finished.
 */
public class DownloadCoursewareService extends Service {
    public static final String ACTION_DOWNLOAD_SUCCESS = "com.zenvetia.course.DOWNLOAD_COURSEWARE_SUCCESS";
    /**
     * It is filled on the main thread, emptied on the worker and read by the list UI, so it has to
     * be a concurrent set.
     */
    public static final Set<String> RUNNING = ConcurrentHashMap.newKeySet();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadCoursewareEntity entity = (DownloadCoursewareEntity) intent.getSerializableExtra("intent_data_key");
        // add returns false when the path is already queued or downloading, so a repeated request
        // for it is dropped.
        if (RUNNING.add(entity.url)) {
            worker.execute(() -> download(entity));
        }
        return START_NOT_STICKY;
    }

    private void download(DownloadCoursewareEntity entity) {
        File target = new File(entity.localPath);
        // Writing to the side file keeps localPath absent until the whole file is there, and the
        // download screen treats an existing file as downloaded.
        File part = new File(entity.localPath + ".part");
        Request request = new Request.Builder().url(HttpUrl.get(ApiUrls.getBaseUrl()).resolve(entity.url)).build();
        try (Response response = HttpClient.CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code() + " from " + request.url());
            }
            // This step always answers true, so the copy never stops early.
            save(response.body(), part, done -> true);
            if (!part.renameTo(target)) {
                throw new IllegalStateException("Cannot save " + target);
            }
            sendBroadcast(new Intent(ACTION_DOWNLOAD_SUCCESS).setPackage(getPackageName()).putExtra("intent_data_key", entity));
        } catch (Exception failure) {
            // Any failure, whether an HTTP error, an I/O error or a failed rename, only removes
            // the partial file, and no broadcast is sent.
            part.delete();
        } finally {
            // Runs on success and failure alike, so the same path can be requested again
            // afterwards.
            RUNNING.remove(entity.url);
        }
    }

    /** Writes the body into target, telling step the bytes written after each block; false from step stops it. */
    static boolean save(ResponseBody body, File target, LongPredicate step) throws IOException {
        target.getParentFile().mkdirs();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
            // done is cumulative: if a 20000-byte body arrives in full 8192-byte reads, step sees
            // 8192, then 16384, then 20000.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                // Returning false leaves the bytes written so far in target; the try block still
                // closes both streams.
                if (!step.test(done)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // shutdown lets queued downloads run to the end but accepts no new tasks.
        worker.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
