/*
 * Fills the history table directly through HistoryRepository and checks what HistoryActivity
 * shows: rows ordered by time, newest first, each with title, URL and formatted date; a tapped row
 * returned as the activity result; and Clear emptying both the list and the table. The helpers row
 * and text are reused by FavoritesActivityTest.
 */
package com.bratelor.safebrowser.scenes.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.safebrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.Date;

import app.util.FormatUtils;
import dao.HistoryRepository;
import db.DatabaseManager;
import models.HistoryItem;

/**
 * The history screen as the browser opens it (request 3001), over rows made directly; how the browser
 * records a visit (one row per URL and day) is WebViewActivityTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * Idles the main looper first so the adapter has bound its rows;
     * findViewHolderForAdapterPosition gives null for a position not laid out, and this then
     * throws NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void visitsListNewestFirstAndClear() throws Exception {
        HistoryRepository history = (HistoryRepository) DatabaseManager.getHelper().getDao(HistoryItem.class);
        // Both visits fall on today, at 10 and at 11 o'clock, so only the hour orders them and the
        // 11 o'clock one must be row 0.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 10);
        history.create(new HistoryItem("News", "http://news.example/", day.getTime()));
        day.set(Calendar.HOUR_OF_DAY, 11);
        Date latest = day.getTime();
        history.create(new HistoryItem("Kids", "http://kids.example/", latest));

        try (ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class).setup()) {
            HistoryActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.rv_list);
            assertEquals(2, list.getAdapter().getItemCount());
            View first = row(list, 0);
            assertEquals("Kids", text(first, R.id.vTvName));
            assertEquals("http://kids.example/", text(first, R.id.vTvUrl));
            // The expected date goes through the same FormatUtils call with the activity's
            // context, so the check does not depend on the device's date format.
            assertEquals(FormatUtils.formatDateTime(latest, activity), text(first, R.id.vTvDate));
            assertEquals("http://news.example/", text(row(list, 1), R.id.vTvUrl));

            // Tapping the older row sets RESULT_OK with its URL in the arg_url extra.
            row(list, 1).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals("http://news.example/", shadowOf(activity).getResultIntent().getStringExtra("arg_url"));
        }

        // A fresh instance reads the table again, so Clear is checked on rows that came from the
        // database.
        try (ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.rv_list);
            controller.get().findViewById(R.id.vBtnClear).performClick();
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals(0, DatabaseManager.getHelper().getDao(HistoryItem.class).countOf());
        }
    }
}
