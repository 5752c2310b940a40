/*
 * Plays the key-press sound picked in preferences. One shared instance, reached through
 * getInstance, holds the context, a SoundPool, the loaded sample id and a volume. init must run
 * before playSound, because playSound reads the context and, below API 23, the pool that init
 * sets. init releases any earlier pool, builds a new one, loads the sample named by the keytone
 * preference and takes the volume from the system stream. playSound does nothing unless the sound
 * preference is on; from API 23 it creates a fresh MediaPlayer through loadMediaPlayer for each
 * press, and otherwise it plays the pooled sample.
 */
package quaritor.com.object;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;

import quaritor.com.R;

public class Effects{

    /**
     * Passed as the priority argument of each SoundPool.load call and used as the key of
     * soundPoolMap.
     */
    public static final int             SOUND_1                   = 1;
    private static final String         TAG                       = Effects.class.toString();
    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static final Effects        INSTANCE                  = new Effects();
    private Context                     context;
    private SoundPool                   soundPool;
    private float                       volume;
    /**
     * Id returned by SoundPool.load for the chosen keytone; only the pool branch of playSound
     * plays it.
     */
    private int                         soundID;
    private HashMap<Integer, Integer>   soundPoolMap;

    private Effects(){}

    public static Effects getInstance(){
        return INSTANCE;
    }


    public void init(Context context){
        this.context = context;
        // The pool of the previous init, and its samples, are released.
        if(soundPool != null){
            soundPool.release();
        }
        // From API 21 the builder allows up to 25 simultaneous streams tagged as sonification;
        // older devices use the legacy constructor with 10 streams on the music stream.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            SoundPool.Builder builder= new SoundPool.Builder();
            builder.setMaxStreams(25).setAudioAttributes(audioAttrib);
            soundPool = builder.build();
        }
        else{
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        }

        Log.d(TAG, "initsound: "+Preference.getKeytone(context, Constant.KEYTONE));

        // Names match case-insensitively, and "Default" and any unknown name load glass, as in
        // loadMediaPlayer.
        if(Preference.getKeytone(context,Constant.KEYTONE).equalsIgnoreCase("Water")){
            // SoundPool.load returns the id at once and decodes in the background, so a play
            // issued before decoding ends makes no sound.
            soundID = soundPool.load(context, R.raw.water, SOUND_1);
        }else if(Preference.getKeytone(context,Constant.KEYTONE).equalsIgnoreCase("Piano")){
            soundID = soundPool.load(context, R.raw.sound_1, SOUND_1);
        }else if(Preference.getKeytone(context,Constant.KEYTONE).equalsIgnoreCase("Tock")){
            soundID = soundPool.load(context, R.raw.tock, SOUND_1);
        }else if(Preference.getKeytone(context,Constant.KEYTONE).equalsIgnoreCase("Samsung")){
            soundID = soundPool.load(context, R.raw.samsung, SOUND_1);
        }else if(Preference.getKeytone(context,Constant.KEYTONE).equalsIgnoreCase("Wood")){
            soundID = soundPool.load(context, R.raw.wood, SOUND_1);
        }else if(Preference.getKeytone(context,Constant.KEYTONE).equalsIgnoreCase("iphone")){
            soundID = soundPool.load(context, R.raw.iphone, SOUND_1);
        }else if(Preference.getKeytone(context,Constant.KEYTONE).equalsIgnoreCase("Typewriter")){
            soundID = soundPool.load(context, R.raw.sound_3, SOUND_1);
        }else if(Preference.getKeytone(context,Constant.KEYTONE).equalsIgnoreCase("Cup")){
            soundID = soundPool.load(context, R.raw.cup, SOUND_1);
        }else if(Preference.getKeytone(context,Constant.KEYTONE).equalsIgnoreCase("Default")){
            soundID = soundPool.load(context, R.raw.glass, SOUND_1);
        }else{
            soundID = soundPool.load(context, R.raw.glass, SOUND_1);
        }

        // Load the sound
        soundPoolMap = new HashMap<Integer, Integer>();
        // This loads glass a second time, whatever the keytone, so the pool holds two samples and
        // the map points SOUND_1 at the glass one.
        soundPoolMap.put(SOUND_1, soundPool.load(context, R.raw.glass, SOUND_1));

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The cast comes before the division so the ratio is not cut to 0 by integer division; a
        // system volume of 5 out of a maximum of 7 gives 5/7, about 0.71, used for both channels
        // in playSound.
        volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) / audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
    }
    /**
     * The sound is picked from the keytone preference. For MediaPlayer that happens on every call,
     * so a keytone change applies on the next press, but the pool branch keeps the sample chosen
     * at the last init.
     */
    public void playSound(int soundId){
        Log.d(TAG, "playSound: "+Preference.getSound(context,Constant.SOUND));
        if(Preference.getSound(context,Constant.SOUND)){
            Log.i(TAG,"!!!!!!!!!!!!!! playSound_1 !!!!!!!!!!");

                // Each press here builds and starts its own player, so overlapping presses play
                // together; the field keeps only the latest, and each earlier player still
                // releases itself through its completion listener.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer = loadMediaPlayer();
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // stop can throw if the player is in a state that does not allow it;
                            // the exception is ignored so release still runs.
                            try { mp.stop(); } catch(Exception e) { }
                            mp.release();
                        }
                    });
                    // Returning true marks the error as handled, so the failed player's completion
                    // listener is not called; it is released here. The field is replaced by a glass
                    // player that releases itself.
                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener(){
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra){
                            mp.release();

                            mediaPlayer = MediaPlayer.create(context, R.raw.glass);
                            mediaPlayer.start();
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    try { mp.stop(); } catch(Exception e) { }
                                    mp.release();
                                }
                            });
                            return true;

                        }
                    });

                }
                  else{
                    // Same volume on the left and right channels, priority 1, played once at
                    // normal rate.
                    soundPool.play(
                            soundID,
                            volume,
                            volume,
                            priority,
                            no_loop,
                            normal_playback_rate
                    );
                }


        }
    }
    /**
     * The player most recently started by playSound or by its error handler.
     */
    MediaPlayer mediaPlayer;
    /**
     * Maps the keytone name the same way init does and returns a new player from
     * MediaPlayer.create, already prepared for start; a new player is made on every call and the
     * caller owns and must release it.
     */
    public MediaPlayer loadMediaPlayer(){
        MediaPlayer player;
        if(Preference.getKeytone(context,Constant.KEYTONE).equalsIgnoreCase("Water")){
            player = MediaPlayer.create(context, R.raw.water);
        }else if(Preference.getKeytone(context,Constant.KEYTONE).equalsIgnoreCase("Piano")){
            player = MediaPlayer.create(context, R.raw.sound_1);
        }else if(Preference.getKeytone(context,Constant.KEYTONE).equalsIgnoreCase("Tock")){
            player = MediaPlayer.create(context, R.raw.tock);
        }else if(Preference.getKeytone(context,Constant.KEYTONE).equalsIgnoreCase("Samsung")){
            player = MediaPlayer.create(context, R.raw.samsung);
        }else if(Preference.getKeytone(context,Constant.KEYTONE).equalsIgnoreCase("Wood")){
            player = MediaPlayer.create(context, R.raw.wood);
        }else if(Preference.getKeytone(context,Constant.KEYTONE).equalsIgnoreCase("iphone")){
            player = MediaPlayer.create(context, R.raw.iphone);
        }else if(Preference.getKeytone(context,Constant.KEYTONE).equalsIgnoreCase("Typewriter")){
            player = MediaPlayer.create(context, R.raw.sound_3);
        }else if(Preference.getKeytone(context,Constant.KEYTONE).equalsIgnoreCase("Cup")){
            player = MediaPlayer.create(context, R.raw.cup);
        }else if(Preference.getKeytone(context,Constant.KEYTONE).equalsIgnoreCase("Default")){
            player = MediaPlayer.create(context, R.raw.glass);
        }else{
            player = MediaPlayer.create(context, R.raw.glass);
        }

        return player;
    }
    // Stream priority, 0 is the lowest
    int priority = 1;
    /**
     * Loop count for SoundPool.play: 0 plays the sample once with no repeat.
     */
    int no_loop = 0;
    // Playback Stream Rate. 1.0 = normal playback rate
    float normal_playback_rate = 1f;
}
