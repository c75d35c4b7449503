/*
 * Shows one activity's notes of a single fixed note type in a RecyclerView, each note as a table
 * of label/value rows. The notes are read from DatabaseHelper once, in the constructor.
 * onCreateViewHolder inflates cardview_equipment, and onBindViewHolder passes the note at that
 * position to EquipmentViewHolder.bind. bind parses the note's remote content id string as JSON,
 * turns each key into a row, and marks the note read the first time it is shown. Marking a note
 * read updates the database and posts a ListPlaceholder event on the default EventBus.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.lists.ListPlaceholder;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterEquipment extends RecyclerView.Adapter<AdapterEquipment.EquipmentViewHolder> {
    List<Note> noteList;
    Context context;
    /**
     * The list is a snapshot taken here and never reloaded, so notes stored later appear only in a
     * new adapter. The cast needs the query to return an ArrayList; any other List type makes
     * construction throw ClassCastException.
     */
    public AdapterEquipment(String activityId, Context context){
               noteList = (ArrayList<Note>) DatabaseHelper.getNoteTable().getNotesByActivityIdAndNoteTypeId(activityId , "2CEEF1C5-80BD-44D3-B2F9-FBA38343D4FB");
               this.context = context;
               }

    @Override
    public int getItemCount() {
        // Counts the constructor's snapshot, so an empty query result gives 0 items.
        return noteList.size();
    }

    @Override
    public void onBindViewHolder(EquipmentViewHolder holder, int position) {

        Note currentObject = noteList.get(position);
        holder.bind(currentObject, context);
        // Stores the note on the item view, so code holding only the view can get the note back.
        holder.itemView.setTag(currentObject);

    }


    @Override
    public EquipmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_equipment, parent, false);
        return new EquipmentViewHolder(view);
    }

    public class EquipmentViewHolder extends RecyclerView.ViewHolder {


        TableLayout table;

        public EquipmentViewHolder(View itemView) {
            super(itemView);
            // Only the table is looked up here; bind creates every row in it.
            table = itemView.findViewById(R.id.table_equipment);



        }

        /**
         * Builds rows on every bind; an unread note is also marked read on its first bind.
         */
        public void bind(Note currentNote, Context context) {

            table.removeAllViews();


            try{

                // isState() false means the note has not been read yet. The in-memory flag is set
                // first, so a rebind of the same Note object skips this block. The database row
                // then gets the read timestamps, and the EventBus post notifies subscribers to
                // ListPlaceholder.
                if(!currentNote.isState()){
                    currentNote.setState(true);
                    DatabaseHelper.getNoteTable().updateWasReadByID(currentNote.getNoteId(), AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());
                    EventBus.getDefault().post(new ListPlaceholder());
                }

                    //parsear string a JSONArray
                    JSONArray jsonArray = new JSONArray();

                    try{
                        // Text that is not a JSON array is retried as a single object wrapped in a
                        // one-element array. If that also fails, the JSONException reaches the
                        // outer catch and the table stays empty, though the note has already been
                        // marked read above.
                        jsonArray = new JSONArray(currentNote.getRemoteContentId());

                    } catch (JSONException e) {
                        // the content may be a single object instead of an array
                        jsonArray.put( new JSONObject(currentNote.getRemoteContentId()));
                    }


                    List<String> header = new ArrayList<String>();
                    List<String> body = new ArrayList<String>();

                    // count runs across all objects, not per object, so header and body stay
                    // parallel lists. With [{"a":1},{"b":2}], the loop adds a and then b, and
                    // counts 0 and 1 fetch their values. Android's getString turns numbers into
                    // text, so a HardwareType of 3 is stored as "3".
                    int count = 0;

                    for (int i=0; i<jsonArray.length(); i++){

                        JSONObject object = jsonArray.optJSONObject(i);
                        Iterator<String> iterator = object.keys();

                        while (iterator.hasNext()) {
                            header.add(iterator.next());
                            body.add(object.getString(header.get(count)));

                            count++;
                        }
                    }

                    TableRow tr = null;
                    TextView columna1 = null;
                    TextView columna2 = null;

                    for(int i = 0; i<header.size();i++) {

                        // A row and two TextViews are built before the skip check below, so a
                        // skipped key simply discards them. Keys from several objects are shown
                        // one after another, duplicates included.
                        tr = new TableRow(context);
                        columna1 = new TextView(context);
                        columna2 = new TextView(context);

                        // These three keys never get a row.
                        if(header.get(i).equals("rlmID") || header.get(i).equals("UUID") || header.get(i).equals("isFavorite")){
                            continue;
                        }
                        // Known keys get a localized label from string resources; any other key is
                        // shown under its raw JSON name.
                        String label = header.get(i);
                        if(header.get(i).equals("brand")){
                           label = context.getString(R.string.brand);
                        } else if(header.get(i).equals("model")){
                           label = context.getString(R.string.model_equip);
                        }else if(header.get(i).equals("HardwareType")){
                           label = context.getString(R.string.hardwaretype);
                        }else if(header.get(i).equals("SerialNumber")){
                           label = context.getString(R.string.number_serial);
                        }else if(header.get(i).equals("color")){
                           label = context.getString(R.string.v_color);
                        }else if(header.get(i).equals("licensePlate")){
                           label = context.getString(R.string.v_placas);
                        }else if(header.get(i).equals("year")){
                           label = context.getString(R.string.v_anio);
                        }


                        // Only the texts "0" through "7" are replaced; for example, "3" becomes
                        // "Ratón" through getHardwareTypeName. Any other value, such as "12", is
                        // shown unchanged, and the replacement is written only into the local body
                        // list.
                        if(header.get(i).equals("HardwareType")){

                            if(body.get(i).equals("0")){
                                body.set(i, getHardwareTypeName(Integer.parseInt(body.get(i))));
                            }else if(body.get(i).equals("1")){
                                body.set(i, getHardwareTypeName(Integer.parseInt(body.get(i))));
                            }else if(body.get(i).equals("2")){
                                body.set(i, getHardwareTypeName(Integer.parseInt(body.get(i))));
                            }else if(body.get(i).equals("3")){
                                body.set(i, getHardwareTypeName(Integer.parseInt(body.get(i))));
                            }else if(body.get(i).equals("4")){
                                body.set(i, getHardwareTypeName(Integer.parseInt(body.get(i))));
                            }else if(body.get(i).equals("5")){
                                body.set(i, getHardwareTypeName(Integer.parseInt(body.get(i))));
                            }else if(body.get(i).equals("6")){
                                body.set(i, getHardwareTypeName(Integer.parseInt(body.get(i))));
                            }else if(body.get(i).equals("7")){
                                body.set(i, getHardwareTypeName(Integer.parseInt(body.get(i))));
                            }


                        }
                        columna1.setText( label + ": ");
                        columna2.setText( body.get(i) );

                        tr.addView(columna1);
                        tr.addView(columna2);

                        // The table is cleared at the start of each bind, so a recycled holder
                        // shows only this note's rows.
                        table.addView(tr,
                                new TableLayout.LayoutParams
                                        (TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

                    }




            }catch (JSONException e){
                e.printStackTrace();
            }

        }

        /**
         * Maps 0 to 7 to fixed Spanish names, and any other number yields an empty string, though
         * bind calls it only with 0 to 7.
         */
        private String getHardwareTypeName(int hardwareType) {
            String hardwareTypeName = "";
            switch (hardwareType) {
                case 1:
                    hardwareTypeName = "Computadora de escritorio";
                    break;
                case 2:
                    hardwareTypeName = "Computadora portatil";
                    break;
                case 3:
                    hardwareTypeName = "Ratón";
                    break;
                case 4:
                    hardwareTypeName = "Cargador computadora portatil";
                    break;
                case 5:
                    hardwareTypeName = "Teclado";
                    break;
                case 6:
                    hardwareTypeName = "Tableta";
                    break;
                case 7:
                    hardwareTypeName = "Disco duro externo";
                    break;
                case 0:
                    hardwareTypeName = "Otro";
                    break;
            }
            return hardwareTypeName;
        }

    }
}
