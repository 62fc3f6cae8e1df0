package com.a5.mobile.widget.refresh;

/**
 * Holds up the end of a refresh: {@link #run()} starts the hook's own work (an animation), and
 * the frame carries on only when the hook calls {@link #resume()}.
 */
public abstract class PtrUIHandlerHook implements Runnable {

    private Runnable resumeAction;

    /** Runs the hook; resumeAction runs once the hook resumes */
    public void takeOver(Runnable resumeAction) {
        this.resumeAction = resumeAction;
        run();
    }

    public void resume() {
        Runnable action = resumeAction;
        resumeAction = null;
        if (action != null) {
            action.run();
        }
    }
}
