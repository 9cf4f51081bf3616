/*
 * Plays one video file full screen and reports back how playback ended. onCreate builds the path
 * from the launching intent's extras and starts the VideoView. Completion, a playback error, or a
 * pause while the video still plays all go through finishAV, which sets the result and closes the
 * activity.
 */
package com.cdmcy.channel;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.VideoView;

import java.io.File;

/**
 * Plays filePath/fileName.fileFormat full screen for Sprites.SDK_showAV. The result carries
 * isFinishAV: 1 when the video ended or could not be played, 2 with the three extras when it was
 * stopped before its end, so that Sprites starts the same file again.
 */
public class VideoSurface extends Activity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finishAV(1);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener; the result is still 1.
                finishAV(1);
                return true;
            }
        });
        videoView.setVideoPath(new File(intent.getStringExtra("filePath"),
                intent.getStringExtra("fileName") + "." + intent.getStringExtra("fileFormat")).getPath());
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving through finish or back does not count as stopped early, and a paused video does
        // not either; only a pause during playback sends 2.
        if (!isFinishing() && videoView.isPlaying()) {
            finishAV(2);
        }
    }

    private void finishAV(int isFinishAV) {
        Intent data = new Intent();
        // Copying the launch extras sends filePath, fileName and fileFormat back with isFinishAV,
        // so the caller can start the same file again.
        data.putExtras(getIntent());
        data.putExtra("isFinishAV", isFinishAV);
        setResult(RESULT_OK, data);
        finish();
    }
}
