/*
 * Shows favorites from a database cursor as grid cells, each with a name and an icon.
 * bindViewHolder reads the _id, name and icon_url columns of the cursor's current row and stores
 * the id as the tag of the item layout. It then picks the icon source: four exact names map to
 * bundled drawables, and any other value is loaded by Picasso as a URI with rounded corners.
 * onCreateViewHolder inflates the cell and attaches the click callback once per holder, so each
 * click reports the item layout and the holder's position at click time.
 */
package app.browser.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.safebrowser.R;
import com.squareup.picasso.Picasso;

import app.adapter.CursorRecyclerAdapter;
import transformations.RoundedIconTransformation;
import app.push.ItemClickCallback;

public class FavoritesGridAdapter extends CursorRecyclerAdapter<FavoritesGridAdapter.FavoriteViewHolder> {

    private final Context context;
    private final ItemClickCallback clickListener;

    public FavoritesGridAdapter(Context context, Cursor cursor, ItemClickCallback clickListener) {
        super(cursor);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public void bindViewHolder(FavoriteViewHolder holder, Cursor cursor) {
        Long id = cursor.getLong(cursor.getColumnIndex("_id"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String icon_url = cursor.getString(cursor.getColumnIndex("icon_url"));

        // The row id is kept on the view's tag. The click callback receives this same itemLayout,
        // so it can tell which favorite was tapped without reading the cursor again.
        holder.itemLayout.setTag(id);
        holder.nameView.setText(name);

        // Only exact string matches select a bundled drawable, so "ic_favorites_icon_green" loads
        // R.drawable.ic_favorites_icon_green instead of being treated as an address.
        if (icon_url.contentEquals("ic_favorites_icon_green")) {
            Picasso.get().load(R.drawable.ic_favorites_icon_green).into(holder.iconView);
        } else if (icon_url.contentEquals("ic_favorites_icon_red")) {
            Picasso.get().load(R.drawable.ic_favorites_icon_red).into(holder.iconView);
        } else if (icon_url.contentEquals("ic_favorites_icon_blue")) {
            Picasso.get().load(R.drawable.ic_favorites_icon_blue).into(holder.iconView);
        } else if (icon_url.contentEquals("ic_favorites_icon")) {
            Picasso.get().load(R.drawable.ic_favorites_icon).into(holder.iconView);
        } else {
            // Any other value is handed to Picasso as a URI string. The default favorites icon
            // shows as a placeholder until the rounded image arrives.
            int borderRadius = 25;
            int margin = 0;
            RoundedIconTransformation transformation = new RoundedIconTransformation(borderRadius, margin);
            Picasso.get().load(icon_url).transform(transformation).placeholder(R.drawable.ic_favorites_icon).into(holder.iconView);
        }
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_favorite_grid_item, parent, false);
        FavoriteViewHolder holder = new FavoriteViewHolder(view);
        // The listener is bound once when the holder is created, not on every bind, so a recycled
        // holder never stacks listeners. The row it stands for is worked out only when the click
        // happens.
        holder.bindClickListener(clickListener);
        return holder;
    }

    public static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout itemLayout;
        public final TextView nameView;
        public final ImageView iconView;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView.findViewById(R.id.favorite_item_layout);
            this.iconView = itemView.findViewById(R.id.iv_favorite_icon);
            this.nameView = itemView.findViewById(R.id.tv_favorite_name);
        }

        private void notifyItemClick(ItemClickCallback clickListener, View view) {
            if (clickListener != null) {
                // itemLayout is passed instead of the clicked view so the callback gets the view
                // that carries the id tag. getAdapterPosition returns RecyclerView.NO_POSITION
                // (-1) when the holder has no current adapter position.
                clickListener.onItemClick(itemLayout, getAdapterPosition());
            }
        }

        public void bindClickListener(ItemClickCallback clickListener) {
            // Guards the listener attachment, so a holder without an itemView simply gets no click
            // handling.
            if (this.itemView != null) {
                this.itemView.setOnClickListener(view -> notifyItemClick(clickListener, view));
            }
        }
    }
}
