/*
 * Keeps one IjkMediaPlayer at a time and tracks two states: mCurrentState, what the player is in
 * now, and mTargetState, what the caller last asked for. Calls made before the player is prepared
 * are recorded (start as the target state, seekTo as mSeekWhenPrepared) and carried out in the
 * prepared callback, seek first, then start. Each player's callbacks update these fields before
 * passing the event on to the listener held in the view. Mute and speed live in fields as well, so
 * openVideo and the prepared callback can apply them to a new player.
 */
package com.syvolin.cloud.newCloud.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The player view of a cloud recording: an ijkplayer behind a FrameLayout, in the manner of IjkVideoView.
 * setVideoPath opens a new player; start() before it is prepared starts it once it is. Listeners set here
 * are handed to every player the view opens, and so is a speed set since playback last stopped: after
 * stopPlayback the next player starts at normal speed.
 */
public class CloudVideoView extends FrameLayout {

  /**
   * isInPlaybackState counts ERROR, IDLE and PREPARING as not ready, and PREPARED, PLAYING, PAUSED
   * and PLAYBACK_COMPLETED as able to take player calls.
   */
  private static final int STATE_ERROR = -1;
  private static final int STATE_IDLE = 0;
  private static final int STATE_PREPARING = 1;
  private static final int STATE_PREPARED = 2;
  private static final int STATE_PLAYING = 3;
  private static final int STATE_PAUSED = 4;
  private static final int STATE_PLAYBACK_COMPLETED = 5;

  private String mPath;
  private IjkMediaPlayer mMediaPlayer;
  private int mCurrentState = STATE_IDLE;
  /**
   * What the caller asked for, kept apart from mCurrentState so a start() made while preparing
   * still takes effect in the prepared callback.
   */
  private int mTargetState = STATE_IDLE;
  private boolean mBuffering;
  private boolean mMute;
  /**
   * Applied to each new player in openVideo; only stopPlayback puts it back to 1, release leaves
   * it as it is.
   */
  private float mSpeed = 1f;
  /**
   * A pending seek in ms; 0 means none is pending.
   */
  private int mSeekWhenPrepared;
  private boolean mFitWidth;
  private boolean mReleaseOnSurfaceDestroyed;

  private IMediaPlayer.OnPreparedListener mOnPreparedListener;
  private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
  private IMediaPlayer.OnInfoListener mOnInfoListener;
  private IMediaPlayer.OnErrorListener mOnErrorListener;
  private IMediaPlayer.OnCompletionListener mOnCompletionListener;
  private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;

  public CloudVideoView(Context context) {
    super(context);
  }

  public CloudVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setVideoPath(String path) {
    mPath = path;
    mSeekWhenPrepared = 0;
    openVideo();
  }

  private void openVideo() {
    // With no path set, resume() and the first openVideo do nothing.
    if (mPath == null) {
      return;
    }
    // Passing false keeps mTargetState, so a start() asked for before the reopen still plays once
    // the new player is prepared.
    release(false);
    final IjkMediaPlayer player = new IjkMediaPlayer();
    // With start-on-prepared at 0 the player waits when prepared; playback begins only through
    // start() in the prepared callback when the target is PLAYING.
    player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0L);
    player.setOnPreparedListener(mp -> {
      mCurrentState = STATE_PREPARED;
      // Mute may have changed while no player existed, so the volume is set again here: 0 when
      // muted, 1 otherwise.
      mp.setVolume(mMute ? 0 : 1, mMute ? 0 : 1);
      if (mOnPreparedListener != null) {
        mOnPreparedListener.onPrepared(mp);
      }
      if (mSeekWhenPrepared != 0) {
        seekTo(mSeekWhenPrepared);
      }
      if (mTargetState == STATE_PLAYING) {
        start();
      }
    });
    player.setOnInfoListener((mp, what, extra) -> {
      if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
        // Tracked so isBuffering can report stalls after preparation, not only the preparing
        // phase.
        mBuffering = true;
      } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
        mBuffering = false;
      }
      if (mOnInfoListener != null) {
        mOnInfoListener.onInfo(mp, what, extra);
      }
      return true;
    });
    player.setOnBufferingUpdateListener((mp, percent) -> {
      if (mOnBufferingUpdateListener != null) {
        mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
      }
    });
    player.setOnCompletionListener(mp -> {
      mCurrentState = STATE_PLAYBACK_COMPLETED;
      mTargetState = STATE_PLAYBACK_COMPLETED;
      if (mOnCompletionListener != null) {
        mOnCompletionListener.onCompletion(mp);
      }
    });
    player.setOnErrorListener((mp, what, extra) -> {
      mCurrentState = STATE_ERROR;
      mTargetState = STATE_ERROR;
      // A stall that ends in an error would otherwise leave isBuffering true.
      mBuffering = false;
      if (mOnErrorListener != null) {
        mOnErrorListener.onError(mp, what, extra);
      }
      return true;
    });
    player.setOnSeekCompleteListener(mp -> {
      if (mOnSeekCompleteListener != null) {
        mOnSeekCompleteListener.onSeekComplete(mp);
      }
    });
    try {
      // setDataSource may throw; mMediaPlayer is only assigned after it and setSpeed succeed, and
      // on an exception the error listener gets MEDIA_ERROR_UNKNOWN with MEDIA_ERROR_IO as extra.
      player.setDataSource(mPath);
      player.setSpeed(mSpeed);
      mMediaPlayer = player;
      // Set before prepareAsync so that, while preparing, isBuffering reports true and start or
      // seekTo are deferred.
      mCurrentState = STATE_PREPARING;
      player.prepareAsync();
    } catch (Exception e) {
      mCurrentState = STATE_ERROR;
      mTargetState = STATE_ERROR;
      if (mOnErrorListener != null) {
        mOnErrorListener.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO);
      }
    }
  }

  private boolean isInPlaybackState() {
    return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
        && mCurrentState != STATE_PREPARING;
  }

  public void start() {
    if (isInPlaybackState()) {
      mMediaPlayer.start();
      mCurrentState = STATE_PLAYING;
    }
    // Set even when the player is not ready, which is how a start before preparation takes effect
    // later.
    mTargetState = STATE_PLAYING;
  }

  public void pause() {
    if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
      mMediaPlayer.pause();
      mCurrentState = STATE_PAUSED;
    }
    // Also cancels a start still pending from before preparation.
    mTargetState = STATE_PAUSED;
  }

  /** Opens the current path again, as after the surface came back. */
  public void resume() {
    openVideo();
  }

  public void seekTo(int msec) {
    if (isInPlaybackState()) {
      mMediaPlayer.seekTo(msec);
      mSeekWhenPrepared = 0;
    } else {
      // Only the last seek asked for before preparation is kept.
      mSeekWhenPrepared = msec;
    }
  }

  public void stopPlayback() {
    // Reset even when no player is open.
    mSpeed = 1f;
    if (mMediaPlayer != null) {
      mMediaPlayer.stop();
      mMediaPlayer.release();
      mMediaPlayer = null;
      mCurrentState = STATE_IDLE;
      mTargetState = STATE_IDLE;
      mBuffering = false;
    }
  }

  /** Releases the player; cleartargetstate also forgets that playback was wanted. */
  public void release(boolean cleartargetstate) {
    // With no player open this does nothing, so the target state is not cleared either.
    if (mMediaPlayer != null) {
      mMediaPlayer.release();
      mMediaPlayer = null;
      mCurrentState = STATE_IDLE;
      mBuffering = false;
      if (cleartargetstate) {
        mTargetState = STATE_IDLE;
      }
    }
  }

  /** The player goes with the view's surface: it is released when the view leaves its window. */
  public void releaseOnSurfaceDestroyed() {
    mReleaseOnSurfaceDestroyed = true;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (mReleaseOnSurfaceDestroyed) {
      // Clears the target state too, so a later resume() opens the path again without starting
      // playback until start() is called.
      release(true);
    }
  }

  public boolean isPlaying() {
    return isInPlaybackState() && mMediaPlayer.isPlaying();
  }

  /** True while the player loads the stream: preparing, or between BUFFERING_START and BUFFERING_END. */
  public boolean isBuffering() {
    return mMediaPlayer != null && (mCurrentState == STATE_PREPARING || mBuffering);
  }

  public int getCurrentPosition() {
    // A position or duration from the player is a long in ms, cast to int here; 0 or -1 comes back
    // while no prepared player exists.
    return isInPlaybackState() ? (int) mMediaPlayer.getCurrentPosition() : 0;
  }

  public int getDuration() {
    return isInPlaybackState() ? (int) mMediaPlayer.getDuration() : -1;
  }

  public void setSpeed(float speed) {
    mSpeed = speed;
    if (mMediaPlayer != null) {
      mMediaPlayer.setSpeed(speed);
    }
  }

  public void setMute(boolean mute) {
    mMute = mute;
    if (mMediaPlayer != null) {
      mMediaPlayer.setVolume(mute ? 0 : 1, mute ? 0 : 1);
    }
  }

  /** The picture the view shows now, at the view's size. */
  public Bitmap getSnapshot() {
    // Before layout the view measures 0 by 0, and Bitmap.createBitmap rejects a zero size, so each
    // side is at least 1 pixel.
    int width = Math.max(1, getWidth());
    int height = Math.max(1, getHeight());
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    draw(new Canvas(bitmap));
    return bitmap;
  }

  /** The view takes its parent's width and keeps the height its layout gives it. */
  public void forceFitWidth() {
    mFitWidth = true;
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // A parent width given as AT_MOST 1080 becomes EXACTLY 1080; an UNSPECIFIED spec carries no
    // width to take, so it is left alone, and the height spec is never changed.
    if (mFitWidth && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Listeners are read when the event fires, so one set after setVideoPath still hears the player
   * already open.
   */
  public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
    mOnPreparedListener = l;
  }

  public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener l) {
    mOnBufferingUpdateListener = l;
  }

  public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
    mOnInfoListener = l;
  }

  public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
    mOnErrorListener = l;
  }

  public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
    mOnCompletionListener = l;
  }

  public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener l) {
    mOnSeekCompleteListener = l;
  }
}
