/*
 * Binds the notes of one note type, read from the database once in the constructor, into grid
 * cells inflated from multimedia_grid_item. Each bind writes the creator and formatted creation
 * time into the cell. It then picks the image by note type id: a warning icon on a failed upload
 * for some types, a thumbnail file or placeholder for the image types, and fixed icons for the
 * rest. It also attaches fresh click and long-click listeners. Selection lives in SelecNotas: the
 * holder's toggleSelection adds or removes a note by id and recolors the cell's status view, and
 * getSelecNotas hands that same list to callers.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdapterGaleriaRallavik extends RecyclerView.Adapter<AdapterGaleriaRallavik.GaleriaViewHolder> {

    private static final String TAG = MultimediaGridAdapter.class.getSimpleName();

    private static final int MAX_WIDTH = 180;
    private static final int MAX_HEIGHT = 180;
    /**
     * sqrt(180 * 180) = sqrt(32400) = 180 exactly, so ceil leaves size at 180.
     */
    int size = (int) Math.ceil(Math.sqrt(MAX_WIDTH * MAX_HEIGHT));
    /**
     * Holds the selected notes, kept unique by note id through toggleSelection; getSelecNotas
     * returns this list itself, so callers see later toggles.
     */
    List<Note> SelecNotas = new ArrayList<>();
    List<RelativeLayout> RelativeList=new ArrayList<>();
    Context context;
    ArrayList<Note> tempNotes;
    String ActivityOrigen;

    public boolean bandera=false;

    public AdapterGaleriaRallavik(Context c,String NoteStatus, String notetypeID,String ActivityOrigen)
    {
        this.context = c;
        // The query result is cast to ArrayList, so any other List type would throw
        // ClassCastException here; the list is loaded only here, so later database changes do not
        // reach this adapter.
        tempNotes = (ArrayList) DatabaseHelper.getNoteTable().getNotesNoteTypeId(notetypeID);
        this.ActivityOrigen=ActivityOrigen;

    }

    @Override
    public int getItemCount() {
        return tempNotes.size();
    }

    public List<Note> getSelecNotas() {
        return SelecNotas;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView never shares a
        // holder between different positions.
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(@NonNull GaleriaViewHolder  holder, int position) {

        final Note media = tempNotes.get(position);

        holder.bind(media, position,context);

        // Stores the note as the item view's tag, so code holding only the view can recover which
        // note it shows.
        holder.itemView.setTag(media);
    }

    @NonNull
    @Override
    public GaleriaViewHolder  onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the returned view itself; the parent is
        // still passed so the layout params resolve against it.
        View view = inflater.inflate(R.layout.multimedia_grid_item, parent, false);


        return new GaleriaViewHolder(view);
    }

    public class GaleriaViewHolder   extends RecyclerView.ViewHolder  {
        final AdapterGaleriaRallavik adapter = AdapterGaleriaRallavik.this;

        public TextView nameText;
        public ImageView imageView,acceptanceIcon;
        public RelativeLayout statusView;
        public View rootView;
        public ProgressBar progressBar;

        public GaleriaViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

            progressBar.setVisibility(View.GONE);
            nameText = (TextView) view.findViewById(R.id.grid_name);
            imageView = (ImageView) view.findViewById(R.id.grid_image);
            acceptanceIcon = (ImageView)view.findViewById(R.id.icon_acceptance);
            statusView = (RelativeLayout)view.findViewById(R.id.statusimage);
            rootView = view;
        }

        public void bind(final Note media, final int position,final Context context) {
            // The pattern gives an abbreviated month, two-digit day, four-digit year and 12-hour
            // time with an AM/PM marker.
            String fecha=DateHelper.convertWithTimezoneOffset(media.getCreatedAt(),"MMM dd, yyyy hh:mm a");
            nameText.setText(media.getCreatedBy() + "\n" + fecha);

            switch(media.getNoteTypeId()){

                case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
                case "787B16D1-A009-4A54-8938-AF3224845C1D":


                    // A failed upload shows the warning icon and takes precedence over any
                    // thumbnail.
                    if (media.isUploadHasFailed()){
                        this.imageView.setImageResource(R.drawable.icon_warning);
                    } else {
                        // A null or empty thumbnail path falls back to the placeholder picture.
                        if ( media.getThumbnailPath() != null && !media.getThumbnailPath().toString().equals("") ) {

                            if ( !media.getThumbnailPath().equals( "") ) {
                                Uri imageUri = Uri.fromFile(new File(media.getThumbnailPath()));
                                // Clearing the resource and URI first makes ImageView decode the
                                // file again even when the URI equals the last one shown, so a
                                // replaced thumbnail file is redrawn.
                                this.imageView.setImageResource(0);
                                imageView.setImageURI(null);
                                imageView.setImageURI(imageUri);
                            }
                        } else {
                            this.imageView.setImageResource(R.drawable.icos_phpicture);
                        }
                    }
                break;

                //Agrega iconos para cada archivo.
                case "E58E6CAB-1C81-4574-8A63-F3C6812BA869":

                    if (media.isUploadHasFailed()){
                        this.imageView.setImageResource(R.drawable.icon_warning);
                    } else {
                        this.imageView.setImageResource(R.drawable.icos__phaudio);
                    }
                    break;

                case "A3ED4C1A-87F6-46E9-AC7B-AA59282A6206":

                    this.imageView.setImageResource(R.drawable.icos__phpdf);
                    break;

                case "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D":
                    this.imageView.setImageResource(R.drawable.icos__phurl);
                    break;

                case "D7D7F652-F550-46BE-9644-4C686AE2C3EF":
                    if (media.isUploadHasFailed()){
                        this.imageView.setImageResource(R.drawable.icon_warning);
                    } else {
                        this.imageView.setImageResource(R.drawable.icos__phtextnote);
                    }

                    break;
                case "A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1":
                    this.imageView.setImageResource(R.drawable.icos__phpolls);
                    break;
                // Unlisted type ids leave the image untouched, so it may still show what an
                // earlier bind of this holder set.
                default:
                    break;

            }

            acceptanceIcon.setVisibility(View.GONE);

            // New listeners are built on each bind and replace the old ones, so they always carry
            // the note now bound.
            rootView.setOnLongClickListener(new GalleryLongClickListener(this, media));

            rootView.setOnClickListener(new GalleryClickListener(this, media));



        }

        /**
         * Matches by getNoteId rather than object identity, so another Note instance with the same
         * id counts as selected. For example, with notes a and b selected, toggling b stops at
         * index 1, removes it and paints the status view white. Toggling c matches nothing,
         * appends c and sets the green drawable.
         */
        final void toggleSelection(Note datosdelnumero) {

            boolean delete = false;
            int index=0;
            for(Note alumno : SelecNotas){
                if(alumno.getNoteId().equals(datosdelnumero.getNoteId())){
                    delete=true;
                    break;
                }
                index++;
            }

            if(delete){
                SelecNotas.remove(index);
                statusView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            else{
                SelecNotas.add(datosdelnumero);
                statusView.setBackground(context.getResources().getDrawable(R.drawable.image_green));
            }


        }

    }
}
