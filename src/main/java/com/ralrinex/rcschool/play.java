/*
 * Plays a video in full-screen landscape: onCreate reads a relative path from the launching
 * intent's "fileurl" extra, appends it to a fixed server base URL, attaches playback controls and
 * starts at once.
 */
package com.ralrinex.rcschool;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

public class play extends Activity {
    VideoView videoView;
    String id;
    String fileurl;//视频网址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title must be removed before setContentView, because Android rejects window feature
        // requests after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏播放
        setContentView(R.layout.play);
        fileurl=getIntent().getStringExtra("fileurl");
        videoView = (VideoView) findViewById(R.id.videoView);
        // A missing extra yields null, which string concatenation turns into the literal text
        // "null" in the URI.
        videoView.setVideoURI(Uri.parse("http://203.0.113.10:82/"+fileurl));
        // Gives the user pause and seek controls over the video view.
        MediaController mediaC = new MediaController(this);
        videoView.setMediaController(mediaC);
        videoView.start();
    }
}
