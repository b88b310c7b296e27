/*
 * On each widget update broadcast, starts QuickCleanService without an action, so the service only
 * redraws every widget from its current state.
 */
package in.syrino.android_cleaner.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

public class QuickCleanAppWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent intent = new Intent(context, QuickCleanService.class);
        context.startService(intent);
    }

}
