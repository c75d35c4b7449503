// Stand-in for yazeed44 MultiImagePicker (net.yazeed44.imagepicker.model.ImageEntry; not served): a picked
// image, by its file path.
package net.yazeed44.imagepicker.model;

public class ImageEntry {
    public final String path;

    public ImageEntry(String path) {
        this.path = path;
    }
}
