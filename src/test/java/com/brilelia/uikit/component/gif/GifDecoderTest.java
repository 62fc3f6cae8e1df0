package com.brilelia.uikit.component.gif;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GifDecoderTest {

    @Test
    public void decodesAGifIntoFramesOfItsColours() throws Exception {
        BufferedImage image = new BufferedImage(4, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, x < 2 ? 0xFF0000 : 0x0000FF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "gif", out); // interlaced, as ImageIO writes GIFs

        final int[] last = {Integer.MIN_VALUE};
        GifDecoder decoder = new GifDecoder(out.toByteArray(), (ok, index) -> last[0] = index);
        decoder.run();

        assertEquals(GifDecoder.STATUS_COMPLETE, decoder.getStatus());
        assertEquals(-1, last[0]);
        assertEquals(1, decoder.getFrameCount());
        Bitmap frame = decoder.getFirstFrame();
        assertEquals(4, frame.getWidth());
        assertEquals(8, frame.getHeight());
        assertEquals(0xFFFF0000, frame.getPixel(0, 1));
        assertEquals(0xFF0000FF, frame.getPixel(3, 7));
    }

    @Test
    public void refusesWhatIsNoGif() {
        GifDecoder decoder = new GifDecoder("not a gif".getBytes(), (ok, index) -> { });
        decoder.run();
        assertEquals(GifDecoder.STATUS_FORMAT_ERROR, decoder.getStatus());
    }
}
