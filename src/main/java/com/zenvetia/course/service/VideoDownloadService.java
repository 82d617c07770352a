/*
 * Handles start and stop requests for replay downloads, each carrying a VodDownLoadMyEntity. A
 * start clears any stop mark, records the entity as waiting and queues it on a single worker
 * thread. The worker posts for the replay's details, records them, streams the file with
 * DownloadCoursewareService.save and records the outcome. A stop marks the downLoadId and records
 * the pause; the worker checks that mark before it begins and after every block it writes.
 */
package com.zenvetia.course.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.net.ApiUrls;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.course.download.db.VodDownloadDao;

import org.json.JSONObject;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads lesson replays one after another into each entity's localPath, keeping its state in VOD_DOWNLOAD
 * (1 waiting, 3 downloading with nPercent, 4 done, 5 failed). An intent with "downStatus" "stop" pauses one (2).
 */
public class VideoDownloadService extends Service {
    /**
     * Static, so a mark stays visible to later instances of the service in the same process; it is
     * written on the main thread and read on the worker.
     */
    private static final Set<String> STOPPED = ConcurrentHashMap.newKeySet();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private VodDownloadDao dao;

    @Override
    public void onCreate() {
        super.onCreate();
        dao = new VodDownloadDao(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VodDownLoadMyEntity entity = (VodDownLoadMyEntity) intent.getSerializableExtra("VodDownLoadMyEntity");
        if ("stop".equals(intent.getStringExtra("downStatus"))) {
            STOPPED.add(entity.downLoadId);
            entity.nStatus = 2;
            dao.updateEntity(entity);
        } else {
            // Removing the mark lets a paused download be queued again, and since save opens the
            // file without appending, it starts over from the first byte.
            STOPPED.remove(entity.downLoadId);
            entity.nStatus = 1;
            dao.updateEntity(entity);
            worker.execute(() -> download(entity));
        }
        return START_NOT_STICKY;
    }

    private void download(VodDownLoadMyEntity entity) {
        // A download stopped while still queued is skipped without writing its record, so the
        // paused status stays.
        if (STOPPED.contains(entity.downLoadId)) {
            return;
        }
        try {
            // The same liveLessonId form is posted both for the details and for the file itself.
            JSONObject replay = new JSONObject(fetch(ApiUrls.getIpCourseEnv() + "/replay/info", entity.downLoadId).string());
            entity.appId = replay.getString("appId");
            entity.fileId = replay.getString("fileId");
            entity.pSign = replay.getString("pSign");
            entity.nStatus = 3;
            dao.updateEntity(entity);
            ResponseBody file = fetch(replay.getString("url"), entity.downLoadId);
            long total = file.contentLength();
            if (!DownloadCoursewareService.save(file, new File(entity.localPath), done -> {
                // The multiplication is done in long before the cast: 1000000 of 4000000 bytes
                // gives 25, and an unknown length (-1) gives 0.
                entity.nPercent = total > 0 ? (int) (done * 100 / total) : 0;
                return !STOPPED.contains(entity.downLoadId);
            })) {
                // save stopped because of a stop mark, so the worker writes nothing more and
                // leaves the record to the stop request.
                return;
            }
            entity.nPercent = 100;
            entity.nStatus = 4;
        } catch (Exception e) {
            // A missing JSON field, a parse error or an HTTP error from fetch all mark the
            // download failed.
            entity.nStatus = 5;
        }
        dao.updateEntity(entity);
    }

    private static ResponseBody fetch(String url, String liveLessonId) throws Exception {
        Response response = HttpClient.CLIENT.newCall(new Request.Builder().url(url)
                .post(new FormBody.Builder().add("liveLessonId", liveLessonId).build()).build()).execute();
        // Only a successful body is handed back, so a failed response has to be closed here.
        if (!response.isSuccessful()) {
            response.close();
            throw new IllegalStateException("HTTP " + response.code() + " from " + url);
        }
        return response.body();
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
