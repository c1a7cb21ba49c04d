package com.meltevan.dictionary;

import android.app.Application;
import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * Holds what the screens share: the search box typeface, every word that SplashScreen loads, and
 * the About us open count that paces interstitial ads.
 */
public class AppController extends Application {

	Typeface faceContent = Typeface.DEFAULT;
	ArrayList<DictionaryDataBean> allWords;
	int adPos;
}
