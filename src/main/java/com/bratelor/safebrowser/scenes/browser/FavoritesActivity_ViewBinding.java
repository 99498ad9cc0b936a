/*
 * Binds the favorites screen's toolbar and list into the activity's fields, failing at once if
 * either id is missing or of another type.
 */
package com.bratelor.safebrowser.scenes.browser;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.safebrowser.R;

public class FavoritesActivity_ViewBinding implements Unbinder {
  private FavoritesActivity target;

  public FavoritesActivity_ViewBinding(FavoritesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity holds no views after unbinding.
    target.toolbar = null;
    target.rvList = null;
  }
}
