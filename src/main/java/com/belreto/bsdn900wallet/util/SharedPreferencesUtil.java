package com.belreto.bsdn900wallet.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

	public static String filename="params";
	
	public SharedPreferencesUtil(){
	}

	/**
	 * Establece un parametro tipo String en el SharedPreferences
	 * @param c es el contexto que estamos usando
	 * @param key es el nombre del parametro que vamos a reemplazar/agregar
	 * @param value es el valor nuevo del parametro
	 * @return true si se guardo exitosamente el nuevo valor
	 */
	public static boolean setStringParam(Context c, String key, String value) {
			try {
				SharedPreferences settings = c.getSharedPreferences(filename, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit(); 
				editor.putString(key, value);
				return editor.commit();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
	}

	/**
	 * Obtiene un parametro tipo String de SharedPreferences
	 * @param c es el contexto que estamos usando
	 * @param key es el nombre del parametro que vamos a obtener
	 * @return el valor leido del SharedPreferences (cadena vacia si no lo encontro)
	 */
	public static String getStringParam(Context c, String key) {
		try {
			SharedPreferences settings = c.getSharedPreferences(filename, Context.MODE_PRIVATE);
			return settings.getString(key, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Establece un parametro tipo Entero en el SharedPreferences
	 * @param c es el contexto que estamos usando
	 * @param key es el nombre del parametro que vamos a reemplazar/agregar
	 * @param value es el valor nuevo del parametro
	 * @return true si se guardo exitosamente el nuevo valor
	 */
	public static boolean setIntParam(Context c, String key, int value) {
		try {
			SharedPreferences settings = c.getSharedPreferences(filename, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit(); 
			editor.putInt(key, value);
			return editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Obtiene un parametro tipo Entero de SharedPreferences
	 * @param c es el contexto que estamos usando
	 * @param key es el nombre del parametro que vamos a obtener
	 * @return el valor leido del SharedPreferences (0 si no lo encontro)
	 */
	public static int getIntParam(Context c, String key) {
		try {
			SharedPreferences settings = c.getSharedPreferences(filename, Context.MODE_PRIVATE);
			return settings.getInt(key, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}	
}
