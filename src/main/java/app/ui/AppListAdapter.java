/*
 * RecyclerView adapter over a list of ApplicationInfo that inflates app_list_item rows and hands
 * every bind to AppListArrayAdapter.bind, so both list kinds share one row logic.
 */
package app.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;

import java.util.List;

/**
 * The app list's rows for a RecyclerView, the same rows as AppListArrayAdapter's.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.RowHolder> {
    public Context context;
    public List<ApplicationInfo> apps;

    public AppListAdapter(Context context, List<ApplicationInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.app_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // bind is static and package-visible, so this class in the same package can call it; it
        // looks up the row's views on every call.
        AppListArrayAdapter.bind(holder.itemView, apps.get(position));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Holds no view references, since bind finds them on the row.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
