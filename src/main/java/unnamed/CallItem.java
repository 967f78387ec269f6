/*
 * A plain mutable holder with no logic: call and controller are null and duration is 0 until set,
 * and nothing here ties the controller to the call.
 */
package unnamed;

import android.telecom.Call;

/** One call of the call screen's session: the call, its controller and the time counted so far. */
public class CallItem {
    private Call call;
    private CallController callController;
    private long duration;

    public Call getCall() {
        return call;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public CallController getCallController() {
        return callController;
    }

    public void setCallController(CallController callController) {
        this.callController = callController;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
