/*
 * Runs one reCAPTCHA check per verify call and reports through two callback methods: one with the
 * token and one with a fixed localized error. Both listeners are tied to the activity, so the
 * outcome only reaches a screen that is still started.
 */
package app.security;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.quadero.cargasube.R;

/**
 * Asks the reCAPTCHA service (through the SafetyNet client) for a token for the app's site key,
 * and hands the token, or an error message, to the callback on the main thread.
 */
public class RecaptchaVerifier {

    /**
     * Receives the outcome of verify().
     */
    public interface RecaptchaCallback {
        void onVerified(String recaptchaToken);

        void onVerifyError(String message);
    }

    public final Activity activity;
    public final RecaptchaCallback callback;

    public RecaptchaVerifier(Activity activity, RecaptchaCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void verify() {
        // The site key comes from string resources, so each build can carry its own key without
        // code changes.
        SafetyNet.getClient(activity)
                .verifyWithRecaptcha(activity.getString(R.string.recaptcha_site_key))
                .addOnSuccessListener(activity, new OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse>() {
                    @Override
                    public void onSuccess(SafetyNetApi.RecaptchaTokenResponse response) {
                        callback.onVerified(response.getTokenResult());
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The exception's detail is dropped; every failure gives the same message.
                        callback.onVerifyError(activity.getString(R.string.recaptcha_error));
                    }
                });
    }
}
