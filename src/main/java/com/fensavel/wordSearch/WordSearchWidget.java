/*
 * Handles the home-screen widget. On an update broadcast it builds one RemoteViews in which a tap
 * on the clock view opens MainActivity, and it applies that view to every placed instance of this
 * widget. All other broadcasts are ignored, because super.onReceive is never called.
 */
package com.fensavel.wordSearch;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class WordSearchWidget extends AppWidgetProvider {

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {

			final AppWidgetManager manager = AppWidgetManager
					.getInstance(context);
			if (manager != null) {
				final RemoteViews rv = new RemoteViews(
						context.getPackageName(), R.layout.widget);
				// The tap opens the game screen directly rather than the menu.
				final Intent startAppIntentWidget = new Intent(context,
						MainActivity.class);
				final PendingIntent pendingIntentWidget = PendingIntent
						.getActivity(context, 0, startAppIntentWidget, 0);
				rv.setOnClickPendingIntent(R.id.analogClock,
						pendingIntentWidget);
				// The IDs come from the manager rather than from the broadcast extras, so every
				// instance of this provider gets the new view.
				final int[] appIds = manager
						.getAppWidgetIds(new ComponentName(context, this
								.getClass()));
				for (final int appId : appIds) {
					manager.updateAppWidget(appId, rv);
				}
			}
		}
	}
}
