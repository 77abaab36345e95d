/*
 * Screen listing card movements page by page in a RecyclerView. onLoginReady sends a request for
 * the page at offset with pageSize rows through the shared request queue, with a callback given
 * the view model, offset and page size; the view model's movements LiveData is observed by
 * UsesMovementsObserver. Pull-to-refresh resets paging and reloads from the start, and a scroll
 * listener is given this activity and the list's layout manager. onCreate also shows a password
 * dialog wired to the login view model, the RecaptchaVerifier and listeners, using fields
 * inherited from LoginFormActivity.
 */
package com.quadero.cargasube.gui.menu.uses_extended;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quadero.cargasube.R;
import com.quadero.cargasube.gui.commands.common.view.progress_bar.SubeProgressBar;
import com.quadero.cargasube.gui.login.model.communications.login.response.CardsMovementsResponseMovementData;
import com.quadero.cargasube.user.UserInfo;

import app.command.fragments.FragmentNavigator;
import app.login.ActionStateObserver;
import app.login.CancelListener;
import app.login.LoginButtonClickListener;
import app.login.LoginCallback;
import app.login.LoginFormActivity;
import app.login.SecondaryClickListener;
import app.login.viewmodel.LoginViewModel;
import app.network.endpoints.UserInfoEndpoint;
import app.network.requests.UserInfoRequest;
import app.security.RecaptchaVerifier;
import app.alreto.RallaVexViewModel;
import app.alreto.UserInfoCallback;
import app.alreto.UsesEndlessScrollListener;
import app.alreto.UsesMovementsObserver;
import app.alreto.adapter.RallaVexAdapter;
import network.queue.RequestQueueHolder;

import java.util.ArrayList;

public class RallaVexExtendedActivity extends LoginFormActivity
        implements SwipeRefreshLayout.OnRefreshListener{

    public RallaVexViewModel viewModel;
    public FragmentNavigator fragmentNavigator;

    public LinearLayout rallaVexLayout;
    public FrameLayout fragmentContainer;
    public SubeProgressBar subeProgressBar;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Row offset sent with the next request; onRefresh resets it to 0 together with endReached.
     */
    public int offset = 0;
    public boolean endReached = false;
    public int maxOffset = 99;
    /**
     * Rows asked for per request, sent together with offset.
     */
    public int pageSize = 20;

    /**
     * Static, so it outlives any single instance; each onCreate replaces it with an adapter over a
     * new empty list, and onRefresh clears that list.
     */
    public static RallaVexAdapter adapter;

    public boolean loading = false;

    @Override
    public CharSequence getToolbarTitle() {
        return getText(R.string.last_uses_extended_title);
    }

    /**
     * Cada Activity que se cree, debe sobreescribir el metodo
     * getLayoutResId(), y devolver el numero del layout id que quiere frendear
     * en el contentFrame del toolbarActivity.
     * @return Layout id que se quiere frendear en el contentFrame
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_last_uses_extended;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(RallaVexExtendedActivity.this)
                .get(RallaVexViewModel.class);

        this.fragmentNavigator = new FragmentNavigator(RallaVexExtendedActivity.this);

        final UserInfo userInfo = UserInfo.getInstance(getApplication());

        final String cardNumber = userInfo.getCardNumber();

        // Only a six-character number is formatted; example: 123456 gives SUBE **** **** 12**
        // 3456. Any other length, or no number, leaves the header as the layout defines it.
        if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() == 6) {

            final TextView headerTextView = findViewById(R.id.headerTextView);

            final String formattedSubeNumber = String.format(
                    "SUBE **** **** %1$s** %2$s", cardNumber.substring(0, 2), cardNumber.substring(2, 6));
            headerTextView.setText(formattedSubeNumber);
        }

        rallaVexLayout = findViewById(R.id.rallaVexExtendedLayout);

        subeProgressBar = findViewById(R.id.subeProgressBar);
        subeProgressBar.startLoading();

        swipeRefresh = findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(RallaVexExtendedActivity.this);

        fragmentContainer = findViewById(R.id.fragmentContainer);

        final RecyclerView recyclerView = findViewById(R.id.rallaVexRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(RallaVexExtendedActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        // This second manager replaces the one set just above and is the instance handed to the
        // scroll listener, so both work from the same layout state.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(RallaVexExtendedActivity.this);
        recyclerView.setLayoutManager(layoutManager);

        final ArrayList<CardsMovementsResponseMovementData> items = new ArrayList<>();

        recyclerView.setVisibility(View.VISIBLE);
        // Starts with an empty list, so nothing is shown until rows are added to it.
        adapter = new RallaVexAdapter(items, RallaVexExtendedActivity.this);

        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new UsesEndlessScrollListener(RallaVexExtendedActivity.this, layoutManager));

        this.recaptchaVerifier = new RecaptchaVerifier(
                RallaVexExtendedActivity.this,
                new LoginCallback(RallaVexExtendedActivity.this));

        this.loginViewModel = ViewModelProviders.of(
                RallaVexExtendedActivity.this)
                .get(LoginViewModel.class);

        this.loginViewModel.result.observe(RallaVexExtendedActivity.this, new ActionStateObserver(RallaVexExtendedActivity.this));

        final View alertView = getLayoutInflater().inflate(R.layout.alert_refresh_token, null);

        // The builder's show() returns the dialog already displayed; the findViewById calls below
        // depend on that, since a dialog's content views only exist once it is shown.
        progressDialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(RallaVexExtendedActivity.this).setView(alertView).show();
        // Taps outside cannot dismiss it, while a cancel by back press goes to CancelListener.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new CancelListener(RallaVexExtendedActivity.this));

        progressBar = progressDialog.findViewById(R.id.progressBarGettingData);
        passwordInput = progressDialog.findViewById(R.id.subeTextInputLayoutTextPassword);
        passwordInput.setupListeners();
        loginButton = progressDialog.findViewById(R.id.buttonIngresar);
        loginButton.setOnClickListener(new LoginButtonClickListener(RallaVexExtendedActivity.this));

        final TextView urlTextView = progressDialog.findViewById(R.id.textViewKeyRecoveryUrl);
        urlTextView.setOnClickListener(new SecondaryClickListener(RallaVexExtendedActivity.this));

        // The progress bar starts hidden and the button carries the pre-login label.
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.INVISIBLE);
        loginButton.setText(getResources().getString(R.string.before_open_form_login_button_text));

        viewModel.movements.observe(this, new UsesMovementsObserver(
                RallaVexExtendedActivity.this
        ));
    }

    @Override
    public void onLoginReady() {
        // request the next page of card movements
        final UserInfoRequest request = new UserInfoRequest(
                new UserInfoEndpoint(UserInfo.getInstance(viewModel.getApplication()).getAccessToken()),
                new UserInfoCallback(viewModel, this.offset, this.pageSize));
        // The request asks for one page with the current access token; offset and pageSize are
        // copied into the callback as it is built, so later changes to the fields do not alter a
        // request already queued.
        RequestQueueHolder.getInstance(viewModel.getApplication()).addRequest(request);
    }

    @Override
    public void onRefresh() {

        // Paging restarts at offset 0 and the end flag is cleared before reloading.
        this.offset = 0;
        this.endReached = false;

        // Rows are removed and the list redrawn before the request, so no earlier rows stay on
        // screen while the first page is fetched again.
        adapter.items.clear();
        adapter.notifyDataSetChanged();

        // Reuses the same request path as a finished login, now with offset 0.
        this.onLoginReady();
    }
}
