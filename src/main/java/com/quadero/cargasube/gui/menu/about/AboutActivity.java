/*
 * About screen showing the app version and four description rows that slide in from the right one
 * after another; each row gets its own animation whose start offset sets its place in the
 * sequence.
 */
package com.quadero.cargasube.gui.menu.about;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadero.cargasube.R;

import app.login.ToolbarActivity;
import app.util.SubeUtils;

public class AboutActivity extends ToolbarActivity {

    public LinearLayout rechargeLayout;
    public LinearLayout balanceLayout;
    public LinearLayout lastTripsLayout;
    public LinearLayout loadSubeLayout;

    @Override
    public CharSequence getToolbarTitle() {
        return getText(R.string.about_app_header_title);
    }

    @Override
    /**
     * Cada Activity que se cree, debe sobreescribir el metodo
     * getLayoutResId(), y devolver el numero del layout id que quiere frendear
     * en el contentFrame del toolbarActivity.
     * @return Layout id que se quiere frendear en el contentFrame
     */
    public int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final TextView textViewAppVersion = findViewById(R.id.textViewAppVersion);

        textViewAppVersion.setText(SubeUtils.getVersion());

        rechargeLayout = findViewById(R.id.linearLayoutAplicarCargas);
        balanceLayout = findViewById(R.id.linearLayoutConsultarSaldo);
        lastTripsLayout = findViewById(R.id.linearLayoutConsultarViaje);
        loadSubeLayout = findViewById(R.id.linearLayoutCargarSube);

        // Offsets of 100, 600, 1100 and 1600 ms start each row 500 ms after the one above it.
        this.slideInLayout(rechargeLayout, 100);
        this.slideInLayout(balanceLayout, 600);
        this.slideInLayout(lastTripsLayout, 1100);
        this.slideInLayout(loadSubeLayout, 1600);
    }

    public final void slideInLayout(final LinearLayout layout, long delay){
        // A fresh Animation per call is needed because the start offset is stored on the
        // animation; one shared object would give every row the same delay.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        animation.setStartOffset(delay);
        // setAnimation schedules rather than starts: the freshly loaded animation has no start
        // time yet, so it begins on the view's first drawn frame plus its offset.
        layout.setAnimation(animation);
    }

}
