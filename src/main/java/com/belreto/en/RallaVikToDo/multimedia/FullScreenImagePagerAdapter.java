/*
 * Pages through notes full screen, inflating one image layout per page and configuring it by the
 * note's type id. One type shows a play button over a disabled image, and two others load the
 * image from the note's local file. Every page gets a PlayVideoClickListener and a
 * DownloadClickListener regardless of type. Those listeners reach back to this adapter, and the
 * activity field is the one used to start the video viewer.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.File;
import java.util.ArrayList;

public class FullScreenImagePagerAdapter extends PagerAdapter {

    private static final int thumbnailSize = AppUtils.getScreenWidth() / 3;
    private static int maxTextureSize = (int) Math.ceil(Math.sqrt(1280 * thumbnailSize));
    /**
     * Read by PlayVideoClickListener to start the external video viewer.
     */
    android.app.Activity activity;
    private ArrayList<Note> items = new ArrayList<>();
    private LayoutInflater inflater;

    // constructor
    public FullScreenImagePagerAdapter(Activity activity, ArrayList<Note> notes) {
        this.activity = activity;
        // Kept by reference, so getCount and getItem read the caller's list directly.
        this.items = notes;
    }

    public Note getItem(int position){
        return items.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Parses the object's string form as the index: "2" gives page 2. Non-numeric text throws
        // NumberFormatException, and an empty list gives 0.
        if (items.size() > 0) {
            return Integer.parseInt(object.toString());
        } else {
            return 0;
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((FrameLayout) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Zero-based, so the first of four pages reads "0 of 4".
        return (position) + " of " + getCount();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View viewLayout = inflater.inflate(R.layout.fullscreen_image, container,
                false);

        TouchImageView imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);
        TextView photoDescription = (TextView)viewLayout.findViewById(R.id.photoDescription);
        ImageButton playButton = (ImageButton)viewLayout.findViewById(R.id.btnPlay);
        ImageButton downloadButton = (ImageButton)viewLayout.findViewById(R.id.btnDownload);
        final ProgressBar progressBar = (ProgressBar)viewLayout.findViewById(R.id.progressBar);
        final Note item = items.get(position);
        // Ids are compared exactly. Any other id leaves both buttons and the image as the layout
        // defines them.
        switch (item.getNoteTypeId())
        {
            case "787B16D1-A009-4A54-8938-AF3224845C1D":
                imgDisplay.setEnabled(false);
                playButton.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.GONE);
                break;
            case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
            case "61D37011-53B1-4AAC-A96A-662BD73D70B4":
                // A null path skips loading. Any failure while building the URI or setting the
                // image is only printed, and the image stays unset.
                try{
                    playButton.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.GONE);
                    if (item.getContentPath() != null){
                        Uri imageUri = Uri.fromFile(new File(item.getContentPath()));
                        if (imageUri != null) {
                            imgDisplay.setImageURI(imageUri);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

        }

        playButton.setOnClickListener(new PlayVideoClickListener(this, item));

        // Attached on every page, but all three handled types hide the button. It can only be
        // tapped when an unmatched type leaves it visible by the layout's default.
        downloadButton.setOnClickListener(new DownloadClickListener(this, downloadButton, progressBar, item, position, imgDisplay));

        ((ViewPager) container).addView(viewLayout);
        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((FrameLayout) object);

    }
}
