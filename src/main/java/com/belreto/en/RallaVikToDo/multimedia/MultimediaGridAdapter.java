/*
 * Shows the notes of one activity and one note type as a grid, loading them from the note table
 * once, in the constructor. Each bound row shows its creator and date, a read-status background,
 * an optional progress bar, an icon or thumbnail chosen by note type, and a delivery-status icon.
 * Update methods find a note in the in-memory list by id with a linear scan, change it, and
 * refresh that row. getImage and getAudio either post an ImageResultEvent to open a note or start
 * a DownloadFileFromURL. While a download runs, disableOptions blocks further requests until
 * terminoDown clears it.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.lists.ListPlaceholder;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.utils.MediaRecordSaver;
import com.belreto.qbitsapp.todo.cams.R;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

public class MultimediaGridAdapter extends RecyclerView.Adapter<MultimediaGridAdapter.MediaGridViewHolder> {

    private static final String TAG = "MultimediaGridAdapter";
    private static final int MAX_WIDTH = 180;
    private static final int MAX_HEIGHT = 180;
    /**
     * These two flags are shared by all rows. The last updateProgress call decides whether the
     * progress bar is shown on every row; until the first transfer reports, no bar is shown.
     */
    boolean downloading = false;
    boolean termino = true;
    Context context;
    ArrayList<Note> tempNotes;
    /**
     * Worked out as ceil(sqrt(180*180)) = ceil(180.0) = 180.
     */
    int size = (int) Math.ceil(Math.sqrt(MAX_WIDTH * MAX_HEIGHT));
    public Dialog dialog;
    boolean disableOptions=false;
    String path="";
    /**
     * "TASK" means each note's own activity id names its sharing room. Any other value is itself
     * the room name.
     */
    String ActivityOrigen;
    public MultimediaGridAdapter(Context activity, String activityId, String noteTypeId, String activityOrigen) {
        this.context = activity;
        // Loaded once here. Later changes reach the grid only through the insert, update and
        // delete methods below.
        tempNotes = (ArrayList<Note>) DatabaseHelper.getNoteTable().getNotesByActivityIdAndNoteTypeId(activityId, noteTypeId);
        this.ActivityOrigen=activityOrigen;
    }

    public class MediaGridViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives the click listeners access to the adapter that owns this row.
         */
        final MultimediaGridAdapter adapter = MultimediaGridAdapter.this;

        public ProgressBar progressBar;
        public TextView nameText;
        public ImageView gridImage;
        public ImageView acceptanceIcon;
        public RelativeLayout statusLayout;
        public int position;
        public Note note;

        public MediaGridViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            // Starts hidden. onBindViewHolder decides on each bind whether the bar is visible.
            progressBar.setVisibility(View.GONE);
            nameText = (TextView) view.findViewById(R.id.grid_name);
            gridImage = (ImageView) view.findViewById(R.id.grid_image);
            acceptanceIcon = (ImageView) view.findViewById(R.id.icon_acceptance);
            statusLayout = view.findViewById(R.id.statusimage);
            gridImage.setOnLongClickListener(new MediaLongClickListener(this, MultimediaGridAdapter.this));
            gridImage.setOnClickListener(new GridItemClickListener(this, MultimediaGridAdapter.this));

        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is never reused for a row at a
        // different position.
        return position;
    }


    @Override
    public void onBindViewHolder(final MediaGridViewHolder holder, final int position) {

        final Note note = tempNotes.get(position);
        holder.position = position;
        holder.note = note;


        String text = DateHelper.convertWithTimezoneOffset(note.getCreatedAt(), "MMM dd, yyyy hh:mm a");

        // Unread notes get the green background and read notes a white one. changeStatusWasRead
        // turns every row white.
        if (!note.isWasRead()){
            holder.statusLayout.setBackground(context.getResources().getDrawable(R.drawable.image_green));
        }else{
            holder.statusLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        holder.nameText.setText(note.getCreatedBy() + "\n" + text);

        // The bar is hidden only when no download is running and termino is true. Otherwise it is
        // shown with the note's stored statusFile as progress.
        if(this.downloading==false && (this.downloading==true || this.termino==true)){
            if(this.termino==true){
                holder.progressBar.setVisibility(View.GONE);
            }else{
                holder.progressBar.setVisibility(View.GONE);
            }

        }else{
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(note.getStatusFile());
        }

        switch (note.getNoteTypeId()) {
            case "787B16D1-A009-4A54-8938-AF3224845C1D":
                // When the upload has not failed, this case falls through and shares the thumbnail
                // handling of the next case.
                if (note.isUploadHasFailed()){
                    holder.gridImage.setImageResource(R.drawable.icon_warning);
                    break;
                }
                // falls through to the thumbnail handling
            case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
                if (note.isUploadHasFailed()){
                    holder.gridImage.setImageResource(R.drawable.icon_warning);
                    break;
                } else if (note.getThumbnailPath()==null ||note.getThumbnailPath().toString().equals("")) {
                    holder.gridImage.setImageResource(R.drawable.icos_phpicture);

                } else {
                    if (!note.getThumbnailPath().equals("")){
                        Uri myUri = Uri.fromFile(new File(note.getThumbnailPath()));
                        // Clearing the resource and the URI first makes ImageView reload the file
                        // even when the path has not changed, so a rewritten thumbnail appears.
                        holder.gridImage.setImageResource(0);
                        holder.gridImage.setImageURI(null);
                        holder.gridImage.setImageURI(myUri);
                    }
                }
                break;
            case "61D37011-53B1-4AAC-A96A-662BD73D70B4":

                if (note.isUploadHasFailed()){
                    holder.gridImage.setImageResource(R.drawable.icon_warning);
                    break;
                } else if (note.getThumbnailPath()==null ||note.getThumbnailPath().toString().equals("")) {
                    holder.gridImage.setImageResource(R.drawable.icos_phpicture);

                } else{
                    if (!note.getThumbnailPath().equals("")){
                        Uri myUri = Uri.fromFile(new File(note.getThumbnailPath()));
                        holder.gridImage.setImageResource(0);
                        holder.gridImage.setImageURI(null);
                        holder.gridImage.setImageURI(myUri);
                    }
                }
                break;
            // These note types always show a fixed icon, even after a failed upload.
            case "A3ED4C1A-87F6-46E9-AC7B-AA59282A6206":
                holder.gridImage.setImageResource(R.drawable.icos__phpdf);
                break;
            case "D7D7F652-F550-46BE-9644-4C686AE2C3EF":
                if (note.isUploadHasFailed()){
                    holder.gridImage.setImageResource(R.drawable.icon_warning);
                }else {
                    holder.gridImage.setImageResource(R.drawable.icos__phtextnote);
                }
                break;
            case "E58E6CAB-1C81-4574-8A63-F3C6812BA869":
                if (note.isUploadHasFailed()){
                    holder.gridImage.setImageResource(R.drawable.icon_warning);
                }else {
                    holder.gridImage.setImageResource(R.drawable.icos__phaudio);
                }
                break;
            case "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D":
                holder.gridImage.setImageResource(R.drawable.icos__phurl);
                break;
            case "A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1":
                holder.gridImage.setImageResource(R.drawable.icos__phpolls);

                break;
        }

        // The icon follows getGlobalDeliveryStatus through addIconAcceptance. A status with no
        // mapping clears the icon.
        holder.acceptanceIcon.setImageDrawable(addIconAcceptance(note.getGlobalDeliveryStatus()));
        String roomName;
        if(this.ActivityOrigen.equals("TASK")){
            roomName=note.getActivityId();
        }else{
            roomName=this.ActivityOrigen;
        }
        // The delivery icon only makes sense for a shared room, so it is hidden when the room does
        // not exist.
        boolean bandera=ToDoSharing.roomExists(roomName);
        if(bandera==false){
            holder.acceptanceIcon.setVisibility(View.GONE);
        }else{
            holder.acceptanceIcon.setVisibility(View.VISIBLE);
        }
        holder.itemView.setTag(note);

    }


    @Override
    public MediaGridViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.multimedia_grid_item, viewGroup, false);
        final MediaGridViewHolder viewHolder = new MediaGridViewHolder(view);
        return viewHolder;
    }


    @Override
    public int getItemCount() {
        return tempNotes.size();
    }

    public void insertNota(Note note) {

        // A note that is already listed is treated as a successful retry: its failed flag is
        // cleared and only its row is refreshed.
        boolean temp = false;
        int position = 0;
        for (Note nt : tempNotes) {
            if (nt.getNoteId().equals(note.getNoteId())) {
                temp = true;
                break;
            }
            position++;
        }
        if (temp) {
            tempNotes.get(position).setUploadHasFailed(false);
            notifyItemChanged(position);
        } else {
            tempNotes.add(note);
            // The full refresh that follows redraws every row anyway, new one included.
            notifyItemInserted(tempNotes.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first note with a matching id. An unknown id changes nothing.
     */
    public void deleteImage(Note note) {
        boolean temp = false;
        int position = 0;
        for (Note nt : this.tempNotes) {
            if (nt.getNoteId().equals(note.getNoteId())) {
                temp = true;
                break;
            }
            position = position + 1;
        }
        if (temp) {
            this.tempNotes.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void updateImage(Note notes) {

        boolean temp = false;
        int position = 0;

        for (Note nt : this.tempNotes) {
            if (nt.getNoteId().equals(notes.getNoteId())) {
                temp = true;
                break;
            }
            position++;
        }

        // Clearing both paths makes an image row fall back to the placeholder icon on rebind. The
        // note row in the database is not touched.
        if (temp) {
            Note nts=this.tempNotes.get(position);
            nts.setContentPath("");
            nts.setThumbnailPath("");
            this.tempNotes.get(position).setThumbnailPath("");
            this.tempNotes.get(position).setContentPath("");
            System.gc();
            Runtime.getRuntime().gc();
            notifyItemChanged(position);
        }
    }

    /**
     * Adds the left offsets of the view and each ancestor up to the child of the root view, giving
     * an x position relative to the root. Every parent along the way must be a View.
     */
    final int getRelativeLeft(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }

    /**
     * The same walk as getRelativeLeft, adding top offsets to get a y position relative to the
     * root.
     */
    final int getRelativeTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }


    /**
     * Stores the new status in memory and redraws the row, so addIconAcceptance picks the matching
     * icon.
     */
    public void updateAcceptance(String noteId, int status) {
        boolean temp = false;
        int position = 0;
        for (Note nt : this.tempNotes) {
            if (nt.getNoteId().equals(noteId)) {
                temp = true;
                break;
            }
            position++;
        }

        if (temp) {
            this.tempNotes.get(position).setGlobalDeliveryStatus(status);
            notifyItemChanged(position);
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void notifyEventBus(int position){

        Note nt = tempNotes.get(position);

        // Carries the note id and grid position so that a subscriber can open this note.
        EventBus.getDefault().post(new ImageResultEvent(32, nt.getNoteId(), position));

    }

    final void getAudio(final int position) {

        // Ignored while a download started here is still running. terminoDown resets the flag.
        if(this.disableOptions==false) {
            final Note nt = tempNotes.get(position);
            if (nt.getContentPath() != null) {
                final File contentFile = new File(nt.getContentPath());
                // A note whose upload failed is handed back to MediaRecordSaver with its content
                // file instead of being opened.
                if (nt.isUploadHasFailed()) {
                    this.disableOptions = false;
                    new MediaRecordSaver(nt, new File(nt.getContentPath()), ActivityOrigen, this.context);
                } else {
                    if (contentFile.exists()) {
                        this.disableOptions = false;
                        notifyEventBus(position);
                    } else {


                        // Only a missing local file starts a download, and further taps are
                        // blocked until it ends.
                        this.disableOptions = true;
                        getDownload(position, 1);
                    }
                }
            } else {
                this.disableOptions = false;
                notifyEventBus(position);
            }
        }
    }

    /**
     * u is passed on as the thumbnail type to getDownloadThumnail. Order of checks: failed upload,
     * then a missing thumbnail path, then a missing thumbnail file, then a missing content file,
     * and the note is opened only when nothing needs downloading.
     */
    final void getImage(final int position, final int u) {
        if(this.disableOptions==false) {
            final Note nt = tempNotes.get(position);
            final File contentFile;
            final File thumbnailFile;
            if (nt.isUploadHasFailed()) {
                this.disableOptions=false;
                new MediaRecordSaver(nt, new File(nt.getContentPath()),new File(nt.getThumbnailPath()), this.context, this.ActivityOrigen);
            } else {
                if (nt.getThumbnailPath() == null) {
                    if (nt.getContentPath() != null) {
                        contentFile = new File(nt.getContentPath());
                        if (!contentFile.exists()) {
                            this.disableOptions = true;
                            getDownload(position, 1);
                        } else {
                            this.disableOptions = false;
                            notifyEventBus(position);
                        }
                    } else {
                        // No path at all: the content download starts without setting
                        // disableOptions, so taps stay possible during it.
                        getDownload(position, 1);
                    }
                } else {
                    // An empty thumbnail path means no thumbnail was ever stored, so the thumbnail
                    // is fetched before the content.
                    if (nt.getThumbnailPath().equals("") || nt.getThumbnailPath().isEmpty()) {
                        this.disableOptions = true;
                        getDownloadThumnail(position, 0,u);
                    } else {
                        if (nt.getThumbnailPath() != null) {
                            thumbnailFile = new File(nt.getThumbnailPath());
                            if (!thumbnailFile.exists()) {
                                this.disableOptions = true;
                                getDownloadThumnail(position, 0,u);
                            } else {
                                if (nt.getContentPath() != null) {
                                    contentFile = new File(nt.getContentPath());
                                    if (contentFile.exists()) {
                                        this.disableOptions = false;
                                        notifyEventBus(position);
                                    } else {
                                        this.disableOptions = true;
                                        getDownload(position, 1);
                                    }
                                } else {
                                    this.disableOptions = false;
                                    notifyEventBus(position);
                                }
                            }
                        } else {
                            this.disableOptions = false;
                            notifyEventBus(position);
                        }
                    }
                }
            }
        }
    }

    /**
     * Called with false when a download ends, so getImage and getAudio act on taps again.
     */
    public void terminoDown(boolean val){
        this.disableOptions=val;
    }

    public Note getNote(int position) {
        return tempNotes.get(position);
    }

    /**
     * Anchors a borderless dialog at the top left of the screen, offset from the given point.
     * Example: x=100, y=300 puts it at 80, 460. The annotation entry is shown for one note type
     * only.
     */
    final void showDialog(int x, int y, Note nt) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.shortcutimages);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = x - 20;
        layoutParams.y = y + 160;

        dialog.setCanceledOnTouchOutside(true);
        View anotation = dialog.findViewById(R.id.anotacion);
        if (!nt.getNoteTypeId().equals("38ABA34C-91CF-4A6F-90B0-D25DA036EA36")) {
            anotation.setVisibility(View.GONE);
        }


        anotation.setOnClickListener(new AnnotationClickListener(this));

        View contacts = dialog.findViewById(R.id.contacts);
        contacts.setOnClickListener(new ContactsClickListener(this, nt));

        dialog.show();
    }

    /**
     * Maps status 0 to 3 and 9999 to icons sized 24 dp square. Any other value returns null, which
     * leaves the row with no icon.
     */
    public Drawable addIconAcceptance(int i) {

        Drawable r = null;

        if (i == 0) {
            r = context.getResources().getDrawable(R.drawable.clock);
            r.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
        } else if (i == 1) {
            r = context.getResources().getDrawable(R.drawable.check_gray);
            r.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
        } else if (i == 2) {
            r = context.getResources().getDrawable(R.drawable.check_all);
            r.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
        } else if (i == 3) {
            r = context.getResources().getDrawable(R.drawable.check_all_blue);
            r.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
        }else if(i==9999){
            r = context.getResources().getDrawable(R.drawable.account_multiple_outline);
            r.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
        }

        return r;
    }

    /**
     * The two flags are set before the lookup, so they change for every row even when the id is
     * not in the list.
     */
    public void updateProgress(String idnote, int progress, boolean downloading, boolean termino) {
        this.downloading=downloading;
        this.termino=termino;
        boolean temp = false;
        int position = 0;
        for (Note nt : this.tempNotes) {
            if (nt.getNoteId().equals(idnote)) {
                temp = true;
                break;
            }
            position++;
        }

        if (temp) {
            this.tempNotes.get(position).setStatusFile(progress);
            notifyItemChanged(position);
        }
    }

    /**
     * Marks every note read both in memory and in the database, posts ListPlaceholder, then
     * redraws the whole grid. With an empty list only the post and the redraw happen.
     */
    public void changeStatusWasRead() {

        for (int i = 0; i < tempNotes.size(); i++) {

            tempNotes.get(i).setWasRead(true);
            DatabaseHelper.getNoteTable().updateWasReadByID(tempNotes.get(i).getNoteId(), AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());
        }

        EventBus.getDefault().post(new ListPlaceholder());
        notifyDataSetChanged();
    }

    /**
     * The URL is the fixed base plus the note's remote content id. v is passed to
     * DownloadFileFromURL unchanged.
     */
    public void getDownload(int position, int v) {
        Note nt = tempNotes.get(position);
        String folder = "https://media-files.example/";
        String myUrl = folder + nt.getRemoteContentId();
        new DownloadFileFromURL(this.context, nt.getNoteTypeId(), nt.getNoteId(), position, v, nt.getRemoteContentId()).execute(myUrl);
    }

    /**
     * The URL uses the remote thumbnail id, but the remote content id goes to the task. type 1
     * picks one note type id and any other value picks the other.
     */
    public void getDownloadThumnail(int position, int v, final int type) {
        Note nt = tempNotes.get(position);
        String folder = "https://media-files.example/";
        String myUrl = folder + nt.getRemoteThumbnailId();
        String noteType="";
        if (type==1){
            noteType="61D37011-53B1-4AAC-A96A-662BD73D70B4";
        }else{
            noteType="38ABA34C-91CF-4A6F-90B0-D25DA036EA36";
        }
        new DownloadFileFromURL(this.context, noteType, nt.getNoteId(), position, v, nt.getRemoteContentId()).execute(myUrl);
    }

    /**
     * Records a new thumbnail path so that the next bind of that row loads the image from the
     * file.
     */
    public void changeImage(String note, String path) {
        boolean temp = false;
        int position = 0;
        for (Note nt : this.tempNotes) {
            if (nt.getNoteId().equals(note)) {
                temp = true;
                break;
            }
            position++;
        }

        if (temp) {
            this.tempNotes.get(position).setThumbnailPath(path);
            notifyItemChanged(position);
        }
    }
}
