/*
 * Applies each card-movements response to the uses screen. A successful, non-empty page is
 * appended to the static adapter's list, the trailing loading row is swapped, and offset against
 * maxOffset decides whether another placeholder follows or endReached is set. Any other response,
 * except an empty later page, hides the list and adds an ErrorFragment whose text and image depend
 * on HTTP status, an empty first page, or the response code. It reads and writes the activity's
 * paging fields offset, maxOffset, pageSize, loading and endReached.
 */
package app.alreto;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.quadero.cargasube.R;
import com.quadero.cargasube.gui.login.model.communications.login.response.CardsMovementsResponse;
import com.quadero.cargasube.gui.login.model.communications.login.response.CardsMovementsResponseMovementData;
import com.quadero.cargasube.gui.menu.uses_extended.RallaVexExtendedActivity;

import app.command.fragments.ErrorFragment;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class UsesMovementsObserver implements Observer {

    public final RallaVexExtendedActivity activity;

    public UsesMovementsObserver(RallaVexExtendedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        CardsMovementsResponse response = (CardsMovementsResponse) o;
        if (response.isSuccess() && response.getData().getCount() > 0) {
            ArrayList<CardsMovementsResponseMovementData> items = response.getData().getItems();
            // A short page is the last one; pinning maxOffset to offset makes the check below
            // fail and set endReached.
            if (items.size() < activity.pageSize) {
                activity.maxOffset = activity.offset;
            }
            // On later pages the last row is the empty placeholder added after the previous page,
            // so it is removed first; with 10 rows, position is 9.
            if (activity.offset != 0) {
                RallaVexExtendedActivity.adapter.loading = false;
                int position = RallaVexExtendedActivity.adapter.items.size() - 1;
                CardsMovementsResponseMovementData lastItem = RallaVexExtendedActivity.adapter.items.get(position);

                if (lastItem != null) {
                    RallaVexExtendedActivity.adapter.items.remove(position);
                    RallaVexExtendedActivity.adapter.notifyItemRemoved(position);
                }
            }

            RallaVexExtendedActivity.adapter.items.addAll(items);
            RallaVexExtendedActivity.adapter.notifyDataSetChanged();
            activity.swipeRefresh.setRefreshing(false);

            // Example: pageSize 20 and 15 items pin maxOffset to offset, so this fails and
            // endReached is set; a full page leaves maxOffset ahead and a new placeholder is
            // appended.
            if (activity.offset < activity.maxOffset) {
                RallaVexExtendedActivity.adapter.loading = true;
                // The empty movement is the placeholder that the adapter shows as its progress row
                // while loading is true.
                RallaVexExtendedActivity.adapter.items.add(new CardsMovementsResponseMovementData());
                RallaVexExtendedActivity.adapter.notifyItemInserted(RallaVexExtendedActivity.adapter.items.size() - 1);
            } else {
                activity.endReached = true;
            }
            // The page is applied, so the list is shown and the full-screen spinner is stopped and
            // hidden.
            activity.loading = false;
            activity.rallaVexLayout.setVisibility(View.VISIBLE);
            activity.fragmentContainer.setVisibility(View.GONE);
            activity.subeProgressBar.stopLoading();
            activity.subeProgressBar.setVisibility(View.GONE);
        } else {
            // An empty later page only ends paging; the list stays on screen and no error is
            // shown. A later page that fails shows its error below.
            if (response.isSuccess() && response.getData().getCount() == 0 && activity.offset > 0) {
                activity.endReached = true;
                return;
            }
            Fragment fragment = new ErrorFragment();
            Bundle args = new Bundle();
            // Null checks come first because status and code may be absent; a 401 wins over every
            // other case, even an empty page.
            if (response.getHttpStatusCode() != null && response.getHttpStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                args.putCharSequence("ERROR_TEXT_KEY", activity.getText(R.string.last_uses_feedback_expired_token));
                fragment.setArguments(args);
                FragmentTransaction transaction = activity.fragmentNavigator.fragmentManager.beginTransaction();
                transaction.add(R.id.fragmentContainer, fragment);
                transaction.commit();
            } else if (response.isSuccess() && response.getData().getCount() == 0 && activity.offset == 0) {
                args.putInt("ERROR_IMAGE_KEY", R.drawable.last_use_card);
                args.putCharSequence("ERROR_TEXT_KEY", activity.getText(R.string.last_uses_feedback_no_results));
                fragment.setArguments(args);
                FragmentTransaction transaction = activity.fragmentNavigator.fragmentManager.beginTransaction();
                transaction.add(R.id.fragmentContainer, fragment);
                transaction.commit();
            } else if (response.getCode() != null && response.getCode().equals("103")) {
                args.putInt("ERROR_IMAGE_KEY", R.drawable.last_use_card);
                args.putCharSequence("ERROR_TEXT_KEY", response.getMessage());
                fragment.setArguments(args);
                FragmentTransaction transaction = activity.fragmentNavigator.fragmentManager.beginTransaction();
                transaction.add(R.id.fragmentContainer, fragment);
                transaction.commit();
            } else if (response.getCode() != null && response.getCode().equals("202")) {
                args.putInt("ERROR_IMAGE_KEY", R.drawable.last_use_card);
                args.putCharSequence("ERROR_TEXT_KEY", activity.getText(R.string.last_uses_feedback_no_card));
                fragment.setArguments(args);
                FragmentTransaction transaction = activity.fragmentNavigator.fragmentManager.beginTransaction();
                transaction.add(R.id.fragmentContainer, fragment);
                transaction.commit();
            } else {
                // Anything else, such as a failed reply without a known code, gets the network
                // error text.
                args.putCharSequence("ERROR_TEXT_KEY", activity.getText(R.string.last_uses_feedback_net_error));
                fragment.setArguments(args);
                FragmentTransaction transaction = activity.fragmentNavigator.fragmentManager.beginTransaction();
                transaction.add(R.id.fragmentContainer, fragment);
                transaction.commit();
            }
            // Every error path hides the list and shows the container that the fragment was added
            // to.
            activity.rallaVexLayout.setVisibility(View.GONE);
            activity.fragmentContainer.setVisibility(View.VISIBLE);
            activity.subeProgressBar.stopLoading();
            activity.subeProgressBar.setVisibility(View.GONE);
        }
    }

}
