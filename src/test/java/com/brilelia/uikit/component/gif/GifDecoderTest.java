/*
 * Checks GifDecoder on GIFs built inside the test: one written by ImageIO, input that is no GIF, a
 * file cut short, frame requests before decoding, a stream that returns short reads, and LZW data
 * that fills the 4096-entry code table without a clear code. The decoder takes bytes or a stream
 * plus a listener called with (ok, index). run() is called directly and sets a status. The gif
 * helper wraps raw LZW data in a small one-row, two-colour file.
 */
package com.brilelia.uikit.component.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.util.Arrays;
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
        // The 4x8 image is red in columns 0 and 1 and blue in columns 2 and 3.
        BufferedImage image = new BufferedImage(4, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, x < 2 ? 0xFF0000 : 0x0000FF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "gif", out); // interlaced, as ImageIO writes GIFs

        // The index starts at Integer.MIN_VALUE so that any callback shows.
        final int[] last = {Integer.MIN_VALUE};
        GifDecoder decoder = new GifDecoder(out.toByteArray(), (ok, index) -> last[0] = index);
        decoder.run();

        assertEquals(GifDecoder.STATUS_COMPLETE, decoder.getStatus());
        // The last callback carries index -1, the value the failure test below also treats as the
        // end of decoding.
        assertEquals(-1, last[0]);
        assertEquals(1, decoder.getFrameCount());
        Bitmap frame = decoder.getFirstFrame();
        assertEquals(4, frame.getWidth());
        assertEquals(8, frame.getHeight());
        // Row 1 lies in the last of the four interlace passes (rows 0 and 8 come first), so this
        // checks that interlaced rows land in place. The colours are opaque ARGB.
        assertEquals(0xFFFF0000, frame.getPixel(0, 1));
        assertEquals(0xFF0000FF, frame.getPixel(3, 7));
    }

    @Test
    public void refusesWhatIsNoGif() {
        GifDecoder decoder = new GifDecoder("not a gif".getBytes(), (ok, index) -> { });
        decoder.run();
        assertEquals(GifDecoder.STATUS_FORMAT_ERROR, decoder.getStatus());
    }

    @Test
    public void tellsTheListenerWhenDecodingFails() {
        // This is a one-pixel file from the helper, and the stream test below expects its pixel to
        // be red.
        byte[] gif = gif(1, new byte[] {0x44, 0x01});
        // There are two bad inputs: text with no GIF signature, and the good file with its last
        // four bytes removed, so it ends inside the image data.
        for (byte[] data : new byte[][] {"not a gif".getBytes(), Arrays.copyOf(gif, gif.length - 4)}) {
            // The array starts at null, so a missing end callback fails the assert instead of
            // passing as true.
            final Boolean[] ended = {null};
            GifDecoder decoder = new GifDecoder(data, (ok, index) -> {
                if (index == -1) {
                    ended[0] = ok;
                }
            });
            decoder.run();
            assertEquals(GifDecoder.STATUS_FORMAT_ERROR, decoder.getStatus());
            assertEquals(false, ended[0]);
        }
    }

    @Test
    public void asksForFramesBeforeAnyIsDecoded() {
        GifDecoder decoder = new GifDecoder(gif(1, new byte[] {0x44, 0x01}), (ok, index) -> { });
        // The decoder has not run yet, so neither call may fail, and the second gives null.
        decoder.nextFrame();
        assertNull(decoder.nextFrame());
    }

    @Test
    public void readsAStreamThatGivesFewerBytesThanAsked() {
        // Each read returns at most 2 bytes, so the decoder must keep reading until it has as many
        // bytes as it asked for.
        GifDecoder decoder = new GifDecoder(new FilterInputStream(new ByteArrayInputStream(gif(1, new byte[] {0x44, 0x01}))) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return super.read(b, off, Math.min(len, 2));
            }
        }, (ok, index) -> { });
        decoder.run();
        assertEquals(GifDecoder.STATUS_COMPLETE, decoder.getStatus());
        assertEquals(0xFFFF0000, decoder.getFirstFrame().getPixel(0, 0));
    }

    @Test
    public void goesOnDecodingWhenTheCodeTableIsFullWithoutAClearCode() {
        // a clear code, then each pixel as a plain code (index 0, the last one 1) and the end
        // code; code size and table grow as the decoder's do, up to 12 bits and 4096 entries
        int pixels = 4200;
        ByteArrayOutputStream lzw = new ByteArrayOutputStream();
        // bits holds pending output bits and used counts them. size is the current code width, 3
        // bits at first. next is the next free table entry, 6 after the clear code (4) and the end
        // code (5).
        int bits = 0;
        int used = 0;
        int size = 3;
        int next = 6;
        // i = -1 writes the clear code, i from 0 to pixels - 1 writes the pixels, and i == pixels
        // writes the end code.
        for (int i = -1; i <= pixels; i++) {
            bits |= (i < 0 ? 4 : i == pixels ? 5 : i == pixels - 1 ? 1 : 0) << used;
            // Whole bytes are flushed low bits first, as GIF packs its codes.
            for (used += size; used >= 8; used -= 8) {
                lzw.write(bits);
                bits >>>= 8;
            }
            // Every code after the first pixel adds a table entry. For example, i = 1 gives next
            // 7, and i = 2 gives next 8 = 1 << 3, so size becomes 4. Once next reaches 4096 it
            // stops growing and size stays at 12, and 4200 pixels go well past that point.
            if (i > 0 && next < 4096 && ++next == 1 << size && next < 4096) {
                size++;
            }
        }
        // Bits left in a partial final byte still have to be written.
        if (used > 0) {
            lzw.write(bits);
        }
        GifDecoder decoder = new GifDecoder(gif(pixels, lzw.toByteArray()), (ok, index) -> { });
        decoder.run();
        assertEquals(GifDecoder.STATUS_COMPLETE, decoder.getStatus());
        // The last pixel, x = 4199, comes after the table is full and must still decode as blue.
        assertEquals(0xFF0000FF, decoder.getFirstFrame().getPixel(pixels - 1, 0));
    }

    /** a GIF of one row of the given width, colours red and blue, with the given LZW data */
    private static byte[] gif(int width, byte[] lzw) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // These 30 bytes hold the signature, the screen and image widths as little-endian 16-bit
        // values with height 1, the two-colour table, and the code size. A width above 65535 does
        // not fit.
        out.write(new byte[] {'G', 'I', 'F', '8', '9', 'a', (byte) width, (byte) (width >> 8), 1, 0,
                (byte) 0x80, 0, 0, (byte) 0xff, 0, 0, 0, 0, (byte) 0xff,
                0x2c, 0, 0, 0, 0, (byte) width, (byte) (width >> 8), 1, 0, 0, 2}, 0, 30);
        // The LZW data goes out in sub-blocks of at most 255 bytes, each preceded by its length.
        for (int i = 0; i < lzw.length; i += 255) {
            out.write(Math.min(255, lzw.length - i));
            out.write(lzw, i, Math.min(255, lzw.length - i));
        }
        // A zero-length block ends the image data, and 0x3b ends the file.
        out.write(0);
        out.write(0x3b);
        return out.toByteArray();
    }
}
