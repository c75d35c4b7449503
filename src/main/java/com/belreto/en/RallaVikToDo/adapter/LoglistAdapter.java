/*
 * Lists log file names from the app's external files directory. The directory is read once in the
 * constructor, so files added later appear only in a new adapter. Each row shows one name and
 * stores its position on the holder. Its card gets a LogItemClickListener built from the adapter
 * and that holder.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.File;
import java.util.Arrays;

public class LoglistAdapter extends RecyclerView.Adapter<LoglistAdapter.LogViewHolder> {

    public String[] listOptions;

    Context context;

    public LoglistAdapter(Context context ){


        this.context = context ;
        String LogPath = ApplicationSingleton.getInstance().getExternalFilesDir(null).toString();
        System.out.println("LogPath: " + LogPath);

        File dir = new File(LogPath);
        File[] files = dir.listFiles();

        // Only names containing "-log_todo" are kept, packed at the front, and the array is then
        // trimmed to that count so no empty rows remain.
        listOptions = new String[files.length];
        int count = 0;
        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().contains("-log_todo")){
                System.out.println("File: " +files[i].getName());
                // Row order follows listFiles, which guarantees no particular order.
                listOptions[count++] = files[i].getName();
            }
        }
        // With five files of which two match, count ends at 2 and the five-slot array keeps only
        // its first two entries.
        listOptions = Arrays.copyOf(listOptions, count);

    }

        public static class LogViewHolder extends RecyclerView.ViewHolder {

            int position;
            CardView card;
            TextView text;

            LogViewHolder(View itemView) {
                super(itemView);

                card = (CardView) itemView.findViewById(R.id.loglist_item);
                text = (TextView) itemView.findViewById(R.id.loglist_item_text);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Only delegates to the base class.
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_loglist_layout, parent, false);
            LogViewHolder viewHolder = new LogViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(LogViewHolder holder, int position) {

            // Stored on the holder so code that has only the holder can tell which row it shows.
            holder.position = position;
            holder.text.setText(listOptions[position]);
            holder.card.setOnClickListener(new LogItemClickListener(this,holder));

        }

        @Override
        public int getItemCount() {
            return listOptions.length;
        }

}
