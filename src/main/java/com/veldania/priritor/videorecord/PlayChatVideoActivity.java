/*
 * Full-screen player for a chat video, opened from any Context through invoke() with a video path
 * and an optional cover path. onCreate shows the cover image, sizes the VideoView to the display,
 * and starts playback at once. A cover layer with a loading layer hides the video until the first
 * frame renders. When playback ends or fails, the cover comes back with a start button, and
 * tapping the button replays from the beginning. The back button and the back key both close the
 * screen.
 */
package com.veldania.priritor.videorecord;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veldania.priritor.R;
import com.veldania.priritor.bases.BaseActivity;
import com.veldania.priritor.im.render.MsgUtils;

import java.io.File;

/**
 * im里面播放聊天视频
 */
public class PlayChatVideoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys; invoke() always sets both, and onCreate reads both through getExtras().
     */
    public static final String VIDEO_PATH = "video_path";
    public static final String COVER_PATH = "cover_path";
    private VideoView videoView;
    private ImageView completeBackView;
    private ImageView completeOkView;
    private ImageView chatBackView;
    private String videoPath;
    private String coverPath;
    private MediaController mediaController;
    private ImageView coverView;
    ImageView startButton;
    FrameLayout coverLayout;
    FrameLayout loadingLayout;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context, start
     * this screen.
     */
    public static void invoke(Context activity, String video_path,String coverPath) {
        Intent intent = new Intent();
        intent.setClass(activity, PlayChatVideoActivity.class);
        intent.putExtra(VIDEO_PATH, video_path);
        intent.putExtra(COVER_PATH, coverPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_chat_video);

        // getExtras() is assumed non-null, which holds when the screen is started through
        // invoke().
        videoPath = getIntent().getExtras().getString(VIDEO_PATH);
        coverPath = getIntent().getExtras().getString(COVER_PATH);
        videoView = (VideoView) findViewById(R.id.video_view);
        completeBackView = (ImageView) findViewById(R.id.recordvideo_complete_back);
        completeOkView = (ImageView) findViewById(R.id.recordvideo_complete_ok);
        chatBackView = (ImageView) findViewById(R.id.iv_chat_play_video_back);
        coverLayout = (FrameLayout) findViewById(R.id.fl_cover);
        coverView = (ImageView) findViewById(R.id.iv_cover);
        loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
        startButton  = (ImageView) findViewById(R.id.iv_start_btn);
        startButton.setOnClickListener(this);
        // The VideoView is stretched to the full display size in pixels, so the parent must be a
        // RelativeLayout for this cast to work.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        videoView.setLayoutParams(layoutParams);

        completeBackView.setOnClickListener(this);
        completeOkView.setOnClickListener(this);
        chatBackView.setOnClickListener(this);
        if (!TextUtils.isEmpty(coverPath)) {
            if (coverPath.contains("http")) {
                ImageLoader.getInstance().displayImage(coverPath, coverView, MsgUtils.getDisplayOptions(this), null);
            } else {
                File thumbFile = new File(coverPath);
                // A missing local thumbnail is skipped without error, and the cover view keeps
                // whatever the layout gave it.
                if (thumbFile.exists()) {
                    ImageLoader.getInstance().displayImage("file://" + thumbFile.getPath(), coverView, MsgUtils.getDisplayOptions(this));
                }
            }
        }
        mediaController = new MediaController(this);
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(videoView);
        // The controller is attached but hidden, so no seek bar or pause controls appear over the
        // video.
        mediaController.setVisibility(View.INVISIBLE);
        videoView.requestFocus();
        // start() runs before the listeners below are set, so playback can begin while they are
        // still being registered.
        videoView.start();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The info listener can only be set on the MediaPlayer, which exists only after
                // preparation, so it is installed inside onPrepared.
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        switch (what) {
                            // The first rendered frame hides the cover and the loading layer.
                            // Until then the cover image stays on top of a blank video surface.
                            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                                coverLayout.setVisibility(View.GONE);
                                loadingLayout.setVisibility(View.GONE);
                                break;
                        }
                        return true;
                    }
                });
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Putting the cover and start button back after the end means the last frame is
                // hidden until the user taps to replay.
                coverLayout.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.VISIBLE);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                coverLayout.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.VISIBLE);
                // Returning false leaves the error unhandled here, so VideoView goes on with its
                // own default error handling after the cover is shown.
                return false;
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_chat_play_video_back:
                finish();
                break;
            case R.id.iv_start_btn:
                // Replay rewinds to zero first, since after completion the position stays at the
                // end.
                videoView.seekTo(0);
                videoView.start();
                coverLayout.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // finish() is called, and the key is still passed to super, which handles back itself as
        // well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
