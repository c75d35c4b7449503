package com.belreto.en.RallaVikToDo.rallavik;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.adapters.FontsAdapter;
import com.belreto.en.RallaVikToDo.rallavik.entity.DecorationItem;
import com.belreto.en.RallaVikToDo.rallavik.entity.DecorationStyle;
import com.belreto.en.RallaVikToDo.rallavik.entity.EntityFactory;
import com.belreto.en.RallaVikToDo.rallavik.entity.TextAppearance;
import com.belreto.en.RallaVikToDo.rallavik.photofilters.ThumbnailsAdapter;
import com.belreto.en.RallaVikToDo.rallavik.widget.MotionView;
import com.belreto.qbitsapp.todo.cams.R;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.github.rubensousa.floatingtoolbar.FloatingToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zomato.photofilters.imageprocessors.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Card editor for a flower order: a background colour or photo (with a filter), decorations and
 * dedication texts that can be moved, sized, coloured and set in another font. The saved card is
 * returned to the caller as the result URI of a PNG file.
 */
public class FlowersCardActivity extends AppCompatActivity implements ThumbnailsAdapter.ThumbnailCallback {
    private static final int PICK_FROM_GALLERY = 3;
    MotionView motionView;
    View textEntityEditPanel;
    View mainPanel;
    View editPanel;
    View cardLayout;
    ImageView previewLayout;
    RecyclerView thumbnailsRecyclerView;
    LinearLayout escogeLayout;
    LinearLayout dedondeLayout;
    FloatingToolbar mainToolbar;
    FloatingActionButton mainFab;
    EntityFactory entityFactory;
    int backgroundColor = Color.WHITE;
    /**
     * Set by the photo dialog's "from" and "to" options.
     */
    boolean loadingDialog = false;
    boolean fileName = false;
    /**
     * Photo chosen as background, before any filter.
     */
    private Bitmap photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flowers_card);
        cardLayout = findViewById(R.id.card_layout);
        previewLayout = findViewById(R.id.img_preview);
        motionView = findViewById(R.id.main_motion_view);
        motionView.setMotionViewCallback(new FlowersMotionViewListener(this));
        textEntityEditPanel = findViewById(R.id.main_motion_text_entity_edit_panel);
        mainPanel = findViewById(R.id.main_panel);
        editPanel = findViewById(R.id.edit_panel);
        mainToolbar = findViewById(R.id.floatingToolbar);
        mainFab = findViewById(R.id.fab);
        mainToolbar.attachFab(mainFab);
        entityFactory = new EntityFactory(getResources());

        thumbnailsRecyclerView = findViewById(R.id.thumbnails);
        thumbnailsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        thumbnailsRecyclerView.post(new ThumbnailLoader(this, this));

        findViewById(R.id.text_entity_edit).setOnClickListener(new FlowersTextEditClickListener(this));
        findViewById(R.id.add_text).setOnClickListener(new FlowersAddTextClickListener(this));
        findViewById(R.id.text_entity_font_size_increase).setOnClickListener(new FlowersTextSizeIncreaseClickListener(this));
        findViewById(R.id.text_entity_font_size_decrease).setOnClickListener(new FlowersTextSizeDecreaseClickListener(this));
        findViewById(R.id.text_entity_color_change).setOnClickListener(new FlowersTextColorClickListener(this));
        findViewById(R.id.text_entity_font_change).setOnClickListener(new FlowersFontClickListener(this));
        findViewById(R.id.change_photo).setOnClickListener(new FlowersPhotoChooserListener(this));
        findViewById(R.id.change_background).setOnClickListener(v -> showColorPicker(backgroundColor, new FlowersBackgroundColorListener(this)));
        findViewById(R.id.add_sticker).setOnClickListener(v -> motionView.post(new DecodeBitmapTask(this, R.drawable.ic_card_for)));
        findViewById(R.id.save_card).setOnClickListener(v -> saveDesign());
        textEntityEditPanel.setVisibility(View.GONE);
        editPanel.setVisibility(View.GONE);
    }

    DecorationItem getSelectedItem() {
        if (motionView != null && motionView.getSelectedEntity() instanceof DecorationItem) {
            return (DecorationItem) motionView.getSelectedEntity();
        }
        return null;
    }

    /**
     * Edits the text of the selected dedication, or adds a new one when none is selected.
     */
    void showTextEditDialog() {
        DecorationItem item = getSelectedItem();
        EditText input = new EditText(this);
        input.setText(item == null ? "" : item.getLayer().getText());
        mainPanel.setVisibility(View.GONE);
        editPanel.setVisibility(View.VISIBLE);
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    applyText(item, input.getText().toString());
                    mainPanel.setVisibility(View.VISIBLE);
                    editPanel.setVisibility(View.GONE);
                })
                .setNegativeButton(android.R.string.cancel, new FlowersPanelResetListener(this))
                .show();
    }

    private void applyText(DecorationItem item, String text) {
        if (item != null) {
            item.getLayer().setText(text);
            item.refresh();
        } else if (!text.isEmpty()) {
            DecorationStyle style = new DecorationStyle();
            TextAppearance appearance = new TextAppearance();
            appearance.setColor(Color.BLACK);
            appearance.setSize(0.075f);
            appearance.setFontName(entityFactory.getTypeface());
            style.setAppearance(appearance);
            style.setText(text);
            motionView.addEntityAndSelect(new DecorationItem(style, motionView.getWidth(), motionView.getHeight(), entityFactory));
        }
        motionView.bringToFront();
        motionView.invalidate();
    }

    void increaseTextSize() {
        DecorationItem item = getSelectedItem();
        if (item != null) {
            item.getLayer().getAppearance().increaseSize(0.008f);
            item.refresh();
            motionView.invalidate();
        }
    }

    void decreaseTextSize() {
        DecorationItem item = getSelectedItem();
        if (item != null) {
            item.getLayer().getAppearance().decreaseSize(0.008f);
            item.refresh();
            motionView.invalidate();
        }
    }

    void showColorDialog() {
        DecorationItem item = getSelectedItem();
        if (item != null) {
            showColorPicker(item.getLayer().getAppearance().getColor(), new FlowersColorPickerListener(this));
        }
    }

    void showFontDialog() {
        List<String> fonts = entityFactory.getFonts();
        new AlertDialog.Builder(this)
                .setTitle(R.string.select_font)
                .setAdapter(new FontsAdapter(this, fonts, entityFactory), new FlowerSelectDialogListener(this, fonts))
                .setNegativeButton("Cancelar", new FlowersDialogCancelListener(this))
                .show();
    }

    private void showColorPicker(int initialColor, ColorPickerClickListener listener) {
        ColorPickerView picker = new ColorPickerView(this);
        picker.setInitialColor(initialColor, false);
        new AlertDialog.Builder(this)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onClick(dialog, picker.getSelectedColor(), null))
                .setNegativeButton(android.R.string.cancel, new FlowersDialogCancelListener(this))
                .show();
    }

    /**
     * Draws the card into a PNG in the pictures folder and asks whether to use it.
     */
    void saveDesign() {
        motionView.unselectEntity();
        Bitmap card = Bitmap.createBitmap(Math.max(1, cardLayout.getWidth()), Math.max(1, cardLayout.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(backgroundColor);
        cardLayout.draw(canvas);
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tarjeta_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            card.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new FlowersMediaScanListener(this));
        new AlertDialog.Builder(this)
                .setMessage("\u00bfDesea usar esta tarjeta?")
                .setPositiveButton(android.R.string.yes, new FileSelectDialogListener(this, file))
                .setNegativeButton(android.R.string.no, new FlowersCancelListener(this))
                .show();
    }

    /**
     * The photo picked from the gallery becomes the card background.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_FROM_GALLERY && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                Uri uri = data.getData();
                photo = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                previewLayout.setImageBitmap(photo);
                previewLayout.setVisibility(View.VISIBLE);
            } catch (IOException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Applies the tapped filter to the background photo.
     */
    @Override
    public void onThumbnailClick(Filter filter) {
        if (photo != null) {
            previewLayout.setImageBitmap(filter.processFilter(photo.copy(Bitmap.Config.ARGB_8888, true)));
        }
    }
}
