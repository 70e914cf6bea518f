/*
 * Runs one copy job per start command on the shared thread pool: the url extra names the source,
 * its last path segment names the file under download in the app's files, and each job stops the
 * service with its own start id once it finishes or fails.
 */
package com.veldania.priritor.service.download;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import com.veldania.priritor.utils.ThreadPoolManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the url it is started with into the app's files (download/<file name>), off the main
 * thread, then stops.
 */
public class DownloadService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra("url");
        final File file = new File(new File(getFilesDir(), "download"), Uri.parse(url).getLastPathSegment());
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    file.getParentFile().mkdirs();
                    InputStream in = new URL(url).openStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] b = new byte[8192];
                    for (int n; (n = in.read(b)) > 0; ) {
                        out.write(b, 0, n);
                    }
                    out.close();
                    in.close();
                } catch (Exception e) {
                    Log.w("DownloadService", "download failed: " + url, e);
                    // Removes the partly written file after a failed copy.
                    file.delete();
                }
                // stopSelf with this id stops the service only if no later start has come in, so
                // parallel downloads keep it running.
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }
}
