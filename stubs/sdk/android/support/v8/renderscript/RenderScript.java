// Stand-in for the support library's RenderScript (android.support.v8.renderscript, served by no
// registry). The stand-in runs its one script, the blur, in plain Java on the calling thread.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
    }
}
