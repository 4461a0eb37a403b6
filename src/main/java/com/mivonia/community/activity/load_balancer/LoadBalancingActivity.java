/*
 * Shows the auto-login layout while the load balancer view model, built by its own factory, does
 * its work. The activity only watches that view model's balance signal and hands each value to
 * AutoLoginRedirect, which is given this activity to act on.
 */
package com.mivonia.community.activity.load_balancer;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.mivonia.community.R;

import app.base.viewmodel.BaseActivity;
import app.loadbalancer.AutoLoginRedirect;
import app.loadbalancer.LoadBalancerViewModel;
import app.loadbalancer.LoadBalancingViewModelFactory;

/**
 * The launcher: asks the load balancer for the API and socket servers, then opens auto-login.
 */
public final class LoadBalancingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_auto);
        LoadBalancerViewModel viewModel = new ViewModelProvider(this, new LoadBalancingViewModelFactory())
                .get(LoadBalancerViewModel.class);
        viewModel.getBalanceSignal().observe(this, new AutoLoginRedirect(this));
    }
}
