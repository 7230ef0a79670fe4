package com.calrivex.utils;

import android.graphics.Bitmap;

import java.util.Timer;

/**
 * Process-wide state shared across screens through public fields. Values last until the process
 * ends.
 */
public class NameSpaceCpvSingleton {

	 public boolean isToStartService = true;
	
	 public Timer  timer;
	 
	 public String msg = "";
	 public int selectedForSearch = 0;
	 public String caseUserName = "";
	 

	public Bitmap  googlemapBitmap;
	 
	 /**
	  * a private constructor so that no one can create instance of this class.
	  */
	 

	 private NameSpaceCpvSingleton() {
		 
	 }
	 
	   private static NameSpaceCpvSingleton namespaceSingleton;

		/**
		 * method to provide application wide single copy of this class
		 * 
		 * @return the shared instance
		 */
		public static NameSpaceCpvSingleton getInstance() {
			// Created on the first call; every later call returns that same instance.
			if (null == namespaceSingleton) {
				namespaceSingleton = new NameSpaceCpvSingleton();
			}
			return namespaceSingleton;

		}
}
