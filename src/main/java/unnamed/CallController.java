/*
 * Registers a callback on its Call and pushes each state into one static BehaviorSubject shared by
 * every CallController, so the stream does not say which call a state came from. The other methods
 * pass straight through to the Call.
 */
package unnamed;

import android.telecom.Call;
import android.telecom.VideoProfile;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Wraps one telecom Call for the call screen. Every state the call reports goes into the shared
 * {@link #state} stream, which replays the latest state to a new subscriber.
 */
public class CallController {
    public static final BehaviorSubject<Integer> state = BehaviorSubject.create();

    /**
     * setCall must run before any action method; until then call is null.
     */
    private Call call;

    private final Call.Callback callback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int newState) {
            state.onNext(newState);
        }
    };

    /** Follows the call's state from now on and publishes its current state at once. */
    public void setCall(Call call) {
        // Publishing getState() right after registering lets a subscriber see the current state
        // even if the call never changes again.
        this.call = call;
        call.registerCallback(callback);
        state.onNext(call.getState());
    }

    public void answer() {
        call.answer(VideoProfile.STATE_AUDIO_ONLY);
    }

    public void hangup() {
        call.disconnect();
    }

    public void hold() {
        call.hold();
    }

    public void unhold() {
        call.unhold();
    }

    public void playDtmfTone(char digit) {
        call.playDtmfTone(digit);
    }

    public void stopDtmfTone() {
        call.stopDtmfTone();
    }
}
