/*
 * Plays sound files from the app's assets with one MediaPlayer at a time. The player is kept while
 * the same path is replayed and replaced when the path changes. play builds or reuses the player,
 * turns the music on/off preference into a volume, then starts from the beginning. pause, resume,
 * restart and stop act on the current player, and release frees it and resets all state. The
 * paused flag links pause to resume, and currentPath decides whether play must create a new
 * player.
 */
package app.presenter.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import app.util.PrefsUtil;

/**
 * 媒体播放管理类
 */
public class MediaPlayerManager {

    public static final String TAG = "MediaPlayerManager";

    public Context context;
    /**
     * Kept even without a player, so createPlayer can apply it to the next one.
     */
    public float leftVolume;
    public float rightVolume;
    public MediaPlayer mediaPlayer;

    /**
     * True only between a successful pause and the next resume, stop, or successful play or
     * restart. resume checks it.
     */
    public boolean paused;
    public String currentPath;


    /**
     * 构造方法
     * */
    public MediaPlayerManager(Context context){
        this.context = context;
        resetState();
    }

    /**
     * 重置
     * */
    private void resetState(){
        leftVolume = 0.6f;
        rightVolume = 0.6f;
        mediaPlayer = null;
        paused = false;
        currentPath = null;
    }

    /**
     * 设置声音
     * */
    public void setVolume(float volume){
        rightVolume = volume;
        leftVolume = volume;
        if (mediaPlayer!=null){
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public float getVolume(){
        // Reports 0 when there is no player, even though the fields keep a volume. With the
        // default 0.6 on both sides it returns 0.6.
        return mediaPlayer!=null ? (leftVolume + rightVolume) / 2 : 0;
    }

    /**
     * 方法1、播放media，开始播放的时候调用
     * 播放音频时要使用 seekTo 方法设置到第0毫秒，
     * 保证在切换歌曲要从头开始播放 */
    public void play(String file, boolean loop){
        boolean music_setting = (boolean) PrefsUtil.getPref(context, "is_open_music", true);//是否开启了音乐
        if (music_setting){
            // Volume is set before any player is created, so createPlayer picks up the same level
            // from the fields.
            setVolume(0.6f);
        }else {
            setVolume(0);
        }
        if(currentPath == null){
            mediaPlayer = createPlayer(file);
            // currentPath is recorded even if createPlayer returned null. A repeat call with the
            // same file then does not retry creation and plays nothing.
            currentPath = file;
        } else if (!currentPath.equals(file)) {
            if(mediaPlayer != null){
                mediaPlayer.release();
            }
            mediaPlayer = createPlayer(file);
            currentPath = file;
        }
        if(mediaPlayer != null){
            // A reused player may be playing, paused or stopped. Stopping and then preparing
            // brings it back to Prepared before seekTo and start.
            mediaPlayer.stop();
            mediaPlayer.setLooping(loop);
            try {
                mediaPlayer.prepare();
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
                paused = false;
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * 方法2、判断音频是否在播放
     * */
    public boolean isPlaying(){
        if(mediaPlayer == null)
            return false;

        return mediaPlayer.isPlaying();
    }

    /**
     * 方法3、暂停音乐
     */
    public void pause(){
        if(mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    /**
     * 方法4、恢复播放
     * */
    public void resume(){
        if(mediaPlayer != null && paused) {
            mediaPlayer.start();
            paused = false;
        }
    }

    /**
     * 方法5、重新开始播放
     **/
    public void restart(){
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            try {
                mediaPlayer.prepare();
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
                paused = false;
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * 方法6、停止播放
     **/
    public void stop(){
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            paused = false;
        }
    }


    /**
     * 方法7、创建播放器
     **/
    private MediaPlayer createPlayer(String file){
        MediaPlayer mp = null;
        try{
            AssetFileDescriptor fileDescription = context.getAssets().openFd(file);
            mp = new MediaPlayer();
            mp.setDataSource(fileDescription.getFileDescriptor(), fileDescription.getStartOffset(), fileDescription.getLength());
            fileDescription.close();
            mp.prepare();
            mp.setVolume(leftVolume, rightVolume);
        } catch (Exception ignored) {
            if (mp != null) {
                mp.release();
            }
            mp = null;
        }
        return mp;
    }

    public void release(){
        if(mediaPlayer != null){
            mediaPlayer.release();
        }
        resetState();
    }

}
