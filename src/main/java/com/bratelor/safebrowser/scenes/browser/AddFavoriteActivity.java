/*
 * Screen that lets the user name and save a bookmark passed in through intent extras. onCreate
 * reads the title, URL and icon reference, fills the fields and icon view, and wires the add
 * button. Pressing add validates the edited title and posts a FavoriteItem on the event bus. The
 * save itself happens in onFavoriteCreated when a Favorite event arrives: it stores the favorite
 * with the chosen icon, sets the result and closes the screen. Going up cancels with
 * RESULT_CANCELED.
 */
package com.bratelor.safebrowser.scenes.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.ui.BaseActivity;
import app.list.items.FavoriteItem;
import app.browser.FavoritesHelper;
import transformations.RoundedIconTransformation;
import app.util.LogHelper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratelor.safebrowser.R;
import com.squareup.picasso.Picasso;

import bus.EventBus;

import java.sql.SQLException;

import net.bratelor.api.exceptions.InvalidProfileException;
import net.bratelor.api.exceptions.InvalidUserException;
import net.bratelor.api.exceptions.NetworkErrorException;
import net.bratelor.api.exceptions.ServerInternalException;
import net.bratelor.api.locker.models.Favorite;

import eventbus.EventSubscribe;

public class AddFavoriteActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_bookmark_icon)
    ImageView ivBookmarkIcon;
    @BindView(R.id.et_bookmark_title)
    EditText etBookmarkTitle;
    @BindView(R.id.et_bookmark_url)
    EditText etBookmarkUrl;
    @BindView(R.id.btn_add)
    FloatingActionButton btnAdd;

    //region Private vars
    private String iconUrl;
    /**
     * Starts as the intent title capped at 64 characters, and is replaced by the field's text when
     * add is pressed.
     */
    private String title;
    /**
     * Taken only from the intent; edits to the URL field do not change it.
     */
    private String url;
    //endregion


    //region Setup
    private void setupListeners() {
        btnAdd.setOnClickListener(this);
    }
    //endregion


    //region Overrides
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_favorite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        readArguments(getIntent());

        populateViews();

        setupListeners();

        trackScreen("AddFavoriteActivity");
    }
    //endregion

    private void readArguments(Intent intent) {
        title = intent.getStringExtra("arg_title");
        //truncate title
        if (!TextUtils.isEmpty(title) && title.length() > 64) {
            // An 80-character title, for example, keeps its first 64 characters. Null or empty
            // titles pass through unchanged.
            title = title.substring(0, 64);
        }
        url = intent.getStringExtra("arg_url");
        iconUrl = intent.getStringExtra("arg_icon_url");
        if (TextUtils.isEmpty(iconUrl)) {
            // Defaults to the plain bundled icon name, so iconUrl is never null or empty after
            // this and populateViews can compare it directly.
            iconUrl = "ic_favorites_icon";
        }
    }

    private void populateViews() {
        etBookmarkTitle.setText(title);
        etBookmarkUrl.setText(url);

        // Four fixed names select bundled drawables. Any other value is loaded as a remote image
        // with rounded corners, showing the default icon until it arrives.
        if (iconUrl.contentEquals("ic_favorites_icon_green")) {
            Picasso.get().load(R.drawable.ic_favorites_icon_green)
                    .into(ivBookmarkIcon);

        } else if (iconUrl.contentEquals("ic_favorites_icon_red")) {
            Picasso.get().load(R.drawable.ic_favorites_icon_red)
                    .into(ivBookmarkIcon);

        } else if (iconUrl.contentEquals("ic_favorites_icon_blue")) {
            Picasso.get().load(R.drawable.ic_favorites_icon_blue)
                    .into(ivBookmarkIcon);

        } else if (iconUrl.contentEquals("ic_favorites_icon")) {
            Picasso.get().load(R.drawable.ic_favorites_icon)
                    .into(ivBookmarkIcon);

        } else {
            //load the icon from its URL
            Picasso.get().load(iconUrl)
                    .transform(new RoundedIconTransformation(25, 0))
                    .placeholder(R.drawable.ic_favorites_icon)
                    .into(ivBookmarkIcon);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                // Leaving through the up arrow reports cancellation to the caller.
                setResult(Activity.RESULT_CANCELED);
                ActivityCompat.finishAfterTransition(this);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean validateTitle(String title) {
        // Clears an error left from an earlier attempt before checking again.
        etBookmarkTitle.setError(null);
        final boolean valid = !TextUtils.isEmpty(title);

        if (!valid) {
            setFieldError(etBookmarkTitle, getString(R.string.invalid_data_error));
        }

        return valid;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            title = etBookmarkTitle.getText().toString();
            if (validateTitle(title)) {
                Favorite favorite = new Favorite();
                favorite.name = title;
                favorite.url = url;

                // This only posts the request. The activity stays open until a Favorite event
                // reaches onFavoriteCreated.
                EventBus.getInstance().post(new FavoriteItem(favorite));
            }
        }
    }

    //region WS events
    @Override
    @EventSubscribe
    public void onInvalidProfileException(InvalidProfileException event) {
        super.onInvalidProfileException(event);
    }

    @Override
    @EventSubscribe
    public void onInvalidUserException(InvalidUserException event) {
        super.onInvalidUserException(event);
    }

    @Override
    @EventSubscribe
    public void onNetworkErrorException(NetworkErrorException event) {
        super.onNetworkErrorException(event);
    }

    @Override
    @EventSubscribe
    public void onServerInternalException(ServerInternalException event) {
        super.onServerInternalException(event);
    }

    @EventSubscribe
    public void onFavoriteCreated(Favorite favorite) {

        try {
            // Saved with the iconUrl resolved at start-up, including the default name when no icon
            // was passed.
            FavoritesHelper.saveFavorite(favorite, iconUrl);
            // RESULT_OK is set only after a successful save. On SQLException the result is left
            // unset, but the screen still closes below.
            setResult(Activity.RESULT_OK);
        } catch (SQLException e) {
            LogHelper.logError(AddFavoriteActivity.class.getSimpleName(), "SQL error", e);
        }

        ActivityCompat.finishAfterTransition(this);
    }
    //endregion
}
