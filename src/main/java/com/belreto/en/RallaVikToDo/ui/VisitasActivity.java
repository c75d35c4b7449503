/*
 * Visit editor, opened from CategoriesActivity's place picker with the "Category" and the "Place"
 * visited. The user gives a title, the date (not before now: VisitasDateListener), the duration
 * (DurationActivity, result 2), the guests without an account (picked from the device contacts in
 * a searchable dialog: ContactSelectClickListener) and personalized items, each with a name,
 * description, code and photo (VisitFormSubmitListener). Saving stores the visit as an activity of
 * the category at the place, lasting the duration, with the guests in its notes and each item's
 * photo as an image note; a message then closes the screen (VisitasResultListener). The place's
 * devices are fetched on opening (VisitasLoadThread).
 */
package com.belreto.en.RallaVikToDo.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.contactos.adapters.AdapterContactsWithouTodo;
import com.belreto.en.RallaVikToDo.contactos.adapters.AdapterContactsWithouTodoDelete;
import com.belreto.en.RallaVikToDo.contactos.model.ContactItem;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.ActivityPlace;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.adapters.AdapterPersonalizadoDelete;
import com.belreto.en.RallaVikToDo.rallavik.model.FileUpload;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.utils.MediaRecordSaver;
import com.belreto.qbitsapp.todo.cams.R;
import com.bignerdranch.android.multiselector.MultiSelector;
import com.google.android.material.snackbar.Snackbar;

import org.apache.commons.lang3.text.WordUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import common.internal.logging.Logger2;

public class VisitasActivity extends AppCompatActivity {

    private static final int DURATION = 2, TAKE_PHOTO = 3, CAMERA_PERMISSION = 4;

    EditText titleInput;
    TextView dateText;
    SimpleDateFormat dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
    /** When the screen opened, the earliest visit date allowed; visitDateValue is the one picked. */
    Date createdDate;
    Date visitDateValue;
    String extraText = "";
    /** Device contacts with an e-mail; filteredContacts is what the search shows. */
    List<Object> allContacts = new ArrayList<>();
    List<Object> filteredContacts = new ArrayList<>();
    List<Object> contactsWithoutTodo = new ArrayList<>();
    MultiSelector selectionState = new MultiSelector();
    Filter contactFilter = new ContactNameFilter();
    TextView contactBadge;
    RecyclerView.Adapter<?> contactsAdapter;
    List<FileUpload> personalizedList = new ArrayList<>();
    RecyclerView.Adapter<?> personalizedAdapter;
    TextView personalizadoBadge;
    File photoFile;
    boolean hasChanges = false;
    /** The place's devices, as CloudApi answers them. */
    List gasStations = new ArrayList();

    private Category category;
    private Place place;
    private TextView durationText;
    private int durationMinutes = 0;
    private LinearLayout snackContainer;
    private RecyclerView.Adapter<?> pickerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitas);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        new ThemeBackgroundHelper(toolbar, (LinearLayout) findViewById(R.id.fondo), 1);

        category = (Category) getIntent().getSerializableExtra("Category");
        place = (Place) getIntent().getSerializableExtra("Place");
        ((TextView) findViewById(R.id.bartitle)).setText(category.getName());
        ((TextView) findViewById(R.id.txt_ubication)).setText(place.getFormattedAddress());
        snackContainer = findViewById(R.id.snack);

        titleInput = findViewById(R.id.input_title);
        titleInput.setOnEditorActionListener(new VisitasEditorActionListener(this));
        dateText = findViewById(R.id.txt_date);
        dateText.setOnClickListener(new VisitasDClickListener(this));
        durationText = findViewById(R.id.txt_duration);
        durationText.setOnClickListener(new DurationClickListener(this));
        createdDate = new Date();
        visitDateValue = createdDate;
        updateDateText();

        contactBadge = findViewById(R.id.badge_contacts);
        RecyclerView contactsList = findViewById(R.id.recycler_contacts);
        contactsList.setLayoutManager(new LinearLayoutManager(this));
        contactsAdapter = new AdapterContactsWithouTodoDelete(this, (List) contactsWithoutTodo);
        contactsList.setAdapter(contactsAdapter);
        findViewById(R.id.layout_contacts).setOnClickListener(new VisitasCustomDialogListener(this));

        personalizadoBadge = findViewById(R.id.badge_personalizado);
        RecyclerView itemsList = findViewById(R.id.recycler_personalizado);
        itemsList.setLayoutManager(new LinearLayoutManager(this));
        personalizedAdapter = new AdapterPersonalizadoDelete(this, personalizedList);
        itemsList.setAdapter(personalizedAdapter);
        findViewById(R.id.layout_personalizado).setOnClickListener(new VisitasActionListener(this));

        new VisitasLoadThread(this, place.getPlaceID()).start();
    }

    void updateDateText() {
        extraText = WordUtils.capitalize(dateFormat.format(visitDateValue));
        dateText.setText("Fecha: " + extraText);
    }

    void pickDateTime() {
        AppUtils2.showDateTimePicker(this, false, new VisitasDateListener(this));
    }

    public void showSnackbar(String text) {
        Snackbar snackbar = Snackbar.make(snackContainer, text, Snackbar.LENGTH_LONG);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.RED);
        snackbar.show();
    }

    /** Guests: the device contacts with an e-mail, searchable by name; ticked ones are added. */
    void showDialogCustom() {
        if (allContacts.isEmpty()) {
            loadDeviceContacts();
        }
        filteredContacts.clear();
        filteredContacts.addAll(allContacts);
        selectionState.clearSelections();
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_visit_contacts);
        ((EditText) dialog.findViewById(R.id.input_search)).addTextChangedListener(new ContactSearchTextWatcher(this));
        RecyclerView list = dialog.findViewById(R.id.recycler_contacts_all);
        list.setLayoutManager(new LinearLayoutManager(this));
        pickerAdapter = new AdapterContactsWithouTodo(this, (List) filteredContacts, selectionState);
        list.setAdapter(pickerAdapter);
        dialog.findViewById(R.id.btn_accept).setOnClickListener(new ContactSelectClickListener(this, dialog));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    private void loadDeviceContacts() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 0);
            return;
        }
        String[] columns = {ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY, ContactsContract.CommonDataKinds.Email.ADDRESS};
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, columns, null, null,
                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY)) {
            while (cursor != null && cursor.moveToNext()) {
                allContacts.add(new ContactItem(cursor.getString(0), cursor.getString(1), ""));
            }
        }
    }

    /** Keeps the contacts whose name holds the typed text, ignoring case. */
    class ContactNameFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Object> matches = new ArrayList<>();
            String text = constraint == null ? "" : constraint.toString().toLowerCase();
            for (Object contact : allContacts) {
                if (((ContactItem) contact).getName().toLowerCase().contains(text)) {
                    matches.add(contact);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredContacts.clear();
            filteredContacts.addAll((List<Object>) results.values);
            if (pickerAdapter != null) {
                pickerAdapter.notifyDataSetChanged();
            }
        }
    }

    /** A personalized item: name, description, code and the last photo taken. */
    void showPersonalizadoDialog() {
        photoFile = null;
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_visit_personalizado);
        EditText name = dialog.findViewById(R.id.input_name);
        EditText description = dialog.findViewById(R.id.input_description);
        EditText code = dialog.findViewById(R.id.input_code);
        dialog.findViewById(R.id.img_photo).setOnClickListener(new ImageChangeClickListener(this));
        dialog.findViewById(R.id.btn_accept).setOnClickListener(new VisitFormSubmitListener(this, name, description, code, dialog));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new VisitDialogCancelListener(this, dialog));
        dialog.show();
    }

    /** Asks to take the item's photo. */
    void changeImage() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_visit_photo);
        dialog.findViewById(R.id.btn_camera).setOnClickListener(new DialogDismissVisitListener(this, dialog));
        dialog.show();
    }

    void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
            return;
        }
        try {
            photoFile = AppUtils.createPicturesFile(AppUtils.randomUuid());
        } catch (IOException e) {
            Logger2.error(e.getMessage());
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? FileProvider.getUriForFile(this, "com.belreto.qbitsapp.todo.cams.fileprovider", photoFile)
                : Uri.fromFile(photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkCameraPermission();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DURATION && resultCode == 2 && data != null) {
            durationText.setText(data.getStringExtra("title"));
            durationMinutes = Integer.parseInt(data.getStringExtra("time"));
            hasChanges = true;
        } else if (requestCode == TAKE_PHOTO && resultCode != RESULT_OK) {
            photoFile = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meeting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.aceptar) {
            saveVisit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveVisit() {
        String title = titleInput.getText().toString();
        if (title.isEmpty()) {
            titleInput.setError(getString(R.string.require_field));
            return;
        }
        StringBuilder guests = new StringBuilder();
        for (Object contact : contactsWithoutTodo) {
            guests.append(((ContactItem) contact).getName()).append(" <").append(((ContactItem) contact).getEmail()).append(">\n");
        }
        Date end = new Date(visitDateValue.getTime() + durationMinutes * 60000L);
        String summary = ProfileManager.getInstance().getUserName() + ",\n" + extraText + " " + place.getFormattedAddress();
        Activity visit = new Activity("", category.getCategoryId(), "", "DA280429-DDCA-4D9B-99BF-F8DA45533E15", "",
                ProfileManager.getInstance().getUser().getAccount().getId(), "", title, title, guests.toString().trim(),
                summary, false, DateHelper.formatUtcIso(visitDateValue), visitDateValue.getTime(), DateHelper.formatUtcIso(end),
                end.getTime(), durationMinutes / 60f, 0, "0", "", category.getActivityType(), category.getName(),
                category.getProjectProgress(), false, "", 0L, true, false, false, 0, 0, "", 0, false, false, "", false,
                false, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis(), AppUtils.utcTimestampMinute(),
                AppUtils.currentTimeMillis());
        visit.setChannelID(visit.getActivityID());
        if (!DatabaseHelper.getActivityTable().insert(visit)) {
            showSnackbar(getString(R.string.fail_save_note));
            return;
        }
        new ActivityEditorHelper(this).saveRelated(this, visit, category, null, summary, visitDateValue, true);
        DatabaseHelper.getActivityPlaceTable().insert(new ActivityPlace(visit.getActivityID(), place.getPlaceID(),
                false, false, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis()));
        for (FileUpload upload : personalizedList) {
            if (upload.getFile() != null && BitmapFactory.decodeFile(upload.getFile().getAbsolutePath()) != null) {
                File thumbnail = AppUtils.compressImageToFile(upload.getFile().getAbsolutePath(), upload.getFile().getName());
                new MediaRecordSaver(visit.getActivityID(), ProfileManager.getInstance().getUser().getAccount().getId(), "", "", "",
                        "38ABA34C-91CF-4A6F-90B0-D25DA036EA36", 0.0f, 0.0f, upload.getLabel(), true, false, false, false,
                        AppUtils.compressImage(upload.getFile()), thumbnail, this, "TASK");
            }
        }
        hasChanges = false;
        AppUtils2.showMessageDialog(this, getString(R.string.visit_saved), new VisitasResultListener(this), true);
    }
}
