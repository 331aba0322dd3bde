/*
 * Holds the audio recording directory path, built once at class load from the application's root
 * path.
 */
package audio;

import com.lorsavio.lib.base.MyApplication;

public class AudioConfig {
	public static String audioPath = MyApplication.instance.rootPath + "/audio_record";


}
