/*
 * Lists a book's chapters and quotes as numbered rows, highlights the row at the reading position
 * given to the constructor, and reports a tapped row's position to an OnEventControlListener.
 * notifyData swaps in a new list by reference and rebinds all rows, while the highlighted position
 * stays the one set at construction.
 */
package com.telriria.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telriria.R;
import com.telriria.data.model.DataChapterReadingBook;
import com.telriria.utils.Constants;
import com.telriria.utils.OnEventControlListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class ListChapterAdapter extends RecyclerView.Adapter<ListChapterAdapter.ViewHolder> {

    /**
     * Set only by the constructor, so it does not move when notifyData supplies a new list.
     */
    private int currentPositionReading = 0;
    private WeakReference<Context> weakContext;
    private List<DataChapterReadingBook> listData;
    private OnEventControlListener listener;

    public ListChapterAdapter(Context context,
                              List<DataChapterReadingBook> listData,
                              OnEventControlListener listener,
                              int currentPositionReading) {
        this.weakContext = new WeakReference<Context>(context);
        this.listData = listData;
        this.listener = listener;
        this.currentPositionReading = currentPositionReading;

    }

    public void notifyData(List<DataChapterReadingBook> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_chapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DataChapterReadingBook data = listData.get(position);
        // A quote row shows its quote text, and any other view type shows the chapter title.
        String chapterTitle = data.getViewType() == DataChapterReadingBook.ViewType.TYPE_QUOTES ?
                data.getQuote().quote : data.getChapter().chapterTitle;

        // Addition runs left to right, so the int sum is built before the string. Position 0
        // displays "1".
        holder.tvChapterId.setText(position + 1 + "");
        holder.tvChapterName.setText(chapterTitle);

        // The reading row gets a white background with black text, and other rows get a pale blue
        // background with a blue number.
        if(position == currentPositionReading){
            holder.llItemChapter.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvChapterId.setTextColor(Color.parseColor("#000000"));
            holder.tvChapterName.setTextColor(Color.parseColor("#000000"));
        }else {
            holder.llItemChapter.setBackgroundColor(Color.parseColor("#f1faff"));
            holder.tvChapterId.setTextColor(Color.parseColor("#3399cc"));
            holder.tvChapterName.setTextColor(Color.parseColor("#000000"));
        }

        // A listener is set on every bind and captures that bind's position. Because notifyData
        // rebinds every row, the captured position follows a list change.
        holder.llItemChapter.setOnClickListener(view -> {
            listener.onEvent(Constants.ACTION_CLICK_ON_ITEM_CHAPTER, null, position);
        });

    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItemChapter;
        TextView tvChapterId, tvChapterName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llItemChapter = itemView.findViewById(R.id.llItemChapter);
            tvChapterId = itemView.findViewById(R.id.tvChapterId);
            tvChapterName = itemView.findViewById(R.id.tvChapterName);
        }
    }
}
