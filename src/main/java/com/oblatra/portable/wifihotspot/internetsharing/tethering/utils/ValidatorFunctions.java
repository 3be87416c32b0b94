/*
 * Attaches a tap handler that switches a password field's input type and icon based on the
 * show-password flag stored through Utils. It also checks the length of entered passwords and
 * SSIDs.
 */
package com.oblatra.portable.wifihotspot.internetsharing.tethering.utils;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.oblatra.portable.wifihotspot.internetsharing.tethering.R;

public class ValidatorFunctions {
    /**
     * Each tap reads the stored flag, sets the field's input type and icon from it, then saves the
     * opposite flag, so successive taps alternate between the two branches.
     */
    public static void showPassword(final ImageView image, final EditText password, final Context con) {
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.getShowPasswordStatus(con)) {
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Places the cursor after the last character once the input type has changed.
                    password.setSelection(password.getText().length());
                    Utils.setShowPasswordStatus(con, false);
                    image.setBackgroundResource(R.drawable.hidden);
                } else {
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    password.setSelection(password.getText().length());
                    Utils.setShowPasswordStatus(con, true);
                    image.setBackgroundResource(R.drawable.eye);
                }
            }
        });
    }

    /**
     * Returns true only for text of at least 8 characters: "abc12345" passes, while "abc1234" and
     * empty text fail. As a side effect, it moves the cursor to the end.
     */
    public static Boolean CheckEdittextpassValidation(EditText editText) {
        String pass = editText.getText().toString();
        editText.setSelection(editText.getText().length());
        if (!TextUtils.isEmpty(pass)) {
            if (pass.length() >= 8) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Same check with a 3-character minimum: "abc" passes, while "ab" and empty text fail.
     */
    public static Boolean CheckEdittextussidValidation(EditText editText) {
        String pass = editText.getText().toString();
        editText.setSelection(editText.getText().length());
        if (!TextUtils.isEmpty(pass)) {
            if (pass.length() >= 3) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

}
