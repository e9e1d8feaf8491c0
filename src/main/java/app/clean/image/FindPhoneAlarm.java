/*
 * Plays a looping tune and vibrates so the phone can be found, then stops on its own.
 * setAlarmRinging(true) saves the audio mode and the music and call volumes through
 * backupAudioState, which then raises both streams to maximum. setAlarmRinging(false) is called
 * directly or by the main-looper handler once timeoutMillis has passed. It stops sound and
 * vibration and puts the saved state back through restoreAudio. The playing flag links the two
 * calls: it stops a second start from overwriting the backup, and stops a stop from restoring
 * state that was never saved.
 */
package app.clean.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;

import app.common.util.CommonUtils;

import app.ui.callbacks.AlarmListener;
import app.ui.listeners.ShakeDustListener;

import com.obvivex.onekeyclean.R;

public class FindPhoneAlarm {
    public Context context;
    public AlarmListener listener;
    /**
     * The alarm stops 13000 ms, or 13 seconds, after the last start.
     */
    public long timeoutMillis = 13000;
    public MediaPlayer player;
    public Vibrator vibrator;
    public boolean playing = false;
    /**
     * Entries alternate wait and vibrate times in ms, starting with a wait. With repeat index 1,
     * the loop restarts at the first 300 ms buzz until cancel() is called.
     */
    public long[] vibratePattern = {200, 300, 200, 300, 200, 300};
    /**
     * -1 means no mode has been saved yet, and restoreAudio then leaves the mode unchanged.
     */
    public int audioMode = -1;

    public FindPhoneAlarm(Context context){
        this.context = context;
        try {
            vibrator = (Vibrator) context.getSystemService(
                    Context.VIBRATOR_SERVICE);
            player = MediaPlayer.create(context, R.raw.find_music);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setLooping(true);
            player.prepare();
        }catch (Exception e){
        }
    }

    /**
     * Any message here ends the ringing. Message 0 is the timeout posted by setAlarmRinging.
     */
    public Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setAlarmRinging(false);
        }
    };

    public synchronized void setAlarmRinging(boolean ringing){
        try {
            AudioManager aManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if(ringing){
                //保存用户之前的音频状态
                aManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // The earlier state is saved before volumes are raised, so restoreAudio can return
                // to it. A second trigger while ringing keeps the first backup.
                if (!playing) {
                    backupAudioState();
                }
                vibrator.vibrate(vibratePattern, 1);
                player.start();
                playing = true;
                // Removing the pending timeout before posting a new one restarts the window. A
                // trigger 10 s into ringing extends the end to 23 s after the first start.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, timeoutMillis);
            }else{
                handler.removeMessages(0);
                vibrator.cancel();
                if(player.isPlaying()){
                    // Rewinding before pausing makes the next start play from the beginning.
                    player.seekTo(0);
                    player.pause();
                }

                // The listener must be a ShakeDustListener. It is told to open the finish screen
                // on every stop, even when nothing was playing.
                if(listener != null){
                    ((ShakeDustListener)listener).openFinishScreen();
                }

                if(playing){
                    restoreAudio();
                    aManager.abandonAudioFocus(null);
                }
                playing = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * These are filled by backupAudioState. The max values are used to raise the streams, and the
     * current values to put them back.
     */
    public int musicMaxVolume = 0,musicVolume = 0,callMaxVolume = 0,callVolume=0;
    @SuppressLint("WrongConstant")
    public final void restoreAudio(){
        AudioManager aManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if(audioMode>=0){
            aManager.setMode(audioMode);
        }
        aManager.setSpeakerphoneOn(false);
        aManager.abandonAudioFocus(null);

        restoreStreamVolume(aManager, musicVolume,AudioManager.STREAM_MUSIC);
        restoreStreamVolume(aManager, callVolume,AudioManager.STREAM_VOICE_CALL);
    }

    @SuppressLint("WrongConstant")
    public final void backupAudioState(){
        try {
            AudioManager aManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioMode = aManager.getMode();
            musicMaxVolume = aManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            musicVolume = aManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            callMaxVolume = aManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            callVolume = aManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

            // A ring volume of 0 skips the rerouting below, but the music and call streams are
            // still raised to maximum.
            int ringVolume = aManager.getStreamVolume(AudioManager.STREAM_RING);
            if(ringVolume!=0){
                boolean a2dpOn = aManager.isBluetoothA2dpOn();
                boolean musicActive = aManager.isMusicActive();
                // With Bluetooth A2DP on, sound is sent to the speaker. The mode chosen depends on
                // the device brand.
                if (a2dpOn) {
                    if (musicActive) {
                        aManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    }
                    aManager.setSpeakerphoneOn(true);
                    if(CommonUtils.isBrand("OPPO")||CommonUtils.isBrand("VIVO")){
                        aManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    }else{
                        aManager.setMode(AudioManager.MODE_RINGTONE);
                    }
                }
            }

            // 将音乐和通话音量调至最大
            restoreStreamVolume(aManager, musicMaxVolume,AudioManager.STREAM_MUSIC);
            restoreStreamVolume(aManager, callMaxVolume,AudioManager.STREAM_VOICE_CALL);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets any target volume; backupAudioState also uses it to raise streams to maximum.
     */
    public final void restoreStreamVolume(AudioManager aManager, int volume,int streamType) {
        if(aManager!=null){
            aManager.setStreamVolume(streamType, volume, 0);
        }
        int currentVolume = aManager.getStreamVolume(streamType);
        // Steps one notch at a time toward the target. A step that leaves the volume unchanged
        // ends the loop. For example, with a target of 15 and a reading of 12, it raises to 13,
        // 14, 15 and stops.
        while(currentVolume != volume){
            int direction = currentVolume < volume?
                    AudioManager.ADJUST_RAISE: AudioManager.ADJUST_LOWER;
            aManager.adjustStreamVolume(streamType, direction, 0);

            int newVolume = aManager.getStreamVolume(streamType);
            if (newVolume == currentVolume) {
                break;
            }
            currentVolume = newVolume;
        }
    }
}
