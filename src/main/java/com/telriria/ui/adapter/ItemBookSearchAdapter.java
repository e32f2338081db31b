/*
 * Holds a list of books for search results, along with a greyscale color filter, an optional click
 * callback and a session manager that are supplied through setters. changeData copies a new list
 * in and redraws, and getItemCount reports the list's size.
 */
package com.telriria.ui.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telriria.core.SessionManager;
import com.telriria.core.ui.adapter.ClickItemAdapter;
import com.telriria.data.model.Book;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ItemBookSearchAdapter extends RecyclerView.Adapter<ItemBookSearchAdapter.ViewHolder> {
    private ClickItemAdapter<Book> clickItemAdapter;
    /**
     * Held weakly so the adapter does not keep the Context alive after it is released.
     */
    private WeakReference<Context> weakContext;
    private List<Book> books;
    ColorMatrixColorFilter filter;
    SessionManager sessionManager;

    public ItemBookSearchAdapter(Context context) {
        this.weakContext = new WeakReference<>(context);

        books = new ArrayList<>();

        // A saturation of 0 collapses each color to its luminance, so the filter turns an image
        // grey.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        filter = new ColorMatrixColorFilter(matrix);
    }

    public void setClickItemAdapter(ClickItemAdapter<Book> clickItemAdapter) {
        this.clickItemAdapter = clickItemAdapter;
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    /**
     * Copies the entries into the adapter's own list rather than keeping the argument, then asks
     * every row to rebind.
     */
    public void changeData(List<Book> books) {
        this.books.clear();
        this.books.addAll(books);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemBookSearchAdapter.ViewHolder holder, int position) {


    }

    @NonNull
    @Override
    public ItemBookSearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
