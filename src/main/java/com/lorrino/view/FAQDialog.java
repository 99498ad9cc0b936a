/*
 * Non-cancelable dialog listing FAQ entries, with an optional search header and an email button.
 * The constructor inflates the layout, wires the listeners held in the fields below and builds the
 * header. The caller then supplies a FAQListAdapter through setAdapterForList and sets colours,
 * titles and header visibility through styleDialog. Typing in the header's search box filters that
 * adapter, and scrolling or pressing Done hides the soft keyboard. Only the close icon sets
 * isCloseAction before dismissing, which lets onDetachedFromWindow tell a user close from a detach
 * caused by rotation.
 */
package com.lorrino.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrino.provider.Lorrino;
import com.lorrino.provider.RotationService;

import com.bratelor.safebrowser.R;

import java.util.Locale;

class FAQDialog extends Dialog {

    private static final String TAG = FAQDialog.class.getSimpleName();

    private ListView listView;
    private FrameLayout actionBar;
    private ImageView icClose;
    private ImageView icEmail;
    private TextView txtFAQTitle;
    private ProgressBar progressBar;
    private TextView txtFAQHeaderTitle;
    private TextView txtFAQHeaderDesc;
    private EditText etSearch;
    private LinearLayout ltSearch;

    private boolean isCloseAction;

    @SuppressLint("InflateParams")
    FAQDialog(Activity activity, AdapterView.OnItemClickListener itemClickListener,
              View.OnClickListener clickEmailListener, DialogInterface.OnShowListener showListener,
              DialogInterface.OnDismissListener dismissListener) {
        // The listener fields are initialised after super() and before the rest of this body runs,
        // so they are already non-null when registered below.
        super(activity, R.style.LorrinoDialog);
        setContentView(R.layout.lorrino_faq_dialog);
        // With both cancel paths off, back press and outside taps do nothing; the close icon or
        // the caller must dismiss the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setOnShowListener(showListener);
        setOnDismissListener(dismissListener);

        listView = findViewById(R.id.lorrino_faq_list);
        listView.setOnItemClickListener(itemClickListener);
        listView.setItemsCanFocus(true);
        listView.setOnScrollListener(listScrollListener);

        actionBar = findViewById(R.id.lorrino_faq_action_bar);
        icClose = findViewById(R.id.lorrino_faq_close);
        icClose.setOnClickListener(icCloseClickListener);

        icEmail = findViewById(R.id.lorrino_faq_email);
        icEmail.setOnClickListener(clickEmailListener);
        txtFAQTitle = findViewById(R.id.lorrino_faq_title);

        progressBar = findViewById(R.id.lorrino_faq_progress);

        LayoutInflater inflater = activity.getLayoutInflater();
        // The header is inflated with no parent and kept in ltSearch. It is attached to the list
        // only when styleDialog is asked to show search.
        ltSearch = (LinearLayout) inflater.inflate(R.layout.lorrino_faq_search_header, null);

        txtFAQHeaderTitle = ltSearch.findViewById(R.id.lorrino_faq_header_title);
        txtFAQHeaderDesc = ltSearch.findViewById(R.id.lorrino_faq_header_description);

        etSearch = ltSearch.findViewById(R.id.lorrino_faq_search);
        etSearch.addTextChangedListener(etSearchTextWatcher);
        etSearch.clearFocus();
        etSearch.setOnEditorActionListener(etSearchActionListener);

        RotationService.startService(activity);
    }

    /**
     * Builds a bare dialog with no content view, leaving every view field null. The null checks in
     * the methods below keep such an instance from failing.
     */
    public FAQDialog(Context context) {
        super(context);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Logs only when debug logging is on and the dismissal did not come from the close icon.
        if (!isCloseAction && Lorrino.DEBUG_LOG) {
            Log.d(TAG, "Your dialog was detached from window due to orientation change. " +
                    "\nYou can see an error log from Android system that Activity has leaked window. " +
                    "\nDon't pay attention to this error - Lorrino SDK will close the dialog automatically and cleanup resources");
        }
    }

    void setAdapterForList(FAQListAdapter adapter) {
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    void styleDialog(int mainColor, int subColor, int headColor, boolean isEmailShow, boolean isSearchShow, String titleFAQ, String titleSearch, String subtitleSearch) {
        if (actionBar != null) {
            actionBar.setBackgroundColor(mainColor);
        }

        // Header text colours and texts are applied only when the header is shown; otherwise an
        // already attached header is removed.
        if (isSearchShow && listView != null && txtFAQHeaderTitle != null && txtFAQHeaderDesc != null) {
            listView.addHeaderView(ltSearch, null, true);
            txtFAQHeaderTitle.setTextColor(headColor);
            txtFAQHeaderDesc.setTextColor(subColor);
            txtFAQHeaderTitle.setText(titleSearch);
            txtFAQHeaderDesc.setText(subtitleSearch);
        } else {
            if (listView != null && listView.getHeaderViewsCount() > 0) {
                listView.removeHeaderView(ltSearch);
            }
        }
        if (txtFAQTitle != null) {
            txtFAQTitle.setText(titleFAQ);
        }
        if (progressBar != null) {
            // SRC_IN tints the spinner drawable with mainColor while keeping its shape.
            progressBar.getIndeterminateDrawable().setColorFilter(mainColor, PorterDuff.Mode.SRC_IN);
        }
        if (icEmail != null) {
            icEmail.setVisibility(isEmailShow ? View.VISIBLE : View.GONE);
        }
    }

    void updateProgressBar(boolean isShow) {
        if (progressBar != null) {
            progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    private View.OnClickListener icCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isShowing()) {
                isCloseAction = true;
                dismiss();
            }
        }
    };

    private TextWatcher etSearchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void afterTextChanged(Editable editable) {
            if (etSearch != null && listView != null) {
                String text = etSearch.getText().toString().toLowerCase(Locale.getDefault());
                // The cast relies on the ListView wrapping its adapter in a HeaderViewListAdapter,
                // which it does once a header is added. The search box lives in that header, so
                // edits only occur when it is attached.
                FAQListAdapter adapter = (FAQListAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
                adapter.filter(text);
            }
        }
    };

    private TextView.OnEditorActionListener etSearchActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Done hides the keyboard and clears focus, returning true to consume the action.
            // Other actions fall through to default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                if (etSearch != null) {
                    etSearch.clearFocus();
                }
                return true;
            }
            return false;
        }
    };

    private AbsListView.OnScrollListener listScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) { }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            // Hides the keyboard as soon as the user starts dragging the list, so it does not
            // cover results while scrolling.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && etSearch != null) {
                InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            }
        }
    };
}
