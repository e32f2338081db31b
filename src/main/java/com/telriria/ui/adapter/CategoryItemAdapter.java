/*
 * Lists category names and reports taps. The adapter keeps its own list, filled by changeData,
 * which replaces the whole content and redraws every row. Each tap sends the tapped Category and
 * its view to the ClickItemAdapter.
 */
package com.telriria.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telriria.R;
import com.telriria.core.ui.adapter.ClickItemAdapter;
import com.telriria.data.model.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryItemAdapter extends RecyclerView.Adapter<CategoryItemAdapter.ViewHolder> {

    private final List<Category> categories = new ArrayList<>();
    /**
     * Must be set before the first tap, since the row click handler calls it directly.
     */
    private ClickItemAdapter<Category> clickItemAdapter;

    public CategoryItemAdapter() {
    }

    public void setClickItemAdapter(ClickItemAdapter<Category> clickItemAdapter) {
        this.clickItemAdapter = clickItemAdapter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the adapter needs no Context of its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Category category = categories.get(position);
        // Shows the English name only.
        holder.tvCategoryName.setText(category.nameEn);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void changeData(List<Category> newCategories) {
        categories.clear();
        categories.addAll(newCategories);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategoryName;

        ViewHolder(View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tv_category_name);
            itemView.setOnClickListener(view -> {
                // Taps on a row that is being removed or not yet placed have no position and are
                // ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                clickItemAdapter.onClickItem(categories.get(getAdapterPosition()), view);
            });
        }
    }
}
