package ads;

import android.content.Context;

import com.google.android.gms.ads.AdView;

/**
 * Stand-in for the app's banner ad service, which is not rebuilt here: no ad loads, so the banner
 * stays hidden.
 */
public class GoogleAds {

	public GoogleAds(final Context context, final AdView adView) {
	}

	public void startAdsCall() {
	}

	public void stopAdsCall() {
	}

	public void destroyAds() {
	}
}
