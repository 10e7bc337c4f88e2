/*
 * Plays a WAV from the mod's resources at a percentage volume, on a new thread per call, so
 * loading never blocks the caller. The whole file is read into a Clip, the gain is set in
 * decibels, and the clip closes itself once playback stops.
 */
package enough.module;

import enough.Enough;

import java.io.BufferedInputStream;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineEvent;

@Marker
public class SoundPlayer {

    public static void playSound(String fileName, float volume) {
        new Thread(() -> {
            try {
                // fileName has no extension; "click" resolves to /assets/enough/sounds/click.wav
                // next to the Enough class's resources.
                String path = "/assets/enough/sounds/" + fileName + ".wav";
                InputStream is = Enough.class.getResourceAsStream(path);
                if (is == null) {
                    System.out.println("Sound not found: " + path);
                    return;
                }

                // Buffering gives AudioSystem the mark and reset support it needs to detect the
                // format from a plain stream.
                InputStream bufferedIn = new BufferedInputStream(is);
                AudioInputStream audioIn = AudioSystem.getAudioInputStream(bufferedIn);
                Clip clip = AudioSystem.getClip();
                clip.open(audioIn);
                // Closing the stream right after open works because open loads all the audio data
                // into the clip.
                audioIn.close();

                // If the clip has no MASTER_GAIN control, the error is only printed and the clip
                // still plays at its default level.
                try {
                    FloatControl gainControl = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
                    // Volume 100 gives level 1 and 0 dB; 50 gives about -6 dB (20 times log10 of
                    // 0.5).
                    float level = volume / 100f;
                    if (level <= 0.0f) level = 0.0001f; // Near-silent if 0 or below
                    // A level of 0.0001 becomes -80 dB before clamping.
                    float db = (float) (Math.log10(level) * 20.0);
                    // Clamping to the control's range means volumes above 100 cannot push the gain
                    // past its maximum.
                    db = Math.max(gainControl.getMinimum(), Math.min(gainControl.getMaximum(), db));
                    gainControl.setValue(db);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The clip is released once it has played.
                clip.addLineListener(event -> {
                    if (event.getType() == LineEvent.Type.STOP) clip.close();
                });
                // The listener is attached before starting so the STOP event cannot be missed.
                clip.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
