/*
 * Array adapter that renders FAQ entries and filters them in place. items is the list handed to
 * the constructor and the superclass; allItems is a copy taken at construction, so filter can
 * clear items and refill it from the full set. getView binds each row's title and subtitle and
 * gives featured entries a framed, padded card, resetting that styling for ordinary rows.
 */
package com.lorrino.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrino.network.model.response.DataInfo;

import com.bratelor.safebrowser.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class FAQListAdapter extends ArrayAdapter<DataInfo> {

    private static final String TAG = FAQListAdapter.class.getSimpleName();

    private final Activity activity;
    private final List<DataInfo> items;
    private final List<DataInfo> allItems;
    private final int mainColor;
    private final int subColor;
    private final int headColor;
    private final boolean isSearchShow;
    /**
     * Filled once in the constructor from the default display. Its density converts the dp sizes
     * in getView to pixels.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    private static class ViewHolder {
        TextView title;
        TextView description;
        LinearLayout background;
        LinearLayout wholeItemBackground;
        View divider;
    }

    FAQListAdapter(Activity context, int textViewResourceId, List<DataInfo> items, int mainColor, int subColor, int headColor, boolean isSearchShow) {
        super(context, textViewResourceId, items);
        this.activity = context;
        this.items = items;
        this.mainColor = mainColor;
        this.subColor = subColor;
        this.headColor = headColor;
        this.isSearchShow = isSearchShow;

        allItems = new ArrayList<>();
        allItems.addAll(items);

        final WindowManager window = context.getWindowManager();
        window.getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * An empty query restores every entry. Otherwise an entry stays only if title, description and
     * subTitle are all non-null and any of them contains the query, ignoring case. An entry with a
     * null subTitle is dropped even when its title matches. Example: "Pass" becomes "pass" and
     * keeps an entry whose description reads "Reset your password".
     */
    void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        items.clear();
        if (charText.length() == 0) {
            items.addAll(allItems);
        } else {
            for (DataInfo entry : allItems) {
                if ( entry.title != null  && entry.description != null && entry.subTitle != null &&
                        ( entry.title.toLowerCase(Locale.getDefault()).contains(charText) ||
                                entry.description.toLowerCase(Locale.getDefault()).contains(charText) ||
                                entry.subTitle.toLowerCase(Locale.getDefault()).contains(charText) ) ) {
                    items.add(entry);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Reuses row views through the ViewHolder kept as the view's tag. Every row's style is set on
     * each call, because a recycled view may still carry a featured row's frame and padding.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.lorrino_faq_item, parent, false);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.lorrino_faq_item_title);
            holder.description = convertView.findViewById(R.id.lorrino_faq_item_description);
            holder.background = convertView.findViewById(R.id.lorrino_faq_item_card);
            holder.divider = convertView.findViewById(R.id.lorrino_faq_item_divider);
            holder.wholeItemBackground = convertView.findViewById(R.id.lorrino_faq_item_row);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(items.get(position).title);
        // The row shows subTitle, not description; description is searched by filter but not
        // displayed.
        holder.description.setText(items.get(position).subTitle);
        holder.title.setTextColor(headColor);
        holder.description.setTextColor(subColor);
        holder.divider.setBackgroundColor(mainColor);
        if (position == 0) {
            holder.divider.setVisibility(isSearchShow ? View.VISIBLE : View.GONE);
        }

        if (items.get(position).isFeatured == 1) {
            GradientDrawable shape = (GradientDrawable) activity.getResources().getDrawable(R.drawable.lorrino_faq_featured_frame);
            if (shape != null) {
                // Sizes scale with density: at density 2.0 the stroke is 6 px and the padding 50
                // px on each side.
                int strokeWidth = (int) (3 * displayMetrics.density);
                shape.setStroke(strokeWidth, mainColor);
            }

            int padding = (int) (25 * displayMetrics.density);
            holder.background.setPadding(padding, padding, padding, padding);

            holder.background.setBackgroundDrawable(shape);
            holder.wholeItemBackground.setBackgroundColor(Color.WHITE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.background.setBackgroundDrawable(null);
            holder.background.setPadding(0,0,0,0);
            holder.wholeItemBackground.setBackgroundColor(Color.parseColor("#EEEEEE"));
            // Ordinary rows show the divider, except the first row when no search header is above
            // it.
            holder.divider.setVisibility(position == 0 && !isSearchShow ? View.GONE : View.VISIBLE);
        }
        return convertView;
    }
}
