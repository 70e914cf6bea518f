/*
 * Covers three pieces of the chat video code: PlayChatVideoActivity's cover and playback controls,
 * OssUploader's success and error callbacks, and the progress arc drawn by SquarePercentAudioView.
 * Each test appends what its listeners report to the shared events list and compares the order.
 * The helper write stores fixture bytes in the app cache dir. The helper waitFor polls until
 * events holds the wanted count.
 */
package com.veldania.priritor.videorecord;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.veldania.priritor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class ChatVideoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Synchronized so that callbacks on any thread can append while the test thread reads the
     * size.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private File write(String name, byte[] bytes) throws Exception {
        File file = new File(app.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        return file;
    }

    /**
     * Up to 100 rounds of 50 ms with a looper drain, stopping early once events holds at least n
     * entries.
     */
    private void waitFor(int n) throws Exception {
        for (int i = 0; i < 100 && events.size() < n; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void playsVideoOverItsCover() throws Exception {
        File video = write("clip.mp4", new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        File cover = write("cover.png", android.util.Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", android.util.Base64.DEFAULT));
        PlayChatVideoActivity.invoke(app, video.getPath(), cover.getPath());
        PlayChatVideoActivity activity = Robolectric.buildActivity(PlayChatVideoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowVideoView player = shadowOf((VideoView) activity.findViewById(R.id.video_view));
        // The player shadow only records the path it was given, so the file's contents are not
        // played.
        assertEquals(video.getPath(), player.getVideoURIString());
        ImageView coverView = (ImageView) activity.findViewById(R.id.iv_cover);
        // The cover bitmap arrives asynchronously, so the test polls until the ImageView holds a
        // BitmapDrawable.
        for (int i = 0; i < 100 && !(coverView.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(coverView.getDrawable() instanceof BitmapDrawable);

        MediaPlayer mp = new MediaPlayer();
        // Robolectric does not drive the VideoView, so the test calls its prepared listener with a
        // fresh MediaPlayer. The activity registers its info listener in that callback, and the
        // shadow then fires rendering-start, which hides the cover frame.
        player.getOnPreparedListener().onPrepared(mp);
        shadowOf(mp).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        assertEquals(View.GONE, activity.findViewById(R.id.fl_cover).getVisibility());
        // Completion brings back the start button, and clicking it hides the cover again to
        // replay.
        player.getOnCompletionListener().onCompletion(mp);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_start_btn).getVisibility());
        activity.findViewById(R.id.iv_start_btn).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.fl_cover).getVisibility());
        // a volume key leaves the player open
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_chat_play_video_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void uploadCopiesWithProgressOrFails() throws Exception {
        // A fixed seed of 1 makes the 50000 random bytes the same on every run.
        byte[] bytes = new byte[50000];
        new Random(1).nextBytes(bytes);
        File video = write("upload.mp4", bytes);
        OssUploader uploader = OssUploader.create(app).setUploadListener(new OssUploader.UploadListener() {
            public void uploadSuccess(String url) {
                events.add(url);
            }

            public void uploadError() {
                events.add("error");
            }
        });
        // ossClient is set after create returns, so the test waits up to about one second (100
        // rounds of 10 ms) before uploading.
        for (int i = 0; i < 100 && uploader.ossClient == null; i++) {
            Thread.sleep(10);
        }
        uploader.upload(video.getPath(), "upload.mp4", 0);
        waitFor(1);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The URL must end in /anxun/video/ followed by today's yyyy-MM-dd date and the object
        // name. The URL is passed as the assertion message so a failure shows it.
        assertTrue(events.get(0), events.get(0).endsWith("/anxun/video/" + day + "/upload.mp4"));
        // The URL's path points to a local copy, which must match the 50000 source bytes exactly.
        assertArrayEquals(bytes, Files.readAllBytes(new File(Uri.parse(events.get(0)).getPath()).toPath()));
        List<ShadowLog.LogItem> progress = ShadowLog.getLogsForTag("PutObject");
        // Progress goes to the log under tag "PutObject". There must be more than one entry, and
        // the last must report all 50000 of 50000 bytes.
        assertTrue(progress.size() > 1);
        assertEquals("currentSize: 50000 totalSize: 50000", progress.get(progress.size() - 1).msg);

        // A path with no file behind it must end in uploadError, which becomes the second event.
        uploader.upload(new File(app.getCacheDir(), "missing.mp4").getPath(), "missing.mp4", 1);
        waitFor(2);
        assertEquals("error", events.get(1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawsRecordedPercent() {
        SquarePercentAudioView view = new SquarePercentAudioView(app,
                Robolectric.buildAttributeSet().addAttribute(R.attr.percentMax, "100").build());
        view.setBeginListener(new SquarePercentAudioView.RecordBeginListener() {
            public void onRecordBegin() {
                events.add("begin");
            }
        });
        view.setEndListener(new SquarePercentAudioView.RecordEndListener() {
            public void onRecordEnd() {
                events.add("end");
            }
        });
        // percentMax is 100 and the countdown is 60 seconds, so the 30 seconds idled below take
        // the arc to 30 / 60, half its sweep.
        view.setCountdownTime(60);
        view.layout(0, 0, 100, 100);
        // The first down with "0" starts recording and fires the begin listener. A second down
        // with "1" stops it and fires the end listener, which gives [begin, end].
        view.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0), "0");
        // idleFor moves the main looper's clock forward by 30 seconds and runs the delayed steps
        // that grow the arc.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int progressColor = app.getResources().getColor(R.color.recordvideo_progress_color);
        int bgColor = app.getResources().getColor(R.color.recordvideo_progress_bg_color);
        // Half way: the arc runs clockwise from the top down the right side.
        assertEquals(progressColor, bitmap.getPixel(98, 52));
        assertEquals(bgColor, bitmap.getPixel(6, 52));
        view.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0), "1");
        assertEquals("[begin, end]", events.toString());
    }
}
