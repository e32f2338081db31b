/*
 * Shows quotes as ViewPager pages, each painted with one of ten background and text colour pairs
 * chosen by the page's position. The "read book" button reports the quote through an optional
 * ClickItemAdapter. The share button sends the quote text to the OnEventControlListener.
 * changeData replaces the quote list and notifies the pager.
 */
package com.telriria.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.telriria.R;
import com.telriria.core.ui.BaseActivity;
import com.telriria.core.ui.adapter.ClickItemAdapter;
import com.telriria.data.model.Quote;
import com.telriria.utils.Constants;
import com.telriria.utils.OnEventControlListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuoteItemAdapter extends PagerAdapter {
    private final BaseActivity activity;
    /**
     * Optional. When it is unset, tapping "read book" does nothing.
     */
    private ClickItemAdapter<Quote> clickQuoteItem;
    private OnEventControlListener listener;
    private final List<Quote> quotes;

    /**
     * Paired by index with arrTextColor. Both lists hold ten entries, and that count matches the
     * modulo in instantiateItem.
     */
    private List<String> arrBgColor = Arrays.asList(
            "#ED6B2D",
            "#51C3E7",
            "#BBD770",
            "#E7889E",
            "#FCF552",
            "#7766A4",
            "#158D8E",
            "#E97272",
            "#5260DD",
            "#DCFB59"
    );

    private List<String> arrTextColor = Arrays.asList(
        "#FFFFFF",
        "#FFFFFF",
        "#000000",
        "#FFFFFF",
        "#000000",
        "#FFFFFF",
        "#FFFFFF",
        "#FFFFFF",
        "#FFFFFF",
        "#000000"
    );

    public QuoteItemAdapter(BaseActivity baseActivity, OnEventControlListener listener) {
        this.activity = baseActivity;
        this.listener = listener;
        this.quotes = new ArrayList<>();
    }

    public void setClickQuoteItem(ClickItemAdapter<Quote> clickQuoteItem) {
        this.clickQuoteItem = clickQuoteItem;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Quote quote = quotes.get(position);
        View view  = activity.getLayoutInflater().inflate(R.layout.item_quote, container, false);
        LinearLayout bgRootQuote = view.findViewById(R.id.bg_root_quote);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvQuotesContent = view.findViewById(R.id.tv_quotes_content);
        TextView tvQuotesAuthor = view.findViewById(R.id.tv_quotes_author);
        TextView btnReadBook = view.findViewById(R.id.btn_read_book);
        TextView btnShare = view.findViewById(R.id.tvShareQuotes);
        View separateLine = view.findViewById(R.id.v1);

        tvQuotesContent.setText(quote.quote);
        tvQuotesAuthor.setText(quote.author);

        // The colours repeat every ten pages. Position 13 uses index 3 of both lists, the same as
        // position 3.
        int pos = position % 10;
        bgRootQuote.setBackgroundColor(Color.parseColor(arrBgColor.get(pos)));
        // The separator line takes the text colour so it matches the labels on the current
        // background.
        separateLine.setBackgroundColor(Color.parseColor(arrTextColor.get(pos)));
        tvTitle.setTextColor(Color.parseColor(arrTextColor.get(pos)));
        tvQuotesContent.setTextColor(Color.parseColor(arrTextColor.get(pos)));
        tvQuotesAuthor.setTextColor(Color.parseColor(arrTextColor.get(pos)));
        btnReadBook.setTextColor(Color.parseColor(arrTextColor.get(pos)));
        btnShare.setTextColor(Color.parseColor(arrTextColor.get(pos)));

        // The click hands back both the quote and its whole page view.
        btnReadBook.setOnClickListener(v -> {
            if (clickQuoteItem != null) clickQuoteItem.onClickItem(quote, view);
        });

        // Only the quote text is sent. The author is not passed to the share action.
        btnShare.setOnClickListener(v -> {
            listener.onEvent(Constants.ACTION_CLICK_SHARE_QUOTES, null, quote.quote);
        });

        container.addView(view);
        return view;
    }

    /**
     * A null list empties the pager instead of throwing.
     */
    public void changeData(List<Quote> quotes) {
        this.quotes.clear();
        if (quotes != null) {
            this.quotes.addAll(quotes);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return quotes.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((View) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
