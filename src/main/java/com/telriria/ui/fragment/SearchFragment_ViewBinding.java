/*
 * Attaches a SearchFragment to its layout with ButterKnife. Five required views are assigned to
 * the fragment's fields. The search field gets an editor action listener that calls
 * onActionSearch. The clear button, the root and the cancel button get click listeners that call
 * their handlers. Views with listeners are also kept here, and unbind clears the fragment fields
 * and removes every listener. unbind may run once; a second call throws.
 */
package com.telriria.ui.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;
import com.telriria.widget.CustomImageView;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    private View view7f090100;
    private View view7f090157;
    private View view7f09010e;
    private View view7f090078;

    @UiThread
    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is absent or is not of the given class, and
        // uses the description in the error.
        target.rcvBookSearch = Utils.findRequiredViewAsType(source, R.id.rcv_book_search, "field 'rcvBookSearch'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onActionSearch'");
        target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
        view7f090100 = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The fragment's return value is passed back, so returning true marks the editor
                // action as handled.
                return target.onActionSearch(p1, p2);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClearText, "field 'ivClearText' and method 'clickOnClearTextSearch'");
        target.ivClearText = Utils.castView(view, R.id.ivClearText, "field 'ivClearText'", CustomImageView.class);
        view7f090157 = view;
        // DebouncingOnClickListener drops a click that arrives while the previous one is still
        // being dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnClearTextSearch();
            }
        });
        target.llEmptyBook = Utils.findRequiredViewAsType(source, R.id.llEmptyBook, "field 'llEmptyBook'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        // A click listener on the root makes it clickable, so touches on empty areas stop there
        // instead of reaching views beneath.
        view = Utils.findRequiredView(source, R.id.fcd_root, "method 'doNot'");
        view7f09010e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doNot();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBack'");
        view7f090078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are cleared so it no longer references the unbound views.
        target.rcvBookSearch = null;
        target.editSearch = null;
        target.ivClearText = null;
        target.llEmptyBook = null;
        target.tvEmpty = null;

        ((TextView) view7f090100).setOnEditorActionListener(null);
        // Removing the editor listener needs the TextView cast because the field is typed as View.
        view7f090100 = null;
        view7f090157.setOnClickListener(null);
        view7f090157 = null;
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
        view7f090078.setOnClickListener(null);
        view7f090078 = null;
    }
}
