// Small stand-in for the JieCao video player library (served by no registry): shows the thumb image
// (Glide) with the title and a play mark; a tap plays the url in a VideoView.
package com.xckj.video;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

/**
 * The only interaction is a tap that starts playback; there is no seek bar, pause or full-screen
 * control as in the JieCao player, and startPlay returns at once while a VideoView is already
 * showing.
 */
public class JCVideoPlayer extends FrameLayout {

    private final ImageView thumb;
    private final TextView title;
    private final TextView play;
    private VideoView videoView;
    private String url;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(16, 8, 16, 8);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        play = new TextView(context);
        play.setText("\u25B6");
        play.setTextSize(36);
        play.setTextColor(Color.WHITE);
        addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlay();
            }
        });
    }

    /**
     * Shows the thumb and the title and keeps the url for a tap; stops what played before.
     * Returns false when there is no url to play.
     */
    public boolean setUp(String url, String thumbUrl, String titleText) {
        this.url = url;
        title.setText(titleText == null ? "" : titleText);
        stopPlay();
        if (thumbUrl != null && !thumbUrl.isEmpty()) {
            Glide.with(getContext()).load(thumbUrl).into(thumb);
        } else {
            thumb.setImageDrawable(null);
        }
        return url != null && !url.isEmpty();
    }

    private void startPlay() {
        if (url == null || url.isEmpty() || videoView != null) {
            return;
        }
        videoView = new VideoView(getContext());
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumb.setVisibility(GONE);
        play.setVisibility(GONE);
        title.setVisibility(GONE);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    private void stopPlay() {
        if (videoView != null) {
            videoView.stopPlayback();
            removeView(videoView);
            videoView = null;
        }
        thumb.setVisibility(VISIBLE);
        play.setVisibility(VISIBLE);
        title.setVisibility(title.getText().length() > 0 ? VISIBLE : GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlay();
    }
}
