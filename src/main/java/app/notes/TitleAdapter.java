/*
 * Shows a list of strings in row_article_title views. Each holder sets its click listener once
 * when it is made, and a click reports the holder's position at that moment.
 */
package app.notes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;

import java.util.List;

/**
 * One row per article title, in list order; a tap hands the row's position to the listener.
 */
public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.TitleViewHolder> {
    public Context context;
    public List<String> titles;
    public OnItemClickListener listener;

    public TitleAdapter(Context context, List<String> titles, OnItemClickListener listener) {
        this.context = context;
        this.titles = titles;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.row_article_title, parent, false));
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(titles.get(position));
    }

    /**
     * Not static, so the click listener can reach the adapter's listener field.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so it follows moves since binding;
                    // it is -1 (NO_POSITION) when the row has no current position.
                    listener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }
}
