/*
 * Shows the FAQ dialog built from the FAQ response and, when an entry is tapped, opens the
 * experience whose n equals the entry's code as a MomentUtils moment over the dialog. momentUtils
 * doubles as a busy flag: taps are ignored while it is non-null, and it is cleared when the moment
 * dismisses or when showMoment's completion runnable runs. Observers of this object get SHOW_FAQ
 * when the dialog shows, plus the LAUNCH_MOMENT, EVENT and CALL_GOAL_REACHED responses that the
 * moment sends; other response types are dropped. showFAQ has to run before any listener fires,
 * since the listeners use faqDialog.
 */
package com.lorrino.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.bratelor.safebrowser.R;
import com.lorrino.network.RestClient;
import com.lorrino.network.model.response.DataInfo;
import com.lorrino.network.model.response.GetExperienceResponse;
import com.lorrino.network.model.response.GetFAQResponse;
import com.lorrino.network.model.response.Moment;
import com.lorrino.provider.callback.LorrinoResponse;
import com.lorrino.provider.callback.LorrinoResponseType;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Shows the FAQ screen: a list of entries, searchable when the FAQ says so. Tapping an entry shows
 * the experience whose moment name is the entry's code. Observers get SHOW_FAQ when the screen
 * shows, and the goals, events and moment launches of the experiences' buttons.
 */
public class FAQUtils extends Observable {

    private static final String TAG = FAQUtils.class.getSimpleName();

    private final Activity activity;
    private final GetFAQResponse faqResponse;
    private final List<GetExperienceResponse> experiences;
    private final RestClient restClient;
    private final DialogInterface.OnDismissListener onDismissListener;
    private final MomentUtils.OnImageLoadingErrorListener onImageLoadingErrorListener;

    /**
     * Null until showFAQ runs, which is why dismissFAQ checks it.
     */
    private FAQDialog faqDialog;
    /**
     * Non-null from an entry tap until the experience is dismissed or its completion runs.
     */
    private MomentUtils momentUtils;

    public FAQUtils(Activity activity, GetFAQResponse faqResponse, List<GetExperienceResponse> experiences,
                    RestClient restClient, DialogInterface.OnDismissListener onDismissListener,
                    MomentUtils.OnImageLoadingErrorListener onImageLoadingErrorListener) {
        this.activity = activity;
        this.faqResponse = faqResponse;
        this.experiences = experiences;
        this.restClient = restClient;
        this.onDismissListener = onDismissListener;
        this.onImageLoadingErrorListener = onImageLoadingErrorListener;
    }

    public void showFAQ() {
        // Null entries are dropped, and null data gives an empty list rather than an error.
        List<DataInfo> items = new ArrayList<>();
        if (faqResponse.data != null) {
            for (DataInfo dataInfo : faqResponse.data) {
                if (dataInfo != null) {
                    items.add(dataInfo);
                }
            }
        }
        // Missing colors fall back to dark gray, gray and black.
        int mainColor = getColor(faqResponse.mainColor, Color.DKGRAY);
        int subColor = getColor(faqResponse.subColor, Color.GRAY);
        int headColor = getColor(faqResponse.headColor, Color.BLACK);

        // The listeners are field initializers, which run before the constructor body, so they are
        // never null here.
        faqDialog = new FAQDialog(activity, itemClickListener, emailClickListener, showListener, onDismissListener);
        // The e-mail button is enabled only when an address is present.
        faqDialog.styleDialog(mainColor, subColor, headColor, !TextUtils.isEmpty(faqResponse.email),
                faqResponse.showSearch, faqResponse.title, faqResponse.searchTitle, faqResponse.searchSubtitle);
        faqDialog.setAdapterForList(new FAQListAdapter(activity, R.layout.lorrino_faq_item, items,
                mainColor, subColor, headColor, faqResponse.showSearch));
        faqDialog.updateProgressBar(false);
        faqDialog.show();
    }

    public void dismissFAQ() {
        if (momentUtils != null) {
            // Any open experience is dismissed too, so none stays on screen after the FAQ goes.
            momentUtils.dismissMoment();
        }
        if (faqDialog != null && faqDialog.isShowing()) {
            faqDialog.dismiss();
        }
    }

    private int getColor(String rgb, int defaultColor) {
        // Colors come without the leading '#': "FF8800" becomes "#FF8800"; a malformed string
        // makes parseColor throw IllegalArgumentException, which is not caught here.
        return TextUtils.isEmpty(rgb) ? defaultColor : Color.parseColor("#" + rgb);
    }

    private void showExperience(GetExperienceResponse experience) {
        // A moment is built on the spot: its name is the experience's code and its content is the
        // experience's values.
        Moment moment = new Moment();
        moment.name = experience.n;
        moment.show = true;
        moment.subObjects = experience.values;

        // The progress bar stays up until momentShowListener or the completion runnable hides it.
        faqDialog.updateProgressBar(true);
        momentUtils = new MomentUtils(activity, moment, restClient, experience.images, null, null,
                momentDismissListener, null, false, momentShowListener, onImageLoadingErrorListener);
        // The observer is attached before showMoment so that no notification sent while showing is
        // missed.
        momentUtils.addObserver(momentObserver);
        // When MomentUtils runs this runnable, the progress bar hides and momentUtils is cleared,
        // which lets the next tap through.
        momentUtils.showMoment(experience.n, new Runnable() {
            @Override
            public void run() {
                faqDialog.updateProgressBar(false);
                momentUtils = null;
            }
        });
    }

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Object item = parent.getItemAtPosition(position);
            // Rows that are not DataInfo are ignored, and so are taps while an experience is open.
            if (!(item instanceof DataInfo) || momentUtils != null) {
                return;
            }
            String code = ((DataInfo) item).code;
            // The first experience whose n equals the code wins; a null code matches nothing and
            // goes to the log.
            for (GetExperienceResponse experience : experiences) {
                if (experience != null && code != null && code.equals(experience.n)) {
                    showExperience(experience);
                    return;
                }
            }
            Log.e(TAG, "No experience for FAQ entry: " + code);
        }
    };

    private final View.OnClickListener emailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // ActivityNotFoundException is thrown when no installed app handles a SENDTO
                // mailto intent.
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + faqResponse.email)));
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "No e-mail app on the device");
            }
        }
    };

    private final DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            setChanged();
            // setChanged is required because Observable.notifyObservers does nothing unless the
            // changed flag is set; the flag is cleared again after the notification.
            notifyObservers(new LorrinoResponse(LorrinoResponseType.SHOW_FAQ, "FAQ dialog was shown", null, true));
        }
    };

    private final DialogInterface.OnShowListener momentShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            // The experience is now on screen, so the progress bar started by the tap is hidden.
            faqDialog.updateProgressBar(false);
        }
    };

    private final DialogInterface.OnDismissListener momentDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Clearing the flag here lets another entry be opened after the experience closes.
            momentUtils = null;
        }
    };

    /**
     * Passes the experience's goals, events and moment launches on to Lorrino.
     */
    private final Observer momentObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            // The same response object is passed on unchanged, so observers here see exactly what
            // the moment sent.
            if (arg instanceof LorrinoResponse) {
                LorrinoResponseType type = ((LorrinoResponse) arg).getType();
                if (type == LorrinoResponseType.LAUNCH_MOMENT || type == LorrinoResponseType.EVENT
                        || type == LorrinoResponseType.CALL_GOAL_REACHED) {
                    setChanged();
                    notifyObservers(arg);
                }
            }
        }
    };
}
