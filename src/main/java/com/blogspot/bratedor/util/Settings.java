/*
 * Keeps the best score as a long under the key maxscore in a private SharedPreferences file.
 */
package com.blogspot.bratedor.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {

    /*
     * Nombre de fichero de configuraciones
     */
    private static final String PREFERENCIAS_FILENAME = "configuraciones.xml";
    
    public static SharedPreferences getSettings(Context context){
        //MODE_PRIVATE: visible solo desde esta app
        return context.getSharedPreferences(PREFERENCIAS_FILENAME, Context.MODE_PRIVATE);
    }

    /**
     * commit writes synchronously; a null maxscore fails when it is unboxed for putLong.
     */
    public static void SetMaxScore(Context context, Long maxscore) {
    	SharedPreferences.Editor editor = getSettings(context).edit();
        editor.putLong("maxscore", maxscore);
        editor.commit();
	}
    
    /**
     * Returns defaultmaxScore until a record has been saved.
     */
    public static long GetMaxScore(Context context, long defaultmaxScore)
    {
    	return getSettings(context).getLong("maxscore", defaultmaxScore);
    }
}
