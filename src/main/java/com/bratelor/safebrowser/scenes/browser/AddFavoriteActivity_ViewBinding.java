/*
 * Binds the add-favorite screen's views by id into the activity's fields and clears them again on
 * unbind.
 */
package com.bratelor.safebrowser.scenes.browser;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratelor.safebrowser.R;

public class AddFavoriteActivity_ViewBinding implements Unbinder {
  private AddFavoriteActivity target;

  public AddFavoriteActivity_ViewBinding(AddFavoriteActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has another type, rather
    // than leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivBookmarkIcon = Utils.findRequiredViewAsType(source, R.id.iv_bookmark_icon, "field 'ivBookmarkIcon'", ImageView.class);
    target.etBookmarkTitle = Utils.findRequiredViewAsType(source, R.id.et_bookmark_title, "field 'etBookmarkTitle'", EditText.class);
    target.etBookmarkUrl = Utils.findRequiredViewAsType(source, R.id.et_bookmark_url, "field 'etBookmarkUrl'", EditText.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFavoriteActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call. The fields are nulled so
    // the binding holds no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBookmarkIcon = null;
    target.etBookmarkTitle = null;
    target.etBookmarkUrl = null;
    target.btnAdd = null;
  }
}
