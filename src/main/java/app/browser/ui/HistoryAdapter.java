/*
 * Lists browsing-history rows from a cursor, each row showing a title, its URL and a formatted
 * visit time. bindViewHolder reads the name, url and date columns from the cursor's current row.
 * It turns the date into a Date and formats it with the context stored at construction.
 * onCreateViewHolder inflates the row layout and binds the click callback once per holder.
 */
package app.browser.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.safebrowser.R;

import java.util.Date;

import app.adapter.CursorRecyclerAdapter;
import app.push.ItemClickCallback;
import app.util.FormatUtils;

public class HistoryAdapter extends CursorRecyclerAdapter<HistoryAdapter.HistoryViewHolder> {

    private final Context context;
    private final ItemClickCallback clickListener;

    public HistoryAdapter(Context context, Cursor cursor, ItemClickCallback clickListener) {
        super(cursor);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public void bindViewHolder(HistoryViewHolder holder, Cursor cursor) {
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String url = cursor.getString(cursor.getColumnIndex("url"));
        // The long goes into new Date(long), so the column is read as milliseconds since the
        // epoch. For example, 0 formats as the start of 1970 UTC.
        long date = cursor.getLong(cursor.getColumnIndex("date"));
        holder.urlView.setText(url);
        holder.nameView.setText(name);
        // FormatUtils gets the adapter's own context rather than the view's, so the formatting
        // follows whatever context was passed to the constructor.
        holder.dateView.setText(FormatUtils.formatDateTime(new Date(date), this.context));
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_history_list_item, parent, false);
        HistoryViewHolder holder = new HistoryViewHolder(view);
        holder.bindClickListener(clickListener);
        return holder;
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView urlView;
        public final TextView nameView;
        public final TextView dateView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            this.dateView = itemView.findViewById(R.id.vTvDate);
            this.nameView = itemView.findViewById(R.id.vTvName);
            this.urlView = itemView.findViewById(R.id.vTvUrl);
        }

        private void notifyItemClick(ItemClickCallback clickListener, View view) {
            if (clickListener != null) {
                // Unlike the favorites grid, this passes the clicked row view itself. The position
                // is read at click time and can be NO_POSITION (-1) if the holder has no current
                // adapter position.
                clickListener.onItemClick(view, getAdapterPosition());
            }
        }

        public void bindClickListener(ItemClickCallback clickListener) {
            if (this.itemView != null) {
                this.itemView.setOnClickListener(view -> notifyItemClick(clickListener, view));
            }
        }
    }
}
