// Stand-in for the phone's display: Robolectric's SurfaceView has no surface to draw on, so this
// shadow gives every SurfaceView a valid surface whose canvas draws into one 480x800 bitmap.
package phone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class Screen extends ShadowSurfaceView {
    public static final int WIDTH = 480, HEIGHT = 800;

    public final Holder holder = new Holder();

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    public static class Holder extends FakeSurfaceHolder {
        public Bitmap pixels;
        /** While set, the surface is gone: lockCanvas returns null, as it does on a phone. */
        public volatile boolean gone;
        private android.view.Surface surface;

        @Override
        public synchronized android.view.Surface getSurface() {
            if (surface == null) {
                surface = new android.view.Surface() {
                    @Override
                    public boolean isValid() {
                        // Stays valid even while gone, unlike a phone's surface, which turns
                        // invalid once destroyed.
                        return true;
                    }
                };
            }
            return surface;
        }

        @Override
        public synchronized Canvas lockCanvas() {
            if (gone) {
                return null;
            }
            if (pixels == null) {
                pixels = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
            }
            return new Canvas(pixels);
        }
    }
}
