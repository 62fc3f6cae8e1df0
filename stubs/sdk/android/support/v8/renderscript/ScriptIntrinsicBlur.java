// Stand-in for the support library's ScriptIntrinsicBlur: blurs the input into the output with a
// box blur of the given radius, run across the rows and then down the columns.
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur {

    private float radius = 5f;
    private Allocation input;

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        int w = input.width;
        int h = input.height;
        int r = Math.max(1, Math.round(radius));
        int[] rows = new int[w * h];
        for (int y = 0; y < h; y++) {
            blurLine(input.pixels, rows, y * w, 1, w, r);
        }
        for (int x = 0; x < w; x++) {
            blurLine(rows, output.pixels, x, w, h, r);
        }
    }

    /** Averages each pixel of one line with its neighbours within r, channel by channel. */
    private static void blurLine(int[] src, int[] dst, int start, int step, int length, int r) {
        for (int i = 0; i < length; i++) {
            int from = Math.max(0, i - r);
            int to = Math.min(length - 1, i + r);
            int a = 0, red = 0, g = 0, b = 0;
            for (int j = from; j <= to; j++) {
                int c = src[start + j * step];
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            int n = to - from + 1;
            dst[start + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
        }
    }

    public void destroy() {
    }
}
