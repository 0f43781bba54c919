/*
 * Shows a home-screen widget with one of seven drawable pictures and opens MainActivity with a
 * deep-link URI when the picture is tapped. onUpdate rebuilds the view for each widget id it is
 * given. For each id, getImageIndex reads that widget's stored index and timestamp from the
 * "WidgetPrefs" shared preferences, and it rolls a new random picture once 24 hours have passed.
 * onEnabled sends a custom broadcast when the provider is enabled.
 */
package com.briroren;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RemoteViews;

import java.util.Random;

public class BriroRenWidget extends AppWidgetProvider {
    private static final String PREFS_NAME = "WidgetPrefs";
    private static final String IMAGE_KEY = "image";
    /**
     * Both keys get the widget id appended, e.g. "image5" and "lastUpdate5" for id 5, so each
     * widget instance keeps its own picture and timer.
     */
    private static final String LAST_UPDATE_KEY = "lastUpdate";

    // Список файлов картинок в ресурсах
    private static final int[] IMAGE_RESOURCES = {
            R.drawable.widget1,
            R.drawable.widget2,
            R.drawable.widget3,
            R.drawable.widget4,
            R.drawable.widget5,
            R.drawable.widget6,
            R.drawable.widget7,
    };

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.logic_app_kids_widget);

            // Получаем текущий индекс изображения из хранилища
            int imageIndex = getImageIndex(context, appWidgetId);

            // Устанавливаем изображение
            int imageResourceId = IMAGE_RESOURCES[imageIndex];
            // The index is in range because it is either the default 0 or a value drawn by nextInt
            // over this array's length, which holds only while the array is not shortened.
            views.setImageViewResource(R.id.imageView, imageResourceId);

            // Создаем Intent для запуска MainActivity
            Intent intent = new Intent(context, MainActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("logiclike-rukids://widget"));
            // Request code 0 and an identical intent are used for every widget, so all instances
            // share one PendingIntent; an explicit mutability flag is required from Android 12 on.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.imageView, pendingIntent);

            // Обновляем виджет
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    private int getImageIndex(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Получаем сохранённый индекс изображения
        int imageIndex = prefs.getInt(IMAGE_KEY+ appWidgetId, 0);
        long lastUpdate = prefs.getLong(LAST_UPDATE_KEY+ appWidgetId, 0);

        // With the default lastUpdate of 0, the elapsed time for a widget with no saved entry
        // exceeds 86,400,000 ms, so it gets a random picture at once; the draw may repeat the
        // previous picture.
        long currentTime = System.currentTimeMillis();

        // Проверяем, прошло ли 24 часа
        if (currentTime - lastUpdate >= 24 * 60 * 60 * 1000) {
            // Рандомно выбираем новую картинку
            imageIndex = new Random().nextInt(IMAGE_RESOURCES.length);
            editor.putInt(IMAGE_KEY+ appWidgetId, imageIndex);
            editor.putLong(LAST_UPDATE_KEY+ appWidgetId, currentTime);
            // apply() writes in the background, so the index is returned without waiting for the
            // write.
            editor.apply();
        }

        return imageIndex;
    }


    @Override
    public void onEnabled(Context context) {
        // Отправляем широковещательное сообщение о создании виджета
        Intent intent = new Intent("com.briroren.WIDGET_CREATE");
        // The broadcast is implicit, carrying only the action string and no data.
        context.sendBroadcast(intent);
    }

    @Override
    public void onDisabled(Context context) {
    }
}
