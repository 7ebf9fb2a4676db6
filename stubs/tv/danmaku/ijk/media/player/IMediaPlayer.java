// Stand-in for ijkplayer's IMediaPlayer (bilibili's ijkplayer is served by no registry). Only the members the
// live-view control calls; the cloud-playback issue's player may bring more.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    void setOnPreparedListener(OnPreparedListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }
}
