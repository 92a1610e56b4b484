/*
 * Shows an array of log text lines in a list, one freshly inflated row per line, with an icon that
 * marks failed or successful entries.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrolix.gallery.calculator.R;

public class LogListAdapter extends BaseAdapter {
    /**
     * Static, so each new adapter overwrites the inflater that every instance uses.
     */
    public static LayoutInflater inflater = null;
    public Context context;
    public String[] logLines;

    public LogListAdapter(Context c, String[] lines) {
        this.logLines = lines;
        this.context = c;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.logLines.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the log line.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView logIcon;
        TextView tvLine;
        // Inflates a new row on every call and ignores convertView, so rows are never reused.
        View row = this.inflater.inflate(R.layout.log_list_item, null);
        tvLine = row.findViewById(R.id.log_line);
        logIcon = row.findViewById(R.id.log_icon);
        tvLine.setText(this.logLines[position]);
        if (tvLine.getText().toString().contains(this.context.getString(R.string.enter_failed))) {
            logIcon.setImageResource(R.drawable.applock_ic_failed);
        }
        // Both checks run, so a line containing both strings shows the unlocked icon. A line
        // matching neither keeps the layout's default icon.
        if (tvLine.getText().toString().contains(this.context.getString(R.string.entered_successfully))) {
            logIcon.setImageResource(R.drawable.ic_unlocked);
        }
        return row;
    }
}
