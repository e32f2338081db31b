/*
 * Compound view that inflates the account achievement layout into itself and shows reading and
 * listening statistics. Callers hand it state through separate setters: the activity and event
 * listener, the session manager, and the latest UserAchievement. Storing these changes nothing on
 * screen until reloadViews() is called. That method then sets the premium card's visibility from
 * the session user and fills in counts, progress and three level icons. A tap on the buy button is
 * reported as an event to the stored listener.
 */
package com.telriria.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telriria.R;
import com.telriria.core.SessionManager;
import com.telriria.core.ui.BaseActivity;
import com.telriria.data.model.UserAchievement;
import com.telriria.utils.Constants;
import com.telriria.utils.OnEventControlListener;

import java.lang.ref.WeakReference;

public class LayoutTabAchievement extends ConstraintLayout {
    @BindView(R.id.tvTotalBookRead)
    TextView tvTotalBookRead;
    @BindView(R.id.tvTotalMinuteReadBook)
    TextView tvTotalMinuteReadBook;
    @BindView(R.id.tvMinuteListenBook)
    TextView tvMinuteListenBook;
    @BindView(R.id.tvTotalMinuteListenAndRead)
    TextView tvTotalMinuteListenAndRead;
    @BindView(R.id.ctlBuyPremium)
    ConstraintLayout ctlBuyPremium;
    @BindView(R.id.llTimeReadDefault)
    LinearLayout llTimeReadDefault;
    @BindView(R.id.llTimeRead)
    LinearLayout llTimeRead;
    @BindView(R.id.pbTimeRead)
    ProgressBar pbTimeRead;
    @BindView(R.id.ivLikeBook)
    ImageView ivLikeBook;
    @BindView(R.id.ivLoveBook)
    ImageView ivLoveBook;
    @BindView(R.id.ivAddictionBook)
    ImageView ivAddictionBook;
    private BaseActivity mActivity;
    private WeakReference<Context> mContext;
    private SessionManager sessionManager;
    private OnEventControlListener listener;
    private UserAchievement userAchievement;

    public LayoutTabAchievement(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = new WeakReference<>(context);
        // Passing this as the root attaches the inflated children to this layout, so the bind that
        // follows finds the annotated views among them.
        View view = inflate(context, R.layout.layout_tab_achievement_account, this);
        ButterKnife.bind(this, view);
    }

    /**
     * clickOnBuyPremium calls the listener without a null check, so this must run before the buy
     * button can be tapped.
     */
    public void setData(BaseActivity activity, OnEventControlListener listener) {
        this.mActivity = activity;
        this.listener = listener;
    }

    /**
     * Only stores the reference; the views keep their old values until reloadViews() runs.
     */
    public void updateUserAchievement(UserAchievement achievement) {
        userAchievement = achievement;
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @SuppressLint("SetTextI18n")
    public void reloadViews() {
        // With no session manager or no user model, the premium card keeps whatever visibility it
        // already had.
        if (sessionManager != null && sessionManager.userModel != null) {
            if (sessionManager.userModel.isMemberShip()) {
                ctlBuyPremium.setVisibility(GONE);
            } else {
                ctlBuyPremium.setVisibility(VISIBLE);
            }
        }
        if (userAchievement != null) {
            int totalReadBooks = userAchievement.getTotalReadBooks();
            // Counts of 1000 or more are shortened to one decimal plus "k", for example 1234 gives
            // "1.2k" and 1999 rounds to "2.0k". String.format uses the default locale, which may
            // write a comma as the decimal mark, so the comma is swapped for a dot.
            if (totalReadBooks >= 1000) {
                tvTotalBookRead.setText(String.format("%.1f", (double) totalReadBooks / 1000).replace(",", ".") + "k");
            } else {
                tvTotalBookRead.setText("" + userAchievement.getTotalReadBooks());
            }
            int totalReadMinutes = userAchievement.getTotalReadMinutes();
            // Zero or negative minutes fall through to the placeholder row instead of the progress
            // display.
            if (totalReadMinutes > 0) {
                llTimeReadDefault.setVisibility(GONE);
                llTimeRead.setVisibility(VISIBLE);
                if (totalReadMinutes >= 1000) {
                    // Progress is capped at 1000 while the text switches to the shortened form.
                    pbTimeRead.setProgress(1000);
                    tvTotalMinuteReadBook.setText(String.format("%.1f", (double) totalReadMinutes / 1000).replace(",", ".") + "k");
                } else {
                    pbTimeRead.setProgress(totalReadMinutes);
                    tvTotalMinuteReadBook.setText("" + totalReadMinutes);
                }
                // The three icons fill in by reading time: below 500 only the first is active, 500
                // to 999 activates two, and 1000 or more activates all three.
                if (totalReadMinutes < 500) {
                    ivLikeBook.setImageResource(R.drawable.icon_glass_active);
                    ivLoveBook.setImageResource(R.drawable.icon_glass_deactive);
                    ivAddictionBook.setImageResource(R.drawable.icon_glass_deactive);
                } else if (totalReadMinutes < 1000) {
                    ivLikeBook.setImageResource(R.drawable.icon_glass_active);
                    ivLoveBook.setImageResource(R.drawable.icon_glass_active);
                    ivAddictionBook.setImageResource(R.drawable.icon_glass_deactive);
                } else {
                    ivLikeBook.setImageResource(R.drawable.icon_glass_active);
                    ivLoveBook.setImageResource(R.drawable.icon_glass_active);
                    ivAddictionBook.setImageResource(R.drawable.icon_glass_active);
                }
            } else {
                llTimeReadDefault.setVisibility(VISIBLE);
                llTimeRead.setVisibility(GONE);
            }
            int totalListenMinutes = userAchievement.getTotalListenMinutes();
            if (totalListenMinutes >= 1000) {
                tvMinuteListenBook.setText(String.format("%.1f", (double) totalListenMinutes / 1000).replace(",", ".") + "k");
            } else {
                tvMinuteListenBook.setText("" + userAchievement.getTotalListenMinutes());
            }
            // The total combines both raw minute counts even when read minutes were zero and the
            // placeholder row is showing. It is formatted with the same 1000 threshold.
            int totalListenAndRead = totalListenMinutes + totalReadMinutes;
            if (totalListenAndRead >= 1000) {
                tvTotalMinuteListenAndRead.setText(String.format("%.1f", (double) totalListenAndRead / 1000).replace(",", ".") + "k");
            } else {
                tvTotalMinuteListenAndRead.setText("" + totalListenAndRead);
            }
        } else {
            // Without achievement data only the reading row falls back to its placeholder. The
            // text views keep any values set by an earlier call.
            llTimeReadDefault.setVisibility(VISIBLE);
            llTimeRead.setVisibility(GONE);
        }

    }

    @OnClick(R.id.btnBuy)
    void clickOnBuyPremium() {
        // Sends the buy-premium action with no extra arguments, leaving it to the listener to
        // react.
        listener.onEvent(Constants.ACTION_CLICK_ON_BUY_PREMIUM_ACCOUNT_SCREEN, null, null);
    }
}
