/*
 * Binds notes to row_note views. The holder finds the title and content views once, and each bind
 * only sets their text.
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
 * One row per note: its title and text. Taps are handled by NoteTouchListener.
 */
public class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.NoteViewHolder> {
    public Context context;
    public List<Note> notes;

    public NoteAdapter(Context context, List<Note> notes) {
        this.context = context;
        // The adapter keeps the caller's list itself, not a copy, so changes to it show only after
        // the adapter is notified.
        this.notes = notes;
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the stored context with attachToRoot false, because RecyclerView attaches
        // the row itself.
        return new NoteViewHolder(LayoutInflater.from(context).inflate(R.layout.row_note, parent, false));
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        Note note = notes.get(position);
        holder.title.setText(note.title);
        holder.content.setText(note.content);
    }

    public static class NoteViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView content;

        public NoteViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.note_title);
            content = itemView.findViewById(R.id.note_content);
        }
    }
}
