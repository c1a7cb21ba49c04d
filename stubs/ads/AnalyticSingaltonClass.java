package ads;

import android.content.Context;

/**
 * Stand-in for the app's analytics service, which is not rebuilt here: screen names go nowhere.
 */
public class AnalyticSingaltonClass {

	private static final AnalyticSingaltonClass INSTANCE = new AnalyticSingaltonClass();

	public static AnalyticSingaltonClass getInstance(final Context context) {
		return INSTANCE;
	}

	public void sendScreenAnalytics(final String screenName) {
	}
}
