/*
 * Base for compound views that inflate a layout into themselves. The constructor inflates the
 * layout id returned by getLayout with this view as root, then has ButterKnife fill the subclass's
 * bound fields, so those fields are set before the subclass constructor body runs.
 */
package com.telriria.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.telriria.utils.OnEventControlListener;

import java.lang.ref.WeakReference;

public abstract class CustomView extends ConstraintLayout {
    protected WeakReference<Context> weakContext;
    protected View view;
    protected OnEventControlListener listener;

    public CustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.weakContext = new WeakReference<>(context);
        view = LayoutInflater.from(context).inflate(getLayout(), this);
        ButterKnife.bind(this, view);
    }

    public void setListener(OnEventControlListener listener) {
        this.listener = listener;
    }

    /**
     * Called from the base constructor before subclass field initializers run, so it must return a
     * fixed layout id without reading subclass fields.
     */
    abstract int getLayout();
}
