package com.brilelia.uikit.component.gif;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Decodes a GIF stream on its own thread, building a linked list of frames
 * and reporting progress through a GifAction.
 */

public class GifDecoder extends Thread {

    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;
    public static final int STATUS_OPEN_ERROR = 2;
    public static final int STATUS_COMPLETE = -1;
    public int width; // full image width
    public int height; // full image height
    private int lastFrameTop;
    private int lastFrameWidth;
    private int lastFrameHeight;
    // current frame
    private Bitmap currentBitmap;
    private Bitmap previousBitmap;

    private int transparentIndex;
    private short[] prefixTable;
    private byte[] suffixTable;
    private byte[] pixelStack;
    private byte[] pixelIndices;
    private GifFrame firstFrame;
    private int frameCount;
    private int status;
    private boolean hasGlobalColorTable; // global color table used
    private int globalColorTableSize; // size of global color table
    private int[] globalColorTable; // global color table
    private int[] localColorTable; // local color table
    private int[] activeColorTable; // active color table
    private int backgroundIndex; // background color index of logical screen
    private int backgroundColor; // background color of logical screen
    private int previousBackgroundColor; // previous background color
    private int pixelAspectRatio; // pixel aspect ratio
    private boolean hasLocalColorTable; // local color table?
    private boolean interlaced; // interlaced image?
    private int localColorTableSize; // size of local color table
    private int loopCount = 1; // iterations
    private GifFrame currentFrame = null;
    private boolean started = false;
    private byte block[] = new byte[256]; // current data block
    private int blockSize = 0;
    private int disposalMethod = 0;
    private int lastDisposalMethod = 0;
    private boolean hasTransparency = false;
    private int frameDelay = 0;
    private GifAction action = null;
    private byte[] rawData = null;
    private int frameLeft;
    private int frameTop;
    private int frameWidth;
    private int frameHeight;
    private int lastFrameLeft; // previous frame position
    private InputStream input;

    public GifDecoder(InputStream is, GifAction action) {
        this.input = is;
        this.action = action;
    }

    public GifDecoder(byte[] data, GifAction action) {
        rawData = data;
        this.action = action;
    }

    @Override
    public void run() {
        if (input != null) {
            decode();
        } else if (rawData != null) {
            readFromBytes();
        }
    }

    public void release() {
        GifFrame next = firstFrame;
        while (next != null) {
            next.bitmap = null;
            next = next.next;
            firstFrame = firstFrame.next;
        }

        if (input != null) {
            try {
                input.close();
            } catch (Exception e) {
            }
            input = null;
        }
        rawData = null;
    }

    public int getStatus() {
        return status;
    }

    public boolean isComplete() {
        return status == STATUS_COMPLETE;
    }

    public int getDelay(int i) {
        int delay = -1;
        if ((i >= 0) && (i < frameCount)) {
            GifFrame f = getFrameAt(i);
            if (f != null)
                delay = f.delay;
        }
        return delay;
    }

    public int[] getDelays() {
        GifFrame f = firstFrame;
        int[] d = new int[frameCount];
        int i = 0;
        while ((f != null) && (i < frameCount)) {
            d[i] = f.delay;
            f = f.next;
            i++;
        }
        return d;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public Bitmap getFirstFrame() {
        return getFrame(0);
    }

    public int getLoopCount() {
        return loopCount;
    }

    /**
     * Creates new frame image from current data (and previous frames as
     * specified by their disposition codes).
     */
    private void composeFrame() {

        int[] dest = new int[width * height];
        if (lastDisposalMethod > 0) {
            if (lastDisposalMethod == 3) {
                int frame = frameCount - 2;
                if (frame > 0) {
                    frame--;
                    previousBitmap = getFrame(frame);
                } else {
                    previousBitmap = null;
                }
            }

            if (previousBitmap != null) {

                previousBitmap.getPixels(dest, 0, width, 0, 0, width, height);
                // fill in background color
                if (lastDisposalMethod == 2) {
                    // fill last image rect area with background color
                    int c = 0;
                    if (!hasTransparency) {
                        c = previousBackgroundColor;
                    }
                    for (int i = 0; i < lastFrameHeight; i++) {
                        int row = lastFrameTop + i;
                        if (row >= height) {
                            break;
                        }
                        int rowStart = row * width;
                        int n1 = rowStart + Math.min(lastFrameLeft, width);
                        int n2 = rowStart + Math.min(lastFrameLeft + lastFrameWidth, width);
                        for (int k = n1; k < n2; k++) {
                            dest[k] = c;
                        }
                    }
                }
            }
        }

        // copy each source line to the appropriate place in the destination
        int pass = 1;
        int inc = 8;
        int iline = 0;
        for (int i = 0; i < frameHeight; i++) {
            int line = i;
            if (interlaced) {
                if (iline >= frameHeight) {
                    pass++;
                    switch (pass) {
                        case 2:
                            iline = 4;
                            break;
                        case 3:
                            iline = 2;
                            inc = 4;
                            break;
                        case 4:
                            iline = 1;
                            inc = 2;
                    }
                }
                line = iline;
                iline += inc;
            }
            line += frameTop;
            if (line < height) {
                int k = line * width;
                int dx = k + Math.min(frameLeft, width); // start of line in dest
                // end of dest line, not past dest edge
                int dlim = k + Math.min(frameLeft + frameWidth, width);
                int sx = i * frameWidth; // start of line in source
                while (dx < dlim) {
                    // map color and insert in destination
                    int index = ((int) pixelIndices[sx++]) & 0xff;
                    int c = activeColorTable[index];
                    if (c != 0) {
                        dest[dx] = c;
                    }
                    dx++;
                }
            }
        }

        currentBitmap = Bitmap.createBitmap(dest, width, height,
                Bitmap.Config.ARGB_4444);
    }

    /**
     * Gets the image contents of frame n.
     *
     * @return Bitmap of frame n, or null if n is invalid.
     */
    public Bitmap getFrame(int n) {
        Bitmap im = null;
        GifFrame frame = getFrameAt(n);
        if (frame != null) {
            im = frame.bitmap;
        }
        return im;
    }

    public GifFrame getCurrentFrame() {
        return currentFrame;
    }

    /**
     * Gets frame n.
     *
     * @return frame n, or null if n is invalid.
     */
    public GifFrame getFrameAt(int n) {
        GifFrame frame = firstFrame;
        int i = 0;
        while (frame != null) {
            if (i == n) {
                return frame;
            }
            frame = frame.next;
            i++;
        }

        return null;
    }

    public void rewind() {
        currentFrame = firstFrame;
    }

    public GifFrame nextFrame() {

        if (!started) {
            started = true;
            return firstFrame;
        }
        if (currentFrame == null) {
            return firstFrame;
        }
        if (status == STATUS_OK) {
            if (currentFrame.next != null)
                currentFrame = currentFrame.next;
        } else {
            currentFrame = currentFrame.next;
            // wrap around to the first frame once decoding is finished
            if (currentFrame == null) {
                currentFrame = firstFrame;
            }
        }
        return currentFrame;
    }

    /**
     * byte[] -> inputStream
     */
    private int readFromBytes() {
        input = new ByteArrayInputStream(rawData);
        rawData = null;
        return decode();
    }

    /**
     * Decodes GIF file data. Reads GIF file header information. Continuously
     * reads individual GIF frames until the end of file is reached.
     *
     * @return decoding status
     */
    private int decode() {

        reset();
        if (input != null) {
            readHeader();
            if (!hasError()) {
                readContents();
                if (frameCount < 0 || hasError()) {
                    status = STATUS_FORMAT_ERROR;
                    action.onFrameDecoded(false, -1);
                } else {
                    status = STATUS_COMPLETE;
                    action.onFrameDecoded(true, -1);
                }
            } else {
                action.onFrameDecoded(false, -1);
            }
            try {
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            status = STATUS_OPEN_ERROR;
            action.onFrameDecoded(false, -1);
        }

        return status;
    }

    /**
     * Decodes LZW image data into pixel array.
     */
    private void decodeImageData() {
        int codeSize = 0;
        int dataSize = 0;

        int available = 0;
        int clear;
        int code_mask;
        int top;
        int end_of_information;
        int old_code;

        int bi;
        int xyz;
        int code;

        int nullCode = -1;
        int npix = frameWidth * frameHeight;

        // allocate decoder buffers lazily
        if (pixelIndices == null || pixelIndices.length < npix) {
            pixelIndices = new byte[npix];
        }
        if (prefixTable == null) {
            prefixTable = new short[MAX_TABLE_SIZE];
        }
        if (suffixTable == null) {
            suffixTable = new byte[MAX_TABLE_SIZE];
        }
        if (pixelStack == null) {
            pixelStack = new byte[MAX_TABLE_SIZE + 1];
        }

        // Initialize GIF data stream decoder.
        dataSize = readByte();
        if (dataSize < 0 || dataSize >= 31 || (1 << dataSize) >= MAX_TABLE_SIZE) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        clear = 1 << dataSize;
        end_of_information = clear + 1;
        available = clear + 2;
        old_code = nullCode;
        codeSize = dataSize + 1;
        code_mask = (1 << codeSize) - 1;
        int count = clear;
        for (code = 0; code < count; code++) {
            prefixTable[code] = 0;
            suffixTable[code] = (byte) code;
        }

        // Decode GIF pixel stream.
        int datum = 0;
        int first = 0;
        top = 0;
        bi = 0;
        int bits = 0;
        count = 0;
        for (xyz = 0; xyz < npix; ) {
            if (top == 0) {
                if (bits < codeSize) {
                    // Load bytes until there are enough bits for a code.
                    if (count == 0) {
                        // Read a new data block.
                        count = readBlock();
                        if (count <= 0) {
                            break;
                        }
                        bi = 0;
                    }
                    datum += (((int) block[bi]) & 0xff) << bits;
                    bits += 8;
                    bi++;
                    count--;
                    continue;
                }
                // Get the next code.
                code = datum & code_mask;
                datum >>= codeSize;
                bits -= codeSize;
                // Interpret the code
                if ((code > available) || (code == end_of_information)) {
                    break;
                }
                if (code == clear) {
                    // Reset decoder.
                    codeSize = dataSize + 1;
                    code_mask = (1 << codeSize) - 1;
                    available = clear + 2;
                    old_code = nullCode;
                    continue;
                }
                if (old_code == nullCode) {
                    // output the color which points to the index color
                    pixelStack[top] = suffixTable[code];
                    top++;
                    old_code = code;
                    first = code;
                    continue;
                }
                int in_code = code;
                if (code == available) {
                    pixelStack[top] = ((byte) first);
                    top++;
                    code = old_code;
                }

                // trace the prefix-table for all different index to max index
                while (code > clear) {
                    pixelStack[top] = suffixTable[code];
                    top++;
                    code = prefixTable[code];
                }
                first = ((int) suffixTable[code]) & 0xff;
                pixelStack[top] = (byte) first;
                top++;

                // add to prefix table
                if (available < MAX_TABLE_SIZE) {
                    prefixTable[available] = ((short) old_code);
                    suffixTable[available] = ((byte) first);
                    available++;
                    if (((available & code_mask) == 0)
                            && (available < MAX_TABLE_SIZE)) {
                        codeSize++;
                        code_mask += available;
                    }
                }
                old_code = in_code;
            }

            // Pop a pixel off the pixel stack.
            top--;
            pixelIndices[xyz++] = pixelStack[top];
        }

        for (; xyz < npix; xyz++) {
            pixelIndices[xyz] = 0; // clear missing pixels
        }
    }

    /**
     * Whether an error occurred while decoding.
     *
     * @return true if status is not STATUS_OK
     */
    private boolean hasError() {
        return status != STATUS_OK;
    }

    /**
     * Resets decoder state.
     */
    private void reset() {
        status = STATUS_OK;
        frameCount = 0;
        firstFrame = null;
        globalColorTable = null;
        localColorTable = null;
    }

    /**
     * Reads a single byte from the input stream.
     */
    private int readByte() {
        int curByte = 0;
        try {
            curByte = input.read();
        } catch (Exception e) {
            status = STATUS_FORMAT_ERROR;
        }
        return curByte;
    }


    /**
     * Reads the next variable length block from input.
     * @return number of bytes stored in block
     */
    private int readBlock() {
        blockSize = readByte();
        int n = 0;
        if (blockSize > 0) {
            try {
                int count = 0;
                while (n < blockSize) {
                    count = input.read(block, n, blockSize - n);
                    if (count == -1) {
                        break;
                    }
                    n += count;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (n < blockSize) {
                status = STATUS_FORMAT_ERROR;
            }
        }
        return n;
    }

    /**
     * Reads a color table as 256 RGB integer values.
     *
     * @param ncolors number of colors to read
     * @return int array containing 256 colors, or null on error
     */
    private int[] readColorTable(int ncolors) {
        int nbytes = 3 * ncolors;
        int[] tab = null;
        byte[] c = new byte[nbytes];
        int n = 0;
        try {
            while (n < nbytes) {
                int count = input.read(c, n, nbytes - n);
                if (count == -1) {
                    break;
                }
                n += count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (n < nbytes) {
            status = STATUS_FORMAT_ERROR;
        } else {
            tab = new int[256]; // max size to avoid bounds checks
            int i = 0;
            int j = 0;
            while (i < ncolors) {
                int r = ((int) c[j++]) & 0xff;
                int g = ((int) c[j++]) & 0xff;
                int b = ((int) c[j++]) & 0xff;
                tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return tab;
    }

    /**
     * Main file parser. Reads GIF content blocks.
     */
    private void readContents() {

        boolean done = false;
        while (!(done || hasError())) {
            int code = readByte();
            switch (code) {

                case 0x2C: // image separator
                    readFrame();
                    break;

                case 0x21: // extension
                    code = readByte();
                    switch (code) {
                        case 0xf9: // graphics control extension
                            readGraphicControl();
                            break;

                        case 0xff: // application extension
                            readBlock();
                            String app = "";
                            for (int i = 0; i < 11; i++) {
                                app += (char) block[i];
                            }
                            if (app.equals("NETSCAPE2.0")) {
                                readNetscapeExtension();
                            } else {
                                skipBlocks(); // don't care
                            }
                            break;
                        default: // uninteresting extension
                            skipBlocks();
                    }
                    break;
                case 0x3b: // terminator
                    done = true;
                    break;
                case 0x00: // bad data
                    break; // bad byte, but keep going and see what happens
                default:
                    status = STATUS_FORMAT_ERROR;
            }
        }
    }

    /**
     * Reads Graphics Control Extension values.
     */
    private void readGraphicControl() {
        readByte(); // block size
        int packed = readByte(); // packed fields
        disposalMethod = (packed & 0x1c) >> 2; // disposal method
        if (disposalMethod == 0) {
            disposalMethod = 1; // elect to keep old image if discretionary
        }
        hasTransparency = (packed & 1) != 0;
        frameDelay = readShort() * 10; // delay in milliseconds
        transparentIndex = readByte(); // transparent color index
        readByte(); // block terminator
    }

    /**
     * Reads GIF file header information.
     */
    private void readHeader() {
        String id = "";
        for (int i = 0; i < 6; i++) {
            id += (char) readByte();
        }
        if (!id.startsWith("GIF")) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        readLogicalScreen();
        if (hasGlobalColorTable && !hasError()) {
            globalColorTable = readColorTable(globalColorTableSize);
            if (globalColorTable != null && backgroundIndex >= 0
                    && backgroundIndex < globalColorTable.length) {
                backgroundColor = globalColorTable[backgroundIndex];
            }
        }
    }

    private void readFrame() {
        frameLeft = readShort(); // (sub)image position & size
        frameTop = readShort();

        frameWidth = readShort();
        frameHeight = readShort();
        if (frameLeft < 0 || frameTop < 0 || frameWidth < 0 || frameHeight < 0
                || (long) frameWidth * frameHeight > Integer.MAX_VALUE) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        int fs = readByte();
        hasLocalColorTable = (fs & 0x80) != 0;

        interlaced = (fs & 0x40) != 0;

        localColorTableSize = 2 << (fs & 7);

        int save = 0;
        if (hasLocalColorTable) { // local color table
            localColorTable = readColorTable(localColorTableSize);
            activeColorTable = localColorTable;
        } else {
            activeColorTable = globalColorTable; // make global table active
            if (backgroundIndex == transparentIndex) {
                backgroundColor = 0;
            }
        }

        if (activeColorTable == null) {
            status = STATUS_FORMAT_ERROR; // no color table defined
        } else if (hasTransparency && !hasError()) {
            if (transparentIndex < 0 || transparentIndex >= activeColorTable.length) {
                status = STATUS_FORMAT_ERROR;
            } else {
                save = activeColorTable[transparentIndex];
                activeColorTable[transparentIndex] = 0; // set transparent color if
                // specified
            }
        }

        if (hasError()) {
            return;
        }

        decodeImageData(); // decode pixel data
        skipBlocks();

        if (hasError()) {
            return;
        }

        frameCount++;

        currentBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_4444); 
        composeFrame();

        if (firstFrame == null) {
            firstFrame = new GifFrame(currentBitmap, frameDelay);
            currentFrame = firstFrame;
        } else {
            GifFrame f = firstFrame;
            while (f.next != null) {
                f = f.next;
            }
            f.next = new GifFrame(currentBitmap, frameDelay);
        }

        if (hasTransparency) {
            // restore the color replaced by transparency
            activeColorTable[transparentIndex] = save;
        }

        finishFrame();

        action.onFrameDecoded(true, frameCount);
    }

    /**
     * Reads Logical Screen Descriptor.
     */
    private void readLogicalScreen() {
        width = readShort(); // logical screen size
        height = readShort();
        if (width <= 0 || height <= 0 || (long) width * height > Integer.MAX_VALUE) {
            status = STATUS_FORMAT_ERROR;
        }

        int packed = readByte();
        hasGlobalColorTable = (packed & 0x80) != 0; // 1 : global color table flag
        globalColorTableSize = 2 << (packed & 7);
        backgroundIndex = readByte(); // background color index
        pixelAspectRatio = readByte(); // pixel aspect ratio
    }

    /**
     * Reads Netscape extenstion to obtain iteration count
     */
    private void readNetscapeExtension() {
        do {
            readBlock();
            if (block[0] == 1) {
                // loop count sub-block
                int b1 = ((int) block[1]) & 0xff;
                int b2 = ((int) block[2]) & 0xff;
                loopCount = (b2 << 8) | b1;
            }
        } while ((blockSize > 0) && !hasError());
    }

    /**
     * Reads next 16-bit value, LSB first.
     */
    private int readShort() {
        return readByte() | (readByte() << 8);
    }


    private void finishFrame() {
        lastDisposalMethod = disposalMethod;
        lastFrameLeft = frameLeft;
        lastFrameTop = frameTop;
        lastFrameWidth = frameWidth;
        lastFrameHeight = frameHeight;
        previousBitmap = currentBitmap;
        previousBackgroundColor = backgroundColor;
        disposalMethod = 0;
        hasTransparency = false;
        frameDelay = 0;
        localColorTable = null;
    }

    private void skipBlocks() {
        do {
            readBlock();
        } while ((blockSize > 0) && !hasError());
    }

    private static final int MAX_TABLE_SIZE = 4096; // max decoder table size
}
