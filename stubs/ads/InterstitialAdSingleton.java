package ads;

import android.content.Context;

/**
 * Stand-in for the app's interstitial ad service, which is not rebuilt here: no ad loads, so none
 * shows.
 */
public class InterstitialAdSingleton {

	private static final InterstitialAdSingleton INSTANCE = new InterstitialAdSingleton();

	public static InterstitialAdSingleton getInstance(final Context context) {
		return INSTANCE;
	}

	public void showInterstitial() {
	}
}
