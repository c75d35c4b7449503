// Stand-in for Zomato AndroidPhotoFilters (com.zomato.photofilters.imageprocessors.Filter; JitPack only, its
// processing is native): a chain of per-pixel steps applied in Java to a copy of the bitmap. Tone curves
// interpolate their knots linearly (the library fits a Bezier spline).
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    /** Maps one channel value (0..255) of channel 0=red, 1=green, 2=blue. */
    public interface ChannelStep {
        int apply(int channel, int value);
    }

    private final List<ChannelStep> steps = new ArrayList<>();

    public void addStep(ChannelStep step) {
        steps.add(step);
    }

    /** Tone curves: rgb applies to all channels first, then the channel's own curve; null = no curve. */
    public static ChannelStep toneCurve(int[][] rgb, int[][] red, int[][] green, int[][] blue) {
        int[] all = table(rgb);
        int[][] own = {table(red), table(green), table(blue)};
        return (channel, value) -> own[channel][all[value]];
    }

    public static ChannelStep brightness(int delta) {
        return (channel, value) -> Math.max(0, Math.min(255, value + delta));
    }

    public static ChannelStep contrast(float factor) {
        return (channel, value) -> Math.max(0, Math.min(255, Math.round(((value / 255f - 0.5f) * factor + 0.5f) * 255f)));
    }

    private static int[] table(int[][] knots) {
        int[] t = new int[256];
        for (int x = 0; x < 256; x++) {
            t[x] = x;
            if (knots == null) continue;
            for (int k = 1; k < knots.length; k++) {
                if (x <= knots[k][0]) {
                    int x0 = knots[k - 1][0], y0 = knots[k - 1][1], x1 = knots[k][0], y1 = knots[k][1];
                    t[x] = x1 == x0 ? y1 : y0 + (y1 - y0) * (x - x0) / (x1 - x0);
                    break;
                }
            }
        }
        return t;
    }

    public Bitmap processFilter(Bitmap inputImage) {
        if (inputImage == null) return null;
        int w = inputImage.getWidth(), h = inputImage.getHeight();
        int[] pixels = new int[w * h];
        inputImage.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            for (ChannelStep step : steps) {
                r = step.apply(0, r);
                g = step.apply(1, g);
                b = step.apply(2, b);
            }
            pixels[i] = (p & 0xff000000) | (r << 16) | (g << 8) | b;
        }
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        output.setPixels(pixels, 0, w, 0, 0, w, h);
        return output;
    }
}
