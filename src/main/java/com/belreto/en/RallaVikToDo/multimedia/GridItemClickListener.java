/*
 * Handles a tap on a MultimediaGridAdapter cell by switching on the bound note's type id. Some
 * types go straight to adapter.getImage, getAudio or notifyEventBus. The A3ED… and 787B… types
 * first check local files. When one is missing, they set adapter.disableOptions and start a
 * DownloadFileFromURL, whose completion updates the database and posts an ImageResultEvent. While
 * disableOptions is true, taps on those two types do nothing; when the needed files exist, the
 * flag is cleared and the result is posted at once.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.view.View;

import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.utils.MediaRecordSaver;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

class GridItemClickListener implements View.OnClickListener{

    final MultimediaGridAdapter.MediaGridViewHolder holder;
    final MultimediaGridAdapter adapter;

    GridItemClickListener(MultimediaGridAdapter.MediaGridViewHolder holder, MultimediaGridAdapter adapter ) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A null type id throws NullPointerException here, since a switch on a String dereferences
        // it.
        switch(holder.note.getNoteTypeId())
        {
            case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
                // These two types reach getImage with 0 or 1 as second argument and never check
                // disableOptions.
                holder.adapter.getImage(holder.position, 0);
                break;
            case "61D37011-53B1-4AAC-A96A-662BD73D70B4":
                holder.adapter.getImage(holder.position, 1);
                break;
            case "E58E6CAB-1C81-4574-8A63-F3C6812BA869":
            case "D7D7F652-F550-46BE-9644-4C686AE2C3EF":
                // Both ids share the getAudio path.
                holder.adapter.getAudio(holder.position);
                break;
            case "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D":
            case "A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1":
                // These types need no local file, so the flag is cleared and the adapter notified
                // directly.
                holder.adapter.disableOptions = false;
                holder.adapter.notifyEventBus(holder.position);
                break;
            case "A3ED4C1A-87F6-46E9-AC7B-AA59282A6206":
                if(!holder.adapter.disableOptions ){
                // This branch reads the note from adapter.tempNotes at the holder's position, not
                // from holder.note.
                Note note = holder.adapter.tempNotes.get(holder.position);

                // With a stored content path, an existing file is opened through notifyEventBus
                // and a missing one is downloaded again; with no path, the outer else downloads
                // it.
                if (note.getContentPath() != null && !note.getContentPath().equals("") && !note.getContentPath().isEmpty()) {

                        if (note.getContentPath() != null) {
                            File auxPdf = new File(note.getContentPath());

                            if (auxPdf.exists()) {
                                holder.adapter.disableOptions = false;

                                holder.adapter.notifyEventBus(holder.position);

                            }else{
                                // The flag is set before the task starts so later taps are ignored
                                // while it runs; type 1 makes completion write the content path.
                                holder.adapter.disableOptions = true;
                                new DownloadFileFromURL(holder.adapter.context, note.getNoteTypeId(),note.getNoteId(), holder.position, 1,note.getRemoteContentId())
                                        .execute("https://media-storage.example/" + note.getRemoteContentId());
                            }
                        } else {
                            holder.adapter.disableOptions = false;

                            holder.adapter.notifyEventBus(holder.position);

                        }

                }else {

                    holder.adapter.disableOptions = true;
                    new DownloadFileFromURL(holder.adapter.context, note.getNoteTypeId(),note.getNoteId(), holder.position, 1,note.getRemoteContentId())
                            .execute("https://media-storage.example/" + note.getRemoteContentId());

                }
                }

                break;
            case "787B16D1-A009-4A54-8938-AF3224845C1D":
                if(!holder.adapter.disableOptions ){
                    // A failed upload takes priority: MediaRecordSaver receives the note with its
                    // content and thumbnail files, and new File throws NullPointerException if
                    // either path is null.
                    if(holder.note.isUploadHasFailed()){
                        File descarga = new File(holder.note.getContentPath());
                        File descarga2 =  new File(holder.note.getThumbnailPath());
                        holder.adapter.disableOptions = false;
                        new MediaRecordSaver(holder.note,descarga,descarga2,holder.adapter.context,holder.adapter.ActivityOrigen);
                    }else if ( (holder.note.getRemoteThumbnailId() != null) && !(holder.note.getRemoteThumbnailId().equals("null")) ) {
                        // Reached with a remote thumbnail id that is neither null nor the text
                        // "null"; the thumbnail path must be non-null, since equals is called on
                        // it.
                        if (holder.note.getThumbnailPath().equals("")){
                            holder.adapter.disableOptions = true;
                            // An empty remote thumbnail id falls back to the content id as key.
                            // Both calls pass type 0 and the 38ABA… type, so the file is created
                            // through createPicturesFile and saved as the thumbnail path. Example:
                            // thumbnail path "" and remote thumbnail id "t1" set the flag and
                            // download key "t1". On COMPLETED the thumbnail path is stored and an
                            // event with code 256 is posted.
                            if(holder.note.getRemoteThumbnailId().equals("")) {
                                new DownloadFileFromURL(holder.adapter.context, "38ABA34C-91CF-4A6F-90B0-D25DA036EA36", holder.note.getNoteId(), holder.position, 0, holder.note.getRemoteContentId())
                                        .execute("https://media-storage.example/" + holder.note.getRemoteContentId());
                            }else{
                                new DownloadFileFromURL(holder.adapter.context, "38ABA34C-91CF-4A6F-90B0-D25DA036EA36", holder.note.getNoteId(), holder.position, 0, holder.note.getRemoteThumbnailId())
                                        .execute("https://media-storage.example/" + holder.note.getRemoteThumbnailId());
                            }
                        }else {
                            // the thumbnail is downloaded only when its local file is missing
                            if (!new File(holder.note.getThumbnailPath()).exists()) {
                                holder.adapter.disableOptions = true;
                                new DownloadFileFromURL(holder.adapter.context, "38ABA34C-91CF-4A6F-90B0-D25DA036EA36", holder.note.getNoteId(), holder.position, 0, holder.note.getRemoteThumbnailId())
                                        .execute("https://media-storage.example/" + holder.note.getRemoteThumbnailId());
                            } else {
                                // With the thumbnail on disk, a null content path posts the result
                                // directly; otherwise a missing content file is fetched with the
                                // note's own type and type 1.
                                if(holder.note.getContentPath() != null){
                                    if(!new File(holder.note.getContentPath()).exists()){
                                        holder.adapter.disableOptions = true;
                                        new DownloadFileFromURL(holder.adapter.context, holder.note.getNoteTypeId(), holder.note.getNoteId(), holder.position, 1, holder.note.getRemoteContentId())
                                                .execute("https://media-storage.example/" + holder.note.getRemoteContentId());
                                    }else{
                                        holder.adapter.disableOptions = false;
                                        // This constructor form carries no path, unlike the event
                                        // posted by the download task.
                                        EventBus.getDefault().post(new ImageResultEvent(32,holder.note.getNoteId(),holder.position));
                                    }
                                }else{
                                    holder.adapter.disableOptions = false;
                                    EventBus.getDefault().post(new ImageResultEvent(32,holder.note.getNoteId(),holder.position));
                                }
                            }

                        }
                    } else if (holder.note.getContentPath().equals("null")) {
                        // Reached when the remote thumbnail id is null or the text "null" and the
                        // content path is the text "null".
                        if(!new File(holder.note.getContentPath()).exists()){
                            holder.adapter.disableOptions = true;
                            new DownloadFileFromURL(holder.adapter.context, holder.note.getNoteTypeId(), holder.note.getNoteId(), holder.position, 1, holder.note.getRemoteContentId())
                                    .execute("https://media-storage.example/" + holder.note.getRemoteContentId());
                        }else{
                            holder.adapter.disableOptions = false;
                            EventBus.getDefault().post(new ImageResultEvent(32,holder.note.getNoteId(),holder.position));
                        }
                    } else {

                        // Any other note of this type posts the result without checking files.
                        holder.adapter.disableOptions = false;
                        EventBus.getDefault().post(new ImageResultEvent(32,holder.note.getNoteId(),holder.position));
                    }
                }
                break;
            default:
                break;
        }
    }
}
