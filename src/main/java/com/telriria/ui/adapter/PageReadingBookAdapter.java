/*
 * Turns a list of DataChapterReadingBook entries into the pages of a ViewPager. Each entry's view
 * type selects one of three layouts: a chapter page with title, body and page index; a quote page;
 * or, for any other type, a closing page about the current book with a horizontal list of related
 * books. changeData replaces the list, the page total and, in one overload, the text size and
 * colour style. getItemPosition makes the pager rebuild every page after each change. Taps on
 * content, favourite and share are passed to the shared OnEventControlListener as action constants
 * with null arguments.
 */
package com.telriria.ui.adapter;

import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.telriria.R;
import com.telriria.core.SessionManager;
import com.telriria.core.ui.BaseActivity;
import com.telriria.data.Chapter;
import com.telriria.data.model.Book;
import com.telriria.data.model.DataChapterReadingBook;
import com.telriria.data.model.Quote;
import com.telriria.di.module.NetworkModule;
import com.telriria.utils.Constants;
import com.telriria.utils.OnEventControlListener;
import com.telriria.utils.Utils;
import com.telriria.widget.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageReadingBookAdapter extends PagerAdapter {
    private BaseActivity activity;
    private List<DataChapterReadingBook> listData;
    private OnEventControlListener listener;
    private Book book;
    private SessionManager sessionManager;
    /**
     * Stored apart from listData's size and used only to find the last chapter page. A caller can
     * therefore mark a page other than the final list entry as the end.
     */
    private int totalPages;

    /**
     * Valid styles are 1, 2 and 3. Any other value skips all colour calls, so the layout's own
     * colours remain. Both settings change only through the four-argument changeData.
     */
    private int styleBg = 1;
    private boolean isTextSizeBig = true;


    /**
     * The list starts empty, so getCount returns 0 until changeData is called.
     */
    public PageReadingBookAdapter(BaseActivity activity, OnEventControlListener listener,
                                  Book book, SessionManager sessionManager) {
        this.activity = activity;
        this.listener = listener;
        this.book = book;
        this.sessionManager = sessionManager;
        this.listData = new ArrayList<>();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = this.activity.getLayoutInflater();
        // The position must lie inside listData. The pager asks only for positions below getCount,
        // which is the list's size.
        DataChapterReadingBook data = listData.get(position);
        View rootView;

        // A chapter or quote entry is read through its own getter. Every other view type falls
        // through to the closing-page layout.
        if (data.getViewType() == DataChapterReadingBook.ViewType.TYPE_CHAPTER) {
            Chapter chapter = data.getChapter();
            rootView = inflater.inflate(R.layout.item_page_reading_book, container, false);
            loadViewChapter(rootView, chapter, position);
        } else if (data.getViewType() == DataChapterReadingBook.ViewType.TYPE_QUOTES) {
            Quote quote = data.getQuote();
            rootView = inflater.inflate(R.layout.item_page_quote_reading, container, false);
            loadViewQuotes(rootView, quote);
        } else {
            List<Book> listBookRelated = data.getListBookRelated();
            rootView = inflater.inflate(R.layout.item_chapter_last_special_reading, container, false);
            loadViewLastPage(rootView, listBookRelated);
        }
        // The inflated view itself is the key returned to the pager. isViewFromObject and
        // destroyItem depend on that.
        container.addView(rootView);
        return rootView;
    }

    private void loadViewChapter(View rootView, Chapter chapter, int pos) {
        ScrollView scrollViewPage = rootView.findViewById(R.id.scrollViewPage);
        LinearLayout llPage = rootView.findViewById(R.id.llPage);
        TextView txtChapterTitle = rootView.findViewById(R.id.tv_chapter_title);
        TextView tvContent = rootView.findViewById(R.id.tv_content);
        TextView txtIndexPage = rootView.findViewById(R.id.tv_index_page);

        txtChapterTitle.setText(chapter.chapterTitle);
        tvContent.setText(chapter.chapterContent);
        // Page labels are 1-based. With totalPages 5, position 4 shows the end string and position
        // 2 shows "3". If totalPages is 0, no position matches and every page shows a number.
        if (pos == totalPages - 1) {
            txtIndexPage.setText(R.string.end);
        } else {
            txtIndexPage.setText(String.valueOf(pos + 1));
        }

        // The big setting uses 24sp for the title and 20sp for the content and index. The small
        // setting uses 18sp and 14sp.
        if (isTextSizeBig) {
            txtChapterTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            txtIndexPage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else {
            txtChapterTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            txtIndexPage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        // Style 1 and style 2 differ only in the ScrollView background. Style 3 sets its own
        // background and also changes all three text colours.
        if (styleBg == 1) {
            scrollViewPage.setBackgroundColor(Color.parseColor("#FFFFFF"));
            txtChapterTitle.setTextColor(Color.parseColor("#0C3643"));
            tvContent.setTextColor(Color.parseColor("#0C3643"));
            txtIndexPage.setTextColor(Color.parseColor("#0C3643"));
        } else if (styleBg == 2) {
            scrollViewPage.setBackgroundColor(Color.parseColor("#CCCC99"));
            txtChapterTitle.setTextColor(Color.parseColor("#0C3643"));
            tvContent.setTextColor(Color.parseColor("#0C3643"));
            txtIndexPage.setTextColor(Color.parseColor("#0C3643"));
        }  else if (styleBg == 3) {
            scrollViewPage.setBackgroundColor(Color.parseColor("#333333"));
            txtChapterTitle.setTextColor(Color.parseColor("#CCCCCC"));
            tvContent.setTextColor(Color.parseColor("#CCCCCC"));
            txtIndexPage.setTextColor(Color.parseColor("#CCCCCC"));
        }

        // The tap listener is on the inner LinearLayout, so a tap on its area sends the
        // content-click action with no payload.
        llPage.setOnClickListener(v -> listener.onEvent(Constants.ACTION_CLICK_CONTENT_READING_BOOK, null, null));
    }

    private void loadViewQuotes(View rootView, Quote quote) {
        LinearLayout llPage = rootView.findViewById(R.id.llPage);
        TextView tvQuoteContent = rootView.findViewById(R.id.tvQuoteContent);

        // A null or empty quote shows as an empty string rather than being passed to setText.
        tvQuoteContent.setText(!Utils.isNullOrEmpty(quote.quote) ? quote.quote : "");
        // Makes a long quote scroll inside the TextView itself.
        tvQuoteContent.setMovementMethod(new ScrollingMovementMethod());

        if (isTextSizeBig) {
            tvQuoteContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else {
            tvQuoteContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        // Only the text colour follows the style here. The quote page's background comes from its
        // layout.
        if (styleBg == 1) {
            tvQuoteContent.setTextColor(Color.parseColor("#0C3643"));
            
        } else if (styleBg == 2) {
            tvQuoteContent.setTextColor(Color.parseColor("#0C3643"));
        }  else if (styleBg == 3) {
            tvQuoteContent.setTextColor(Color.parseColor("#CCCCCC"));
        }

        llPage.setOnClickListener(v -> listener.onEvent(Constants.ACTION_CLICK_CONTENT_READING_BOOK, null, null));
    }

    private void loadViewLastPage(View rootView, List<Book> listBookRelated) {
        ImageView ivBook = rootView.findViewById(R.id.ivBook);
        TextView tvAuthor = rootView.findViewById(R.id.tvAuthor);
        TextView tvBookName = rootView.findViewById(R.id.tvBookName);
        LinearLayout llFavoriteBook = rootView.findViewById(R.id.llFavoriteBook);
        ImageView ivFavorite = rootView.findViewById(R.id.ivFavorite);
        LinearLayout llShare = rootView.findViewById(R.id.llShare);
        RecyclerView rvBookRelated = rootView.findViewById(R.id.rvBookRelated);

        // The cover comes from the adapter's book, not from the page entry. Without an image,
        // ivBook keeps whatever its layout shows.
        if (book.image != null) {
            String url = NetworkModule.providerUrlBase() + "book/" + book.getId() + "/image/" + book.image.getId() + "?size=thumbnail";
            // The headers lambda reads the session's access token and device id when Glide asks
            // for headers. It does not capture them at page creation.
            GlideUrl glideUrl = new GlideUrl(url, () ->  {
                Map<String, String> map = new HashMap<>();
                map.put("Authorization", "Bearer " + sessionManager.accessToken);
                map.put("device_uid", sessionManager.deviceId);
                return map;
            });

            Glide.with(activity)
                    .load(glideUrl)
                    .into(ivBook);
        }
        tvAuthor.setText(!Utils.isNullOrEmpty(book.author) ? book.author : "");
        tvBookName.setText(!Utils.isNullOrEmpty(book.title) ? book.title : "");

        // A new RelatedBookItemAdapter is built each time this page is created. It receives the
        // session manager before it is attached, because its image downloads read that manager's
        // fields.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        RelatedBookItemAdapter relatedBookItemAdapter = new RelatedBookItemAdapter(activity, listener);
        relatedBookItemAdapter.setSessionManager(sessionManager);
        // Disabling the item animator and nested scrolling keeps the horizontal list from
        // animating changes or passing scroll to an outer parent.
        rvBookRelated.setItemAnimator(null);
        rvBookRelated.setLayoutManager(layoutManager);
        rvBookRelated.setNestedScrollingEnabled(false);
        rvBookRelated.addItemDecoration(new ItemOffsetDecoration(20));
        rvBookRelated.setAdapter(relatedBookItemAdapter);
        // Entries passed to changeData must hold a non-null list, because the inner adapter's
        // addAll reads from it.
        relatedBookItemAdapter.changeData(listBookRelated);

        // The icon reflects book.isFavorite at the moment the page is built. A change shows only
        // after changeData causes the pages to be recreated.
        if (!book.isFavorite) {
            ivFavorite.setImageResource(R.drawable.icon_favorite_book_deactive);
        } else {
            ivFavorite.setImageResource(R.drawable.icon_favorite_book_active);
        }

        // The favourite and share actions carry no book or position. The listener has to use its
        // own state to know which book is meant.
        llFavoriteBook.setOnClickListener(v -> listener.onEvent(Constants.ACTION_CLICK_ON_FAVORITE_BOOK, null, null));
        llShare.setOnClickListener(v -> listener.onEvent(Constants.ACTION_CLICK_SHARE_APP, null, null));
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    /**
     * Keeps the current text size and style. A null list empties the pager.
     */
    public void changeData(List<DataChapterReadingBook> data, int totalPages) {
        listData.clear();
        this.totalPages = totalPages;
        if (data != null) {
            listData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The new style and size settings are stored before notifyDataSetChanged, so the rebuilt pages
     * use them.
     */
    public void changeData(List<DataChapterReadingBook> data,
                           int totalPages, boolean isTextSizeBig,
                           int styleBg) {
        listData.clear();
        this.totalPages = totalPages;
        this.isTextSizeBig = isTextSizeBig;
        this.styleBg = styleBg;
        if (data != null) {
            listData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This is true only when the view is the same instance that instantiateItem returned.
        return view == ((View) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // Detaches the page view. Nothing else about the page is released here.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the pager destroy and re-instantiate all live pages
        // on each notifyDataSetChanged. New text, size and colours then reach pages already on
        // screen.
        return POSITION_NONE;
    }
}
