/*
 * Shows a book's chapters in a bottom sheet dialog that opens at full window height. newInstance
 * stores the chapter list, the current position and the listener in fields only. initStateUI drops
 * TYPE_LAST_PAGE entries and passes the rest, with the listener and the position, to
 * ListChapterAdapter. When the dialog shows, the sheet is resized and locked in the expanded
 * state, and the close button dismisses it.
 */
package com.telriria.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telriria.R;
import com.telriria.core.ui.BaseBottomSheetDialogFragment;
import com.telriria.data.model.DataChapterReadingBook;
import com.telriria.ui.adapter.ListChapterAdapter;
import com.telriria.utils.OnEventControlListener;
import com.telriria.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ListChapterFragment extends BaseBottomSheetDialogFragment {

    @BindView(R.id.rvChapter)
    RecyclerView rvChapter;

    public static final String TAG = "ListChapterFragment";

    private List<DataChapterReadingBook> listData = new ArrayList<>();
    private ListChapterAdapter listChapterAdapter;
    private OnEventControlListener listener;
    private int currentPosition = 0;

    /**
     * The caller's list is stored by reference, and chapter clicks reach the caller through the
     * listener that the adapter receives.
     */
    public static ListChapterFragment newInstance(List<DataChapterReadingBook> listData,
                                                  int currentPosition, OnEventControlListener listener) {
        ListChapterFragment fragment = new ListChapterFragment();
        fragment.listData = listData;
        fragment.currentPosition = currentPosition;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_list_chapter;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sizing waits for the show callback, when the dialog's sheet container can be found.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            setupFullHeight(bottomSheetDialog);
        });
        return dialog;
    }

    private void setupFullHeight(BottomSheetDialog bottomSheetDialog) {
        // The sheet container is looked up by Material's design_bottom_sheet id, and the behavior
        // is taken from root's parent.
        final FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) root.getParent());
        final ViewGroup.LayoutParams layoutParams = bottomSheet != null ? bottomSheet.getLayoutParams() : null;
        final int windowHeight = getWindowHeight();
        if (layoutParams != null) {
            // The sheet height is set to the full display height in pixels, not to the content
            // height.
            layoutParams.height = windowHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);
        // The sheet opens expanded and cannot be dragged. With fitToContents false, the expanded
        // state uses the full sheet height instead of shrinking to the list.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setDraggable(false);
        behavior.setFitToContents(false);
    }

    /**
     * Reads heightPixels of the default display; getContext must return an Activity, otherwise the
     * cast throws ClassCastException.
     */
    private int getWindowHeight() {
        // Calculate window height for fullscreen use
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        List<DataChapterReadingBook> chapters = new ArrayList<>();
        // A null or empty list still builds the adapter, just with no rows.
        if (!Utils.isNullOrEmpty(listData)) {
            for (DataChapterReadingBook data : listData) {
                // Last-page entries stay in the caller's list but are left out of the chapter
                // rows.
                if (data.getViewType() != DataChapterReadingBook.ViewType.TYPE_LAST_PAGE) {
                    chapters.add(data);
                }
            }
        }
        listChapterAdapter = new ListChapterAdapter(getContext(), chapters,
                listener, currentPosition);
        rvChapter.setHasFixedSize(false);
        rvChapter.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvChapter.setAdapter(listChapterAdapter);
    }

    @OnClick(R.id.btnClose)
    public void clickOnClose() {
        // The close button is the way out here, since dragging the sheet is disabled in
        // setupFullHeight.
        dismiss();
    }
}
