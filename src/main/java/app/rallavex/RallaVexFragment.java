/*
 * Shows one usage entry read from fragment arguments. onCreateView inflates the layout and keeps
 * its views. onActivityCreated then fills in the description, date and transport image. It also
 * shows the checkout notice and an integration card whose link opens an embedded browser.
 */
package app.rallavex;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.quadero.cargasube.R;
import com.quadero.cargasube.gui.common.view.EmbeddedBrowserActivity;

public class RallaVexFragment extends Fragment {

    public TextView descriptionView, dateView, integrationText, webLink;
    public ImageView transportImage;
    public LinearLayout checkoutLayout;
    public CardView integrationCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_last_uses, container, false);

        descriptionView =  view.findViewById(R.id.textViewRallaVexLocation);
        dateView =  view.findViewById(R.id.textViewRallaVexTime);
        transportImage = view.findViewById(R.id.rallaVexImageView);
        checkoutLayout = view.findViewById(R.id.rallaVexCheckoutNeeded);
        integrationCard = view.findViewById(R.id.rallaVexCardView);
        integrationText = view.findViewById(R.id.integrationState);
        webLink = view.findViewById(R.id.last_uses_web_view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This relies on onCreateView having already assigned every view field.
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        // With no arguments, the layout keeps its default contents and visibility.
        if (bundle != null) {
            descriptionView.setText(bundle.getString("DESCRIPTION_KEY"));
            dateView.setText(bundle.getString("DATE_KEY"));
            // getByte returns 0 for a missing key, so a bundle without this entry shows the
            // vehicle_train image. Values with no case leave the image unchanged.
            switch (bundle.getByte("TRANSPORTATION_TYPE_KEY")) {
                case 1:
                    transportImage.setImageResource(R.drawable.vehicle_bus);
                    break;
                case 0:
                    transportImage.setImageResource(R.drawable.vehicle_train);
                    break;
                case 2:
                    transportImage.setImageResource(R.drawable.vehicle_subway);
                    break;
                case 57:
                    transportImage.setImageResource(R.drawable.vehicle_boat);
                    break;
                case 99:
                    transportImage.setImageResource(R.drawable.last_use_card);
                    break;
            }
            // The checkout layout is only ever made visible here, never hidden.
            if (bundle.getByte("TRAVEL_TYPE_KEY", (byte) 0) == 1) {
                checkoutLayout.setVisibility(View.VISIBLE);
            }
            byte step = bundle.getByte("INTEGRATION_STEP_KEY", (byte) 0);
            // A byte is signed, so only 1 to 127 shows the card.
            if (step > 0) {
                integrationCard.setVisibility(View.VISIBLE);
                // step picks the plural form and also fills its placeholder. For example, with
                // step 2 the text uses the form for quantity 2 with 2 inserted.
                integrationText.setText(getResources().getQuantityString(R.plurals.results_instruction_integration_title, step, step));
                // The link gets a click handler only when the integration card is shown.
                webLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RallaVexFragment.openBrowser(RallaVexFragment.this);
                    }
                });
            }

        }
    }

    public static void openBrowser(RallaVexFragment fragment) {
        // The fragment must be attached, because getActivity supplies the Intent's context. The
        // URL is passed under the URL_KEY extra.
        Intent intent = new Intent(fragment.getActivity(), EmbeddedBrowserActivity.class);
        intent.putExtra("URL_KEY", fragment.getString(R.string.web_url_red_sube));
        fragment.startActivity(intent);
    }
}
