/*
 * Checks RallaVexActivity, which shows a card's last use: place, date and hour, vehicle image,
 * whether a checkout is needed, and the integration step. CardHost.recordUse writes a use onto a
 * SimulatedCard before it is held to the screen through hold. A card with no recorded use and a
 * card the host refuses each show their own texts.
 */
package com.quadero.cargasube.gui.commands.uses;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.quadero.cargasube.R;
import com.quadero.cargasube.gui.commands.CardScreens;
import com.quadero.cargasube.gui.common.view.EmbeddedBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Locale;

import stubs.card.SimulatedCard;
import stubs.host.CardHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The card's last use over NFC, read from the stand-in card through the host stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RallaVexActivityTest extends CardScreens {

    private Activity lastUse(SimulatedCard card) throws InterruptedException {
        return hold(RallaVexActivity.class, null, card);
    }

    /**
     * Returns the resource id that the image view's drawable was created from, so the test can
     * tell which picture the screen chose.
     */
    private static int image(Activity activity) {
        return Shadows.shadowOf(((ImageView) activity.findViewById(R.id.rallaVexImageView)).getDrawable())
                .getCreatedFromResId();
    }

    @Test
    public void busTripWithAnIntegrationStepShowsPlaceDateAndTheIntegrationCard() throws Exception {
        // The Spanish (Argentina) locale is set first because the expected date uses Spanish month
        // names.
        Locale.setDefault(new Locale("es", "AR"));
        SimulatedCard card = card(1, 900);
        // The use carries hour "14" and date "15-03-2024", which must come out as "15 de marzo,
        // 2024" and, on a later line, "14 h".
        CardHost.recordUse(card, 1, 2, 1, "14", "15-03-2024", "Av. Corrientes y Callao");

        Activity activity = lastUse(card);

        assertEquals("Av. Corrientes y Callao", text(activity, R.id.textViewRallaVexLocation));
        String date = text(activity, R.id.textViewRallaVexTime);
        // Only the start and end are checked, so text between the date and the hour line does not
        // matter; the full text is the failure message.
        assertTrue(date, date.startsWith("15 de marzo, 2024") && date.endsWith("\n14 h"));
        assertEquals(R.drawable.vehicle_bus, image(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rallaVexCheckoutNeeded).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rallaVexCardView).getVisibility());
        // The integration title is the plural string for quantity 2, formatted with 2.
        assertEquals(context.getResources().getQuantityString(R.plurals.results_instruction_integration_title, 2, 2),
                text(activity, R.id.integrationState));

        // The web link starts EmbeddedBrowserActivity with the web_url_red_sube string in the
        // URL_KEY extra.
        activity.findViewById(R.id.last_uses_web_view).performClick();
        Intent browser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(EmbeddedBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(context.getString(R.string.web_url_red_sube), browser.getStringExtra("URL_KEY"));
    }

    @Test
    public void undatedNeverUsedAndRefusedCardsShowTheirTexts() throws Exception {
        SimulatedCard undated = card(2, 900);
        // An empty date leaves only the hour line, "09 h".
        CardHost.recordUse(undated, 2, 0, 0, "09", "", "Estacion Once");
        assertEquals("09 h", text(lastUse(undated), R.id.textViewRallaVexTime));

        // A card with no use recorded shows the no-uses title and description and the
        // last_use_card image.
        Activity activity = lastUse(card(3, 0));
        assertEquals(context.getString(R.string.results_no_uses_title), text(activity, R.id.textViewRallaVexLocation));
        assertEquals(context.getString(R.string.results_no_uses_description), text(activity, R.id.textViewRallaVexTime));
        assertEquals(R.drawable.last_use_card, image(activity));

        SimulatedCard refused = card(4, 0);
        // The flag is set after the earlier screens have opened, so only the refused card is
        // affected.
        account.blocked = true;
        assertEquals(context.getString(R.string.error_card_blocked), text(lastUse(refused), R.id.textViewCommandError));
    }
}
