/*
 * Creates music and sound objects from files in the app's assets. All sounds are loaded into one
 * shared SoundPool on the music stream with up to 20 simultaneous streams. An asset that cannot be
 * opened becomes a RuntimeException naming the file.
 */
package dp.android.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import dp.android.framework.Audio;
import dp.android.framework.Music;
import dp.android.framework.Sound;

import java.io.IOException;

public class AndroidAudio implements Audio {
    AssetManager assets;
    SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);		// ボリュームボタンをメディアストリームに対応させる。
        this.assets = activity.getAssets();								// ファイルよみだし準備
        this.soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);			// SoundPool再生準備、同時発音数とストリーム種類を設定
    }

    @Override
    public Music newMusic(String filename) {
        try {
            AssetFileDescriptor assetDescriptor = assets.openFd(filename);			// assetからファイルをオープンする。
            // The descriptor is left open and handed to AndroidMusic.
            return new AndroidMusic(assetDescriptor);								// 音楽再生オブジェクトが生成される。
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + filename + "'");
        }
    }

    @Override
    public Sound newSound(String filename) {
        try {
            AssetFileDescriptor assetDescriptor = assets.openFd(filename);
            int soundId = soundPool.load(assetDescriptor, 0);
            // Only the returned sound ID is kept; the descriptor is closed once load returns.
            assetDescriptor.close();
            return new AndroidSound(soundPool, soundId);		// サウンド再生ｸﾗｽ
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + filename + "'");
        }
    }
}
