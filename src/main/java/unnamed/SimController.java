/*
 * Lists the phone accounts that can place calls and turns a tap on one into a call on that
 * account. The activity passed in must be a SimChooseActivity, since its uri supplies the number.
 * A call already waiting in CallService for an account choice is preferred over placing a second
 * call. Either way, the chooser task is closed after the attempt.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telecom.Call;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galrinor.mobilenumberlocator.Four_CallerScreen.SimChooseActivity;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.newService.CallService;
import com.galrinor.mobilenumberlocator.R;

import java.util.List;

/**
 * The SIM list of SimChooseActivity: one row per call-capable phone account. Tapping a row places
 * the chooser's number on that account: a call that telecom holds waiting for an account gets it,
 * otherwise a new call is placed through it. The adapter stays null when the accounts cannot be
 * read (below API 23 or without READ_PHONE_STATE).
 */
public class SimController {
    /**
     * Stays null when the SDK check or the permission check in the constructor fails, so callers
     * must test it before attaching it to a RecyclerView.
     */
    public RecyclerView.Adapter<SimHolder> adapter;

    private final Activity activity;
    private final TelecomManager telecomManager;

    public SimController(Activity activity) {
        this.activity = activity;
        this.telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
        // getCallCapablePhoneAccounts needs READ_PHONE_STATE, so the list is only read when the
        // permission is already granted; no request is made here.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            adapter = new SimAdapter(telecomManager.getCallCapablePhoneAccounts());
        }
    }

    /** Places the chooser's number on the given account, then closes the chooser. */
    public void placeCall(PhoneAccountHandle handle) {
        // The cast throws ClassCastException if the activity is not a SimChooseActivity. For a uri
        // of tel:5551234 the scheme-specific part is 5551234, the form matched against pending
        // calls.
        String number = ((SimChooseActivity) activity).uri.getSchemeSpecificPart();
        Call pending = findPendingCall(number);
        try {
            if (pending != null) {
                // Answers telecom's wait for an account; false means the choice is not saved as
                // the default account.
                pending.phoneAccountSelected(handle, false);
            } else {
                Bundle extras = new Bundle();
                extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, handle);
                // No pending call matched, so a new call is placed with the chosen account passed
                // in the extras.
                telecomManager.placeCall(((SimChooseActivity) activity).uri, extras);
            }
        } catch (SecurityException e) {
            // Both branches can be refused by telecom; the refusal is reported by a toast rather
            // than crashing the chooser.
            Toast.makeText(activity, "Call permission not granted", Toast.LENGTH_SHORT).show();
        }
        // Runs after success and after a refusal alike, so the chooser never stays open once a row
        // is tapped.
        activity.finishAndRemoveTask();
    }

    /**
     * Returns the first call in the select-account state whose handle has the same number, or null
     * when none matches or CallService has no live instance.
     */
    private Call findPendingCall(String number) {
        if (CallService.instance == null) {
            return null;
        }
        for (Call call : CallService.instance.getCalls()) {
            // Calls without a handle are skipped before the number comparison, which would
            // otherwise throw.
            if (call.getState() == Call.STATE_SELECT_PHONE_ACCOUNT && call.getDetails().getHandle() != null
                    && number.equals(call.getDetails().getHandle().getSchemeSpecificPart())) {
                return call;
            }
        }
        return null;
    }

    public static class SimHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public SimHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.simName);
        }
    }

    private class SimAdapter extends RecyclerView.Adapter<SimHolder> {
        private final List<PhoneAccountHandle> handles;

        SimAdapter(List<PhoneAccountHandle> handles) {
            this.handles = handles;
        }

        @Override
        public SimHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SimHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sim_item_four, parent, false));
        }

        @Override
        public void onBindViewHolder(SimHolder holder, int position) {
            PhoneAccountHandle handle = handles.get(position);
            PhoneAccount account = telecomManager.getPhoneAccount(handle);
            CharSequence label = account != null ? account.getLabel() : null;
            // Falls back to a one-based name when the account is missing or its label is empty;
            // for example, an unlabeled first row shows "SIM 1".
            holder.name.setText(label != null && label.length() > 0 ? label : "SIM " + (position + 1));
            // The listener captures this row's handle, so a rebound holder always calls on the
            // account it currently shows.
            holder.itemView.setOnClickListener(v -> placeCall(handle));
        }

        @Override
        public int getItemCount() {
            return handles.size();
        }
    }
}
