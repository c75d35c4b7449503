// Stand-in for yazeed44 MultiImagePicker (net.yazeed44.imagepicker.util.Picker; not served, and its gallery
// activity would need a manifest entry). The pick goes through the system picker (ACTION_GET_CONTENT, several
// images allowed) from a headless fragment; each picked image is copied into the app's cache so the listener
// gets file paths, as the library gives.
package net.yazeed44.imagepicker.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import net.yazeed44.imagepicker.model.ImageEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Picker {
    public interface PickListener {
        void onPickedSuccessfully(ArrayList<ImageEntry> images);

        void onCancel();
    }

    private final Context context;
    private final PickListener listener;

    private Picker(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
    }

    public void startActivity() {
        PickerFragment.listener = listener;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(new PickerFragment(), "net.yazeed44.imagepicker").commitAllowingStateLoss();
    }

    public static class Builder {
        private final Context context;
        private final PickListener listener;
        private final int themeResId;

        public Builder(Context context, PickListener listener, int themeResId) {
            this.context = context;
            this.listener = listener;
            this.themeResId = themeResId;
        }

        public Picker build() {
            return new Picker(this);
        }
    }

    public static class PickerFragment extends Fragment {
        static PickListener listener;
        private static final int REQUEST = 0x1234;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true).addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST) return;
            PickListener l = listener;
            listener = null;
            ArrayList<ImageEntry> images = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) copy(data.getClipData().getItemAt(i).getUri(), images);
                } else if (data.getData() != null) {
                    copy(data.getData(), images);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (l == null) return;
            if (images.isEmpty()) l.onCancel(); else l.onPickedSuccessfully(images);
        }

        private void copy(Uri uri, ArrayList<ImageEntry> images) {
            File file = new File(requireContext().getCacheDir(), "picked_" + System.nanoTime() + ".img");
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                images.add(new ImageEntry(file.getAbsolutePath()));
            } catch (Exception e) {
                Log.e("Picker", "cannot read " + uri, e);
            }
        }
    }
}
