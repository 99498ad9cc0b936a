/*
 * Supplies autocomplete suggestions for a search field from three sources: up to three
 * browsing-history matches, up to three Google query completions and up to three Wikipedia article
 * titles. Each filter run searches history at once and starts two AsyncTasks that fetch and parse
 * the remote XML feeds. Each source keeps its own list, and whenever one changes, the shown list
 * is rebuilt in history, Google, Wikipedia order while holding the lock on displayedSuggestions.
 * When a suggestion is chosen, the filter turns its URL back into text, reducing a Google search
 * URL to its plain query.
 */
package app.browser.ui;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.util.AndroidUtils;
import app.util.LogHelper;
import com.bratelor.safebrowser.R;

import db.DatabaseManager;
import dao.HistoryRepository;
import models.HistoryItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class SearchSuggestionAdapter extends BaseAdapter implements Filterable {
    /**
     * The context must be an Activity, because getView casts it to get a layout inflater.
     */
    private final Context context;
    private final HistoryRepository historyRepository;

    /**
     * The filter and the two tasks each replace one per-source list, and displayedSuggestions is
     * their concatenation, which getCount, getItem and getView read. Updates to these lists are
     * made while holding the lock on displayedSuggestions.
     */
    private final List<Suggestion> historySuggestions = new ArrayList<>();
    private final List<Suggestion> googleSuggestions = new ArrayList<>();
    private final List<Suggestion> wikiSuggestions = new ArrayList<>();
    private final List<Suggestion> displayedSuggestions = new ArrayList<>();

    public SearchSuggestionAdapter(Context context) {
        this.context = context;
        // The HistoryItem DAO is cast to HistoryRepository so the filter can call its search
        // method.
        historyRepository = ((HistoryRepository) DatabaseManager.getHelper().getDao(HistoryItem.class));
    }

    @Override
    public Suggestion getItem(int i) {
        return displayedSuggestions.get(i);
    }

    @Override
    public int getCount() {
        return displayedSuggestions.size();
    }

    @Override
    public Filter getFilter() {
        // A new filter object is made on each call, and every instance writes to the same adapter
        // lists.
        return new SuggestionFilter();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is rebuilt.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is, and only its two text views are rewritten.
        if (view == null) {
            view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.view_auto_complete_list_item, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.tv_url)).setText(getItem(position).getTitle());
        ((TextView) view.findViewById(R.id.tv_provider)).setText(getItem(position).getProvider());
        return view;
    }

    /**
     * The order is fixed. For example, two history items, three Google items and one Wikipedia
     * item give a six-item list with the Wikipedia title last.
     */
    public List<Suggestion> combineSuggestions() {
        List<Suggestion> combined = new ArrayList<>();
        if (!this.historySuggestions.isEmpty()) {
            combined.addAll(this.historySuggestions);
        }
        if (!this.googleSuggestions.isEmpty()) {
            combined.addAll(this.googleSuggestions);
        }
        if (!this.wikiSuggestions.isEmpty()) {
            combined.addAll(this.wikiSuggestions);
        }
        return combined;
    }

    /**
     * The title is the text the list shows, url is the text the filter returns when the item is
     * chosen, and provider is the label naming the source.
     */
    private class Suggestion {
        private final String title;
        private final String url;
        private final String provider;

        public String getProvider() {
            return provider;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        private Suggestion(String title, String url, String provider) {
            this.title = title;
            this.url = url;
            this.provider = provider;
        }
    }

    private class WikipediaSuggestionsTask extends AsyncTask<String, Void, List<Suggestion>> {

        @Override
        protected List<Suggestion> doInBackground(String... queries) {
            // Offline, the result is empty, so onPostExecute clears the Wikipedia suggestions.
            if (!AndroidUtils.isNetworkConnected(SearchSuggestionAdapter.this.context)) {
                return new ArrayList<>();
            }
            List<Suggestion> suggestions = new ArrayList<>();
            // Counts accepted titles so parsing stops after the third one.
            int i = 0;
            String query = queries[0];
            try {
                // URLEncoder uses form encoding, which turns spaces into "+". These are rewritten
                // as %20 for the Wikipedia query. If encoding fails, the raw query is sent.
                query = URLEncoder.encode(query, "UTF-8");
                query = query.replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                LogHelper.logError("AutoCompleteSearchAdapter", ("Search adapter"), e);
            }
            InputStream stream = null;
            try {
                // The search API is asked for XML, in which each hit is a p element whose title
                // attribute names the article.
                stream = new URL("https://en.wikipedia.org/w/api.php?action=query&list=search&srsearch=" + query + "&srprop=snippet&format=xml").openStream();
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);
                XmlPullParser parser = factory.newPullParser();
                parser.setInput(stream, "UTF-8");
                for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                    if (eventType == XmlPullParser.START_TAG && "p".equals(parser.getName())) {
                        String title = parser.getAttributeValue(null, "title");
                        if (title != null) {
                            // The page path is the title with spaces changed to underscores, so
                            // "New York" becomes New_York.
                            suggestions.add(new Suggestion(title, "http://en.wikipedia.org/wiki/" + title.replace(" ", "_"), SearchSuggestionAdapter.this.context.getString(R.string.browser_wikipedia)));
                            i++;
                            if (i >= 3) {
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // After any network or parse failure is logged, the titles collected before it are
                // still returned.
                LogHelper.logError("AutoCompleteSearchAdapter", ("Search adapter: WikiSuggestions"), e);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        LogHelper.logError("AutoCompleteSearchAdapter", ("Search adapter"), e);
                    }
                }
            }
            return suggestions;
        }

        @Override
        protected void onPostExecute(List<Suggestion> list) {
            // onPostExecute runs on the main thread, and this lock keeps it from interleaving with
            // the filter's worker thread, which writes historySuggestions.
            synchronized (SearchSuggestionAdapter.this.displayedSuggestions) {
                // an empty result is shown too, so the previous query's suggestions go
                SearchSuggestionAdapter.this.wikiSuggestions.clear();
                SearchSuggestionAdapter.this.wikiSuggestions.addAll(list);
                SearchSuggestionAdapter.this.displayedSuggestions.clear();
                SearchSuggestionAdapter.this.displayedSuggestions.addAll(SearchSuggestionAdapter.this.combineSuggestions());
                SearchSuggestionAdapter.this.notifyDataSetChanged();
            }
        }
    }

    private class GoogleSuggestionsTask extends AsyncTask<String, Void, List<Suggestion>> {

        @Override
        protected List<Suggestion> doInBackground(String... queries) {
            // Offline the result is empty, which clears the previous Google suggestions when it is
            // posted.
            if (!AndroidUtils.isNetworkConnected(SearchSuggestionAdapter.this.context)) {
                return new ArrayList<>();
            }
            List<Suggestion> suggestions = new ArrayList<>();
            int i = 0;
            String query = queries[0];
            try {
                // Unlike the Wikipedia query, spaces stay encoded as "+" here.
                query = URLEncoder.encode(query, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogHelper.logError("AutoCompleteSearchAdapter", ("Search adapter"), e);
            }
            InputStream stream = null;
            try {
                // The toolbar output is XML in which each completion is a suggestion element
                // carrying its text in a data attribute.
                stream = new URL("https://www.google.com/complete/search?q=" + query + "&output=toolbar").openStream();
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);
                XmlPullParser parser = factory.newPullParser();
                parser.setInput(stream, "UTF-8");
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG && "suggestion".equals(parser.getName())) {
                        String data = parser.getAttributeValue(null, "data");
                        if (data != null) {
                            // Title and url are both the completion text, so choosing it puts the
                            // plain query in the field.
                            suggestions.add(new Suggestion(data, data, SearchSuggestionAdapter.this.context.getString(R.string.browser_search)));
                            i++;
                            if (i >= 3) {
                                break;
                            }
                        }
                    }
                    // The parser advances at the end of each pass, and the break after the third
                    // completion leaves before this step.
                    eventType = parser.next();
                }
            } catch (Exception e) {
                LogHelper.logError("AutoCompleteSearchAdapter", ("Search adapter: GoogleSuggestions"), e);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        LogHelper.logError("AutoCompleteSearchAdapter", ("Search adapter"), e);
                    }
                }
            }
            return suggestions;
        }

        @Override
        protected void onPostExecute(List<Suggestion> list) {
            synchronized (SearchSuggestionAdapter.this.displayedSuggestions) {
                // an empty result is shown too, so the previous query's suggestions go
                SearchSuggestionAdapter.this.googleSuggestions.clear();
                SearchSuggestionAdapter.this.googleSuggestions.addAll(list);
                SearchSuggestionAdapter.this.displayedSuggestions.clear();
                SearchSuggestionAdapter.this.displayedSuggestions.addAll(SearchSuggestionAdapter.this.combineSuggestions());
                SearchSuggestionAdapter.this.notifyDataSetChanged();
            }
        }
    }

    private class SuggestionFilter extends Filter {

        private String cleanUrl(String url) {
            // Only URLs holding the http or https Google search prefix are changed; the search's
            // words come back with their spaces.
            if (!TextUtils.isEmpty(url) && url.contains("://www.google.com/search?")) {
                // The dots in the pattern match any character, so the scheme and the "search?q="
                // prefix are removed. For example, a Google search URL with q=red+fox followed by
                // &gws_rd=ssl becomes "red fox".
                url = url.replaceAll("https?:..www.google.com/search.q=", "");
                url = url.replaceAll("\\+", " ");
                url = url.replaceAll("&gws_rd=ssl", "");
                url = url.replaceAll("&safe=active", "");
            }
            return url;
        }

        @Override
        public CharSequence convertResultToString(Object obj) {
            // Called when a suggestion is picked, so the field receives the cleaned URL rather
            // than the displayed title.
            return cleanUrl(((Suggestion) obj).getUrl());
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // With a null query the count stays 0, and publishResults invalidates the rebuilt
            // list instead of reporting a change.
            FilterResults filterResults = new FilterResults();
            if (charSequence != null) {
                // Both remote fetches start here and report later on the main thread, so this
                // method returns before they finish.
                new GoogleSuggestionsTask().execute(charSequence.toString());
                new WikipediaSuggestionsTask().execute(charSequence.toString());
                List<Suggestion> suggestions = new ArrayList<>();
                try {
                    // performFiltering runs on the Filter's worker thread, so this database search
                    // stays off the main thread. At most three history URLs are kept, each used as
                    // both title and url.
                    List<HistoryItem> historyItems = SearchSuggestionAdapter.this.historyRepository.search(charSequence.toString());
                    for (int i = 0; i < historyItems.size() && i < 3; i++) {
                        suggestions.add(new Suggestion(historyItems.get(i).getUrl(), historyItems.get(i).getUrl(), SearchSuggestionAdapter.this.context.getString(R.string.menu_action_history)));
                    }
                } catch (SQLException e) {
                    LogHelper.logError("AutoCompleteSearchAdapter", ("Search adapter"), e);
                }
                synchronized (SearchSuggestionAdapter.this.displayedSuggestions) {
                    SearchSuggestionAdapter.this.historySuggestions.clear();
                    SearchSuggestionAdapter.this.historySuggestions.addAll(suggestions);
                }
                // The count covers only history matches, because remote results are added later by
                // the tasks.
                filterResults.count = suggestions.size();
                filterResults.values = suggestions;
            }
            return filterResults;
        }


        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            synchronized (SearchSuggestionAdapter.this.displayedSuggestions) {
                // The display is rebuilt from this query's history and whatever remote results
                // the tasks have already delivered; a task finishing later rebuilds it again.
                SearchSuggestionAdapter.this.displayedSuggestions.clear();
                SearchSuggestionAdapter.this.displayedSuggestions.addAll(SearchSuggestionAdapter.this.combineSuggestions());
                // With no history matches the adapter is invalidated, even if remote suggestions
                // already delivered were combined into the list above.
                if (filterResults == null || filterResults.count <= 0) {
                    SearchSuggestionAdapter.this.notifyDataSetInvalidated();
                } else {
                    SearchSuggestionAdapter.this.notifyDataSetChanged();
                }
            }
        }
    }
}
