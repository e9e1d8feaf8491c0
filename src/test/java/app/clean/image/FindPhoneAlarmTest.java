/*
 * Checks that FindPhoneAlarm, when it stops ringing, puts back the audio mode and the music and
 * voice-call volumes it found when ringing started. It also checks that a stop without a start
 * changes nothing. Each test fixes known levels first and registers the ring sound with
 * Robolectric's media player so playback can start.
 */
package app.clean.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

import com.obvivex.onekeyclean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FindPhoneAlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    private FindPhoneAlarm alarm() {
        // ShadowMediaPlayer only prepares sources it has info for. 60000 ms of length and no
        // preparation delay let the alarm start playing at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + R.raw.find_music), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Distinct starting values (in-call mode, music 3, voice 2) so each restore can be told
        // apart from a default or a maximum.
        audio.setMode(AudioManager.MODE_IN_CALL);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 2, 0);
        return new FindPhoneAlarm(app);
    }

    @Test
    public void stoppingPutsTheModeAndVolumesBack() {
        FindPhoneAlarm alarm = alarm();
        alarm.setAlarmRinging(true);
        // Ringing raises music to the stream's maximum.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // triggered again while ringing: the levels from before the first ring still come back
        alarm.setAlarmRinging(true);
        alarm.setAlarmRinging(false);
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        assertFalse(alarm.player.isPlaying());
    }

    @Test
    public void stoppingWithoutStartingLeavesTheVolumesAlone() {
        FindPhoneAlarm alarm = alarm();
        // Without a ring nothing was saved, so music stays at 3.
        alarm.setAlarmRinging(false);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
