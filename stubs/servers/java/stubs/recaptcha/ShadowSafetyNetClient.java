package stubs.recaptcha;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Stand-in for the reCAPTCHA service that the SafetyNet client reaches on a device (Google Play
 * services is not on this machine): under Robolectric it answers verifyWithRecaptcha with a token
 * made from the site key asked for, or with an error when no site key is given. Registered in
 * src/test/resources/robolectric.properties (see README).
 */
@Implements(value = SafetyNetClient.class, isInAndroidSdk = false)
public class ShadowSafetyNetClient {

    private static final SecureRandom random = new SecureRandom();

    /**
     * Unlike the real SafetyNetClient, which asks Google's reCAPTCHA service and may show the user
     * a challenge, this answers at once, offline, with a hex SHA-256 of site key and random nonce,
     * a token Google would reject.
     */
    @Implementation
    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        if (siteKey == null || siteKey.trim().isEmpty()) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "No site key")));
        }
        byte[] nonce = new byte[16];
        random.nextBytes(nonce);
        final String token;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(siteKey.getBytes(StandardCharsets.UTF_8));
            byte[] hash = digest.digest(nonce);
            StringBuilder text = new StringBuilder();
            for (byte b : hash) {
                text.append(String.format("%02x", b));
            }
            token = text.toString();
        } catch (NoSuchAlgorithmException e) {
            return Tasks.forException(e);
        }
        SafetyNetApi.RecaptchaTokenResponse response = new SafetyNetApi.RecaptchaTokenResponse();
        response.setResult(new SafetyNetApi.RecaptchaTokenResult() {
            @Override
            public String getTokenResult() {
                return token;
            }

            @Override
            public Status getStatus() {
                return Status.RESULT_SUCCESS;
            }
        });
        return Tasks.forResult(response);
    }
}
