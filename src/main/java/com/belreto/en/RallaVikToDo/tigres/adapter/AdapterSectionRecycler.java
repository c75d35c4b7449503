/*
 * Binds a sectioned calendar list in which each SectionHeader becomes a header row and each
 * DatedRecord becomes a match card. The sectionedrecyclerview base adapter calls the create and
 * bind methods below. A match card shows the date, weekday plus description, the round and two
 * shield images loaded by Glide, and a tap on it opens a detail screen. A header row shows its
 * text and one of two images, chosen from a stored preference.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.tigres.model.DatedRecord;
import com.belreto.en.RallaVikToDo.tigres.model.SectionHeader;
import com.belreto.qbitsapp.todo.cams.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.intrusoft.sectionedrecyclerview.SectionRecyclerViewAdapter;

import java.util.ArrayList;

public class AdapterSectionRecycler extends SectionRecyclerViewAdapter<SectionHeader, DatedRecord,SectionViewHolder,MatchViewHolder> {
    /**
     * Used to inflate rows and to build Glide requests. CalendarDetailClickListener also reads it
     * to start the detail activity.
     */
    Context context;


    public AdapterSectionRecycler(Context context, ArrayList<SectionHeader> sectionItemList) {
        super(context,sectionItemList);
        this.context=context;
    }

    @Override
    public MatchViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot as false lets the card take the parent's layout params while the
        // RecyclerView stays in charge of attaching it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_calendar_adapter, parent,false);
        return new MatchViewHolder(view);
    }

    @Override
    public SectionViewHolder onCreateSectionViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_calendar_headers, parent,false);
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(MatchViewHolder holder, final int sectionPosition, final int childPosition, final DatedRecord item) {

        holder.date.setText(item.getFullDate());
        // Day text is weekday and description joined by one space; a null value prints as "null".
        holder.day.setText(item.getWeekday() + " " + item.getDescription());
        holder.round.setText(item.getRound());

        // Home and away shields load the same way: the avatar drawable shows while loading and
        // when a load fails, and Glide picks the disk caching itself.
        Glide.with(context)
                .load(item.getLocalShield())
                .apply(new RequestOptions().apply(new RequestOptions()).placeholder(R.drawable.avatar).error(R.drawable.avatar).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(holder.homeImage);


        Glide.with(context)
                .load(item.getVisitorShield())
                .apply(new RequestOptions().apply(new RequestOptions()).placeholder(R.drawable.avatar).error(R.drawable.avatar).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(holder.awayImage);



        // A new listener is set on each bind, so a recycled card always opens the record it
        // currently shows.
        holder.cardView.setOnClickListener(new CalendarDetailClickListener(this, item));


    }

    @Override
    public void onBindSectionViewHolder(SectionViewHolder holder, int sectionPosition, SectionHeader headerItem) {
        holder.title.setText(headerItem.getSectionText());


        // Comparing from the literal keeps a null preference from throwing; null or any value
        // other than "1" takes the second image.
        if ("1".equals(AppPreferences.getTeamTigresGenero())) {
            Glide.with(context)
                    .load(R.drawable.tigreenojadoh)
                    .apply(new RequestOptions().apply(new RequestOptions()).placeholder(R.drawable.avatar).error(R.drawable.avatar).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(holder.image);
        }else{

            Glide.with(context)
                    .load(R.drawable.tigreenojado)
                    .apply(new RequestOptions().apply(new RequestOptions()).placeholder(R.drawable.avatar).error(R.drawable.avatar).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(holder.image);

        }

    }


}
