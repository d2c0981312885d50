/*
 * Robolectric runs these two methods in place of FaceDetector's own, so every photo seems to hold
 * the faces in the static list, after delayMillis of sleep. fft_detect has to run first on an
 * instance, since it keeps the bitmap size that fft_get_face scales the fractions by.
 */
package fenralix.app;

import android.graphics.Bitmap;
import android.media.FaceDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part: the device's face detector (android.media.FaceDetector) finding the faces set
 * here, each as {centre x, centre y, eye distance} in fractions of the photo's width, in every photo
 * it is given. With delayMillis it is a slow detector.
 */
@Implements(FaceDetector.class)
public class DeviceFaces {
    public static final List<float[]> faces = new ArrayList<>();
    public static long delayMillis;

    private int width;
    private int height;

    @Implementation
    protected int fft_detect(Bitmap bitmap) throws InterruptedException {
        Thread.sleep(delayMillis);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        return faces.size();
    }

    @Implementation
    protected void fft_get_face(FaceDetector.Face face, int i) throws ReflectiveOperationException {
        // E.g. {0.5, 0.25, 0.1} on a 400x300 photo gives centre (200, 75) and eye distance 40,
        // since the width scales the eye distance as well as x.
        float[] f = faces.get(i);
        set(face, "mMidPointX", f[0] * width);
        set(face, "mMidPointY", f[1] * height);
        set(face, "mEyesDist", f[2] * width);
        set(face, "mConfidence", 0.9f);
    }

    /**
     * A field name that the Face class does not declare makes getDeclaredField throw.
     */
    private static void set(FaceDetector.Face face, String name, float value) throws ReflectiveOperationException {
        Field field = FaceDetector.Face.class.getDeclaredField(name);
        field.setAccessible(true);
        field.setFloat(face, value);
    }
}
