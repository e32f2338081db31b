/*
 * Binds a CategoryDetailFragment to three views under a source view and routes clicks on the root
 * and back views to doNot and onBack through debounced listeners. The clicked views are kept here
 * so unbind can later detach them. unbind clears the fragment's fields and these references, and a
 * second call throws.
 */
package com.telriria.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;

public class CategoryDetailFragment_ViewBinding implements Unbinder {
  private CategoryDetailFragment target;

  private View fcdRootView;

  private View btnBackView;

  @UiThread
  public CategoryDetailFragment_ViewBinding(final CategoryDetailFragment target, View source) {
    this.target = target;

    View view;
    target.rcvBookCategory = Utils.findRequiredViewAsType(source, R.id.rcv_book_categories, "field 'rcvBookCategory'", RecyclerView.class);
    target.tvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'tvCategoryTitle'", TextView.class);
    target.tvCategoryQuotes = Utils.findRequiredViewAsType(source, R.id.tv_category_quotes, "field 'tvCategoryQuotes'", TextView.class);
    // The root view gets a listener but is not stored in any fragment field; the description
    // string only labels a failed lookup.
    view = Utils.findRequiredView(source, R.id.fcd_root, "method 'doNot'");
    fcdRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNot();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDetailFragment target = this.target;
    // The null check makes unbind single-use: the first call clears target, so a repeated call
    // fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvBookCategory = null;
    target.tvCategoryTitle = null;
    target.tvCategoryQuotes = null;

    // Clearing listeners before dropping the view references matters because the views may outlive
    // this object and would otherwise still call into the fragment.
    fcdRootView.setOnClickListener(null);
    fcdRootView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
