/*
 * Binds the history screen's toolbar, list and clear button into the activity's fields and
 * releases them on unbind.
 */
package com.bratelor.safebrowser.scenes.browser;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratelor.safebrowser.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Each required lookup fails immediately when the layout has no view with that id, or has one
    // of another type.
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.vBtnClear, "field 'btnClear'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // A repeated unbind throws because target was cleared on the first call. The fields are then
    // nulled so the activity keeps no view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvList = null;
    target.btnClear = null;
  }
}
