/*
 * Builds the dial pad. Each key appends its character to a number field that has no keyboard, the
 * clear key removes the last character, and the call key routes the field's number. Key images and
 * the background are read from "sharedPrefs" once, when the view is created, so a style picked
 * elsewhere applies the next time this view is built.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.galrinor.mobilenumberlocator.Four_CallerScreen.NewPhotoPhoneDilerActivity_Four;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.PhotoPhoneDialer_DefaultBGActivity_Four;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.SimChooseActivity;
import com.galrinor.mobilenumberlocator.R;

import java.util.List;

/**
 * Keypad tab of the two-tab dialer, drawn in the chosen key style and background ("sharedPrefs":
 * value_btn, type/value_bg/path). It starts with the number the dialer was opened with; the call
 * key calls the typed number, through SimChooseActivity unless exactly one account can call.
 */
public class KeypadFragment extends Fragment {
    /**
     * Matched by index with KEY_CHARS: KEY_IDS[10] is btnStar and types '*', and KEY_IDS[11] is
     * btnHash and types '#'. Both must keep twelve entries in the same order.
     */
    private static final int[] KEY_IDS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5,
            R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9, R.id.btnStar, R.id.btnHash};
    private static final String KEY_CHARS = "0123456789*#";
    /**
     * Indexed by value_btn, so index 3 selects key_4_selector. A stored index outside 0..9 leaves
     * the layout's own key image.
     */
    private static final int[] KEY_STYLES = {R.drawable.key_1_selector, R.drawable.key_2_selector, R.drawable.key_3_selector,
            R.drawable.key_4_selector, R.drawable.key_5_selector, R.drawable.key_6_selector, R.drawable.key_7_selector,
            R.drawable.key_8_selector, R.drawable.key_9_selector, R.drawable.key_10_selector};

    public EditText numberInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_keypad_four, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        numberInput = view.findViewById(R.id.textDigit);
        // TYPE_NULL keeps the soft keyboard from opening, so digits arrive only through the key
        // listeners.
        numberInput.setInputType(InputType.TYPE_NULL);
        // Prefilled from the dialer's static number when it is set; otherwise the field keeps the
        // layout's text.
        if (NewPhotoPhoneDilerActivity_Four.phoneNumber != null) {
            numberInput.setText(NewPhotoPhoneDilerActivity_Four.phoneNumber);
        }
        SharedPreferences prefs = requireContext().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        int style = prefs.getInt("value_btn", 0);
        for (int i = 0; i < KEY_IDS.length; i++) {
            ImageView key = view.findViewById(KEY_IDS[i]);
            if (style >= 0 && style < KEY_STYLES.length) {
                key.setImageResource(KEY_STYLES[style]);
            }
            char digit = KEY_CHARS.charAt(i);
            // digit is a fresh local on each loop pass, so each key's lambda appends its own
            // character.
            key.setOnClickListener(v -> numberInput.append(String.valueOf(digit)));
        }
        ImageView background = view.findViewById(R.id.imgBg);
        String type = prefs.getString("type", "");
        if (type.equals("gallery")) {
            background.setImageBitmap(BitmapFactory.decodeFile(prefs.getString("path", "")));
        } else {
            // Any type other than "gallery" or "background", including the missing-key default "",
            // shows photoIds[0].
            int index = type.equals("background") ? prefs.getInt("value_bg", 0) : 0;
            background.setImageResource(PhotoPhoneDialer_DefaultBGActivity_Four.photoIds[index]);
        }
        view.findViewById(R.id.btnClear).setOnClickListener(v -> {
            int length = numberInput.getText().length();
            // An empty field is left alone; otherwise only the last character is deleted.
            if (length > 0) {
                numberInput.getText().delete(length - 1, length);
            }
        });
        view.findViewById(R.id.btnCall).setOnClickListener(v -> callNumber());
    }

    private void callNumber() {
        Uri uri = Uri.parse("tel:" + numberInput.getText().toString().trim());
        Intent intent;
        List<?> accounts = null;
        // Phone accounts are queried only on API 23 and above with READ_PHONE_STATE granted;
        // otherwise accounts stays null.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            accounts = ((TelecomManager) requireContext().getSystemService(Context.TELECOM_SERVICE)).getCallCapablePhoneAccounts();
        }
        // Only more than one calling account leads to SimChooseActivity, which receives the tel:
        // URI as a string. Zero, one or unknown accounts place the call directly: typed " 0123 "
        // dials tel:0123.
        if (accounts != null && accounts.size() > 1) {
            intent = new Intent(requireContext(), SimChooseActivity.class).putExtra("uri", uri.toString());
        } else {
            intent = new Intent(Intent.ACTION_CALL, uri);
        }
        startActivity(intent);
    }
}
