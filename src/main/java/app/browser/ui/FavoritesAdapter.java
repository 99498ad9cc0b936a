/*
 * Binds rows of a database cursor, each with _id, name and url columns, to list items that show
 * the name and URL, and adds a delete button to each item while the adapter is in selection mode.
 * The owner toggles the mode with setSelectionMode. The mode is read only at bind time, so rows
 * already on screen keep their old state until they are rebound. A delete tap passes the row's _id
 * to the FavoriteActionListener. An item tap goes to the ItemClickCallback only if its holder was
 * bound outside selection mode.
 */
package app.browser.ui;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.push.ItemClickCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratelor.safebrowser.R;

import listeners.FavoriteActionListener;
import app.adapter.CursorRecyclerAdapter;

public class FavoritesAdapter extends CursorRecyclerAdapter<FavoritesAdapter.FavoriteViewHolder> {
    private final FavoriteActionListener deleteListener;
    private final ItemClickCallback itemClickListener;
    private boolean selectionMode;

    public FavoritesAdapter(Cursor cursor, FavoriteActionListener favoriteActionListener, ItemClickCallback itemClickCallback) {
        super(cursor);
        this.deleteListener = favoriteActionListener;
        this.itemClickListener = itemClickCallback;
    }

    /**
     * The view argument is not used, and a null listener makes the tap do nothing.
     */
    private void onDeleteClick(Long id, View view) {
        if (deleteListener != null) {
            deleteListener.onFavoriteDeleted(id);
        }
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public void bindViewHolder(FavoriteViewHolder favoriteViewHolder, Cursor cursor) {
        // Column indexes are looked up by name for every row. The id is captured here so the
        // delete listener set below reports this row even after the cursor has moved on.
        Long id = cursor.getLong(cursor.getColumnIndex("_id"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String url = cursor.getString(cursor.getColumnIndex("url"));
        favoriteViewHolder.urlView.setText(url);
        favoriteViewHolder.nameView.setText(name);
        // Copying the mode into the holder lets its click handler suppress item clicks without
        // reaching back to the adapter.
        favoriteViewHolder.selected = selectionMode;
        if (selectionMode) {
            favoriteViewHolder.deleteLayout.setVisibility(View.VISIBLE);
            favoriteViewHolder.deleteButton.setOnClickListener(view -> FavoritesAdapter.this.onDeleteClick(id, view));
            return;
        }
        // Holders are recycled, so the listener set in selection mode has to be removed here;
        // otherwise a reused row would still report the id it was last bound to. INVISIBLE rather
        // than GONE keeps the button's space in the layout.
        favoriteViewHolder.deleteLayout.setVisibility(View.INVISIBLE);
        favoriteViewHolder.deleteButton.setOnClickListener(null);
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The click handler is attached once per holder at creation, not on each bind, and the
        // position it reports is read at click time through getAdapterPosition.
        FavoriteViewHolder favoriteViewHolder = new FavoriteViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_favorite_list_item, viewGroup, false));
        favoriteViewHolder.setClickHandler(itemClickListener);
        return favoriteViewHolder;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public boolean selected;
        public final TextView nameView;
        public final TextView urlView;
        public final FloatingActionButton deleteButton;
        public final FrameLayout deleteLayout;

        public FavoriteViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.vTvName);
            urlView = view.findViewById(R.id.vTvUrl);
            deleteButton = view.findViewById(R.id.btn_delete);
            deleteLayout = view.findViewById(R.id.btn_delete_layout);
        }

        public void setClickHandler(ItemClickCallback itemClickCallback) {
            View view = itemView;
            if (view != null) {
                view.setOnClickListener(clickedView -> dispatchClick(itemClickCallback, clickedView));
            }
        }

        // Item clicks are ignored while the item is in selection mode.
        private void dispatchClick(ItemClickCallback itemClickCallback, View view) {
            // selected mirrors the adapter's mode from the last bind, so a holder bound in
            // selection mode drops taps until it is rebound with the mode off.
            if (!selected && itemClickCallback != null) {
                itemClickCallback.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
