/*
 * Invite-friend tab that inflates its layout into itself and wires three buttons. Copy puts the
 * text currently shown in tvLink onto the clipboard as plain text and shows a confirmation toast.
 * The other two buttons hand off to the activity's sendSMS and shareApp. setData must be called
 * before any click, because every handler goes through mActivity.
 */
package com.telriria.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telriria.R;
import com.telriria.core.ui.BaseActivity;

import java.lang.ref.WeakReference;

public class LayoutTabInviteFriend extends ConstraintLayout {

    @BindView(R.id.tvLink)
    TextView tvLink;

    private WeakReference<Context> mContext;
    private BaseActivity mActivity;

    public LayoutTabInviteFriend(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = new WeakReference<>(context);
        ButterKnife.bind(this, View.inflate(context, R.layout.layout_tab_invite_friend, this));
    }

    public void setData(BaseActivity mActivity){
        this.mActivity = mActivity;
    }

    @OnClick(R.id.btnCopy)
    void clickOnCopy(){
        String link = tvLink.getText().toString();
        // The clipboard service is taken from the activity, not from the weak context reference.
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("invite", link);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(mActivity, "Copied", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnSendMessage)
    void clickOnSendMessage(){
        mActivity.sendSMS();
    }

    @OnClick(R.id.btnShareLink)
    void clickOnShareLink(){
        mActivity.shareApp();
    }
}
