/*
 * Connects an AudioBookFragment's views to its fields and its click methods. The constructor finds
 * each view by id in the given root and stores it in the fragment. Views that take taps get a
 * DebouncingOnClickListener that forwards the tap to the matching fragment method, and each of
 * those views is kept in a private field. unbind then uses those fields to detach the listeners
 * and clears the fragment's view fields. unbind may run only once after construction, because a
 * second call throws IllegalStateException.
 */
package com.telriria.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;

public class AudioBookFragment_ViewBinding implements Unbinder {
    private AudioBookFragment target;
    /**
     * Each viewXXX field holds one view that was given a click listener, so unbind can remove that
     * listener later; views bound only as fields are not kept here.
     */
    private View view7f0900f6;
    private View view7f0900f9;
    private View view7f090111;
    private View view7f09013c;
    private View view7f090126;
    private View view7f090104;
    private View view7f090110;
    private View view7f090123;
    private View view7f09009a;

    @UiThread
    public AudioBookFragment_ViewBinding(AudioBookFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception, not a null, when the id is missing from
        // source or the view is not the given type; the quoted text names the binding in that
        // error.
        target.ivBook = Utils.findRequiredViewAsType(source, R.id.ivBook, "field 'ivBook'", ImageView.class);
        // This view is both a field and a click target, so it is found once with findRequiredView
        // and then cast; the same reference is kept for the listener.
        View view = Utils.findRequiredView(source, R.id.ivPlayPauseAudio, "field 'ivPlayPauseAudio' and method 'clickOnPlayPause'");
        target.ivPlayPauseAudio = Utils.castView(view, R.id.ivPlayPauseAudio, "field 'ivPlayPauseAudio'", ImageView.class);
        view7f0900f6 = view;
        // The debouncing listener suppresses rapid repeated clicks, so a quick double tap calls
        // clickOnPlayPause once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target here is the constructor parameter captured by the anonymous listener, so
                // the listener keeps its own reference to the fragment until it is removed from
                // the view.
                target.clickOnPlayPause();
            }
        });
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
        target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
        target.tvDurationTime = Utils.findRequiredViewAsType(source, R.id.tvDurationTime, "field 'tvDurationTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSpeed, "field 'tvSpeed' and method 'clickOnSpeed'");
        target.tvSpeed = Utils.castView(view, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
        view7f09013c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnSpeed();
            }
        });
        target.seekBarTime = Utils.findRequiredViewAsType(source, R.id.seekBarTime, "field 'seekBarTime'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.ivFavorite, "field 'ivFavorite' and method 'clickOnFavorite'");
        target.ivFavorite = Utils.castView(view, R.id.ivFavorite, "field 'ivFavorite'", ImageView.class);
        view7f090123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnFavorite();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare', method 'clickOnShareApp', and method 'clickOnShare'");
        target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
        view7f090110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnShareApp();
            }
        });
        // These views have no fragment field and are bound only for clicks, so the viewXXX field
        // is their only reference here.
        view = Utils.findRequiredView(source, R.id.ivArrowDown, "method 'clickOnArrowDown'");
        view7f0900f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnArrowDown();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivReading, "method 'clickOnReadingBook'");
        view7f090111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnReadingBook();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivGoTo15, "method 'clickOnGoTo15'");
        view7f090104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnGoTo15();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivGoBack15, "method 'clickOnGoBack15'");
        view7f090126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnGoBack15();
            }
        });
        // The root container gets a listener too, so taps on its empty area go to doNot.
        view = Utils.findRequiredView(source, R.id.fr_root, "method 'doNot'");
        view7f09009a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doNot();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and this.target is nulled first, so any later call finds
        // null and throws instead of unbinding twice.
        AudioBookFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are nulled so the fragment stops referring to views of a
        // layout that is being torn down.
        target.ivBook = null;
        target.ivPlayPauseAudio = null;
        target.tvAuthor = null;
        target.tvBookName = null;
        target.tvCurrentTime = null;
        target.tvDurationTime = null;
        target.tvSpeed = null;
        target.seekBarTime = null;
        target.ivFavorite = null;
        target.ivShare = null;

        // Removing each listener drops the view's reference to the anonymous listener, and with it
        // the listener's captured fragment.
        view7f0900f6.setOnClickListener(null);
        view7f0900f6 = null;
        view7f09013c.setOnClickListener(null);
        view7f09013c = null;
        view7f090123.setOnClickListener(null);
        view7f090123 = null;
        view7f090110.setOnClickListener(null);
        view7f090110 = null;
        view7f0900f9.setOnClickListener(null);
        view7f0900f9 = null;
        view7f090111.setOnClickListener(null);
        view7f090111 = null;
        view7f090104.setOnClickListener(null);
        view7f090104 = null;
        view7f090126.setOnClickListener(null);
        view7f090126 = null;
        view7f09009a.setOnClickListener(null);
        view7f09009a = null;
    }


}
