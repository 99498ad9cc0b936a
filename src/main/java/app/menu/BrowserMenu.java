/*
 * Shows a popup list aligned to the end edge. Its first row is a bar of forward, favorite and
 * settings buttons, and its other rows are the menu labels. Clicks on rows and buttons dismiss the
 * popup first and then call the MenuListener given through setListener, if one is set. The
 * favorite actions depend on the session's favorites-sync flag and show a toast when it is off.
 * show() adds a slide-in layout animation to the list and then, after layout, a second animation
 * on the top row's container.
 */
package app.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;

import com.bratelor.safebrowser.R;

import listeners.MenuListener;
import session.AppSession;

public class BrowserMenu extends ListPopupWindow {

    /**
     * getView reads this each time row 0 is bound, so a change reaches the favorite button only on
     * the next redraw of that row.
     */
    private boolean favorite;
    private MenuAdapter adapter;
    private Context context;
    private LayoutInflater inflater;
    private MenuListener listener;
    private final View.OnClickListener settingsClickListener = this::onSettingsClicked;
    /**
     * Positions map straight to adapter rows. Row 0 is the button bar and is ignored here, and
     * rows 1 to 5 are the labels in array order; for example, position 3 is labels[2], the
     * favorites entry.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The popup closes on any row click, including row 0, and even when no listener is
            // set.
            dismiss();
            if (listener != null)
                switch (position) {
                    case 1:
                        listener.onNewTab();
                        break;
                    case 2:
                        listener.onTabs();
                        break;
                    case 3:
                        // With sync off the listener is not called, and a short toast explains
                        // why.
                        if (AppSession.INSTANCE.isFavoritesSyncEnabled()) {
                            listener.onFavorites();
                        } else {
                            Toast.makeText(context.getApplicationContext()
                                    , context.getString(R.string.no_sync_exception)
                                    , Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 4:
                        listener.onHistory();
                        break;
                    case 5:
                        listener.onSettings();
                        break;
                    case 6:
                        listener.onOpenStore();
                        break;
                }
        }
    };
    private final View.OnClickListener forwardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
            if (listener != null)
                listener.onForward();
        }
    };
    /**
     * Unlike the forward button, this checks the sync flag before the listener, so the toast shows
     * even when no listener is set.
     */
    private final View.OnClickListener favoriteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if (AppSession.INSTANCE.isFavoritesSyncEnabled()) {
                if (listener != null)
                    listener.onToggleFavorite();
            } else {
                Toast.makeText(context.getApplicationContext()
                        , context.getString(R.string.no_sync_exception)
                        , Toast.LENGTH_SHORT).show();
            }
        }
    };

    public BrowserMenu(Context context) {
        super(context);
        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        setAnimationStyle(R.style.BrowserMenuAnimation);

        adapter = new MenuAdapter(context);
        setAdapter(adapter);

        // The width comes from a dimension resource, the height wraps the rows, and END gravity
        // aligns the popup with the anchor's end edge.
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.popup_width));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setDropDownGravity(Gravity.END);

        // Resources.getDrawable with a Theme argument requires API 21 or later.
        setBackgroundDrawable(context.getResources().getDrawable(R.color.bg_window, context.getTheme()));
        setOnItemClickListener(itemClickListener);
    }

    private void onSettingsClicked(View view) {
        dismiss();
        if (listener != null)
            listener.onSettings();
    }

    /**
     * This runs after layout because show() posts it; before layout the list may have no child
     * views, and with no first child it does nothing.
     */
    private void animateItems(ListView listView) {
        if ((listView == null) || (listView.getChildAt(0) == null))
            return;

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.first_row_animation);
        // The 0.3 delay starts each child's animation 30% of the animation's duration after the
        // previous one.
        LayoutAnimationController animationController = new LayoutAnimationController(animation, 0.3f);

        // Only row 0's layout is expected to hold this container, and the null check covers a
        // first row that lacks it.
        LinearLayout ll = listView.getChildAt(0).findViewById(R.id.ll_top_item);
        if (ll != null)
            ll.setLayoutAnimation(animationController);
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();

        final ListView listView = getListView();

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.translate_from_top);
        LayoutAnimationController controller = new LayoutAnimationController(animation, 0.3f);
        listView.setLayoutAnimation(controller);

        // Posting defers the top-row animation until the list has been laid out and row 0 exists.
        listView.post(() -> animateItems(listView));
    }

    private class MenuAdapter extends BaseAdapter {

        private final String[] labels;

        public MenuAdapter(Context context) {

            // This order fixes the click positions: label i sits at adapter position i + 1.
            labels = new String[]{
                    context.getString(R.string.menu_action_add_tab),
                    context.getString(R.string.menu_action_tabs),
                    context.getString(R.string.menu_action_favorites),
                    context.getString(R.string.menu_action_history),
                    context.getString(R.string.menu_action_settings)};
        }

        // One extra row for the top button bar
        @Override
        public int getCount() {
            return labels.length + 1;
        }

        @Override
        public Object getItem(int i) {
            // Row 0 is the button bar and has no label, so it yields null.
            if (i == 0)
                return null;
            else
                return labels[i - 1];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        // Row 0 has its own layout, so the list recycles it only for row 0 and labels only for labels.
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public boolean isEnabled(int position) {
            // With 8 or more tabs, the new-tab row at position 1 cannot be clicked, and getView
            // greys its label using the same test.
            if (position == 1 && AppSession.INSTANCE.getTabStates().size() >= 8)
                return false;
            else
                return super.isEnabled(position);
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View toReturn;
            ViewHolder holder;

            if (view == null) {
                holder = new ViewHolder();
                // Position 0 is the top row with the forward, favorite and settings buttons
                if (position == 0) {
                    toReturn = inflater.inflate(R.layout.view_browser_menu_top_list_item, null);
                    ImageButton ib = toReturn.findViewById(R.id.ib_forward);
                    ib.setOnClickListener(forwardClickListener);

                    ib = toReturn.findViewById(R.id.ib_favorite);
                    ib.setOnClickListener(favoriteClickListener);
                    ib.setSelected(favorite);

                    ib = toReturn.findViewById(R.id.ib_settings);
                    ib.setOnClickListener(settingsClickListener);
                } else {
                    toReturn = inflater.inflate(R.layout.view_browser_menu_list_item, null);
                }
                // holder.label is null when the inflated layout lacks this view. Row 0 depends on
                // that, because labels[position - 1] would be out of range for position 0.
                holder.label = toReturn.findViewById(R.id.tv_browser_name);
                toReturn.setTag(holder);
            } else {
                // A recycled row 0 keeps its click listeners, but its favorite state is refreshed
                // here because it may have changed since the row was built.
                if (position == 0) {
                    ImageButton v = view.findViewById(R.id.ib_favorite);
                    if (v != null) {
                        v.setSelected(favorite);
                    }
                }
                toReturn = view;
                holder = (ViewHolder) toReturn.getTag();
            }

            if (holder.label != null) {
                holder.label.setText(labels[position - 1]);
                // The label is enabled unless this is the new-tab row and 8 or more tabs exist,
                // which matches isEnabled.
                holder.label.setEnabled(position != 1 || AppSession.INSTANCE.getTabStates().size() < 8);
            }

            return toReturn;
        }

        private class ViewHolder {
            TextView label;
        }
    }
}
